/*
 * Drives the ad layer's interstitial manager, the splash activity, the Pangle splash loader and
 * the build-dependent ad constants under Robolectric, and checks what each one reports. Placements
 * are set through the shared placements() helper. Callbacks are captured by a Recorder that
 * appends one string per event, and assertions read those strings only after drain() has been
 * called. The interstitial tests also check the statistics rows the ad layer logs, read back
 * through HomeTest.rows. The splash tests advance the main looper clock to trigger the timed
 * hand-off to the home screen.
 */
package com.cmcm.ad.manager;

import static com.cmcm.ad.AdLayerTest.drain;
import static com.cmcm.ad.AdLayerTest.placements;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.cmcm.ad.AdConstants;
import com.cmcm.ad.AdLayerTest;
import com.cmcm.ad.manager.adapter.TtInterstitialAd;
import com.cmcm.ad.manager.callback.AdData;
import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.InterstitialAdShowListener;
import com.cmcm.ad.third_ad.splash.PangleSplashLoader;
import com.cmcm.ad.third_ad.splash.SplashAdCallback;
import com.special.home.HomeActivity;
import com.special.home.HomeTest;
import com.special.splash.R;
import com.special.splash.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialSplashTest {

    /** Records what the interstitial and splash callbacks hear, besides the reward ones. */
    private static class Recorder extends AdLayerTest.Recorder implements AdLoadCallback, InterstitialAdShowListener,
            SplashAdCallback {
        /**
         * Holds the last ad passed to onAdLoaded, so a test can hand that same object back to
         * showAd.
         */
        AdData interstitial;

        @Override
        public void onAdLoaded(AdData adObject) {
            interstitial = adObject;
            // The package name tells which source answered: com.tt.ad when the TT entry of the
            // placement served the ad, com.gdt.ad for the GDT entry.
            events.add("loaded " + adObject.getPackageName());
        }

        @Override
        public void onAdError(int errorCode, String errorMessage) {
            // Show failures are tagged "show error" so they stay apart in the list from the plain
            // "error" entries that load failures produce.
            events.add("show error " + errorCode);
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdLeftApplication() {
            events.add("left");
        }

        @Override
        public void onAdLoaded(TTSplashAd ad) {
            events.add("splash loaded");
        }

        @Override
        public void onAdLoadFail(AdError adError) {
            events.add("splash failed " + adError.code);
        }

        @Override
        public void onAdLoadTimeout() {
            events.add("splash timeout");
        }

        @Override
        public void onAdClicked() {
            events.add("splash clicked");
        }

        @Override
        public void onAdDismiss() {
            events.add("splash dismiss");
        }

        @Override
        public void onAdSkip() {
            events.add("splash skip");
        }
    }

    @Test
    public void interstitialLoadsShowsAndPreloadsTheNextOnClose() throws IOException {
        // GDT has no ad for "none"; the TT source answers.
        placements("\"3966125\": \"gdt:gdt_none:1,tt:3966125:1\"");
        // A bare, fully set-up Activity is enough of a host for the manager; no layout is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager(activity, "3966125");
        Recorder recorder = new Recorder();

        // Both loadAd and preloadAd go out before drain(), and together they yield one error and
        // one loaded event for the same placement.
        manager.loadAd(activity, recorder);
        manager.preloadAd(activity, recorder);
        drain();
        assertEquals("[error 10003, loaded com.tt.ad]", recorder.events.toString());

        // A TtInterstitialAd built here with a null last argument is not one the manager loaded,
        // and showing it is answered with show error 10005. The real loaded ad then shows and
        // closes.
        manager.showAd(activity, new TtInterstitialAd("3966125", "3966125", null), recorder);
        manager.showAd(activity, recorder.interstitial, recorder);
        drain();
        assertEquals("[error 10003, loaded com.tt.ad, show error 10005, show, close]", recorder.events.toString());
        // One show of the loaded ad writes exactly one cm_cn_ad row and one cm_cn_juhe_show row,
        // both keyed by the placement id.
        assertEquals("[action=1&pkg=com.tt.ad&posid=3966125&adtype=8009]", HomeTest.rows("cm_cn_ad").toString());
        assertEquals("[placeid=3966125]", HomeTest.rows("cm_cn_juhe_show").toString());

        // The close preloaded the next ad, so a load answers at once from the cache.
        Recorder next = new Recorder();
        manager.loadAd(activity, next);
        // No drain() is needed here: the answer arrives synchronously, which is what shows it came
        // from the cache.
        assertEquals("[loaded com.tt.ad]", next.events.toString());
    }

    @Test
    public void interstitialRefusals() throws IOException {
        // Only placement "g" is configured, so the manager for "unconfigured" has nothing to load.
        placements("\"g\": \"gdt:gdt_3966125:1\"");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        new InterstitialAdManager(activity, "unconfigured").loadAd(activity, recorder);
        InterstitialAdManager manager = new InterstitialAdManager(activity, "g");
        manager.preloadAd(activity, recorder);
        // The second preloadAd on the same manager is refused with 10004 before the first one's ad
        // arrives, so only one loaded event follows.
        manager.preloadAd(activity, recorder);
        drain();
        assertEquals("[error 10009, error 10004, loaded com.gdt.ad]", recorder.events.toString());

        // Once the host activity is finishing, showAd refuses synchronously with 10007, the fourth
        // event recorded.
        activity.finish();
        manager.showAd(activity, recorder.interstitial, recorder);
        assertEquals("show error 10007", recorder.events.get(3));
    }

    @Test
    public void splashShowsTheAdViewThenGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating by router path must resolve to SplashAdActivity. The activity is then built
        // from the very intent the router started.
        ARouter.getInstance().build("/splash/SplashActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());

        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        // After drain() the splash container holds exactly one child, the ad view, and the
        // activity is still open.
        drain();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(activity.isFinishing());

        // Five seconds on the main looper clock are enough for the splash to finish itself and
        // start HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A tap on the ad skips it.
        SplashAdActivity skipped = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        drain();
        ((ViewGroup) skipped.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertTrue(skipped.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpenedAgainKeepsItsAdWhenTheFirstIsDestroyed() {
        ActivityController<SplashAdActivity> first = Robolectric.buildActivity(SplashAdActivity.class).setup();
        SplashAdActivity second = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // The first instance is destroyed before the ads are delivered. The second must still get
        // its own ad view and later hand off to home, so destroying one splash does not take the
        // other's ad.
        first.destroy();
        drain();
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.splash_container)).getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(second.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pangleSplashLoaderAnswersItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        new PangleSplashLoader().loadSplashAd(activity, AdConstants.AdSlotIds.SPLASH_SLOT, recorder);
        // An empty slot id fails with code 20001 while the real splash slot loads, and the two
        // answers are recorded in the order the calls were made.
        new PangleSplashLoader().loadSplashAd(activity, "", recorder);
        drain();
        assertEquals("[splash loaded, splash failed 20001]", recorder.events.toString());
    }

    /**
     * Writes the platform value into the meta-data of the application info that the shadow package
     * manager returns, so later reads of the app's meta-data see the new build.
     */
    private static void setBuild(String platform) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("platform", platform);
    }

    @Test
    public void adConstantsAnswerForTheBuild() {
        assertEquals("APP_ID_3966", AdConstants.AdConfig.getAppId());
        assertEquals("000000", AdConstants.AdConfig.getAppKey());
        // Each assertion after setBuild sees the new value, so AdConstants reads the meta-data on
        // every call rather than once.
        setBuild("3972");
        assertEquals("APP_ID_3972", AdConstants.AdConfig.getAppId());
        assertEquals("APP_KEY_3972", AdConstants.AdConfig.getAppKey());
        assertEquals("3972116", AdConstants.AdSlotIds.getSecondaryKey());
        // A platform with no values of its own falls back to the defaults.
        setBuild("1");
        assertEquals("000000", AdConstants.AdConfig.getAppId());
        assertEquals("000000", AdConstants.AdSlotIds.getAdSecret());
        assertEquals("", AdConstants.AdSlotIds.getFallbackKey());
    }
}
