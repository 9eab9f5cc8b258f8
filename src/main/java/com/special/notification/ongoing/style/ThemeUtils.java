package com.special.notification.ongoing.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;

/**
 * Reads the colours the system draws notifications in.
 */
public class ThemeUtils {

    /**
     * Whether two colours are near: their distance in RGB is under 180 of at most 441.
     */
    public static boolean isSimilarColor(int first, int second) {
        int red = Color.red(first) - Color.red(second);
        int green = Color.green(first) - Color.green(second);
        int blue = Color.blue(first) - Color.blue(second);
        return Math.sqrt(red * red + green * green + blue * blue) < 180;
    }

    /**
     * The colour of a notification's title in the system's notification style; black when it has
     * none.
     */
    public static int getNotificationTextColor(Context context) {
        int style = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? android.R.style.TextAppearance_Material_Notification_Title
                : android.R.style.TextAppearance_StatusBar_EventContent_Title;
        TypedArray values = context.obtainStyledAttributes(style, new int[]{android.R.attr.textColor});
        try {
            return values.getColor(0, Color.BLACK);
        } finally {
            values.recycle();
        }
    }
}
