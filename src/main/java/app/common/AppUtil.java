/*
 * Tells whether this app's own process is currently in the foreground, by reading the
 * running-process list from ActivityManager.
 */
package app.common;

import android.app.ActivityManager;
import android.content.Context;
import java.util.List;

/**
 * 应用状态工具
 */
public class AppUtil {

    /** 本应用进程是否处于前台 */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list both fall through to false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the process named like the package counts, and the first match decides,
                // whether or not it is foreground.
                if (context.getPackageName().equals(info.processName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
