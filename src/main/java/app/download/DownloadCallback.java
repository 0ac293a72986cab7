package app.download;

/**
 * 文件下载回调接口
 */
public interface DownloadCallback {
    /**
     * 下载完成
     */
    void onComplete(String fileName, String filePath);

    /**
     * 下载错误
     */
    void onError(String fileName, int errorCode);

    /**
     * 开始下载
     */
    void onStart(String fileName, long totalSize);

    /**
     * 下载进度
     */
    void onProgress(String fileName, long downloadedSize);
}
