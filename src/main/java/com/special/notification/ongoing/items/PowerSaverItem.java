/*
 * Power-saver entry in the ongoing notification with a fixed title and an icon decoded from the
 * path built from the configured icon and the style's background color. A click runs the base
 * handling and the shared stats report, then reports code 5, the same number the item returns as
 * its type.
 */
package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.special.common.stats.StatsReporter;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationStyle;

import java.io.File;

/**
 * Notification item leading to the power saver entry point.
 */
public class PowerSaverItem extends BaseNotificationItem {
    @Override
    public String getTitle(boolean isOverThreshold) {
        return getResString(R.string.notification_tool_item_super_power_saver);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        NotificationConfig config = NotificationConfig.getInstance();
        String path = getIconPath(config.powerSaverIcon, style.getBackgroundColor());
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        StatsReporter.report(5, 1);
    }

    /**
     * canShow and hasChanged come from BaseNotificationItem.
     */
    @Override
    public int getItemType() {
        // No other item in this package returns type 5.
        return 5;
    }
}
