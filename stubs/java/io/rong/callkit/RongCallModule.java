// Stand-in for RongCloud CallKit's io.rong.callkit.RongCallModule: on onCreate makes RongCallProxy the
// call listener, so call events reach the listener the app sets on the proxy.
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.RongCallClient;

public class RongCallModule {

    public void onCreate(Context context) {
        RongCallClient.getInstance().setVoIPCallListener(RongCallProxy.getInstance());
    }
}
