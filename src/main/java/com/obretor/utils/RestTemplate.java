/*
 * Posts forms through one AsyncHttpClient shared by every instance, tagging each request with the
 * Context given to the constructor.
 */
package com.obretor.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * android-async-http 请求封装（旧注册页使用）
 */
public class RestTemplate {

    /**
     * Static, so all RestTemplate instances share the same client and its settings.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private Context mContext;

    public RestTemplate(Context context) {
        this.mContext = context;
    }

    /**
     * Posts the form to the URL; the handler hears the answer on the calling thread's looper.
     */
    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        CLIENT.post(mContext, url, params, responseHandler);
    }
}
