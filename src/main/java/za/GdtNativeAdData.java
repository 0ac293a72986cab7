package za;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 广点通自渲染广告数据，竞价结果通知给SDK
 */
public class GdtNativeAdData {
    /**
     * Wraps the SDK's native ad data so that auction results can be sent to it.
     */
    public NativeUnifiedADData data;

    public GdtNativeAdData(NativeUnifiedADData data) {
        this.data = data;
    }

    public void setWinPrice(double price) {
        // The cast drops any fraction: 12.9 is sent as 12.
        data.sendWinNotification((int) price);
    }

    public void notifyLoss(String winnerAdnId) {
        // Sends a fixed reason code of 1 together with the winner's adn id.
        data.sendLossNotification(1, winnerAdnId);
    }
}
