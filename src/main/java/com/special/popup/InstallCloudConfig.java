package com.special.popup;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

public class InstallCloudConfig {
    public static boolean isInstallPopupEnabled() {
        return CloudConfigHelper.getBooleanValue(1, "cm_install_open", "switch", true);
    }

    public static int getClickInstallTime(){
        return CloudConfigHelper.getIntValue(1, "cm_install_open", "click_install_time", 10);
    }
}
