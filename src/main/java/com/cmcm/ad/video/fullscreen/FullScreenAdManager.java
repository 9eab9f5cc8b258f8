/*
 * Process-wide entry point that hands out one FullScreenAdLogic per placement id. Each handler is
 * created lazily in getLogic and kept in a map for the life of the singleton. Each public method
 * first checks its inputs (an empty placeId, a null listener in fetch, null ad data in show) and
 * reports failures. It then delegates to the handler for that id. The singleton is built on first
 * use through double-checked locking on a volatile field, using the application context.
 */
package com.cmcm.ad.video.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdHandler;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdService;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.special.base.application.BaseApplication;
import com.special.utils.DebugLog;

import java.util.HashMap;

/**
 * 全屏管理类
 *
 */
public class FullScreenAdManager implements FullScreenAdService {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 不同id的广告管理类
     */
    private HashMap<String, FullScreenAdHandler> logics = new HashMap<>();

    /**
     * Private, so getInstance is the only way to create the manager.
     */
    private FullScreenAdManager(Context context) {
        this.context = context;
    }

    /**
     * 外部get方法
     *
     * @return FullScreenAdManager对象
     */
    public static FullScreenAdManager getInstance() {
        // The unlocked first check skips the lock after creation; the volatile field makes other
        // threads see a fully built instance.
        if (instance == null) {
            synchronized (FullScreenAdManager.class) {
                if (instance == null) {
                    // Holds the application context from BaseApplication, not an Activity.
                    instance = new FullScreenAdManager(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    private static volatile FullScreenAdManager instance;

    @Override
    public boolean isValid(String placeId, boolean isFetch) {
        // 广告位id为空
        if (TextUtils.isEmpty(placeId)) {
            DebugLog.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [isFullScreenVideoAdValid] placeId is empty ");
            return false;
        }
        // An empty id returns false without creating a handler; any other id creates and caches a
        // handler on its first query, even if nothing was fetched.
        return getLogic(placeId).isValid(isFetch);
    }

    @Override
    public void fetch(String placeId, int fetchCount, FullScreenLoadListener listener) {
        // 加载监听为空
        if (listener == null) {
            DebugLog.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] listener is null ");
            // The listener is checked before placeId, so a null listener throws even when the id
            // is also empty; preload, by contrast, accepts a null listener.
            throw new RuntimeException(
                    placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] listener is null ");
        }
        // 广告位id为空
        if (TextUtils.isEmpty(placeId)) {
            // Code 10000 marks an empty placement id in fetch, preload and show alike.
            listener.onError(10000, "place id is empty");
            DebugLog.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] placeId is empty ");
            return;
        }
        getLogic(placeId).fetch(fetchCount, listener);
    }

    /**
     * 预加载
     *
     * @param placeId   广告位id
     * @param listener  加载监听
     */
    @Override
    public void preload(String placeId, int fetchCount, FullScreenLoadListener listener) {
        // 广告位id为空
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onError(10000, "place id is empty");
            }
            DebugLog.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [preloadFullScreenVideoAd] placeId is empty");
            return;
        }
        // The listener may be null here; the handler then reports busy-state rejections to no one.
        getLogic(placeId).preload(fetchCount, listener);
    }

    /**
     * 展示全屏视频
     *
     * @param activity 页面
     * @param data     广告数据
     * @param listener 展示监听
     */
    @Override
    public void show(Activity activity, AdData data,
                     FullScreenInteractionListener listener) {
        // Delegates with a null download listener.
        show(activity, data, listener, null);
    }

    /**
     * 展示全屏视频
     *
     * @param activity         页面
     * @param data             广告数据
     * @param listener         展示监听
     * @param downloadListener 下载监听
     */
    public void show(Activity activity, AdData data,
                     FullScreenInteractionListener listener,
                     FullScreenDownloadListener downloadListener) {
        // Code 10001 is reported for null ad data, before any placement lookup.
        if (data == null) {
            DebugLog.debug("FullScreenAd",
                    "FullScreenVideoAdManager [showFullScreenVideoAd] IFullScreenVideoAd is null ");
            if (listener != null) {
                listener.onError(10001, "IFullScreenVideoAd is null");
            }
            return;
        }
        // The placement comes from the ad data itself, so the show goes to the handler cached
        // under that id.
        String placeId = data.getPlaceId();
        if (TextUtils.isEmpty(placeId)) {
            DebugLog.debug("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [showFullScreenVideoAd] placeId is empty ");
            if (listener != null) {
                listener.onError(10000, "place id is empty");
            }
            return;
        }
        getLogic(placeId).show(activity, data, listener, downloadListener);
    }

    /**
     * Synchronized so that concurrent callers with the same id share one handler; entries are
     * never removed from the map.
     */
    private synchronized FullScreenAdHandler getLogic(String placeId) {
        FullScreenAdHandler adHandler = logics.get(placeId);
        if (adHandler == null) {
            adHandler = new FullScreenAdLogic(context, placeId);
            logics.put(placeId, adHandler);
        }
        return adHandler;
    }
}
