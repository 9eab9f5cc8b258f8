/*
 * Reports how much of the device's memory is in use, as a whole percent, once the router has
 * handed it a context through init.
 */
package com.special.notification.provider;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.boost.IBoostProvider;

/**
 * The app's memory booster: the share of memory in use, from the system's memory info.
 */
@Route(path = "/boost/ProcessManagerActivity")
public class BoostProvider implements IBoostProvider {
    /**
     * Set only by init, which must run before getMemoryPercent.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int getMemoryPercent() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // A zero total would divide by zero, so 0 is reported instead.
        if (info.totalMem <= 0) {
            return 0;
        }
        // Used share, truncated: 4096 MB total with 1024 MB free gives 3072 * 100 / 4096 = 75.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
