/*
 * Sends a BaseRequest asynchronously with one shared OkHttp client. It copies the url, method and
 * headers into an OkHttp request. The result goes to the HttpCallback as either the IOException or
 * an HttpResponse holding only status and length. Callbacks run on OkHttp's background threads,
 * not the main thread.
 */
package app.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基于okhttp的网络请求管理，全局共用一个OkHttpClient
 */
public class HttpManager {

    /**
     * One client for the whole app, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * 异步执行请求，FILE_LENGTH请求只读取状态码和长度，随后关闭响应体
     */
    public static void enqueue(final BaseRequest request, final HttpCallback callback) {
        // The method string is the enum constant's name, and the null body fits GET, the only
        // Method constant.
        Request.Builder builder = new Request.Builder().url(request.url).method(request.method.name(), null);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only the status code and the declared content length are read and the body
                    // is never streamed. OkHttp reports the length as -1 when the server sends
                    // none.
                    callback.onResponse(request, new HttpResponse(response.code(), response.body().contentLength()));
                } finally {
                    // Closing in finally frees the connection even if the callback throws.
                    response.close();
                }
            }
        });
    }
}
