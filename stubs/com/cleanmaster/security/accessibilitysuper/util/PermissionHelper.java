package com.cleanmaster.security.accessibilitysuper.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Stand-in for the maker's accessibility-permission library (see README): answers whether the
 * app holds the permission of a guide scene, read from the device. Scene 77 is the notification
 * permission; a scene this stand-in does not know counts as not held.
 */
public class PermissionHelper {
    public static final int SCENE_NOTIFICATION = 77;

    public static boolean checkPermissionBySceneId(Context context, int sceneId) {
        if (sceneId == SCENE_NOTIFICATION) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return false;
    }
}
