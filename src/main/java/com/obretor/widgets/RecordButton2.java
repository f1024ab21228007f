/*
 * Turns touch events into a recording session: ACTION_DOWN starts a MediaRecorder writing AMR to a
 * new cache file, and ACTION_UP or ACTION_CANCEL end it through finishRecording or
 * cancelRecording. mRecorder is non-null only while a recording runs, and stopRecorder uses that
 * as the flag, so an end event without a started recording does nothing. mFilePath and mStartTime
 * carry the file and start time from start to end.
 */
package com.obretor.widgets;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

/**
 * Hold-to-talk button: pressing starts recording to a new file in the app's cache ("record" +
 * the savePath tag + time), releasing finishes it and reports the file and the length as "NS"
 * (whole seconds), sliding off the button before releasing cancels and deletes the file. A
 * recording under one second counts as cancelled.
 */
public class RecordButton2 extends ImageView {
    /**
     * Inserted into the file name after "record"; empty by default.
     */
    private String mSavePath = "";
    private String mFilePath;
    private MediaRecorder mRecorder;
    private long mStartTime;
    private OnStartRecordListener mOnStartRecordListener;
    private OnFinishedRecordListener mOnFinishedRecordListener;
    private OnCancleRecordListener mOnCancleRecordListener;

    public RecordButton2(Context context) {
        super(context);
    }

    public RecordButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSavePath(String savePath) {
        mSavePath = savePath;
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                // Release position in the button's own coordinates; outside its bounds means the
                // finger slid off.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                if (inside) {
                    finishRecording();
                } else {
                    cancelRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecording();
                break;
            default:
                break;
        }
        // Consuming every event, including DOWN, is what makes the view receive the matching UP or
        // CANCEL.
        return true;
    }

    private void startRecording() {
        // Falls back to the internal cache when external storage is unavailable.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // The name is record + tag + _ + current millis + .amr, so each press gets a new file.
        mFilePath = new File(dir, "record" + mSavePath + "_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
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
            // On any setup failure the recorder is released and cleared, so no start is reported
            // and the later release finds nothing to stop.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mStartTime = System.currentTimeMillis();
        if (mOnStartRecordListener != null) {
            mOnStartRecordListener.onStartRecord();
        }
    }

    private boolean stopRecorder() {
        if (mRecorder == null) {
            return false;
        }
        try {
            // stop() can throw when no audio was captured; it is caught so release still runs and
            // the recorder is cleared.
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        return true;
    }

    private void finishRecording() {
        if (!stopRecorder()) {
            return;
        }
        // Whole seconds, truncated: 1999 ms gives 1 and reports "1S", 999 ms gives 0 and is
        // treated as a cancel.
        long seconds = (System.currentTimeMillis() - mStartTime) / 1000;
        if (seconds < 1) {
            // The short file is deleted before the cancel listener runs.
            new File(mFilePath).delete();
            if (mOnCancleRecordListener != null) {
                mOnCancleRecordListener.onCancleRecord();
            }
            return;
        }
        if (mOnFinishedRecordListener != null) {
            mOnFinishedRecordListener.onFinishedRecord(mFilePath, seconds + "S");
        }
    }

    private void cancelRecording() {
        if (!stopRecorder()) {
            return;
        }
        new File(mFilePath).delete();
        if (mOnCancleRecordListener != null) {
            mOnCancleRecordListener.onCancleRecord();
        }
    }

    public interface OnStartRecordListener {
        void onStartRecord();
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, String second);
    }

    public interface OnCancleRecordListener {
        void onCancleRecord();
    }
}
