/*
 * Robolectric tests of the ad layer, driven through cloud config. ad_placements maps a placement
 * id to a comma list of entries, each a source code, an ad id and a number joined by colons. The
 * tests check which source classes the factory builds from those entries, how reward videos,
 * full-screen videos and feed ads load and show through the SDK adapters, and which error codes
 * come back on refusal. Work hops between the background executor's looper and the main looper, so
 * a test drains both after a request and before asserting. Recorder turns every listener callback
 * into a short event string, and results are compared in list toString form.
 */
package com.cmcm.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.provider.BaiduRewardAd;
import com.cmcm.ad.reward.provider.GdtRewardAd;
import com.cmcm.ad.reward.provider.KsRewardAd;
import com.cmcm.ad.reward.provider.TtRewardAd;
import com.cmcm.ad.reward.video.api.RewardVideoApi;
import com.cmcm.ad.third_ad.adapter.AdSdkFactory;
import com.cmcm.ad.third_ad.adapter.RewardVideoWrapper;
import com.cmcm.ad.third_ad.adapter.nativead.FeedAdListener;
import com.cmcm.ad.third_ad.adapter.nativead.FeedAdLoader;
import com.cmcm.ad.third_ad.adapter.nativead.NativeAdData;
import com.cmcm.ad.third_ad.adapter.nativead.NativeAdInteractionListener;
import com.cmcm.ad.thread.AdSourceFactory;
import com.cmcm.ad.video.fullscreen.FullScreenAdManager;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdSource;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.cmcm.ad.video.fullscreen.source.BaiduFullScreenSource;
import com.cmcm.ad.video.fullscreen.source.KsFullScreenSource;
import com.cmcm.ad.video.fullscreen.source.TtFullScreenSource;
import com.cmcm.ad.video.reward.source.TtRewardAdSource;
import com.special.common.AdAppEntry;
import com.special.common.settings.CommonSettings;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.home.HomeTest;
import com.special.picturerecovery.PhotoRecoveryActivity;
import com.special.picturerecovery.R;
import com.special.picturerecovery.ad.RewardAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /** A received cloud config with just the given ad placements (JSON members). */
    public static void placements(String members) throws IOException {
        // The written config holds only ad_placements; members is raw JSON pasted between the
        // braces, so an empty string gives an empty object.
        HomeTest.writeCloudConfig("{\"ad_placements\": {" + members + "}}");
    }

    /** Runs the background thread and the main thread until both are idle. */
    public static void drain() {
        // A task posted from one looper to the other only runs on a later pass, so eight rounds of
        // idling both in turn let a chain of back-and-forth posts settle; a longer chain would
        // still be pending.
        for (int i = 0; i < 8; i++) {
            shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps just the runtime class of each source, so the assertions compare kind and order
     * without relying on how sources compare as objects.
     */
    private static List<Class<?>> classes(List<?> sources) {
        List<Class<?>> classes = new ArrayList<>();
        for (Object source : sources) {
            classes.add(source.getClass());
        }
        return classes;
    }

    @Test
    public void rewardVideoLoadsThroughTheFirstSourceThatAnswersAndShows() throws IOException {
        // ks and gdt ids the SDKs have no ad for fail; tt answers, so bd is never asked.
        placements("\"3966123\": \"ks:none:1,gdt:gdt_none:1,tt:3966123:1,bd:3966123:1\"");
        // The photo recovery screen shows the reward ad when it opens, on its ad view.
        View adView = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get()
                .findViewById(R.id.picturerecovery_ad);
        // Each failing source hands over to the next through the loopers, so the chain only
        // finishes inside drain.
        drain();

        // The ad view ends hidden, and three cm_cn_func_stats rows with value 14 are expected in
        // order: events 1, 2 and 4.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals("[event=1&value=14, event=2&value=14, event=4&value=14]", HomeTest.rows("cm_cn_func_stats").toString());
    }

    @Test
    public void rewardVideoOfAnUnconfiguredSlotReportsTheError() throws IOException {
        // An empty members string leaves the photo recovery slot without any placement entry.
        placements("");
        PhotoRecoveryActivity activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        View adView = activity.findViewById(R.id.picturerecovery_ad);
        drain();

        assertEquals(View.GONE, adView.getVisibility());
        // The failure writes event 3 where the successful run wrote events 2 and 4; event 1 comes
        // first either way.
        assertEquals("[event=1&value=14, event=3&value=14]", HomeTest.rows("cm_cn_func_stats").toString());

        // A controller tries again after a failure.
        RewardAdController controller = new RewardAdController(adView);
        // Each call is drained before the next, so a retry starts only after the earlier load has
        // failed; the two retries bring the table from two rows to six.
        controller.showRewardAd(activity);
        drain();
        controller.showRewardAd(activity);
        drain();
        assertEquals(6, HomeTest.rows("cm_cn_func_stats").size());
    }

    @Test
    public void sourceFactoryRules() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Thirteen entries mix source codes, an empty id, a zero final number and an unknown code;
        // placement q exists only for the switch check below.
        placements("\"p\": \"mt:m1:1,tt:t1:1,ttx:t2:1,ks:k1:1,gdt:a_b_c:1,gdt:g1:1,bd:b1:1,bdx:b2:1,BD:b3:1,"
                + "tt::1,tt:t3:0,xx:x1:1,mt:m2:1\",\"q\": \"tt:t1:1\"");

        // Seven of the thirteen entries become reward sources, grouped in entry order as two, one,
        // two and two of the four classes.
        assertEquals(Arrays.asList(TtRewardAdSource.class, TtRewardAdSource.class, KsRewardAd.class,
                        GdtRewardAd.class, GdtRewardAd.class, BaiduRewardAd.class, BaiduRewardAd.class),
                classes(AdSourceFactory.createRewardSources(context, "p")));
        // The full-screen list keeps the same order but has no gdt-class source, so it ends up
        // with five.
        assertEquals(Arrays.asList(TtFullScreenSource.class, TtFullScreenSource.class, KsFullScreenSource.class,
                        BaiduFullScreenSource.class, BaiduFullScreenSource.class),
                classes(AdSourceFactory.createFullScreenSources(context, "p")));
        // A placement id that is missing from the config yields an empty list rather than an
        // error.
        assertTrue(AdSourceFactory.createFullScreenSources(context, "unknown").isEmpty());

        // With the switch on, the first valid mt source alone; without one, the fallbacks.
        HomeTest.writeCloudConfig("{\"ad_switch\": {\"mt\": true}, \"ad_placements\": {\"p\": \"tt:t1:1,mt:m1:1,mt:m2:1\","
                + "\"q\": \"tt:t1:1\"}}");
        // Placement p lists a tt entry first, yet it ends up with a single source of another
        // class, while q, which has no mt entry, keeps its TtRewardAdSource.
        assertEquals(Arrays.asList(TtRewardAd.class), classes(AdSourceFactory.createRewardSources(context, "p")));
        assertEquals(Arrays.asList(TtRewardAdSource.class), classes(AdSourceFactory.createRewardSources(context, "q")));
    }

    @Test
    public void ttDirectRewardVideoLoadsAndShowsThroughTheFactory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        Recorder empty = new Recorder();
        // The loader is asked twice, once with a numeric id and once with an empty one; separate
        // recorders keep the two outcomes apart.
        AdSdkFactory.createRewardVideoLoader().request(false, 2, "3966123", recorder);
        AdSdkFactory.createRewardVideoLoader().request(false, 1, "", empty);
        drain();
        // The numeric id loads, and the instance handed to onAdLoaded is a RewardVideoWrapper; the
        // empty id fails with code 20001.
        assertTrue(recorder.instance instanceof RewardVideoWrapper);
        assertEquals("[failed 20001]", empty.events.toString());

        RewardVideoApi video = AdSdkFactory.createRewardVideoProvider();
        // recorder.instance is only set by onAdLoaded during the drain above, so this call must
        // come after it; the provider shows that instance and reports to the same recorder.
        video.setInteractionListener(recorder, recorder.instance);
        video.show(activity);
        drain();
        // The load's "ad loaded" and "ready" are followed by the show's "show", "complete" and
        // "close", and no reward event is heard in this run.
        assertEquals("[ad loaded, ready, show, complete, close]", recorder.events.toString());
    }

    /** Records what the reward and full-screen listeners hear. */
    public static class Recorder implements FullScreenLoadListener, FullScreenInteractionListener,
            AdLoadListener, AdEventListener {
        /**
         * Each callback appends one short string here, so a test reads the full call order from
         * its toString.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Set by onLoaded and onPreloaded, so a test can pass the loaded ad back into show.
         */
        AdData ad;
        /**
         * Set by onAdLoaded; the reward provider needs it to show the loaded video.
         */
        AdInstance instance;

        @Override
        public void onAdLoaded(AdInstance adInstance) {
            instance = adInstance;
            events.add("ad loaded");
        }

        @Override
        public void onAdReady(AdInstance adInstance) {
            events.add("ready");
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            events.add("failed " + errCode);
        }

        @Override
        public void onVideoError(int code, String message) {
            events.add("video error " + code);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onLoaded(AdData ad) {
            this.ad = ad;
            events.add("loaded");
        }

        @Override
        public void onPreloaded(AdData ad) {
            this.ad = ad;
            events.add("preloaded");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdReward() {
            events.add("reward");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }
    }

    @Test
    public void fullScreenVideoFetchesShowsAndPreloadsTheNextOnClose() throws IOException {
        // The ks id is no number, so the Kuaishou provider refuses it; the TT source answers.
        placements("\"fs1\": \"ks:none:1,tt:3966102:1\"");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        Recorder recorder = new Recorder();

        // No ad is held for fs1 before the first fetch, so isValid is false.
        assertFalse(manager.isValid("fs1", true));
        manager.fetch("fs1", 1, recorder);
        drain();
        // The fetch moves past the refused ks source to tt and reports a single loaded event whose
        // ad carries the placement id.
        assertEquals("[loaded]", recorder.events.toString());
        assertEquals("fs1", recorder.ad.getPlaceId());
        assertTrue(manager.isValid("fs1", true));

        manager.show(activity, recorder.ad, recorder);
        // Showing takes the ad out of the cache at once, before any callback has run.
        assertFalse(manager.isValid("fs1", false));
        drain();
        assertEquals("[loaded, show, complete, close]", recorder.events.toString());
        // Showing stores a display time in common settings under ad_last_display_time.
        assertTrue(CommonSettings.getInstance().getLong("ad_last_display_time", 0) > 0);
        // The close preloaded the next ad.
        assertTrue(manager.isValid("fs1", false));

        // A shown ad cannot be shown again.
        manager.show(activity, recorder.ad, recorder);
        // The refusal arrives as onError with code 10006 without any drain, so it is reported
        // during the show call itself.
        assertEquals("error 10006", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void fullScreenVideoRefusals() throws IOException {
        placements("\"fs2\": \"bd:3966102:1\"");
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        Recorder fetch = new Recorder();
        Recorder preload = new Recorder();
        Recorder again = new Recorder();

        manager.fetch("fs2", 1, fetch);
        manager.preload("fs2", 1, preload);
        drain();
        assertEquals("[loaded]", fetch.events.toString());
        // A preload issued while the fetch for the same placement is still running is refused with
        // error 10003.
        assertEquals("[error 10003]", preload.events.toString());

        // A valid ad answers a preload from the cache; none is running meanwhile.
        manager.preload("fs2", 1, preload);
        manager.preload("fs2", 1, again);
        drain();
        assertEquals("[error 10003, preloaded]", preload.events.toString());
        assertEquals("[preloaded]", again.events.toString());

        Recorder empty = new Recorder();
        manager.fetch("", 1, empty);
        manager.preload("unconfigured", 1, empty);
        manager.show(null, null, empty);
        drain();
        // An empty placement id gives 10000, an unconfigured one 10001, and a show with no
        // activity and no ad 10009, all reported in call order to the one recorder.
        assertEquals("[error 10000, error 10001, error 10009]", empty.events.toString());
    }

    private static TTVfObject feedAd(int imageMode, int interactionType, boolean image) {
        Context context = RuntimeEnvironment.getApplication();
        // Builds a stub SDK feed ad with the given SDK image mode and interaction type, and with a
        // 690 by 388 image only when image is true.
        return new TTVfObject(context, "App", imageMode, interactionType, image ? new TTImage(690, 388, "u") : null);
    }

    private static List<String> requestFeed(String posId) {
        final List<String> result = new ArrayList<>();
        FeedAdLoader loader = AdSdkFactory.createFeedLoader();
        // loadAds sets the position, and requestFeedAds then fetches; each delivered ad is
        // recorded as its mapped image mode and interaction type and also kept in loaded for
        // binding.
        loader.loadAds(RuntimeEnvironment.getApplication(), posId, 0);
        loader.requestFeedAds(new FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                result.add("error " + code);
            }

            @Override
            public void onAdsLoaded(List<NativeAdData> ads) {
                for (NativeAdData ad : ads) {
                    result.add(ad.getImageMode() + "/" + ad.getInteractionType());
                    loaded.add(ad);
                }
            }
        });
        drain();
        return result;
    }

    /**
     * Shared by every requestFeed call and cleared at the start of the feed test, so index 0 is
     * the first ad that test received.
     */
    private static final List<NativeAdData> loaded = new ArrayList<>();

    @Test
    public void feedAdsPassTheFiltersAndRecordTheirDownloads() {
        loaded.clear();
        // A section name reads its count from load_ad_opt_section_<name>, 1 by default.
        assertEquals("[0/1]", requestFeed("news_3966110").toString());

        final List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new TextView(RuntimeEnvironment.getApplication()));
        // Binding the first ad to a container with a child view lets the show callback fire on
        // drain and lets the container's click reach onAdClicked; onCreativeClick is not expected.
        loaded.get(0).bindAdView(container, new NativeAdInteractionListener() {
            @Override
            public void onAdClicked(View view, NativeAdData nativeAdData) {
                events.add("clicked");
            }

            @Override
            public void onAdShow(NativeAdData nativeAdData) {
                events.add("shown");
            }

            @Override
            public void onCreativeClick(View view, NativeAdData nativeAdData) {
                events.add("creative");
            }
        });
        drain();
        container.performClick();
        drain();
        assertEquals("[shown, clicked]", events.toString());
        // The click records the ad's app as pending in common settings: one entry named Ad 1 with
        // source tt.
        List<AdAppEntry> apps = new ArrayList<>(CommonSettings.getInstance().getPendingApps());
        assertEquals(1, apps.size());
        assertEquals("Ad 1", apps.get(0).getAppName());
        assertEquals("tt", apps.get(0).getSource());

        // Kept: a large image that downloads, a video (mode 5) without an image. Dropped: an
        // unsupported interaction, an unmapped mode, a large image without its image.
        TTVfNative.nextFeedAds = Arrays.asList(feedAd(3, 4, true), feedAd(3, 2, true), feedAd(9, 3, true),
                feedAd(3, 3, false), feedAd(5, 3, false));
        // Traced through: SDK mode 3 with interaction 4 comes out as 0/1, and mode 5 with
        // interaction 3 as 4/2; the other three ads are filtered out.
        assertEquals("[0/1, 4/2]", requestFeed("news_3966110").toString());
        TTVfNative.nextFeedAds = Arrays.asList(feedAd(2, 5, true));
        // A position with nothing before the underscore ends in error 10001 while a stub ad of
        // mode 2 and interaction 5 is queued.
        assertEquals("[error 10001]", requestFeed("_3966110").toString());
        // A non-numeric id after news_ gives 20001, the same code the empty reward id gave above.
        assertEquals("[error 20001]", requestFeed("news_none").toString());
    }
}
