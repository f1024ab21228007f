/*
 * Initialises the Umeng common SDK, then registers with Umeng push. A successful registration
 * writes the device token to shared preferences. A failed one stores nothing, so any earlier token
 * is kept.
 */
package com.obretor.helper;

import android.content.Context;

import com.obretor.utils.MyTools;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化。注册成功后把 deviceToken 存到 USER_DATE_TOKEN/deviceToken，
 * 请求头和 OSS 凭证请求从那里读取。
 */
public final class PushHelper {

    private PushHelper() {
    }

    public static void init(final Context context) {
        // appkey、渠道、推送密钥传 null：取 AndroidManifest 的 UMENG_APPKEY、UMENG_CHANNEL、UMENG_MESSAGE_SECRET
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The token arrives through this callback, so it may not be stored yet when init returns.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MyTools.putSharePre(context, "USER_DATE_TOKEN", "deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
    }
}
