package com.obralix.sultanr.models;

/**
 * The reverse geocoder's answer.
 */
public class AddressResponse {

    public String display_name;

    public String getDisplay_name() {
        return display_name;
    }
}
