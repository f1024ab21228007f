/*
 * Keeps one static MediaPlayer shared by all callers, so starting a new sound always replaces the
 * previous one. playSound reuses the player after a reset, prepares the source asynchronously and
 * starts it once prepared. release frees the player, and the next playSound builds a fresh one.
 */
package com.obretor.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放（同一时间只播放一条）
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * Plays the file or URL from the start, stopping whatever was playing. The listener hears
     * the end of playback only; a source that cannot be played just stops the player, so a caller
     * that plays again on each end does not loop.
     */
    public static void playSound(String filePath, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset stops any current playback and returns the player to idle so a new source can
            // be set.
            mMediaPlayer.reset();
        }
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                mp.reset();
                return true;
            }
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Replaces the previous caller's listener, which therefore is not told that its sound
            // was cut off.
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only once preparation has finished, since start before that is not
                    // allowed.
                    mp.start();
                }
            });
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Brings the player back to idle after a bad path, so the next playSound can still use
            // it.
            mMediaPlayer.reset();
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Stops and frees the player; the next playSound makes a new one.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
