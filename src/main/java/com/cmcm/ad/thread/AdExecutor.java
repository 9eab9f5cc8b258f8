package com.cmcm.ad.thread;

import com.special.concurrent.executor.BackgroundExecutor;

import java.util.concurrent.Executor;

/**
 * Where the ad layer loads off the caller's thread: the app's background thread.
 */
public class AdExecutor {
    private static final Executor EXECUTOR = BackgroundExecutor::execute;

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
