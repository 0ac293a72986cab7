/*
 * Creates the SDK banner view with a listener and starts loading it inside the constructor.
 * Results arrive later through BannerAdListener. A received ad passes on this wrapper, and a
 * failure passes on the SDK's AdError.
 */
package item;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 广点通Banner广告：创建时即通过SDK的Banner视图加载
 */
public class GdtBannerAd {
    public String appId;
    public String posId;
    public UnifiedBannerView bannerView;

    public GdtBannerAd(Activity activity, String appId, String posId, final BannerAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        bannerView = new UnifiedBannerView(activity, appId, posId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // Hands over the wrapper rather than the view, so the caller reaches bannerView
                // through it.
                listener.onADLoaded(GdtBannerAd.this);
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onNoAD(adError);
            }
        });
        // The bannerView field is already assigned when loading starts, so it is set by the time
        // any callback runs.
        bannerView.loadAD();
    }

    public interface BannerAdListener {
        void onADLoaded(GdtBannerAd gdtBannerAd);

        void onNoAD(AdError adError);
    }
}
