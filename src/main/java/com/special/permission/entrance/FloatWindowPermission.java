/*
 * Decides whether the app may draw floating windows. hasFloatWindowPermission first asks
 * needsFloatWindowPermission whether this device or OS level requires a grant at all, and only
 * then lets checkFloatWindowPermission test the grant. That check picks a method from ROM helper
 * results and the API level, and falls back to a reflective AppOps query. hasPermissionForScene
 * passes scene checks to PermissionHelper.
 */
package com.special.permission.entrance;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.cleanmaster.security.accessibilitysuper.util.PermissionHelper;
import com.cleanmaster.security.accessibilitysuper.util.rom.MeiZuUtil;
import com.cleanmaster.security.accessibilitysuper.util.rom.OppoHelper;
import com.cleanmaster.security.accessibilitysuper.util.rom.VivoHelper;
import com.special.utils.OverlayUtils;
import com.special.utils.rom.RomDeviceUtils;
import com.special.utils.rom.RomUtils;

import java.lang.reflect.Method;

public class FloatWindowPermission {

    public static boolean hasPermissionForScene(Context context, int sceneId) {
        return PermissionHelper.checkPermissionBySceneId(context, sceneId);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        // Devices that need no grant report true without any check.
        return !needsFloatWindowPermission(context) || checkFloatWindowPermission(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean needsFloatWindowPermission(Context context) {
        return OverlayUtils.needsOverlayGrant(context) || RomUtils.isMiui() || RomUtils.is360Os()
                || RomDeviceUtils.isHuaweiEmui() || MeiZuUtil.isMeizuFlymeOverVersion(45) || OppoHelper.isOppoNeedApplyFloatWindowPermission()
                || VivoHelper.isVivoNeedApplyFloatWindowPermission();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkFloatWindowPermission(Context context) {
        if (null == context) {
            return false;
        }

        // Branch order matters: the general overlay check and the listed ROM helpers run before
        // the AppOps path, so a device that matches several takes the first match.
        if (OverlayUtils.needsOverlayGrant(context) || RomUtils.is360Os() || RomUtils.isMiui()) {
            return OverlayUtils.canDrawOverlays(context);
        }

        if (RomDeviceUtils.isHuaweiEmui()) {
            return OverlayUtils.canDrawOverlays(context);
        }

        if (VivoHelper.isVivoNeedApplyFloatWindowPermission()) {
            return VivoHelper.isAllowFloatWindow(context);
        }

        //4.4及以上通过AppOps判断，24 为 OP_SYSTEM_ALERT_WINDOW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        } else if ((context.getApplicationInfo().flags & (1 << 27)) == 1 << 27) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int code) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Log.e("KTL", "Below API 19 cannot invoke!");
            return false;
        }

        // checkOp is called by reflection with (int code, int uid, String package), and only
        // MODE_ALLOWED counts as granted; any other mode or any reflection failure, logged under
        // the KTL tag, gives false.
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class serviceClass = appOpsManager.getClass();
            Class<?>[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            Method method = serviceClass.getDeclaredMethod("checkOp", paramTypes);
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(code);
            // Binder.getCallingUid returns this process's own uid when no incoming binder call is
            // being handled, so the op is checked for the app itself.
            args[1] = Integer.valueOf(Binder.getCallingUid());
            args[2] = context.getPackageName();
            return (Integer) method.invoke(appOpsManager, args) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
            Log.e("KTL", String.valueOf(ex.getMessage()));
        }

        return false;
    }
}
