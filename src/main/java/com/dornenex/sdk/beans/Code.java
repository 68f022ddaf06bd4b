/*
 * Immutable pair of the numeric code and message parsed from a server reply; q.b builds one per
 * successful heartbeat.
 */
package com.dornenex.sdk.beans;

/**
 * TAG: 服务器返回
 */
public class Code {

    private int code;
    private String message;

    public Code(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
