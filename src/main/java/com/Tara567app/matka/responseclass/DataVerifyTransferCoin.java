/*
 * Extends DataMain with a nested data object. Gson fills data.name from the JSON, and getData
 * returns null when no data key came back.
 */
package com.Tara567app.matka.responseclass;

/** A DataMain answer that also carries the verified user. */
public final class DataVerifyTransferCoin extends DataMain {
    private Data data;

    public Data getData() {
        return data;
    }

    public static final class Data {
        private String name;

        public String getName() {
            return name;
        }
    }
}
