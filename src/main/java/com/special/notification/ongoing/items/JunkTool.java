package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.settings.CommonSettings;
import com.special.common.stats.StatsReporter;
import com.special.connector.clean.ICleanProvider;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationStyle;

import java.io.File;

/**
 * Notification item that displays junk cleaning suggestions and size-based gating.
 */
public class JunkTool extends BaseNotificationItem {
    private long previousSize = 0L;
    private long currentSize = 0L;

    /**
     * Build the notification title. If the junk size exceeds threshold, show the over-threshold title.
     */
    @Override
    public String getTitle(boolean isOverThreshold) {
        return isOverThreshold
                ? getResString(R.string.notification_tool_item_junk_clean_over_threshold)
                : getResString(R.string.notification_tool_item_junk_clean);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        NotificationConfig config = NotificationConfig.getInstance();
        // BitmapFactory.decodeFile returns null when the file is missing or undecodable, so
        // callers must accept a null icon.
        String path = getIconPath(config.junkCleanIcon, style.getBackgroundColor());
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        // Records the moment of showing as the last junk clean time.
        CommonSettings.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
        StatsReporter.report(1, 1);
    }

    /**
     * Show this item only when junk size is large enough.
     * Threshold: >= 500MB
     */
    @Override
    public boolean canShow() {
        // 500 * 1024 * 1024 = 524,288,000 bytes. currentSize starts at 0, so nothing shows until
        // refresh has sampled a size.
        return currentSize >= 500 * 1024 * 1024L;
    }

    /**
     * True when the size changed between samplings.
     */
    @Override
    public boolean hasChanged() {
        // Both sizes start at 0, so this is false until a sample differs from the one before it.
        return currentSize != previousSize;
    }

    @Override
    public void refresh() {
        // Keeps the previous sample so hasChanged can compare the two.
        previousSize = currentSize;
        currentSize = queryJunkSize();
    }

    public static long queryJunkSize() {
        ICleanProvider provider = (ICleanProvider) ARouter.getInstance().build("/clean/service").navigation();
        // If the clean service cannot be resolved, the size is 0, which keeps canShow false.
        if (provider == null) {
            return 0;
        }
        return provider.getJunkSize();
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
