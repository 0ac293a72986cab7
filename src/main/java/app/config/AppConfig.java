package app.config;

/**
 * App配置
 */
public final class AppConfig {
    /** 是否为调试版本 */
    public static final boolean DEBUG = false;
    
    /** 库包名 */
    public static final String LIBRARY_PACKAGE = "com.example.imageloader";
    
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    
    /** 版本代码 */
    public static final int VERSION_CODE = 1;
    
    /** 版本名称 */
    public static final String VERSION_NAME = "1.0";
}
