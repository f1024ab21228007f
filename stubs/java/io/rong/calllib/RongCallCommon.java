// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallCommon: the call media types and the
// reasons and errors a call reports.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        /** Nobody answered: there is no call service to reach the callee. */
        NO_RESPONSE
    }

    public enum CallErrorCode {
    }
}
