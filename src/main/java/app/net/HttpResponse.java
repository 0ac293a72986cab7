/*
 * Carries the two values HttpManager reads from a response: the status code and the content
 * length, which is -1 when unknown.
 */
package app.net;

/**
 * HTTP响应：状态码与内容长度
 */
public class HttpResponse {
    public int code;
    public long contentLength;

    public HttpResponse(int code, long contentLength) {
        this.code = code;
        this.contentLength = contentLength;
    }

    public int getCode() {
        return code;
    }

    public long getContentLength() {
        return contentLength;
    }
}
