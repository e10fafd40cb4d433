package com.obralix.sultanr.models;

import java.io.Serializable;

/**
 * One position fix with the vehicle's status at that time. update_time is UTC in the form
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; acc, charging and fuel_line are "ON" or "OFF".
 */
public class Geo implements Serializable {

    public double lat;

    public double lng;

    public String acc;

    public double speed;

    public String update_time;

    public String charging;

    public String fuel_line;

    public String voltage_level;

    public int number_of_satellite;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAcc() {
        return acc;
    }

    public double getSpeed() {
        return speed;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCharging() {
        return charging;
    }

    public String getFuel_line() {
        return fuel_line;
    }

    public String getVoltage_level() {
        return voltage_level;
    }

    public int getNumber_of_satellite() {
        return number_of_satellite;
    }
}
