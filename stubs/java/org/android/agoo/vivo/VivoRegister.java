// Stand-in for Umeng's vivo push-channel registrar (org.android.agoo.vivo.VivoRegister): the vendor's push
// system is not here, so registering with it does nothing; pushes arrive through PushAgent alone.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
