/*
 * Requests a feed ad through TTAdSdk and hands the first returned item, wrapped as a CsjFeedAd, to
 * the base fetcher as a splash result. loadAd builds an AdSlot from the code id, a per-code load
 * sequence and primeRit, and every failure path ends in onSplashFail with a code and message. When
 * bidding is active, the ad's media extra price becomes the bid price, and the bid is then
 * reported and announced ready. onBiddingResult later sends a win or loss notice through the
 * stored csjFeedAd, so it has an effect only after a successful load.
 */
package ad.fetch;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.torbedor.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import base.AdFetcher;
import base.BaseAdFetcher;
import config.AdSlotConfig;
import app.common.DebugConfig;
import item.CsjFeedAd;
import util.AdSeqGenerator;

/**
 * 穿山甲【渲染】【开屏广告】加载器
 */
public class CsjSplashRenderFetcher extends BaseAdFetcher
{
    /**
     * Set only in onFeedAdLoad and null until an ad has loaded, which is why onBiddingResult
     * checks it before sending any notice.
     */
    public CsjFeedAd csjFeedAd;
    public final String logTag = "splash CSJ4815SplashRenderFetcher";

    public CsjSplashRenderFetcher(String adspaceid, AdSlotConfig adSlotConfig)
    {
        super(adspaceid, adSlotConfig);
    }

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView)
    {
        super.loadAd(activity, adContainerView);

        TTAdManager ttAdManager = null;
        // Any Throwable raised while obtaining the manager leaves ttAdManager null instead of
        // propagating, and the check below turns that into failure 202.
        try
        {
            ttAdManager = TTAdSdk.getAdManager();
        } catch (Throwable e)
        {
            if (DebugConfig.isDebug())
            {
                LOG.D("splash CSJ4815SplashRenderFetcherlog", e.getMessage());
            }
        }
        // Both the manager and the slot config are required; if either is missing, the load ends
        // with code 202 and no SDK request is made.
        if (ttAdManager == null || adSlotConfig == null)
        {
            onSplashFail(202, "资源错误");
            return;
        }

        // The sequence number comes from AdSeqGenerator keyed by the code id and is sent with the
        // slot together with primeRit.
        int adSeq = AdSeqGenerator.getAdloadSeq(getCodeId());
        if (DebugConfig.isDebug())
        {
            LOG.I(logTag, "穿山甲透传字段：CodeId = " + getCodeId() + ", AdloadSeq=" + adSeq + "，PrimeRit = " + primeRit);
        }

        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getCodeId()).
                setAdloadSeq(adSeq).
                setPrimeRit(primeRit).
                build();

        if (DebugConfig.isDebug())
        {
            LOG.D(logTag, "开始请求");
        }

        // The listener's callbacks complete this load: onError forwards the SDK's own code and
        // message, while onFeedAdLoad handles both success and an empty result.
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener()
        {
            @Override
            public void onError(final int code, final String message)
            {
                if (DebugConfig.isDebug())
                {
                    LOG.E(logTag + " TTFeedAds: onError ", "curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId() + code + " === " + message + " reqId " + requestId);
                }
                onSplashFail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads)
            {
                // A null or empty list is reported as failure 205, which guarantees that element 0
                // exists further down.
                if (ads == null || ads.isEmpty())
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.E(logTag + "TTFeedAds: FeedAdLoaded", " ad is null!  reqId " + requestId);
                    }
                    onSplashFail(205, "原生模板广告渲染失败");
                    return;
                }

                // When debug logging is on, each returned ad is dumped with its interaction type,
                // image mode, text and image sizes as width/height; this only logs and does not
                // change the result.
                if (DebugConfig.isDebug())
                {
                    LOG.D(logTag, "请求成功");
                    StringBuilder sb = new StringBuilder();
                    sb.append("\nreqId: ");
                    sb.append(requestId);
                    for (TTFeedAd ad : ads)
                    {
                        sb.append("\nInteractionType: ");
                        sb.append(ad.getInteractionType());
                        sb.append("; \n");
                        sb.append("ImageMode: ");
                        sb.append(ad.getImageMode());
                        sb.append("; \n");
                        sb.append(ad.getDescription());
                        sb.append("; \n");
                        sb.append(ad.getTitle());
                        sb.append("; \n");
                        List<TTImage> images = ad.getImageList();
                        for (TTImage image : images)
                        {
                            sb.append(image.getImageUrl());
                            sb.append(", ");
                            sb.append(image.getWidth());
                            sb.append("/");
                            sb.append(image.getHeight());
                            sb.append(", ");
                        }
                        sb.append(" ===========next \n");
                    }
                    LOG.D(logTag + " onFeedAdLoad ", sb.toString() + "curThread " + Thread.currentThread().getId() + " mainThread " + Looper.getMainLooper().getThread().getId() + " isDestroy " + isDestroyed);
                }

                // Only the first ad is used even if several came back, and it is kept in csjFeedAd
                // so that later win and loss notices reach the same ad.
                TTFeedAd ad = ads.get(0);
                csjFeedAd = new CsjFeedAd(ad);
                handleAdLoaded(csjFeedAd);

                try
                {
                    // This runs after handleAdLoaded. The value under key price is parsed through
                    // its string form, so an Integer 150 and a String "150" both become 150.0. A
                    // value that does not parse throws, is caught below, and setBiddingPrice is
                    // then not called.
                    if (isBidding() && ad != null && ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get("price") != null)
                    {
                        setBiddingPrice(Double.parseDouble(String.valueOf(ad.getMediaExtraInfo().get("price"))));
                        if (DebugConfig.isDebug())
                        {
                            LOG.I("ssp_splash_bid", "穿山甲开屏自选 bidding价格: " + getBidPrice());
                        }
                    }
                } catch (Throwable throwable)
                {
                    if (DebugConfig.isDebug())
                    {
                        LOG.I("ssp_splash_bid", "穿山甲开屏自选 bidding价格异常 " + throwable.getMessage());
                    }
                }

                // The bid report and the ready notice come after the price step, in that order.
                if (needReportBid())
                {
                    reportBid("2", "0", getReportPrice());
                    notifyBidReady();
                }
            }
        });
    }

    @Override
    public void onBiddingResult(boolean biddingWin, ArrayList<AdFetcher> rtbResultList)
    {
        // Results are ignored unless this fetcher is taking part in bidding.
        if (!isBidding())
        {
            return;
        }
        if (biddingWin)
        {
            AdFetcher winnerFetcher;
            // With more than one result, the price of the entry at index 1 goes into the win
            // notice; otherwise the single entry's price is used.
            if (rtbResultList.size() > 1)
            {
                winnerFetcher = rtbResultList.get(1);
            } else
            {
                winnerFetcher = rtbResultList.get(0);
            }
            if (DebugConfig.isDebug())
            {
                LOG.E("ssp_splash_bid", "[穿山甲]调用： " + fetcherName + " onBiddingResult isWin: " + true + ", price: " + winnerFetcher.getPrice());
            }
            if (csjFeedAd != null)
            {
                csjFeedAd.sendWinNotice(winnerFetcher.getPrice());
            }
        } else
        {
            if (DebugConfig.isDebug())
            {
                LOG.E("ssp_splash_bid", "[穿山甲]调用： " + fetcherName + " onBiddingResult isWin: " + false + ", reason: | 102 | 竞价失败 | 表示公开竞价情况下输给了其他参竞方 |");
            }
            // The loss notice is sent with a null argument and, like the win notice, needs an ad
            // that has already loaded.
            if (csjFeedAd != null)
            {
                csjFeedAd.sendLossNotice(null);
            }
        }
    }

}
