package com.special.permission.check;

import java.util.Calendar;

/**
 * Date checks for when permission states were last looked at.
 */
public class PermissionStateChecker {

    /**
     * Whether the time falls on today's calendar day.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
