// Stand-in for LQRAudioRecord (com.lqr.audio.AudioPlayManager): plays one audio at a time through
// the platform MediaPlayer and reports start, stop and completion to the listener given with it.
package com.lqr.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static AudioPlayManager sInstance;

    private MediaPlayer mMediaPlayer;
    private Uri mPlayingUri;
    private IAudioPlayListener mListener;

    public static synchronized AudioPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    /** Stops whatever is playing (reporting onStop to its listener), then plays uri. */
    public void startPlay(Context context, final Uri uri, final IAudioPlayListener listener) {
        stopPlay();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mPlayingUri = uri;
        mListener = listener;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mp.start();
                if (listener != null) {
                    listener.onStart(uri);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                release();
                if (listener != null) {
                    listener.onComplete(uri);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            stopPlay();
        }
    }

    /** Stops the current playback, if any, and reports onStop for it. */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        Uri uri = mPlayingUri;
        IAudioPlayListener listener = mListener;
        release();
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    private void release() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mPlayingUri = null;
        mListener = null;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        player.release();
    }
}
