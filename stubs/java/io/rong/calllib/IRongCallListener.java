// Stand-in for RongCloud CallLib's io.rong.calllib.IRongCallListener: the events of a call.
package io.rong.calllib;

import android.view.SurfaceView;

import java.util.HashMap;

public interface IRongCallListener {

    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserRinging(String userId);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onError(RongCallCommon.CallErrorCode errorCode);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onRemoteMicrophoneDisabled(String userId, boolean disabled);

    void onNetworkReceiveLost(String userId, int lossRate);

    void onNetworkSendLost(int lossRate, int delay);

    void onFirstRemoteVideoFrame(String userId, int height, int width);

    void onAudioLevelSend(String audioLevel);

    void onAudioLevelReceive(HashMap<String, String> audioLevel);

    void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView);

    void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag);
}
