/*
 * Stand-in for the GDT ad SDK's self-rendered ad loader (an ad service that can't be had here). A
 * load answers later on the main looper: no ad for an empty position id, else the requested count
 * of ads. Their eCPM is whatever a test sets in ecpm, none (-1) by default.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    public static int ecpm = -1;

    private final String posId;
    private final NativeADUnifiedListener listener;
    public DownAPPConfirmPolicy policy;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The policy is only stored here; this stub never asks for any download confirmation.
     */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.policy = policy;
    }

    /**
     * Unlike the real SDK, this makes no network request, so every call with a non-empty position
     * id yields exactly count ads.
     */
    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no ad for position " + posId));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData(posId, ecpm));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
