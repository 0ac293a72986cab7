/*
 * Stand-in for the CSJ ad SDK's entry point (an ad service that can't be had here). There is no
 * ad manager until the app initializes the SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
