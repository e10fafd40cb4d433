package com.obralix.sultanr.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A trip's time range for one device, passed to the trip replay in the "REQUEST" extra.
 */
public class StartEndRequest implements Serializable {

    public Date start;

    public Date end;

    public String device_id;

    public int device_type;

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }
}
