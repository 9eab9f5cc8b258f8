/*
 * Launches HomeActivity under Robolectric and checks the show report, the first-run permission
 * popup and its limits, the permission-result reports, the new-tab report and the guide flags kept
 * in shared preferences. Reports are read back from the Robolectric log: each row is logged under
 * the kinfoc tag as the table name, a space and the query string. rows and writeCloudConfig are
 * public so other tests can reuse them. Cloud settings are fed in by writing a JSON file into the
 * app's files directory before the launch that should see them.
 */
package com.special.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.special.home.config.GuideConfig;
import com.special.home.report.NewTabReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The five permissions the popup asks for on a fresh install, in the order the request carries
     * them; the results array in the grant test follows the same order.
     */
    private static final String[] ALL_MISSING = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        // Each matching message has its table prefix and the following space removed, so "cm_act_1
        // a=1" becomes "a=1". Rows come back in log order, and the space keeps one table from
        // matching another whose name merely starts the same way.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kinfoc")) {
            if (item.msg.startsWith(table + " ")) {
                rows.add(item.msg.substring(table.length() + 1));
            }
        }
        return rows;
    }

    /**
     * Overwrites cloud_config.json in the files directory. Tests call it before launching the
     * activity that should obey it.
     */
    public static void writeCloudConfig(String json) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "cloud_config.json"))) {
            writer.write(json);
        }
    }

    private static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startsOnHomeReportsTheShowAndAsksForMissingPermissions() {
        HomeActivity activity = launch();

        // Exactly one show row per launch. The pattern fixes the field order and the constant
        // fields while letting uptime, resolution, network and screen size vary by device.
        List<String> shows = rows("cm_act_1");
        assertEquals(1, shows.size());
        assertTrue(shows.get(0), shows.get(0).matches("uptime2=\\d+&s=0&resolution=\\d+x\\d+&network=\\d+"
                + "&screensize=[0-9.E]{1,20}&lan=zh\\w*&islan=[01]&pagefrom=0&usertype=0&showtype=0"
                + "&showtype_sgame=10&showtype_text=0&grid=0"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 19 is also the code the grant test passes back to
        // onRequestPermissionsResult.
        assertEquals(19, request.requestCode);
        assertArrayEquals(ALL_MISSING, request.requestedPermissions);
        assertEquals(1, GuideConfig.getInstance().getShowTimes());
        assertTrue(GuideConfig.getInstance().isGuidePermissionShown());
        assertEquals("[action=1&show_times=1]", rows("cm_cn_homepop_permission").toString());
    }

    @Test
    public void popupStopsAtTheCloudCap() throws IOException {
        // With no cloud config, the first two launches each show the popup and the third does not,
        // so the default cap is two shows.
        launch();
        launch();
        assertEquals(2, GuideConfig.getInstance().getShowTimes());
        assertNull(shadowOf(launch()).getLastRequestedPermission());

        // Raising the cloud cap to 3 lets the next launch show the popup once more, which lifts
        // the count to 3.
        writeCloudConfig("{\"cmcooler_homepop_first\": {\"homepop_first_maxtime\": 3}}");
        assertEquals(19, shadowOf(launch()).getLastRequestedPermission().requestCode);
        assertEquals(3, GuideConfig.getInstance().getShowTimes());
    }

    @Test
    public void switchOffShowsNothingAndResetsTheCount() throws IOException {
        // A count of 2 set beforehand is reset to 0 when the cloud switch is off.
        GuideConfig.getInstance().setShowTimes(2);
        writeCloudConfig("{\"cmcooler_homepop_first\": {\"homepop_first_switch\": false}}");

        assertNull(shadowOf(launch()).getLastRequestedPermission());
        assertEquals(0, GuideConfig.getInstance().getShowTimes());
    }

    @Test
    public void nothingMissingShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With every permission already granted there is nothing to ask for, so no request is made
        // and the show count stays at 0.
        shadowOf(app).grantPermissions(ALL_MISSING);

        assertNull(shadowOf(launch()).getLastRequestedPermission());
        assertEquals(0, GuideConfig.getInstance().getShowTimes());
    }

    @Test
    public void grantedPermissionsAreReportedWithTheirCodes() {
        HomeActivity activity = launch();
        // Clears the rows written by the launch so only the result rows are compared.
        ShadowLog.clear();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        // Four of the five entries are granted, but only three rows come out. Each row carries a
        // permission code rather than the array index, and the popup flag is cleared after the
        // result.
        activity.onRequestPermissionsResult(19, ALL_MISSING, new int[]{granted, granted, denied, granted, granted});

        assertEquals("[action=3&permission=1, action=3&permission=3, action=3&permission=4]",
                rows("cm_cn_homepop_permission").toString());
        assertFalse(GuideConfig.getInstance().isGuidePermissionShown());
    }

    @Test
    public void newTabRowCarriesItsFields() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is what makes the row report network=1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The four arguments land in action, tab_type, stay_time and reason, in that order: 2, 5,
        // 30 and 1 become action=2, tab_type=5, stay_time=30 and reason=1, with from_ fixed at 0.
        NewTabReport.report((byte) 2, (byte) 5, 30, (byte) 1);

        assertEquals("[action=2&network=1&tab_type=5&stay_time=30&reason=1&from_=0]",
                rows("cm_cn_shadow_newtab_info").toString());
    }

    @Test
    public void guideFlagsPersistInTheSettingsFile() {
        GuideConfig config = GuideConfig.getInstance();
        config.setGuideHeaderShown(true);
        config.setGuideItemTwoShown(true);
        config.setAppIconInvisible(true);
        config.setWifiLocationPid(42);

        Context context = RuntimeEnvironment.getApplication();
        // The header flag is written to the app_settings preferences under its own key as soon as
        // it is set.
        assertTrue(context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getBoolean("new_main_guide_header_show", false));
        assertTrue(config.isGuideHeaderShown());
        // Setting the second guide item leaves the first one unset, and none of these setters
        // marks the main guide as shown.
        assertFalse(config.isGuideItemShown());
        assertTrue(config.isGuideItemTwoShown());
        assertTrue(config.isAppIconInvisible());
        assertEquals(42, config.getWifiLocationPid());
        assertFalse(config.isMainGuideShown());
    }
}
