// Stand-in for LQRAudioRecord (com.lqr.audio.IAudioPlayListener): what AudioPlayManager reports
// about one playback.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    /** Playback of uri has begun. */
    void onStart(Uri uri);

    /** Playback of uri was stopped (by stopPlay, a new startPlay, or an error) before its end. */
    void onStop(Uri uri);

    /** Playback of uri reached its end. */
    void onComplete(Uri uri);
}
