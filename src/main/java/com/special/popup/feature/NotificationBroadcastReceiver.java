package com.special.popup.feature;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.popup.PopupPreferences;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PopupCardManager.logDebug("-------------notId:" + intent.getIntExtra("notid", -1));
        if (action.equals("notification_cancelled")) {
            PopupPreferences.getInstance().setFeaturesRemoved(true);
        }
    }

    public static PendingIntent createCancelPendingIntent(Context context, int notId) {
        //通知被移除时发出的广播
        Intent cancelIntent = new Intent(context, NotificationBroadcastReceiver.class);
        cancelIntent.setAction("notification_cancelled");
        cancelIntent.putExtra("notid", notId);
        return PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT);
    }

}
