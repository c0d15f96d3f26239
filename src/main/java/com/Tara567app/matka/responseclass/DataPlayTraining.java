/*
 * Response body with a code and a data string, filled by Gson from the matching JSON keys.
 */
package com.Tara567app.matka.responseclass;

public final class DataPlayTraining {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
