/*
 * Base class for one request to one ad source. loadAd keeps the activity and container, starts the
 * request (new UUID, start time, a request event) and then calls the subclass's doLoadAd. A
 * subclass ends the request in one of two ways. finishFetch hands the fetcher once to a
 * SplashAdListener. failWithError or failAndTryLoadNext record the end time, report a fail event
 * and call onAdFailed. Prices come from the slot config, and every event is logged through
 * AdEventReporter with the space, slot, source and request ids.
 */
package base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.utils.LOG;

import java.util.ArrayList;
import java.util.UUID;

import app.common.DebugConfig;
import config.AdSlotConfig;
import fa.AdEventReporter;
import listener.AdCloseListener;
import listener.AdListener;
import listener.SplashAdListener;

/**
 * 广告加载器基类：一个广告源的一次请求
 */
public abstract class AdFetcher {
    public String adSpaceId;
    public AdSlotConfig adSlotConfig;
    public String slotId;
    public String sourceId;
    public double basePrice;
    public double price;
    public double bidPrice;
    /**
     * The runtime simple name of the concrete subclass, taken at construction.
     */
    public String fetcherName = getClass().getSimpleName();
    public String primeRit;
    public String adType;
    public boolean showAppPop;

    public AdListener listener;
    public Activity activity;
    public ViewGroup mContainer;
    /** 调用方自己的跳过按钮 */
    public View mSkipContainer;
    public boolean isDestroyed;

    /**
     * Renewed by every onRequestStart, so all events of one load share an id.
     */
    public String requestId;
    public long requestStartTime;
    public long requestEndTime;
    public boolean loaded;
    /**
     * Set by finishFetch and failWithError; once true, finishFetch does nothing.
     */
    public boolean finished;
    public boolean bidReady;
    public String failReason;
    public String failMixcode;

    /**
     * A null config leaves the copied fields null or zero. getCodeId and isLoadImmediately
     * tolerate that, but the other config getters need a non-null adSlotConfig.
     */
    public AdFetcher(String adSpaceId, AdSlotConfig adSlotConfig) {
        this.adSpaceId = adSpaceId;
        this.adSlotConfig = adSlotConfig;
        if (adSlotConfig != null) {
            slotId = adSlotConfig.slotId;
            sourceId = adSlotConfig.sourceId;
            basePrice = adSlotConfig.basePrice;
            primeRit = adSlotConfig.primeRit;
            adType = adSlotConfig.adType;
            showAppPop = adSlotConfig.showAppPop;
        }
    }

    /**
     * onRequestStart must run before doLoadAd, so that the request id and start time exist when
     * the source answers, even synchronously.
     */
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        this.activity = activity;
        this.mContainer = adContainerView;
        onRequestStart();
        doLoadAd(activity, adContainerView);
    }

    /** 开屏广告源在这里发起请求 */
    public void doLoadAd(Activity activity, ViewGroup adContainerView) {
    }

    /** 竞价结束后展示胜出的开屏广告；自渲染广告由调用方展示 */
    public void renderSplash(ArrayList<AdFetcher> fetchers) {
    }

    /** 竞价结果通知，只有竞价广告源需要处理 */
    public void onBiddingResult(boolean isWin, ArrayList<AdFetcher> fetchers) {
    }

    public String getCodeId() {
        return adSlotConfig == null ? null : adSlotConfig.codeId;
    }

    public String getAdnId() {
        return adSlotConfig.adnId;
    }

    public String getAccountId() {
        return adSlotConfig.accountId;
    }

    public int getSlotPosition() {
        return adSlotConfig.slotPosition;
    }

    public int getSourceType() {
        return adSlotConfig.getSourceType();
    }

    public long getFetchTimeout() {
        return adSlotConfig.fetchTimeout;
    }

    public boolean isFetchOnly() {
        return adSlotConfig.fetchOnly;
    }

    public boolean isSerialBusiness() {
        return adSlotConfig.serialBusiness;
    }

    /**
     * Both must hold: the subclass supports bidding, which is true by default, and the slot config
     * turns bidding on.
     */
    public boolean isBidding() {
        return supportsBidding() && adSlotConfig.bidding;
    }

    /** 本广告源的出价：竞价时为竞价价格，否则为底价 */
    public double getPrice() {
        return isBidding() ? bidPrice : basePrice;
    }

    /** 竞价上报的价格 */
    public double getReportPrice() {
        return getPrice();
    }

    public void setBiddingPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    /**
     * bidPrice starts at 0, so this stays false until setBiddingPrice stores a positive price.
     */
    public boolean needReportBid() {
        return isBidding() && bidPrice > 0;
    }

    public void reportBid(String status, String render, double price) {
        // Status, render mode and price are packed into the message text; code -1 marks a
        // non-error event.
        report(-1, "竞价 status=" + status + " render=" + render + " price=" + price, "bid");
    }

    /** 竞价价格已确定 */
    public void notifyBidReady() {
        // Sets the flag before reporting, so listeners of the report already see bidReady true.
        bidReady = true;
        report(-1, "竞价就绪", "bid_ready");
    }

    public void reportResult(String status, String render, long elapsedTime) {
        report(-1, "结果 status=" + status + " render=" + render + " elapsed=" + elapsedTime, "result");
    }

    public void reportExposure(long elapsedTime) {
        report(-1, "曝光耗时 " + elapsedTime, "expose_time");
    }

    public long getElapsedTime() {
        // Milliseconds since onRequestStart. Before any request has started, requestStartTime is
        // 0, so this returns the current epoch time.
        return System.currentTimeMillis() - requestStartTime;
    }

    public void markLoaded() {
        loaded = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** 拉取结束，只通知调用方一次 */
    public void finishFetch() {
        // Makes onAdLoaded fire at most once for this fetcher, because nothing shown resets
        // finished.
        if (finished) {
            return;
        }
        finished = true;
        onRequestEnd();
        // Only a SplashAdListener is told of the load; other listener types get no success
        // callback here.
        if (splashListener() != null) {
            splashListener().onAdLoaded(this);
        }
    }

    public void onSplashFail(int code, String msg) {
        failWithError(code, msg, null, null);
    }

    /**
     * Marking finished first means a later finishFetch cannot also report success for this
     * request.
     */
    public void failWithError(int code, String msg, String reason, String mixcode) {
        finished = true;
        failReason = reason;
        failMixcode = mixcode;
        failAndTryLoadNext(code, msg, false);
    }

    public void handleClick(View view, String clickUrl) {
        if (splashListener() != null) {
            splashListener().onAdClick();
        }
    }

    public void handleSkip() {
        if (splashListener() != null) {
            splashListener().onAdSkip();
        }
    }

    public void handleClose() {
        // Any AdCloseListener is told, and a SplashAdListener counts because it extends
        // AdCloseListener.
        if (listener instanceof AdCloseListener) {
            ((AdCloseListener) listener).onAdClose();
        }
    }

    public void handleExpose() {
        if (splashListener() != null) {
            splashListener().onAdExpose();
        }
    }

    public void onTick(long millisUntilFinished) {
        if (splashListener() != null) {
            splashListener().onAdTick(millisUntilFinished);
        }
    }

    public SplashAdListener splashListener() {
        // Returns null for other listener types, which is why every handle method checks for null
        // first.
        return listener instanceof SplashAdListener ? (SplashAdListener) listener : null;
    }

    public void updatePrice(double price) {
        // Sets price only; getPrice reads bidPrice or basePrice, not this field.
        this.price = price;
    }

    public boolean supportsBidding() {
        return true;
    }

    /** 开始一次请求：生成请求ID并记录开始时间 */
    public void onRequestStart() {
        requestId = UUID.randomUUID().toString();
        requestStartTime = System.currentTimeMillis();
        report(-1, "资源请求", "request");
    }

    public void onRequestEnd() {
        requestEndTime = System.currentTimeMillis();
    }

    /**
     * 本次请求失败，失败回调给调用方
     */
    public void failAndTryLoadNext(int code, String msg, boolean isTimeoutTask) {
        // The detailed log line is written only in debug builds, but the fail event below is
        // always reported.
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_fetcher", "fail code: " + code + " msg: " + msg + " reqId: " + requestId);
        }
        // Unlike failWithError, this path does not set finished, so finishFetch could still run
        // afterwards.
        onRequestEnd();
        report(code, msg, "fail");
        if (listener != null) {
            listener.onAdFailed(code, msg);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; from any other thread it is posted and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void reportClick() {
        report(-1, "资源点击", "click");
    }

    public void reportExposure() {
        report(-1, "资源曝光", "expose");
    }

    public void reportShow() {
        report(-1, "资源展示", "show");
    }

    public void report(int code, String msg, String event) {
        // Every event goes out with the same space, slot, source and current request id.
        AdEventReporter.reportEvent(code, msg, adSpaceId, slotId, sourceId, requestId, event);
    }

    public void onDestroy() {
        // Only sets the flag; the listener, activity and container are kept.
        isDestroyed = true;
    }
}
