// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallSession: one call: whom it calls, its
// media type, when it started, and when it was answered (0: not answered).
package io.rong.calllib;

public class RongCallSession {
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    private final long startTime;
    private long activeTime;

    public RongCallSession(String targetId, RongCallCommon.CallMediaType mediaType) {
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.startTime = System.currentTimeMillis();
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        // Always 0, as nothing sets it; CallLib sets it when the call connects.
        return activeTime;
    }
}
