package com.special.notification;

import com.special.common.prefs.BasePreferences;

/**
 * The ongoing notification's saved values, in the app's settings file.
 */
public class NotificationPrefs extends BasePreferences {
    private static final NotificationPrefs INSTANCE = new NotificationPrefs();

    private static final String KEY_TICKER_TIME = "notification_ticker_time";
    private static final String KEY_STYLE = "notification_style";
    private static final String KEY_VIRUS_SCAN_TIME = "notification_virus_scan_time";
    private static final String KEY_LAST_SHOWN = "notification_tool_last_shown_";

    public static NotificationPrefs getInstance() {
        return INSTANCE;
    }

    public long getLastTickerTime() {
        return getLong(KEY_TICKER_TIME, 0);
    }

    public void setLastTickerTime(long time) {
        putLong(KEY_TICKER_TIME, time);
    }

    public int getNotificationStyle() {
        return getInt(KEY_STYLE, 0);
    }

    /**
     * 0 when no scan is recorded.
     */
    public long getLastVirusScanTime() {
        return getLong(KEY_VIRUS_SCAN_TIME, 0);
    }

    /**
     * Starts the scan age from now.
     */
    public void initVirusScanTime() {
        putLong(KEY_VIRUS_SCAN_TIME, System.currentTimeMillis());
    }

    /**
     * When the tool of this type was last shown; 0 when never.
     */
    public long getLastShown(int type) {
        return getLong(KEY_LAST_SHOWN + type, 0);
    }

    public void setLastShown(int type, long time) {
        putLong(KEY_LAST_SHOWN + type, time);
    }
}
