package com.taltalio.zjyd_base.retrofit;

/**
 * A business error: the envelope's code and message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
