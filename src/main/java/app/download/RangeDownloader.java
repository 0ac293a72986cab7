/*
 * Performs one transfer attempt. A single OkHttp request asks for the bytes from downloaded up to
 * length, and the body is written into the file at that offset while downloaded advances. Every
 * outcome is reported through the DownloadCallback as a start, progress, completion or error code.
 * OkHttp delivers the answer on its own background thread, so those calls arrive there. Each
 * instance serves one attempt only; after an error, the caller reads getDownloadedBytes to decide
 * where the next instance begins.
 */
package app.download;

import android.text.TextUtils;

import app.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.net.HttpManager;
import app.net.UserAgentUtil;

import app.common.DebugConfig;

/**
 * 单线程断点续传下载
 */
public class RangeDownloader {

    /**
     * Each read fills at most 1 MB, and progress is reported once per read.
     */
    public static final int BUFFER_SIZE = 1024 * 1024; // 1MB缓冲

    public String url;
    public File file;
    /**
     * Next write position in the file and the count of bytes held so far. It becomes -1 when the
     * file is found longer than length, which tells the caller to start over.
     */
    public long downloaded;

    /**
     * Total size of the file, as learned from the length request.
     */
    public long length;
    public DownloadCallback listener;

    public RangeDownloader(String url, File file,long length, long downloaded) {
        this.url = url;
        this.file = file;
        this.length = length;
        this.downloaded = downloaded;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public long getDownloadedBytes() {
        return downloaded;
    }

    public void start() {
        // A file already at full size needs no request: completion is reported at once, with no
        // onStart before it.
        if (downloaded >= length) {
            if (downloaded == length) {
                if (DebugConfig.isDebug()) {
                    LogUtil.debug("ssp_download apk download apk:  download already finish");
                }
                if (listener != null) {
                    listener.onComplete(file.getName(), file.getAbsolutePath());
                }
            } else {
                if (DebugConfig.isDebug()) {
                    LogUtil.debug("ssp_download apk download apk:  download exception size ");
                }
                // -1 marks a file longer than expected; FileDownloader.onError then deletes it and
                // retries from byte 0.
                downloaded = -1L;
                if (listener != null) {
                    listener.onError(file.getName(), 709);
                }
            }
        } else {
            try {
                OkHttpClient okHttpClient = HttpManager.getClient();
                // The Range header asks for bytes from downloaded to length, so a resumed attempt
                // fetches only the missing part.
                Request.Builder builder = new Request.Builder().url(url).addHeader("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, image/png, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*").addHeader("Accept-Language", "zh-CN").addHeader("Referer", url).addHeader("Charset", "UTF-8").addHeader("Connection", "Keep-Alive").addHeader("Range", "bytes=" + downloaded + "-" + length);
                String userAgent = UserAgentUtil.getUserAgent();
                // The User-Agent header is added only when one is available.
                if (!TextUtils.isEmpty(userAgent)) {
                    builder.addHeader("User-Agent", userAgent);
                }
                Request request = builder.build();
                if (DebugConfig.isDebug()) {
                    LogUtil.debug("ssp_download apk download apk:  start download from position " + downloaded);
                }
                // The start is reported before the request goes out, so progress never comes first.
                if (listener != null) {
                    listener.onStart(file.getName(), length);
                }
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (DebugConfig.isDebug()) {
                            LogUtil.error("ssp_download apk download apk Thread: Exception " + e.getMessage());
                        }
                        if (listener != null) {
                            listener.onError(file.getName(), 708);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        InputStream inStream = null;
                        RandomAccessFile threadFile = null;
                        try {
                            // Only a 206 or a 200 with a body is written; any other answer is
                            // closed and reported as 705.
                            if (response != null &&
                                    (response.code() == HttpURLConnection.HTTP_PARTIAL ||
                                            response.code() == HttpURLConnection.HTTP_OK) && response.body() != null) {
                                inStream = response.body().byteStream();

                                byte[] buffer = new byte[BUFFER_SIZE];
                                // 'rwd' mode writes each change to the file's content
                                // synchronously to storage, so the bytes counted in downloaded are
                                // on disk if an error interrupts the loop.
                                threadFile = new RandomAccessFile(file, "rwd");
                                // A 200 ignores the Range and carries the whole file, so it is written from the start.
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    downloaded = 0;
                                }
                                // Example: resuming with downloaded at 4,000,000 seeks there; each
                                // read of n bytes is written in place and raises downloaded by n
                                // before progress is reported.
                                threadFile.seek(downloaded);
                                int offset = 0;

                                while ((offset = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                    threadFile.write(buffer, 0, offset);
                                    downloaded += offset;
                                    if (listener != null) {
                                        listener.onProgress(file.getName(), downloaded);
                                    }
                                }
                                threadFile.close();
                                inStream.close();
                                if (DebugConfig.isDebug()) {
                                    LogUtil.debug("ssp_download apk download apk:  download finish");
                                }

                                if (listener != null) {
                                    listener.onComplete(file.getName(), file.getAbsolutePath());
                                }
                            } else {
                                if (DebugConfig.isDebug()) {
                                    LogUtil.error("ssp_download apk download apk Thread: response code or response error");
                                }
                                if (response != null) {
                                    response.close();
                                }
                                if (listener != null) {
                                    listener.onError(file.getName(), 705);
                                }
                            }
                        } catch (IOException e) {
                            if (DebugConfig.isDebug()) {
                                LogUtil.debug("ssp_download apk download apk: " + e);
                            }
                            if (listener != null) {
                                listener.onError(file.getName(), 707);
                            }
                        } finally {
                            // Closing runs on every path, including after an error reported above.
                            try {
                                if (threadFile != null) {
                                    threadFile.close();
                                }
                            } catch (IOException e1) {
                                if (DebugConfig.isDebug()) {
                                    LogUtil.error("ssp_download apk download apk Thread: threadFile  close exception :" + e1);
                                }
                            }
                            try {
                                if (inStream != null) {
                                    inStream.close();
                                }
                            } catch (IOException e2) {
                                if (DebugConfig.isDebug()) {
                                    LogUtil.error("ssp_download apk download apk Thread: inStream  close exception :" + e2);
                                }
                            }
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while building or enqueueing the request is only logged, and only in
                // debug builds.
                if (DebugConfig.isDebug()) {
                    LogUtil.debug("ssp_download apk download apk:  okhttp3#exception: " + e.getMessage());
                }
            }
        }
    }

}
