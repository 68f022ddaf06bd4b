/*
 * Wraps android.util.Log with a fixed tag; each getInstance call makes a new object, and d and e
 * log at debug and error level.
 */
package com.dornenex.sdk.utils.log;

import android.util.Log;

/**
 * TAG: 日志工具
 */
public class LogU {

    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) {
        return new LogU(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
