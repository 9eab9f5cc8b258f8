package com.special.base.util;

import android.os.Looper;

import com.special.utils.DebugLog;

public class ThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getCurrentThreadInfo() {
        Thread thread = Thread.currentThread();
        return thread.getName() + "(" + thread.getId() + ")";
    }

    /**
     * Logs the caller's thread when it is not the main thread. The ongoing notification's refresh
     * runs on a background thread and may stop the notification from there.
     */
    public static void checkThread() {
        if (!isMainThread()) {
            DebugLog.d("ThreadChecker", "off the main thread: " + getCurrentThreadInfo());
        }
    }
}
