package com.special.kinfoc;

import android.util.Log;

/**
 * Report rows. The maker's analytics server is not part of this app, so each row is written as
 * one logcat line under the tag "kinfoc": the table name, a space, and the row's query.
 */
public class InfocReporter {
    public static final String TAG = "kinfoc";

    /**
     * @param force whether the row skips the upload batching; every row is written at once here.
     */
    public static void report(String table, String query, boolean force) {
        Log.i(TAG, table + " " + query);
    }
}
