/*
 * Writes a download status, with its apk name and URL list, to the debug log through LogUtil.
 */
package app.util;

import app.model.DownloadInfo;

/**
 * 下载统计：5 开始，7 完成，9 错误
 */
public class StatUtil {

    public static void report(DownloadInfo info, String status) {
        LogUtil.debug("download stat: status=" + status + " apk=" + info.apkName + " urls=" + info.downloadUrls);
    }
}
