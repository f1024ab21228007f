// Stand-in for NiceVieoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayerManager): remembers the one
// player that is playing, so that it can be released.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mCurrentPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrentPlayer;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrentPlayer != player) {
            releaseNiceVideoPlayer();
            mCurrentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrentPlayer != null) {
            NiceVideoPlayer player = mCurrentPlayer;
            mCurrentPlayer = null;
            player.release();
        }
    }
}
