// Stand-in for OkGo's com.lzy.okgo.interceptor.HttpLoggingInterceptor: an OkHttp interceptor that
// logs each request and response (line, headers and, at Level.BODY, text bodies) to a
// java.util.logging Logger named by the tag, at the color level. Nothing is logged until a print
// level is set.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Only BODY exists, and it logs headers and text bodies; the library's NONE, BASIC and HEADERS
     * levels have no counterpart, and a null level stands in for NONE.
     */
    public enum Level {
        BODY
    }

    private final Logger mLogger;
    private volatile Level mPrintLevel;
    private volatile java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mPrintLevel == null) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            req.append(buffer.readUtf8());
        }
        mLogger.log(mColorLevel, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        StringBuilder res = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)\n").append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            res.append(response.peekBody(1024 * 1024).string());
        }
        mLogger.log(mColorLevel, res.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
