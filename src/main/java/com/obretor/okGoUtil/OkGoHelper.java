/*
 * Posts form parameters through OkGo and turns the response into a callback. The envelope's code
 * selects success or error, and an unreadable body or a failed request becomes the -99 error.
 * Callers branch on the code strings alone.
 */
package com.obretor.okGoUtil;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Posts the model requests through OkGo and maps the {code, msg, data} envelope onto an
 * OkGoCallback: code "2000" goes to success with the whole body, any other code to error(code,
 * msg). A request that fails, or a body that is not the envelope, goes to error with
 * ERROR_REQUEST_FAILED.
 */
public class OkGoHelper {

    /**
     * Code passed to error when no server answer could be read; callers test for it (网络/其他异常).
     */
    private static final String ERROR_REQUEST_FAILED = "-99";

    private static final String SUCCESS_CODE = "2000";

    public static void requestPost(Context context, String url, HttpParams params, final OkGoCallback okGoCallback) {
        // The context is the request's tag, so OkGo.cancelTag(context) drops its pending calls.
        OkGo.post(url)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        String code;
                        String msg;
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Android's getString coerces numbers, so {"code":2000} and
                            // {"code":"2000"} both yield "2000". A missing code throws and becomes
                            // the -99 error. optString gives "" when msg is absent.
                            code = jsonObject.getString("code");
                            msg = jsonObject.optString("msg");
                        } catch (Exception e) {
                            okGoCallback.error(ERROR_REQUEST_FAILED, describe(e));
                            return;
                        }
                        // Only the exact string "2000" succeeds. For example, a body
                        // {"code":"4001","msg":"x"} calls error("4001", "x").
                        if (SUCCESS_CODE.equals(code)) {
                            try {
                                // The whole body is passed, not just data, so each caller parses
                                // its own payload.
                                okGoCallback.success(body);
                            } catch (Exception e) {
                                // A throwing success callback is only logged; error is not called,
                                // so the caller receives nothing further for this request.
                                Log.e("OkGoHelper", url + " success callback failed", e);
                            }
                        } else {
                            okGoCallback.error(code, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures carry no server code, so they share -99 with
                        // unreadable bodies.
                        okGoCallback.error(ERROR_REQUEST_FAILED, describe(e));
                    }
                });
    }

    private static String describe(Exception e) {
        // Never returns null, so callers can show it directly. A null exception or message gives
        // "".
        return e == null || e.getMessage() == null ? "" : e.getMessage();
    }
}
