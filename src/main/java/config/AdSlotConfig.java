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

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }
}
