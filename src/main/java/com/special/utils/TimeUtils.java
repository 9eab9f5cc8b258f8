package com.special.utils;

/**
 * Time spans in whole units.
 */
public class TimeUtils {
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * Whole days from the time to now: 0 for less than a day ago.
     */
    public static int daysSince(long time) {
        return (int) ((System.currentTimeMillis() - time) / DAY_MS);
    }
}
