/*
 * Robolectric tests for the install prompt. A pending app entry is saved in CommonSettings, a
 * broadcast or a direct check wakes InstallPromptLoader, and the loader starts
 * InstallDialogActivity, whose clicks open the app or close the prompt and write report rows. Each
 * test gets a new loader singleton, and queued work takes effect only after idle moves the main
 * looper's clock on, which is why every broadcast is followed by idle(1200). Further tests cover
 * DarkModeHelper and the ApplicationInfo copy kept by AppInfoContextWrapper.
 */
package com.special.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.common.AdAppEntry;
import com.special.common.settings.CommonSettings;
import com.special.home.HomeTest;
import com.special.popup.feature.AppInfoContextWrapper;
import com.special.popup.feature.DarkModeHelper;
import com.special.popup.feature.InstallDialogActivity;
import com.special.popup.feature.InstallPromptLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InstallPromptTest {
    /**
     * One package name is shared by game(), promptIntent and the installed package, so the
     * broadcast, the pending entry and the prompt all name the same app.
     */
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /** A loader of this test's app, as the app's start makes it. */
    @Before
    public void freshLoader() {
        FeatureCardTest.putAppInBackground(app);
        // Clearing the static field by reflection makes getInstance build a new loader, so no
        // loader from an earlier test carries over; the string must match the loader's field name.
        ReflectionHelpers.setStaticField(InstallPromptLoader.class, "instance", null);
        InstallPromptLoader.getInstance().start();
    }

    /**
     * idleFor runs each main-looper task that falls due within millis of simulated time; idle(0)
     * runs only the tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The label "Game" is the one the dialog text and the entry built from an archive are checked
     * against; this info serves both installPackage and setPackageArchiveInfo.
     */
    private static PackageInfo game() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = "Game";
        return info;
    }

    /**
     * Builds the dialog's intent by hand, so the loader is bypassed; as the checks below show,
     * source "gdt" is reported as source=2, while the "tt" entry in the first test is reported as
     * source=1.
     */
    private static Intent promptIntent(String source) {
        return new Intent().putExtra("intent_show_type", 2).putExtra("intent_app_name", "Game")
                .putExtra("intent_package_name", GAME).putExtra("intent_source", source);
    }

    @Test
    public void installedPendingAppBringsUpThePromptWhoseConfirmOpensIt() throws Exception {
        // Port 0 on the loopback address lets the system pick a free port, which
        // getAddress().getPort() reads back for the logo URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The path is relative to the working directory, so the test has to run from the module
        // folder; the real PNG gives the decoded width checked below.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_detect_fake_icon_1.png"));
        server.createContext("/logo.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
                exchange.close();
            }
        });
        server.start();
        AdAppEntry entry = new AdAppEntry("Game", "http://localhost:" + server.getAddress().getPort() + "/logo.png");
        entry.setPackageName(GAME);
        entry.setSource("tt");
        // An add time of now keeps the entry fresh, unlike the entry added eleven minutes earlier
        // in expiredPendingAppsAreDropped.
        entry.setAddTime(System.currentTimeMillis());
        CommonSettings.getInstance().savePendingApps(new LinkedHashSet<>(Collections.singleton(entry)));
        packages.installPackage(game());
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        // A main activity with a MAIN/LAUNCHER filter lets the confirm click resolve a launch
        // intent to this component.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        idle(1200);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallDialogActivity.class.getName(), started.getComponent().getClassName());
        InstallDialogActivity dialog = Robolectric.buildActivity(InstallDialogActivity.class, started).setup().get();
        assertEquals("Game已安装，是否开始试用?", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        // Once the prompt is up, the pending entry has been removed and the popup-in-foreground
        // flag is set.
        assertTrue(CommonSettings.getInstance().getPendingApps().isEmpty());
        assertTrue(CommonSettings.getInstance().isPopupInForeground());
        ImageView logo = dialog.findViewById(R.id.iv_logo);
        // The logo comes over HTTP off the main thread, so this waits up to 100 × 20 ms = 2 s of
        // real time, and idle(0) delivers any result posted back to the looper.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        server.stop(0);
        assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        dialog.findViewById(R.id.tv_dialog_confirm).performClick();

        assertEquals(main, shadowOf(dialog).getNextStartedActivity().getComponent());
        assertTrue(dialog.isFinishing());
        // action=1 is written when the prompt shows and action=2 on confirm, both with source=1
        // for the "tt" entry.
        assertEquals("[action=1&source=1, action=2&source=1]", HomeTest.rows("cm_cn_install_dialog").toString());
    }

    @Test
    public void resetBroadcastLoadsTheGdtDownloads() throws Exception {
        File apk = new File(app.getFilesDir(), "gdt_apk/game.apk");
        // mkdirs returns false when the folder already exists, so the check also needs a files
        // folder that has no gdt_apk yet.
        assertTrue(apk.getParentFile().mkdirs() && apk.createNewFile());
        packages.setPackageArchiveInfo(apk.getPath(), game());

        app.sendBroadcast(new Intent("cmcm.ad.broadcast").putExtra("intent_receiver_type", "type_reset_activate"));
        idle(1200);

        Set<AdAppEntry> pending = CommonSettings.getInstance().getPendingApps();
        assertEquals(1, pending.size());
        AdAppEntry entry = pending.iterator().next();
        assertEquals("Game", entry.getAppName());
        assertEquals(GAME, entry.getPackageName());
        assertEquals("gdt", entry.getSource());
        // The add time is set when the entry is built from the archive, so any positive value
        // passes.
        assertTrue(entry.getAddTime() > 0);
    }

    @Test
    public void closingThePromptReportsAndFinishes() {
        InstallDialogActivity dialog = Robolectric.buildActivity(InstallDialogActivity.class, promptIntent("gdt")).setup().get();

        dialog.findViewById(R.id.assistant_install_close).performClick();

        assertTrue(dialog.isFinishing());
        // Closing writes action=3 after the show row action=1, both with source=2 for "gdt".
        assertEquals("[action=1&source=2, action=3&source=2]", HomeTest.rows("cm_cn_install_dialog").toString());
    }

    @Test
    public void expiredPendingAppsAreDropped() {
        AdAppEntry old = new AdAppEntry("Old", null);
        old.setPackageName("com.example.old");
        // Eleven minutes old, an age the loader must treat as expired, so the check drops the
        // entry and starts no prompt.
        old.setAddTime(System.currentTimeMillis() - 11 * 60 * 1000);
        CommonSettings.getInstance().savePendingApps(new LinkedHashSet<>(Collections.singleton(old)));

        // Calls the check directly, with no broadcast to trigger it.
        InstallPromptLoader.getInstance().startChecking();
        idle(1200);

        assertTrue(CommonSettings.getInstance().getPendingApps().isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void darkModeFollowsTheSystemUnlessTheRomDecides() {
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(DarkModeHelper.isNightMode());
        RuntimeEnvironment.setQualifiers("+notnight");
        assertFalse(DarkModeHelper.isNightMode());

        // With this manufacturer set, a night qualifier no longer gives night mode, so the choice
        // is left to the ROM rather than the system setting.
        ShadowBuild.setManufacturer("Xiaomi");
        RuntimeEnvironment.setQualifiers("+night");
        assertFalse(DarkModeHelper.isNightMode());
        assertEquals(0xFFF4F5F5, DarkModeHelper.getBackgroundColor(false));
    }

    @Test
    public void wrapperKeepsItsOwnApplicationInfo() {
        // The wrapper hands out its own ApplicationInfo object and returns that same object each
        // time; changing it leaves the app's info untouched, and a new wrap starts again from the
        // app's value of 28.
        AppInfoContextWrapper wrapper = AppInfoContextWrapper.wrap(app);
        ApplicationInfo info = wrapper.getApplicationInfo();
        assertNotSame(app.getApplicationInfo(), info);
        assertSame(info, wrapper.getApplicationInfo());

        info.targetSdkVersion = 22;
        assertEquals(28, app.getApplicationInfo().targetSdkVersion);
        assertEquals(28, AppInfoContextWrapper.wrap(app).getApplicationInfo().targetSdkVersion);
    }
}
