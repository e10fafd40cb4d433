package com.obralix.sultanr.models;

/**
 * One month of one device; month is zero-based, as in Calendar.
 */
public class MonthlyRequestBody {

    public String id;

    public int vehicle_type;

    public int month;

    public int year;

    public MonthlyRequestBody(String id, int vehicle_type, int month, int year) {
        this.id = id;
        this.vehicle_type = vehicle_type;
        this.month = month;
        this.year = year;
    }
}
