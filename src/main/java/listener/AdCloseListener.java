/*
 * Adds a close callback to the base failure callback.
 */
package listener;

/**
 * 广告关闭回调
 */
public interface AdCloseListener extends AdListener {
    void onAdClose();
}
