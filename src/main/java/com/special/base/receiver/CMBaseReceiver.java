/*
 * Fixes the broadcast entry point: onReceive is final and hands each context and intent unchanged
 * to onReceiveBroadcast, the only method subclasses implement.
 */
package com.special.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver whose subclasses handle each broadcast in onReceiveBroadcast.
 */
public abstract class CMBaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceiveBroadcast(context, intent);
    }

    public abstract void onReceiveBroadcast(Context context, Intent intent);
}
