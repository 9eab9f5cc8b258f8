package com.special.popup.feature;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.special.base.application.BaseApplication;

/**
 * Handles the bundle a feature card hands to the features page: "notid" names the card's
 * notification. The card is taken down and its click counted for the click interval.
 */
public class FeatureBundleHandler {

    public static void handle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("notid")) {
            return;
        }
        Context context = BaseApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(bundle.getInt("notid"));
        PopupCardManager.recordClickTime();
    }
}
