/*
 * Animates a speaker icon while a MediaPlayer plays, using one shared Timer that ticks every 500
 * ms off the UI thread. Each tick posts a frame number to a Handler tied to the ImageView, which
 * maps 0, 1 and 2 to animation frames and any other number to the full icon. A new call cancels
 * the previous timer and task and sends the previous handler a reset, so only the latest view
 * keeps animating.
 */
package com.obretor.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.obretor.R;

import java.util.Timer;
import java.util.TimerTask;

/***
 * 音频播放动画
 */

public class AudioAnimationUtils {

    static Timer mTimer;
    /**
     * Static, so the frame sequence carries over between calls; starting from 1, the ticks run 2,
     * 0, 1, 2 and so on.
     */
    static int index = 1;
    static TimerTask mTimerTask;
    static AudioAnimationHandler audioAnimationHandler;
    private static boolean isWrite;

    public static void audioAnimation(ImageView imageView, boolean isWrite, MediaPlayer mediaPlayer) {
        AudioAnimationUtils.isWrite = isWrite;
        stopTimer();
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        // Created on the calling thread's looper, so this method must run on a thread with a
        // looper, normally the main thread, for setImageResource to run on the UI thread.
        final AudioAnimationHandler handler = new AudioAnimationHandler(imageView);
        audioAnimationHandler = handler;
        // Captured locally so the task cancels its own timer, not one that a later call stored in
        // mTimer.
        final Timer timer = mTimer;
        mTimerTask = new TimerTask() {

            public boolean hasPlayed = false;

            @Override
            public void run() {
                try {
                    if (mediaPlayer.isPlaying()) {
                        hasPlayed = true;
                        index = (index + 1) % 3;
                        Message msg = new Message();
                        msg.what = index;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                        // Before playback starts, ticks keep posting the idle icon without
                        // stopping; the timer ends only after playing has been seen and has then
                        // stopped.
                        if (hasPlayed) {
                            timer.cancel();
                        }
                    }
                } catch (IllegalStateException e) {
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 500);
    }

    private static void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    static class AudioAnimationHandler extends Handler {

        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(isWrite ? R.mipmap.icon_audio_write_one : R.mipmap.icon_audio_black_one);
                    break;
                case 1:
                    imageView.setImageResource(isWrite ? R.mipmap.icon_audio_write_two : R.mipmap.icon_audio_black_two);
                    break;
                case 2:
                    imageView.setImageResource(isWrite ? R.mipmap.icon_all_write_audio : R.mipmap.icon_all_black_audio);
                    break;
                default:
                    imageView.setImageResource(isWrite ? R.mipmap.icon_all_write_audio : R.mipmap.icon_all_black_audio);
                    break;
            }
        }
    }
}
