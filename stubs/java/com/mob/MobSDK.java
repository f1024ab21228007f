// Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK: keeps the application context for the
// ShareSDK stand-in. Nothing is sent to Mob's servers, so the user's privacy grant changes nothing here.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static Context getContext() {
        return sContext;
    }
}
