/*
 * Loads, preloads and shows ads keyed by a place id, and checks availability with an optional
 * freshness requirement.
 */
package com.cmcm.ad.reward.api;

import android.app.Activity;

public interface AdShowLoader {
    void load(String placeId, int screenOrientation, AdLoadListener listener);

    boolean isAvailable(String placeId, boolean isFresh);

    void preload(String placeId, int orientation, AdLoadListener listener);

    void show(Activity activity, AdInstance adInstance, AdEventListener adEventListener);
}
