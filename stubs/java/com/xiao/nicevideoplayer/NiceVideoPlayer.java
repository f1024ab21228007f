// Stand-in for NiceVieoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayer): a frame that plays the URL
// given to setUp through the platform VideoView (the native engine; there is no other one here)
// once its controller asks to start. Only one player plays at a time: starting one releases the
// one NiceVideoPlayerManager holds.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends android.widget.FrameLayout {
    public static final int TYPE_NATIVE = 222;

    private int mPlayerType = TYPE_NATIVE;
    private String mUrl;
    private Map<String, String> mHeaders;
    private NiceVideoPlayerController mController;
    private VideoView mVideoView;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts playing the URL given to setUp. */
    void start() {
        if (mUrl == null || mVideoView != null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mVideoView = new VideoView(getContext());
        addView(mVideoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mController != null) {
                    mController.onPlaying();
                }
            }
        });
        // Completion releases the player here, bringing the cover back; the library's
        // NiceVideoPlayer instead keeps the player and moves to its completed state.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                return true;
            }
        });
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        mVideoView.start();
    }

    /** Stops playback, frees the player and puts the controller back to its idle look. */
    void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            removeView(mVideoView);
            mVideoView = null;
        }
        if (mController != null) {
            mController.reset();
        }
    }
}
