// Stand-in for Umeng's huawei push-channel registrar (org.android.agoo.huawei.HuaWeiRegister): the vendor's push
// system is not here, so registering with it does nothing; pushes arrive through PushAgent alone.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
