package com.Tara567app.matka.responseclass;

public final class DataVerifyTransferCoin {
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
