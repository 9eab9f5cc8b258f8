package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.special.common.stats.StatsReporter;
import com.special.notification.NotificationPrefs;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationStyle;
import com.special.utils.TimeUtils;

import java.io.File;

/**
 * Notification item for virus scan suggestion with simple gating based on last-scan age.
 */
public class VirusScanItem extends BaseNotificationItem {
    private int scanDays = 0;
    /**
     * Starts at -1, so hasChanged is true before the first sample.
     */
    private int previousScanDays = -1;

    /**
     * Build the title. If scan is over recommended interval, show alert title.
     */
    @Override
    public String getTitle(boolean isOverThreshold) {
        return isOverThreshold
                ? getResString(R.string.notification_tool_item_virus_scan_over_scan_time_interval)
                : getResString(R.string.notification_tool_item_virus_scan);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        NotificationConfig config = NotificationConfig.getInstance();
        String path = getIconPath(config.virusScanIcon, style.getBackgroundColor());
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        StatsReporter.report(6, 1);
    }

    /**
     * Show this tool when last scan is older than 7 days.
     */
    @Override
    public boolean canShow() {
        // Shown once the last scan is 7 or more days old.
        return scanDays >= 7;
    }

    /**
     * True when the scan days value changed.
     */
    @Override
    public boolean hasChanged() {
        return previousScanDays != scanDays;
    }

    @Override
    public void refresh() {
        previousScanDays = scanDays;
        long lastScanTime = NotificationPrefs.getInstance().getLastVirusScanTime();
        // A stored time of 0 means no scan is recorded. The day count resets to 0 and
        // initVirusScanTime seeds a time, so the item stays hidden on this sample.
        if (lastScanTime != 0) {
            // For example, a daysSince result of 8 makes canShow true.
            scanDays = TimeUtils.daysSince(lastScanTime);
        } else {
            scanDays = 0;
            NotificationPrefs.getInstance().initVirusScanTime();
        }
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
