// Stand-in for SuperVideoPlayer (com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer): plays a
// video through the platform VideoView with a MediaController bar below it. The bar's full
// screen/shrink button asks the callback to switch the page type, its close button asks it to
// close, and the end of the video is reported as onPlayFinish. Tapping the video shows the bar;
// with auto-hide on it hides again after a few seconds.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class SuperVideoPlayer extends RelativeLayout {
    private static final long HIDE_DELAY = 3000;
    private static final long TICK = 500;

    private final VideoView mVideoView;
    private final MediaController mController;
    private VideoPlayCallbackImpl mCallback;
    private boolean mAutoHideController = true;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mController.setVisibility(GONE);
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mController.setTime(mVideoView.getCurrentPosition(), mVideoView.getDuration());
            if (mVideoView.isPlaying()) {
                postDelayed(this, TICK);
            }
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);
        mController = new MediaController(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mController, barParams);
        mController.setPageType(MediaController.PageType.SHRINK);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showController();
                post(mTick);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mController.setPlaying(false);
                showController();
                if (mCallback != null) {
                    mCallback.onPlayFinish();
                }
            }
        });
        mVideoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    showController();
                }
                return true;
            }
        });
        mController.mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mController.setPlaying(false);
                } else {
                    mVideoView.start();
                    mController.setPlaying(true);
                    post(mTick);
                }
                showController();
            }
        });
        mController.mPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSwitchPageType();
                }
            }
        });
        mController.mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCloseVideo();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
        showController();
    }

    /** Plays uri from seekTime milliseconds. */
    public void loadAndPlay(Uri uri, int seekTime) {
        mVideoView.setVideoURI(uri);
        if (seekTime > 0) {
            mVideoView.seekTo(seekTime);
        }
        mVideoView.start();
        mController.setPlaying(true);
        showController();
    }

    public void setPageType(MediaController.PageType pageType) {
        mController.setPageType(pageType);
    }

    /** Stops playback and frees the player. */
    public void close() {
        removeCallbacks(mTick);
        removeCallbacks(mHide);
        mVideoView.stopPlayback();
        mController.setPlaying(false);
    }

    private void showController() {
        mController.setVisibility(VISIBLE);
        removeCallbacks(mHide);
        if (mAutoHideController) {
            postDelayed(mHide, HIDE_DELAY);
        }
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
