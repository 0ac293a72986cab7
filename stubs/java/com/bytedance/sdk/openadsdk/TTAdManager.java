/*
 * Stand-in for the CSJ ad SDK's ad manager (an ad service that can't be had here).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
