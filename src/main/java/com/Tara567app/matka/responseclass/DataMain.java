/*
 * Gson fills the private fields by reflection from the JSON keys code, status and message. Each
 * getter returns null when its key was absent.
 */
package com.Tara567app.matka.responseclass;

public class DataMain {
    private String code;
    private String status;
    private String message;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
