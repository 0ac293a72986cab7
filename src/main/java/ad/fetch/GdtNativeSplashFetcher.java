/*
 * Requests one native ad item and wraps the first returned item in GdtNativeAdData, which is bound
 * to the fetcher and kept in nativeAd. In bidding mode the item's eCPM becomes the bidding price.
 * In fetch-only mode a load result is reported and the fetch is finished. A no-ad callback goes to
 * onSplashFail. Later, onBiddingResult passes either a win price or a loss notice to the bound
 * item.
 */
package ad.fetch;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.torbedor.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import base.AdFetcher;
import base.BaseAdFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import za.GdtNativeAdData;

/**
 * 自渲染广告
 */
public class GdtNativeSplashFetcher extends BaseAdFetcher {

    public static final String TAG = "splash GDT4460SplashRenderFetcher";

    /**
     * Stays null until onADLoaded receives a non-empty list, which is why onBiddingResult checks
     * it before notifying.
     */
    public GdtNativeAdData nativeAd;

    public GdtNativeSplashFetcher(String posId, AdSlotConfig slotConfig) {
        super(posId, slotConfig);
    }

    @Override
    public void doLoadAd(final Activity act, ViewGroup container) {
        try {

            this.activity = act;
            NativeUnifiedAD mAdManager = new NativeUnifiedAD(act, getCodeId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null or empty list is only logged, so neither finishFetch nor onSplashFail
                    // runs on this path.
                    if (list != null && !list.isEmpty()) {
                        NativeUnifiedADData data = list.get(0);
                        nativeAd = new GdtNativeAdData(data);
                        bindNativeAd(nativeAd);

                        try {
                            if (isBidding() && data != null) {
                                // The eCPM is turned into a string and parsed, so 350 becomes
                                // "350" and then 350.0. A parse failure is caught below and leaves
                                // the bidding price unset.
                                setBiddingPrice(Double.parseDouble("" + data.getECPM()));
                                if (DebugConfig.isDebug()) {
                                    LOG.I("ssp_splash_bid", "广点通 bidding价格: " + Double.parseDouble("" + data.getECPM()));
                                }
                            }
                        } catch (Throwable e) {
                            if (DebugConfig.isDebug()) {
                                LOG.I("ssp_splash_bid", "广点通 bidding价格 异常: " + e.getMessage());
                            }
                        }

                        // The load result is reported only in fetch-only mode, as codes "2" and
                        // "0" with the elapsed time.
                        if (isFetchOnly()) {
                            reportResult("2", "0", getElapsedTime());
                            finishFetch();
                        }
                    } else {
                        if (DebugConfig.isDebug()) {
                            LOG.I(TAG + "_NativeUnifiedAD: FeedAdLoaded", "curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId() + " ad is null!  reqId: " + requestId);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (DebugConfig.isDebug()) {
                        LOG.D(TAG, "onNoAD:" + adError.getErrorMsg());
                    }
                    onSplashFail(adError.getErrorCode(), adError.getErrorMsg());
                }
            });

            mAdManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);

            if (DebugConfig.isDebug()) {
                LOG.D(TAG, "开始请求");
            }
            // Asks for a single item, which matches onADLoaded reading only index 0.
            mAdManager.loadData(1);
        } catch (Throwable exception) {
            if (DebugConfig.isDebug()) {
                LOG.D(TAG + "_NativeUnifiedAD EXC", exception.getMessage());
            }
        }
    }

    @Override
    public void onBiddingResult(boolean isWin, ArrayList<AdFetcher> fetchers) {
        if (!isBidding()) {
            return;
        }
        if (isWin) {
            // bidding价格取第二家的价格，如果只有一家返回，取第一家的价格
            AdFetcher winnerFetcher = fetchers.size() > 1 ? fetchers.get(1) : fetchers.get(0);
            if (DebugConfig.isDebug()) {
                LOG.E("ssp_splash_bid", "[广点通]调用： " + slotId + " onBiddingResult isWin: true, price: " + winnerFetcher.getPrice());
            }
            // The win price, like the loss notice, reaches the ad only if an item was bound.
            if (nativeAd != null) {
                nativeAd.setWinPrice(winnerFetcher.getPrice());
            }
        } else {
            if (DebugConfig.isDebug()) {
                LOG.E("ssp_splash_bid", "[广点通]调用： " + slotId + " onBiddingResult isWin: false");
            }
            if (nativeAd != null) {
                // The loss notice is sent with a null argument.
                nativeAd.notifyLoss(null);
            }
        }
    }
}
