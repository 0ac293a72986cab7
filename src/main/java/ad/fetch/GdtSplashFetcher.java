/*
 * Drives one SplashAD request and acts as its listener. In fetch-only mode the ad is fetched
 * without being shown, so it can take part in bidding, and renderSplash later shows it in
 * mContainer. Otherwise the SDK fetches the ad and shows it straight into the container. The SDK
 * callbacks report events through AdEventReporter and forward to the base-class handlers for
 * click, close or skip, exposure, tick and failure. onADLoaded records the eCPM, installs a
 * download-confirm listener and may finish the fetch. onBiddingResult sends the SDK its win or
 * loss notification.
 */
package ad.fetch;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.torbedor.utils.LOG;
import com.zy.base_module.view.GDTSplashView;

import java.util.ArrayList;

import ea.DownloadConfirmDialog;
import fa.AdEventReporter;
import base.AdFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import sa.SkipViewFinder;
import sa.ViewTags;

public class GdtSplashFetcher extends AdFetcher implements SplashADListener {
    /**
     * Set by doLoadAd. onADLoaded, renderSplash and onBiddingResult skip their work while it is
     * null.
     */
    public SplashAD splashAd;

    public GdtSplashFetcher(String adSpaceId, AdSlotConfig slotConfig) {
        super(adSpaceId, slotConfig);
    }

    @Override
    public void doLoadAd(Activity activity, ViewGroup container) {
        if (DebugConfig.isDebug()) {
            LOG.D("ssp_splash_load", "广告源 ： 广点通  开始请求广告 doLoadAd " + AdConstants.SOURCE_NAME);
        }
        // The fetch timeout is narrowed to int for the SDK constructor.
        splashAd = new SplashAD(activity, getCodeId(), this, (int) getFetchTimeout());
        if (isFetchOnly()) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    @Override
    public void renderSplash(ArrayList<AdFetcher> fetchers) {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", " [广点通]调用 renderSplash " + requestId);
        }
        // Fetch-only ads report "2","1" when rendered, and "2","0" earlier in onADLoaded.
        if (isFetchOnly()) {
            reportResult("2", "1", getElapsedTime());
        }
        if (splashAd != null && mContainer != null) {
            splashAd.showAd(mContainer);
        }
    }

    @Override
    public void onADClicked() {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", " [广点通]调用 onADClicked " + requestId);
        }
        AdEventReporter.reportEvent(-1, "资源点击", adSpaceId, slotId, sourceId, requestId, "click");
        AdEventReporter.reportSource(getAccountId(), requestId, getSlotPosition(), "gdt", adType, getSourceType());
        super.handleClick(null, "");
    }

    @Override
    public void onADDismissed() {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", "[广点通]调用 onADDismissed " + requestId);
        }
        // Stays false unless every check below passes, so any other dismissal is handled as a
        // close.
        boolean isSkipClick = false;
        // 仅在非串行且本实例胜出时，根据跳过按钮上的标记判断是否为跳过
        if (!isSerialBusiness() && mContainer instanceof GDTSplashView && ((GDTSplashView) mContainer).isWinner()) {
            if (mSkipContainer != null && mSkipContainer.getTag(ViewTags.getSkipClickKey()) != null) {
                // The tag found on the skip container is cast to Boolean and decides between skip
                // and close.
                isSkipClick = (Boolean) mSkipContainer.getTag(ViewTags.getSkipClickKey());
            }
        }

        if (DebugConfig.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append(" gdt isSerialBusiness: ").append(isSerialBusiness())
                    .append("\r\n,mContainer is GTDSplashView: ").append(mContainer instanceof GDTSplashView)
                    .append("\r\n,this fetcher is winner: ").append(mContainer instanceof GDTSplashView && ((GDTSplashView) mContainer).isWinner())
                    .append("\r\n, isSkipClick ").append(isSkipClick)
                    .append("\r\n, mSkipContainer != null ").append(mSkipContainer != null)
                    .append("\r\n, mSkipContainer.getTag(R.id.id_zy_union_skip_click) != null ")
                    .append(mSkipContainer != null && mSkipContainer.getTag(ViewTags.getSkipClickKey()) != null);
            LOG.E("ssp_splash_bid", builder.toString());
        }
        // The close event is always reported. A skip additionally reports a skip event and calls
        // handleSkip instead of handleClose.
        AdEventReporter.reportEvent(-1, "资源关闭", adSpaceId, slotId, sourceId, requestId, "close");
        if (isSkipClick) {
            AdEventReporter.reportEvent(-1, "资源跳过", adSpaceId, slotId, sourceId, requestId, "skip");
            super.handleSkip();
        } else {
            super.handleClose();
        }
    }

    @Override
    public void onADExposure() {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", " [广点通]调用 onADExposure " + requestId);
        }
        AdEventReporter.reportEvent(-1, "资源曝光", adSpaceId, slotId, sourceId, requestId, "expose");
        handleExpose();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", " [广点通]调用 onADLoaded " + requestId);
        }
        AdEventReporter.reportEvent(-1, "资源加载", adSpaceId, slotId, sourceId, requestId, "load");
        // The load event is reported even when splashAd is null.
        if (splashAd == null) {
            return;
        }
        if (isBidding()) {
            int price = splashAd.getECPM();
            LOG.I("ssp_splash_bid", "[广点通]bidding价格: " + price);
            // Only a positive eCPM is recorded, so 0 leaves the bidding price as it was.
            if (price > 0) {
                setBiddingPrice(price);
            }
        }

        splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                if (DebugConfig.isDebug()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n").append("============= 开屏 广点通下载类广告 ===============")
                            .append("\n")
                            .append("scenes" + " : " + scenes).append("\n")
                            .append("infoUrl" + " : " + infoUrl).append("\n")
                            .append("isShowAppPop" + " : " + showAppPop).append("\n")
                            .append("============================================");
                    Log.e("ssp_splash_bid", sb.toString());
                }

                // The dialog is shown only if showAppPop is set, the fetcher is not destroyed and
                // an activity is stored. Otherwise the download is confirmed at once with no
                // prompt.
                if (showAppPop && !isDestroyed && GdtSplashFetcher.this.activity != null) {
                    // The dialog receives both the SDK's activity and the fetcher's stored
                    // activity, and relays confirm or cancel to the SDK callback when one is
                    // present.
                    new DownloadConfirmDialog(activity, GdtSplashFetcher.this.activity, infoUrl, new DownloadConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            if (callBack != null) callBack.onConfirm();
                        }

                        @Override
                        public void onCancel() {
                            if (callBack != null) callBack.onCancel();
                        }
                    }).show();
                } else {
                    callBack.onConfirm();
                }
            }
        });

        // The ad is marked loaded first. If the fetch has already finished, the result is neither
        // reported nor finished a second time.
        if (isFetchOnly()) {
            markLoaded();
            if (isFinished()) {
                return;
            }
            reportResult("2", "0", getElapsedTime());
            super.finishFetch();
        }
    }

    @Override
    public void onADPresent() {
        if (DebugConfig.isDebug()) {
            LOG.D("ssp_splash_load", "广告源 ： 广点通  调用 onAdShow() " + AdConstants.SOURCE_NAME);
        }
        AdEventReporter.reportEvent(-1, "资源填充", adSpaceId, slotId, sourceId, requestId, "fill");
        // Starts watching the layout so the skip view's parent can be hidden once it appears.
        hideSkipView();
        // Exposure timing is reported here only for ads that were fetched and shown in one step.
        if (!isFetchOnly()) {
            reportExposure(getElapsedTime());
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_splash_bid", " [广点通]调用 onADTick " + requestId);
        }
        super.onTick(millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (DebugConfig.isDebug()) {
            LOG.D("ssp_splash_load", "广告源 ： 广点通  调用 onNoAD " + AdConstants.SOURCE_NAME);
        }
        // With a null adError these defaults apply: code 209, a default message, a null reason and
        // a null mixcode. With an error, code 4011 maps to reason "3", any other code maps to "1",
        // and mixcode stays "2".
        String mixcode = "2";
        int code = 209;
        String msg = "无广告";
        String reason = null;
        if (adError != null) {
            code = adError.getErrorCode();
            msg = adError.getErrorMsg();
            reason = adError.getErrorCode() == 4011 ? "3" : "1";
        } else {
            mixcode = null;
        }

        AdEventReporter.reportEvent(code, msg, adSpaceId, slotId, sourceId, requestId, "noAd");
        failWithError(code, msg, reason, mixcode);
    }

    /**
     * Registers a global-layout listener on mContainer that searches for the skip view on every
     * layout pass. When the view is found with a parent, the listener is removed and the parent is
     * set to GONE. Until then it keeps running on each pass, and any throw is swallowed.
     */
    public void hideSkipView() {
        if (mContainer != null) {
            try {
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            View view = SkipViewFinder.findView(mContainer);
                            if (view != null && view.getParent() != null) {
                                //noinspection deprecation
                                mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((View) view.getParent()).setVisibility(View.GONE);
                            }
                        } catch (Throwable e) {
                            // No crash
                        }
                    }
                };
                mContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            } catch (Throwable e) {
                //Do nothing
            }
        }
    }

    @Override
    public void onBiddingResult(boolean isWin, ArrayList<AdFetcher> fetchers) {
        // Notifications are sent only for a loaded ad in bidding mode.
        if (splashAd == null || !isBidding()) {
            return;
        }

        // The bid price is truncated, so 123.9 is sent as 123.
        int price = (int) getBidPrice();
        if (isWin) {
            if (DebugConfig.isDebug()) {
                LOG.E("ssp_splash_bid", " [广点通]onBiddingResult isWin: true, price: " + price);
            }
            splashAd.sendWinNotification(price);
        } else {
            int winnerAdnId;
            // If the first fetcher has this fetcher's adn id, the winner id is 1, otherwise 2. It
            // is sent as a string together with reason code 1.
            if (fetchers.get(0).getAdnId().equals(getAdnId())) {
                winnerAdnId = 1;
            } else {
                winnerAdnId = 2;
            }
            if (DebugConfig.isDebug()) {
                LOG.E("ssp_splash_bid", " [广点通]onBiddingResult isWin: false, reason: " + 1 + ", adnId: " + winnerAdnId);
            }
            splashAd.sendLossNotification(price, 1, winnerAdnId +"");
        }
    }
}
