package com.special.concurrent.executor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the app's short jobs, reached as a Handler or by execute.
 */
public class BackgroundExecutor {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundExecutor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable task) {
        getHandler().post(task);
    }
}
