package com.special.base.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.special.notification.NotificationPrefs;
import com.special.notification.ongoing.PermanentNotificationManager;

/**
 * The app's long-running service. It keeps the ongoing status notification posted, in the
 * foreground where it can, and runs the tool taps that the notification sends back to it.
 */
public class PermanentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PermanentNotificationManager.getDefault().setService(this);
        PermanentNotificationManager.getDefault().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Type 101 is a tap on the notification; its extras name the tool.
        if (intent != null && intent.getIntExtra("cheOnAppUsageChangeExck_type", 0) == 101) {
            PermanentNotificationManager.getDefault().onToolClick(intent.getExtras());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PermanentNotificationManager.getDefault().stop();
        super.onDestroy();
    }

    /**
     * Called after each post: the time the scheduler's screen-on rule measures from.
     */
    public void onNotificationShown() {
        NotificationPrefs.getInstance().putLong("weather_noti_update", System.currentTimeMillis());
    }

    public void stopForegroundCompat() {
        stopForeground(true);
    }

    /**
     * Leaves the foreground and cancels the notification posted under this tag and id.
     */
    public void cancelForeground(boolean removeNotification, String tag, int id) {
        stopForeground(removeNotification);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(tag, id);
    }
}
