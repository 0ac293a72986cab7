/*
 * Stand-in for the GDT ad SDK's self-rendered ad data (an ad service that can't be had here). It
 * keeps the bidding notices it is sent.
 */
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public final String posId;
    public final int ecpm;
    public Integer winPrice;
    public String lossNotice;

    public NativeUnifiedADData(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only records the price; the real SDK reports the bidding result to its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, String winner) {
        lossNotice = reason + "," + winner;
    }
}
