package com.obralix.sultanr.models;

/**
 * The login credentials sent to log in and to look the device up.
 */
public class Client {

    public String code;

    public String password;

    public Client() {

    }

    public Client(String code, String password) {
        this.code = code;
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
