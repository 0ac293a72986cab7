/*
 * Drives the banner, interstitial and native fetchers under Robolectric and checks what each one
 * hands its listener, which a shared Recorder writes down as strings. Each test builds its fetcher
 * through a helper that takes its config from slot() and sets the Recorder as listener. Because
 * slot() fixes the base price at 12.5, the price assertions can compare against that number. Loads
 * post their results to the main looper, so tests call idle() before asserting. Each expected
 * event list follows the order in which the test made its calls.
 */
package ad.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maplehaze.adsdk.nativ.NativeAd;
import com.zy.base_module.fetcher.ErrorCodeBanManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import config.AdSlotConfig;
import device.OaidReporter;
import item.GdtBannerAd;
import item.NativeAdItem;
import listener.AdCloseListener;
import listener.AdFetchListener;
import sdk.SdkContext;

@RunWith(RobolectricTestRunner.class)
public class FeedAndInterstitialFetcherTest {

    /** Records what a fetcher hands its caller. */
    static class Recorder implements AdFetchListener, AdCloseListener {
        /**
         * Each entry is "fetched N", "close" or "code message", so a whole run can be checked with
         * one list comparison.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Kept as a raw List because fetchers hand back different item types; tests cast entries
         * to GdtBannerAd or NativeAdItem.
         */
        List ads;

        public void onAdFetched(List adList) { ads = adList; events.add("fetched " + adList.size()); }
        public void onAdClose() { events.add("close"); }
        public void onAdFailed(int code, String msg) { events.add(code + " " + msg); }
    }

    private Activity activity;
    private ViewGroup container;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        recorder = new Recorder();
        // Runs before every test, so each test starts from these three ids even though
        // mapleHazeFailures re-inits with an empty second id.
        SdkContext.init("gdt-app", "mh-app", "oaid-1");
    }

    static AdSlotConfig slot(String codeId) {
        AdSlotConfig config = new AdSlotConfig();
        config.slotId = "slot-1";
        config.sourceId = "source-1";
        config.codeId = codeId;
        // 12.5 is the price the banner and native tests expect back in fetcher.price, and the
        // splash tests expect in their "loaded 12.5" entry.
        config.basePrice = 12.5;
        return config;
    }

    private static void idle() {
        // Runs every task already queued on the main looper without advancing its clock; posted
        // fetch results reach the Recorder only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GdtBannerFetcher banner(String codeId) {
        GdtBannerFetcher fetcher = new GdtBannerFetcher("space-1", slot(codeId));
        fetcher.listener = recorder;
        return fetcher;
    }

    @Test
    public void bannerIsFetchedAtBasePrice() {
        GdtBannerFetcher fetcher = banner("pos-1");
        fetcher.loadAd(activity, container);
        idle();
        assertEquals(List.of("fetched 1"), recorder.events);
        assertEquals("pos-1", ((GdtBannerAd) recorder.ads.get(0)).posId);
        // The reported price equals the slot's basePrice because no bid takes part in this load.
        assertEquals(12.5, fetcher.price, 0);
        // A start above 0 shows the load stamped its start time, and end >= start shows the result
        // stamped its end no earlier.
        assertTrue(fetcher.requestEndTime >= fetcher.requestStartTime && fetcher.requestStartTime > 0);
    }

    @Test
    public void bannerFailures() {
        banner("").loadAd(activity, container);
        banner("pos-1").loadAd(activity, null);
        GdtBannerFetcher destroyed = banner("pos-1");
        destroyed.loadAd(activity, container);
        destroyed.onDestroy();
        banner("pos-1").loadAd(null, container);
        idle();
        // The entries pair with the four loads in call order: an empty code id gives 202, a null
        // container gives 100, onDestroy right after loadAd gives 205, and a null activity also
        // gives 205.
        assertEquals(List.of("202 资源错误", "100 no ad for position ", "205 原生模板广告渲染失败", "205 原生模板广告渲染失败"), recorder.events);
    }

    private GdtInterstitialFetcher interstitial(String codeId, boolean loadImmediately) {
        AdSlotConfig config = slot(codeId);
        // With true, initAd shows the ad once it is loaded; with false, nothing shows until
        // reloadAd, as interstitialBranches checks.
        config.loadImmediately = loadImmediately;
        GdtInterstitialFetcher fetcher = new GdtInterstitialFetcher("space-1", config);
        fetcher.listener = recorder;
        return fetcher;
    }

    @Test
    public void interstitialIsShownReportedAndClosed() {
        // Clears earlier log lines so the ssp_report check below sees only this test's reports.
        ShadowLog.clear();
        GdtInterstitialFetcher fetcher = interstitial("pos-2", true);
        fetcher.initAd(activity);
        // Checked before idle(), so initAd sets the 60 video-duration cap synchronously.
        assertEquals(60, fetcher.unifiedAd.maxVideoDuration);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) layout.getChildAt(0);
        // Of the two clicks on the dialog's content children, only the close reaches the Recorder;
        // the click shows up solely in the ssp_report log checked below.
        content.getChildAt(0).performClick();
        content.getChildAt(1).performClick();
        assertEquals(List.of("close"), recorder.events);
        assertNull(fetcher.unifiedAd);
        String reports = ShadowLog.getLogsForTag("ssp_report").toString();
        assertTrue(reports.contains("event=show") && reports.contains("event=expose") && reports.contains("event=click"));
    }

    @Test
    public void interstitialBranches() {
        GdtInterstitialFetcher later = interstitial("pos-2", false);
        later.initAd(activity);
        idle();
        // With loadImmediately false, initAd plus idle loads the ad but shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        later.reloadAd(activity);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onDestroy both clears unifiedAd and dismisses the dialog that reloadAd showed.
        later.onDestroy();
        assertNull(later.unifiedAd);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        GdtInterstitialFetcher finishing = interstitial("pos-2", true);
        finishing.initAd(activity);
        // The activity finishes before the queued load runs, so the load ends with unifiedAd null
        // and with no event for the Recorder.
        activity.finish();
        idle();
        assertNull(finishing.unifiedAd);

        interstitial("", true).initAd(activity);
        idle();
        GdtInterstitialFetcher silent = interstitial("pos-2", false);
        silent.initAd(activity);
        // Calling the ad listener directly with a null error yields code 209; the empty code id
        // before it yields the 100 entry.
        silent.adListener.onNoAD(null);
        assertEquals(List.of("100 no ad for position ", "209 无广告"), recorder.events);
    }

    private NativeSplashFetcher nativeFetcher(String codeId) {
        NativeSplashFetcher fetcher = new NativeSplashFetcher("space-1", slot(codeId));
        fetcher.listener = recorder;
        return fetcher;
    }

    @Test
    public void mapleHazeAdsAreWrappedOnMainThread() {
        // Clearing the oaid first shows that constructing the fetcher restores it from the
        // "oaid-1" given to SdkContext.init.
        OaidReporter.setOaid(null);
        NativeSplashFetcher fetcher = nativeFetcher("mh-pos");
        assertEquals("oaid-1", OaidReporter.oaid);
        fetcher.loadAd(activity, container);
        idle();
        assertEquals(List.of("fetched 1"), recorder.events);
        // The title is built from the code id, here "mh-pos ad 1", which shows that the wrapped
        // item holds the data this load returned.
        assertEquals("mh-pos ad 1", ((NativeAdItem) recorder.ads.get(0)).nativeAdData.getTitle());
        assertEquals(12.5, fetcher.price, 0);
    }

    @Test
    public void mapleHazeFailures() {
        nativeFetcher("").loadAd(activity, container);
        NativeSplashFetcher destroyed = nativeFetcher("mh-pos");
        // onDestroy before loadAd makes the load report 203, while the empty code id above reports
        // 205.
        destroyed.onDestroy();
        destroyed.loadAd(activity, container);
        idle();
        SdkContext.init("gdt-app", "", "oaid-1");
        // Clears the static ban map so the check below sees only the code recorded by this load.
        ErrorCodeBanManager.errors.clear();
        nativeFetcher("mh-pos").loadAd(activity, container);
        idle();
        assertEquals(List.of("205 原生模板广告渲染失败", "203 资源缺失", NativeAd.ERROR_NO_APP_ID + " " + NativeAd.ERROR_NO_APP_ID + "-枫岚无广告"), recorder.events);
        // The failed code is stored under the key spaceId + "_" + sourceId, here
        // "space-1_source-1".
        assertEquals(List.of(NativeAd.ERROR_NO_APP_ID), ErrorCodeBanManager.errors.get("space-1_source-1"));
    }
}
