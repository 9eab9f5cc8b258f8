package com.qq.e.ads.dfa;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's apk listener (see README): told of each downloaded APK, or of an
 * error.
 */
public interface IGDTApkListener {
    void onApkLoad(GDTApk apk);

    void onError(AdError error);
}
