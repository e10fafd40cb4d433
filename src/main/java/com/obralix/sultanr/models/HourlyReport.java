/*
 * Holds one hourly entry: a distance, start and end times as colon-separated strings, and an
 * integer id. The formatted getters pass those strings through a private helper that turns them
 * into 12-hour text.
 */
package com.obralix.sultanr.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HourlyReport {

    public double distance;

    public String end;

    public String start;

    public int _id;

    /**
     * Splits on ':' and parses the first two parts, so null, "-" or any text without an integer
     * hour and minute throws. Example: "14:05" sets HOUR_OF_DAY to 14 and MINUTE to 5, then
     * formats as "02:05 PM" in an English locale.
     */
    private String getWithSuffix(String time) {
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

    public String getEnd() {
        return end;
    }

    /**
     * There is no "-" check here, so a placeholder end value throws.
     */
    public String getFormatEnd() {
        return getWithSuffix(end);
    }

    public String getFormatStart() {
        return getWithSuffix(start);
    }

    public String getStart() {
        return start;
    }

    public int get_id() {
        return _id;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
