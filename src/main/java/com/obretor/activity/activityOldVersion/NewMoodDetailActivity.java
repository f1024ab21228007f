/*
 * Shows one step of a mood-record conversation with a robot and lets the user pick a reply.
 * initData posts message 903, whose handler reads the intent extras and requests a conversation
 * node; loadData then fills the date, avatars, robot text, reply options and the mood summary from
 * the response. Tapping a reply copies its ids into shared fields and branches on its
 * businessType: it may open dialogs, a popup or other screens, or broadcast "addEmotion". The
 * private receiver hears that broadcast and repeats the request with the stored ids, so each step
 * loops back through loadData. finish() returns the latest rates, texts and next node id to the
 * caller.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.MoodDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.AlertDialogEditDuiHuaContent;
import com.obretor.customview.AlertDialogSelectNowState;
import com.obretor.customview.AlertDialogSelectQingXuTag;
import com.obretor.customview.EditDuiHuaContentDialogFragment;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.popupwindow.SendLetterWindow;
import com.obretor.utils.JiangeUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class NewMoodDetailActivity extends BaseMoodActivity {
    LinearLayout ll_layout_modify;
    private AlertDialogSelectNowState mAlertDialogSelectNowState;
    private AlertDialogSelectQingXuTag mAlertDialogSelectQingXuTag;
    private AlertDialogEditDuiHuaContent mAlertDialogEditDuiHuaContent;
    /**
     * Shared request state. The reply click handler sets businessType, nodeId, sourceId, optionId
     * and nextNodeId, and the receiver can overwrite nextNodeId, sourceId and recordId. Both node
     * requests and finish() read these fields. optionId and sourceId are assigned only by a click
     * or a broadcast, so until then they are sent as null.
     */
    private String businessType, userId, nodeId, optionId, sourceId, recordId, nextNodeId, userName, recordMainMood;
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Holds the last data passed to loadData. It is null until a response with data arrives, which
     * is why finish() and the b23 case check it first.
     */
    private MoodDetailBean.DataEntity mDataEntity;
    @BindView(R.id.rv_user_dui_hua)
    RecyclerView mRecyclerViewUserDuiHua;
    @BindView(R.id.rv_qing_xu)
    RecyclerView mRecyclerViewQingXu;
    @BindView(R.id.rv_qian_talk)
    RecyclerView mRecyclerViewQianTalk;
    @BindView(R.id.rv_doing_tag)
    RecyclerView mRecyclerViewDoingTag;
    @BindView(R.id.rl_layout_dui_hua)
    RelativeLayout rl_layout_dui_hua;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.clv_img_robot)
    CircleImageView mClvImgRobot;
    @BindView(R.id.tv_robot_name)
    TextView mTvRobotName;
    @BindView(R.id.tv_robot_talk)
    TextView mTvRobotTalk;
    @BindView(R.id.iv_img_jian_tou)
    ImageView mIvImgJianTou;
    @BindView(R.id.rl_layout_option)
    RelativeLayout mRlLayoutOption;
    @BindView(R.id.clv_img_user)
    CircleImageView mClvImgUser;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_layout_modify_before)
    LinearLayout mLlLayoutModifyBefore;
    @BindView(R.id.clv_img_mood1)
    CircleImageView mClvImgMood1;
    @BindView(R.id.tv_weight1)
    TextView mTvWeight1;
    @BindView(R.id.ll_layout_modify_after)
    LinearLayout mLlLayoutModifyAfter;
    @BindView(R.id.clv_img_mood2)
    CircleImageView mClvImgMood2;
    @BindView(R.id.tv_weight2)
    TextView mTvWeight2;
    @BindView(R.id.rl_layout_modify_after_mood_pic)
    RelativeLayout mRlLayoutModifyAfterMoodPic;
    @BindView(R.id.ll_layout_modify_score)
    LinearLayout mLlLayoutModifyScore;
    @BindView(R.id.tv_core)
    TextView mTvCore;
    /**
     * Rebuilt on every loadData call that has node titles; only the newest instance is kept.
     */
    private JiangeUtil jiangeUtil;
    private ReceiveBroadCast receiveBroadCast;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mood_detail;
    }

    /**
     * Each revised colour entry is shown as its name on a pill with a 20 dp corner radius, filled
     * with the entry's colour. The selection mark is hidden on every row, and rows get no click
     * handling here.
     */
    private BaseQuickAdapter qingXuAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.ReviseColorListEntity, BaseViewHolder>(R.layout.item_select_qing_xu_new) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.ReviseColorListEntity item) {
            helper.getView(R.id.iv_img_select).setVisibility(View.GONE);
            TextView tv_name_1 = helper.getView(R.id.tv_name_1);
            tv_name_1.setText(item.getName());
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(Utils.dp2px(mContext, 20));
            myGrad.setColor(Utils.getColor(item.getColor()));
            tv_name_1.setBackground(myGrad);
        }
    };
    /**
     * Rows are the one-character tags that loadData builds from the event and diary texts, each
     * drawn on the same tag background image.
     */
    private BaseQuickAdapter addMoodTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_donging_tag) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.tv_tag).setBackground(getResources().getDrawable(R.mipmap.icon_add_mood_tag_bg));
            helper.setText(R.id.tv_tag, item);
        }
    };
    /**
     * Each row shows only the source text of its entry.
     */
    private BaseQuickAdapter dongingTagAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.SourceListEntity, BaseViewHolder>(R.layout.item_donging_tag) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.SourceListEntity item) {
            helper.setText(R.id.tv_tag, item.getSource());
        }
    };

    /**
     * Sends back a result only when the caller passed a non-empty "position" extra and some data
     * has loaded; otherwise the activity just closes. When no next node id is known, for example
     * after a reply whose nextNodeId was empty, nodeId is sent as "nextId" instead.
     */
    @Override
    public void finish() {
        if (!Utils.isNullAndEmpty(getIntent().getStringExtra("position")) && mDataEntity != null) {
            Intent intent = new Intent();
            intent.putExtra("reviseEmotionRate", mDataEntity.getReviseEmotionRate());
            intent.putExtra("moodDiary", mDataEntity.getMoodDiary());
            intent.putExtra("moodEvent", mDataEntity.getMoodEvent());
            intent.putExtra("businessType", businessType);
            if (Utils.isNullAndEmpty(nextNodeId)) {
                nextNodeId = nodeId;
            }
            intent.putExtra("nextId", nextNodeId);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Attaches all four lists with vertical LinearLayoutManagers and registers the receiver that
     * drives later conversation steps; onDestroy unregisters it. recordMainMood is read once here,
     * and loadData clears it after opening the state dialog.
     */
    @Override
    protected void initView() {
        mContext = this;
        mRecyclerViewUserDuiHua.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewUserDuiHua.setAdapter(mBaseQuickAdapter.get());
        mRecyclerViewQingXu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewQingXu.setAdapter(qingXuAdapter);
        mRecyclerViewQianTalk.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewQianTalk.setAdapter(addMoodTagAdapter);
        mRecyclerViewDoingTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewDoingTag.setAdapter(dongingTagAdapter);
        recordMainMood = getIntent().getStringExtra("recordMainMood");
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.record_mood");
        // The overload that takes flags exists from API 33. RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts from this app, and older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiveBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration done in initView, so the receiver stops getting callbacks once
        // the activity is gone.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fades the view from opaque to transparent over 500 ms and back again, repeating forever, so
     * one full blink takes 1000 ms. Used for the arrow under the robot text and for the icon on
     * each reply row.
     */
    private void setFlickerAnimation(ImageView mIvImgJianTou) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        mIvImgJianTou.setAnimation(animation);
        mIvImgJianTou.startAnimation(animation);
    }

    @Override
    protected void initData() {
        // Defers the first request to mHandler as message 903 instead of running it inline.
        mHandler.sendEmptyMessage(903);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * This handler was created without a Looper argument, so it runs on the thread that built the
     * activity. Its only message, 903, starts the first node request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 903:
                    // Builds the first request from the logged-in user's id and nickname and the
                    // intent extras "id", "nextId", "type" and "businessType". The options panel
                    // is hidden until a callback arrives.
                    userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                    userName = YeWuBaseUtil.getInstance().getUserInfo().nickName;
                    recordId = getIntent().getStringExtra("id");
                    nextNodeId = getIntent().getStringExtra("nextId");
                    String moodType = getIntent().getStringExtra("type");
                    businessType = getIntent().getStringExtra("businessType");
                    mRlLayoutOption.setVisibility(View.INVISIBLE);
                    NewMoodDetailModel.getInstance().mood_record_selectUserNodeOption(mContext, nextNodeId, userName, recordId, optionId, businessType, sourceId, moodType, userId, new OkGoCallback() {
                        @Override
                        public void success(String response) {
                            // Only a non-null data object is rendered. A response without data
                            // leaves the screen as it was, including the hidden options panel.
                            MoodDetailBean mMoodDetailBean = GsonUtils.fromJson(response, MoodDetailBean.class);
                            if (mMoodDetailBean.getData() != null) {
                                loadData(mMoodDetailBean.getData());
                            }
                        }

                        @Override
                        public void error(String code, String message) {
                            // On any error the only reply left is a 'b24' row, which the click
                            // handler maps to finish(). The options are shown at once with the
                            // sleeping-robot text, and the blinking arrow is stopped and hidden.
                            List<MoodDetailBean.DataEntity.OptionListEntity> list = new ArrayList<>();
                            list.add(new MoodDetailBean.DataEntity.OptionListEntity("默默离开", "b24"));
                            mBaseQuickAdapter.get().setNewData(list);
                            mRlLayoutOption.setVisibility(View.VISIBLE);
                            mTvRobotTalk.setText("呼呼呼……暖心喵似乎睡着了…… ");
                            mIvImgJianTou.clearAnimation();
                            mIvImgJianTou.setVisibility(View.INVISIBLE);
                        }
                    });
                    break;
            }
        }
    };
    private int nodeTitleIndex = 0;

    private void loadData(final MoodDetailBean.DataEntity mDataEntity) {
        // Keeps the entity for finish(), the dialogs and the receiver before any view is filled.
        this.mDataEntity = mDataEntity;
        // A recordDate of 0 is shown as the current time. Any other value is read as epoch
        // milliseconds by Date and shown as year, month, day, hour and minute.
        if (0 == mDataEntity.getRecordDate()) {
            mTvDate.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()));
        } else {
            mTvDate.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(mDataEntity.getRecordDate())));
        }
        Glide.with(MyApplication.getInstance())
                .load(mDataEntity.getRobotHeadUrl())
                .apply(new RequestOptions().error(R.mipmap.icon_ji_qi_cat))
                .into(mClvImgRobot);
        // Stores the robot avatar URL under the key robot_img in the USER_DATE preferences,
        // overwriting it on every load.
        MyTools.putSharePre(mContext, "USER_DATE", "robot_img", mDataEntity.getRobotHeadUrl());
        mTvRobotName.setText("暖心喵");

        mTvUserName.setText(userName);
        Glide.with(MyApplication.getInstance())
                .load(YeWuBaseUtil.getInstance().getUserInfo().headImg)
                .apply(Utils.glideLoadApplyYuanJiao())
                .into(mClvImgUser);
        // A non-empty option list replaces the reply rows. A null or empty list leaves one 'b24'
        // row, so the user can still leave the screen.
        if (mDataEntity.getOptionList() != null && mDataEntity.getOptionList().size() > 0) {
            mBaseQuickAdapter.get().setNewData(mDataEntity.getOptionList());

            // Opens the current-state dialog at most once per screen when the caller asked for it;
            // clearing recordMainMood stops later loads from reopening it. Any dialog still held
            // is cancelled first, so two never stack.
            if ("recordMainMood".equals(recordMainMood)) {
                if (mAlertDialogSelectNowState != null) {
                    mAlertDialogSelectNowState.cancle();
                    mAlertDialogSelectNowState = null;
                }
                mAlertDialogSelectNowState = new AlertDialogSelectNowState(mContext, false, mDataEntity);
                mAlertDialogSelectNowState.builder().show();
                recordMainMood = null;
            }

        } else {
            List<MoodDetailBean.DataEntity.OptionListEntity> list = new ArrayList<>();
            list.add(new MoodDetailBean.DataEntity.OptionListEntity("默默离开", "b24"));
            mBaseQuickAdapter.get().setNewData(list);
        }
        if (mDataEntity.getNodeTitleList() != null && mDataEntity.getNodeTitleList().size() > 0) {

            // With exactly one title, JiangeUtil gets mode "0" and the arrow is stopped and
            // hidden. With two or more, it gets mode "1" and the arrow blinks. Only the first
            // title is passed as the text, together with the whole list.
            if (mDataEntity.getNodeTitleList().size() == 1) {
                String title = mDataEntity.getNodeTitleList().get(0).title;
                jiangeUtil = new JiangeUtil(rl_layout_dui_hua,
                        mTvRobotTalk, title,
                        80L, mIvImgJianTou,
                        mRlLayoutOption, "0", mDataEntity.getNodeTitleList());
                mIvImgJianTou.clearAnimation();
                mIvImgJianTou.setVisibility(View.INVISIBLE);
            } else {
                String title = mDataEntity.getNodeTitleList().get(0).title;
                jiangeUtil = new JiangeUtil(rl_layout_dui_hua, mTvRobotTalk,
                        title, 80L, mIvImgJianTou,
                        mRlLayoutOption, "1", mDataEntity.getNodeTitleList());
                mIvImgJianTou.setVisibility(View.VISIBLE);
                setFlickerAnimation(mIvImgJianTou);
            }
        } else {
            // Without titles, the reply options are shown at once under the sleeping-robot text.
            mRlLayoutOption.setVisibility(View.VISIBLE);
            mTvRobotTalk.setText("呼呼呼……暖心喵似乎睡着了…… ");
            mIvImgJianTou.clearAnimation();
            mIvImgJianTou.setVisibility(View.INVISIBLE);
        }
        // A non-empty moodTitle shows the before/after mood summary; otherwise the whole summary
        // block is hidden.
        if (!Utils.isNullAndEmpty(mDataEntity.getMoodTitle())) {
            ll_layout_modify.setVisibility(View.VISIBLE);
            mLlLayoutModifyBefore.setVisibility(View.VISIBLE);
            String moodTitle = mDataEntity.getMoodTitle();
            // Both mood images get the same icon. A title other than these five leaves the images
            // as they were.
            switch (moodTitle) {
                case "happiness":
                    mClvImgMood1.setImageResource(R.mipmap.icon_mood_xi_p_big);
                    mClvImgMood2.setImageResource(R.mipmap.icon_mood_xi_p_big);
                    break;
                case "anger":
                    mClvImgMood1.setImageResource(R.mipmap.icon_mood_nu_p_big);
                    mClvImgMood2.setImageResource(R.mipmap.icon_mood_nu_p_big);
                    break;
                case "worry":
                    mClvImgMood1.setImageResource(R.mipmap.icon_mood_you_p_big);
                    mClvImgMood2.setImageResource(R.mipmap.icon_mood_you_p_big);
                    break;
                case "sad":
                    mClvImgMood1.setImageResource(R.mipmap.icon_mood_bei_p_big);
                    mClvImgMood2.setImageResource(R.mipmap.icon_mood_bei_p_big);
                    break;
                case "fear":
                    mClvImgMood1.setImageResource(R.mipmap.icon_mood_kong_p_big);
                    mClvImgMood2.setImageResource(R.mipmap.icon_mood_kong_p_big);
                    break;
            }
            mTvWeight1.setText("指数：" + mDataEntity.getEmotionRate());

            if (mDataEntity.getReviseColorList() != null && mDataEntity.getReviseColorList().size() > 0) {
                // Both branches pass the list unchanged, so a null or empty list simply reaches
                // the adapter.
                qingXuAdapter.setNewData(mDataEntity.getReviseColorList());
            } else {
                qingXuAdapter.setNewData(mDataEntity.getReviseColorList());
            }

            // Builds zero to two tag rows: 签 when moodEvent is non-empty and 说 when moodDiary is
            // non-empty, in that order.
            List<String> list = new ArrayList<>();
            if (!Utils.isNullAndEmpty(mDataEntity.getMoodEvent())) {
                list.add("签");
            }
            if (!Utils.isNullAndEmpty(mDataEntity.getMoodDiary())) {
                list.add("说");
            }
            addMoodTagAdapter.setNewData(list);

            mLlLayoutModifyAfter.setVisibility(View.VISIBLE);
            if (mDataEntity.getSourceList() != null && mDataEntity.getSourceList().size() > 0) {
                dongingTagAdapter.setNewData(mDataEntity.getSourceList());
            } else {
                dongingTagAdapter.setNewData(mDataEntity.getSourceList());
            }
            // Without a revised rate, the score line and the second mood image are hidden but keep
            // their space.
            if (Utils.isNullAndEmpty(mDataEntity.getReviseEmotionRate())) {
                mLlLayoutModifyScore.setVisibility(View.INVISIBLE);
                mRlLayoutModifyAfterMoodPic.setVisibility(View.INVISIBLE);
            } else {
                mLlLayoutModifyScore.setVisibility(View.VISIBLE);
                mRlLayoutModifyAfterMoodPic.setVisibility(View.VISIBLE);
                mTvWeight2.setText("指数：" + mDataEntity.getReviseEmotionRate());
                // Both rates must be integer strings, or parseInt throws. Example: emotionRate 60
                // and reviseEmotionRate 75 give jianSub -15, so the raised message shows 15分.
                // Rates 80 and 70 give jianSub 10 and the lowered message with 10分. Equal rates
                // give 0 and the raised message with 0分.
                int emotionRate = Integer.parseInt(mDataEntity.getEmotionRate());
                int reviseEmotionRate = Integer.parseInt(mDataEntity.getReviseEmotionRate());
                int jianSub = (emotionRate - reviseEmotionRate);

                if (jianSub <= 0) {
                    int jiaNum = (reviseEmotionRate - emotionRate);
                    mTvCore.setText(Utils.textJiaCu("心情指数提高了" + jiaNum + "分", jiaNum + "分"));
                } else {
                    mTvCore.setText(Utils.textJiaCu("心情指数降低了" + jianSub + "分", jianSub + "分"));
                }
            }
        } else {
            ll_layout_modify.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the reward popup centred over view, with the sumBeans count in its text. It dims the
     * activity background to 0.1 until the popup is dismissed, and onDismiss restores it to 1.
     */
    private void setPopWindow(View view, String sumBeans) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_find_box, null);
        final ImageView iv_img_shou_xia = (ImageView) popView.findViewById(R.id.iv_img_shou_xia);
        final TextView tv_text = (TextView) popView.findViewById(R.id.tv_text);
        final LinearLayout ll_layout = (LinearLayout) popView.findViewById(R.id.ll_layout);
        final ImageView iv_img_dou_dong = (ImageView) popView.findViewById(R.id.iv_img_dou_dong);
        final ImageView iv_img_xing_xing = (ImageView) popView.findViewById(R.id.iv_img_xing_xing);
        tv_text.setText("获得" + sumBeans + "凡豆");
        dongHua(iv_img_dou_dong, ll_layout, iv_img_xing_xing);
        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup, then broadcasts addEmotion so this activity's receiver
                // loads the next node. After that it requests the award for the optionId stored by
                // the b3 click. Only error code 3000 shows its message; other errors and success
                // are silent.
                mPopupWindow.dismiss();
                sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                NewMoodDetailModel.getInstance().mood_record_getBeansAward(mContext, userId, optionId, new OkGoCallback() {
                    @Override
                    public void error(String code, String message) {
                        if ("3000".equals(code)) {
                            Utils.showToast(mContext, message);
                        }
                    }

                    @Override
                    public void success(String response) throws JSONException {

                    }
                });
            }
        });
        // Created as focusable so the popup takes touch and key input while it is shown.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        Utils.beijing((Activity) mContext, 0.1f);
    }

    /**
     * Plays anim_box_dou_dong on the first image. After 500 ms it hides that image, shows
     * ll_layout and sets up the star flicker.
     */
    private void dongHua(final ImageView iv_img_dou_dong, final LinearLayout ll_layout, final ImageView iv_img_xing_xing) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_dou_dong);
        iv_img_dou_dong.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);
                setFlickerAnimationXingXing(iv_img_xing_xing);
            }
        }, 500);
    }

    /**
     * Same fade pattern as setFlickerAnimation but with an 80 ms half cycle, so one blink takes
     * 160 ms; the animation is attached with setAnimation.
     */
    private void setFlickerAnimationXingXing(ImageView mIvImgJianTou) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(80);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        mIvImgJianTou.setAnimation(animation);
    }

    /**
     * Keeps the reply-option adapter in a ThreadLocal, so each thread that calls get() gets its
     * own instance. initView, the handler callbacks, loadData and the receiver callbacks all reach
     * it through get().
     */
    private final ThreadLocal<BaseQuickAdapter> mBaseQuickAdapter = new ThreadLocal<BaseQuickAdapter>() {
        @Override
        protected BaseQuickAdapter initialValue() {
            return new BaseQuickAdapter<MoodDetailBean.DataEntity.OptionListEntity, BaseViewHolder>(R.layout.item_dui_hua_info) {
                @Override
                protected void convert(BaseViewHolder helper, final MoodDetailBean.DataEntity.OptionListEntity item) {
                    // The leading empty string turns a null title into the text "null" instead of
                    // passing null to setText.
                    helper.setText(R.id.tv_text, "" + item.getTitle());
                    ImageView iv_img = helper.getView(R.id.iv_img);
                    setFlickerAnimation(iv_img);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies this option's ids into the shared fields before branching, so
                            // a later receiver request and the result from finish() use this
                            // option.
                            businessType = item.getBusinessType();
                            // A null or empty businessType becomes "". This avoids a
                            // NullPointerException in the string switch, and "" falls to the
                            // default branch, which finishes the screen.
                            if (Utils.isNullAndEmpty(item.getBusinessType())) {
                                businessType = "";
                            }
                            nodeId = item.getNodeId();
                            sourceId = item.getSourceId();
                            optionId = item.getId();
                            nextNodeId = item.getNextNodeId();
                            Utils.uMengTongJi(mContext, "mood_record", "mood_record", "点击-->" + item.getTitle() + "（类型：" + businessType + "）");
                            switch (businessType) {
                                case "b0":
                                    break;
                                // b1 and b20 open the same current-state dialog, with false and
                                // true as the second argument. Any earlier instance is cancelled
                                // first.
                                case "b1":
                                    if (mAlertDialogSelectNowState != null) {
                                        mAlertDialogSelectNowState.cancle();
                                        mAlertDialogSelectNowState = null;
                                    }
                                    mAlertDialogSelectNowState = new AlertDialogSelectNowState(mContext, false, mDataEntity);
                                    mAlertDialogSelectNowState.builder().show();
                                    break;
                                case "b2":
                                    if (mAlertDialogSelectQingXuTag != null) {
                                        mAlertDialogSelectQingXuTag.cancle();
                                        mAlertDialogSelectQingXuTag = null;
                                    }
                                    mAlertDialogSelectQingXuTag = new AlertDialogSelectQingXuTag(mContext, mDataEntity);
                                    mAlertDialogSelectQingXuTag.builder().show();
                                    break;
                                case "b3":
                                    // Opens the bean reward popup with this option's bean count;
                                    // the collect tap in it sends the award request for the
                                    // optionId set above.
                                    setPopWindow(mRecyclerViewUserDuiHua, item.getBeans() + "");
                                    break;
                                case "b4":
                                    startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b5":
                                    startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b6":
                                    startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b7":
                                    // b7 and b14 pass the "id" extra from this activity's intent,
                                    // not the recordId field that the receiver may have updated.
                                    startActivity(new Intent(mContext, MoodTestActivity.class).putExtra("moodId", item.getSourceId()).putExtra("recordId", getIntent().getStringExtra("id")).putExtra("testType", "b7"));
                                    break;
                                case "b8":
                                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b9":
                                    startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b10":
                                    startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "说说").putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b11":
                                    Utils.showToast(mContext, "记录心情b11匹配暖心师敬请期待");
                                    break;
                                case "b12":
                                    YeWuBaseUtil.getInstance().startWriteLetter(mContext, "", "", "moodDetail");
                                    break;
                                case "b13":
                                    startActivity(new Intent(mContext, CBTActivity.class).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b14":
                                    // b14 and b28 act only when Utils.isBindPhone returns true;
                                    // otherwise this branch does nothing else.
                                    if (Utils.isBindPhone(mContext)) {
                                        startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class).putExtra("moodId", item.getSourceId()).putExtra("id", getIntent().getStringExtra("id")).putExtra("testType", "b14"));
                                    }
                                    break;
                                case "b15":
                                    // Every case that broadcasts addEmotion also makes this
                                    // activity's own receiver request the next node with the ids
                                    // stored above, on top of any screen it opens.
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    startActivity(new Intent(mContext, HelpIntroduceActivity.class).putExtra("content", item.getContent()).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b16":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    break;
                                case "b17":
                                    // b17 and b18 broadcast liShiFinish and then addEmotion, post
                                    // a MainActivityEvent naming the main-screen target, and
                                    // finish.
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "liShiFinish"));
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    EventBus.getDefault().post(new MainActivityEvent("goToHomePage"));
                                    finish();
                                    break;
                                case "b18":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "liShiFinish"));
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    EventBus.getDefault().post(new MainActivityEvent("goToFind"));
                                    finish();
                                    break;
                                case "b19":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    startActivity(new Intent(mContext, LookMoreWarmTeacherActivity.class).putExtra("moodDetail", "moodDetail"));
                                    break;
                                case "b20":
                                    if (mAlertDialogSelectNowState != null) {
                                        mAlertDialogSelectNowState.cancle();
                                        mAlertDialogSelectNowState = null;
                                    }
                                    mAlertDialogSelectNowState = new AlertDialogSelectNowState(mContext, true, mDataEntity);
                                    mAlertDialogSelectNowState.builder().show();
                                    break;
                                case "b21":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    break;
                                case "b22":
                                    startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("writeLetter", "addMoodTag").putExtra("type", "robot").putExtra("id", mDataEntity.getId()));
                                    break;
                                case "b23":
                                    // The input dialog is bound to mDataEntity, so it opens only
                                    // after some data has loaded.
                                    if (mDataEntity != null) {
                                        showCommentInputDialog();
                                    }
                                    break;
                                case "b24":
                                    // b24, b25 and every code not listed finish the screen; b25
                                    // broadcasts addEmotion first.
                                    finish();
                                    break;
                                case "b25":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    finish();
                                    break;
                                case "b26":
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    break;
                                case "b29":
                                    startActivity(new Intent(mContext, AllTestActivity.class));
                                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                    break;
                                case "b28":
                                    if (Utils.isBindPhone(mContext)) {
                                        // Broadcasts addEmotion, then joins the group named by the
                                        // option's source id. The group chat opens through RongIM
                                        // only when the join succeeds. A source id not listed
                                        // keeps the default name 抱团取暖-开心.
                                        sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                        // against any other server the group ids carry a "test_" prefix
                                        if ("https://app.example/app_api".equals(AllUrl.DEBUG)) {
                                            String groupName = "抱团取暖-开心";
                                            switch (item.getSourceId()) {
                                                case "kjd_01":
                                                    groupName = "抱团取暖-社恐";
                                                    break;
                                                case "wyd_02":
                                                    groupName = "抱团取暖-抑郁";
                                                    break;
                                                case "nhd_03":
                                                    groupName = "抱团取暖-愤怒";
                                                    break;
                                                case "bsd_05":
                                                    groupName = "抱团取暖-悲观";
                                                    break;
                                            }
                                            // Copied into a final local so the anonymous callback
                                            // can capture it for logging and the chat title.
                                            final String finalGroupName = groupName;
                                            QunLiaoModel.getInstance().chat_group_join_group(mContext, YeWuBaseUtil.getInstance().getUserInfo().parentId, "record_mood", item.getSourceId(), finalGroupName, new OkGoCallback() {
                                                @Override
                                                public void error(String code, String message) {
                                                    // Only codes 3130 and 3132 show a message; other
                                                    // join errors are silent.
                                                    if ("3130".equals(code)) {
                                                        Utils.showToast(mContext, "您已被该群组加入黑名单");
                                                    } else if ("3132".equals(code)) {
                                                        Utils.showToast(mContext, "这个岛屿被重重迷雾包围着，但隐约看到闪动着很多人影。似乎记录心情就能得到打开迷雾的钥匙。");
                                                    }
                                                }

                                                @Override
                                                public void success(String result) throws JSONException {
                                                    Utils.uMengTongJi(mContext, "mood_record", "mood_record", "点击进入（" + finalGroupName + "）群聊");
                                                    RongIM.getInstance().startGroupChat(mContext, item.getSourceId() + "", finalGroupName);
                                                }
                                            });
                                        } else {
                                            String groupTitle = "抱团取暖-开心";
                                            switch (item.getSourceId()) {
                                                case "test_kjd_01":
                                                    groupTitle = "抱团取暖-社恐";
                                                    break;
                                                case "test_wyd_02":
                                                    groupTitle = "抱团取暖-抑郁";
                                                    break;
                                                case "test_nhd_03":
                                                    groupTitle = "抱团取暖-愤怒";
                                                    break;
                                                case "test_bsd_05":
                                                    groupTitle = "抱团取暖-悲观";
                                                    break;
                                            }
                                            final String groupName = groupTitle;
                                            QunLiaoModel.getInstance().chat_group_join_group(mContext, YeWuBaseUtil.getInstance().getUserInfo().parentId, "record_mood", item.getSourceId(), groupName, new OkGoCallback() {
                                                @Override
                                                public void error(String code, String message) {
                                                    // Same handling as the other branch: 3130 and 3132
                                                    // get their messages, and other codes are silent.
                                                    if ("3130".equals(code)) {
                                                        Utils.showToast(mContext, "您已被该群组加入黑名单");
                                                    } else if ("3132".equals(code)) {
                                                        Utils.showToast(mContext, "这个岛屿被重重迷雾包围着，但隐约看到闪动着很多人影。似乎记录心情就能得到打开迷雾的钥匙。");
                                                    }
                                                }

                                                @Override
                                                public void success(String result) throws JSONException {
                                                    Utils.uMengTongJi(mContext, "mood_record", "mood_record", "点击进入（" + groupName + "）群聊");
                                                    RongIM.getInstance().startGroupChat(mContext, item.getSourceId() + "", groupName);
                                                }
                                            });
                                        }
                                    }
                                    break;
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });

                }
            };
        }
    };

    /**
     * Removes any fragment already tagged InputDialogFragment in the same transaction that shows
     * the new one, so at most one such dialog stays on screen. show() adds the fragment and
     * commits that transaction.
     */
    private void showCommentInputDialog() {
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        EditDuiHuaContentDialogFragment inputDialogFragment = EditDuiHuaContentDialogFragment.newInstance("");
        inputDialogFragment.setDialogListener(mContext, mDataEntity);
        inputDialogFragment.show(ft, "InputDialogFragment");
    }

    /**
     * Listens for the app's own "com.obretor.record_mood" broadcasts, including the ones this
     * screen sends from option clicks and the bean popup. Only the results "addEmotion" and
     * "moodDetailFinish" are acted on; "liShiFinish" and any other value are ignored here.
     */
    private class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    // nextNodeId and sourceId change only when the broadcast carries non-empty
                    // extras. A bare addEmotion, like those the option cases send, reuses the ids
                    // the last click stored.
                    if ("addEmotion".equals(result)) {
                        if (!Utils.isNullAndEmpty(intent.getExtras().getString("nextId"))) {
                            nextNodeId = intent.getExtras().getString("nextId");
                        }
                        if (!Utils.isNullAndEmpty(intent.getExtras().getString("sourceId"))) {
                            sourceId = intent.getExtras().getString("sourceId");
                        }
                        // Without an "id" extra, the record id comes from the last loaded data, so
                        // loadData must have run at least once before a bare addEmotion arrives.
                        if (!Utils.isNullAndEmpty(intent.getExtras().getString("id"))) {
                            recordId = intent.getExtras().getString("id");
                        } else {
                            recordId = mDataEntity.getId();
                        }
                        // Unlike the first request, later steps send an empty mood type. The
                        // options panel is hidden again until the callback runs.
                        String moodType = "";
                        mRlLayoutOption.setVisibility(View.INVISIBLE);
                        // The request is asynchronous. Its success and error handling match the
                        // first request made for message 903.
                        NewMoodDetailModel.getInstance().mood_record_selectUserNodeOption(mContext, nextNodeId, userName, recordId, optionId, businessType, sourceId, moodType, userId, new OkGoCallback() {
                            @Override
                            public void success(String response) {
                                MoodDetailBean mMoodDetailBean = GsonUtils.fromJson(response, MoodDetailBean.class);
                                if (mMoodDetailBean.getData() != null) {
                                    loadData(mMoodDetailBean.getData());
                                }
                            }

                            @Override
                            public void error(String code, String message) {
                                List<MoodDetailBean.DataEntity.OptionListEntity> list = new ArrayList<>();
                                list.add(new MoodDetailBean.DataEntity.OptionListEntity("默默离开", "b24"));
                                mBaseQuickAdapter.get().setNewData(list);
                                mRlLayoutOption.setVisibility(View.VISIBLE);
                                mTvRobotTalk.setText("呼呼呼……暖心喵似乎睡着了…… ");
                                mIvImgJianTou.clearAnimation();
                                mIvImgJianTou.setVisibility(View.INVISIBLE);
                            }
                        });


                        // A non-empty sendLetter extra also shows SendLetterWindow at once,
                        // without waiting for the request. A missing or empty "bitmap" byte array
                        // passes null; otherwise the bytes are decoded into a Bitmap.
                        if (!Utils.isNullAndEmpty(intent.getExtras().getString("sendLetter"))) {
                            Bitmap msg = null;
                            byte[] bis = intent.getExtras().getByteArray("bitmap");
                            if (bis == null || bis.length == 0) {
                            } else {
                                msg = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                            }
                            SendLetterWindow sendLetterWindow = new SendLetterWindow(NewMoodDetailActivity.this, msg);
                            sendLetterWindow.showAtLocation(mRecyclerViewUserDuiHua, Gravity.CENTER, 0, 0);
                        }
                    } else if ("moodDetailFinish".equals(result)) {
                        // moodDetailFinish closes the screen through the overridden finish(), so
                        // the caller still receives the result when the conditions there hold.
                        finish();
                    }
                }
            }
        }
    }
}
