package base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.torbedor.utils.LOG;

import java.util.UUID;

import app.common.DebugConfig;
import config.AdSlotConfig;
import fa.AdEventReporter;
import listener.AdListener;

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

    public AdListener listener;
    public Activity activity;
    public ViewGroup mContainer;
    public boolean isDestroyed;

    public String requestId;
    public long requestStartTime;
    public long requestEndTime;

    public AdFetcher(String adSpaceId, AdSlotConfig adSlotConfig) {
        this.adSpaceId = adSpaceId;
        this.adSlotConfig = adSlotConfig;
        if (adSlotConfig != null) {
            slotId = adSlotConfig.slotId;
            sourceId = adSlotConfig.sourceId;
            basePrice = adSlotConfig.basePrice;
        }
    }

    public void loadAd(Activity activity, ViewGroup adContainerView) {
        this.activity = activity;
        this.mContainer = adContainerView;
        onRequestStart();
    }

    public String getCodeId() {
        return adSlotConfig == null ? null : adSlotConfig.codeId;
    }

    public void updatePrice(double price) {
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
        if (DebugConfig.isDebug()) {
            LOG.E("ssp_fetcher", "fail code: " + code + " msg: " + msg + " reqId: " + requestId);
        }
        onRequestEnd();
        report(code, msg, "fail");
        if (listener != null) {
            listener.onAdFailed(code, msg);
        }
    }

    public void runOnMainThread(Runnable runnable) {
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
        AdEventReporter.reportEvent(code, msg, adSpaceId, slotId, sourceId, requestId, event);
    }

    public void onDestroy() {
        isDestroyed = true;
    }
}
