package com.special.notification.ongoing.items.base;

import android.graphics.Bitmap;

import com.special.notification.ongoing.style.IconSource;

/**
 * One tool in the ongoing notification. getItemType returns an id marked ToolsID.
 */
public interface NotificationItem {

    @NotificationToolDefine.ToolsID
    int getItemType();

    Bitmap getIcon(IconSource style);

    String getTitle(boolean isOverThreshold);

    void recordShown();

    boolean isRemovable();

    boolean shouldShow();

    boolean isAvailable();

    void onClicked();
}
