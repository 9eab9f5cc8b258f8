/*
 * Counts the bytes in the app's internal and external cache folders, walking each folder tree
 * recursively after init supplies the context.
 */
package com.special.notification.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.clean.ICleanProvider;

import java.io.File;

/**
 * The app's junk cleaner: the junk is the cache files the app can see, inside and on external
 * storage.
 */
@Route(path = "/clean/service")
public class CleanProvider implements ICleanProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public long getJunkSize() {
        File internal = context.getCacheDir();
        // This is null when external storage is unavailable, and the equals check keeps one shared
        // folder from being counted twice.
        File external = context.getExternalCacheDir();
        long size = sizeOf(internal);
        if (external != null && !external.equals(internal)) {
            size += sizeOf(external);
        }
        return size;
    }

    private static long sizeOf(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so a file adds its length
        // and an unreadable folder adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        // Only files add bytes; a folder's own entry adds nothing beyond its descendants.
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
