/*
 * Root of the listener types, carrying only the failure callback.
 */
package listener;

/**
 * 广告回调基类：失败回调
 */
public interface AdListener {
    void onAdFailed(int code, String msg);
}
