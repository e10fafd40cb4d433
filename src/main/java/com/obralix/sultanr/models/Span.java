/*
 * A numbered span of locations with a time label and a distance. Both setLocationList variants
 * recompute the distance from the stored list through ReportUtils.totalDistance. setDistance can
 * still overwrite it separately.
 */
package com.obralix.sultanr.models;

import app.util2.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class Span {

    public double distance;

    public int spanNo;

    public String time;

    public List<Location> locationList;


    public Span(int spanNo) {
        this.spanNo = spanNo;
    }


    public double getDistance() {
        return distance;
    }

    public List<Location> getLocationList() {
        return locationList;
    }

    public int getSpanNo() {
        return spanNo;
    }

    public String getTime() {
        return time;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLocationList(List<Location> locationList) {
        this.locationList = locationList;
        this.distance = ReportUtils.totalDistance(locationList);
    }

    public void setSpanNo(int spanNo) {
        this.spanNo = spanNo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocationList(List<Location> locationList, int timeSpan) {

        // For short spans only locations recorded with ignition on are collected
        if (timeSpan < 5) {
            if(this.locationList==null){
                this.locationList = new ArrayList<>();
            }
            for (Location location : locationList) {
                // A null acc value makes this equals call throw.
                if (location.getGeo().getAcc().equals("ON")) {
                    this.locationList.add(location);
                }
            }

        } else {
            this.locationList = locationList;
        }

        // The distance is computed over the whole accumulated list, not only the locations just
        // added.
        this.distance = ReportUtils.totalDistance(this.locationList);
    }
}
