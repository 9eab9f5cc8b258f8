package com.special.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen diagonal in inches.
     */
    public static double getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * The app's cache folder on external storage, or the internal one when there is none.
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Whether the ongoing notification takes the simple tool-slot layout instead of the fixed
     * one: EMUI restyles the notifications apps draw themselves.
     */
    public static boolean useSimpleNotification() {
        return OverlayUtils.isEmui();
    }
}
