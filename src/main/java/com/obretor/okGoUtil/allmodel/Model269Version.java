/*
 * Posts requests to the pray endpoints through OkGoHelper.requestPost, from one shared instance.
 * Each method replaces mParams with a fresh HttpParams, fills it and sends it right away.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model269Version {

    private HttpParams mParams;

    private static Model269Version instance;

    /**
     * Builds the shared instance lazily. The second null test inside the class lock keeps racing
     * first callers from constructing two objects.
     */
    public static Model269Version getInstance() {
        if (instance == null) {
            synchronized(Model269Version.class) {
                if (instance == null) {
                    instance = new Model269Version();
                }
            }
        }
        return instance;
    }


    /**
     * Sends an empty parameter set, so no user id is included, and its path carries its own
     * suffix.
     */
    public void pray_img_list(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/pray/pray_img_list_v2_7_0", mParams, okGoCallback);
    }


    /**
     * pageNo is forwarded as given; no page size is sent.
     */
    public void pray_list(Context context, String prayId, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("prayId", prayId);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/pray/pray_list", mParams, okGoCallback);

    }

    public void pray_announce(Context context, String prayId, String content, String consumePrice, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("prayId", prayId);
        mParams.put("content", content);
        mParams.put("consumePrice", consumePrice);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/pray/pray_announce", mParams, okGoCallback);
    }

    public void prayPraise(Context context, String contentId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("contentId", contentId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/pray/prayPraise", mParams, okGoCallback);
    }

}
