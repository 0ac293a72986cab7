/*
 * Base for feed and banner fetchers. onFeedFail routes a source failure into failAndTryLoadNext as
 * a non-timeout failure, which does not set finished.
 */
package base;

import config.AdSlotConfig;

/**
 * 信息流/Banner类广告加载器基类
 */
public abstract class BaseFeedFetcher extends AdFetcher {

    public BaseFeedFetcher(String adSpaceId, AdSlotConfig adSlotConfig) {
        super(adSpaceId, adSlotConfig);
    }

    public void onFeedFail(int code, String msg) {
        failAndTryLoadNext(code, msg, false);
    }
}
