/*
 * Exposes the AppConfig.DEBUG flag through a method, so callers such as fetchers can gate debug
 * logging on it.
 */
package app.common;

import app.config.AppConfig;

/**
 * 调试开关
 */
public class DebugConfig {

    public static boolean isDebug() {
        return AppConfig.DEBUG;
    }
}
