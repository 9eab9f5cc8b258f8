/*
 * Decides whether the UI counts as dark, trying device and ROM lists before the system
 * configuration. isNightMode returns true for any listed dark-theme ROM and false for any listed
 * light-theme device or system. After that it reads the night bits of the system uiMode. On older
 * ROM versions with an SDK below Q, or when the night bits are undefined, it hands the decision to
 * RomChecker. getBackgroundColor takes that result and picks a light gray only for daytime on a
 * listed light-theme device.
 */
package com.special.popup.feature;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.special.base.application.BaseApplication;
import com.special.popup.compat.rom.HuaweiThemeChecks;
import com.special.popup.compat.rom.XiaomiThemeChecks;
import com.special.popup.compat.rom.RomVersion;
import com.special.popup.compat.rom.RomVersionProvider;

/**
 * 深色模式判定工具
 */
public class DarkModeHelper {

    private static final int NIGHT_MASK = Configuration.UI_MODE_NIGHT_MASK;
    private static final int NIGHT_YES = Configuration.UI_MODE_NIGHT_YES;
    private static final int NIGHT_NO = Configuration.UI_MODE_NIGHT_NO;

    /**
     * 判断是否处于夜间模式
     *
     * @return 深色模式状态
     */
    public static boolean isNightMode() {
        // A dark-theme match wins even if the device also matches a light-theme check.
        if (isDarkThemeRom()) {
            return true;
        }

        if (isLightThemeRom()) {
            return false;
        }
        // Both conditions must hold: a ROM version below 11 together with an SDK below Q skips the
        // configuration. If either one is newer, the code goes on to read uiMode.
        if (RomVersionProvider.getVersion() < 11 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return checkLegacyNightMode();
        }
        Configuration config = Resources.getSystem().getConfiguration();
        // Masking keeps only the night bits. UI_MODE_NIGHT_UNDEFINED (0) matches neither constant
        // and falls through to the legacy check.
        int mode = config.uiMode & NIGHT_MASK;
        if (mode == NIGHT_YES) {
            return true;
        } else if (mode == NIGHT_NO) {
            return false;
        } else {
            return checkLegacyNightMode();
        }
    }

    // 系统配置无法判定时，交给 RomChecker 判断
    private static boolean checkLegacyNightMode() {
        return new RomChecker().isDarkMode(BaseApplication.getContext());
    }


    /**
     * 特殊rom里的设备
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isDarkThemeRom() {
        // The checks short-circuit, so the first match in this order decides the result and later
        // checks are not run.
        return HuaweiThemeChecks.isDarkThemeModel() ||
                HuaweiThemeChecks.isDarkThemeRom() ||
                RomVersion.isColorOsV2() ||
                RomVersion.isColorOsV21() ||
                RomVersion.isColorOsV3() ||
                XiaomiThemeChecks.isDarkThemeDevice() ||
                XiaomiThemeChecks.isDarkThemeSystem()
                ;
    }

    // 这些设备固定按非夜间模式处理
    public static boolean isLightThemeRom() {
        return XiaomiThemeChecks.isLightThemeDevice() || XiaomiThemeChecks.isLightThemeSystem();

    }

    public static int getBackgroundColor(boolean isNightMode) {
        // Only daytime on a listed light-theme device gets an opaque color. Night mode and every
        // other device get transparent.
        if (!isNightMode) {
            if (XiaomiThemeChecks.isLightThemeDevice()) {
                return 0xFFF4F5F5; // 浅灰色背景
            }
        }
        return Color.TRANSPARENT;
    }
}
