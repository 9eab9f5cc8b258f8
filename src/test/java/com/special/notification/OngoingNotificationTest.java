/*
 * Checks the ongoing status notification that PermanentService keeps posted: which layout and
 * texts it shows, when it refreshes, how device type and cloud settings change it, what a tool tap
 * does, and how each item decides whether to show. Each test lets the app's start queue the
 * service intent and runs the service by hand. It then drives time by idling the background
 * executor's looper, since the refreshes run there. The notification with id 4097 is read back by
 * inflating its content RemoteViews and collecting the visible texts in layout order. Memory use
 * is set through the shadow ActivityManager and junk through the length of a cache file.
 */
package com.special.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.special.base.service.PermanentService;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.home.HomeTest;
import com.special.notification.ongoing.PermanentNotificationManager;
import com.special.notification.ongoing.items.JunkTool;
import com.special.notification.ongoing.items.ProblemStateJunkItem;
import com.special.notification.ongoing.items.ProblemStateMemoryItem;
import com.special.notification.ongoing.items.VirusScanItem;
import com.special.notification.ongoing.style.NotificationStyle;
import com.special.utils.DeviceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    /**
     * One mebibyte, 1048576 bytes. It is a long so that products such as 1536 * MIB do not
     * overflow int.
     */
    private static final long MIB = 1024 * 1024L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null when no service is running, so stopService never destroys a service twice. Tests that
     * destroy it themselves set it back to null.
     */
    private ServiceController<PermanentService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Runs the service the app's start started, as the system would, and lets its refresh run. */
    private void startApp() {
        // Consumes the service intent queued when the application started, and fails if that
        // intent is not for PermanentService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PermanentService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(PermanentService.class, started).create().startCommand(0, 1);
        // A zero duration runs only the background tasks already due, which includes the first
        // refresh.
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        // Advances the background looper's clock by the given time and runs each task that comes
        // due, so an hourly refresh fires after one hour of idling.
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idleFor(duration);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification posted() {
        // Returns null once the notification has been cancelled, which the stop test relies on.
        return shadowOf(notificationManager()).getNotification(4097);
    }

    private View contentView() {
        // RemoteViews.apply inflates a fresh view on every call, so the texts always reflect the
        // latest post.
        return posted().contentView.apply(app, null);
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(contentView(), texts);
        return texts;
    }

    /**
     * Gone and invisible subtrees are skipped. Unlike the print helper in AppStart, empty
     * TextViews are kept, so positions in the list stay fixed.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Sets total memory to 1000 MiB and available memory to the rest. For example, percent 41
     * gives (100 - 41) * 10 = 590 MiB available, so 410 of 1000 MiB, or 41 percent, is used.
     */
    private void setUsedMemory(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 1000 * MIB;
        info.availMem = (100 - percent) * 10 * MIB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /**
     * Sets one file in the cache directory to the given length, and the app's junk figure follows
     * it: 150 MiB shows as 150MB. The file stays between calls within a test, so each call
     * replaces the previous size.
     */
    private void setJunk(long bytes) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(new File(app.getCacheDir(), "junk.tmp"), "rw")) {
            file.setLength(bytes);
        }
    }

    @Test
    public void startPostsTheNormalStatusInTheForeground() {
        startApp();

        assertEquals(R.layout.not_tool_layout_normal, posted().contentView.getLayoutId());
        // The normal layout shows a status line and two tool labels.
        assertEquals(List.of("内存占用正常", "加速", "清理"), texts());
        // The foreground notification uses the same id, so posting keeps the service in the
        // foreground.
        assertEquals(4097, shadowOf(service.get()).getLastForegroundNotificationId());
        // One show row per post; area=1 and state=99 are what the normal status reports.
        assertEquals(List.of("area=1&state=99&tool1=1&tool2=2&tool3=98&tool4=99&tool5=99"), HomeTest.rows("cmcn_notify_show"));
    }

    @Test
    public void warningsShowOnTheNextRefreshAndJunkWins() throws Exception {
        setUsedMemory(30);
        startApp();
        assertEquals("内存占用正常", texts().get(0));

        // 41% is over the 40% line; the hourly refresh picks it up.
        setUsedMemory(41);
        // The first refresh ran at start, so the next one is due an hour later; at 59 minutes the
        // old text is still posted.
        idle(Duration.ofMinutes(59));
        assertEquals("内存占用正常", texts().get(0));
        idle(Duration.ofMinutes(1));
        assertEquals(R.layout.not_tool_layout_dangerous, posted().contentView.getLayoutId());
        assertEquals("手机41%内存已占用", texts().get(0));

        // With both problems present, the junk warning replaces the memory one.
        setJunk(150 * MIB);
        idle(Duration.ofHours(1));
        assertEquals("超过150MB垃圾未清理", texts().get(0));
        // Rows 1 and 2 are the two warning posts after the first normal one: state=1 for memory,
        // then state=2 for junk.
        assertEquals(List.of("area=2&state=1&tool1=1&tool2=2&tool3=98&tool4=99&tool5=99",
                "area=2&state=2&tool1=1&tool2=2&tool3=98&tool4=99&tool5=99"), HomeTest.rows("cmcn_notify_show").subList(1, 3));

        // A warning is left out for ten minutes after its problem-state tool was tapped.
        NotificationPrefs.getInstance().putLong("Junk_clean_problem_state_time", System.currentTimeMillis());
        idle(Duration.ofHours(1));
        assertEquals("手机41%内存已占用", texts().get(0));
    }

    @Test
    public void cloudIntervalAndScreenRulesDriveTheRefresh() throws Exception {
        // 1800000 milliseconds is 30 minutes, which replaces the hourly default.
        HomeTest.writeCloudConfig("{\"section_notification_refresh_time\": {\"notification_tools_refresh_time\": 1800000}}");
        setUsedMemory(50);
        startApp();
        // Each run sets the interval the next one waits: here 30 minutes, from the cloud.
        setUsedMemory(70);
        idle(Duration.ofMinutes(29));
        assertEquals("手机50%内存已占用", texts().get(0));
        idle(Duration.ofMinutes(1));
        assertEquals("手机70%内存已占用", texts().get(0));

        // Screen off: no refresh until the screen is back.
        setUsedMemory(80);
        // The broadcast is delivered on the main looper, so that looper is idled before background
        // time moves on.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(app.getMainLooper()).idle();
        idle(Duration.ofHours(2));
        assertEquals("手机70%内存已占用", texts().get(0));
        // Back on within 30 minutes of the last post: the next run is only scheduled.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(app.getMainLooper()).idle();
        idle(Duration.ZERO);
        assertEquals("手机70%内存已占用", texts().get(0));
        // Back on more than 30 minutes after it: refreshed at once.
        NotificationPrefs.getInstance().putLong("weather_noti_update", System.currentTimeMillis() - 31 * 60000L);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(app.getMainLooper()).idle();
        idle(Duration.ZERO);
        assertEquals("手机80%内存已占用", texts().get(0));
    }

    @Test
    public void simpleNotificationDevicesGetToolSlots() throws Exception {
        // This system property marks the device as one that gets the simple notification with tool
        // slots.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        setUsedMemory(30);
        startApp();

        assertEquals(List.of("首页", "手机加速", "垃圾清理", "病毒查杀", "超级省电"), texts());
        View slots = contentView();
        // Each of the three image slots must hold a bitmap icon.
        for (int i : new int[]{R.id.notif_switch_iv1, R.id.notif_switch_iv2, R.id.notif_switch_iv3}) {
            assertNotNull(((BitmapDrawable) ((android.widget.ImageView) slots.findViewById(i)).getDrawable()).getBitmap());
        }
        // The tool fields list the five slots' ids in order, in place of the 98 and 99 the normal
        // layout reports.
        assertEquals(List.of("area=1&state=99&tool1=9&tool2=1&tool3=2&tool4=3&tool5=7"), HomeTest.rows("cmcn_notify_show"));

        // A warning takes the four problem-state slots.
        setUsedMemory(75);
        idle(Duration.ofHours(1));
        // The second slot now carries the memory percent, and the fifth slot is gone.
        assertEquals(List.of("首页", "内存75%", "垃圾清理", "病毒查杀"), texts());
    }

    @Test
    public void toolTapRunsItsItem() {
        startApp();

        // The clean button sends the junk tool's id back to the service.
        contentView().findViewById(R.id.notif_switch_ll2).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(2, tap.getIntExtra("extra_tool_id", 0));
        // Hands the tap intent to the running service as start id 2, as the system would for a
        // second start command.
        service.withIntent(tap).startCommand(0, 2);

        // The junk tool's action records its clean time in app_settings and writes one stats row
        // and one click row naming tool 2.
        assertTrue(app.getSharedPreferences("app_settings", 0).getLong("last_junk_clean_time", 0) > 0);
        assertEquals(List.of("event=1&value=1"), HomeTest.rows("cm_cn_func_stats"));
        assertEquals(List.of("area=1&state=99&tool=2"), HomeTest.rows("cmcn_notify_click"));
    }

    @Test
    public void stopCancelsAndSupportOffStops() {
        startApp();
        service.destroy();
        service = null;
        assertNull(posted());

        // With the app's notifications turned off, the next refresh takes the notification down.
        shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(PermanentService.class).create();
        idle(Duration.ZERO);
        assertNotNull(posted());
        // With notifications disabled, the next hourly refresh cancels the notification and stops
        // the foreground state.
        shadowOf(notificationManager()).setNotificationsEnabled(false);
        idle(Duration.ofHours(1));
        assertNull(posted());
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // The model that gets a plain notify instead of the foreground one is cancelled too.
        shadowOf(notificationManager()).setNotificationsEnabled(true);
        // This model selects the plain notify path, and destroying the service still takes that
        // notification down.
        ShadowBuild.setModel("vivo X9Plus");
        service.destroy();
        service = Robolectric.buildService(PermanentService.class).create();
        idle(Duration.ZERO);
        assertNotNull(posted());
        service.destroy();
        service = null;
        assertNull(posted());
    }

    @Test
    public void itemsTitlesIconsAndGating() throws Exception {
        NotificationStyle style = NotificationStyle.WHITE;
        JunkTool junk = new JunkTool();
        assertEquals("垃圾清理", junk.getTitle(false));
        assertEquals("垃圾过多", junk.getTitle(true));
        // The icon is drawn once, saved as a PNG and decoded.
        Bitmap icon = junk.getIcon(style);
        assertNotNull(icon);
        assertTrue(new File(DeviceUtils.getExternalCacheDir(app), "notification_tool/notification_tool_junk_clean2#333333.png").length() > 0);

        // Junk shows from 500 MB, sampled by refresh; a new sample counts as a change.
        setJunk(499 * MIB);
        // refresh takes a new junk sample, and shouldShow reads only the last sample, so a size
        // change counts only after a refresh.
        junk.refresh();
        assertFalse(junk.shouldShow());
        setJunk(500 * MIB);
        junk.refresh();
        assertTrue(junk.shouldShow());
        assertTrue(junk.hasChanged());
        ProblemStateJunkItem problemJunk = new ProblemStateJunkItem();
        // The problem-state title is built with formatSize, so 500 MiB reads as 500MB.
        assertEquals("垃圾500MB", problemJunk.getTitle(false));

        // Memory shows from 70%; the problem-state title carries the percent.
        setUsedMemory(69);
        ProblemStateMemoryItem memory = new ProblemStateMemoryItem();
        memory.refresh();
        assertFalse(memory.shouldShow());
        setUsedMemory(70);
        memory.refresh();
        assertEquals("内存70%", memory.getTitle(false));
        assertTrue(memory.shouldShow());

        // Shown once a day: a tap records it, and the item waits a day.
        PermanentNotificationManager.notifType = 201;
        PermanentNotificationManager.clickFromBackground = true;
        // The click stores its time under memory_clean_problem_state_time, after which shouldShow
        // is false even though memory is still at 70%.
        memory.onClick();
        assertFalse(memory.shouldShow());
        assertEquals(List.of("area=1&state=99&tool=98"), HomeTest.rows("cmcn_notify_click"));
        assertNotEquals(0, NotificationPrefs.getInstance().getLong("memory_clean_problem_state_time", 0));
        PermanentNotificationManager.clickFromBackground = false;

        // Virus scan shows seven days after the last scan; the first sample starts the count.
        VirusScanItem virus = new VirusScanItem();
        virus.refresh();
        assertFalse(virus.shouldShow());
        // Moving the last scan 7 * 86400000 = 604800000 milliseconds back from now puts it at the
        // seven-day line, and the next refresh shows the item.
        NotificationPrefs.getInstance().putLong("notification_virus_scan_time", System.currentTimeMillis() - 7 * 86400000L);
        virus.refresh();
        assertTrue(virus.shouldShow());
        assertEquals("该查杀了", virus.getTitle(true));
    }

    @Test
    public void sizesAreFormattedInSwitchingUnits() {
        // Each unit is 1024 of the one below, and the decimals shrink as the number grows: two
        // below 10, one below 100, none from 100 up. For example, 12900000 bytes is about 12.30
        // MiB, shown as 12.3MB.
        assertEquals("0.50KB", ProblemStateJunkItem.formatSize(512));
        assertEquals("1.00MB", ProblemStateJunkItem.formatSize(MIB));
        assertEquals("12.3MB", ProblemStateJunkItem.formatSize(12_900_000));
        assertEquals("150MB", ProblemStateJunkItem.formatSize(150 * MIB));
        assertEquals("1.50GB", ProblemStateJunkItem.formatSize(1536 * MIB));
    }
}
