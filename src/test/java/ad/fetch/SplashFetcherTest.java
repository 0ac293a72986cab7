/*
 * Exercises the three splash fetchers through load(), which sets the Recorder as listener, calls
 * loadAd on a GDTSplashView container and runs the looper at the current time. setUp resets the
 * static TTAdNative.price and NativeUnifiedAD.ecpm, which tests set to fake bid prices, so a price
 * set in one test does not carry into the next. Countdown ticks are driven by idle(millis), which
 * advances the looper clock. The last test checks the win and loss notices each fetcher sends its
 * ad once a bidding round ends.
 */
package ad.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import com.zy.base_module.view.GDTSplashView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import base.AdFetcher;
import config.AdSlotConfig;
import listener.SplashAdListener;
import sa.ViewTags;

@RunWith(RobolectricTestRunner.class)
public class SplashFetcherTest {

    /** Records the splash events a fetcher hands its caller. */
    static class Recorder implements SplashAdListener {
        final List<String> events = new ArrayList<>();

        /**
         * Records getPrice(), so each "loaded N" entry shows the price the fetcher reports: the
         * fake bid when bidding, otherwise the 12.5 base price.
         */
        public void onAdLoaded(AdFetcher fetcher) { events.add("loaded " + fetcher.getPrice()); }
        public void onAdClick() { events.add("click"); }
        public void onAdSkip() { events.add("skip"); }
        public void onAdExpose() { events.add("expose"); }
        public void onAdTick(long millisUntilFinished) { events.add("tick " + millisUntilFinished); }
        public void onAdClose() { events.add("close"); }
        public void onAdFailed(int code, String msg) { events.add(code + " " + msg); }
    }

    private Activity activity;
    private GDTSplashView container;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new GDTSplashView(activity);
        activity.setContentView(container);
        recorder = new Recorder();
        TTAdSdk.init(activity);
        // null and -1 mean no fake bid price; tests that need a bid set these before loading.
        TTAdNative.price = null;
        NativeUnifiedAD.ecpm = -1;
    }

    private static AdSlotConfig slot(String codeId, boolean bidding, boolean fetchOnly) {
        // Starts from the other test class's slot, so ids and the 12.5 base price are the same in
        // both classes.
        AdSlotConfig config = FeedAndInterstitialFetcherTest.slot(codeId);
        config.adnId = "gdt";
        config.primeRit = "rit-1";
        // gdtSplashShowsTicksAndCloses expects this 3000 to reach splashAd.fetchTimeout.
        config.fetchTimeout = 3000;
        config.bidding = bidding;
        config.fetchOnly = fetchOnly;
        return config;
    }

    private <T extends AdFetcher> T load(T fetcher) {
        fetcher.listener = recorder;
        fetcher.loadAd(activity, container);
        // Zero millis runs only the tasks that are due now, so countdown ticks after the first
        // stay queued until a test advances the clock.
        idle(0);
        return fetcher;
    }

    private static void idle(long millis) {
        // Advances the main looper clock by millis and runs every delayed task that becomes due
        // along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void csjRenderSplashLoadsWithSequenceAndBidPrice() {
        TTAdNative.price = 350;
        CsjSplashRenderFetcher fetcher = load(new CsjSplashRenderFetcher("space-1", slot("csj-seq", true, false)));
        // A second load of the same code id also reports the 350 bid; the first fetcher's slot is
        // expected to carry adloadSeq 1.
        load(new CsjSplashRenderFetcher("space-1", slot("csj-seq", true, false)));
        assertEquals(List.of("loaded 350.0", "loaded 350.0"), recorder.events);
        assertEquals("rit-1", fetcher.csjFeedAd.ttFeedAd.adSlot.primeRit);
        assertEquals(1, fetcher.csjFeedAd.ttFeedAd.adSlot.adloadSeq);
        assertEquals(fetcher.csjFeedAd, fetcher.loadedAd);
        assertEquals(350, fetcher.getBidPrice(), 0);
        // bidReady is true once the bid price is known, and getBidPrice returns that same 350.
        assertTrue(fetcher.bidReady);

        recorder.events.clear();
        load(new CsjSplashRenderFetcher("space-1", null));
        load(new CsjSplashRenderFetcher("space-1", slot("", false, false)));
        // A null config gives 202; an empty code id gives TTAdNative.NO_AD with "no ad for code "
        // and nothing after it.
        assertEquals(List.of("202 资源错误", TTAdNative.NO_AD + " no ad for code "), recorder.events);
    }

    @Test
    public void gdtNativeSplashBindsAndFinishesFetchOnce() {
        NativeUnifiedAD.ecpm = 150;
        GdtNativeSplashFetcher fetcher = load(new GdtNativeSplashFetcher("space-1", slot("gdt-native", true, true)));
        assertEquals(List.of("loaded 150.0"), recorder.events);
        assertEquals(fetcher.nativeAd, fetcher.loadedAd);
        assertEquals(150, fetcher.getBidPrice(), 0);
        // With fetchOnly set, the fetch counts as finished as soon as the ad has loaded.
        assertTrue(fetcher.isFinished());

        load(new GdtNativeSplashFetcher("space-1", slot("", false, false)));
        // An empty code id adds AdError.NO_AD after the earlier success, so the list now holds
        // both entries.
        assertEquals(List.of("loaded 150.0", AdError.NO_AD + " no ad for position "), recorder.events);
    }

    @Test
    public void gdtSplashShowsTicksAndCloses() {
        GdtSplashFetcher fetcher = load(new GdtSplashFetcher("space-1", slot("gdt-splash", false, false)));
        assertEquals(3000, fetcher.splashAd.fetchTimeout);
        // Right after load, the ad reports expose and the first tick at 5000 ms left.
        assertEquals(List.of("expose", "tick 5000"), recorder.events);
        idle(10);
        // After 10 ms more the skip view's parent is hidden.
        assertEquals(View.GONE, ((View) fetcher.splashAd.skipView.getParent()).getVisibility());

        fetcher.splashAd.adView.performClick();
        assertTrue(fetcher.splashAd.downloadConfirmed);
        // Advancing 5000 ms gives one tick per 1000 ms (4000, 3000, 2000, 1000) and then close,
        // after the click recorded in between.
        idle(5000);
        assertEquals(List.of("expose", "tick 5000", "click", "tick 4000", "tick 3000", "tick 2000", "tick 1000", "close"), recorder.events);
    }

    @Test
    public void gdtSplashBranches() {
        container.winner = true;
        GdtSplashFetcher skipped = load(new GdtSplashFetcher("space-1", slot("gdt-splash", false, false)));
        // The skip-click tag on mSkipContainer decides the outcome: when it is true, a click on
        // the skip view reports "skip".
        skipped.mSkipContainer = new View(activity);
        skipped.mSkipContainer.setTag(ViewTags.getSkipClickKey(), true);
        skipped.splashAd.skipView.performClick();
        assertEquals("skip", recorder.events.get(recorder.events.size() - 1));
        // With the tag false, onADDismissed reports "close" instead of skip.
        skipped.mSkipContainer.setTag(ViewTags.getSkipClickKey(), false);
        skipped.onADDismissed();
        assertEquals("close", recorder.events.get(recorder.events.size() - 1));

        recorder.events.clear();
        GdtSplashFetcher fetchOnly = load(new GdtSplashFetcher("space-1", slot("gdt-splash", false, true)));
        // A fetch-only fetcher reports onADLoaded as "loaded" at the 12.5 base price rather than
        // showing the ad.
        fetchOnly.onADLoaded(0);
        assertEquals(List.of("loaded 12.5"), recorder.events);
        // With showAppPop set, clicking the rendered ad opens an AlertDialog whose message is
        // "app-info/" plus the code id.
        fetchOnly.showAppPop = true;
        fetchOnly.renderSplash(new ArrayList<>(List.of(fetchOnly)));
        fetchOnly.splashAd.adView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("app-info/gdt-splash", shadowOf(dialog).getMessage().toString());
        // Pressing the negative button leaves downloadConfirmed false, the opposite of the plain
        // click in gdtSplashShowsTicksAndCloses.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(fetchOnly.splashAd.downloadConfirmed);

        recorder.events.clear();
        fetchOnly.onNoAD(new AdError(4011, "timeout"));
        fetchOnly.onNoAD(new AdError(5000, "other"));
        // Each onNoAD reports its code and message; on this fetch-only fetcher, 4011 followed by
        // 5000 leaves failReason "1".
        assertEquals("1", fetchOnly.failReason);
        fetchOnly.onNoAD(null);
        // A null error reports 209 and clears both failReason and failMixcode to null.
        assertNull(fetchOnly.failReason);
        assertNull(fetchOnly.failMixcode);
        GdtSplashFetcher timedOut = load(new GdtSplashFetcher("space-1", slot("", false, false)));
        timedOut.onNoAD(new AdError(4011, "timeout"));
        // On the non-fetch-only timedOut fetcher, 4011 sets failReason to "3"; its load with an
        // empty code id has already added the AdError.NO_AD entry.
        assertEquals("3", timedOut.failReason);
        assertEquals(List.of("4011 timeout", "5000 other", "209 无广告", AdError.NO_AD + " no ad for position ", "4011 timeout"), recorder.events);
    }

    @Test
    public void biddingResultsSendWinAndLossPrices() {
        CsjSplashRenderFetcher csj = load(new CsjSplashRenderFetcher("space-1", slot("csj-bid", true, false)));
        GdtSplashFetcher gdt = load(new GdtSplashFetcher("space-1", slot("gdt-bid", true, true)));
        GdtNativeSplashFetcher gdtNative = load(new GdtNativeSplashFetcher("space-1", slot("gdt-native", true, false)));
        // Sets csj's price to 300 and gdt's to 123.9, so each win and loss notice below can be
        // traced to one of them.
        csj.setBiddingPrice(300);
        gdt.setBiddingPrice(123.9);
        ArrayList<AdFetcher> results = new ArrayList<>(List.of(csj, gdt));

        csj.onBiddingResult(true, results);
        // A win with gdt also in the results sets csj's winPrice to gdt's 123.9 rather than its
        // own price.
        assertEquals(123.9, csj.csjFeedAd.ttFeedAd.winPrice, 0);
        csj.onBiddingResult(true, new ArrayList<>(List.of(csj)));
        // When csj is the only result, its winPrice is its own 300.
        assertEquals(300, csj.csjFeedAd.ttFeedAd.winPrice, 0);
        csj.onBiddingResult(false, results);
        assertTrue(csj.csjFeedAd.ttFeedAd.lost);

        gdtNative.onBiddingResult(true, results);
        // The native ad's win is read as 123, the integer part of gdt's 123.9.
        assertEquals(123, (int) gdtNative.nativeAd.data.winPrice);
        gdtNative.onBiddingResult(false, results);
        assertEquals("1,null", gdtNative.nativeAd.data.lossNotice);
        // A bidding slot that got no ad has no ad to tell of its loss.
        load(new GdtNativeSplashFetcher("space-1", slot("", true, false))).onBiddingResult(false, results);

        gdt.onBiddingResult(true, results);
        assertEquals(123, (int) gdt.splashAd.winPrice);
        gdt.onBiddingResult(false, new ArrayList<>(List.of(gdt)));
        // A loss with only gdt in the results gives the notice "123,1,1".
        assertEquals("123,1,1", gdt.splashAd.lossNotice);
        csj.adSlotConfig.adnId = "csj";
        // Changing csj's adnId from "gdt" to "csj" turns the last field of gdt's loss notice from
        // 1 into 2.
        gdt.onBiddingResult(false, results);
        assertEquals("123,1,2", gdt.splashAd.lossNotice);

        CsjSplashRenderFetcher notBidding = load(new CsjSplashRenderFetcher("space-1", slot("csj-bid", false, false)));
        notBidding.onBiddingResult(true, results);
        // A fetcher loaded without bidding ignores the result, so winPrice stays null.
        assertNull(notBidding.csjFeedAd.ttFeedAd.winPrice);
    }
}
