/*
 * Stand-in for the GDT ad SDK's banner listener (an ad service that can't be had here).
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);
}
