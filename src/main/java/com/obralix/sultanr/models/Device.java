package com.obralix.sultanr.models;

import java.io.Serializable;

/**
 * A tracked vehicle as the backend returns it, with its latest position in geo (null when none is
 * known). Passed between screens in the "DEVICE" extra.
 */
public class Device implements Serializable {

    public String id;

    public int vehicle_type;

    public String driver_name;

    public String driver_phone;

    public String registration_number;

    public double mileage;

    public double congestion_consumption;

    public Geo geo;

    public String getId() {
        return id;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public double getMileage() {
        return mileage;
    }

    public double getCongestion_consumption() {
        return congestion_consumption;
    }

    public Geo getGeo() {
        return geo;
    }
}
