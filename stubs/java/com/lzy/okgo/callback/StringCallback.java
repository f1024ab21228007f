// Stand-in for OkGo 2.x com.lzy.okgo.callback.StringCallback: hands the response body as a String.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    public StringCallback() {
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
