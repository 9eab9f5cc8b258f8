/*
 * Problem-state junk item whose title embeds the junk size in readable form. refresh samples the
 * size through JunkTool.queryJunkSize, and canShow and hasChanged apply the same 500 MB bar and
 * change check as JunkTool. getTitle queries the size again on its own, so the title can show a
 * newer value than the one canShow tested. A click stores the click time under a problem-state key
 * and reports code 1.
 */
package com.special.notification.ongoing.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.special.common.stats.StatsReporter;
import com.special.notification.NotificationPrefs;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationStyle;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * The junk-size warning tool. Provides human readable title and gating rules.
 */
public class ProblemStateJunkItem extends BaseNotificationItem {
    private long previousSize = 0L;
    private long currentSize = 0L;
    private long displayedJunkSize;

    @Override
    public String getTitle(boolean isOverThreshold) {
        // A fresh query on each title build, independent of refresh; displayedJunkSize is written
        // only here.
        displayedJunkSize = JunkTool.queryJunkSize();
        return String.format(
                getResString(R.string.notification_tool_item_problem_state_junk_clean),
                formatSize(displayedJunkSize));
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        NotificationConfig config = NotificationConfig.getInstance();
        String path = getIconPath(config.junkCleanIcon, style.getBackgroundColor());
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        NotificationPrefs.getInstance().putLong("Junk_clean_problem_state_time", System.currentTimeMillis());
        StatsReporter.report(1, 1);
    }

    /**
     * Determine whether this item should be shown. Shows when junk is >= 500MB.
     */
    @Override
    public boolean canShow() {
        return currentSize >= 500 * 1024 * 1024L;
    }

    @Override
    public boolean hasChanged() {
        return currentSize != previousSize;
    }

    @Override
    public void refresh() {
        previousSize = currentSize;
        currentSize = JunkTool.queryJunkSize();
    }

    public static String formatSize(long size) {
        String suffix = "KB";
        float fileSize;
        // Sizes below 1000 bytes stay in KB as a fraction, for example 512 bytes gives 0.5,
        // printed as 0.50KB.
        if (size >= 1000) {
            fileSize = (float) (size / 1024.0);
            // Units step up at 1000 rather than 1024, which keeps the number under four digits:
            // 629,145,600 bytes gives 614,400 KB, then 600 MB, printed as 600MB.
            if (fileSize >= 1000.0f) {
                suffix = "MB";
                fileSize /= 1024.0f;
            }
            if (fileSize >= 1000.0f) {
                suffix = "GB";
                fileSize /= 1024.0f;
            }
        } else {
            fileSize = (float) (size / 1024.0);
        }

        String pattern;
        // Bigger numbers get fewer decimals: over 100 none, over 10 one, otherwise two, so 1.5 GB
        // prints as 1.50GB.
        if (fileSize > 100.0f) {
            pattern = "#0";
        } else if (fileSize > 10.0f) {
            pattern = "#0.0";
        } else {
            pattern = "#0.00";
        }
        DecimalFormat formatter = new DecimalFormat(pattern);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        // Forces '.' as the decimal separator whatever the default locale uses.
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        return new StringBuilder(formatter.format(fileSize)).append(suffix).toString().replaceAll("-", ".");
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
