/*
 * Writes ad events to the log under one tag instead of sending them to a server. reportEvent logs
 * a fetcher's event with its ids, and reportSource logs source details.
 */
package fa;

import com.torbedor.utils.LOG;

/**
 * 广告事件上报：没有上报服务器，事件写入日志
 */
public class AdEventReporter {
    public static final String TAG = "ssp_report";

    /**
     * AdFetcher passes code -1 for events that are not failures.
     */
    public static void reportEvent(int code, String msg, String adSpaceId, String slotId, String sourceId, String requestId, String event) {
        LOG.I(TAG, "event=" + event + " code=" + code + " msg=" + msg + " adSpaceId=" + adSpaceId
                + " slotId=" + slotId + " sourceId=" + sourceId + " requestId=" + requestId);
    }

    public static void reportSource(String accountId, String requestId, int slotPosition, String network, String adType, int sourceType) {
        LOG.I(TAG, "source network=" + network + " accountId=" + accountId + " requestId=" + requestId
                + " slotPosition=" + slotPosition + " adType=" + adType + " sourceType=" + sourceType);
    }
}
