package com.bykv.vk.openvk;

import android.content.Context;

/**
 * Stand-in for the TT ad SDK's entry point (see README): ad services are not rebuilt here.
 * After init the manager hands out loaders.
 */
public class TTVfSdk {
    private static TTVfManager manager;

    public static void init(Context context, TTVfConfig config) {
        manager = new TTVfManager();
    }

    /** Null until init has run. */
    public static TTVfManager getVfManager() {
        return manager;
    }
}
