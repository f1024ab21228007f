// Stand-in for the Umeng common SDK's start-up (com.umeng.commonsdk.UMConfigure): nothing is sent to
// a server; init keeps the application context for the push stand-in.
package com.umeng.commonsdk;

import android.content.Context;

import anet.channel.util.Utils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Utils.context = context.getApplicationContext();
    }
}
