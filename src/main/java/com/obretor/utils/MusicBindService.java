/*
 * Runs a bound service that owns one MediaPlayer for the track whose URI is stored in shared
 * preferences under PLAY_MUSIC. onCreate builds the player. Clients that bind receive a
 * MusicController to play, pause, seek, read duration and position, and register a completion
 * callback. onDestroy stops and releases the player.
 */
package com.obretor.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.DongHuaCallBack;

public class MusicBindService extends Service {

    private MediaPlayer mPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicController();//返回一个动作五具类，用于开始或暂停播放音乐。
    }

    public class MusicController extends Binder {
        public void play() {
            if(MusicBindService.this.mPlayer != null) {
                MusicBindService.this.mPlayer.start();
            } else {
                Utils.showToast(MyApplication.getInstance(), "播放异常,请退出重试");
            }
        }
        public void pause() {
            MusicBindService.this.mPlayer.pause();
        }
        /**
         * Without a player this reports 60000 ms, one minute, instead of failing.
         */
        public long getMusicDuration() {
            if(MusicBindService.this.mPlayer != null) {
                return MusicBindService.this.mPlayer.getDuration();
            } else
            return 1000 * 60;
        }
        /**
         * Without a player this reports 6000 ms.
         */
        public long getPosition() {
            if(MusicBindService.this.mPlayer != null) {
                return MusicBindService.this.mPlayer.getCurrentPosition();
            } else
                return 1000 * 6;
        }
        public void setPosition(int p) {
            MusicBindService.this.mPlayer.seekTo(p);
        }
        /**
         * Replaces any earlier completion listener, and when playback ends the callback's
         * animationEnd is invoked.
         */
        public void setPlayCompleteListen(final DongHuaCallBack callBack) {
            MusicBindService.this.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    callBack.animationEnd();
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //第二个参数为资源地址
        mPlayer = MediaPlayer.create(this, Uri.parse(MyTools.getSharePreStr(this, "PLAY_MUSIC", "play_music")));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The player is stopped only while playing, but it is released whenever one was created.
        if (mPlayer != null && mPlayer.isPlaying()) {//在播放中，停止
            mPlayer.stop();//停止
        }

        if (mPlayer != null) mPlayer.release();//释放
        // After release the field is null, so the getters fall back to their default values.
        mPlayer = null;
        super.onDestroy();
    }
}
