package com.cmcm.ad.reward.source.model;

import android.app.Activity;

import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;

/**
 * A reward ad one provider loaded: shown once, with the times its availability is measured from.
 */
public abstract class RewardAdBase implements AdInstance {
    private final String thirdId;
    private final int status;
    private final long loadTimeMs = System.currentTimeMillis();
    private boolean shown;

    /**
     * @param slotId  the placement the ad was loaded for
     * @param thirdId the provider's own ad id
     */
    public RewardAdBase(String slotId, String thirdId, int status) {
        this.thirdId = thirdId;
        this.status = status;
    }

    public abstract byte getType();

    public abstract int getAdType();

    public abstract void show(Activity activity);

    public abstract void onDataLoaded(AdDownloadListener downloadListener);

    public abstract String getPackageName();

    public abstract int getRequestCode();

    /**
     * The listener for the show; set before show.
     */
    public abstract void setListener(AdEventListener listener);

    @Override
    public byte getStatus() {
        return (byte) status;
    }

    @Override
    public String getAdId() {
        return thirdId;
    }

    @Override
    public String getAdSource() {
        return getPackageName();
    }

    protected void markShown() {
        shown = true;
    }

    protected boolean hasShown() {
        return shown;
    }

    /**
     * When the provider loaded the ad.
     */
    protected long getLoadTimeMs() {
        return loadTimeMs;
    }

    /**
     * When the ad was fetched for the app; a load hands it out at once, so this is the load time.
     */
    protected long getFetchTimeMs() {
        return loadTimeMs;
    }
}
