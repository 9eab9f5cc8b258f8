package com.special.notification.ongoing.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Makes ready the tool services that the items reach through the router, before a tap runs an
 * item.
 */
public class ToolInitializer {

    public static void init(Context context) {
        ARouter.getInstance().build("/clean/service").navigation();
        ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
    }
}
