/*
 * Debug logging under tag NewsLog; DEBUG is read once at class load.
 */
package com.cm.content.onews.common;

import android.util.Log;

public class NewsLog {
    public static final boolean DEBUG = Log.isLoggable("NewsLog", Log.DEBUG);

    public static void log(String msg) {
        Log.d("NewsLog", msg);
    }
}
