/*
 * Each attach adds one listener to a list. The scrolling flag and start time are shared by every
 * list attached to the same monitor.
 */
package com.special.picturerecovery;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a list starts scrolling and, when it comes to rest, how long it scrolled.
 */
public class ScrollMonitor {

    public interface ScrollListener {
        void onScrollStart();

        void onScrolled(long duration);
    }

    private volatile boolean scrolling;
    private long startTime;

    public void attach(RecyclerView recyclerView, final ScrollListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Only the first non-idle state starts the timer, so a drag followed by a fling
                // counts as one scroll: dragging at 1000 ms and idle at 1600 ms report 600.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    // Uptime is unaffected by wall-clock changes.
                    startTime = SystemClock.uptimeMillis();
                    listener.onScrollStart();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    listener.onScrolled(SystemClock.uptimeMillis() - startTime);
                }
            }
        });
    }

    public boolean isScrolling() {
        return scrolling;
    }
}
