package com.cmcm.ad.common.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {
    /**
     * An activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A live activity, or any other context, such as the application.
     */
    public static boolean isActive(Context context) {
        return context instanceof Activity ? isActivityAlive((Activity) context) : context != null;
    }
}
