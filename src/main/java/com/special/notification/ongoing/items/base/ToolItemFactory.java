package com.special.notification.ongoing.items.base;

import com.special.notification.ongoing.items.HomeItem;
import com.special.notification.ongoing.items.JunkTool;
import com.special.notification.ongoing.items.MemoryTool;
import com.special.notification.ongoing.items.NoDisturbItem;
import com.special.notification.ongoing.items.PowerSaverItem;
import com.special.notification.ongoing.items.ProblemStateJunkItem;
import com.special.notification.ongoing.items.ProblemStateMemoryItem;
import com.special.notification.ongoing.items.VirusScanItem;

/**
 * Makes the item for a tool id: 1 home, 2 junk, 3 memory, 4 virus scan, 5 power saver,
 * 6 no-disturb. The warning lists use the problem-state item for the tool that warns.
 */
public class ToolItemFactory {

    public static NotificationItem createDefaultItem(int toolId) {
        switch (toolId) {
            case 1:
                return new HomeItem();
            case 2:
                return new JunkTool();
            case 3:
                return new MemoryTool();
            case 4:
                return new VirusScanItem();
            case 5:
                return new PowerSaverItem();
            case 6:
                return new NoDisturbItem();
            default:
                return null;
        }
    }

    /**
     * The memory warning's items: memory is the problem-state item.
     */
    public static NotificationItem createMemoryItem(int toolId) {
        return toolId == 3 ? new ProblemStateMemoryItem() : createDefaultItem(toolId);
    }

    /**
     * The junk warning's items: junk is the problem-state item.
     */
    public static NotificationItem createJunkItem(int toolId) {
        return toolId == 2 ? new ProblemStateJunkItem() : createDefaultItem(toolId);
    }
}
