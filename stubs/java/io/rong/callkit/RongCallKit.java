// Stand-in for RongCloud CallKit's io.rong.callkit.RongCallKit: starts a one-to-one call through
// RongCallClient (no call screen is shown).
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        // context is unused here, while CallKit opens its call screen with it.
        RongCallClient.getInstance().startCall(targetId, mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO);
    }
}
