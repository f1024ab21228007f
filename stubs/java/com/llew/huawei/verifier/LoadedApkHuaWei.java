// Stand-in for LoadedApkHuaWei (com.llew.huawei.verifier.LoadedApkHuaWei), a hook that lifts one
// phone maker's limit on registered broadcast receivers. That system is not present here, so the
// hook does nothing.
package com.llew.huawei.verifier;

import android.app.Application;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Application application) {
        // nothing to hook outside that maker's system
    }
}
