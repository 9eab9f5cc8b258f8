/*
 * Checks the feature card notification flow. App start schedules an alarm, and firing it starts
 * FeaturesNotifyService, which posts a card notification, advances a card queue pointer, reports a
 * row and schedules the next alarm. Other tests call the popup tool service found through ARouter,
 * and the PopupCardManager rules for when a card may show: lock state, orientation, a daily cap,
 * cloud switch and OEM settings, and per-type intervals. State is shared through PopupPreferences,
 * CommonSettings, app_settings preferences and cloud config, and every test starts with the app
 * marked as backgrounded.
 */
package com.special.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.settings.CommonSettings;
import com.special.connector.interfaces.IPopupToolService;
import com.special.home.HomeTest;
import com.special.popup.feature.FeaturesNotifyService;
import com.special.popup.feature.PopupCardManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeatureCardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows are taken from the running application, so the alarm scheduled at app start is
     * already present when a test begins.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The app's screens are in the background, as when the alarm fires. */
    static void putAppInBackground(Context context) {
        // A single process entry with this pid at cached importance makes the app look
        // backgrounded to code that reads running processes from ActivityManager.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Runs before each test.
     */
    @Before
    public void appInBackground() {
        putAppInBackground(app);
        // The app's start also starts the status notification's service.
        shadowOf(app).clearStartedServices();
    }

    private boolean prefersBoolean(String key) {
        // Reads a flag from app_settings, false when it is absent.
        return app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Fires the features alarm the app set, and runs the service it starts. */
    private void fireFeaturesAlarm() {
        // Fires the earliest scheduled alarm. The started service intent must name
        // FeaturesNotifyService, which is then created and given one start command with flags 0
        // and start id 1.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FeaturesNotifyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FeaturesNotifyService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void appStartSetsTheAlarmWhoseServicePostsACardAndSetsTheNextAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must fall within five seconds of ten minutes from now, which allows for time
        // passing between app start and this check.
        long inTenMinutes = System.currentTimeMillis() + 10 * 60 * 1000;
        assertTrue(Math.abs(alarm.triggerAtTime - inTenMinutes) < 5000);

        fireFeaturesAlarm();

        // The card is posted under id 4100, the pointer moves to 1 and the report row shows cursor
        // 3 and viewtype 2. Only one alarm stays scheduled, because the fired one is replaced by
        // the next.
        Notification card = notifications.getNotification(4100);
        assertEquals("手机垃圾较多，点击立即清理", card.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, PopupCardManager.getQueuePointer());
        assertEquals("[type=0&card=0&action=0&cursor=3&viewtype=2]", HomeTest.rows("cm_cn_features_card").toString());
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Inside the show interval the next fire posts nothing.
        fireFeaturesAlarm();
        // The second fire falls inside the show interval: still one notification and one alarm.
        assertEquals(1, notifications.size());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void removingTheCardMarksTheFeaturesRemoved() throws Exception {
        fireFeaturesAlarm();

        // Sending the delete intent stands in for swiping the card away. Idling runs its handling,
        // which stores the removed flag.
        notifications.getNotification(4100).deleteIntent.send();
        ShadowLooper.idleMainLooper();

        assertTrue(prefersBoolean("not_features_is_remove"));
    }

    @Test
    public void toolServiceCalls() {
        // The service is looked up by its route path, and the calls below write to the same stores
        // the other tests read.
        IPopupToolService service = (IPopupToolService) ARouter.getInstance().build("/popup/IPopupToolService").navigation();
        service.setFeaturesRemoved(true);
        assertTrue(prefersBoolean("not_features_is_remove"));

        // Each call adds a report row of type 2 with the action passed, and the two ids give the
        // card values shown.
        service.reportAction(4112, 2);
        service.reportAction(4117, 3);
        assertEquals("[type=2&card=7&action=2&cursor=0&viewtype=0, type=2&card=13&action=3&cursor=0&viewtype=0]",
                HomeTest.rows("cm_cn_features_card").toString());

        fireFeaturesAlarm();
        Bundle bundle = new Bundle();
        bundle.putInt("notid", 4100);
        // A bundle carrying the card's notification id cancels that notification, leaving none,
        // and the basic conditions then fail.
        service.handleFeaturesBundle(bundle);
        assertEquals(0, notifications.size());
        assertFalse(PopupCardManager.checkBasicConditions());

        // A click on the features page holds back the next card for the click interval.
        PopupPreferences.getInstance().putLong("card_time_interval", -1L);
        // Setting both intervals to -1 removes the wait, so the conditions pass; opening the
        // features page makes them fail again.
        PopupPreferences.getInstance().putLong("card_click_time_interval", -1L);
        assertTrue(PopupCardManager.checkBasicConditions());
        service.openFeaturesPage();
        assertFalse(PopupCardManager.checkBasicConditions());
    }

    @Test
    public void cardRules() throws IOException {
        assertTrue(PopupCardManager.canShowCard());
        // Restricted input mode blocks the card, and so does landscape; each is undone before the
        // next check.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        assertFalse(PopupCardManager.canShowCard());
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(false);
        RuntimeEnvironment.setQualifiers("land");
        assertFalse(PopupCardManager.canShowCard());
        RuntimeEnvironment.setQualifiers("port");

        // The daily cap allows the count to reach the maximum, then stops.
        HomeTest.writeCloudConfig("{\"notification_toast\": {\"show_max_aday\": 2, \"show_interval\": 0}}");
        // With at most two a day and no interval, one recorded show still allows a card, while
        // three do not.
        PopupCardManager.recordShowCount();
        assertTrue(PopupCardManager.canShowCard());
        PopupCardManager.recordShowCount();
        PopupCardManager.recordShowCount();
        assertFalse(PopupCardManager.canShowCard());
        // A count from another day starts over.
        PopupPreferences.getInstance().putLong("card_max_times_date", System.currentTimeMillis() - 48 * 3600 * 1000L);
        // A count date two days back makes the stored count start over.
        assertTrue(PopupCardManager.canShowCard());

        // Switch false blocks the card, and an OEM value matching this test device blocks it as
        // well.
        HomeTest.writeCloudConfig("{\"notification_toast\": {\"toast_switch\": false}}");
        assertFalse(PopupCardManager.canShowCard());
        HomeTest.writeCloudConfig("{\"notification_toast\": {\"toast_oem\": \"robolectric\"}}");
        assertFalse(PopupCardManager.canShowCard());

        // A card type is due again more than five minutes after its last show.
        CommonSettings.getInstance().putLong("card_show_time_1", System.currentTimeMillis() - 10 * 1000L);
        // Type 4 is checked against the card_show_time_1 timestamp: ten seconds ago is too soon,
        // and six minutes ago is due.
        assertFalse(PopupCardManager.isTypeIntervalElapsed(4));
        CommonSettings.getInstance().putLong("card_show_time_1", System.currentTimeMillis() - 6 * 60 * 1000L);
        assertTrue(PopupCardManager.isTypeIntervalElapsed(4));
    }

    @Test
    public void cardRotationAndNotificationPermissionReport() {
        // Seven advances from the start give card type 7, and an eighth wraps back to type 1.
        for (int i = 0; i < 7; i++) {
            PopupCardManager.advanceQueuePointer();
        }
        assertEquals(7, PopupCardManager.getCurrentCardType());
        PopupCardManager.advanceQueuePointer();
        assertEquals(1, PopupCardManager.getCurrentCardType());

        // With notifications disabled the first report returns 1, and after setShowNotTime it
        // returns 2. Each report adds a row whose cursor equals the returned value, with viewtype
        // 1 and then 2.
        notifications.setNotificationsEnabled(false);
        assertEquals(1, PopupCardManager.reportNotifyPermission());
        PopupPreferences.getInstance().setShowNotTime();
        assertEquals(2, PopupCardManager.reportNotifyPermission());
        assertEquals("[type=0&card=0&action=0&cursor=1&viewtype=1, type=0&card=0&action=0&cursor=2&viewtype=2]",
                HomeTest.rows("cm_cn_features_card").toString());
    }
}
