/*
 * Stand-in for the GDT ad SDK's download confirm callback (an ad service that can't be had here).
 */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
