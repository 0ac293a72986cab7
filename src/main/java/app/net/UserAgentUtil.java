/*
 * Returns the JVM's http.agent system property, which is null if it is not set.
 */
package app.net;

/**
 * User-Agent工具
 */
public class UserAgentUtil {

    /** 系统默认的User-Agent */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
