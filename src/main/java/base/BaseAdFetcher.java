/*
 * Base for self-rendered splash fetchers. The ad object a source returns, either a feed ad or
 * native ad data, goes into loadedAd. The fetch then ends on the main thread so the caller can
 * render that ad.
 */
package base;

import android.os.Handler;
import android.os.Looper;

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

    /** 广告源回调执行完（竞价价格已设置）后再结束拉取 */
    private void postFinishFetch() {
        // Always posts, even from the main thread, so finishFetch runs only after the current
        // callback has returned. If both load paths fire, finishFetch's once-only guard still
        // applies.
        new Handler(Looper.getMainLooper()).post(this::finishFetch);
    }

    public void handleAdLoaded(CsjFeedAd ad) {
        loadedAd = ad;
        postFinishFetch();
    }

    public void bindNativeAd(GdtNativeAdData ad) {
        loadedAd = ad;
        postFinishFetch();
    }
}
