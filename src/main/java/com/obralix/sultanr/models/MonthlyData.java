package com.obralix.sultanr.models;

/**
 * One day's row of a monthly report: the date (yyyy-MM-dd), the distance in metres, and the
 * running and congestion times in seconds.
 */
public class MonthlyData {

    public String date;

    public double distance;

    public int running_time;

    public int congestion_time;

    public String getDate() {
        return date;
    }

    public double getDistance() {
        return distance;
    }

    public int getRunning_time() {
        return running_time;
    }

    public int getCongestion_time() {
        return congestion_time;
    }
}
