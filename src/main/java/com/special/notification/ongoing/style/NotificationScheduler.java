/*
 * Runs a caller-supplied refresh task on the BackgroundExecutor handler every refreshIntervalMs,
 * one hour by default, while the screen is on. start registers a screen on/off receiver and posts
 * the first run. Screen off cancels the pending run; screen on refreshes at once when the last
 * refresh time in NotificationPrefs is over 30 minutes old, otherwise reschedules. Every
 * scheduling step is skipped while the task is null, so setRefreshTask must come before start for
 * the first run to be posted.
 */
package com.special.notification.ongoing.style;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;

import com.special.base.application.BaseApplication;
import com.special.base.receiver.CMBaseReceiver;
import com.special.common.broadcast.BroadcastHelper;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.notification.NotificationPrefs;

/**
 * Scheduler that triggers ongoing notification refresh periodically and when the screen is turned on.
 */
public class NotificationScheduler {
    private CMBaseReceiver screenReceiver;
    private long refreshIntervalMs = DateUtils.HOUR_IN_MILLIS;
    /**
     * 1,800,000 ms is 30 minutes.
     */
    private long screenOnThresholdMs = 1800000;
    private Runnable refreshTask = null;

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each run, so one post keeps the cycle going until
            // removeCallbacks or a null task ends it.
            if (refreshTask != null) {
                refreshTask.run();
                BackgroundExecutor.getHandler().postDelayed(refreshRunnable, refreshIntervalMs);
            }
        }
    };

    public void setRefreshIntervalMs(long ms) {
        this.refreshIntervalMs = ms;
    }

    public void setRefreshTask(Runnable t) {
        this.refreshTask = t;
    }

    public void start() {
        // Unregistering first keeps repeated start calls from stacking receivers.
        unregisterScreenReceiver();
        registerScreenReceiver();
        scheduleNext();
    }

    public void stop() {
        cancelScheduled();
        unregisterScreenReceiver();
    }

    public void refreshNow() {
        // An interval of 0 turns off both immediate and periodic runs.
        if (refreshTask == null || refreshIntervalMs == 0) {
            return;
        }
        // Removes any pending post so at most one copy of the runnable is queued.
        cancelScheduled();
        BackgroundExecutor.getHandler().post(refreshRunnable);
    }

    private void cancelScheduled() {
        if (refreshTask == null) {
            return;
        }
        BackgroundExecutor.getHandler().removeCallbacks(refreshRunnable);
    }

    private void scheduleNext() {
        if (refreshTask == null || refreshIntervalMs == 0) {
            return;
        }
        cancelScheduled();
        BackgroundExecutor.getHandler().postDelayed(refreshRunnable, refreshIntervalMs);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new CMBaseReceiver() {
            @Override
            public void onReceiveBroadcast(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // A stored 0 means no refresh time and leads to plain rescheduling; a value 40
                    // minutes old passes the 30 minute limit and refreshes at once.
                    long lastRefresh = NotificationPrefs.getInstance().getLong("weather_noti_update", 0L);
                    if (lastRefresh != 0 && System.currentTimeMillis() - lastRefresh > screenOnThresholdMs) {
                        refreshNow();
                    } else {
                        scheduleNext();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    cancelScheduled();
                }
            }
        };
        BroadcastHelper.getInstance(BaseApplication.getAppContext()).register(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            BroadcastHelper.getInstance(BaseApplication.getAppContext()).unregister(screenReceiver);
            screenReceiver = null;
        }
    }
}
