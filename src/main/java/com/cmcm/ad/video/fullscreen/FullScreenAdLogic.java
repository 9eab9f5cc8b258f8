/*
 * Per-placement handler that forwards validity checks, loads and shows to one FullScreenAdapter,
 * which it creates in the constructor. fetch and preload both go through fetchAd with a preload
 * flag. preload first refuses to start while the adapter is already fetching or preloading, and
 * reports that through the listener. show wraps the caller's listener so that each display is
 * recorded and a new preload starts after the ad closes, as long as the context is still active.
 * Caller listeners may be null, and every forwarded callback checks for that.
 */
package com.cmcm.ad.video.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.cmcm.ad.common.util.ActivityUtils;
import com.cmcm.ad.base.util.log.AdLogger;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdHandler;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.cmcm.ad.video.fullscreen.source.FullScreenAdapter;
import com.special.common.record.AdDisplayRecord;

/**
 * 负责具体的全屏视频广告加载与展示
 *
 */
public class FullScreenAdLogic implements FullScreenAdHandler {

    /**
     * 全局上下文对象
     */
    private Context context;
    /**
     * 广告位id
     */
    private String placeId;
    /**
     * 适配器
     */
    private FullScreenAdapter adapter;

    /**
     * One adapter per handler, so every call on this placement shares the adapter's fetching and
     * preloading state.
     */
    public FullScreenAdLogic(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
        // 初始化
        adapter = new FullScreenAdapter(context, placeId);
    }

    @Override
    public boolean isValid(boolean isFetch) {
        return adapter.isValid(isFetch);
    }

    /**
     * Unlike preload, fetch does not check the adapter's busy state; it passes isPreload=false
     * straight to the adapter.
     */
    @Override
    public void fetch(int fetchCount, FullScreenLoadListener listener) {
        // 加载广告
        fetchAd(false, fetchCount, listener);
    }

    @Override
    public void preload(int fetchCount, FullScreenLoadListener listener) {
        // Fetching is checked before preloading, so if both are in progress the caller gets code
        // 10003.
        if (adapter.isFetching()) {
            AdLogger.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdLogic [preloadFullScreenVideoAd] already in fetch full screen video ad");
            if (listener != null) {
                listener.onError(10003, "already in fetch full screen video ad");
            }
            return;
        }
        if (adapter.isPreloading()) {
            AdLogger.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdLogic [preloadFullScreenVideoAd] already in preload full screen video ad");
            if (listener != null) {
                listener.onError(10004, "already in preload full screen video ad");
            }
            return;
        }
        // Reached only when the adapter is neither fetching nor preloading.
        fetchAd(true, fetchCount, listener);
    }

    @Override
    public void show(Activity activity, AdData data,
                     final FullScreenInteractionListener listener,
                     final FullScreenDownloadListener downloadListener) {
        adapter.show(activity, data, new FullScreenInteractionListener() {
            // The caller hears onAdShow before AdDisplayRecord.record() runs.
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                // 记录广告展示
                AdDisplayRecord.record();
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
                // 关闭后重新预加载
                if (ActivityUtils.isActive(context)) {
                    // Preloads with the fetch count carried by the shown ad. The listener is null,
                    // so the result only fills the adapter, and a busy-state rejection from
                    // preload goes unreported.
                    preload(data.getFetchCount(), null);
                }
            }

            @Override
            public void onAdReward() {
                if (listener != null) {
                    listener.onAdReward();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        }, downloadListener);
    }

    /**
     * 加载全屏视频广告
     *
     * @param isPreload 是否预加载
     * @param listener  后台加载监听
     */
    private void fetchAd(final boolean isPreload, int fetchCount, final FullScreenLoadListener listener) {
        // The wrapper forwards each of the three load callbacks unchanged, only guarding against a
        // null caller listener.
        adapter.load(isPreload, fetchCount, new FullScreenLoadListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onLoaded(AdData ad) {
                if (listener != null) {
                    listener.onLoaded(ad);
                }
            }

            @Override
            public void onPreloaded(AdData ad) {
                if (listener != null) {
                    listener.onPreloaded(ad);
                }
            }
        });
    }

}
