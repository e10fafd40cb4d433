/*
 * Pairs an id string with a device time string. Build it empty and fill it through the setters, or
 * pass both values to the two-argument constructor.
 */
package com.obralix.sultanr.models;

public class RBody {

    public String id;
    public String device_time;

    /**
     * Leaves both fields null.
     */
    public RBody() {

    }

    public String getDevice_time() {
        return device_time;
    }

    public String getId() {
        return id;
    }

    public void setDevice_time(String device_time) {
        this.device_time = device_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RBody(String id, String device_time) {
        this.id = id;
        this.device_time = device_time;
    }
}
