// Stand-in for NiceVieoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayerController): the layer over a
// NiceVideoPlayer that starts it and follows its state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /** The video is playing: get out of its way. */
    abstract void onPlaying();

    /** Back to the idle look, ready to start again. */
    abstract void reset();
}
