// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient (with the call service behind it,
// which is not rebuilt): a call starts, reports its session to the call listener, and, as nobody can
// answer, ends on the next pass of the main looper with NO_RESPONSE; while it lasts it is the current
// session.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    private IRongCallListener mListener;
    private RongCallSession mCallSession;

    /**
     * Never null here, while CallLib's getInstance can return null before its call service is
     * ready.
     */
    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        mListener = listener;
    }

    public RongCallSession getCallSession() {
        return mCallSession;
    }

    /** Starts a call to targetId unless one is going on. */
    public void startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        if (mCallSession != null) {
            return;
        }
        final RongCallSession session = new RongCallSession(targetId, mediaType);
        mCallSession = session;
        if (mListener != null) {
            mListener.onCallOutgoing(session, null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallSession = null;
                if (mListener != null) {
                    mListener.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.NO_RESPONSE);
                }
            }
        });
    }
}
