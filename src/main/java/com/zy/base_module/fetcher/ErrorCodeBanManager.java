/*
 * Records, per ad space and source pair, each error code seen in a shared static map.
 */
package com.zy.base_module.fetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按广告源记录错误码
 */
public class ErrorCodeBanManager {
    /** 广告位_广告源 -> 错误码 */
    public static final Map<String, List<Integer>> errors = new HashMap<>();

    /**
     * The whole method is synchronized on the class, so concurrent records into one list are not
     * lost. slotId, sourceType and sourceName do not take part in the key.
     */
    public static synchronized void recordError(String spaceId, String sourceId, int errorCode, String slotId, int sourceType, String sourceName) {
        // For example, space s1 and source 7 give the key s1_7.
        String key = spaceId + "_" + sourceId;
        List<Integer> codes = errors.get(key);
        if (codes == null) {
            codes = new ArrayList<>();
            errors.put(key, codes);
        }
        // Duplicates are kept: a code recorded twice appears twice, in arrival order.
        codes.add(errorCode);
    }
}
