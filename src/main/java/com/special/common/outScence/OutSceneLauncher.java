package com.special.common.outScence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Routes that bring up one of the app's screens while the user is outside the app. Systems differ
 * in which routes they let through, so a caller tries several; the screens launched this way are
 * single-task, so the routes that get through bring up one screen.
 */
public class OutSceneLauncher {

    /**
     * A screen shown over other apps starts a task of its own and stays out of the recent apps.
     */
    public static void prepare(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    public static void launchByPendingIntent(Context context, PendingIntent pendingIntent) {
        try {
            pendingIntent.send(context, 0, null);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the system send the pending intent, through an alarm due now.
     */
    public static void launchByPendingIntentFallback(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
        }
    }

    public static void launchByIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
