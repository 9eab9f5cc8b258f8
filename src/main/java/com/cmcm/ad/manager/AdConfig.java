package com.cmcm.ad.manager;

import com.cmcm.ad.thread.AdTimeouts;

public class AdConfig {
    /**
     * How long a loaded interstitial may wait to be shown.
     */
    public static final long EXPIRE_TIME = AdTimeouts.cacheWindowMs;
}
