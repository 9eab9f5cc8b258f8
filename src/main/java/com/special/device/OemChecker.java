package com.special.device;

import android.os.Build;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * Whether the popups run on this phone maker's phones: the cloud value notification_toast /
 * toast_oem names the makers where they are off, comma-separated; none by default.
 */
public class OemChecker {

    public static boolean isSupported() {
        String offMakers = CloudConfigHelper.getStringValue(1, "notification_toast", "toast_oem", "");
        for (String maker : offMakers.split(",")) {
            if (maker.trim().equalsIgnoreCase(Build.MANUFACTURER)) {
                return false;
            }
        }
        return true;
    }
}
