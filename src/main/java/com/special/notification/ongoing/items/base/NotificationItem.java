package com.special.notification.ongoing.items.base;

import android.graphics.Bitmap;

import com.special.notification.ongoing.style.NotificationStyle;

/**
 * One tool in the ongoing notification. getItemType returns an id marked ToolsID.
 */
public interface NotificationItem {

    @NotificationToolDefine.ToolsID
    int getItemType();

    Bitmap getIcon(NotificationStyle style);

    String getTitle(boolean isOverThreshold);

    void onClick();

    boolean hasChanged();

    boolean shouldShow();

    boolean isAvailable();

    void refresh();
}
