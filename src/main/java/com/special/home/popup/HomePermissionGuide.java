/*
 * Home-screen popup that asks for missing runtime permissions: phone state, storage and location.
 * shouldShow checks a cloud on/off switch and a cloud maximum for the show counter kept in
 * GuideConfig, then shows only if a permission is still missing. onShow requests those permissions
 * through ActivityCompat with request code 19, either directly or from a dialog, and each path
 * raises and reports the persisted counter. The static onRequestPermissionsResult takes the
 * system's answer: it clears the permission-shown flag, reports each granted permission and, on
 * weather builds, may open city selection when fine location was denied.
 */
package com.special.home.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.common.platform.PlatformChecker;
import com.special.home.R;
import com.special.home.config.GuideConfig;
import com.special.home.report.PermissionGuideReport;
import com.special.utils.LogUtils;
import com.special.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePermissionGuide extends BasePopup {

    @Override
    public boolean shouldShow() {

        // Cloud lookups pass a default (true for the switch, 2 for the maximum), which applies
        // when no cloud value is available.
        boolean homePopSwitch = CloudConfigHelper.getBooleanValue(9, "cmcooler_homepop_first", "homepop_first_switch", true);
        LogUtils.debug("phone_storage_dialog", "homePopSwitch " + homePopSwitch);
        // Switching the guide off also resets the stored count to 0, so turning it back on starts
        // the budget over.
        if (!homePopSwitch) {
            LogUtils.debug("phone_storage_dialog", "homePopSwitch false clear times before " + GuideConfig.getInstance().getShowTimes());
            GuideConfig.getInstance().setShowTimes(0);
            LogUtils.debug("phone_storage_dialog", "homePopSwitch false clear times after " + GuideConfig.getInstance().getShowTimes());
            return false;
        }

        int maxTimes = CloudConfigHelper.getIntValue(9, "cmcooler_homepop_first", "homepop_first_maxtime", 2);
        LogUtils.debug("phone_storage_dialog", " maxShowTimes " + maxTimes + " times " + GuideConfig.getInstance().getShowTimes() + " maxShowTimes " + maxTimes);
        // With the default maximum of 2, a stored count of 2 hides the popup, while a count of 1
        // still lets it show if a permission is missing.
        if (GuideConfig.getInstance().getShowTimes() >= maxTimes) {
            LogUtils.debug("phone_storage_dialog", " times is max");
            return false;
        }
        // The missing list is read from the current grant state, so permissions the user has
        // already granted do not count.
        return getMissingPermissions().size() > 0;
    }

    @Override
    public void onShow() {
        requestMissingPermissions();
    }

    /**
     * Recomputes the missing list at show time rather than reusing the one from shouldShow, and
     * returns true when a request or a dialog was issued.
     */
    private boolean requestMissingPermissions() {
        final ArrayList<String> permissions = getMissingPermissions();
        if (permissions.size() > 0) {
            // shouldSkipPermissionGuide always returns false, so this branch, which makes the
            // system request at once, is the one taken.
            if (!shouldSkipPermissionGuide()) {
                String[] permissionsArray = new String[permissions.size()];
                // Request code 19 is the value the activity receives with this request's results
                // in its permission callback.
                ActivityCompat.requestPermissions(activity, permissions.toArray(permissionsArray), 19);
                GuideConfig.getInstance().incrementShowTimes();
                PermissionGuideReport.reportShowTimes(GuideConfig.getInstance().getShowTimes());
                // Set here and cleared again at the start of onRequestPermissionsResult.
                GuideConfig.getInstance().setGuidePermissionShown(true);
                return true;
            } else {
                // In this path the counter rises when the dialog is shown, not when the user
                // confirms; confirming makes the same code-19 request, and cancelling only
                // dismisses.
                String message = buildPermissionMessage(permissions);
                String title = activity.getString(R.string.dialog_home_permission_guide_clean_title);
                showDialog(title, message, R.drawable.home_pop_first_top_bg, new BasePopup.DialogListener() {
                    @Override
                    public void onCancel() {
                        // Dialog actions are reported as 2 for cancel and 1 for confirm.
                        PermissionGuideReport.reportDialogAction((byte) 2);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        PermissionGuideReport.reportDialogAction((byte) 1);
                        String[] permissionsArray = new String[permissions.size()];
                        ActivityCompat.requestPermissions(activity, permissions.toArray(permissionsArray), 19);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                GuideConfig.getInstance().incrementShowTimes();
                PermissionGuideReport.reportShowTimes(GuideConfig.getInstance().getShowTimes());
                return true;
            }
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    private ArrayList<String> getMissingPermissions() {
        ArrayList<String> permissions = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // READ_EXTERNAL_STORAGE only exists from API 16, so older devices never get it added; this
        // is also why InlinedApi is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        return permissions;
    }

    private String buildPermissionMessage(List<String> permissions) {
        int type;
        // Returns an empty message for a null or empty list before any string resources are
        // loaded.
        if (permissions == null || permissions.size() == 0) {
            return "";
        }

        // Both storage permissions map to one shared description, added only once, and coarse
        // location maps to none. For example, all five missing permissions give three entries:
        // phone, storage, location.
        List<String> permissionContents = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            type = -1;
            switch (permission) {
                case (Manifest.permission.READ_PHONE_STATE):
                    type = 0;
                    break;
                case (Manifest.permission.WRITE_EXTERNAL_STORAGE):
                    type = 1;
                    break;
                case (Manifest.permission.READ_EXTERNAL_STORAGE):
                    type = 2;
                    break;
                case (Manifest.permission.ACCESS_FINE_LOCATION):
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    permissionContents.add(activity.getString(R.string.dialog_home_permission_guide_phone_state));
                    break;
                case 1:
                case 2:
                    String externalStorage = activity.getString(R.string.dialog_home_permission_guide_external_storage);
                    if (!permissionContents.contains(externalStorage)) {
                        permissionContents.add(externalStorage);
                    }
                    break;
                case 3:
                    permissionContents.add(activity.getString(R.string.dialog_home_permission_guide_find_location));
                    break;
            }
        }

        // Each description is wrapped with this HTML format string before joining.
        String tipFormat = activity.getString(R.string.dialog_home_permission_guide_content_tip_html);

        String msg;
        // One entry is used alone; two are joined with the "and" string; otherwise the first three
        // are joined as first + and1 + second + and + third, such as phone, storage and location.
        if (permissionContents.size() == 1) {
            String html = String.format(tipFormat, permissionContents.get(0));
            msg = getFormattedString(R.string.dialog_home_permission_guide_clean_permission_content, html);
        } else if (permissionContents.size() == 2) {
            String html = String.format(tipFormat, permissionContents.get(0)) +
                    activity.getString(R.string.dialog_home_permission_guide_and) + String.format(tipFormat, permissionContents.get(1));
            msg = getFormattedString(R.string.dialog_home_permission_guide_clean_permission_content, html);
        } else {
            String html = String.format(tipFormat, permissionContents.get(0)) +
                    activity.getString(R.string.dialog_home_permission_guide_and1) + String.format(tipFormat, permissionContents.get(1)) +
                    activity.getString(R.string.dialog_home_permission_guide_and) + String.format(tipFormat, permissionContents.get(2));
            msg = getFormattedString(R.string.dialog_home_permission_guide_clean_permission_content, html);
        }

        return msg;
    }

    /**
     * Loads the resource string and fills it with data as its only format argument.
     */
    private String getFormattedString(int resourceId, String data) {
        return String.format(activity.getString(resourceId), data);
    }


    /**
     * After call requestPermissions, we will finalize the result
     */
    @SuppressLint("InlinedApi")
    public static void onRequestPermissionsResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The flag is cleared before the loop, whatever the results turn out to be.
        int type;
        GuideConfig.getInstance().setGuidePermissionShown(false);
        // Reads grantResults at the same index as permissions, so the two arrays are treated as
        // parallel.
        for (int i = 0; i < permissions.length; i++) {

            // On weather builds, a denied fine location opens city selection with request code
            // 601, but only when the launching intent carries no city id. Any denied permission
            // then skips reporting.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PlatformChecker.isWeatherVariant() || PlatformChecker.isWeatherLiteVariant()) {
                    switch (permissions[i]) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            boolean isSearch = StringUtils.isEmpty(activity.getIntent().getStringExtra("weather_cityid"));
                            if (isSearch) {
                                ARouter.getInstance().build("/weather/WeatherCityActivity")
                                        .withInt("key_form", 3).navigation(activity, 601);
                            }
                            break;
                    }
                }
                continue;
            }
            onPermissionGranted();

            type = -1;
            // Report codes: phone state 1, read storage 2, write storage 3, fine location 4;
            // coarse location is not reported.
            switch (permissions[i]) {
                case (Manifest.permission.READ_PHONE_STATE):
                    type = 0;
                    break;
                case (Manifest.permission.WRITE_EXTERNAL_STORAGE):
                    type = 1;
                    break;
                case (Manifest.permission.READ_EXTERNAL_STORAGE):
                    type = 2;
                    break;
                case (Manifest.permission.ACCESS_FINE_LOCATION):
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    PermissionGuideReport.reportPermissionGranted(1);
                    break;
                case 1:
                    PermissionGuideReport.reportPermissionGranted(3);
                    break;
                case 2:
                    PermissionGuideReport.reportPermissionGranted(2);
                    break;
                case 3:
                    PermissionGuideReport.reportPermissionGranted(4);
                    break;
            }
        }
    }

    public static void onPermissionGranted() {
        // Currently nothing is done when a permission is granted.
    }

    // Always false: missing permissions are requested directly instead of through the guide dialog.
    private static boolean shouldSkipPermissionGuide() {
        return false;
    }

}
