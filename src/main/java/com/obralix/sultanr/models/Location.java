package com.obralix.sultanr.models;

/**
 * One point of a replayed route, as the location calls return it.
 */
public class Location {

    public Geo geo;

    public Geo getGeo() {
        return geo;
    }
}
