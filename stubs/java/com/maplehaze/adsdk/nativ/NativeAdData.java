/*
 * Stand-in for the MapleHaze ad SDK's native ad data (an ad service that can't be had here).
 */
package com.maplehaze.adsdk.nativ;

public class NativeAdData {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final int nativeType;
    private final int directionType;

    public NativeAdData(String title, String desc, String iconUrl, String imgUrl, int nativeType, int directionType) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.nativeType = nativeType;
        this.directionType = directionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNativeType() {
        return nativeType;
    }

    public int getDirectionType() {
        return directionType;
    }
}
