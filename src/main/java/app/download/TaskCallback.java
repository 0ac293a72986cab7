package app.download;

/**
 * 下载任务对外服务回调接口
 *
 */

public interface TaskCallback {

    /**
     * 下载开始
     *
     * @param fileName   文件名称
     * @param isUnSilent 是否为非静默模式
     */
    void onStart(String fileName, boolean isUnSilent);

    /**
     * 下载进度
     *
     * @param fileName 文件名称
     */
    void onProgress(String fileName);

    /**
     * 下载完成
     *
     * @param fileName 文件名称
     */
    void onComplete(String fileName);

    /**
     * 后台下载完成
     *
     * @param fileName 文件名称
     */
    void onCompleteBackground(String fileName);

    /**
     * 下载错误
     *
     * @param fileName   文件名称
     * @param isUnSilent 是否为非静默模式
     */
    void onError(String fileName, boolean isUnSilent);

}
