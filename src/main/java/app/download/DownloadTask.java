/*
 * Tracks one download described by a DownloadInfo. It owns a FileDownloader and passes itself in
 * as that downloader's callback, so each start, progress, completion or error event becomes a
 * change to the state fields plus a call on the TaskCallback listener. Start, completion and error
 * also send a status string to StatUtil. A listener should be set before download is called, or
 * the first events reach no one.
 */
package app.download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.common.AppUtil;
import app.model.DownloadInfo;
import app.util.FormatUtil;
import app.util.StatUtil;

/**
 * 下载任务
 */
public class DownloadTask implements DownloadCallback {

    public Context context;

    /**
     * Values of state: IDLE at creation or after restart, then STARTED, PROGRESS, and finally
     * COMPLETE or ERROR. FileDownloader sends onStart again on each retry, so state can move from
     * PROGRESS back to STARTED.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_ERROR = 4;

    public int state;
    public int progress;
    public long downloadedBytes;
    public long totalLength;
    public int taskId;
    /**
     * Holds the absolute path of the finished file once onComplete has run, and is null before
     * that.
     */
    public String fileName;
    public String apkName;
    public int errorCode;
    public DownloadInfo config;
    public FileDownloader downloader;
    public TaskCallback listener;
    public boolean supportsRange;

    public DownloadTask(Context context, int taskId, DownloadInfo config) {
        this.config = config;
        this.context = context;
        this.taskId = taskId;
        downloader = new FileDownloader(this);
        state = STATE_IDLE;
        apkName = config.apkName;
        supportsRange = config.supportsRange;
    }

    /**
     * 从第一个下载地址下载，失败时重试3次
     *
     * @param saveDir 目标文件存储的文件夹路径
     */
    public void download(File saveDir) {
        // Only the first URL is used; retries happen inside FileDownloader.onError, not here.
        downloader.download(config.downloadUrls.get(0), saveDir, config.apkName);
    }

    /**
     * 获取下载完成后的文件路径
     */
    public String getFileName() {
        return fileName;
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getId() {
        return taskId;
    }

    public int getProgress() {
        return progress;
    }

    public boolean hasFile() {
        return downloader.fileExists();
    }

    public void deleteFile() {
        downloader.deleteFile();
    }

    public void restart(File saveDir) {
        // FileDownloader asks for the length again and resumes from the current size of the saved
        // file, so a partial file is continued rather than restarted.
        state = STATE_IDLE;
        download(saveDir);
    }

    /**
     * 获取剩余大小
     */
    public String getRemainingSize() {
        // Example: a totalLength of 10,000,000 and downloadedBytes of 4,000,000 give 6,000,000
        // bytes, formatted by FormatUtil.
        return FormatUtil.formatSize(totalLength - downloadedBytes);
    }

    /**
     * 判断两个任务是否同一任务
     *
     * @param config 下载任务配置信息
     */
    public boolean isSameTask(DownloadInfo config) {
        // Two tasks count as the same only when this task supports ranged resume and both configs
        // share the same first URL.
        boolean same = false;
        if (this.config != null) {
            ArrayList<String> urls = this.config.downloadUrls;
            if (urls != null && !urls.isEmpty() && this.config.supportsRange &&
                    this.config.downloadUrls.get(0).equals(config.downloadUrls.get(0))) {
                same = true;
            }
        }
        return same;
    }

    /**
     * 判断任务是否处于重试状态
     */
    public boolean isRetrying() {
        return downloader.isRetrying();
    }

    public void reportStat(String status) {
        StatUtil.report(config, status);
    }

    @Override
    public void onStart(String fileName, long totalSize) {
        state = STATE_STARTED;
        setTotalLength(totalSize);
        if (listener != null) {
            // The boolean passed is true when the app is not in the foreground.
            listener.onStart(fileName, !AppUtil.isForeground(context));
        }
        reportStat("5");
    }

    @Override
    public void onProgress(String fileName, long downloadedSize) {
        state = STATE_PROGRESS;
        downloadedBytes = downloadedSize;
        // totalLength comes from the preceding onStart. Example: 2,500,000 of 10,000,000 bytes
        // gives 25. Progress is always stored, but it is forwarded only while the app is in the
        // foreground.
        setProgress((int) (downloadedSize * 100 / totalLength));
        if (AppUtil.isForeground(context)) {
            if (listener != null) {
                listener.onProgress(fileName);
            }
        }
    }

    @Override
    public void onComplete(String fileName, String filePath) {
        state = STATE_COMPLETE;
        setFileName(filePath);
        // A download that finishes in the background goes to onCompleteBackground instead.
        if (AppUtil.isForeground(context)) {
            if (listener != null) {
                listener.onComplete(fileName);
            }
        } else if (listener != null) {
            listener.onCompleteBackground(fileName);
        }
        reportStat("7");
    }

    @Override
    public void onError(String fileName, int errorCode) {
        state = STATE_ERROR;
        setErrorCode(errorCode);
        if (listener != null) {
            listener.onError(fileName, !AppUtil.isForeground(context));
        }
        reportStat("9");
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

}
