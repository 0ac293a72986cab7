/*
 * Describes an outgoing request: its url, its type and method enums, and its headers. HttpManager
 * turns it into an actual call.
 */
package app.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求基类
 */
public class BaseRequest {

    public enum Type {
        /** 只读取文件长度 */
        FILE_LENGTH
    }

    public enum Method {
        GET
    }

    public String url;
    public Type type;
    public Method method;
    /**
     * LinkedHashMap keeps insertion order, so headers are sent in addHeader order; adding the same
     * name again replaces the earlier value.
     */
    public Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url, Type type, Method method) {
        this.url = url;
        this.type = type;
        this.method = method;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
