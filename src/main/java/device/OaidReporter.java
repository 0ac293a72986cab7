/*
 * Keeps the last OAID passed to setOaid in a static field, which is null until set.
 */
package device;

/**
 * 保存设备OAID
 */
public class OaidReporter {
    public static String oaid;

    public static void setOaid(String value) {
        oaid = value;
    }
}
