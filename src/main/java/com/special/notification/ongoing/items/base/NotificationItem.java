package com.special.notification.ongoing.items.base;

import android.graphics.Bitmap;

import com.special.notification.ongoing.icon.IconSource;

/**
 * One tool in the ongoing notification. getType returns an id marked ToolsID.
 */
public interface NotificationItem {

    @NotificationToolDefine.ToolsID
    int getType();

    Bitmap createBitmap(IconSource item);

    String getText(boolean formatBr);

    void recordShown();

    boolean isRemovable();

    boolean shouldShow();

    boolean isAvailable();

    void onClicked();
}
