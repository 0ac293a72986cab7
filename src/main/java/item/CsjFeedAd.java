/*
 * Wraps one feed ad object from the SDK and passes auction results to it: a win with a price, or a
 * loss with a reason string.
 */
package item;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 穿山甲信息流广告条目，竞价结果通知给SDK
 */
public class CsjFeedAd {
    public TTFeedAd ttFeedAd;

    public CsjFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public void sendWinNotice(double price) {
        ttFeedAd.win(price);
    }

    public void sendLossNotice(String reason) {
        ttFeedAd.loss(reason);
    }
}
