package com.special.base.util;

import android.os.Looper;

public class ThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getCurrentThreadInfo() {
        Thread thread = Thread.currentThread();
        return thread.getName() + "(" + thread.getId() + ")";
    }

    /**
     * Throws unless called on the main thread.
     */
    public static void checkThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must run on the main thread, not " + getCurrentThreadInfo());
        }
    }
}
