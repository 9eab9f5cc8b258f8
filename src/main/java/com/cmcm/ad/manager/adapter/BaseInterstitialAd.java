package com.cmcm.ad.manager.adapter;

import android.app.Activity;

import com.cmcm.ad.manager.callback.AdData;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;

/**
 * An interstitial one source loaded for a placement; shown once.
 */
public abstract class BaseInterstitialAd implements AdData {
    private final String placeId;
    private final long loadTime = System.currentTimeMillis();
    private boolean showed;

    /**
     * @param positionId the source's ad id
     */
    public BaseInterstitialAd(String placeId, String positionId) {
        this.placeId = placeId;
    }

    /**
     * The source's own number: 2 GDT, 3 TT.
     */
    public abstract byte getSourceType();

    /**
     * Set before show, so that no event is missed.
     */
    public abstract void setInteractionListener(InterstitialAdShowListener listener);

    public abstract void show(Activity activity);

    @Override
    public String getPlaceId() {
        return placeId;
    }

    protected void markShowed() {
        showed = true;
    }

    protected boolean isShowed() {
        return showed;
    }

    protected long getLoadTime() {
        return loadTime;
    }
}
