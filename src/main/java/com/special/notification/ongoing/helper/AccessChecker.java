package com.special.notification.ongoing.helper;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the no-disturb tool has the access it needs: the user let the app read notifications.
 */
public class AccessChecker {

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
