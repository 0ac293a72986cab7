package base;

import config.AdSlotConfig;
import item.CsjFeedAd;
import za.GdtNativeAdData;

/**
 * 自渲染开屏广告加载器基类：拉取到的广告交给调用方渲染
 */
public abstract class BaseAdFetcher extends AdFetcher {
    /** 拉取到的广告 */
    public Object loadedAd;

    public BaseAdFetcher(String adSpaceId, AdSlotConfig adSlotConfig) {
        super(adSpaceId, adSlotConfig);
    }

    public void handleAdLoaded(CsjFeedAd ad) {
        loadedAd = ad;
        finishFetch();
    }

    public void bindNativeAd(GdtNativeAdData ad) {
        loadedAd = ad;
        finishFetch();
    }
}
