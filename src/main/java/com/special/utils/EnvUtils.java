package com.special.utils;

import android.content.Context;

import com.cmcm.ad.common.net.NetworkTypeUtils;

public class EnvUtils {
    /**
     * Whether the device is online, so that an ad can load.
     */
    public static boolean isOnline(Context context) {
        return NetworkTypeUtils.getNetType(context) != NetworkTypeUtils.NONE;
    }
}
