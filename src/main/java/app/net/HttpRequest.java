/*
 * Adds a string request body to BaseRequest's url, type, method and headers.
 */
package app.net;

/**
 * HTTP请求
 */
public class HttpRequest extends BaseRequest {

    /** 请求体，GET请求为null */
    public String body;

    public HttpRequest(String url, Type type, Method method, String body) {
        super(url, type, method);
        this.body = body;
    }
}
