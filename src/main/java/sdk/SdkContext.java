/*
 * An eager singleton holding each SDK's app id and a shared AdConfig. init writes into it, and the
 * getters return null until init has run.
 */
package sdk;

/**
 * 各广告SDK的应用ID与公共配置，由应用初始化一次
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    public String gdtAppId;
    public String mapleHazeAppId;
    public AdConfig adConfig = new AdConfig();

    public static SdkContext getInstance() {
        return instance;
    }

    public static void init(String gdtAppId, String mapleHazeAppId, String oaid) {
        instance.gdtAppId = gdtAppId;
        instance.mapleHazeAppId = mapleHazeAppId;
        // The OAID goes into adConfig; OaidReporter is not touched here.
        instance.adConfig.oaid = oaid;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getMapleHazeAppId() {
        return mapleHazeAppId;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
