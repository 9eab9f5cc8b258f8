/*
 * Builds notification icon drawables through ProgressDrawableFactory and writes them as PNG files
 * under the external cache directory. saveDrawableToFile creates the folder and file when needed,
 * sets their permissions, compresses the bitmap and returns the file's absolute path. On any
 * missing input or failed step it returns an empty string instead of throwing, so callers must
 * check for it.
 */
package com.special.notification.ongoing.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.FileUtils;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;
import com.special.common.drawable.ProgressDrawableFactory;
import com.special.utils.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Helper to create icon drawables and persist them to disk as PNG files.
 */
public class NotificationIconSaver {
    /**
     * Create a BitmapDrawable through the common drawable factory.
     */
    public static BitmapDrawable createProgressDrawable(String resName, String color, int width, int height, int left, int top, boolean needValid) {
        // needValid picks createValidDrawable over createDrawable; both get the same arguments.
        Context context = BaseApplication.getAppContext();
        return needValid
                ? ProgressDrawableFactory.createValidDrawable(context, resName, color, width, height, left, top)
                : ProgressDrawableFactory.createDrawable(context, resName, color, width, height, left, top);
    }

    /**
     * Save an icon drawable to a folder as PNG.
     * @param context Context
     * @param folderName folder name
     * @param iconName file name
     * @param icon BitmapDrawable to persist
     * @param overwrite overwrite cached file
     * @return absolute path to saved file or empty string
     */
    public static String saveDrawableToFile(Context context, String folderName, String iconName, BitmapDrawable icon,
                                            boolean overwrite) {
        // A null context or icon, or an empty folder or file name, gives "".
        if (context == null || TextUtils.isEmpty(folderName) || TextUtils.isEmpty(iconName) || icon == null) {
            return "";
        }
        File externalCacheDir = DeviceUtils.getExternalCacheDir(context);
        if (externalCacheDir == null) {
            return "";
        }
        File iconDir = new File(externalCacheDir, folderName);
        if (!iconDir.exists()) {
            try {
                iconDir.mkdirs();
            } catch (Exception e) {
                return "";
            }
            if (!iconDir.exists()) {
                return "";
            }
            try {
                // Octal 0701: the owner has full access, the group none, and others only execute,
                // so others can pass through the folder.
                FileUtils.setPermissions(iconDir.getAbsolutePath(), 0701, -1, -1);
            } catch (Exception e) {
                return "";
            }
        }
        File iconFile = new File(iconDir, iconName);
        // An existing file is kept and its path returned unless overwrite is true.
        if (!iconFile.exists() || overwrite) {
            try {
                iconFile.createNewFile();
            } catch (Exception e) {
                return "";
            }
            if (!iconFile.exists()) {
                return "";
            }
            try {
                // Octal 0704 gives the owner full access and lets others read the PNG.
                FileUtils.setPermissions(iconFile.getAbsolutePath(), 0704, -1, -1);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(iconFile);
                    // PNG is lossless, so the quality value 100 has no effect.
                    icon.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    return "";
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            // A failed close also gives "", even after the PNG was written.
                            return "";
                        }
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }
        return iconFile.getAbsolutePath();
    }
}
