package com.cmcm.ad.c.a;

import com.cmcm.ad.common.net.NetworkTypeUtils;
import com.special.base.application.BaseApplication;

/**
 * The ad layer's check before a screen that loads an ad is opened.
 */
public class c_2 {

    /**
     * Whether an ad can be loaded now: the device has a network connection.
     */
    public static boolean e() {
        return NetworkTypeUtils.getNetType(BaseApplication.getContext()) != NetworkTypeUtils.NONE;
    }
}
