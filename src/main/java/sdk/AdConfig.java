/*
 * Holds the OAID that SdkContext.init fills in.
 */
package sdk;

/**
 * 广告SDK公共配置
 */
public class AdConfig {
    public String oaid;

    public String getOaid() {
        return oaid;
    }
}
