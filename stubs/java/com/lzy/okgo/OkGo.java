// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), the HTTP client facade on OkHttp 3. Written from the
// app's calls: init, getInstance, post/get builders, common headers, interceptors, cancelTag.
// Requests really go out through one OkHttpClient; callbacks arrive on the main thread.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttpClient with default settings; the library's timeouts, cookie store, cache modes and
 * retries are not set up here.
 */
public class OkGo {

    private static OkGo instance;

    private Application mContext;
    private final Map<String, String> mCommonHeaders = new LinkedHashMap<>();
    private OkHttpClient mClient;

    private OkGo() {
        // The first interceptor puts the common headers on every request, before any added one.
        mClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                synchronized (mCommonHeaders) {
                    for (Map.Entry<String, String> e : mCommonHeaders.entrySet()) {
                        builder.header(e.getKey(), e.getValue());
                    }
                }
                return chain.proceed(builder.build());
            }
        }).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static void init(Application app) {
        getInstance().mContext = app;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (mCommonHeaders) {
            mCommonHeaders.putAll(headers.headersMap);
        }
        return this;
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        // newBuilder keeps the dispatcher, so cancelTag still sees calls made before.
        mClient = mClient.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    /** The client every request is sent with (used by the request builders). */
    public synchronized OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
