/*
 * Loads a banner through GdtBannerAd and delivers it to the fetch listener as a one-item list.
 * loadAd marks the request start, and the ad's callbacks end the request. On a load, the ad is
 * passed on only after checking that the container, listener and fetcher are still usable; a
 * missing ad, or any exception during setup, becomes a feed failure. Bidding is turned off for
 * this source, and failAndTryLoadNext only adds debug logging before deferring to the base class.
 */
package ad.fetch;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.torbedor.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import base.BaseFeedFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import item.GdtBannerAd;
import listener.AdFetchListener;
import sdk.SdkContext;

/**
 * 广点通【渲染】【Banner广告】加载器
 */
public class GdtBannerFetcher extends BaseFeedFetcher {
    public final String logTag = "ssp_GDTBannerFetcher";

    public GdtBannerFetcher(String posId, AdSlotConfig adSlotConfig) {
        super(posId, adSlotConfig);
    }

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        try {
            onRequestStart();
            // Constructing GdtBannerAd starts the request; any Throwable from it is caught below
            // and reported as failure 202.
            new GdtBannerAd(activity, SdkContext.getInstance().getGdtAppId(),
                    getCodeId(), new GdtBannerAd.BannerAdListener() {

                @Override
                public void onADLoaded(GdtBannerAd gdtBannerAd) {
                    if (DebugConfig.isDebug()) {
                        LOG.I(logTag, "请求成功");
                    }
                    // onRequestEnd runs before the validity checks, so the request is closed even
                    // when the result is then rejected.
                    onRequestEnd();

                    // A result that arrives after the container, listener or fetcher is gone is
                    // reported as failure 205 instead of being delivered.
                    if (adContainerView == null || listener == null || isDestroyed) {
                        onFeedFail(205, "原生模板广告渲染失败");
                        return;
                    }
                    List adItemList = new ArrayList<>();
                    adItemList.add(gdtBannerAd);
                    // The price is set to basePrice before the listener receives the list.
                    updatePrice(basePrice);
                    ((AdFetchListener) listener).onAdFetched(adItemList);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null AdError is mapped to failure 209; otherwise the SDK's own code and
                    // message are forwarded.
                    if (adError != null) {
                        if (DebugConfig.isDebug()) {
                            LOG.I(logTag + "_NativeUnifiedAD: onError",
                                  adError.getErrorCode() + "===" + adError.getErrorMsg() + " reqId: " + requestId
                                          + " curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId());
                        }
                        onFeedFail(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        if (DebugConfig.isDebug()) {
                            LOG.I(logTag + "_NativeUnifiedAD: onError ", "209 === 无广告 reqId: " + requestId
                                  + " curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId());
                        }
                        onFeedFail(209, "无广告");
                    }
                }
            });
        } catch (Throwable throwable) {
            if (DebugConfig.isDebug()) {
                LOG.E(logTag, throwable.getMessage());
            }
            onFeedFail(202, "资源错误");
        }
    }

    @Override
    public boolean supportsBidding() {
        return false;
    }

    @Override
    public void failAndTryLoadNext(int code, String msg, boolean isTimeoutTask) {
        if (DebugConfig.isDebug()) {
            LOG.D(logTag, "failAndTryLoadNext: code: " + code +
                  ", message: " + msg +
                  ", asSourceId: " + getCodeId() +
                  ", onFailEvent: " + isTimeoutTask);
        }
        super.failAndTryLoadNext(code, msg, isTimeoutTask);
    }
}
