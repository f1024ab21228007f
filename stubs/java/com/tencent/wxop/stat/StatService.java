// Stand-in for Tencent MTA analytics (com.tencent.wxop.stat.StatService): the analytics service is
// not rebuilt; starting it records nothing and sends nothing.
package com.tencent.wxop.stat;

import android.content.Context;

public class StatService {
    /** Answers whether statistics are enabled in StatConfig; nothing is started. */
    public static boolean startStatService(Context context, String appKey, String requiredMtaVersion) {
        return StatConfig.isEnableStatService();
    }
}
