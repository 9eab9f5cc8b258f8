package com.cmcm.ad.c.a;

import com.special.base.application.BaseApplication;
import com.special.utils.EnvUtils;

/**
 * The ad layer's check before a screen that loads an ad is opened.
 */
public class AdLoadCheck {

    /**
     * Whether an ad can be loaded now (EnvUtils.isOnline).
     */
    public static boolean canLoadAd() {
        return EnvUtils.isOnline(BaseApplication.getContext());
    }
}
