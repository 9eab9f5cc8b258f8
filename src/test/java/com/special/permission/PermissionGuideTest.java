/*
 * Drives the home screen's battery-optimization guide popup and the overlay and notification
 * permission checks under Robolectric. Tests read shared state from DozeSettingsStore, the
 * app_settings preferences, cloud config written by HomeTest.writeCloudConfig and report rows read
 * back through HomeTest.rows. The guide only appears once the home screen's own permission popup
 * has nothing left to ask, so launchHome grants those permissions before setup. Decision tests
 * call DozeGuide.shouldShowDozeGuide directly after changing counts, timestamps, config or device
 * shadows.
 */
package com.special.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.HomeTest;
import com.special.permission.config.DozeSettingsStore;
import com.special.permission.entrance.FloatWindowPermission;
import com.special.permission.entrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    /**
     * One hour in milliseconds, subtracted from the current time to push stored pop and interval
     * timestamps into the past.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private final Context app = RuntimeEnvironment.getApplication();

    /** The home screen with its own permission popup having nothing to ask. */
    private HomeActivity launchHome() {
        // These five grants leave the home screen's own permission popup with nothing to request;
        // without them that popup takes the turn and the guide does not show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs create, start and resume, so the guide dialog is already showing when this
        // returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        // The view under the given id is cast to TextView, so an id that is missing from the
        // dialog fails here with a null pointer.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheDozeGuideWhoseButtonOpensTheBatteryRequest() {
        HomeActivity activity = launchHome();

        // Showing the guide also records one pop in the store.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查重要权限", text(dialog, R.id.asg_dialog_tv_title));
        assertEquals(app.getString(R.string.doze_permission_tip), text(dialog, R.id.asg_dialog_tv_message));
        assertEquals("立即开启", text(dialog, R.id.asg_dialog_btn));
        assertEquals(1, DozeSettingsStore.getInstance().getPopCount());

        // The button starts the system battery request for a result and closes the dialog.
        dialog.findViewById(R.id.asg_dialog_btn).performClick();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request carries code 209 and a package: URI for this app. The guide report gains a
        // show row (action=1) then a click row (action=2), and the request report gains one row.
        assertEquals(209, request.requestCode);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals("package:com.special.app", request.intent.getDataString());
        assertFalse(dialog.isShowing());
        assertEquals("[action=1, action=2]", HomeTest.rows("cm_cn_permission_guide").toString());
        assertEquals("[action=1]", HomeTest.rows("cm_cn_doze_request").toString());
    }

    @Test
    public void closingTheGuideCountsTheDismissal() {
        HomeActivity activity = launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The close button dismisses without starting any activity. It raises
        // doze_guide_dismiss_count in app_settings from 0 to 1 and reports action 3 after the
        // show's action 1.
        dialog.findViewById(R.id.asg_dialog_close).performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getInt("doze_guide_dismiss_count", 0));
        assertEquals("[action=1, action=3]", HomeTest.rows("cm_cn_permission_guide").toString());
    }

    @Test
    public void homePermissionPopupGoesFirst() {
        // No permissions are granted here, so no dialog is shown and the guide's pop count stays
        // at 0.
        Robolectric.buildActivity(HomeActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, DozeSettingsStore.getInstance().getPopCount());
    }

    @Test
    public void popLimitAndSwitch() throws IOException {
        launchHome();
        // The second launch adds no pop, so the count stays at 1.
        launchHome();
        assertEquals(1, DozeSettingsStore.getInstance().getPopCount());
        // The interval has not passed; without it the default limit of two pops holds.
        DozeSettingsStore.getInstance().setLastIntervalTime(0);
        assertTrue(DozeGuide.shouldShowDozeGuide());
        // At two pops the default limit is reached.
        DozeSettingsStore.getInstance().setPopCount(2);
        assertFalse(DozeGuide.shouldShowDozeGuide());

        // Raising the cloud limit to three lets a count of two show again.
        HomeTest.writeCloudConfig("{\"cmcooler_homepop_doze\": {\"doze_max_pop_time\": 3}}");
        assertTrue(DozeGuide.shouldShowDozeGuide());

        // Switch "0" turns the guide off, and this check also resets the stored pop count to 0.
        HomeTest.writeCloudConfig("{\"cmcooler_homepop_doze\": {\"doze_switch\": \"0\"}}");
        assertFalse(DozeGuide.shouldShowDozeGuide());
        assertEquals(0, DozeSettingsStore.getInstance().getPopCount());
    }

    @Test
    public void waitHoursAndInterval() throws IOException {
        DozeSettingsStore store = DozeSettingsStore.getInstance();
        // With a two-hour wait after a pop, a pop one hour ago blocks the guide and one three
        // hours ago allows it.
        HomeTest.writeCloudConfig("{\"cmcooler_homepop_doze\": {\"doze_pop_new_hour\": 2}}");
        store.setLastPopTime(System.currentTimeMillis() - HOUR);
        assertFalse(DozeGuide.shouldShowDozeGuide());
        store.setLastPopTime(System.currentTimeMillis() - 3 * HOUR);
        assertTrue(DozeGuide.shouldShowDozeGuide());

        // The interval timestamp still blocks after 23 hours and no longer blocks after 25.
        store.setLastIntervalTime(System.currentTimeMillis() - 23 * HOUR);
        assertFalse(DozeGuide.shouldShowDozeGuide());
        store.setLastIntervalTime(System.currentTimeMillis() - 25 * HOUR);
        assertTrue(DozeGuide.shouldShowDozeGuide());
    }

    @Test
    public void deviceRulesKeepTheGuideAway() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // If the app already ignores battery optimizations, there is nothing to ask for.
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertFalse(DozeGuide.shouldShowDozeGuide());

        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        // The grant is set back to false first, so only this brand value keeps the guide away.
        ShadowBuild.setBrand("DOOV");
        assertFalse(DozeGuide.shouldShowDozeGuide());
    }

    @Test
    public void notificationSceneFollowsTheNotificationSetting() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // Scene 77 counts as granted exactly when notifications are enabled.
        assertFalse(FloatWindowPermission.hasPermissionForScene(app, 77));
        shadowOf(notifications).setNotificationsEnabled(true);
        assertTrue(FloatWindowPermission.hasPermissionForScene(app, 77));
    }

    @Test
    public void floatWindowFollowsTheOverlayGrantAndTheRomChecks() {
        // At the default target SDK, the result follows the overlay grant.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(FloatWindowPermission.hasFloatWindowPermission(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(FloatWindowPermission.hasFloatWindowPermission(app));

        // An app targeting API 22 needs no grant, unless its ROM asks for one.
        ShadowSettings.setCanDrawOverlays(false);
        // Lowering targetSdkVersion to 22 gives true even with the overlay grant off.
        app.getApplicationInfo().targetSdkVersion = 22;
        assertTrue(FloatWindowPermission.hasFloatWindowPermission(app));

        // With this manufacturer set, the grant decides again even at target 22.
        ShadowBuild.setManufacturer("vivo");
        assertFalse(FloatWindowPermission.hasFloatWindowPermission(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(FloatWindowPermission.hasFloatWindowPermission(app));
    }
}
