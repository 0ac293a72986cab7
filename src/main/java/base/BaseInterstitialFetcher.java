/*
 * Base for interstitial fetchers. Subclasses supply initAd to create the ad and reloadAd to load
 * it again, and failures go to failAndTryLoadNext.
 */
package base;

import android.app.Activity;

import config.AdSlotConfig;

/**
 * 插屏广告加载器基类：initAd创建广告，reloadAd再次加载
 */
public abstract class BaseInterstitialFetcher extends AdFetcher {

    public BaseInterstitialFetcher(String adSpaceId, AdSlotConfig adSlotConfig) {
        super(adSpaceId, adSlotConfig);
    }

    public abstract void initAd(Activity activity);

    public abstract void reloadAd(Activity activity);

    /**
     * Returns false when there is no slot config.
     */
    public boolean isLoadImmediately() {
        return adSlotConfig != null && adSlotConfig.loadImmediately;
    }

    /**
     * Like the feed path, this failure leaves finished unset.
     */
    public void onInterstitialFail(int code, String msg) {
        failAndTryLoadNext(code, msg, false);
    }
}
