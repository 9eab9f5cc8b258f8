package com.bykv.vk.openvk;

import android.content.Context;

/**
 * Stand-in for the TT ad SDK's manager (see README): it makes a loader per call.
 */
public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative(context);
    }
}
