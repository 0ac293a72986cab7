/*
 * onAdLoaded receives the fetcher itself, so the caller can read its price or its loaded ad.
 */
package listener;

import base.AdFetcher;

/**
 * 开屏广告回调：加载完成、点击、跳过、曝光、倒计时，关闭与失败见父接口
 */
public interface SplashAdListener extends AdCloseListener {
    void onAdLoaded(AdFetcher fetcher);

    void onAdClick();

    void onAdSkip();

    void onAdExpose();

    void onAdTick(long millisUntilFinished);
}
