// Stand-in for Tencent MTA analytics (com.tencent.wxop.stat.StatConfig): keeps the settings the app
// makes; nothing is collected or sent.
package com.tencent.wxop.stat;

public class StatConfig {
    private static boolean sDebugEnable;
    private static boolean sEnableStatService = true;
    private static String sInstallChannel;

    public static void setDebugEnable(boolean debugEnable) {
        sDebugEnable = debugEnable;
    }

    public static void setEnableStatService(boolean enableStatService) {
        sEnableStatService = enableStatService;
    }

    public static void setInstallChannel(String installChannel) {
        sInstallChannel = installChannel;
    }

    static boolean isEnableStatService() {
        return sEnableStatService;
    }
}
