/*
 * Wraps one native ad data object from the SDK so that it can be held as an item.
 */
package item;

import com.maplehaze.adsdk.nativ.NativeAdData;

/**
 * 枫岚原生广告条目
 */
public class NativeAdItem {
    public NativeAdData nativeAdData;

    public NativeAdItem(NativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }
}
