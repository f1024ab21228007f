/*
 * Lets a user write a text post, attach up to nine gallery images or videos or one voice
 * recording, and submit it. The heading, colors and submit action are chosen in initView from the
 * intent's "center" and "forward" extras. Picks come back through onActivityResult and go into the
 * grid at once. Each is queued on a single-thread executor, where ossUpload or ossUploadVideo puts
 * it to OSS and sends mHandler, on the main thread, message 1 with the public URL or message 0 on
 * failure. Recordings arrive through the emoji and keyboard fragment's listener and are uploaded
 * by ossUploadAudio; tags and sync switches arrive as EventBus events. The state shared by these
 * paths is mListPath, mListHeadUrl, uploadSuccessFlag and pendingUploads, and every submit path
 * joins URLs and tags with commas.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.PublishHunDunCardActivity;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.bean.OnUploadEvent;
import com.obretor.bean.TagBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.controller.Controller2025Version;
import com.obretor.customview.RotateTextView;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//提问和说说
public class QuestionAndTalkActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before the fragment is added and initView runs, so the
     * listeners, adapter callbacks and handler messages, which all run later, see it set. It is
     * used for toasts, image loading and style backgrounds.
     */
    private Context mContext;
    /**
     * Views that initView and the listeners dereference without null checks; each must be non-null
     * by the time onCreate calls initView.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    EditText mEtContent;
    CheckBox mCbNiMin;
    RecyclerView mRecyclerView;
    TextView mTvRightText;
    TextView mTvAudioTime;
    ImageView mIvImgAudioPlayBefore;
    ImageView mIvImgAudioDelete;
    RelativeLayout mRlLayoutAudio;
    /**
     * Recolored only in the 混沌卡 branch of initView, together with mFrameLayout and view_line.
     */
    View include_head_layout;
    FrameLayout mFrameLayout;
    View view_line;
    ImageView mIvImgPhoto;
    /**
     * Shown on an "audioStart" event and hidden on "audioEnd". initView gives it an empty click
     * listener, so while shown it takes the taps meant for the views beneath it.
     */
    View mViewAudioYingYin;
    /**
     * Local path of the current recording, set by takeAudio and emptied by the audio delete icon.
     * A non-empty value makes takePhotoEnter refuse the picker and lets the play icon start
     * playback. ossUploadAudio compares its own path against this field to drop results for a
     * recording that has since been replaced or deleted.
     */
    private String audioPathSuccess;

    /**
     * Created in onCreate with mEmojKeyboardListener and put into R.id.frame_layout; it reports
     * emoji, deletes, picker requests, recordings and a visibility switch back through that
     * listener.
     */
    private EmojAndKeyboardFragment emojAndKeyboardFragment;
    /**
     * Only sendEmoj, takePhoto, delete, isShow and takeAudio act on the screen; sendComment and
     * exec do nothing.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {
        @Override
        public void sendEmoj(Integer integer) {
            // Inserts at the cursor rather than appending. Character.toChars turns a code point
            // above U+FFFF into a surrogate pair, so 0x1F600 becomes two chars inserted together
            // as one emoji.
            int index = mEtContent.getSelectionStart();
            Editable editable = mEtContent.getText();
            int emojCode = (int) integer;
            editable.insert(index, new String(Character.toChars(emojCode)));
        }

        @Override
        public void sendComment() {

        }

        @Override
        public void takePhoto() {
            takePhotoEnter();
        }

        @Override
        public void delete() {
            // Sends a backspace key press instead of editing the text directly, so the field
            // applies its own deletion at the cursor. Nothing is sent when the field is missing or
            // its text is empty.
            if (mEtContent != null && mEtContent.getText().toString().length() > 0) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEtContent.dispatchKeyEvent(event);
            }
        }

        @Override
        public void isShow(boolean state) {
            // The fragment writes the same see flag as the mCbNiMin checkbox, so whichever of the
            // two reports last decides the value submitted.
            see = state;
        }

        @Override
        public void takeAudio(String path, int mTime) {
            // Marked pending before the upload. ossUploadAudio sets it true again once its
            // put ends.
            uploadSuccessFlag = false;
            // Shows the recording row with its length. For example, mTime 12 puts "12s" on screen
            // and "12" in audioUrlTime, which is later sent as voiceLength or passed on as
            // videoTime.
            mRlLayoutAudio.setVisibility(View.VISIBLE);
            mTvAudioTime.setText(mTime + "s");
            audioUrlTime = mTime + "";
            audioPathSuccess=path;
            //获取路径上传OSS
            ossUploadAudio(path);
        }

        @Override
        public void exec(String s) {

        }
    };
    /**
     * Comma-joined upload URLs sent as "img". Each submit path rebuilds it only when mListHeadUrl
     * has entries; otherwise whatever it already holds, empty at start, is sent.
     */
    private StringBuilder photo = new StringBuilder();
    /**
     * Tags to send, filled from the "tagName" extra in onCreate or replaced by each "addTag"
     * event. It stays null until one of these happens, and the submit paths then skip joining it
     * and send empty tag strings.
     */
    private List<TagBean> mTagBeanList;
    /**
     * Shared by the checkbox and the fragment's isShow. The question, 说说, forward and 混沌卡 paths
     * send its negation, while the 写观点 request sends it unchanged as "extSee".
     */
    private boolean see = false;
    /**
     * Sync switches that hold "1" until a "syncBright" or "syncCircle" event replaces them. The
     * plain 说说 submit sets one of them to null in the field itself before sending, depending on
     * whether a circleId extra was given.
     */
    private String syncBright = "1";
    private String syncCircle = "1";
    /**
     * True while no playback started by the play icon is running. Each tap on the icon flips it,
     * and completion of playback sets it back.
     */
    private boolean isAudioIdle = true;

    /**
     * Grid items. Once non-empty, its last element is a placeholder tile that opens the picker, so
     * size minus one is the count of real items and size 10 means the nine-item cap is reached.
     */
    private List<LocalMedia> mListPath = new ArrayList<>();//用于选择图片
    /**
     * Bound to mListPath through setNewData. The delete handler, onActivityResult and mHandler
     * change the list and then refresh the grid.
     */
    private BaseQuickAdapter gridAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_send_talk_img) {
        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            TextView tvDuration = helper.getView(R.id.tv_duration);
            RelativeLayout rlLayoutVideo = helper.getView(R.id.rl_layout_video);
            ImageView ivImg = helper.getView(R.id.iv_img);
            RelativeLayout ivImgDelete = helper.getView(R.id.iv_img_delete);
            RelativeLayout rlLayoutBgColor = helper.getView(R.id.rl_layout_bg_color);
            // Loaded through the shared loader with 6 dp rounded corners, including the
            // placeholder tile.
            YeWuBaseUtil.getInstance().loadPic(mContext, item.getPath(), ivImg, Utils.dp2px(mContext, 6));
            // The video overlay is hidden first because tile views are recycled; it is shown again
            // below only for video items.
            rlLayoutVideo.setVisibility(View.GONE);
            rlLayoutBgColor.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f8f8f8", 6));
            if (mListPath != null && mListPath.size() > 0) {
                // Position size minus one is the placeholder, so it gets no delete icon while
                // every other tile does.
                if (helper.getAdapterPosition() == mListPath.size() - 1) {
                    ivImgDelete.setVisibility(View.GONE);
                } else {
                    ivImgDelete.setVisibility(View.VISIBLE);
                }
            }
            // Video tiles show the duration that DateUtils.timeParse makes from
            // item.getDuration().
            if (PictureMimeType.isVideo(item.getPictureType())) {
                rlLayoutVideo.setVisibility(View.VISIBLE);
                String time = DateUtils.timeParse(item.getDuration());
                tvDuration.setText(time);
            }
            // Reads the adapter position at tap time, not at bind time, so inserts and removals
            // since binding don't shift it. A real tile's position is used as the index into
            // mListHeadUrl for the full-size viewer, which relies on both lists holding their
            // items in the same order.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListPath != null && mListPath.size() > 0) {
                        int pos = helper.getAdapterPosition();
                        if (pos == mListPath.size() - 1) {
                            takePhotoEnter();
                        } else {
                            YeWuBaseUtil.getInstance().LookBigPicture(mContext, helper.getAdapterPosition(), mListHeadUrl);
                        }

                    }
                }
            });
            // Ignored while uploadSuccessFlag is false, so a tile can't be removed while uploads
            // are pending.
            ivImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListPath != null && mListPath.size() > 0 && uploadSuccessFlag) {
                        // Size 2 is one real item plus the placeholder. Instead of removing one
                        // item, both lists are replaced by new empty ones, so the placeholder
                        // disappears too and the next pick builds it again; the "takePhoto" event
                        // then carries null.
                        if (mListPath.size() == 2) {
                            mListPath = new ArrayList<>();
                            mListHeadUrl = new ArrayList<>();
                            gridAdapter.setNewData(mListPath);
                            if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                                EventBus.getDefault().post(new OnUploadEvent("takePhoto", mListHeadUrl.toString()));
                            } else {
                                EventBus.getDefault().post(new OnUploadEvent("takePhoto", null));
                            }
                        } else {
                            // Removes the same index from both lists. For example, with grid [A,
                            // B, placeholder], a tap on B's delete icon removes index 1 from each.
                            // The event then carries the URL list's toString form, or null once
                            // that list is empty.
                            mListPath.remove(helper.getAdapterPosition());
                            mListHeadUrl.remove(helper.getAdapterPosition());
                            gridAdapter.notifyDataSetChanged();
                            if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                                EventBus.getDefault().post(new OnUploadEvent("takePhoto", mListHeadUrl.toString()));
                            } else {
                                EventBus.getDefault().post(new OnUploadEvent("takePhoto", null));
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Public URLs of finished uploads, appended by message 1 in the order the uploads finish,
     * which is pick order because one worker runs them. Joined with commas on submit and shown by
     * the full-size viewer.
     */
    private List<String> mListHeadUrl = new ArrayList<>();
    /**
     * Last image URL built by ossUpload; written on the upload thread and only passed on through
     * message 1.
     */
    private String headUrl;
    /**
     * Created during construction with the default constructor, so messages run on the main
     * looper. Each queued gallery upload ends in one message. Message 1 carries the uploaded URL:
     * it is appended to mListHeadUrl, the full list is posted and the toast shown. Message 0
     * carries the picked item whose upload failed, and its tile is removed. Either ends the
     * pending state once no other gallery upload is queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                mListHeadUrl.add((String) msg.obj);
                EventBus.getDefault().post(new OnUploadEvent("takePhoto", mListHeadUrl.toString()));
                Utils.showToast(mContext, "上传成功");
            } else {
                // remove(Object) takes the LocalMedia the failed task captured, the same instance
                // onActivityResult inserted, so the right tile goes even if other tiles have moved
                // since.
                mListPath.remove(msg.obj);
                gridAdapter.notifyDataSetChanged();
                Utils.showToast(mContext, "上传失败请稍后重试");
            }
            // Example: three picks queue three uploads and set pendingUploads to 3; the three
            // messages take it to 2, 1 and then 0, and only the third sets the flag true.
            uploadSuccessFlag = --pendingUploads == 0;//上传成功时候置为true
        }
    };
    /**
     * Read from the shared user info in initView and again in onResume, so a return from login is
     * picked up. An empty value sends a submit to ActivityLogin instead of posting.
     */
    private String userId;
    /**
     * True when no upload is pending. Set false before each image, video or audio upload. Set true
     * by message 1 or 0 of the last queued gallery upload, after the audio put returns or the
     * recording is deleted, and when the nine-item cap turns a pick away while nothing is queued.
     */
    private boolean uploadSuccessFlag = true;
    /**
     * Gallery uploads queued on uploadExecutor whose message 1 or 0 has not yet arrived. Used on
     * the main thread only.
     */
    private int pendingUploads = 0;
    /**
     * One worker thread, so uploads run one at a time in the order picked and their messages
     * arrive in that order. The shutdown in onDestroy refuses new work but lets the uploads
     * already queued finish.
     */
    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Forward preview views, filled once by setForwardTagAndImg in forward mode and hidden
     * otherwise.
     */
    LinearLayout ll_layout_forward;
    ImageView iv_img_forward;
    RotateTextView mTvTextRotate;
    TextView tv_forward_title;
    TextView tv_forward_content;
    /**
     * Forward data read from the intent in forward mode, each set to "" when its extra is missing
     * or empty, and passed to insertForward. They stay null in the other modes.
     */
    private String sourceId, type, uId, uName, content, reportTitle;
    /**
     * Recording length in seconds as text, set by takeAudio. It is sent as voiceLength, passed to
     * insertForward and handed to the 混沌卡 screen as videoTime.
     */
    private String audioUrlTime;
    /**
     * Public URL of the uploaded recording, set only by a successful ossUploadAudio whose path
     * still matches audioPathSuccess. It is null before any recording and "" after a delete. 混沌卡
     * uses it as the message when no pictures were uploaded.
     */
    private String audioUrl;

    /**
     * Checked by the default submit: the screen finishes at once only when this is null or not
     * showing.
     */
    private PopupWindow popWindow;
    private PopupWindow popWindow_flag;
    ScrollView mScrollView;

    /**
     * Runs on the main thread for every OnUploadEvent, including the "addTag" event this activity
     * posts itself from onCreate. Types that no branch matches, such as "takePhoto" and
     * "audioDelete", are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(final OnUploadEvent event) {
        if ("audioStart".equals(event.type)) {
            mViewAudioYingYin.setVisibility(View.VISIBLE);
        } else if ("audioEnd".equals(event.type)) {
            mViewAudioYingYin.setVisibility(View.GONE);
        } else if ("addTag".equals(event.type)) {
            // Copies into a new list, so later changes to the event's list don't reach this one.
            mTagBeanList = new ArrayList<>();
            mTagBeanList.addAll(event.mTagBeanList);
        } else if ("syncBright".equals(event.type)) {
            syncBright = event.msg;
        } else if ("syncCircle".equals(event.type)) {
            syncCircle = event.msg;
        } else if ("rewardSuccess".equals(event.type)) {
            finish();
        }
    }

    /**
     * Registers with EventBus before adding the fragment and before the delayed tag post, then
     * builds the screen in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and_talk);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        // A 说说 opened with forward set to "forward" is passed to the fragment as "forward"; other
        // center values go through as they are, null included.
        String ccenter = getIntent().getStringExtra("center");
        if ("说说".equals(ccenter) && "forward".equals(getIntent().getStringExtra("forward"))) {
            ccenter = "forward";
        }
        // The fragment receives the listener, the fixed source "publishTalk", the adjusted center
        // and the circleId extra.
        emojAndKeyboardFragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "publishTalk", ccenter, getIntent().getStringExtra("circleId"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing at once drops a panel the system restored, whose listener is gone, before its
        // views are restored.
        transaction.replace(R.id.frame_layout, emojAndKeyboardFragment);
        transaction.commitNowAllowingStateLoss();

        // The extra has the form "title,id"; for example, "Mood,42" gives title "Mood" and id
        // "42". It must contain a comma, because index 1 is read.
        if (!Utils.isNullAndEmpty(getIntent().getStringExtra("tagName"))) {
            final TagBean tagBean = new TagBean();
            tagBean.setId(getIntent().getStringExtra("tagName").split(",")[1]);
            tagBean.setTitle(getIntent().getStringExtra("tagName").split(",")[0]);
            mTagBeanList = new ArrayList<>();
            mTagBeanList.add(tagBean);
            //延迟发送带入的标签
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new OnUploadEvent("addTag", "", mTagBeanList));
                }
            }, 200);
        }

        initView();

    }

    @Override
    protected void onDestroy() {
        // After unregistering, EventBus delivers nothing more here. Uploads queued before shutdown
        // still run, and their messages still reach mHandler.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        uploadExecutor.shutdown();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    /**
     * First sets a default submit action that posts a question, then the center-specific branches
     * replace it. 写观点, 说说 and 混沌卡 install their own listeners, while 提问 and any other value keep
     * the default.
     */
    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Started here so the shared OSS client can be ready before the first upload; ossUpload
        // starts it again if the client is still null.
        YeWuBaseUtil.getInstance().initOssStsToken();
        mTvRightText.setVisibility(View.VISIBLE);
        mViewAudioYingYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        /**
         * 录音播放
         */
        mIvImgAudioPlayBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isNullAndEmpty(audioPathSuccess)){
                    return;
                }
                // A tap while idle plays, a tap while playing stops. Any earlier playback is stopped
                // before starting, and onComplete restores the idle icon and state.
                if (isAudioIdle) {
                    isAudioIdle = false;
                    AudioPlayManager.getInstance().stopPlay();
                    Glide.with(mContext).load(R.mipmap.icon_audio_play_gif).into(mIvImgAudioPlayBefore);
                    AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(audioPathSuccess), new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) {
                        }

                        @Override
                        public void onStop(Uri uri) {
                        }

                        @Override
                        public void onComplete(Uri uri) {
                            Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBefore);
                            isAudioIdle = true;
                        }
                    });
                } else {
                    isAudioIdle = true;
                    Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBefore);
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        });

        // Clearing both the path and the URL lets takePhotoEnter open the picker again, and makes
        // the talk request send an empty voiceSrc. A recording still uploading stops being pending.
        mIvImgAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlLayoutAudio.setVisibility(View.GONE);
                EventBus.getDefault().post(new OnUploadEvent("audioDelete", ""));
                audioPathSuccess = "";
                audioUrl = "";
                uploadSuccessFlag = pendingUploads == 0;
            }
        });

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The submit button starts disabled and greyed; the text watcher enables it once the text
        // is not blank.
        mEtContent.setHint("尽情地诉说吧，宝贝，我们在听...(限制5000字以内哦)");
        mTvRightText.setText("提交");
        mTvRightText.setTextColor(Color.parseColor("#FF333333"));
        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFEEEEEE", 14));
        mTvRightText.setEnabled(false);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "  " keeps the button disabled. Any
                // other text enables it with the mode's highlight background, which differs in
                // 混沌卡.
                if (Utils.isNullAndEmpty(s.toString().trim())) {
                    mTvRightText.setTextColor(Color.parseColor("#FF333333"));
                    mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFEEEEEE", 14));
                    mTvRightText.setEnabled(false);
                } else {
                    if ("混沌卡".equals(getIntent().getStringExtra("center"))) {
                        mTvRightText.setTextColor(Color.parseColor("#FF666666"));
                        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFFC2A", 14));
                    } else {
                        mTvRightText.setTextColor(Color.parseColor("#FF333333"));
                        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 14));
                    }
                    mTvRightText.setEnabled(true);
                }
            }
        });

        // Default submit, kept for 提问 and unknown centers. It hides the keyboard, stops if the
        // account is forbidden, sends a logged-out user to login and rejects whitespace-only text
        // before posting.
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) { //隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                        Utils.showToast(mContext, "请写入你想说的内容");
                    } else {
                        // Joins URLs with commas; for example, [u1, u2, u3] gives "u1,u2,u3". The
                        // same loop shape is used in each submit path.
                        if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                            photo = new StringBuilder();
                            for (int i = 0; i < mListHeadUrl.size(); i++) {
                                if (i == 0) {
                                    photo.append(mListHeadUrl.get(i));
                                } else {
                                    photo.append(",").append(mListHeadUrl.get(i));
                                }
                            }
                        }
                        // Disabled until the response arrives so a second tap doesn't post again.
                        // The error-code branch enables it again, and so does any later text
                        // change through the watcher.
                        mTvRightText.setEnabled(false);
                        // Posts with "see" negated, and with the tag pair taken from the "tag" and
                        // "tagId" extras rather than from mTagBeanList.
                        OkGo.<String>post(AllUrl.save_questions)
                                .tag(this)
                                .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                .params("content", mEtContent.getText().toString())
                                .params("see", !see)
                                .params("tag", getIntent().getStringExtra("tag"))
                                .params("tagId", getIntent().getStringExtra("tagId"))
                                .params("img", photo.toString())
                                .params("style","question")
                                .params("title","")
                                .params("cover","")
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (s != null) {
                                            try {
                                                JSONObject object = new JSONObject(s);
                                                String code = object.getString("code");
                                                // Prefixing "" turns a missing extra into "null", so
                                                // the comparison needs no null check. When it
                                                // matches, the new item's id from "data" is
                                                // broadcast as addEmotion; the forward and 说说 posts
                                                // do the same.
                                                if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
                                                    Intent broadIntent = new Intent().setAction("com.obretor.record_mood")
                                                            .putExtra("result", "addEmotion")
                                                            .putExtra("sourceId", object.getString("data"));
                                                    sendBroadcast(broadIntent);
                                                }
                                                // Codes 2000 and 2018 count as success. The code is
                                                // stored in preferences, and a module of "1" or "2"
                                                // opens the matching reward popup before the toast
                                                // and statistics call.
                                                if (Integer.parseInt(code) == 2000 || Integer.parseInt(code) == 2018) {
                                                    MyTools.putSharePre(mContext, "2000TAG", "2000tag", code);//记录返回的code
                                                    String module = object.getString("module");
                                                    if (module.equals("1")) {
                                                        initPopview(module);
                                                    } else if (module.equals("2")) {
                                                        initPopview(module);
                                                    }
                                                    Utils.showToast(mContext, "发布成功，获得成长值");
                                                    Utils.uMengTongJi(mContext, "publish", "publish_question", "发布提问");
                                                    //发布成功后通知刷新首页
                                                    Intent intent = new Intent();
                                                    intent.putExtra("okcode", "okcode");
                                                    // The home refresh broadcast is sent before the
                                                    // result is set; result 100 carries the extra okcode
                                                    // back to the caller.
                                                    Intent broadCast = new Intent();
                                                    broadCast.setAction("com.obretor.ti_wen_talk");
                                                    broadCast.putExtra("result", "shou_ye_update");
                                                    sendBroadcast(broadCast);
                                                    setResult(100, intent);
                                                    // When skipTree is "true", the stored code is
                                                    // overwritten with "500" and MyTreeActivity is
                                                    // opened on top.
                                                    if (getIntent().getStringExtra("skipTree") != null && "true".equals(getIntent().getStringExtra("skipTree"))) {
                                                        MyTools.putSharePre(mContext, "2000TAG", "2000tag", "500");
                                                        startActivity(new Intent(mContext, MyTreeActivity.class));
                                                    }
                                                    // Finishes now only when no reward popup is showing;
                                                    // otherwise that popup's dismiss listener finishes
                                                    // the screen.
                                                    if (popWindow == null || !popWindow.isShowing()) {
                                                        finish();
                                                    }
                                                } else if (Integer.parseInt(code) == 2001) {
                                                    String module = object.getString("module");
                                                    if (module.equals("1")) {
                                                        initPopview(module);
                                                    } else if (module.equals("2")) {
                                                        initPopview(module);
                                                    }
                                                    Utils.showToast(mContext, "发布成功，获得成长值");
                                                    Utils.uMengTongJi(mContext, "publish", "publish_question", "发布提问");
                                                    showPopWindow();
                                                    //发布成功后通知刷新首页
                                                    Intent intent = new Intent();
                                                    intent.putExtra("okcode", "okcode");
                                                    Intent broadCast = new Intent();
                                                    broadCast.setAction("com.obretor.ti_wen_talk");
                                                    broadCast.putExtra("result", "shou_ye_update");
                                                    sendBroadcast(broadCast);
                                                    setResult(100, intent);
                                                    // The popups shown above finish this screen once the last of them is dismissed.
                                                } else {
                                                    mTvRightText.setEnabled(true);
                                                    Utils.showToast(mContext, object.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        });

        /**
         * 是否匿名
         */
        mCbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                see = isChecked;
            }
        });


        // 写观点 posts to the arena save_view endpoint, taking the support side from the "userSup"
        // extra and the arena id from the "id" extra. A success finishes with RESULT_OK without
        // reading the response body.
        if ("写观点".equals(getIntent().getStringExtra("center"))) {
            mTvCenter.setText("写观点");
            mEtContent.setHint("说出你的观点，PK你的对手吧...");
            mTvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) { //隐藏软键盘
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                            Utils.showToast(mContext, "请写入你想说的内容");
                        } else {
                            mTvRightText.setEnabled(false);
                            if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                                photo = new StringBuilder();
                                for (int i = 0; i < mListHeadUrl.size(); i++) {
                                    if (i == 0) {
                                        photo.append(mListHeadUrl.get(i));
                                    } else {
                                        photo.append(",").append(mListHeadUrl.get(i));
                                    }
                                }
                            }
                            // Unlike the default path, this listener disables the button before
                            // joining the URLs.
                            OkGo.<String>post(AllUrl.DEBUG + "/rank_arena/save_view")
                                    .params("userId", userId)
                                    .params("img", photo.toString())
                                    .params("content", mEtContent.getText().toString())
                                    .params("extSee", see)
                                    .params("supportParty", getIntent().getStringExtra("userSup"))
                                    .params("rankArenaId", getIntent().getStringExtra("id"))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Utils.uMengTongJi(mContext, "publish", "publish_guan_dian", "发布观点");
                                            Utils.showToast(mContext, "发布成功，获得成长值");
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                        }
                    }
                }
            });
        } else if ("说说".equals(getIntent().getStringExtra("center"))) {
            mTvCenter.setText("说说");
            mTvRightText.setText("提交");
            mTvRightText.setEnabled(false);
            mTvRightText.setTextColor(Color.parseColor("#FF333333"));
            mEtContent.setHint("这里发布的是一切光明和温暖的事物");
            mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFEEEEEE", 14));
            mTvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The untrimmed text and the pending-upload flag are checked first.
                    // Whitespace-only text passes here and is turned away by the trimmed check
                    // after the login check, so "   " ends at the second toast.
                    if (Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                        Utils.showToast(mContext, "请输入内容");
                    } else if (!uploadSuccessFlag) {
                        Utils.showToast(mContext, "请等待上传成功后，再继续点击");
                    } else {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) { //隐藏软键盘
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                            return;
                        }
                        // Joins tag titles and ids in parallel; for example, tags (Mood, 4) and
                        // (Life, 7) give "Mood,Life" and "4,7".
                        StringBuilder tag = new StringBuilder();
                        StringBuilder tagId = new StringBuilder();
                        if (mTagBeanList != null && mTagBeanList.size() > 0) {
                            for (int i = 0; i < mTagBeanList.size(); i++) {
                                if (i == 0) {
                                    tag.append(mTagBeanList.get(i).getTitle());
                                    tagId.append(mTagBeanList.get(i).getId());
                                } else {
                                    tag.append(",").append(mTagBeanList.get(i).getTitle());
                                    tagId.append(",").append(mTagBeanList.get(i).getId());
                                }
                            }
                        }
                        if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                            photo = new StringBuilder();
                            for (int i = 0; i < mListHeadUrl.size(); i++) {
                                if (i == 0) {
                                    photo.append(mListHeadUrl.get(i));
                                } else {
                                    photo.append(",").append(mListHeadUrl.get(i));
                                }
                            }
                        }
                        // The field sent is the negation of see.
                        boolean isSee = !see;
                        if (Utils.isNullAndEmpty(userId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                                Utils.showToast(mContext, "请写入你想说的内容");
                            } else {
                                mTvRightText.setEnabled(false);
                                //转发
                                if ("forward".equals("" + getIntent().getStringExtra("forward"))) {
                                    Model221Version.getInstance().insertForward(mContext, getIntent().getStringExtra("forwardImg"), sourceId, reportTitle, content, type, uId, uName, mEtContent.getText().toString(), isSee, audioUrl, audioUrlTime, tag.toString(), tagId.toString(), syncCircle, syncBright, getIntent().getStringExtra("circleId"), getIntent().getStringExtra("circleStyle"), new OkGoCallback() {
                                        @Override
                                        public void success(String data) throws Exception {
                                            JSONObject object = new JSONObject(data);
                                            Intent broadCast = new Intent();
                                            broadCast.setAction("com.obretor.ti_wen_talk");
                                            broadCast.putExtra("result", "shou_ye_update");
                                            sendBroadcast(broadCast);
                                            Utils.showToast(mContext, "已转发,获得成长值");
                                            Utils.uMengTongJi(mContext, "publish", "publish_forward", "发布转发");
                                            if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
                                                Intent broadIntent = new Intent().setAction("com.obretor.record_mood")
                                                        .putExtra("result", "addEmotion")
                                                        .putExtra("sourceId", object.getString("data"));
                                                sendBroadcast(broadIntent);
                                            }
                                            EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightDynamic", ""));
                                            setResult(RESULT_OK);
                                            finish();
                                        }

                                        @Override
                                        public void error(String code, String msg) {
                                            Utils.showToast(mContext, msg);
                                        }
                                    });


                                } else {
                                    // One sync value is cleared before sending: syncBright when
                                    // there is no circleId, syncCircle when there is one. The
                                    // field keeps that null afterwards.
                                    if (Utils.isNullAndEmpty(getIntent().getStringExtra("circleId"))) {
                                        syncBright = null;
                                    } else {
                                        syncCircle = null;
                                    }
                                    // Posts a "say" item with the joined images and the recording
                                    // URL and length. On success it opens
                                    // PublishTalkSuccessActivity with the new id from "data" and
                                    // finishes.
                                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/save_questions")
                                            .params("userBaseId", userId)
                                            .params("img", photo.toString())
                                            .params("content", mEtContent.getText().toString())
                                            .params("see", isSee)
                                            .params("circleId", getIntent().getStringExtra("circleId"))
                                            .params("syncLight", syncBright)
                                            .params("syncCircle", syncCircle)
                                            .params("tag", tag.toString())
                                            .params("tagId", tagId.toString())
                                            .params("style", "say")
                                            .params("voiceSrc", audioUrl)
                                            .params("voiceLength", audioUrlTime)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject object = new JSONObject(s);
                                                        Utils.showToast(mContext, "发布成功，获得成长值");
                                                        Utils.uMengTongJi(mContext, "publish", "publish_talk", "发布说说");
                                                        if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
                                                            Intent broadIntent = new Intent().setAction("com.obretor.record_mood")
                                                                    .putExtra("result", "addEmotion")
                                                                    .putExtra("sourceId", object.getString("data"));
                                                            sendBroadcast(broadIntent);
                                                        }
                                                        EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightDynamic", ""));
                                                        startActivity(new Intent(mContext, PublishTalkSuccessActivity.class)
                                                                .putExtra("id", object.getString("data"))
                                                                .putExtra("center", "说说发布成功"));
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }

                            }
                        }
                    }
                }
            });
        } else if ("提问".equals(getIntent().getStringExtra("center"))) {
            // 提问 only sets the title and keeps the default submit.
            mTvCenter.setText("提问");
        } else if ("混沌卡".equals(getIntent().getStringExtra("center"))) {
            include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
            mFrameLayout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
            view_line.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
            mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
            mTvCenter.setText("混沌卡");
            mTvCenter.setTextColor(Color.parseColor("#e3e3e3"));
            mScrollView.setBackgroundResource(R.color.all_4_hun_dun_bg);
            mEtContent.setHint("这里本是一片混沌，而有你就有了光");
            mEtContent.setHintTextColor(Color.parseColor("#FF5F5E5E"));
            mEtContent.setTextColor(Color.parseColor("#FFE3E3E3"));
            mTvRightText.setText("下一步");
            mTvRightText.setTextColor(Color.parseColor("#FF333333"));
            mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFEEEEEE", 14));
            mTvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    if (Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                        Utils.showToast(mContext, "请输入内容");
                    } else if (!uploadSuccessFlag) {
                        Utils.showToast(mContext, "请等待上传成功后，再继续点击");
                    } else {
                        // type and message stay "" when nothing is attached. Uploaded pictures
                        // take precedence over the recording.
                        String type = "";
                        String message = "";
                        if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < mListHeadUrl.size(); i++) {
                                if (i == 0) {
                                    builder.append(mListHeadUrl.get(i));
                                } else {
                                    builder.append(",").append(mListHeadUrl.get(i));
                                }
                            }
                            message = builder.toString();
                            // The media type comes from YeWuBaseUtil.getStringUrlSuffix applied to
                            // what Utils.splitSigelString returns for the joined list. A video
                            // suffix gives "video", and anything else gives "photo".
                            String msgdeal = Utils.splitSigelString(message);
                            String suffix = YeWuBaseUtil.getInstance().getStringUrlSuffix(msgdeal);
                            if (PictureMimeType.isVideo(suffix)) {
                                type = "video";
                            } else {
                                type = "photo";
                            }
                        } else if (!Utils.isNullAndEmpty(audioUrl)) {
                            message = audioUrl;
                            type = "audio";
                        }
                        StringBuilder tag = new StringBuilder();
                        StringBuilder tagId = new StringBuilder();
                        if (mTagBeanList != null && mTagBeanList.size() > 0) {
                            for (int i = 0; i < mTagBeanList.size(); i++) {
                                if (i == 0) {
                                    tag.append(mTagBeanList.get(i).getTitle());
                                    tagId.append(mTagBeanList.get(i).getId());
                                } else {
                                    tag.append(",").append(mTagBeanList.get(i).getTitle());
                                    tagId.append(",").append(mTagBeanList.get(i).getId());
                                }
                            }
                        }
                        boolean isSee = !see;
                        // Passes the negated see as "extSee", the joined tag titles as "tags" and
                        // the recording length as "videoTime".
                        startActivity(new Intent(mContext, PublishHunDunCardActivity.class)
                                .putExtra("type", type)
                                .putExtra("message", message)
                                .putExtra("content", mEtContent.getText().toString())
                                .putExtra("tags", tag.toString())
                                .putExtra("extSee", isSee)
                                .putExtra("syncBright", syncBright)
                                .putExtra("syncCircle", syncCircle)
                                .putExtra("videoTime", audioUrlTime)
                        );
                    }
                }
            });
        }
        // Forward mode is applied after the center branches, so its title and button text replace
        // theirs. The photo button is hidden, so picking starts from the fragment instead.
        if ("forward".equals("" + getIntent().getStringExtra("forward"))) {
            mIvImgPhoto.setVisibility(View.GONE);
            ll_layout_forward.setVisibility(View.VISIBLE);
            mTvCenter.setText("转发");
            mTvRightText.setText("完成");
            mEtContent.setHint("尽情的诉说吧...");
            // Each missing or empty extra becomes ""; for example, no "uName" gives uName "", so
            // insertForward receives no null for these fields.
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("sourceId"))) {
                sourceId = "";
            } else {
                sourceId = getIntent().getStringExtra("sourceId");
            }
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("type"))) {
                type = "";
            } else {
                type = getIntent().getStringExtra("type");
            }
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("uId"))) {
                uId = "";
            } else {
                uId = getIntent().getStringExtra("uId");
            }
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("uName"))) {
                uName = "";
            } else {
                uName = getIntent().getStringExtra("uName");
            }
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("content"))) {
                content = "";
            } else {
                content = getIntent().getStringExtra("content");
            }
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("reportTitle"))) {
                reportTitle = "";
            } else {
                reportTitle = getIntent().getStringExtra("reportTitle");
            }
            Controller2025Version.getInstance().setForwardTagAndImg(mContext, tv_forward_title, tv_forward_content, uName, reportTitle, content, mTvTextRotate, iv_img_forward, type, getIntent().getStringExtra("forwardImg"));
        } else {
            ll_layout_forward.setVisibility(View.GONE);
            mIvImgPhoto.setVisibility(View.VISIBLE);
        }
        // Three columns; the layout manager is given the application context rather than the
        // activity.
        mRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3));
        mRecyclerView.setAdapter(gridAdapter);
        /**
         * 上传图片
         */
        mIvImgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().yingCangKeyBord(mContext, mEtContent);
                if (mListPath != null && (mListPath.size() >= 0 && mListPath.size() < 10)) {
                    PictureSelector.create(QuestionAndTalkActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)//多选
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .synOrAsy(false)
                            .glideOverride(200, 200)
                            .isGif(true)
                            .openClickSound(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    Utils.showToast(mContext, "最多上传9张图片");
                }
            }
        });

    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    public boolean ossUpload(String filePath) {
        // Uploads one image with a blocking putObject on the calling thread, the upload queue's,
        // then hands its public URL to message 1 and returns true. A failed put returns false and
        // records nothing. The key is objectKey + current millis + "." + extension. Example:
        // ".../pic.jpg" at 1700000000000 ms gives objectKey + "1700000000000.jpg". A path without
        // a dot gives lastIndexOf -1, so the substring starts at 0 and the whole path becomes the
        // extension.
        if (MyApplication.oss == null) {
            YeWuBaseUtil.getInstance().initOssStsToken(); //初始化oss
        }
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");
        // The same millisecond string forms the object key and, below, the public URL, so the two
        // name the same object.
        long timeMillis = System.currentTimeMillis();
        String strMillis = timeMillis + "";
        // 构造上传请求
        PutObjectRequest request = new PutObjectRequest(Constants.bucketName, Constants.objectKey + strMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()), filePath);
        //------------------------上传------------------------------
        try {
            MyApplication.oss.putObject(request);
        } catch (ClientException e) {
            e.printStackTrace();
            return false;
        } catch (ServiceException e) {
            e.printStackTrace();
            return false;
        }
        // WebP files are not recorded directly. The stored object is fetched back converted to
        // JPEG through x-oss-process=image/format,jpg, and this thread waits for that download and
        // passes it through ossUpload again, where the converted file takes the first branch. A
        // failed download returns false.
        if (!Webp2PngUtil.isWebpImage(new File(filePath))) {
            // The public URL is oss_url, a slash and the same key that was put.
            headUrl = Constants.oss_url + "/" + Constants.objectKey + strMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
            YeWuBaseUtil.getInstance().Loge(headUrl + "====");
            mHandler.obtainMessage(1, headUrl).sendToTarget();
        } else {
            // A one-element array lets the callback hand back the downloaded path, since locals
            // captured by the inner class must be effectively final.
            final String[] convertedPath = new String[1];
            // Both callbacks count down, so the wait ends on failure as well as on success; after
            // a failure convertedPath stays null.
            final CountDownLatch convertLatch = new CountDownLatch(1);
            OkGo.<File>get(Constants.oss_url + "/" + Constants.objectKey + strMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()) + "?x-oss-process=image/format,jpg")
                    .execute(new FileCallback("nuanxinmiaozhuanhuan" + strMillis + ".jpg") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            convertedPath[0] = file.getPath();
                            convertLatch.countDown();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            convertLatch.countDown();
                        }
                    });
            try {
                // Blocks the upload thread, not the main one, so later queued uploads wait behind
                // the conversion.
                convertLatch.await();
            } catch (InterruptedException e) {
                return false;
            }
            if (convertedPath[0] == null || !ossUpload(convertedPath[0])) {
                return false;
            }
        }
        return true;
    }


    /**
     * 图库选择的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 is accepted as well as RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || resultCode == 100) {
            switch (requestCode) {
                // Request 100 passes result 100 on to this screen's caller and closes the screen.
                case 100:
                    setResult(100);
                    finish();
                    break;
                case PictureConfig.CHOOSE_REQUEST://图库选择的
                    // Each picked item is queued for upload on uploadExecutor, which uploads them
                    // in turn, and the grid is refreshed once at the end.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    YeWuBaseUtil.getInstance().Loge(selectList.toString() + "///");
                    for (LocalMedia media : selectList) {
                        String tempfile;
                        // Chooses which file to upload: a GIF keeps its original path, a cropped
                        // but uncompressed item uses its crop, a compressed item uses its
                        // compressed copy, and anything else uses the original.
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            tempfile = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            tempfile = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            tempfile = media.getCompressPath();
                        } else {
                            tempfile = media.getPath();
                        }
                        // The size counts the placeholder tile, so 10 means nine real items.
                        // Further picks in this batch are skipped with a toast each, and the flag
                        // is set true when no upload is queued, because nothing is started for them.
                        if (mListPath != null && mListPath.size() >= 10) {
                            uploadSuccessFlag = pendingUploads == 0;
                            Utils.showToast(mContext, "最多上传9张");
                            continue;
                        }
                        // Cleared before each upload. The 说说 and 混沌卡 submit buttons and the delete
                        // icons refuse to act until message 1 or 0 of the last queued upload sets it
                        // back to true.
                        uploadSuccessFlag = false;
                        pendingUploads++;
                        // The task captures media and tempfile and sends videos to ossUploadVideo
                        // and everything else to ossUpload. Only failure sends message 0 here,
                        // because a success sends message 1 from inside the upload method.
                        uploadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!(PictureMimeType.isVideo(media.getPictureType()) ? ossUploadVideo(tempfile) : ossUpload(tempfile))) {
                                    mHandler.obtainMessage(0, media).sendToTarget();
                                }
                            }
                        });
                        // The tile is added at once, before its upload ends, just ahead of the
                        // placeholder; a later pick turns [A, placeholder] into [A, B,
                        // placeholder].
                        if (mListPath != null && mListPath.size() > 0) {
                            mListPath.add(mListPath.size() - 1, media);
                        } else {
                            // On the first pick an image-typed placeholder is built at index 0,
                            // and the item is then inserted at index 0 ahead of it, giving [item,
                            // placeholder].
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath("https://img.assets.example/android/img/1559719086011.png");
                            localMedia.setPictureType("image/png");
                            mListPath = new ArrayList<>();
                            mListPath.add(0, localMedia);
                            mListPath.add(mListPath.size() - 1, media);
                        }
                        YeWuBaseUtil.getInstance().Loge("***********" + mListPath.size());
                    }
                    // The grid is refreshed once after the loop. Example: with seven real items
                    // (size 8) and five picked, two are added to reach size 10 and the other three
                    // are skipped with a toast each.
                    gridAdapter.setNewData(mListPath);
                    break;

            }
        }

    }


    /**
     * Reward popup, opened for response codes 2000, 2018 and 2001 when the response's module is
     * "1" or "2".
     */
    public void initPopview(String module) {
        // Full-width popup for module 1 or 2. The window is dimmed to 30% opacity while it shows
        // and restored on dismiss. Dismissing it also finishes the activity, unless the notice
        // popup is still open.
        View view_popview = LayoutInflater.from(mContext).inflate(R.layout.pop_eggs, null);
        LinearLayout ll_back = (LinearLayout) view_popview.findViewById(R.id.ll_back);
        ImageView iv_dissmiss = (ImageView) view_popview.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });


        // Module "1" and module "2" each choose a background image; any other module leaves the
        // layout's own background.
        if (module.equals("1")) {
            ll_back.setBackgroundResource(R.mipmap.onebean);
        } else if (module.equals("2")) {
            ll_back.setBackgroundResource(R.mipmap.firstvoice);
        }
        int screenwidth = getResources().getDisplayMetrics().widthPixels;
        int screenheight = getResources().getDisplayMetrics().heightPixels;  //得到所有屏幕的高
        // Full screen width with wrapped height, and focusable, so it receives key input while
        // open.
        popWindow = new PopupWindow(view_popview, screenwidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Together with outside touches enabled, this lets a tap outside the popup dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // mIvHeaderLeft only supplies the window; CENTER gravity with zero offsets centers the
        // popup on the screen.
        popWindow.showAtLocation(mIvHeaderLeft, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                if (popWindow_flag == null || !popWindow_flag.isShowing()) {
                    finish();
                }
            }
        });
    }

    /**
     * Notice popup opened after response code 2001, alongside any reward popup from initPopview;
     * whichever of the two closes last finishes the activity.
     */
    public void showPopWindow() {
        View view_popview = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
        ImageView pop_finish = (ImageView) view_popview.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_flag.dismiss();
            }
        });

        // 150 px narrower than the screen. Outside taps do not dismiss it; the close image does.
        // Dismissing restores the opacity and finishes the activity, unless the egg popup is
        // still open.
        int screenwidth = getResources().getDisplayMetrics().widthPixels - 150;
        int screenheight = getResources().getDisplayMetrics().heightPixels;  //得到所有屏幕的高
        // A new window is built on each call and stored in popWindow_flag, which initPopview's
        // dismiss listener checks.
        popWindow_flag = new PopupWindow(view_popview, screenwidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow_flag.setAnimationStyle(R.style.AnimBottom);
        popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
        popWindow_flag.setTouchable(true);
        popWindow_flag.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // mRecyclerView only supplies the window; the popup is centered on the screen.
        popWindow_flag.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                if (popWindow == null || !popWindow.isShowing()) {
                    finish();
                }
            }
        });
    }

    /**
     * 上传语音
     *
     * @param filePath
     */
    public void ossUploadAudio(final String filePath) {
        // The put runs in the background; audioUrl is built and the pending state cleared once
        // it succeeds, unless the recording was deleted meanwhile. A failure refreshes the token,
        // clears the pending state and shows the failure toast, without an audioUrl.
        long timeMillis = System.currentTimeMillis();
        // Example: "…/rec.m4a" at 1700000000000 ms gives key objectKey_mp3 + "1700000000000.m4a"
        // and suffix "m4a"; the URL is built later from the same two values.
        final String strMillis = timeMillis + "";
        final String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

        // 构造上传请求
        PutObjectRequest request = new PutObjectRequest(Constants.bucketName, Constants.objectKey_mp3 + strMillis + "." + suffix, filePath);
        // Both results are moved to the UI thread with runOnUiThread before any field or view is
        // touched.
        MyApplication.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest requested, PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A path that no longer matches means the recording was deleted or
                        // replaced. The stale URL is then dropped and the flag left alone, since
                        // the newer state has already set it.
                        if (!filePath.equals(audioPathSuccess)) return;
                        audioUrl = Constants.oss_url + "/" + Constants.objectKey_mp3 + strMillis + "." + suffix;
                        uploadSuccessFlag = true;
                        YeWuBaseUtil.getInstance().Loge("ossUploadAudio=" + audioUrl);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest requested, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The token is requested again for the next attempt. audioPathSuccess
                        // stays set, so the recording row remains visible, but audioUrl is not
                        // updated.
                        YeWuBaseUtil.getInstance().initOssStsToken();
                        uploadSuccessFlag = true;
                        Utils.showToast(mContext, "上传失败请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * 上传视频
     *
     * @param filePath
     */
    public boolean ossUploadVideo(String filePath) {
        // Uses the same key scheme as images, under objectKey_mp4, on the upload queue's thread.
        // Once the blocking put succeeds, message 1 carries the URL and true is returned; a failed
        // put refreshes the token and returns false.
        long timeMillis = System.currentTimeMillis();
        String strMillis = timeMillis + "";
        // The key sits under objectKey_mp4 and follows the same millis and extension rules as
        // images; for example, ".../clip.mp4" gives objectKey_mp4 + millis + ".mp4".
        PutObjectRequest request = new PutObjectRequest(Constants.bucketName, Constants.objectKey_mp4 + strMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()), filePath);
        try {
            MyApplication.oss.putObject(request);
        } catch (ClientException e) {
            e.printStackTrace();
            YeWuBaseUtil.getInstance().initOssStsToken();
            return false;
        } catch (ServiceException e) {
            e.printStackTrace();
            YeWuBaseUtil.getInstance().initOssStsToken();
            return false;
        }

        // Built from the same millis and extension as the key, so it names the object just stored.
        String mVideoUrl = Constants.oss_url + "/" + Constants.objectKey_mp4 + strMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
        mHandler.obtainMessage(1, mVideoUrl).sendToTarget();
        YeWuBaseUtil.getInstance().Loge("ossUploadVideo=" + mVideoUrl);
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the permission chain started in takePhotoEnter: 110 for the camera, 111 for
        // recording, 112 for writing storage and 113 for reading it. A denial hands over to
        // startSystemPermission with a toast asking the user to turn the permission on by hand. A
        // grant asks for the next missing storage permission, and the picker is not reopened here,
        // so the user taps again once all are held.
        switch (requestCode) {
            case 110:
                // An empty grantResults fails the length check, so it falls to the else branch and
                // continues the chain as if granted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝相机权限，需要你手动打开");
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请WRITE_EXTERNAL_STORAGE权限
                        PermissionGen.with(QuestionAndTalkActivity.this)
                                .addRequestCode(112)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).request();
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //申请READ_EXTERNAL_STORAGE权限
                            PermissionGen.with(QuestionAndTalkActivity.this)
                                    .addRequestCode(113)
                                    .permissions(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    ).request();
                        }
                    }
                }
                break;
            case 111:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝录音权限，需要你手动打开");
                } else {
                    // After a grant, the recording path checks only read storage; write storage is
                    // not requested here.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请READ_EXTERNAL_STORAGE权限
                        PermissionGen.with(QuestionAndTalkActivity.this)
                                .addRequestCode(113)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                ).request();
                    }
                }
                break;
            case 112:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                }
                break;
            case 113:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                } else {
                    // After a grant of read storage, write storage is requested first if missing,
                    // and otherwise read storage is checked again.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请WRITE_EXTERNAL_STORAGE权限
                        PermissionGen.with(QuestionAndTalkActivity.this)
                                .addRequestCode(112)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).request();
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //申请READ_EXTERNAL_STORAGE权限
                            PermissionGen.with(QuestionAndTalkActivity.this)
                                    .addRequestCode(113)
                                    .permissions(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    ).request();
                        }

                    }
                }
                break;
        }
    }

    /**
     * 检查权限后进入相册，已录音时直接弹出提示
     */
    private void takePhotoEnter() {
        // Requests at most one missing permission per call, in the order camera, write storage,
        // read storage, each under its own request code; the answer is handled in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(QuestionAndTalkActivity.this)
                    .addRequestCode(110)
                    .permissions(
                            Manifest.permission.CAMERA
                    ).request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            PermissionGen.with(QuestionAndTalkActivity.this)
                    .addRequestCode(112)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请READ_EXTERNAL_STORAGE权限
            PermissionGen.with(QuestionAndTalkActivity.this)
                    .addRequestCode(113)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).request();
        } else {
            // With a recording attached, the picker is refused here so that pictures and audio are
            // not picked together.
            if (!Utils.isNullAndEmpty(audioPathSuccess)) {
                Utils.showToast(mContext, "不支持音频和其他媒体同时上传");
                return;
            }
            // The same cap rule as in onActivityResult applies: size 10 is nine real items plus
            // the placeholder, and the flag is reset only if no upload is queued. Below the cap
            // the gallery opens for images and videos, up to nine per pick, and picks past the cap
            // are skipped on return.
            if (mListPath != null && mListPath.size() >= 10) {
                uploadSuccessFlag = pendingUploads == 0;
                Utils.showToast(mContext, "最多上传9张图片");
                return;
            } else {
                // 进入相册
                PictureSelector.create(QuestionAndTalkActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(9)
                        .minSelectNum(0)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)//多选
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(false)
                        .glideOverride(200, 200)
                        .isGif(true)
                        .openClickSound(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }
}
