package com.special.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers and unregisters receivers on the application context, so that they outlive the
 * component that registered them.
 */
public class BroadcastHelper {
    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
