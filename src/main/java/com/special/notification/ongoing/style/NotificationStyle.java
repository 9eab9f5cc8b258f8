/*
 * Notification layouts, each paired with a background and a text color string; items pass the
 * background color to getIconPath to pick icon files. resolveStyle checks the ROM in a fixed order
 * and the first match wins: Honor on EMUI with KitKat, EMUI special phones, EMUI below Android O,
 * Funtouch OS 4.0, MIUI V9 as white, then white or black by the RomCompat dark checks.
 * problemStateStyle makes the same light-or-dark choice between the two problem-state styles.
 */
package com.special.notification.ongoing.style;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.special.notification.R;
import com.special.utils.OverlayUtils;

/**
 * Icon and layout styles used by the ongoing notifications renderer.
 */
public enum NotificationStyle {
    /**
     * Background and text colors are equal in every constant.
     */
    BLACK(R.layout.not_tool_black_layout, "#d4d4d4", "#d4d4d4"),
    WHITE(R.layout.not_tool_white_layout, "#333333", "#333333"),
    HONOR19(R.layout.not_tool_emui_layout, "#000000", "#000000"),
    EMUI(R.layout.not_tool_emui_layout, "#ffffff", "#ffffff"),
    EMUISPECIALPHONE(R.layout.not_tool_emui_layout, "#000000", "#000000"),
    FUNTOUCH40(R.layout.not_tool_emui_layout, "#000000", "#000000"),
    PROBLEM_STATE_BLACK(R.layout.not_tool_problem_state_black_layout, "#d4d4d4", "#d4d4d4"),
    PROBLEM_STATE_WHITE(R.layout.not_tool_problem_state_white_layout, "#333333", "#333333");

    /**
     * Passed on by resolveStyle(int); BLACK is also the dark result of the final check.
     */
    private static final NotificationStyle defaultStyle = BLACK;

    private int layoutRes;
    private String backgroundColor;
    private String textColor;

    NotificationStyle(int layoutRes, String backgroundColor, String textColor) {
        this.layoutRes = layoutRes;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static NotificationStyle problemStateStyle() {
        final boolean lightTheme = !RomCompat.hasDarkShade() && !RomCompat.hasOtherDarkShade();
        return lightTheme ? PROBLEM_STATE_WHITE : PROBLEM_STATE_BLACK;
    }

    private static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BOARD);
    }

    /**
     * savedStyle and defaultValue are not read; the result depends only on the device checks.
     */
    public static NotificationStyle resolveStyle(int savedStyle, NotificationStyle defaultValue) {
        if (OverlayUtils.isEmui() && isHonor() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return NotificationStyle.HONOR19;
        }

        if (OverlayUtils.isEmuiSpecialPhone()) {
            return NotificationStyle.EMUISPECIALPHONE;
        }

        // Comes after the Honor KitKat check, so that device gets HONOR19 rather than EMUI.
        if (OverlayUtils.isEmui()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationStyle.EMUI;
        }

        if (OverlayUtils.isFuntouchOsVersion(4, 0)) {
            return NotificationStyle.FUNTOUCH40;
        }

        if (MiuiVersion.isMiuiV9()) {
            return NotificationStyle.WHITE;
        }

        boolean lightTheme = !RomCompat.hasDarkShade() && !RomCompat.hasOtherDarkShade();

        return lightTheme ? NotificationStyle.WHITE : BLACK;
    }

    public static NotificationStyle resolveStyle(int savedStyle) {
        return resolveStyle(savedStyle, defaultStyle);
    }
}
