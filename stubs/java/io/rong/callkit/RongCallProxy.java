// Stand-in for RongCloud CallKit's io.rong.callkit.RongCallProxy: the call listener that passes every
// call event on to the listener the app sets.
package io.rong.callkit;

import android.view.SurfaceView;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

public class RongCallProxy implements IRongCallListener {
    private static final RongCallProxy INSTANCE = new RongCallProxy();

    private IRongCallListener mAppCallListener;

    public static RongCallProxy getInstance() {
        return INSTANCE;
    }

    public void setAppCallListener(IRongCallListener listener) {
        mAppCallListener = listener;
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        if (mAppCallListener != null) {
            mAppCallListener.onCallOutgoing(callSession, localVideo);
        }
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        if (mAppCallListener != null) {
            mAppCallListener.onCallConnected(callSession, localVideo);
        }
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        if (mAppCallListener != null) {
            mAppCallListener.onCallDisconnected(callSession, reason);
        }
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserRinging(userId);
        }
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        }
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserInvited(userId, mediaType);
        }
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserLeft(userId, reason);
        }
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        if (mAppCallListener != null) {
            mAppCallListener.onMediaTypeChanged(userId, mediaType, video);
        }
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        if (mAppCallListener != null) {
            mAppCallListener.onError(errorCode);
        }
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteCameraDisabled(userId, disabled);
        }
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteMicrophoneDisabled(userId, disabled);
        }
    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        if (mAppCallListener != null) {
            mAppCallListener.onNetworkReceiveLost(userId, lossRate);
        }
    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {
        if (mAppCallListener != null) {
            mAppCallListener.onNetworkSendLost(lossRate, delay);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
        if (mAppCallListener != null) {
            mAppCallListener.onFirstRemoteVideoFrame(userId, height, width);
        }
    }

    @Override
    public void onAudioLevelSend(String audioLevel) {
        if (mAppCallListener != null) {
            mAppCallListener.onAudioLevelSend(audioLevel);
        }
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
        if (mAppCallListener != null) {
            mAppCallListener.onAudioLevelReceive(audioLevel);
        }
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserPublishVideoStream(userId, streamId, tag, surfaceView);
        }
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
        if (mAppCallListener != null) {
            mAppCallListener.onRemoteUserUnpublishVideoStream(userId, streamId, tag);
        }
    }
}
