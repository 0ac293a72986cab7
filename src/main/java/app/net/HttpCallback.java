/*
 * Receives the outcome of HttpManager.enqueue, and each call is handed back the request it
 * answers.
 */
package app.net;

/**
 * HTTP请求回调
 */
public interface HttpCallback {

    void onFailure(BaseRequest request, Exception e);

    void onResponse(BaseRequest request, HttpResponse response);

    void onProgress(BaseRequest request, long downloadedSize);
}
