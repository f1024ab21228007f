// Stand-in for lame4android (com.csf.lame4android.utils.FLameUtils), a native LAME MP3 encoder that
// cannot be had as Java. The callers only create it with their recording settings; no audio is
// converted here, so recordings stay in the format they were recorded in.
package com.csf.lame4android.utils;

public class FLameUtils {
    private final int mNumChannels;
    private final int mSampleRate;
    private final int mBitrate;

    public FLameUtils(int numChannels, int sampleRate, int bitrate) {
        mNumChannels = numChannels;
        mSampleRate = sampleRate;
        mBitrate = bitrate;
    }
}
