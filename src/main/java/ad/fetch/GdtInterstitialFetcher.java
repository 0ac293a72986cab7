/*
 * Loads and shows an interstitial with UnifiedInterstitialAD. initAd, not loadAd, creates the ad
 * with a lazily built listener, applies video options, and starts loading only when
 * isLoadImmediately allows it; reloadAd calls loadAD again on the existing instance. The listener
 * shows the ad as soon as it is received, reports exposure, show and click, and on close notifies
 * the close listener before releasing the ad. closeAndDestroy is the release step used on close,
 * on receiving an ad into a finishing activity, and from onDestroy.
 */
package ad.fetch;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.torbedor.utils.LOG;

import base.BaseInterstitialFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import listener.AdCloseListener;

/**
 * 插屏广告
 */
public class GdtInterstitialFetcher extends BaseInterstitialFetcher
{
    public final String logTag           = "【gdt插屏广告】";
    /**
     * Holds the id passed to the constructor; the ad itself is created with getCodeId().
     */
    public       String posId;
    /**
     * Null before initAd and after closeAndDestroy; reloadAd and configureVideo check for that.
     */
    public UnifiedInterstitialAD       unifiedAd;
    public UnifiedInterstitialADListener adListener;

    /**
     * Passed unchanged to the ad's minimum and maximum video duration setters in configureVideo.
     */
    public static final int MIN_VIDEO_DURATION = 0;
    public static final int MAX_VIDEO_DURATION = 60;

    public GdtInterstitialFetcher(String posId, AdSlotConfig adSlotConfig)
    {
        super(posId, adSlotConfig);
        this.posId = posId;
    }

    @Override
    public void initAd(Activity activity)
    {
        // The activity is stored first because onADReceive checks it to decide whether to show or
        // release the ad.
        this.activity = activity;
        try
        {
            unifiedAd = new UnifiedInterstitialAD(
                    activity,
                    getCodeId(),
                    getAdListener()
            );
            configureVideo(activity);
            // When this returns false, the ad is created and configured but no request is sent;
            // reloadAd can send it on the same instance.
            if (isLoadImmediately())
            {
                unifiedAd.loadAD();
            }
        } catch (Exception e)
        {
            if (DebugConfig.isDebug()) {
                LOG.D(logTag + "_NativeUnifiedAD EXC", e.getMessage());
            }
            // Any exception during creation, configuration or the first load ends here as failure
            // 202.
            onInterstitialFail(202, "资源错误");
        }
    }

    @Override
    public void reloadAd(Activity activity)
    {
        if (unifiedAd != null) {
            unifiedAd.loadAD();
        }
    }

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        // 在initAd中处理
    }

    private void configureVideo(Context context)
    {
        // Nothing is configured when the ad was not created or no context was given.
        if (unifiedAd == null || context == null)
        {
            return;
        }
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true) // 是否静音
                .setAutoPlayPolicy(0)  // 自动播放策略
                .setDetailPageMuted(true) // 设置详情页的静音状态
                .build();
        unifiedAd.setVideoOption(option);
        unifiedAd.setMinVideoDuration(MIN_VIDEO_DURATION); // 最小视频时长
        unifiedAd.setMaxVideoDuration(MAX_VIDEO_DURATION); // 最大视频时长
    }

    private UnifiedInterstitialADListener getAdListener()
    {
        // The listener is built once and cached, so repeated calls return the same instance until
        // onDestroy clears it.
        if (adListener == null)
        {
            adListener = new UnifiedInterstitialADListener()
            {
                @Override
                public void onADClicked()
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I(logTag, "onADClicked  ");
                    }
                    reportClick();
                }

                @Override
                public void onADClosed()
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I(logTag, "onADClosed  ");
                    }
                    // The close listener hears about the close before the ad is released.
                    if (listener != null) {
                        ((AdCloseListener) listener).onAdClose();
                    }
                    closeAndDestroy();
                }

                @Override
                public void onADExposure()
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I(logTag, "onADExposure  ");
                    }
                    reportExposure();
                }

                @Override
                public void onADLeftApplication()
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I(logTag, "onADLeftApplication  ");
                    }
                }

                @Override
                public void onADOpened()
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I(logTag, "onADOpened  ");
                    }
                    reportShow();
                    LOG.I(logTag, "mUnifiedInterstitialAD onADOpened " + unifiedAd.toString());
                }

                @Override
                public void onADReceive()
                {
                    LOG.I(logTag, "onADReceive");
                    // If the activity is gone or finishing when the ad arrives, the ad is released
                    // instead of shown; otherwise it is shown straight away, so receiving and
                    // showing happen in one step.
                    if (activity == null || activity.isFinishing())
                    {
                        closeAndDestroy();
                        return;
                    }
                    unifiedAd.show();
                }

                @Override
                public void onNoAD(AdError adError)
                {
                    if (adError != null)
                    {
                        if (DebugConfig.isDebug())
                        {
                            LOG.I(logTag + "_NativeUnifiedAD: onError", adError.getErrorCode() + "===" + adError.getErrorMsg() + " reqId: " + requestId + " curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId());
                        }
                        onInterstitialFail(adError.getErrorCode(), adError.getErrorMsg());
                    } else
                    {
                        if (DebugConfig.isDebug())
                        {
                            LOG.I(logTag + "_NativeUnifiedAD: onError ", "209 === 无广告 reqId: " + requestId + " curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId());
                        }
                        onInterstitialFail(209, "无广告");
                    }
                }

                @Override
                public void onRenderFail()
                {
                }

                @Override
                public void onRenderSuccess()
                {
                }

                @Override
                public void onVideoCached()
                {
                    LOG.I(logTag, "onVideoCached");
                }
            };
        }
        return adListener;
    }

    /**
     * Closes, destroys and clears the field, so any call after the first does nothing.
     */
    private void closeAndDestroy() {
        if (unifiedAd != null) {
            unifiedAd.close();
            unifiedAd.destroy();
            unifiedAd = null;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (DebugConfig.isDebug())
        {
            LOG.I(logTag, "onDestroy 被调用  ");
        }
        if (adListener != null)
        {
            // Clearing the cached listener means a later initAd builds a fresh one through
            // getAdListener.
            adListener = null;
        }
        closeAndDestroy();
    }

}
