package com.special.notification.ongoing.style;

import com.special.base.application.BaseApplication;
import com.special.utils.DeviceUtils;

/**
 * How the tools' icons are drawn: the drawable of each tool, and the icon's size and padding (the
 * size of the memory ring).
 */
public class NotificationConfig {
    private static final NotificationConfig INSTANCE = new NotificationConfig();

    public String junkCleanIcon = "notification_tool_junk_clean";
    public String noDisturbIcon = "notification_tool_no_disturb";
    public String powerSaverIcon = "notification_tool_power_saver";
    public String virusScanIcon = "notification_tool_virus_scan";

    public static NotificationConfig getInstance() {
        return INSTANCE;
    }

    public int getIconSize() {
        return DeviceUtils.dp2px(BaseApplication.getContext(), 30f);
    }

    public int getPadding() {
        return DeviceUtils.dp2px(BaseApplication.getContext(), 7f);
    }
}
