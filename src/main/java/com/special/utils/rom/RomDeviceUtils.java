package com.special.utils.rom;

import android.os.Build;

import com.special.utils.OverlayUtils;

/**
 * Devices that keep floating windows behind a permission of their own.
 */
public class RomDeviceUtils {

    /**
     * Huawei phones running EMUI.
     */
    public static boolean isHuaweiEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) && OverlayUtils.isEmui();
    }
}
