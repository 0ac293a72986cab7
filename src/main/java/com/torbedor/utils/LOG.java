/*
 * Wraps android.util.Log at debug, error and info levels. String.valueOf turns a null message into
 * the text null.
 */
package com.torbedor.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LOG {

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
