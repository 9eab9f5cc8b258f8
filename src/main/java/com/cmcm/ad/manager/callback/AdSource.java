/*
 * Single-method contract for starting an ad load that reports through a callback.
 */
package com.cmcm.ad.manager.callback;

public interface AdSource {
    void loadAd(final boolean isPreload, final AdLoadCallback callback);
}
