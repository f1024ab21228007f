/*
 * Wraps a MediaRecorder that records microphone audio to an AMR file, with callbacks for start,
 * finish and failure. startAudio must run before stopAudio: it creates the recorder, output path
 * and start time that stopAudio reads, and stopAudio does nothing while no recorder exists. Every
 * startAudio writes a new file, and the recorder is released both on failure and in stopAudio.
 */
package com.obretor.customview;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

/**
 * Record button driven by its screen: startAudio records to a new file in the app's cache,
 * stopAudio finishes and reports the file with the length in whole seconds, "0" when it was
 * shorter than one second. A recorder that cannot start reports a cancel.
 */
public class RecordImageView extends ImageView {
    /**
     * Path of the latest recording; reused by stopAudio for the finish callback.
     */
    private String mFilePath;
    private MediaRecorder mRecorder;
    /**
     * Wall-clock milliseconds when recording actually began, for the length in stopAudio.
     */
    private long mStartTime;
    private OnStartRecordListener mOnStartRecordListener;
    private OnFinishedRecordListener mOnFinishedRecordListener;
    private OnCancleRecordListener mOnCancleRecordListener;

    public RecordImageView(Context context) {
        super(context);
    }

    public RecordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStartRecordListener(OnStartRecordListener listener) {
        mOnStartRecordListener = listener;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mOnFinishedRecordListener = listener;
    }

    public void setOnCancleRecordListener(OnCancleRecordListener listener) {
        mOnCancleRecordListener = listener;
    }

    public void startAudio() {
        // The external cache is preferred; the internal cache is used when getExternalCacheDir
        // returns null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // The current time in milliseconds makes each file name new.
        mFilePath = new File(dir, "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            if (mOnCancleRecordListener != null) {
                mOnCancleRecordListener.onCancleRecord();
            }
            return;
        }
        // Timing begins only after start() succeeded.
        mStartTime = System.currentTimeMillis();
        if (mOnStartRecordListener != null) {
            mOnStartRecordListener.onStartRecord();
        }
    }

    public void stopAudio() {
        // Also covers a second stopAudio call and a start that failed.
        if (mRecorder == null) {
            return;
        }
        // A failing stop is only logged; the recorder is still released and the finish is still
        // reported with the same path.
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        // Integer division rounds down: 2,900 ms gives "2" and 800 ms gives "0".
        long seconds = (System.currentTimeMillis() - mStartTime) / 1000;
        if (mOnFinishedRecordListener != null) {
            mOnFinishedRecordListener.onFinishedRecord(mFilePath, String.valueOf(seconds));
        }
    }

    public interface OnStartRecordListener {
        void onStartRecord();
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, String time);
    }

    public interface OnCancleRecordListener {
        void onCancleRecord();
    }
}
