package com.cmcm.ad.manager.placement;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.AdSourceConfig;
import com.cmcm.ad.manager.callback.AdData;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.AdSource;
import com.cmcm.ad.manager.source.GdtAdSource;
import com.cmcm.ad.manager.source.TtAdSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial sources of one placement, from the ad config (RequestConfigManager) in its
 * order: tt gives a TtAdSource, gdt a GdtAdSource; other platforms, and sources with no ad id or a
 * weight of 0 or less, are left out. The sources, once there are any, are kept until an ad of
 * theirs closes.
 */
public class PlacementLoader {
    private final Activity activity;
    private final String placeId;
    private final Handler handler;
    private List<AdSource> sources;

    public PlacementLoader(Activity activity, String placeId, Handler handler) {
        this.activity = activity;
        this.placeId = placeId;
        this.handler = handler;
    }

    public synchronized List<AdSource> getSources() {
        if (sources == null || sources.isEmpty()) {
            sources = new ArrayList<>();
            for (AdSourceConfig config : RequestConfigManager.getInstance().getConfigs(placeId)) {
                if (TextUtils.isEmpty(config.adId) || config.weight <= 0) {
                    continue;
                }
                if ("tt".equalsIgnoreCase(config.getPlatform())) {
                    sources.add(new TtAdSource(activity, placeId, config.adId));
                } else if ("gdt".equalsIgnoreCase(config.getPlatform())) {
                    sources.add(new GdtAdSource(activity, placeId, config.adId));
                }
            }
        }
        return sources;
    }

    /**
     * Loads through the sources in order until one answers; the result comes on the handler's
     * thread. When every source fails, the last one's error is given.
     */
    public void loadAd(boolean isPreload, AdLoadCallback callback) {
        loadFrom(getSources(), 0, isPreload, callback, 10009, "place id not in tian ma config");
    }

    private void loadFrom(final List<AdSource> sources, final int index, final boolean isPreload,
                          final AdLoadCallback callback, final int errorCode, final String errorMessage) {
        if (index >= sources.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errorCode, errorMessage);
                }
            });
            return;
        }
        sources.get(index).loadAd(isPreload, new AdLoadCallback() {
            @Override
            public void onError(int code, String message) {
                loadFrom(sources, index + 1, isPreload, callback, code, message);
            }

            @Override
            public void onAdLoaded(final AdData adObject) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdLoaded(adObject);
                    }
                });
            }
        });
    }

    /**
     * The next load reads the ad config again and loads with new SDK objects.
     */
    public synchronized void onAdClosed() {
        sources = null;
    }
}
