package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's ad loader (see README): ad services are not rebuilt here. A slot
 * whose code id is empty or not a number has no ad and gets onError; any other slot gets
 * placeholder ads. Callbacks come on the main thread, as the SDK's do.
 */
public class TTVfNative {
    public static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "no ad for this slot";

    /**
     * The ads the next feed load answers with instead of placeholders, as the SDK's server would
     * pick them; only a test sets it. Used once.
     */
    public static List<TTVfObject> nextFeedAds;

    private final Context context;

    TTVfNative(Context context) {
        this.context = context;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        post(() -> {
            if (!slot.hasAd()) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            listener.onRdVideoVrLoad(new TTRdVideoObject());
            listener.onRdVideoCached();
        });
    }

    public void loadFullVideoVs(VfSlot slot, FullScreenVideoAdListener listener) {
        post(() -> {
            if (!slot.hasAd()) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            listener.onFullVideoVsLoad(new TTFullVideoObject());
            listener.onFullVideoCached();
        });
    }

    /** Placeholders are large-image ads (mode 3) that download an app (interaction type 4). */
    public void loadVfList(VfSlot slot, VfListListener listener) {
        final List<TTVfObject> given = nextFeedAds;
        nextFeedAds = null;
        post(() -> {
            if (!slot.hasAd()) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            List<TTVfObject> ads = given;
            if (ads == null) {
                ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTVfObject(context, "Ad " + (i + 1), 3, 4, slot.placeholderImage()));
                }
            }
            listener.onVfListLoad(ads);
        });
    }

    /** The ad answers at once, so onTimeout never comes. */
    public void loadSphVs(VfSlot slot, SphVfListener listener, int timeout) {
        post(() -> {
            if (!slot.hasAd()) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            listener.onSphVsLoad(new TTSphObject(context));
        });
    }

    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        post(() -> {
            if (!slot.hasAd()) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            List<TTNtExpressObject> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNtExpressObject(context));
            }
            listener.onNtExpressVnLoad(ads);
        });
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoVsLoad(TTFullVideoObject ad);

        void onFullVideoCached();
    }

    public interface VfListListener {
        void onError(int code, String message);

        void onVfListLoad(List<TTVfObject> ads);
    }

    public interface SphVfListener {
        void onError(int code, String message);

        void onTimeout();

        void onSphVsLoad(TTSphObject ad);
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }
}
