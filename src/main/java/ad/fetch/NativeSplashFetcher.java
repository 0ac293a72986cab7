/*
 * Requests native ads from the NativeAd SDK and delivers every one of them, each wrapped in a
 * NativeAdItem, to the fetch listener. The constructor passes the configured OAID to OaidReporter.
 * loadAd stores the container, builds the NativeAd with its listener, then marks the request start
 * and sends the request. Loaded results are processed on the main thread, where an empty list, or
 * a container, listener or fetcher that is no longer usable, becomes a feed failure; SDK errors
 * are also recorded with ErrorCodeBanManager.
 */
package ad.fetch;

import android.app.Activity;
import android.view.ViewGroup;

import com.maplehaze.adsdk.nativ.NativeAd;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.torbedor.utils.LOG;
import com.zy.base_module.fetcher.ErrorCodeBanManager;

import java.util.ArrayList;
import java.util.List;

import base.BaseFeedFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import device.OaidReporter;
import item.NativeAdItem;
import listener.AdFetchListener;
import sdk.SdkContext;

/**
 * 枫岚原生广告加载器
 */
public class NativeSplashFetcher extends BaseFeedFetcher {
    public final String sourceTag = "枫岚";

    public NativeSplashFetcher(String adspaceid, AdSlotConfig adSlotConfig) {
        super(adspaceid, adSlotConfig);
        // Set in the constructor, so the OAID is in place before any request this fetcher makes.
        OaidReporter.setOaid(SdkContext.getInstance().getAdConfig().getOaid());
    }

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        LOG.E(sourceTag, "doLoadAd");
        // mContainer is read again in the load callback; if it is null there, a loaded result
        // becomes failure 203.
        this.mContainer = adContainerView;
        NativeAd nativeAd = new NativeAd(activity, SdkContext.getInstance().getMapleHazeAppId(), getCodeId(), -1, -2, 1, new NativeAd.NativeAdListener() {
            public void onAdFailed(int errorCode) {
                if (DebugConfig.isDebug()) {
                    LOG.E(sourceTag, "onAdFailed : " + errorCode);
                }
                // The error is recorded against this space, source and slot only when a slot
                // config exists. The failure itself is reported either way, with the code repeated
                // in the message; for example, code 3 gives a message that begins with 3-.
                if (adSlotConfig != null) {
                    ErrorCodeBanManager.recordError(adSpaceId, sourceId,
                            errorCode, adSlotConfig.slotId, adSlotConfig.getSourceType(), adSlotConfig.getSourceName());
                }
                onFeedFail(errorCode, errorCode + "-枫岚无广告");
            }

            @Override
            public void onADLoaded(List<NativeAdData> list) {
                // Results are handled on the main thread, so the checks below and the listener
                // call run there whatever thread the SDK calls back on.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list == null || list.size() == 0) {
                            if (DebugConfig.isDebug()) {
                                LOG.E(sourceTag, "onADLoaded : " + "000");
                            }
                            onFeedFail(205, "原生模板广告渲染失败");
                            return;
                        }
                        if (DebugConfig.isDebug()) {
                            LOG.E(sourceTag, "onADLoaded :" + "size:" + list.size());
                        }
                        // This is checked after the empty-list case: 205 means nothing came back,
                        // while 203 means ads came back but can no longer be delivered.
                        if (mContainer == null || isDestroyed || listener == null) {
                            onFeedFail(203, "资源缺失");
                            return;
                        }

                        final List adItemList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            NativeAdData nativeAdData = list.get(i);
                            NativeAdItem nativeAdItem = new NativeAdItem(nativeAdData);
                            adItemList.add(nativeAdItem);
                            // updatePrice is called once per ad, always with the same basePrice.
                            updatePrice(basePrice);

                            if (DebugConfig.isDebug()) {
                                String title = "xxx title:" + nativeAdData.getTitle();
                                String desc = "xxx desc:" + nativeAdData.getDesc();
                                String iconUrl = "xxx icon url:" + nativeAdData.getIconUrl();
                                String imgUrl = "xxx img url:" + nativeAdData.getImgUrl();
                                String nativeType = "xxx native type:" + nativeAdData.getNativeType();
                                String directionType = "xxx Direction type:" + nativeAdData.getDirectionType();
                            }
                        }

                        if (listener != null) {
                            ((AdFetchListener) listener).onAdFetched(adItemList);
                        }
                    }
                });
            }

            @Override
            public void onNoAD() {
                if (DebugConfig.isDebug()) {
                    LOG.E(sourceTag, "onNoAD : ");
                }
                onFeedFail(205, "原生模板广告渲染失败");
            }
        });
        // The request start is marked only after the NativeAd and its listener are built, just
        // before the SDK request is sent.
        onRequestStart();
        nativeAd.loadAd();
    }
}
