// Stand-in for Umeng's oppo push-channel registrar (org.android.agoo.oppo.OppoRegister): the vendor's push
// system is not here, so registering with it does nothing; pushes arrive through PushAgent alone.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
