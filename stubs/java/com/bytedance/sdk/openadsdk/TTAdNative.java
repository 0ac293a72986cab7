/*
 * Stand-in for the CSJ ad SDK's ad loader (an ad service that can't be had here). A load answers
 * later on the main looper: an error for an empty code id, else one ad made from the request. Its
 * media-extra "price" is whatever a test sets in price, none by default.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    /** The stand-in's code for a request that gets no ad. */
    public static final int NO_AD = 20001;
    public static Object price;

    /**
     * In this stub the result depends only on the code id and is built locally. The real SDK
     * requests its ads from the ad service over the network.
     */
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                    listener.onError(NO_AD, "no ad for code " + adSlot.codeId);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                ads.add(new TTFeedAd(adSlot, price));
                listener.onFeedAdLoad(ads);
            }
        });
    }

    /** onError: an error with its code and message; onFeedAdLoad: the ads. */
    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
