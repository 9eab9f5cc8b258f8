package com.cmcm.ad.video.fullscreen.logic;

import android.app.Activity;

import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;

/**
 * A full-screen video one source loaded for a placement: the ad the app fetches, preloads and
 * shows. It is fetched when its source loaded it, and cached once its video is.
 */
public abstract class BaseFullScreenAdLogic implements AdData {
    private final String placeId;
    private final int fetchCount;
    private long fetchedAt = System.currentTimeMillis();
    private long cachedAt;

    /**
     * @param codeId the source's ad id
     */
    public BaseFullScreenAdLogic(String placeId, String codeId, int fetchCount) {
        this.placeId = placeId;
        this.fetchCount = fetchCount;
    }

    public abstract byte getType();

    public abstract int getAdSourceId();

    public abstract String getSdkPackage();

    public abstract void setDownloadListener(FullScreenDownloadListener listener);

    public abstract void setInteractionListener(FullScreenInteractionListener listener);

    public abstract void show(Activity activity);

    public abstract boolean isValid(boolean isFetch);

    public abstract int getPriority();

    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public int getFetchCount() {
        return fetchCount;
    }

    public void markCached() {
        cachedAt = System.currentTimeMillis();
    }

    /**
     * No video cached: still loading, or used up by a show.
     */
    protected boolean isLoading() {
        return cachedAt == 0;
    }

    protected long getCachedAt() {
        return cachedAt;
    }

    protected long getFetchedAt() {
        return fetchedAt;
    }

    /**
     * After a show the ad is used up.
     */
    protected void release() {
        cachedAt = 0;
        fetchedAt = 0;
    }
}
