/*
 * Translates tool ids used by notification items into the byte codes that are reported for them,
 * and declares the ToolsID marker annotation used on getItemType.
 */
package com.special.notification.ongoing.items.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationToolDefine {

    /**
     * Maps a tool id to its type code; unknown ids map to 99.
     */
    @ToolsID
    public static byte convertToolId(byte toolsId) {
        // The empty default branch leaves this starting value, which also covers negative bytes;
        // for example 1 becomes 9, 4 becomes 3, and 98 stays 98.
        byte result = 99;
        switch (toolsId) {
            case 1:
                result = 9;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 7;
                break;
            case 6:
                result = 6;
                break;
            case 98:
                result = 98;
                break;
            default:
        }
        return result;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolsID {
    }
}
