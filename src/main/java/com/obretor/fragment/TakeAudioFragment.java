/*
 * Records a voice clip with a tap-to-start, tap-to-stop button, then lets the user play it back,
 * discard it or confirm it. The string recordType drives the flow: "0" means ready to record, "1"
 * means a clip exists and is idle, and "2" means it is playing. startAudio and stopAudio move
 * between these states, and initAudio returns everything to "0". While recording, a Handler
 * runnable counts seconds into recordTime, which drives the timer text and a progress bar whose
 * total is 180. Confirming hands the path and seconds to the TakeAudioListener given to
 * newInstance, and EventBus events tell other screens when recording starts and ends.
 */
package com.obretor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.bean.OnUploadEvent;
import com.obretor.customview.CompletedView;
import com.obretor.customview.RecordImageView;
import com.obretor.event.GroupCircleEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class TakeAudioFragment extends BaseFragment {

    //录音
    RecordImageView mIvImgLongPress;
    TextView mTvTime;
    //删除
    ImageView mIvImgAudioDelete;
    LinearLayout mLlLayoutDelete;
    TextView mTvChangeContent;
    //确定
    ImageView mIvImgOk;
    LinearLayout mLlLayoutOk;
    //录音进度条
    CompletedView mProgressBar;

    /**
     * Set only through setTakePhotoListener, which newInstance calls, and invoked only from the
     * confirm click.
     */
    private TakeAudioListener mTakeAudioListener;

    public interface TakeAudioListener {
        void takeAudio(String audioPath, int audioTime);
    }

    public void setTakePhotoListener(TakeAudioListener mTakeAudioListener) {
        this.mTakeAudioListener = mTakeAudioListener;
    }

    Unbinder unbinder;

    /**
     * 创建实例
     */
    public static TakeAudioFragment newInstance(TakeAudioListener takeAudioListener, String type) {
        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TakeAudioFragment audioFragment = new TakeAudioFragment();
        audioFragment.setArguments(bundle);
        // 设置监听
        audioFragment.setTakePhotoListener(takeAudioListener);
        return audioFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent groupCircleEvent) {

        // Lets another component force a full reset, which stops playback and discards the current
        // clip.
        if (("circleAnswerStopAudio").equals(groupCircleEvent.type)) {

            initAudio();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_take_audio;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        getAnimationDrawableStart();
        mProgressBar.setProgress(0);
        // The runnable adds one step per second, so a full bar corresponds to 180 seconds of
        // recording.
        mProgressBar.setTotalProgress(180);

        mProgressBar.setVisibility(View.INVISIBLE);

        mIvImgLongPress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // audioClickFlag alternates on every tap: a tap with it true calls startAudio, and
                // the next tap calls stopAudio.
                if (audioClickFlag) {
                    audioClickFlag = false;
                    startAudio();
                } else {
                    audioClickFlag = true;
                    stopAudio();
                }
            }
        });

        mIvImgLongPress.setOnStartRecordListener(new RecordImageView.OnStartRecordListener() {
            @Override
            public void onStartRecord() {

                // Fires when RecordImageView actually begins recording; it starts the looping
                // record animation, shows 00:00 and schedules the first tick one second later.
                EventBus.getDefault().post(new GroupCircleEvent("startTakeAudio", ""));
                getAnimationDrawable();
                frameAnim.start();

                mTvTime.setText("00:00");
                mTvTime.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mRunnable, 1000); // 延时器，每秒执行一次。记录语音时长
                mProgressBar.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().Loge("onStartRecord");
            }
        });
        mIvImgLongPress.setOnCancleRecordListener(new RecordImageView.OnCancleRecordListener() {
            @Override
            public void onCancleRecord() {
                YeWuBaseUtil.getInstance().Loge("onCancleRecord");

            }
        });
        mIvImgLongPress.setOnFinishedRecordListener(new RecordImageView.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, String time) {

                EventBus.getDefault().post(new GroupCircleEvent("stopTakeAudio", ""));
                // The timer is removed first so recordTime stays at the length just recorded.
                mHandler.removeCallbacks(mRunnable);
                // A time of "0" is treated as too short: the user gets a toast and the state is
                // fully reset.
                if (("0").equals(time)) {
                    Utils.showToast(mContext, "录音时间太短");
                    initAudio();
                } else {
                    audioPathString = audioPath;
                    frameAnim.stop();
                    getAnimationDrawableStop();
                    // "1" records that a clip exists, so the next startAudio plays it instead of
                    // recording again.
                    recordType = "1";
                    mTvChangeContent.setText("试听一下");
                    mTvChangeContent.setVisibility(View.VISIBLE);
                    mLlLayoutDelete.setVisibility(View.VISIBLE);
                    mLlLayoutOk.setVisibility(View.VISIBLE);

                    mProgressBar.setVisibility(View.INVISIBLE);
                    YeWuBaseUtil.getInstance().Loge("onFinishedRecord==" + audioPath + "//" + time);
                }
            }
        });

        mLlLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initAudio();

            }
        });
        mLlLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps the reported length to the progress total; for example, if ticks reached
                // 183, the listener receives 180.
                if(recordTime > 180){
                    recordTime = 180;
                }
                mTakeAudioListener.takeAudio(audioPathString, recordTime);

                // Resetting after the hand-off means the next start records a new clip.
                initAudio();
            }
        });

    }

    private Handler mHandler = new Handler();
    /**
     * Seconds counted since recording started, set back to 0 by initAudio.
     */
    private int recordTime = 0;

    /**
     * 录音延时器，每秒执行一次
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one second, updates the bar, and updates the text only up to 180
            // seconds; the seconds are converted to milliseconds for DateUtil, so 75 becomes
            // 75000.
            recordTime++;
            // The null checks cover ticks that run after the view binding has set these fields to
            // null.
            if (mProgressBar != null) {
                mProgressBar.setProgress(recordTime);
            }if (mTvTime != null) {
                if(recordTime < 181){
                    mTvTime.setText(YeWuBaseUtil.getInstance().numAddZero(DateUtil.getMinutesByTimeStamp(recordTime * 1000)) + "：" + YeWuBaseUtil.getInstance().numAddZero(DateUtil.getSecondByTimeStamp(recordTime * 1000)));
                }
            }
            // The runnable re-posts itself, so it keeps ticking until removeCallbacks runs in
            // onFinishedRecord or onDestroyView.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };
    /**
     * Always points at the drawable most recently built by a getAnimationDrawable method, so start
     * and stop act on the one currently shown.
     */
    private AnimationDrawable frameAnim;

    private String audioPathString;

    /**
     * Becomes true only once all three permissions are granted; until then stopAudio ignores taps.
     */
    private boolean isPermissionFlag = false;
    private String recordType = "0";
    private boolean audioClickFlag = true;

    private void startAudio() {
        // Permissions are checked in the order record, write, read. A tap requests only the first
        // missing one, with code 111, 112 or 113, and starts no recording; the casts require
        // mContext to be an Activity.
        if (("0").equals(recordType)) {
            //请求录音和读写权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) mContext)
                        .addRequestCode(111)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .request();
            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) mContext)
                        .addRequestCode(112)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) mContext)
                        .addRequestCode(113)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            } else {
                // With every permission granted, the view starts recording; the timer and
                // animation start later, in onStartRecord.
                isPermissionFlag = true;
                if (mIvImgLongPress != null) {
                    mIvImgLongPress.startAudio();
                }
                if (mTvChangeContent != null) {
                    mTvChangeContent.setVisibility(View.INVISIBLE);
                }
                // Announces the start of recording; initAudio posts the matching audioEnd event.
                EventBus.getDefault().post(new OnUploadEvent("audioStart", ""));
            }
        } else if (("1").equals(recordType)) {
            // State "1": the listening animation is built before playback starts, and the state
            // becomes "2" (playing).
            getAnimationDrawableIng();
            playAudio();
            frameAnim.start();
            recordType = "2";
        } else if (("2").equals(recordType)) {
            // State "2": playback stops, the static listen icon is restored and the state goes
            // back to "1".
            AudioPlayManager.getInstance().stopPlay();
            frameAnim.stop();

            getAnimationDrawableStop();
            recordType = "1";
        }
    }

    private void stopAudio() {
        // Only ends a recording that is in progress; in the listen states this call does nothing.
        if (isPermissionFlag && ("0").equals(recordType)) {
            YeWuBaseUtil.getInstance().Loge("stopAudio");
            if (mIvImgLongPress != null) {
                mIvImgLongPress.stopAudio();
            }
        }
    }

    private void initAudio() {
        AudioPlayManager.getInstance().stopPlay();
        recordType = "0";
        recordTime = 0;
        // Also hides the timer, the delete and confirm buttons, and the bar, and restores the
        // start prompt.
        mProgressBar.setProgress(0);
        mTvTime.setVisibility(View.INVISIBLE);
        mLlLayoutDelete.setVisibility(View.INVISIBLE);
        mLlLayoutOk.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTvChangeContent.setVisibility(View.VISIBLE);
        mTvChangeContent.setText("点击说话");
        // The current animation is stopped before it is replaced by the idle icon.
        frameAnim.stop();
        getAnimationDrawableStart();
        EventBus.getDefault().post(new OnUploadEvent("audioEnd", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields from the inflated layout; the fields stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping playback and the timer before unbinding keeps callbacks from reaching views
        // that are being released.
        AudioPlayManager.getInstance().stopPlay();
        mHandler.removeCallbacks(mRunnable);
        unbinder.unbind();
    }

    private void playAudio() {
        // The record button stays disabled until playback reports onStart, where it is enabled
        // again.
        mIvImgLongPress.setEnabled(false);
        // Any earlier playback is stopped so that only one clip plays at a time.
        AudioPlayManager.getInstance().stopPlay();
        AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(audioPathString), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                mIvImgLongPress.setEnabled(true);
            }

            @Override
            public void onStop(Uri uri) {

            }

            @Override
            public void onComplete(Uri uri) {

                // When the clip finishes, the state returns to "1" with the static icon, so the
                // next start plays it again.
                frameAnim.stop();
                getAnimationDrawableStop();
                recordType = "1";
            }
        });
    }

    private void getAnimationDrawable() {
        // Ten frames of 80 ms each make an 800 ms cycle, which loops until frameAnim.stop() is
        // called.
        frameAnim = new AnimationDrawable();
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_1), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_2), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_3), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_4), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_5), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_6), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_7), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_8), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_9), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_audio_record_10), 80);
        frameAnim.setOneShot(false);
        mIvImgLongPress.setBackground(frameAnim);
    }

    private void getAnimationDrawableIng() {
        frameAnim = new AnimationDrawable();
        // Same ten-frame, 800 ms loop as recording, using the listening frames.
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_1), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_2), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_3), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_4), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_5), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_6), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_7), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_8), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_9), 80);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen_10), 80);
        frameAnim.setOneShot(false);
        mIvImgLongPress.setBackground(frameAnim);
    }

    private void getAnimationDrawableStart() {
        frameAnim = new AnimationDrawable();
        // A single one-shot frame works as a static idle icon.
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_long_press_talk), 50);
        frameAnim.setOneShot(true);
        mIvImgLongPress.setBackground(frameAnim);
    }

    private void getAnimationDrawableStop() {
        frameAnim = new AnimationDrawable();
        // A static icon shown while a recorded clip is idle.
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_try_listen), 50);
        frameAnim.setOneShot(true);
        mIvImgLongPress.setBackground(frameAnim);
    }
}
