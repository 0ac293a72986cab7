/*
 * Plain holder for one download: its apk name, whether range requests work, and the candidate
 * URLs.
 */
package app.model;

import java.util.ArrayList;

/**
 * 下载信息
 */
public class DownloadInfo {
    public String apkName;
    public boolean supportsRange;
    public ArrayList<String> downloadUrls;
}
