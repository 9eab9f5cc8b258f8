/*
 * Static wrappers over android.util.Log: every debug-level entry point ends in d, the info forms
 * end in info(tag, msg), and e logs errors; calls without a tag use the DebugLog tag.
 */
package com.special.utils;

import android.util.Log;

/**
 * The app's log output, to logcat. Calls without a tag log under "DebugLog".
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
