/*
 * Describes how an ad is prepared for a screen orientation, checked for showability, shown in an
 * Activity with event and download listeners, and released.
 */
package com.cmcm.ad.reward.api;

import android.app.Activity;

public interface AdPresenter {
    void prepare(int screenOrientation, AdLoadListener listener);

    boolean canShow(boolean isFresh);

    void show(Activity activity, AdInstance adInstance, AdEventListener adEventListener,
              AdDownloadListener downloadListener);

    void release(int screenOrientation, AdLoadListener listener);
}
