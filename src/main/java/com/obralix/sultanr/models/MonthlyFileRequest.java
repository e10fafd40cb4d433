package com.obralix.sultanr.models;

/**
 * Asks for one month's report of a device as a PDF; month is zero-based, as in Calendar.
 */
public class MonthlyFileRequest {

    public Device device;

    public int month;

    public int year;

    public MonthlyFileRequest(Device device, int month, int year) {
        this.device = device;
        this.month = month;
        this.year = year;
    }
}
