package com.special.common.util;

import com.special.base.application.BaseApplication;

/**
 * Where this copy of the app came from.
 */
public class ChannelUtil {

    /**
     * Whether the app was installed from an app market: the system names an installer for it.
     */
    public static boolean isMarketPackage() {
        try {
            return BaseApplication.getContext().getPackageManager()
                    .getInstallerPackageName(BaseApplication.getContext().getPackageName()) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
