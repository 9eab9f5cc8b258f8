/*
 * Notification item for the no-disturb entry. Its title is a fixed string, its icon is decoded
 * from the path that getIconPath builds from the configured icon and the style's background color,
 * and a click only runs the base handling and the stats report. It overrides isAvailable and
 * isExtraEnabled to return true and leaves refresh and the showing rules to the base class.
 */
package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationStyle;

import java.io.File;

/**
 * Notification item for the notification no-disturb entry.
 */
public class NoDisturbItem extends BaseNotificationItem {
    @Override
    public String getTitle(boolean isOverThreshold) {
        return getResString(R.string.notification_tool_item_notification_not_interrupt);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        NotificationConfig config = NotificationConfig.getInstance();
        // decodeFile returns null when the file is missing or cannot be decoded.
        String path = getIconPath(config.noDisturbIcon, style.getBackgroundColor());
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
    }

    /**
     * This item is always available.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Extra tools always enabled.
     */
    @Override
    public boolean isExtraEnabled() {
        return true;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
