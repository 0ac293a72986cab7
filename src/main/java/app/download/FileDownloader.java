/*
 * Downloads one file in two steps. First, an HTTP GET through HttpManager learns the total size.
 * Then a RangeDownloader fetches the bytes, starting from the current length of the saved file so
 * that a partial file is continued. This class is the RangeDownloader's callback and sits between
 * it and its own listener: it retries failed attempts with a new RangeDownloader from the offset
 * reached, and it thins progress to about one report per ten percent. Checks that fail before the
 * transfer go straight to the listener through notifyError and are never retried. url, saveFile
 * and totalSize are set by download and reused by every retry.
 */
package app.download;

import androidx.annotation.NonNull;

import app.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import app.net.BaseRequest;
import app.net.HttpCallback;
import app.net.HttpManager;
import app.net.HttpRequest;
import app.net.HttpResponse;

import app.common.DebugConfig;
import app.common.StringUtil;

/**
 * 文件下载器，支持断点续传
 */
public class FileDownloader implements DownloadCallback {
    /**
     * Becomes true with the first retry and is cleared only by startDownload.
     */
    public boolean retrying;
    public int lastErrorCode;
    public String url;
    public File saveFile;
    public File saveDir;
    public long totalSize;
    /**
     * Counts retries since the last reset; three are allowed before an error reaches the listener.
     */
    public int retryCount;
    /**
     * Byte offset the current RangeDownloader started from, compared with its progress to tell
     * whether a failed attempt got further.
     */
    public long resumeOffset = 0;
    public DownloadCallback listener;
    /**
     * Threshold in percent; a progress report is forwarded only when it exceeds this.
     */
    public int lastPercent = 0;
    public RangeDownloader rangeDownloader;

    public FileDownloader(DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }

    /**
     * Error codes sent from here: 701 for an empty URL or name, or a name leading outside saveDir;
     * 704 when the length request fails; 703 for any answer other than 200; and 700 when the
     * reported length is not positive.
     */
    public void download(String downloadUrl, @NonNull File saveDir, String fileName) {
        if (StringUtil.isEmpty(downloadUrl) || StringUtil.isEmpty(fileName)) {
            if (DebugConfig.isDebug()) {
                LogUtil.error("ssp_download apk download apk FileDownloader: downloadUrl null or empty error ");
            }
            notifyError(fileName, 701);
            return;
        }
        this.saveDir = saveDir;
        if (!this.saveDir.exists()) {
            this.saveDir.mkdirs();
        }
        File target = new File(this.saveDir, fileName);
        // Canonical paths resolve '..' and links, so a name such as '../x.apk' is rejected before
        // any file is written.
        if (!isInsideDir(this.saveDir, target)) {
            if (DebugConfig.isDebug()) {
                LogUtil.error("ssp_download apk download apk FileDownloader: fileName outside save dir error ");
            }
            notifyError(fileName, 701);
            return;
        }
        this.saveFile = target;
        if (DebugConfig.isDebug()) {
            LogUtil.error("ssp_download apk download apk FileDownloader: save dir-->> " + this.saveDir.getAbsolutePath());
        }
        this.url = downloadUrl;
        HttpRequest request = new HttpRequest(downloadUrl, BaseRequest.Type.FILE_LENGTH, BaseRequest.Method.GET, null);
        request.addHeader("Referer", url);
        // identity keeps the server from compressing the body, so the content length matches the
        // byte count RangeDownloader will write.
        request.addHeader("Accept-Encoding", "identity");
        HttpManager.enqueue(request, new HttpCallback() {
            @Override
            public void onFailure(BaseRequest request, Exception e) {
                if (DebugConfig.isDebug()) {
                    LogUtil.error("ssp_download apk download apk FileDownloader: Exception-->> " + e.getMessage());
                }
                notifyError(fileName, 704);
            }

            @Override
            public void onResponse(BaseRequest request, HttpResponse response) {
                if (response != null && response.getCode() == HttpURLConnection.HTTP_OK) {
                    totalSize = response.getContentLength();
                    if (DebugConfig.isDebug()) {
                        LogUtil.error("ssp_download apk download apk FileDownloader: File Size-->>  " + totalSize);
                    }
                    if (totalSize <= 0) {
                        if (DebugConfig.isDebug()) {
                            LogUtil.error("ssp_download apk download apk FileDownloader: UnKnow File Size error ");
                        }
                        notifyError(fileName, 700);
                    } else {
                        if (DebugConfig.isDebug()) {
                            LogUtil.error("ssp_download apk download apk FileDownloader: FileName-->> " + fileName);
                        }
                        startDownload(fileName);
                    }
                } else {
                    if (DebugConfig.isDebug()) {
                        LogUtil.error("ssp_download apk download apk FileDownloader: response error ");
                    }
                    notifyError(fileName, 703);
                }
            }

            @Override
            public void onProgress(BaseRequest request, long downloadedSize) {

            }
        });
    }

    public void downloadInto(String downloadUrl, String fileName) {
        // Reuses the directory from the last download call.
        download(downloadUrl, saveDir, fileName);
    }

    private void startDownload(String fileName) {
        try {
            retrying = false;
            lastPercent = 0;
            retryCount = 0;
            lastErrorCode = 0;
            // File.length is 0 when the file does not exist, so a fresh download starts at byte 0,
            // while bytes left by an earlier run are resumed.
            resumeOffset = saveFile.length();
            rangeDownloader = new RangeDownloader(url, saveFile, totalSize, resumeOffset);
            rangeDownloader.setListener(this);
            rangeDownloader.start();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                LogUtil.error("ssp_download apk download apk FileDownloader: accessFile exception-->> " + e.getMessage());
            }
            notifyError(fileName, 702);
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /data/dl2/a.apk does not pass
            // for a file inside /data/dl; an IOException rejects the name.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void notifyError(String fileName, int errorCode) {
        if (listener != null) {
            listener.onError(fileName, errorCode);
        }
    }

    public boolean isRetrying() {
        return retrying;
    }

    @Override
    public void onComplete(String fileName, String filePath) {
        if (listener != null) {
            listener.onComplete(fileName, filePath);
        }
    }

    @Override
    public void onError(String fileName, int errorCode) {
        // A new error code gets fresh retries only when the failed attempt got further.
        if (lastErrorCode != errorCode && rangeDownloader.getDownloadedBytes() > resumeOffset) {
            retryCount = 0;
        }
        lastErrorCode = errorCode;
        if (DebugConfig.isDebug()) {
            LogUtil.error("ssp_download apk download apk errorCode: " + errorCode);
        }
        // Example: three failures in a row with the same code and no bytes gained raise retryCount
        // to 1, 2 and 3; the fourth failure finds 3 and goes to the listener.
        if (retryCount < 3) {
            // -1 is set by RangeDownloader when the saved file is longer than the expected size;
            // the file is then deleted and fetched again from byte 0.
            if (rangeDownloader.getDownloadedBytes() == -1L) {
                resumeOffset = 0;
                deleteFile();
            } else {
                resumeOffset = rangeDownloader.getDownloadedBytes();
            }
            // Reset so that the first progress report of the new attempt is forwarded.
            lastPercent = 0;
            rangeDownloader = new RangeDownloader(url, saveFile, totalSize, resumeOffset);
            rangeDownloader.setListener(this);
            // Counted before the request goes out, as its answer may come on another thread at once.
            ++retryCount;
            retrying = true;
            rangeDownloader.start();
        } else {
            // After the retries are used up, the last error code is passed on unchanged.
            notifyError(fileName, errorCode);
        }
    }

    @Override
    public void onStart(String fileName, long totalSize) {
        // RangeDownloader calls onStart on every attempt, so the listener receives it again after
        // each retry.
        if (listener != null) {
            listener.onStart(fileName, totalSize);
        }
    }

    @Override
    public void onProgress(String fileName, long downloadedSize) {
        // Example with a totalSize of 1000: 50 bytes gives 5 percent, which is forwarded, and
        // lastPercent becomes 9. Then 100 bytes gives 10, which is forwarded, and the threshold
        // becomes 19. Later reports pass at 20, 30 and so on. A zero total is skipped so that
        // nothing is divided by it.
        if (totalSize != 0) {
            int percent = (int) (downloadedSize * 100 / totalSize);
            if (listener != null && percent > 0 && percent > lastPercent) {
                if (DebugConfig.isDebug()) {
                    LogUtil.debug("ssp_download apk download apk notify ");
                }
                listener.onProgress(fileName, downloadedSize);
                if (lastPercent == 0) {
                    lastPercent = 9;
                } else {
                    lastPercent = percent + 9;
                }
            }
        }
    }

    /**
     * Returns false until download has set saveFile.
     */
    public boolean fileExists() {
        if (saveFile != null) {
            return saveFile.exists();
        } else {
            return false;
        }
    }

    /**
     * Does nothing before download has set saveFile. On a retry after an oversized file, it
     * removes the bytes so the next attempt writes from the start.
     */
    public void deleteFile() {
        if (saveFile != null && saveFile.exists()) {
            saveFile.delete();
        }
    }
}
