/*
 * Stand-in for the MapleHaze ad SDK's native ad loader (an ad service that can't be had here). A
 * load answers later on the main looper: an error for an empty app id, no ad for an empty
 * position id, else the requested count of ads made from the request.
 */
package com.maplehaze.adsdk.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    /** The stand-in's error code for a request without an app id. */
    public static final int ERROR_NO_APP_ID = 101;

    private final String appId;
    private final String posId;
    private final int width;
    private final int height;
    private final int count;
    private final NativeAdListener listener;

    public NativeAd(Context context, String appId, String posId, int width, int height, int count, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.width = width;
        this.height = height;
        this.count = count;
        this.listener = listener;
    }

    /**
     * In this stub the result comes only from the two ids, and it builds exactly count ads
     * locally. The real SDK asks its ad service over the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onAdFailed(ERROR_NO_APP_ID);
                } else if (posId == null || posId.isEmpty()) {
                    listener.onNoAD();
                } else {
                    List<NativeAdData> ads = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        ads.add(new NativeAdData(posId + " ad " + i, width + "x" + height,
                                "icon/" + posId + "/" + i, "img/" + posId + "/" + i, 1, 0));
                    }
                    listener.onADLoaded(ads);
                }
            }
        });
    }

    /** onAdFailed: an error with its code; onADLoaded: the ads; onNoAD: no ad. */
    public interface NativeAdListener {
        void onAdFailed(int errorCode);

        void onADLoaded(List<NativeAdData> list);

        void onNoAD();
    }
}
