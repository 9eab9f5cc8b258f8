/*
 * Menu entry in the ongoing notification that opens the splash screen. Its title and icon are
 * fixed resources whatever the threshold flag or style. A click runs the base click handling and
 * the shared stats report, then routes to the splash activity through ARouter.
 */
package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationStyle;

/**
 * Notification item for opening the app main entry.
 */
public class HomeItem extends BaseNotificationItem {

    @Override
    public String getTitle(boolean isOverThreshold) {
        return getResString(R.string.not_tool_item_home);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        // Decodes the bundled drawable on each call, so the same icon is returned for every style.
        return BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.drawable.main_icon);
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        ARouter.getInstance().build("/splash/SplashActivity").navigation();
    }

    @Override
    public int getItemType() {
        // JunkTool and ProblemStateJunkItem share type 2, and MemoryTool and ProblemStateMemoryItem
        // share type 3.
        return 1;
    }
}
