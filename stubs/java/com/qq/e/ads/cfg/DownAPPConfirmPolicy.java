/*
 * Stand-in for the GDT ad SDK's download confirm policy (an ad service that can't be had here).
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
