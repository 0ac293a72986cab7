/*
 * Writes error and debug messages to the Android log under the fixed tag app.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    public static final String TAG = "app";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
