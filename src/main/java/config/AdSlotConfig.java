/*
 * Plain settings for one ad source in one slot, read by AdFetcher's constructor and getters. The
 * bidding flag takes effect only when the fetcher's supportsBidding also returns true.
 */
package config;

/**
 * 广告位下某个广告源的配置
 */
public class AdSlotConfig {
    public String slotId;
    public String sourceId;
    /** 广告源在该平台的代码位 */
    public String codeId;
    public int sourceType;
    public String sourceName;
    /** 底价 */
    public double basePrice;
    /** 插屏是否初始化后立即加载 */
    public boolean loadImmediately;
    /** 广告网络ID */
    public String adnId;
    public String accountId;
    public int slotPosition;
    public String adType;
    public String primeRit;
    /** 开屏拉取超时，毫秒 */
    public long fetchTimeout;
    /** 只拉取不展示，竞价后再渲染 */
    public boolean fetchOnly;
    /** 串行请求 */
    public boolean serialBusiness;
    /** 参与竞价 */
    public boolean bidding;
    /** 下载类广告弹出应用自己的确认框 */
    public boolean showAppPop;

    /**
     * AdFetcher.getSourceType forwards here.
     */
    public int getSourceType() {
        return sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }
}
