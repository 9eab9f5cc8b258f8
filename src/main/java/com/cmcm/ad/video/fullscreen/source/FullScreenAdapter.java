/*
 * Keeps one placement's full-screen ad and answers loads from it or from the placement's sources.
 * load either answers at once from a valid kept ad, or raises the fetching or preloading flag and
 * starts loadFrom. loadFrom walks the source list by recursion through each source's onError, and
 * the first ad a source loads is kept. answer lowers the flag again and posts the result. show
 * hands the listeners to the ad and drops it from the adapter, so a later load no longer answers
 * with it.
 */
package com.cmcm.ad.video.fullscreen.source;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.thread.AdSourceFactory;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdSource;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.cmcm.ad.video.fullscreen.logic.BaseFullScreenAdLogic;

import java.util.List;

/**
 * Loads and keeps the full-screen video of one placement. A load answers from the kept ad while
 * it is valid; else it tries the placement's sources (AdSourceFactory.createFullScreenSources) in
 * order until one loads, and keeps that ad. Load results come on the main thread.
 */
public class FullScreenAdapter {
    private final Context context;
    private final String placeId;
    /**
     * Set by a source's onLoaded and cleared by show when that same ad is shown; volatile so a
     * write from a load callback is seen by later readers.
     */
    private volatile BaseFullScreenAdLogic ad;
    /**
     * Each kind of load has its own flag, so a fetch and a preload can be flagged at once; load
     * itself does not consult them.
     */
    private volatile boolean fetching;
    private volatile boolean preloading;

    public FullScreenAdapter(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public boolean isValid(boolean isFetch) {
        // Read once into a local so a show clearing the field cannot null it between the check and
        // the call.
        BaseFullScreenAdLogic current = ad;
        return current != null && current.isValid(isFetch);
    }

    public boolean isFetching() {
        return fetching;
    }

    public boolean isPreloading() {
        return preloading;
    }

    /**
     * With no source configured the load fails with 10009; when every source fails, with the
     * last one's error.
     */
    public void load(boolean isPreload, int fetchCount, FullScreenLoadListener listener) {
        // A preload checks with isFetch false, a fetch with true; when the kept ad passes, no
        // source is asked.
        if (isValid(!isPreload)) {
            answer(isPreload, listener, ad, 0, null);
            return;
        }
        if (isPreload) {
            preloading = true;
        } else {
            fetching = true;
        }
        // Sources are created anew on each load; the 10009 code and message passed here are what
        // answer reports if the list is empty.
        loadFrom(AdSourceFactory.createFullScreenSources(context, placeId), 0, isPreload, fetchCount, listener,
                10009, "place id not in tian ma config");
    }

    private void loadFrom(final List<FullScreenAdSource> sources, final int index, final boolean isPreload,
                          final int fetchCount, final FullScreenLoadListener listener, int code, String msg) {
        // Past the last source. Example: with two sources that both fail, index 0 fails into index
        // 1, index 1 fails into index 2, and answer gets the second source's code and message.
        if (index >= sources.size()) {
            answer(isPreload, listener, null, code, msg);
            return;
        }
        sources.get(index).load(fetchCount, new FullScreenLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // Each failure moves to the next source and carries its own code and message
                // forward, so only the last failure is reported.
                loadFrom(sources, index + 1, isPreload, fetchCount, listener, code, msg);
            }

            @Override
            public void onLoaded(AdData loaded) {
                // The cast expects each source to answer with a BaseFullScreenAdLogic, as
                // RewardVideoSource does; the ad is kept whether the load was a fetch or a
                // preload.
                ad = (BaseFullScreenAdLogic) loaded;
                answer(isPreload, listener, loaded, 0, null);
            }

            // Sources report a finished load through onLoaded, so this callback is ignored here.
            @Override
            public void onPreloaded(AdData loaded) {
            }
        });
    }

    private void answer(final boolean isPreload, final FullScreenLoadListener listener, final AdData loaded,
                        final int code, final String msg) {
        // The flag drops before the post, so isFetching or isPreloading can read false while the
        // result is still queued.
        if (isPreload) {
            preloading = false;
        } else {
            fetching = false;
        }
        // The listener is called on the main thread, whatever thread the source answered on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded == null) {
                    listener.onError(code, msg);
                } else if (isPreload) {
                    listener.onPreloaded(loaded);
                } else {
                    listener.onLoaded(loaded);
                }
            }
        });
    }

    /**
     * Shows a loaded ad that is still valid, once; any other reports 10006.
     */
    public void show(Activity activity, AdData data, FullScreenInteractionListener listener,
                     FullScreenDownloadListener downloadListener) {
        // isValid(false) is the preload form of the check; for a RewardVideoLogic an ad already
        // shown fails it, because release zeroes cachedAt and isLoading turns true.
        if (!(data instanceof BaseFullScreenAdLogic) || !((BaseFullScreenAdLogic) data).isValid(false)) {
            listener.onError(10006, "full screen video ad not ready");
            return;
        }
        // Only the kept ad is dropped, so the next load goes back to the sources; an older ad that
        // is no longer kept can still be shown if valid.
        if (data == ad) {
            ad = null;
        }
        BaseFullScreenAdLogic logic = (BaseFullScreenAdLogic) data;
        // The listeners go on before show so the first events already reach them.
        logic.setInteractionListener(listener);
        logic.setDownloadListener(downloadListener);
        logic.show(activity);
    }
}
