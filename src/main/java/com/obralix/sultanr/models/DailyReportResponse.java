/*
 * Holds one day's report: congestion time, running time and total distance, plus a list of hourly
 * entries and a list of trip entries. The values sit in public fields, and the getters and setters
 * read and write those fields directly, with no checks.
 */
package com.obralix.sultanr.models;

import java.util.List;

public class DailyReportResponse {

    /**
     * The lists are kept by reference: the setters store the caller's list and the getters return
     * that same instance. Until they are set, the lists are null and the numbers are zero.
     */
    public List<HourlyReport> hourly_report;

    public int congestion_time;

    public List<TripReport> trip_report;

    public int running_time;

    public double total_distance;

    public int getCongestion_time() {
        return congestion_time;
    }

    public List<HourlyReport> getHourly_report() {
        return hourly_report;
    }

    public int getRunning_time() {
        return running_time;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public List<TripReport> getTrip_report() {
        return trip_report;
    }

    public void setCongestion_time(int congestion_time) {
        this.congestion_time = congestion_time;
    }

    public void setHourly_report(List<HourlyReport> hourly_report) {
        this.hourly_report = hourly_report;
    }

    public void setRunning_time(int running_time) {
        this.running_time = running_time;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }

    public void setTrip_report(List<TripReport> trip_report) {
        this.trip_report = trip_report;
    }
}
