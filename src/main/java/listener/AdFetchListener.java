/*
 * Adds delivery of fetched feed ads; the raw List does not fix the element type.
 */
package listener;

import java.util.List;

/**
 * 信息流广告获取回调
 */
public interface AdFetchListener extends AdListener {
    void onAdFetched(List adList);
}
