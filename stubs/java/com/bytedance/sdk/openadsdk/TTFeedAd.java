/*
 * Stand-in for the CSJ ad SDK's feed ad (an ad service that can't be had here). It keeps the
 * request it was made from and the bidding notices it is sent.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTFeedAd {
    public final AdSlot adSlot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    public Double winPrice;
    public boolean lost;

    public TTFeedAd(AdSlot adSlot, Object price) {
        this.adSlot = adSlot;
        if (price != null) {
            mediaExtraInfo.put("price", price);
        }
    }

    public int getInteractionType() {
        return 0;
    }

    public int getImageMode() {
        return 0;
    }

    public String getTitle() {
        return "ad " + adSlot.codeId;
    }

    public String getDescription() {
        return "load " + adSlot.adloadSeq;
    }

    /**
     * Always empty in this stub, whatever the image mode; the real SDK's ads carry their images.
     */
    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void win(double price) {
        winPrice = price;
    }

    public void loss(String reason) {
        lost = true;
    }
}
