package com.obralix.sultanr.models;

/**
 * One day of one device. month is zero-based, as in Calendar. hour stays null, and so is left out
 * of the request, except for an hourly replay.
 */
public class DailyReportRequest {

    public String id;

    public int vehicle_type;

    public int year;

    public int month;

    public int day;

    public Integer hour;

    public DailyReportRequest(String id, int vehicle_type, int year, int month, int day) {
        this.id = id;
        this.vehicle_type = vehicle_type;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
