// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback: the result of a request, delivered on
// the main thread. onSuccess gets the converted body; onError gets a failed call, a non-2xx
// response or a conversion failure; onAfter runs last either way.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the library's onBefore, cache and progress callbacks, so none of them is ever called.
 */
public abstract class AbsCallback<T> {

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }

    public void onAfter(T t, Exception e) {
    }

    /** Turns the response into the result; runs on OkHttp's thread before delivery. */
    public abstract T convertSuccess(Response response) throws Exception;
}
