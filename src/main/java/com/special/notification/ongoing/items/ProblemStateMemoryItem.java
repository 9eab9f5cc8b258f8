/*
 * Problem-state memory item that samples like MemoryTool: refresh reads the percent through
 * MemoryTool.queryMemoryPercent, canShow uses the same 70 percent bar and hasChanged compares the
 * last two samples. Unlike MemoryTool it draws no icon and puts the percent in its title. A click
 * stores the click time under a problem-state key and reports code 2.
 */
package com.special.notification.ongoing.items;

import android.graphics.Bitmap;

import com.special.common.stats.StatsReporter;
import com.special.notification.NotificationPrefs;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationStyle;

/**
 * Problem-state variant of memory item used in smart problem-state mode.
 */
public class ProblemStateMemoryItem extends BaseNotificationItem {
    private int previousPercent = 0;
    private int currentPercent = 0;

    @Override
    public String getTitle(boolean isOverThreshold) {
        // Formats the last sampled percent, so it shows 0 before refresh runs. The unit string
        // is appended after formatting.
        return String.format(
                getResString(R.string.notification_tool_item_problem_state_memory_clean),
                currentPercent) + getResString(R.string.notification_tool_item_unit_memory_clean);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        // No icon is drawn; null is returned for every style.
        return null;
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        NotificationPrefs.getInstance().putLong("memory_clean_problem_state_time", System.currentTimeMillis());
        StatsReporter.report(2, 1);
    }

    @Override
    public boolean canShow() {
        return currentPercent >= 70;
    }

    @Override
    public boolean hasChanged() {
        return previousPercent != currentPercent;
    }

    @Override
    public void refresh() {
        previousPercent = currentPercent;
        // Shares MemoryTool's lookup, so a missing provider gives 0 and hides the item.
        currentPercent = MemoryTool.queryMemoryPercent();
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
