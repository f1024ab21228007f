/*
 * Wraps one MediaPlayer that streams a URL and keeps a SeekBar and two time labels in step with
 * it. playUrl starts asynchronous preparation. play either starts at once or sets
 * mPlayWhenPrepared so that onPrepared starts it. A main-thread Handler reruns mUpdateProgress
 * every second while playing. pause and onCompletion stop that loop, and stop releases the player,
 * after which the instance is done.
 */
package com.obretor.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 音频播放器：进度条和当前/总时长跟随播放更新
 */
public class AudioGushihuiPlay implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Read by the screens (isPlaying, getDuration, seekTo); it exists from construction until
     * stop().
     */
    public MediaPlayer mediaPlayer;

    private SeekBar mSeekBar;
    private TextView mTvNowTime;
    private TextView mTvAllTime;
    /**
     * Set only by onPrepared; start, pause and the progress loop are skipped until then.
     */
    private boolean mPrepared;
    /**
     * Remembers a play() issued while preparing; pause and playUrl cancel it.
     */
    private boolean mPlayWhenPrepared;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mPrepared) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                // Computed in long because max times position can pass the int range; e.g. max
                // 100, position 30000 ms and duration 120000 ms give 25.
                mSeekBar.setProgress((int) ((long) mSeekBar.getMax() * position / duration));
            }
            mTvNowTime.setText(formatTime(position));
            // Reschedules itself only while playing, so the loop ends on its own after a pause or
            // the end of the track.
            if (mediaPlayer.isPlaying()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public AudioGushihuiPlay(SeekBar seekBar, TextView tvNowTime, TextView tvAllTime) {
        this.mSeekBar = seekBar;
        this.mTvNowTime = tvNowTime;
        this.mTvAllTime = tvAllTime;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    /**
     * Loads the URL from the start (whatever was loaded before is dropped). Playback begins once
     * it is prepared if play() was called meanwhile.
     */
    public void playUrl(String url) {
        // Stops the progress loop for the old source before the player is reset.
        mHandler.removeCallbacks(mUpdateProgress);
        mPrepared = false;
        mPlayWhenPrepared = false;
        try {
            // reset returns the player to idle so a new data source can be set, even while
            // something is playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or resumes playback; before the source is prepared it starts as soon as it is.
     */
    public void play() {
        if (mPrepared) {
            mediaPlayer.start();
            // Posted to the main-looper Handler, so every progress update runs on the main thread.
            mHandler.post(mUpdateProgress);
        } else {
            mPlayWhenPrepared = true;
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mHandler.removeCallbacks(mUpdateProgress);
    }

    /**
     * Stops playback for good and frees the player (the screen is closing).
     */
    public void stop() {
        mHandler.removeCallbacks(mUpdateProgress);
        mPlayWhenPrepared = false;
        mPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before play() so that play takes the start branch instead of queuing again.
        mPrepared = true;
        mTvAllTime.setText(formatTime(mp.getDuration()));
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mUpdateProgress);
        // Fills the bar, since the last one-second update may have stopped short of the end.
        mSeekBar.setProgress(mSeekBar.getMax());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // E.g. max 100 and 40 percent buffered give 40.
        mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
    }

    private static String formatTime(int millis) {
        // Negative values count as zero; e.g. 125000 ms is 125 s, shown as 02:05.
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
