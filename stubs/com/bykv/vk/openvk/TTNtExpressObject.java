package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the TT ad SDK's express (interstitial) ad (see README): render reports success
 * with a placeholder view; shown, it reports the show and then the dismiss on the main thread.
 */
public class TTNtExpressObject {
    private final View view;
    private NtInteractionListener listener;

    TTNtExpressObject(Context context) {
        view = new View(context);
    }

    public void setExpressInteractionListener(NtInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTVfNative.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, 270, 405);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTVfNative.post(() -> {
            if (listener != null) {
                listener.onShow(view, 0);
                listener.onDismiss();
            }
        });
    }

    public interface NtInteractionListener {
        void onDismiss();

        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
