/*
 * Drives the input toolbar shown under an editor, choosing which buttons appear from the "type",
 * "hunDun" and "circleId" arguments. It switches between the soft keyboard and a paged panel:
 * emoji on page 0 and, for "publishTalk", photo on page 1 and audio on page 2. It also offers
 * rich-text formatting buttons and tag chips, and passes user actions to the host through
 * EmojKeyboardListener. isFlag, kept current by the keyboard listener, tells the toggle buttons
 * whether the keyboard is up. Sync switches, tag lists, audio and photo state travel as
 * OnUploadEvent over EventBus, and this fragment both posts them and reacts to them.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.PublishTalkLabelPlanetActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.bean.OnUploadEvent;
import com.obretor.bean.TagBean;
import com.obretor.bean.bean2033Version.BrightLabelTagBean;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.tools.KeyBordStateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 表情、键盘、拍照和语音切换的输入工具栏
 */
public class EmojAndKeyboardFragment extends BaseFragment {


    /**
     * Toggles between the keyboard and the emoji panel. Its click handler sets icon_ke_bod when it
     * opens the panel and icon_emoj when it closes it, and the keyboard listener sets icon_emoj
     * again whenever the keyboard appears.
     */
    @BindView(R.id.cb_emoj_keyboard)
    ImageView mCbEmojKeyboard;
    //是否公开
    @BindView(R.id.cb_isShow)
    CheckBox mCbIsShow;
    /**
     * Container of the paged panel. The toggle and audio buttons show it, and it is hidden when
     * the keyboard appears or the fragment stops.
     */
    @BindView(R.id.ll_layout_emoj)
    LinearLayout mLlLayoutEmoj;
    /**
     * Set in onCreateView and used in onDestroyView to release the views bound by ButterKnife.
     */
    Unbinder unbinder;
    /**
     * initView turns swiping off, so the page changes only through setCurrentItem calls from the
     * toolbar buttons.
     */
    @BindView(R.id.view_pager_emoj)
    NoScrollViewPager mViewPagerEmoj;
    /**
     * initView hides this row for letter types, and the keyboard listener shows it again once the
     * keyboard opens.
     */
    @BindView(R.id.ll_layout_keyboard)
    LinearLayout mLlLayoutKeyboard;
    /**
     * While the formatting row is open its height is forced to 75 dp, and initFontStyle sets it
     * back to WRAP_CONTENT.
     */
    @BindView(R.id.rl_layout1)
    RelativeLayout mRlLayout1;
    /**
     * While the formatting row is open its top margin is 32 dp, which leaves room for that row
     * above it; initFontStyle resets the margin to 0.
     */
    @BindView(R.id.rl_layout2)
    RelativeLayout mRlLayout2;
    /**
     * Horizontal list of the five formatting checkboxes. Its visibility also records whether the
     * formatting row is open, and several handlers test it before calling initFontStyle.
     */
    @BindView(R.id.recyclerView_font_style)
    RecyclerView mRecyclerViewFontStyle;
    /**
     * Shown only for "writeZhuanLan". It opens or closes the formatting row.
     */
    @BindView(R.id.iv_img_font_style)
    ImageView mIvImgFontStyle;
    /**
     * Shown only for "writeZhuanLan". It inserts a horizontal line through the host.
     */
    @BindView(R.id.iv_img_divider_line)
    ImageView mIvImgDividerLine;
    /**
     * Mask whose visibility follows the "audioStart" and "audioEnd" events.
     */
    @BindView(R.id.view_audio_yingying)
    View mViewAudioYingYin;
    @BindView(R.id.iv_img_retract_keyboard)
    ImageView mIvImgRetractKeyboard;
    @BindView(R.id.iv_img_take_audio)
    ImageView mIvImgTakeAudio;
    /**
     * Its click handler is replaced once audio is recorded and restored on an "audioDelete" event.
     */
    @BindView(R.id.iv_img_take_photo)
    ImageView mIvImgTakePhoto;
    /**
     * Chips of the selected tags. It is filled only from "addTag" events.
     */
    @BindView(R.id.recyclerView_tag)
    RecyclerView mRecyclerViewTag;
    /**
     * Holds both tag lists. For "publishTalk" it is hidden for the listed hunDun values and shown
     * otherwise.
     */
    @BindView(R.id.ll_layout_tag)
    LinearLayout mLlLayoutTag;
    @BindView(R.id.ll_layout_sync_color)
    LinearLayout mLlLayoutSyncColor;
    @BindView(R.id.tv_sync_circle)
    TextView mTvSyncCircle;
    @BindView(R.id.iv_img_sync_circle)
    ImageView mIvImgSyncCircle;
    @BindView(R.id.ll_layout_sync_circle)
    LinearLayout mLlLayoutSyncCircle;
    @BindView(R.id.iv_img_sync_you_guang)
    ImageView mIvImgSyncYouGuang;
    @BindView(R.id.tv_sync_you_guang)
    TextView mTvSyncYouGuang;
    /**
     * Row holding both sync switches. initView and setLlLayoutSyncButton make it visible for some
     * publishTalk cases.
     */
    @BindView(R.id.ll_layout_sync)
    LinearLayout mLlLayoutSync;
    /**
     * Hot-tag suggestions. Its first entry is always the local "添加标签" item from initData, and
     * server results follow it.
     */
    @BindView(R.id.recyclerView_hot_tag)
    RecyclerView mRecyclerViewHotTag;

    /**
     * Built in initView on the host Activity. onCreateView and onDestroyView attach and detach its
     * listener.
     */
    private KeyBordStateUtil keyBordStateUtil;
    /**
     * Keeps isFlag in step with the soft keyboard: true after a show, false after a hide. isFlag
     * starts true, so the first toggle tap assumes the keyboard is up and opens the panel after a
     * delay.
     */
    private KeyBordStateUtil.onKeyBordStateListener mOnKeyBordStateListener =
            new KeyBordStateUtil.onKeyBordStateListener() {
                @Override
                public void onSoftKeyBoardShow(int softKeyBoardHeight) {
                    // Letter types hide the keyboard row in initView; it comes back only once the
                    // keyboard is open.
                    if ("writeLetter".equals(getArguments().getString("type")) || "backLetter".equals(getArguments().getString("type"))) {
                        mLlLayoutKeyboard.setVisibility(View.VISIBLE);
                    }
                    isFlag = true;
                    // The keyboard and the panel are never meant to show together, so a keyboard
                    // appearing closes the panel and resets the toggle icon.
                    mLlLayoutEmoj.setVisibility(View.GONE);
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_emoj);
                    // Photo and audio icons are reset to their idle look only when those buttons
                    // are visible.
                    if (mIvImgTakePhoto != null && mIvImgTakePhoto.getVisibility() == View.VISIBLE) {
                        mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                    }
                    if (mIvImgTakeAudio != null && mIvImgTakeAudio.getVisibility() == View.VISIBLE) {
                        mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_gray);
                    }
                }

                @Override
                public void onSoftKeyBoardHide() {
                    isFlag = false;
                }
            };
    //键盘 表情切换状态
    private boolean isFlag = true;
    //悬着了就是分享到有光的圈圈
    private boolean isSyncBright = true;
    //悬着了就是分享到组圈
    private boolean isSyncCircle = true;

    /**
     * Used by both newInstance methods. Button handlers call mEmojKeyboardListener with no null
     * check, so it has to be set before the user can tap anything.
     */
    public void setEmojKeyboardListener(EmojKeyboardListener emojKeyboardListener) {
        mEmojKeyboardListener = emojKeyboardListener;
    }

    private EmojKeyboardListener mEmojKeyboardListener;

    /**
     * Callbacks into the host editor. exec receives the command names "bold", "italic",
     * "blockquote", "h1", "p", "insertUnorderedList" and "insertLine". isShow receives the state
     * of the public checkbox.
     */
    public interface EmojKeyboardListener {
        void delete();

        /**
         * resId is passed through unchanged from the emoji page.
         */
        void sendEmoj(Integer resId);

        void isShow(boolean isChecked);

        void sendComment();

        void exec(String commandName);

        void takePhoto();

        /**
         * Receives the recording path and length that the audio page reports, forwarded by
         * mTakeAudioListener.
         */
        void takeAudio(String path, int timeLength);
    }

    /**
     * Stores "type" and "hunDun" for initView to read. No "circleId" is stored, so
     * getString("circleId") returns null and setLlLayoutSyncButton takes its circle-sync branch.
     */
    public static EmojAndKeyboardFragment newInstance(EmojKeyboardListener emojKeyboardListener, String type, String hunDun) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("hunDun", hunDun);
        EmojAndKeyboardFragment fragment = new EmojAndKeyboardFragment();
        fragment.setArguments(args);
        fragment.setEmojKeyboardListener(emojKeyboardListener);
        return fragment;
    }

    /**
     * Same as the other factory plus "circleId". A non-empty id makes setLlLayoutSyncButton show
     * the bright-sync switch instead of the circle-sync one.
     */
    public static EmojAndKeyboardFragment newInstance(EmojKeyboardListener emojKeyboardListener, String type, String hunDun, String circleId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("hunDun", hunDun);
        args.putString("circleId", circleId);
        EmojAndKeyboardFragment fragment = new EmojAndKeyboardFragment();
        fragment.setArguments(args);
        fragment.setEmojKeyboardListener(emojKeyboardListener);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // keyBordStateUtil is created in initView. This releases the keyboard listener, which
        // refers to this fragment's views. A restored panel that its host replaces before it had a
        // view has none.
        if (keyBordStateUtil != null) keyBordStateUtil.removeOnKeyBordStateListener();
    }

    /**
     * Hides the panel whenever the fragment stops. isFlag is left unchanged; the keyboard listener
     * updates it on the next show or hide.
     */
    @Override
    public void onStop() {
        super.onStop();
        mLlLayoutEmoj.setVisibility(View.GONE);
        mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_custom_edit;
    }

    /**
     * Runs once the views are bound. It hides and shows buttons for the page type, wires every
     * click handler, attaches the keyboard listener and sets up the two tag lists. It reads
     * getArguments() without a null check, so the fragment must come from newInstance.
     */
    @Override
    protected void initView() {
        // Balanced by the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so these two calls have to stay paired.
        EventBus.getDefault().register(this);
        // Cached for initData, which adds the photo and audio pages only when it equals
        // "publishTalk".
        type = getArguments().getString("type");
        mViewPagerEmoj.setNoScroll(true);
        // Both letter types start with the keyboard row and the photo button hidden; the keyboard
        // listener brings the row back later.
        if ("writeLetter".equals(getArguments().getString("type")) || "backLetter".equals(getArguments().getString("type"))) {
            mLlLayoutKeyboard.setVisibility(View.GONE);
            mIvImgTakePhoto.setVisibility(View.GONE);
        }
        if ("backLetter".equals(type)) {  //回信 不能设置公开隐藏
            mCbIsShow.setVisibility(View.GONE);
        }
        if ("writeZhuanLan".equals(type)) {
            mCbIsShow.setVisibility(View.GONE);
            mIvImgFontStyle.setVisibility(View.VISIBLE);
            mIvImgDividerLine.setVisibility(View.VISIBLE);
        }
        // For "publishTalk" the toolbar depends on hunDun. Three values drop audio and tags.
        // "forward" and "publishCircleAndQuestionsAndAnswers" also drop photo and show sync
        // switches. "混沌卡" shows both switches. Any other value shows tags and audio and leaves the
        // sync choice to setLlLayoutSyncButton.
        if ("publishTalk".equals(type)) {
            if ("写观点".equals(getArguments().getString("hunDun"))) {  //发布观点 删除语音
                mIvImgTakeAudio.setVisibility(View.GONE);
                mLlLayoutTag.setVisibility(View.GONE);
            } else if ("circleAskQuestion".equals(getArguments().getString("hunDun"))) {
                mIvImgTakeAudio.setVisibility(View.GONE);
                mLlLayoutTag.setVisibility(View.GONE);
            } else if ("forward".equals(getArguments().getString("hunDun"))) {  //转发隐藏所有功能
                mIvImgTakeAudio.setVisibility(View.GONE);
                mLlLayoutTag.setVisibility(View.GONE);
                mIvImgTakePhoto.setVisibility(View.GONE);
                // A forward hides every media button but may still show a sync switch, depending
                // on circleId.
                setLlLayoutSyncButton();
            } else if ("publishCircleAndQuestionsAndAnswers".equals(getArguments().getString("hunDun"))) {  //发布圈话题 删除语音
                mIvImgTakeAudio.setVisibility(View.GONE);
                mLlLayoutTag.setVisibility(View.GONE);
                mIvImgTakePhoto.setVisibility(View.GONE);
                // Only the bright-sync switch is set up here, with grey text.
                mLlLayoutSync.setVisibility(View.VISIBLE);
                mTvSyncYouGuang.setTextColor(Color.parseColor("#666666"));
                // Posts the starting value "1" so subscribers begin with bright sync on, matching
                // isSyncBright's initial true.
                EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
                mIvImgSyncYouGuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips isSyncBright and posts the new value. On:
                        // icon_synchronization_selected with "1". Off: icon_synchronization_select
                        // with "0". The same toggle pattern repeats for every sync switch in this
                        // class.
                        if (isSyncBright) {
                            mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_select);
                            EventBus.getDefault().post(new OnUploadEvent("syncBright", "0"));
                            isSyncBright = false;
                        } else {
                            isSyncBright = true;
                            EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
                            mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_selected);
                        }
                    }
                });
            } else {
                mLlLayoutTag.setVisibility(View.VISIBLE);
                mIvImgTakeAudio.setVisibility(View.VISIBLE);
                // "混沌卡" shows both switches with white text, and both start on with "1" posted.
                if ("混沌卡".equals(getArguments().getString("hunDun"))) {  //混沌卡 显示有光同步和组圈同步
                    mLlLayoutSync.setVisibility(View.VISIBLE);
                    mTvSyncYouGuang.setTextColor(Color.parseColor("#ffffff"));
                    EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
                    mIvImgSyncYouGuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSyncBright) {
                                mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_select);
                                EventBus.getDefault().post(new OnUploadEvent("syncBright", "0"));
                                isSyncBright = false;
                            } else {
                                isSyncBright = true;
                                EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
                                mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_selected);
                            }
                        }
                    });
                    mLlLayoutSyncCircle.setVisibility(View.VISIBLE);
                    mTvSyncCircle.setTextColor(Color.parseColor("#ffffff"));
                    EventBus.getDefault().post(new OnUploadEvent("syncCircle", "1"));
                    mIvImgSyncCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSyncCircle) {
                                mIvImgSyncCircle.setImageResource(R.mipmap.icon_synchronization_select);
                                EventBus.getDefault().post(new OnUploadEvent("syncCircle", "0"));
                                isSyncCircle = false;
                            } else {
                                isSyncCircle = true;
                                EventBus.getDefault().post(new OnUploadEvent("syncCircle", "1"));
                                mIvImgSyncCircle.setImageResource(R.mipmap.icon_synchronization_selected);
                            }
                        }
                    });
                } else {  //是否显示有光同步和组圈同步
                    // Any other hunDun lets circleId decide which switch shows.
                    setLlLayoutSyncButton();
                }
            }
        }
        // Applies to any page type whose hunDun is "混沌卡", not only "publishTalk".
        if ("混沌卡".equals(getArguments().getString("hunDun"))) {  //混沌卡修改背景颜色
            mLlLayoutTag.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_bg));
            mLlLayoutSyncColor.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_bg));
            mLlLayoutTag.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_bg));
            mRlLayout2.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        } else { // 其他背景都是透明色
            mLlLayoutTag.setBackgroundColor(Color.TRANSPARENT);
        }
        //拍照
        mIvImgTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewFontStyle.getVisibility() == View.VISIBLE) {
                    initFontStyle();
                }
                mIvImgTakePhoto.setImageResource(R.mipmap.icon_upload_pic_yellow);
                mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_gray);
                YeWuBaseUtil.getInstance().closeKeyboard(mContext, v);//隐藏键盘
                mEmojKeyboardListener.takePhoto();
            }
        });
        //表情和键盘切换
        mCbEmojKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the toggle clears the photo and audio highlights, whichever way it
                // then switches.
                mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_gray);
                if (mRecyclerViewFontStyle.getVisibility() == View.VISIBLE) {
                    initFontStyle();
                }
                YeWuBaseUtil.getInstance().goneKeyboard(mContext);//隐藏键盘
                // isFlag true means the keyboard was last reported as shown. The keyboard is asked
                // to hide, and the emoji page appears 60 ms later rather than at once.
                if (isFlag) {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlLayoutEmoj.setVisibility(View.VISIBLE);
                            mViewPagerEmoj.setCurrentItem(0);
                        }
                    }, 60);
                } else {
                    mCbEmojKeyboard.setImageResource(R.mipmap.icon_emoj);
                    mLlLayoutEmoj.setVisibility(View.GONE);
                }
            }
        });
        //是否公开
        mCbIsShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mEmojKeyboardListener.isShow(isChecked);
            }
        });
        //上传音频录制页面
        mIvImgTakeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHavePhoto) {
                    Utils.showToast(mContext, "不支持音频和其他媒体同时上传");
                } else {
                    if (isFlag) {
                        mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                        mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_yellow);
                        YeWuBaseUtil.getInstance().closeKeyboard(mContext, view);//隐藏键盘
                        mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLlLayoutEmoj.setVisibility(View.VISIBLE);
                                mViewPagerEmoj.setCurrentItem(2);
                            }
                        }, 60);
                    } else {
                        mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                        mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_yellow);
                        mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                        mLlLayoutEmoj.setVisibility(View.VISIBLE);
                        mViewPagerEmoj.setCurrentItem(2);
                    }
                }
            }
        });
        // The five entries are added in a fixed order because the adapter maps positions 0 to 4 to
        // bold, italic, quote, heading and list.
        mRecyclerViewFontStyle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewFontStyle.setAdapter(fontStyleAdapter);
        final List<FontStyleBean> fontStyleBeanList = new ArrayList<>();
        fontStyleBeanList.add(new FontStyleBean(R.mipmap.icon_blod_gray, R.mipmap.icon_blod_yellow));
        fontStyleBeanList.add(new FontStyleBean(R.mipmap.icon_itlics_gray, R.mipmap.icon_itlics_yellow));
        fontStyleBeanList.add(new FontStyleBean(R.mipmap.icon_quote_gray, R.mipmap.icon_quote_yellow));
        fontStyleBeanList.add(new FontStyleBean(R.mipmap.icon_font_style_gray, R.mipmap.icon_font_style_yellow));
        fontStyleBeanList.add(new FontStyleBean(R.mipmap.icon_stress_gray, R.mipmap.icon_stress_yellow));
        // Tapping while the row is open closes it through initFontStyle. Opening it grows row 1 to
        // 75 dp, moves row 2 down 32 dp, shows the list and hands the adapter the entries again.
        mIvImgFontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewFontStyle.getVisibility() == View.VISIBLE) {
                    initFontStyle();
                } else {
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mRlLayout1.getLayoutParams();
                    mLayoutParams.height = Utils.dp2px(mContext, 75);
                    mRlLayout1.setLayoutParams(mLayoutParams);
                    RelativeLayout.LayoutParams mLayoutParams_1 = (RelativeLayout.LayoutParams) mRlLayout2.getLayoutParams();
                    mLayoutParams_1.topMargin = Utils.dp2px(mContext, 32);
                    mRlLayout2.setLayoutParams(mLayoutParams_1);
                    mRlLayout1.setBackgroundColor(Color.TRANSPARENT);
                    mRecyclerViewFontStyle.setVisibility(View.VISIBLE);
                    fontStyleAdapter.setNewData(fontStyleBeanList);
                }
            }
        });
        // Closes and empties the formatting row, then sends "p" before "insertLine", so the host
        // switches to a plain paragraph before the line is inserted.
        mIvImgDividerLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFontStyle();
                fontStyleAdapter.setNewData(new ArrayList<FontStyleBean>());
                mEmojKeyboardListener.exec("p");
                mEmojKeyboardListener.exec("insertLine");
            }
        });
        // mContext is cast to Activity, so this fragment has to be hosted in an Activity context.
        keyBordStateUtil = new KeyBordStateUtil((Activity) mContext);//键盘处理工具类初始化
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);//添加键盘监听
        // 录音时的遮罩，拦截点击
        mViewAudioYingYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // tagAdapter and hotAdapter are field initializers, so they already exist when initView
        // attaches them.
        mRecyclerViewTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTag.setAdapter(tagAdapter);

        mRecyclerViewHotTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewHotTag.setAdapter(hotAdapter);
    }

    /**
     * A non-empty circleId shows only the bright-sync switch, which starts on. Without one, the
     * circle-sync switch shows but starts off: it uses the unselected icon, posts "0" and clears
     * isSyncCircle, so the first tap turns it on.
     */
    private void setLlLayoutSyncButton() {
        if (!Utils.isNullAndEmpty(getArguments().getString("circleId"))) {  //从组圈进入 显示有光同步
            mLlLayoutSync.setVisibility(View.VISIBLE);
            mTvSyncYouGuang.setTextColor(Color.parseColor("#666666"));
            EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
            mIvImgSyncYouGuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSyncBright) {
                        mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_select);
                        EventBus.getDefault().post(new OnUploadEvent("syncBright", "0"));
                        isSyncBright = false;
                    } else {
                        isSyncBright = true;
                        EventBus.getDefault().post(new OnUploadEvent("syncBright", "1"));
                        mIvImgSyncYouGuang.setImageResource(R.mipmap.icon_synchronization_selected);
                    }
                }
            });
        } else {
            mLlLayoutSyncCircle.setVisibility(View.VISIBLE);
            mTvSyncCircle.setTextColor(Color.parseColor("#666666"));
            mIvImgSyncCircle.setImageResource(R.mipmap.icon_synchronization_select);
            EventBus.getDefault().post(new OnUploadEvent("syncCircle", "0"));
            isSyncCircle = false;
            mIvImgSyncCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSyncCircle) {
                        mIvImgSyncCircle.setImageResource(R.mipmap.icon_synchronization_select);
                        EventBus.getDefault().post(new OnUploadEvent("syncCircle", "0"));
                        isSyncCircle = false;
                    } else {
                        isSyncCircle = true;
                        EventBus.getDefault().post(new OnUploadEvent("syncCircle", "1"));
                        mIvImgSyncCircle.setImageResource(R.mipmap.icon_synchronization_selected);
                    }
                }
            });
        }
    }

    /**
     * Reverses the opening branch of the font-style button: row 1 returns to WRAP_CONTENT and row
     * 2's margin to 0, and the list is hidden. The checkboxes keep their states.
     */
    private void initFontStyle() {
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mRlLayout1.getLayoutParams();
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRlLayout1.setLayoutParams(mLayoutParams);
        RelativeLayout.LayoutParams mLayoutParams_1 = (RelativeLayout.LayoutParams) mRlLayout2.getLayoutParams();
        mLayoutParams_1.topMargin = 0;
        mRlLayout2.setLayoutParams(mLayoutParams_1);
        mRlLayout1.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerViewFontStyle.setVisibility(View.GONE);
    }

    /**
     * Each item is a checkbox with a StateListDrawable showing the yellow icon when checked and
     * the gray one otherwise. The checked state is added before the empty state set, which matches
     * any state, because the first matching entry wins.
     */
    private BaseQuickAdapter fontStyleAdapter = new BaseQuickAdapter<FontStyleBean, BaseViewHolder>(R.layout.item_font_style_img) {

        @Override
        protected void convert(final BaseViewHolder helper, FontStyleBean item) {
            CheckBox cbFontStyle = helper.getView(R.id.cb_font_style);
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable drawableNormal = getResources().getDrawable(item.resIdNormal);
            Drawable drawablePressed = getResources().getDrawable(item.resIdPressed);
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawablePressed);
            stateListDrawable.addState(new int[]{}, drawableNormal);
            cbFontStyle.setCompoundDrawablesWithIntrinsicBounds(stateListDrawable, null, null, null);
            cbFontStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uses the holder's position at the time of the change. Positions 0, 1 and 4
                    // send the same command on check and uncheck. Positions 2 and 3 send
                    // "blockquote" or "h1" when checked and "p" when unchecked, to return to a
                    // plain paragraph.
                    switch (helper.getAdapterPosition()) {
                        case 0:
                            mEmojKeyboardListener.exec("bold");
                            break;
                        case 1:
                            mEmojKeyboardListener.exec("italic");
                            break;
                        case 2:
                            if (isChecked) {
                                mEmojKeyboardListener.exec("blockquote");
                            } else {
                                mEmojKeyboardListener.exec("p");
                            }
                            break;
                        case 3:
                            if (isChecked) {
                                mEmojKeyboardListener.exec("h1");
                            } else {
                                mEmojKeyboardListener.exec("p");
                            }
                            break;
                        case 4:
                            mEmojKeyboardListener.exec("insertUnorderedList");
                            break;
                    }
                }
            });
        }
    };

    /**
     * Fills the hot-tag list and builds the panel pages. The list is seeded with the "添加标签" entry,
     * so that entry sits at position 0, which hotAdapter treats as "open the tag picker". If the
     * request fails, the list keeps only that entry.
     */
    @Override
    protected void initData() {
        final List<BrightLabelTagBean>  labelTagBeans =new ArrayList<>();
        BrightLabelTagBean  labelTagBean2=new BrightLabelTagBean();
        labelTagBean2.title ="添加标签";
        labelTagBeans.add(labelTagBean2);
        hotAdapter.setNewData(labelTagBeans);

        // The callback appends to the same list object, so the server tags always follow the
        // seeded entry.
        Model2033Version.getInstance().selectFiveHomeHotTagList(mContext, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // A response without a "data" array makes getJSONArray throw out of success.
                labelTagBeans.addAll(GsonUtils.getListFromJSON(BrightLabelTagBean.class, jsonObject.getJSONArray("data").toString()));
                hotAdapter.setNewData(labelTagBeans);
            }

            @Override
            public void error(String code, String msg) {
            }
        });

        // The emoji page is always index 0. Photo (1) and audio (2) exist only for "publishTalk",
        // and the audio button relies on index 2.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(EmojBaseFragment.newInstance(mEmojListener, "emojTab"));
        if ("publishTalk".equals(type)) {
            mFragmentList.add(TakePhotoFragment.newInstance(mTakePhotoListener, "takePhoto"));
            mFragmentList.add(TakeAudioFragment.newInstance(mTakeAudioListener, "takeAudio"));
        }
        // The child fragment manager keeps the pages nested inside this fragment.
        AllFragmentVPAdapter mAllFragmentVPAdapter = new AllFragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>)
                mFragmentList);
        mViewPagerEmoj.setAdapter(mAllFragmentVPAdapter);
        mViewPagerEmoj.setCurrentItem(0);

        mViewPagerEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Currently selected tags, at most three. It stays null until the first "addTag" event or
     * addTagList call, and each "addTag" event replaces it with a fresh copy.
     */
    private List<TagBean> mTagBeanList;
    /**
     * Chips for the selected tags. A tap removes that position and posts the shorter list, and
     * this fragment's own subscriber receives it and rebuilds the chips. Example: with [A, B, C],
     * tapping B removes index 1 and posts [A, C], which onUploadEvent copies and displays.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_add_tag_publish) {

        @Override
        protected void convert(final BaseViewHolder helper, TagBean item) {
            TextView tvAddTag = helper.getView(R.id.tv_add_tag);
            tvAddTag.setText("#" + item.getTitle() + "#  ×");
            tvAddTag.setTextColor(Color.parseColor("#FF333333"));
            tvAddTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 11));
            tvAddTag.setPadding(Utils.dp2px(mContext, 10), Utils.dp2px(mContext, 2), Utils.dp2px
                    (mContext, 10), Utils.dp2px(mContext, 4));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagBeanList != null && mTagBeanList.size() > 0) {
                        mTagBeanList.remove(helper.getAdapterPosition());
                        EventBus.getDefault().post(new OnUploadEvent("addTag", "", mTagBeanList));
                    }
                }
            });
        }
    };

    /**
     * Pair of drawable ids for one formatting checkbox: gray when unchecked, yellow when checked.
     */
    private class FontStyleBean {
        public FontStyleBean(Integer resIdNormal, Integer resIdPressed) {
            this.resIdNormal = resIdNormal;
            this.resIdPressed = resIdPressed;
        }

        public Integer resIdNormal;
        public Integer resIdPressed;

    }

    /**
     * Passes emoji and delete taps from the emoji page straight to the host.
     */
    private EmojBaseFragment.EmojListener mEmojListener = new EmojBaseFragment.EmojListener() {

        @Override
        public void delete() {
            mEmojKeyboardListener.delete();
        }

        @Override
        public void sendEmoj(Integer resId) {
            mEmojKeyboardListener.sendEmoj(resId);
        }
    };

    /**
     * Only shows a toast; the photo button reaches the host through
     * mEmojKeyboardListener.takePhoto instead.
     */
    private TakePhotoFragment.TakePhotoListener mTakePhotoListener = new TakePhotoFragment.TakePhotoListener() {

        @Override
        public void takePhoto() {
            Utils.showToast(mContext, "takePhoto");
        }
    };

    /**
     * Forwards the recording to the host, then switches both media icons to their "translate"
     * look. Their click handlers are replaced with toasts, which blocks further photo or audio
     * until an "audioDelete" event restores the handlers.
     */
    private TakeAudioFragment.TakeAudioListener mTakeAudioListener = new TakeAudioFragment.TakeAudioListener() {

        @Override
        public void takeAudio(String audioPath, int audioTimeLength) {
            mEmojKeyboardListener.takeAudio(audioPath, audioTimeLength);
            mIvImgTakePhoto.setImageResource(R.mipmap.icon_upload_pic_translate);
            mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_translate);
            mIvImgTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "不支持音频和其他媒体同时上传");
                }
            });
            mIvImgTakeAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "一次最多只能上传一个语音");
                }
            });
        }
    };

    /**
     * 页面类型
     */
    private String type;
    /**
     * Replaced in initData with the pages for the current type.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 是否上传了图片  语音和图片不能同时上传
     */
    private boolean isHavePhoto = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initView runs once per instance; a re-created view gets the keyboard listener back here.
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);
        return view;
    }

    /**
     * Releases the bound views and stops event delivery, so no handler here runs against an
     * unbound view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The keyboard listener touches the views unbind has just cleared.
        keyBordStateUtil.addOnKeyBordStateListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It also receives the "syncBright", "syncCircle" and "addTag" events
     * this fragment posts itself. The sync events fall through unhandled, and "addTag" refreshes
     * the chips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(OnUploadEvent onUploadEvent) {
        // Puts back the photo and audio click handlers that mTakeAudioListener replaced with
        // toasts. The audio handler here hides the keyboard with goneKeyboard, where initView's
        // uses closeKeyboard.
        if ("audioDelete".equals(onUploadEvent.type)) {  //删除语音 camera和audio图标点击可用
            mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
            mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_gray);
            mIvImgTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvImgTakePhoto.setImageResource(R.mipmap.icon_upload_pic_yellow);
                    mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_gray);
                    if (mRecyclerViewFontStyle.getVisibility() == View.VISIBLE) {
                        initFontStyle();
                    }
                    YeWuBaseUtil.getInstance().closeKeyboard(mContext, v);//隐藏键盘
                    mEmojKeyboardListener.takePhoto();
                }
            });
            mIvImgTakeAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isHavePhoto) {
                        Utils.showToast(mContext, "不支持音频和其他媒体同时上传");
                    } else {
                        if (isFlag) {
                            mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                            mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_yellow);
                            YeWuBaseUtil.getInstance().goneKeyboard(mContext);//隐藏键盘
                            mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLlLayoutEmoj.setVisibility(View.VISIBLE);
                                    mViewPagerEmoj.setCurrentItem(2);
                                }
                            }, 60);
                        } else {
                            mIvImgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
                            mIvImgTakeAudio.setImageResource(R.mipmap.icon_upload_audio_yellow);
                            mCbEmojKeyboard.setImageResource(R.mipmap.icon_ke_bod);
                            mLlLayoutEmoj.setVisibility(View.VISIBLE);
                            mViewPagerEmoj.setCurrentItem(2);
                        }
                    }
                }
            });
        } else if ("audioStart".equals(onUploadEvent.type)) {//录音按钮按下 阴影可用
            mViewAudioYingYin.setVisibility(View.VISIBLE);
        } else if ("audioEnd".equals(onUploadEvent.type)) {//录音按钮松开 阴影不可用
            mViewAudioYingYin.setVisibility(View.GONE);
        } else if ("takePhoto".equals(onUploadEvent.type)) {
            // A null or empty msg clears isHavePhoto, which allows audio again; any other msg
            // blocks it.
            isHavePhoto = !Utils.isNullAndEmpty(onUploadEvent.msg);
        } else if ("addTag".equals(onUploadEvent.type)) {
            // Copies the list, so later removals here change only this fragment's list and not the
            // one carried by the event.
            mTagBeanList = new ArrayList<>();
            mTagBeanList.addAll(onUploadEvent.mTagBeanList);
            tagAdapter.setNewData(mTagBeanList);
        }
    }

    /**
     * Outlined chips for hot tags. Position 0 opens the tag picker with type "reward" for "混沌卡"
     * and "say" otherwise, passing the current selection, which may still be null. Any other
     * position is turned into a TagBean and added through addTagList.
     */
    private BaseQuickAdapter hotAdapter = new BaseQuickAdapter<BrightLabelTagBean, BaseViewHolder>(R.layout.item_keyboard_hot_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final BrightLabelTagBean BrightLabelTagBean) {
            TextView tvAddTag = helper.getView(R.id.tv_add_tag);
            tvAddTag.setText("#" + BrightLabelTagBean.title + "#");
            tvAddTag.setTextColor(Color.parseColor("#ff666666"));
            tvAddTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "8F8F8F", "FFFFFF", 1, 11));
            tvAddTag.setPadding(Utils.dp2px(mContext, 10), Utils.dp2px(mContext, 2), Utils.dp2px
                    (mContext, 10), Utils.dp2px(mContext, 4));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getAdapterPosition() == 0) {
                        if ("混沌卡".equals(getArguments().getString("hunDun"))) {
                            startActivity(new Intent(mContext, PublishTalkLabelPlanetActivity.class).putExtra("type", "reward").putExtra("tagList", (Serializable) mTagBeanList));
                        } else {
                            startActivity(new Intent(mContext, PublishTalkLabelPlanetActivity.class).putExtra("type", "say").putExtra("tagList", (Serializable) mTagBeanList));
                        }
                    } else {
                        TagBean bean = new TagBean();
                        bean.setId(BrightLabelTagBean.tagId);
                        bean.setTitle(BrightLabelTagBean.title);
                        addTagList(bean);
                    }
                }
            });
        }
    };

    /**
     * Adds a tapped hot tag under two rules: at most three tags, and no two with the same title.
     * Example: with [A, B] selected, tapping A shows "您已添加过该标签"; with three selected, any tap
     * shows the limit toast and nothing is posted.
     */
    private void addTagList(TagBean tagBean) {
        if (mTagBeanList == null) {
            mTagBeanList = new ArrayList<>();
        }
        if (mTagBeanList != null && mTagBeanList.size() >= 3) {
            Utils.showToast(mContext, "最多选择3个标签");
            return;
        }
        for (TagBean mTagBeans : mTagBeanList) {
            if (tagBean.getTitle().equals(mTagBeans.getTitle())) {
                Utils.showToast(mContext, "您已添加过该标签");
                return;
            }
        }
        mTagBeanList.add(tagBean);
        // The posted list returns to onUploadEvent as "addTag", which rebuilds the chips. It is
        // posted before the server call, so the display never waits for that call.
        EventBus.getDefault().post(new OnUploadEvent("addTag", "", mTagBeanList));
        // Records the chosen title on the server; both callbacks are empty, so a failure leaves
        // the selection unchanged.
        Model2033Version.getInstance().insertUserOwnTagLog(mContext, tagBean.getTitle(), new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {

            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }
}
