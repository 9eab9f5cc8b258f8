package com.cleanmaster.security.accessibilitysuper.util.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * Stand-in for the maker's accessibility-permission library (see README): vivo phones block
 * floating windows until the user allows them; the grant is read from the system.
 */
public class VivoHelper {

    public static boolean isVivoNeedApplyFloatWindowPermission() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAllowFloatWindow(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // 24 is OP_SYSTEM_ALERT_WINDOW.
            Object mode = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(appOps, 24, Process.myUid(), context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            return false;
        }
    }
}
