package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TT ad SDK's splash ad (see README): its view is a plain placeholder with the
 * word to skip. Once on screen it reports the show, and five seconds later the time over, on the
 * main thread; a tap on it skips instead.
 */
public class TTSphObject {
    private static final long SHOW_TIME_MS = 5000;
    private final TextView view;
    private VfInteractionListener listener;
    private boolean ended;

    TTSphObject(Context context) {
        view = new TextView(context);
        view.setText("跳过");
        view.setGravity(Gravity.TOP | Gravity.END);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        view.setOnClickListener(v -> end(true));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onShow(v, 0);
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> end(false), SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onSkip();
        } else {
            listener.onTimeOver();
        }
    }

    public void setSplashInteractionListener(VfInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public interface VfInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }
}
