// Stand-in for the push channel's anet.channel.util.Utils: holds the application context that the
// push SDK keeps once it has started (UMConfigure.init / PushAgent.getInstance set it).
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
