/*
 * Stand-in for the GDT ad SDK's error (an ad service that can't be had here).
 */
package com.qq.e.comm.util;

public class AdError {
    /** The stand-in's code for a request that gets no ad. */
    public static final int NO_AD = 100;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
