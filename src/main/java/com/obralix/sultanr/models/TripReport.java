/*
 * Holds one trip entry: duration, distance, status, and start and end times as colon-separated
 * hour-minute strings, where "-" stands in place of a time. The formatted getters return "-"
 * unchanged and otherwise produce 12-hour text. getStartDate and getEndDate put the hour and
 * minute onto the day of a given Date.
 */
package com.obralix.sultanr.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TripReport {

    public int duration;

    public double distance;

    public String end;

    public String start;

    public String status;

    /**
     * Only the hour and minute reach the output; the date is today's. A value without a colon or
     * with non-numeric parts throws.
     */
    private String formattedTime(String time) {
        String[] parts = time.split(":");

        int hour = Integer.parseInt(parts[0]);
        int min = Integer.parseInt(parts[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        DateFormat format = new SimpleDateFormat("hh:mm a");

        return format.format(calendar.getTime());
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    /**
     * Unlike getFormattedEnd, this has no "-" check, so a placeholder end throws. Example: end
     * "18:30" gives the given day at 18:30:00, keeping the given date's milliseconds.
     */
    public Date getEndDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String[] parts = end.split(":");

        int hour = Integer.parseInt(parts[0]);
        int min = Integer.parseInt(parts[1]);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    public String getFormattedEnd() {
        // The placeholder is returned before parsing because formattedTime cannot parse "-".
        if (end.equals("-")) {
            return end;
        }
        return formattedTime(end);
    }

    public String getFormattedStart() {
        if (start.equals("-")) {
            return start;
        }
        return formattedTime(start);
    }

    public String getStart() {
        return start;
    }

    /**
     * Works like getEndDate but reads start, so a "-" start also throws.
     */
    public Date getStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String[] parts = start.split(":");

        int hour = Integer.parseInt(parts[0]);
        int min = Integer.parseInt(parts[1]);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    public String getStatus() {
        return status;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
