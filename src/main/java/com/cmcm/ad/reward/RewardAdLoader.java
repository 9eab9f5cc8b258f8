package com.cmcm.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdShowLoader;
import com.cmcm.ad.reward.api.AdSourceLoader;
import com.cmcm.ad.reward.source.model.RewardAdBase;
import com.cmcm.ad.thread.AdSourceFactory;
import com.special.base.application.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's reward video loader. A load tries the placement's sources
 * (AdSourceFactory.createRewardSources) in order until one loads; the last loaded ad of each
 * placement is kept for isAvailable. Its callbacks come on the main thread.
 */
public class RewardAdLoader implements AdShowLoader {
    private static final RewardAdLoader INSTANCE = new RewardAdLoader();
    private final Map<String, AdInstance> loaded = new HashMap<>();

    public static RewardAdLoader getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * screenOrientation is handed to the sources, where 2 asks Kuaishou for orientation 2. With no source
     * configured the load fails with 10009; when every source fails, with the last one's error.
     */
    @Override
    public void load(String placeId, int screenOrientation, AdLoadListener listener) {
        List<AdSourceLoader> sources = AdSourceFactory.createRewardSources(BaseApplication.getContext(), placeId);
        loadFrom(sources, 0, placeId, screenOrientation, listener, 10009, "place id not in tian ma config");
    }

    private void loadFrom(final List<AdSourceLoader> sources, final int index, final String placeId,
                          final int screenOrientation, final AdLoadListener listener, final int code,
                          final String message) {
        if (index >= sources.size()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(code, message);
                }
            });
            return;
        }
        sources.get(index).load(false, screenOrientation, new AdLoadListener() {
            @Override
            public void onAdLoaded(final AdInstance adInstance) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        loaded.put(placeId, adInstance);
                        listener.onAdLoaded(adInstance);
                    }
                });
            }

            @Override
            public void onAdReady(final AdInstance adInstance) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdReady(adInstance);
                    }
                });
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                loadFrom(sources, index + 1, placeId, screenOrientation, listener, errCode, errMsg);
            }
        });
    }

    @Override
    public boolean isAvailable(String placeId, boolean isFresh) {
        AdInstance adInstance = loaded.get(placeId);
        return adInstance != null && adInstance.isAvailable(isFresh);
    }

    @Override
    public void preload(String placeId, int orientation, AdLoadListener listener) {
        load(placeId, orientation, listener);
    }

    /**
     * Only an ad a source loaded can be shown; anything else reports a video error 10005.
     */
    @Override
    public void show(Activity activity, AdInstance adInstance, AdEventListener adEventListener) {
        if (!(adInstance instanceof RewardAdBase)) {
            if (adEventListener != null) {
                adEventListener.onVideoError(10005, "parameter error");
            }
            return;
        }
        RewardAdBase ad = (RewardAdBase) adInstance;
        ad.setListener(adEventListener);
        ad.show(activity);
    }
}
