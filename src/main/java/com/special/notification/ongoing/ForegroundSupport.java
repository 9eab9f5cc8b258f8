package com.special.notification.ongoing;

import androidx.core.app.NotificationManagerCompat;

import com.special.base.application.BaseApplication;

/**
 * Whether the ongoing notification can be shown: the user has not turned off the app's
 * notifications.
 */
public class ForegroundSupport {

    public static boolean isEnabled() {
        return NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled();
    }
}
