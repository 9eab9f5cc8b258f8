package com.special.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.special.base.application.BaseApplication;

public class StatusUtils {
    /** The id of the app's ongoing status notification. */
    private static final int STATUS_NOTIFICATION_ID = 4097;

    /**
     * Whether the app's ongoing status notification is posted now.
     */
    public static boolean hasStatus() {
        NotificationManager manager = (NotificationManager) BaseApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == STATUS_NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }
}
