/*
 * Formats byte counts as short readable sizes, using a US locale so the decimal mark is always a
 * dot.
 */
package app.util;

import java.util.Locale;

/**
 * 格式化工具
 */
public class FormatUtil {

    /** 字节数转为简短的可读大小，例如 1536 为 "1.5KB" */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1536 gives
        // 1.5KB and 1048576 gives 1.0MB; beyond TB the number simply grows.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
