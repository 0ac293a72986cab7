/*
 * Stand-in for the CSJ ad SDK's ad request (an ad service that can't be had here).
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public int adloadSeq;
    public String primeRit;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            slot.adloadSeq = adloadSeq;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
