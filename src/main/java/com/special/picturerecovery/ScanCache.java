/*
 * One lazily made instance, created through SingletonHolder, points at picture_heads in the app's
 * cache folder. FaceDetector writes head images there and clear removes them.
 */
package com.special.picturerecovery;

import com.special.base.application.BaseApplication;
import com.special.utils.DeviceUtils;
import com.special.utils.SingletonHolder;

import java.io.File;

/**
 * The folder of head images a scan cuts out of face photos. Cleared when the screen goes.
 */
public class ScanCache {
    private static final SingletonHolder<ScanCache> instanceHolder = new SingletonHolder<ScanCache>() {
        @Override
        protected ScanCache newInstance() {
            return new ScanCache();
        }
    };

    public static ScanCache getInstance() {
        return instanceHolder.get();
    }

    public File getDir() {
        File dir = new File(DeviceUtils.getCacheDir(BaseApplication.getAppContext()), "picture_heads");
        // Called on every call with its result ignored, so the folder exists again after anything
        // removed it.
        dir.mkdirs();
        return dir;
    }

    public void clear() {
        File[] files = getDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
