/*
 * Answers build-variant questions by comparing one fixed string against the application's platform
 * meta-data, which getPlatform looks up through the package manager; every isX method is a thin
 * wrapper over the private is helper.
 */
package com.special.common.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.special.base.application.BaseApplication;

/**
 * Which product build this is. The build is the "platform" meta-data the manifest ships: a build
 * number such as 3966, or "weather" and "weather_lite" for the weather variants. It is read on
 * every call.
 */
public class PlatformChecker {
    /**
     * Key of the application-level meta-data entry; renaming it makes every check return false.
     */
    private static final String KEY = "platform";

    public static String getPlatform() {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all, and a missing
            // key also gives null, so both cases end as the empty string.
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(KEY);
            // String.valueOf is needed because a numeric manifest value such as 3966 is stored as
            // an Integer, not a String; converting gives "3966", which is what the checks compare
            // against.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to be found, but the checked exception needs a
            // fallback; the empty string matches none of the named builds.
            return "";
        }
    }

    /**
     * Exact, case-sensitive match against a fresh read: isApp3966 is true only when the value
     * converts to exactly "3966", and with no entry every check is false.
     */
    private static boolean is(String platform) {
        return platform.equals(getPlatform());
    }

    public static boolean isWeatherVariant() {
        return is("weather");
    }

    /**
     * Exact matching keeps the variants apart: on the lite build isWeatherVariant is false and
     * only this check is true.
     */
    public static boolean isWeatherLiteVariant() {
        return is("weather_lite");
    }

    public static boolean isApp3959() {
        return is("3959");
    }

    public static boolean isApp3961() {
        return is("3961");
    }

    public static boolean isApp3962() {
        return is("3962");
    }

    public static boolean isApp3966() {
        return is("3966");
    }

    public static boolean isApp3967() {
        return is("3967");
    }

    public static boolean isApp3968() {
        return is("3968");
    }

    public static boolean isApp3969() {
        return is("3969");
    }

    public static boolean isApp3970() {
        return is("3970");
    }

    public static boolean isApp3971() {
        return is("3971");
    }

    public static boolean isApp3972() {
        return is("3972");
    }

    public static boolean isApp3974() {
        return is("3974");
    }

    public static boolean isApp3975() {
        return is("3975");
    }

    public static boolean isApp3978() {
        return is("3978");
    }

    public static boolean isApp3980() {
        return is("3980");
    }

    public static boolean isApp3987() {
        return is("3987");
    }

    public static boolean isApp3988() {
        return is("3988");
    }

    public static boolean isApp3989() {
        return is("3989");
    }

    public static boolean isApp3990() {
        return is("3990");
    }

    public static boolean isApp3991() {
        return is("3991");
    }

    public static boolean isApp3992() {
        return is("3992");
    }

    public static boolean isApp3993() {
        return is("3993");
    }

    public static boolean isApp3999() {
        return is("3999");
    }
}
