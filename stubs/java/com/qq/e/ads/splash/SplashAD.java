/*
 * Stand-in for the GDT ad SDK's splash ad (an ad service that can't be had here). A fetch answers
 * later on the main looper: no ad for an empty position id, else loaded. Shown in a container, it
 * puts a plain ad view there with a skip control, reports present and exposure, ticks each second
 * and is dismissed at the end of its countdown or when the skip control is tapped. A tap on the ad
 * is a click and, with a download-confirm listener set, asks it with an info URL. The eCPM is
 * whatever a test sets, none (-1) by default.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long COUNTDOWN = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final int fetchTimeout;
    public int ecpm = -1;
    public DownloadConfirmListener downloadConfirmListener;
    public Boolean downloadConfirmed;
    public Integer winPrice;
    public String lossNotice;
    public TextView adView;
    public TextView skipView;
    private long remaining;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchTimeout = fetchTimeout;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    /**
     * Unlike the real SDK, this makes no network request and ignores fetchTimeout, so only the
     * position id decides the outcome.
     */
    private void fetch(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no ad for position " + posId));
                    return;
                }
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                if (container != null) {
                    showAd(container);
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(activity);
        adView = new TextView(activity);
        adView.setText("广告 " + posId);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
                if (downloadConfirmListener != null) {
                    downloadConfirmListener.onDownloadConfirm(activity, 1, "app-info/" + posId, new DownloadConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            downloadConfirmed = true;
                        }

                        @Override
                        public void onCancel() {
                            downloadConfirmed = false;
                        }
                    });
                }
            }
        });
        FrameLayout skipFrame = new FrameLayout(activity);
        skipView = new TextView(activity);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        skipFrame.addView(skipView);
        frame.addView(adView);
        frame.addView(skipFrame);
        container.addView(frame);
        listener.onADPresent();
        listener.onADExposure();
        remaining = COUNTDOWN;
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                dismiss();
                return;
            }
            skipView.setText("跳过 " + remaining / 1000);
            listener.onADTick(remaining);
            remaining -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    private void dismiss() {
        handler.removeCallbacks(tick);
        listener.onADDismissed();
    }

    public int getECPM() {
        return ecpm;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * Win and loss notices are only recorded in fields here, where the real SDK reports them to
     * its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winner) {
        lossNotice = price + "," + reason + "," + winner;
    }
}
