package com.special.notification.ongoing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.special.notification.R;

/**
 * Creates the ongoing notification's channel, which API 26 and later need before posting.
 */
public class ChannelHelper {

    /**
     * Low importance, as the notification is set to below API 26: it shows without sound. Creating
     * a channel that exists changes nothing.
     */
    public static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(channelId,
                context.getString(R.string.notif_channel_name), NotificationManager.IMPORTANCE_LOW));
    }
}
