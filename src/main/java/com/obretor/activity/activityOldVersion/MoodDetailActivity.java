/*
 * Shows a single mood record as a scrollable list: a header with the record's date, diary text,
 * mood icon, main and revised emotion bars and tag rows, followed by server-supplied options the
 * user can tap. initData fetches the record, or a specific node when a "nextId" extra is present,
 * and loadData fills the header and the three adapters from the response. Tapping an option stores
 * its businessType, sourceId, optionId and nextNodeId in fields, then opens another screen or
 * sends a "com.obretor.record_mood" broadcast. ReceiveBroadCast catches that action and posts the
 * stored fields to selectUserNodeOption, so the list advances node by node. The receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.MoodDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.dialogFragment.WriteLetterSuccessDialogFragment;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The views are built in getHeadView, which initView calls, and loadData writes into them, so the
 * header must exist before any response arrives.
 */
public class MoodDetailActivity extends BaseMoodActivity {

    private Context mContext;
    private String userId;
    private ProgressBar progress_bar_1;
    private TextView tv_progress1;
    private ProgressBar progress_bar_2;
    private TextView tv_progress2;
    private TextView tv_tag_bg_1;
    private TextView tv_tag_bg_2;
    private RelativeLayout rl_layout_xiao_dou_zi;
    private CircleImageView clv_img_mood;
    private ImageView clv_img_head_url;
    private TextView tv_talk_content;
    private ImageView iv_img_jian_tou;
    private TextView tv_select_tag;
    private TextView et_content;
    private RecyclerView recycler_view_mood_tag_1;
    private RecyclerView recycler_view_mood_tag_2;
    private RecyclerView recycler_view_do_what;
    private LinearLayout ll_layout_modify_emotion;
    private LinearLayout ll_layout_main_emotion;

    ImageView mIvHeaderRightTwo;
    TextView mTvTagBg;
    CircleImageView mClvImgHead;
    RecyclerView mRecyclerView;
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    View include_head_layout;

    /**
     * Bottom list adapter. Each row shows one option title, and its click handler routes by
     * businessType to another screen, a toast, a broadcast or finish().
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.OptionListEntity, BaseViewHolder>(R.layout.item_select_do_what){

        @Override
        protected void convert(BaseViewHolder helper, final MoodDetailBean.DataEntity.OptionListEntity item) {
            TextView tv_do_what_text = helper.getView(R.id.text);
            tv_do_what_text.setText(item.getTitle() + "");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These four fields are read later by ReceiveBroadCast when an "addEmotion"
                    // broadcast arrives. They must be stored before any broadcast below is sent,
                    // or the next-node request would carry the previous option's values.
                    businessType = item.getBusinessType();
                    sourceId = item.getSourceId();
                    optionId = item.getId();
                    nextNodeId = item.getNextNodeId();
                    // Codes with no case here (for example an unknown string) make the tap only
                    // update the four fields, with no other effect.
                    switch (item.getBusinessType()){
                        case "b1":
                            //完善清绪
                            startActivity(new Intent(mContext, SelectQingXuActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                            break;
                        case "b2":
                            //修正清绪
                            startActivity(new Intent(mContext, SelectQingXuActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("reviseEmotion", "reviseEmotion"));
                            break;
                        case "b3":
                            //添加新标签
                            sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                            // The popup is anchored to the main list and shows the option's bean
                            // count; item.getBeans() + "" turns a null into the text "null".
                            setPopWindow(mRecyclerView, item.getBeans() + "");
                            // Reports the award for this option. The response is ignored, so the
                            // popup appears whether or not the request succeeds.
                            OkGo.post(AllUrl.DEBUG + "/mood_record/getBeansAward")
                                    .params("userId", userId)
                                    .params("optionId", optionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                        }
                                    });
                            break;
                        case "b4":
                            //文章阅读
                            startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b5":
                            //音频学习
                            startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b6":
                            //视频学习
                            startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b7":
                            //测评开始
                            startActivity(new Intent(mContext, MoodTestActivity.class).putExtra("moodId", item.getSourceId()).putExtra("recordId", getIntent().getStringExtra("id")).putExtra("testType", "b7"));
                            break;
                        case "b8":
                            //查看结果
                            startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b9":
                            //标签星球
                            startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b10":
                            //发布话题
                            startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "说说").putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b11":
                            //匹配暖心师
                            Utils.showToast(mContext, "匹配暖心师敬请期待");
                            break;
                        case "b12":
                            //写信
                            YeWuBaseUtil.getInstance().startWriteLetter(mContext, "", null, "moodDetail");
                            break;
                        case "b13":
                            //思维认知
                            startActivity(new Intent(mContext, CBTActivity.class).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b14":
                            //if思维
                            startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class).putExtra("moodId", item.getSourceId()).putExtra("id", getIntent().getStringExtra("id")).putExtra("testType", "b14"));
                            break;
                        case "b15":
                            //帮助引导
                            startActivity(new Intent(mContext, HelpIntroduceActivity.class).putExtra("content", item.getContent()).putExtra("moodDetail", "moodDetail"));
                            break;
                        case "b16":
                            //聊天室
                            Utils.showToast(mContext, "聊天室敬请期待");
                            break;
                        case "b17":
                            //回到首页
                            EventBus.getDefault().post(new MainActivityEvent("goToHomePage"));
                            // The broadcast is sent before finish(), so this activity's own
                            // receiver may still issue the next-node request before it is
                            // unregistered in onDestroy.
                            sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                            finish();
                            break;
                        case "b18":
                            //看看别的板块吧
                            EventBus.getDefault().post(new MainActivityEvent("goToFind"));
                            sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                            finish();
                            break;
                        // Passes the current emotion's rate, colour, name and extra colour list on
                        // to the progress-editing screen. mDataEntity is always set here, because
                        // options only exist after loadData has run.
                        case "b20":
                            Intent intent = new Intent(mContext, SelectQingXuProgressActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("emotionRate", mDataEntity.getEmotionRate());
                            intent.putExtra("emotionColor", mDataEntity.getEmotionColor());
                            intent.putExtra("emotionName", mDataEntity.getEmotionName());
                            intent.putExtra("b20", "b20");
                            Bundle bundle = new Bundle();
                            // The list travels as a Serializable extra, so the receiving screen
                            // must read it back with the same "appendColorList" key.
                            bundle.putSerializable("appendColorList", (Serializable) mDataEntity.getAppendColorList());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        // Triggers the next-node request through the receiver and also opens the
                        // list screen, so both happen from one tap.
                        case "b19":
                            sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                            startActivity(new Intent(mContext, LookMoreWarmTeacherActivity.class).putExtra("moodDetail", "moodDetail"));
                            break;
                        // Only advances to the next node, with no screen change.
                        case "b21":
                            sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                            break;
                    }
                }
            });
        }
    };
    /**
     * Selection state from the last tapped option, shared between the adapter's click handler and
     * ReceiveBroadCast.
     */
    private String businessType;
    private String sourceId;
    private String optionId;
    private String nextNodeId;
    /**
     * Latest record from loadData. The b20 branch reads it, while the Runnables inside loadData
     * read the method parameter of the same name instead.
     */
    private MoodDetailBean.DataEntity mDataEntity;
    /**
     * True while the diary text is cut to three lines; the arrow's click handler flips it.
     */
    private boolean collapsed = false;
    /**
     * One-shot guards: each bar's rounded progress drawable is replaced only on the first load
     * that shows it.
     */
    private boolean flagProgress1 = true;
    private boolean flagProgress2 = true;
    private PopupWindow mPopupWindow;
    /**
     * Makes the collapse setup and arrow listener in loadData run only on the first load, so
     * mLines stays the line count measured at that time.
     */
    private Boolean flagContent = true;
    private ReceiveBroadCast receiveBroadCast;

    /**
     * Re-reads the user id each time the screen returns, so the award request in the b3 branch
     * uses the current user.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    /**
     * Sets up the header bar, attaches the inflated header to the main list and registers the
     * receiver. The receiver registered here is the one onDestroy unregisters.
     */
    @Override
    protected void initView() {
        mContext = this;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        mTvRightText.setText("");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the back icon and this right-hand button just close the screen.
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("结束");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        mTvRightText.setBackground(getResources().getDrawable(R.drawable.shape_right_text_bg_yellow));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header view is added before the adapter is set, so it sits above all option rows
        // from the first layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Registered on the activity's own context for "com.obretor.record_mood". It hears the
        // broadcasts this screen sends as well as those sent by the screens it opens.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.record_mood");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    /**
     * Handles two results. "addEmotion" posts the stored option fields to fetch the next node and
     * may show a letter-sent dialog. "moodDetailFinish" closes the screen. Intents without extras
     * or without a "result" value are ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    if ("addEmotion".equals(result)) {
                        // The node id from the tapped option wins. The broadcast's own "nextId" is
                        // used only when no option has set one yet, for example when the broadcast
                        // comes from another screen before any tap.
                        if(Utils.isNullAndEmpty(nextNodeId)){
                            nextNodeId = intent.getExtras().getString("nextId");
                        }
                        // The record id always comes from the intent that opened this screen, not
                        // from the broadcast.
                        String recordId = getIntent().getStringExtra("id");
                        showDialog();
                        // The progress dialog is shown before the request; loadData dismisses it
                        // on a successful, non-empty response.
                        OkGo.post(AllUrl.DEBUG + "/mood_record/selectUserNodeOption")
                                .params("userName", YeWuBaseUtil.getInstance().getUserInfo().nickName)
                                .params("nextNodeId", nextNodeId)
                                .params("recordId", recordId)
                                .params("businessType", businessType)
                                .params("sourceId", sourceId)
                                .params("optionId", optionId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // Only a successful bean with non-null data reaches
                                        // loadData; otherwise the current list is left as it is.
                                        MoodDetailBean bean = new Gson().fromJson(s, MoodDetailBean.class);
                                        if (bean.isSuccess() && bean.getData() != null) {
                                            loadData(bean.getData());
                                        }
                                    }
                                });

                        // A non-empty "sendLetter" extra shows the success dialog.
                        // commitAllowingStateLoss lets this run even if the broadcast arrives
                        // after the activity's state has been saved.
                        if (!Utils.isNullAndEmpty(intent.getExtras().getString("sendLetter"))) {
                            WriteLetterSuccessDialogFragment writeLetterSuccessDialogFragment =
                                    WriteLetterSuccessDialogFragment.newInstance("");
                            writeLetterSuccessDialogFragment.setDialogListener(null);
                            getSupportFragmentManager().beginTransaction().add(writeLetterSuccessDialogFragment, "").commitAllowingStateLoss();
                        }
                    } else if ("moodDetailFinish".equals(result)) {
                        // Lets another screen close this one by broadcasting "moodDetailFinish".
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Pairs with the registration in initView, so the receiver cannot fire into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    /**
     * Chooses the first request from the launch intent. Without a "nextId" extra it loads the
     * whole record by id; with one it loads that node directly. Both responses go through
     * loadData.
     */
    @Override
    protected void initData() {
        YeWuBaseUtil.getInstance().Loge("userName=" + YeWuBaseUtil.getInstance().getUserInfo().nickName + "/nextNodeId=" + getIntent().getStringExtra("nextId") + "/recordId=" + getIntent().getStringExtra("id"));
        if (Utils.isNullAndEmpty(getIntent().getStringExtra("nextId"))) {
            showDialog();
            OkGo.post(AllUrl.DEBUG + "/mood_record/selectUserMoodRecord")
                    .params("userName", YeWuBaseUtil.getInstance().getUserInfo().nickName)
                    .params("recordId", getIntent().getStringExtra("id"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            MoodDetailBean bean = new Gson().fromJson(s, MoodDetailBean.class);
                            if (bean.isSuccess() && bean.getData() != null) {
                                loadData(bean.getData());
                            }
                        }
                    });
        } else {
            // This node request sends no businessType, sourceId or optionId, unlike the one in
            // ReceiveBroadCast, because no option has been tapped yet.
            showDialog();
            OkGo.post(AllUrl.DEBUG + "/mood_record/selectUserNodeOption")
                    .params("userName", YeWuBaseUtil.getInstance().getUserInfo().nickName)
                    .params("nextNodeId", getIntent().getStringExtra("nextId"))
                    .params("recordId", getIntent().getStringExtra("id"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            MoodDetailBean bean = new Gson().fromJson(s, MoodDetailBean.class);
                            if (bean.isSuccess() && bean.getData() != null) {
                                loadData(bean.getData());
                            }
                        }
                    });
        }
    }

    /**
     * Fills the header and the three adapters from one record. It runs on every response, so each
     * step either overwrites the previous state or is guarded by a one-time flag.
     */
    private void loadData(MoodDetailBean.DataEntity mDataEntity) {
        this.mDataEntity = mDataEntity;
        // getRecordDate is passed to new Date(long), so it is read as milliseconds since the epoch
        // and formatted as year/month/day.
        mTvCenter.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(mDataEntity.getRecordDate())));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_date_icon);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvCenter.setCompoundDrawables(drawable, null, null, null);
        tv_select_tag.setText(Utils.getTagString(mDataEntity.getMoodEvent() + ""));
        et_content.setText(mDataEntity.getMoodDiary() + "");
        // getLineCount reflects the text's current layout. On later loads the value is not reused,
        // because the block below runs only once.
        int mLines = et_content.getLineCount();
        // Worked example: a diary laid out in 5 lines is cut to 3 with an ellipsis and a down
        // arrow. A tap restores 5 lines and shows an up arrow, and another tap cuts it back to 3.
        if (flagContent) {
            if (mLines > 3) {//这个值是你需要显示的行数
                et_content.setLines(3);
                et_content.setEllipsize(TextUtils.TruncateAt.END);
                iv_img_jian_tou.setVisibility(View.VISIBLE);
                iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_yellow_bottom);
                collapsed = true;
            }
            // The listener is set whether or not the text exceeded three lines. The arrow is only
            // made visible in the over-three-lines case, so shorter text leaves it as the layout
            // defines it.
            iv_img_jian_tou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collapsed) {
                        // mLines is captured from the first load, so the expanded height matches
                        // the text measured then.
                        et_content.setLines(mLines);
                        iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_yellow_top);
                        collapsed = false;
                    } else {
                        et_content.setLines(3);
                        et_content.setEllipsize(TextUtils.TruncateAt.END);
                        iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_yellow_bottom);
                        collapsed = true;
                    }
                }
            });
            flagContent = false;
        }


        Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_xiao_dou_zi).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img_head_url);
        // The speech-bubble row is hidden with INVISIBLE rather than GONE when there is no node
        // title, so it still takes up its space.
        if (Utils.isNullAndEmpty(mDataEntity.getNodeTitle())) {
            rl_layout_xiao_dou_zi.setVisibility(View.INVISIBLE);
        } else {
            rl_layout_xiao_dou_zi.setVisibility(View.VISIBLE);
        }
        // The bubble text is built from the node title, the coloured part and its colour, and is
        // set even when the row is hidden.
        tv_talk_content.setText(Utils.getMoodTextChangeColor(mDataEntity.getColorTitle(), mDataEntity.getNodeTitle(), mDataEntity.getColor()));
        // Maps the five known mood titles to icons; any other title leaves the current icon
        // unchanged.
        if ("很燃".equals(mDataEntity.getMoodTitle())) {
            clv_img_mood.setImageResource(R.mipmap.icon_chao_ran_color);
        } else if ("燃".equals(mDataEntity.getMoodTitle())) {
            clv_img_mood.setImageResource(R.mipmap.icon_ran_color);
        } else if ("平静".equals(mDataEntity.getMoodTitle())) {
            clv_img_mood.setImageResource(R.mipmap.icon_ping_jing_color);
        } else if ("丧".equals(mDataEntity.getMoodTitle())) {
            clv_img_mood.setImageResource(R.mipmap.icon_sang_color);
        } else if ("超丧".equals(mDataEntity.getMoodTitle())) {
            clv_img_mood.setImageResource(R.mipmap.icon_chao_sang_color);
        }

        // The options are copied into a fresh list before setNewData, and a null list clears the
        // rows instead of keeping the old ones.
        if (mDataEntity.getOptionList() != null) {
            List<MoodDetailBean.DataEntity.OptionListEntity> list = new ArrayList<>();
            list.addAll(mDataEntity.getOptionList());
            mBaseQuickAdapter.setNewData(list);
        } else {
            mBaseQuickAdapter.setNewData(new ArrayList<MoodDetailBean.DataEntity.OptionListEntity>());
        }

        // The whole emotion section, including the tag rows and the revised bar, is filled only
        // when an emotion name exists; otherwise the main block is hidden and the rest keeps its
        // earlier state.
        if (Utils.isNullAndEmpty(mDataEntity.getEmotionName())) {
            ll_layout_main_emotion.setVisibility(View.GONE);
        } else {
            ll_layout_main_emotion.setVisibility(View.VISIBLE);
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setStroke(Utils.dp2px(mContext, 1), getResources().getColor(R.color.white));
            drawable1.setCornerRadius(Utils.dp2px(mContext, 18));
            drawable1.setColor(Utils.getColor(mDataEntity.getEmotionColor()));
            tv_tag_bg_1.setBackground(drawable1);
            tv_tag_bg_1.setText(mDataEntity.getEmotionName());
            tv_tag_bg_1.setTextColor(getResources().getColor(R.color.white));
            tv_progress1.setText(mDataEntity.getEmotionRate() + "%");
            tv_progress1.setTextColor(Utils.getColor(mDataEntity.getEmotionColor()));


            // Posting to the main thread's queue delays the bar setup until after the current
            // pass, when the header has been added to the list.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Swaps the bar's progress layer for a rounded, emotion-coloured clip
                    // drawable. ClipDrawable with START and HORIZONTAL shows the fill from the
                    // left, in proportion to progress. Because it sits inside this one-time block,
                    // later loads do not update bar 1's progress.
                    if (flagProgress1) {
                        //圆角进度条
                        LayerDrawable layerDrawable = (LayerDrawable) progress_bar_1.getProgressDrawable();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 10));
                        gradientDrawable.setColor(Utils.getColor(mDataEntity.getEmotionColor())); // color 为对应颜色
                        ClipDrawable progress = new ClipDrawable(gradientDrawable,
                                Gravity.START, ClipDrawable.HORIZONTAL);
                        // android.R.id.progress is the layer id that ProgressBar draws as the
                        // filled part, so replacing that layer restyles the fill.
                        layerDrawable.setDrawableByLayerId(android.R.id.progress, progress);
                        progress_bar_1.setProgress(Integer.parseInt(mDataEntity.getEmotionRate()));
                        flagProgress1 = false;
                    }

                    // Runs on every load so the tag is repositioned even when the drawable is not
                    // rebuilt.
                    jiSuanDistance1(progress_bar_1, tv_tag_bg_1);
                }
            });

            // Extra colour tags for the main emotion; an empty or null list clears the row.
            if (mDataEntity.getAppendColorList() != null && mDataEntity.getAppendColorList().size() > 0) {
                List<MoodDetailBean.DataEntity.AppendColorListEntity> list = new ArrayList<>();
                list.addAll(mDataEntity.getAppendColorList());
                moodTag1Adapter.setNewData(list);
            } else {
                moodTag1Adapter.setNewData(new ArrayList<MoodDetailBean.DataEntity.AppendColorListEntity>());
            }

            // Source tiles for the 3-column grid; an empty or null list clears the grid.
            if (mDataEntity.getSourceList() != null && mDataEntity.getSourceList().size() > 0) {
                List<MoodDetailBean.DataEntity.SourceListEntity> list = new ArrayList<>();
                list.addAll(mDataEntity.getSourceList());
                doWhatAdapter.setNewData(list);
            } else {
                doWhatAdapter.setNewData(new ArrayList<MoodDetailBean.DataEntity.SourceListEntity>());
            }


            // The revised bar appears only when a revised rate exists. It reuses the main
            // emotion's name and colour and shows the revised percentage.
            if (Utils.isNullAndEmpty(mDataEntity.getReviseEmotionRate())) {
                ll_layout_modify_emotion.setVisibility(View.GONE);
            } else {
                ll_layout_modify_emotion.setVisibility(View.VISIBLE);
                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setStroke(Utils.dp2px(mContext, 1), getResources().getColor(R.color.white));
                drawable2.setCornerRadius(Utils.dp2px(mContext, 18));
                drawable2.setColor(Utils.getColor(mDataEntity.getEmotionColor()));
                tv_tag_bg_2.setBackground(drawable2);
                tv_tag_bg_2.setText(mDataEntity.getEmotionName());
                tv_tag_bg_2.setTextColor(getResources().getColor(R.color.white));
                tv_progress2.setText(mDataEntity.getReviseEmotionRate() + "%");
                tv_progress2.setTextColor(Utils.getColor(mDataEntity.getEmotionColor()));

                // Unlike bar 1, bar 2 sets its progress outside the one-time block, so every load
                // applies the current revised rate.
                Handler handler2 = new Handler();
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flagProgress2) {
                            //圆角进度条
                            LayerDrawable layerDrawable = (LayerDrawable) progress_bar_2.getProgressDrawable();
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 10));
                            gradientDrawable.setColor(Utils.getColor(mDataEntity.getEmotionColor())); // color 为对应颜色
                            ClipDrawable progress = new ClipDrawable(gradientDrawable,
                                    Gravity.START, ClipDrawable.HORIZONTAL);
                            layerDrawable.setDrawableByLayerId(android.R.id.progress, progress);
                            flagProgress2 = false;
                        }
                        progress_bar_2.setProgress(Integer.parseInt(mDataEntity.getReviseEmotionRate()));
                        jiSuanDistance2(progress_bar_2, tv_tag_bg_2);
                    }
                });

                // Revised colour tags; an empty or null list clears the row.
                if (mDataEntity.getReviseColorList() != null && mDataEntity.getReviseColorList().size() > 0) {
                    List<MoodDetailBean.DataEntity.ReviseColorListEntity> list = new ArrayList<>();
                    list.addAll(mDataEntity.getReviseColorList());
                    moodTag2Adapter.setNewData(list);
                } else {
                    moodTag2Adapter.setNewData(new ArrayList<MoodDetailBean.DataEntity.ReviseColorListEntity>());
                }
            }
        }
        // Runs only when loadData is reached, which the callbacks do only for a successful
        // response with data.
        dismissDialog();
    }

    /**
     * Places the emotion tag so that its right edge lines up with the end of the bar's filled
     * part. It waits for the next pre-draw, so measured widths are available.
     */
    private void jiSuanDistance1(final ProgressBar progress_bar, final TextView tv_tag_bg_1) {
        progress_bar.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes this a one-shot placement; otherwise
                        // it would run before every frame.
                        progress_bar.getViewTreeObserver().removeOnPreDrawListener(this);
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        int screenWidth = outMetrics.widthPixels;
                        float max = progress_bar.getMax();
                        // Worked example: max 100, progress 40, bar width 800 px gives a filled
                        // width of 320. With a 120 px tag the margin is 320 - 120 + 2 = 202.
                        float filledWidth = progress_bar.getProgress() / max * progress_bar.getMeasuredWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_tag_bg_1.getLayoutParams();
                        int sideGap = (screenWidth - progress_bar.getMeasuredWidth()) / 2;
                        int leftMargin;
                        // At full progress the 2 px nudge is dropped, so at width 800 the margin
                        // is 800 - 120 = 680, keeping the tag inside the bar's end.
                        if (progress_bar.getProgress() == 100) {
                            leftMargin = (int) (filledWidth - tv_tag_bg_1.getMeasuredWidth());
                        } else {
                            leftMargin = (int) (filledWidth - tv_tag_bg_1.getMeasuredWidth() + 2);
                        }
                        // The margin is clamped to between 0 and the screen width minus the tag
                        // width. A small progress such as 5 (filled width 40) would give a
                        // negative value and is pinned to 0.
                        if (leftMargin < 0) {
                            leftMargin = 0;
                        } else if (leftMargin > screenWidth - tv_tag_bg_1.getMeasuredWidth()) {
                            leftMargin = screenWidth - tv_tag_bg_1.getMeasuredWidth();
                        }
                        params.setMargins(leftMargin, 0, 0, 0);
                        tv_tag_bg_1.setLayoutParams(params);
                        // Returning true lets the current frame draw with the new margin.
                        return true;
                    }

                });
    }

    /**
     * Same placement as jiSuanDistance1, applied to the revised bar and its tag.
     */
    private void jiSuanDistance2(final ProgressBar progress_bar, final TextView tv_tag_bg_2) {
        progress_bar.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        progress_bar.getViewTreeObserver().removeOnPreDrawListener(this);
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        int screenWidth = outMetrics.widthPixels;
                        float max = progress_bar.getMax();
                        float filledWidth = progress_bar.getProgress() / max * progress_bar.getMeasuredWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_tag_bg_2.getLayoutParams();
                        int sideGap = (screenWidth - progress_bar.getMeasuredWidth()) / 2;
                        int leftMargin;
                        if (progress_bar.getProgress() == 100) {
                            leftMargin = (int) (filledWidth - tv_tag_bg_2.getMeasuredWidth());
                        } else {
                            leftMargin = (int) (filledWidth - tv_tag_bg_2.getMeasuredWidth() + 2);
                        }
                        if (leftMargin < 0) {
                            leftMargin = 0;
                        } else if (leftMargin > screenWidth - tv_tag_bg_2.getMeasuredWidth()) {
                            leftMargin = screenWidth - tv_tag_bg_2.getMeasuredWidth();
                        }
                        params.setMargins(leftMargin, 0, 0, 0);
                        tv_tag_bg_2.setLayoutParams(params);
                        return true;
                    }
                });
    }

    /**
     * Inflates the header and binds every header view into fields that loadData writes to later.
     * The tag rows scroll horizontally and the source tiles use a 3-column grid.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_mood_detail, null);
        progress_bar_1 = (ProgressBar) headView.findViewById(R.id.progress_bar_1);
        progress_bar_2 = (ProgressBar) headView.findViewById(R.id.progress_bar_2);
        tv_progress1 = (TextView) headView.findViewById(R.id.tv_progress_1);
        tv_progress2 = (TextView) headView.findViewById(R.id.tv_progress_2);
        tv_tag_bg_1 = (TextView) headView.findViewById(R.id.tv_tag_bg_1);
        tv_tag_bg_2 = (TextView) headView.findViewById(R.id.tv_tag_bg_2);

        rl_layout_xiao_dou_zi = (RelativeLayout) headView.findViewById(R.id.rl_layout_xiao_dou_zi);
        clv_img_mood = (CircleImageView) headView.findViewById(R.id.clv_img_mood);
        clv_img_head_url = (ImageView) headView.findViewById(R.id.clv_img_head_url);
        tv_talk_content = (TextView) headView.findViewById(R.id.tv_talk_content);
        iv_img_jian_tou = (ImageView) headView.findViewById(R.id.iv_img_jian_tou);
        tv_select_tag = (TextView) headView.findViewById(R.id.tv_select_tag);
        et_content = (TextView) headView.findViewById(R.id.et_content);

        ll_layout_main_emotion = (LinearLayout) headView.findViewById(R.id.ll_layout_main_emotion);
        ll_layout_modify_emotion = (LinearLayout) headView.findViewById(R.id.ll_layout_modify_emotion);

        recycler_view_mood_tag_1 = (RecyclerView) headView.findViewById(R.id.recycler_view_mood_tag_1);
        recycler_view_mood_tag_2 = (RecyclerView) headView.findViewById(R.id.recycler_view_mood_tag_2);
        recycler_view_do_what = (RecyclerView) headView.findViewById(R.id.recycler_view_do_what);

        recycler_view_mood_tag_1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_mood_tag_2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recycler_view_mood_tag_1.setAdapter(moodTag1Adapter);
        recycler_view_mood_tag_2.setAdapter(moodTag2Adapter);

        // Three columns, so the source tiles wrap into rows of three.
        recycler_view_do_what.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler_view_do_what.setAdapter(doWhatAdapter);

        return headView;
    }

    /**
     * Source tiles: shows the source text and picks an icon from nine known values. Other values
     * get no icon from this method.
     */
    private BaseQuickAdapter doWhatAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.SourceListEntity, BaseViewHolder>(R.layout.item_do_what) {

        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.SourceListEntity item) {
            TextView tv_do_what_text = helper.getView(R.id.tv_do_what_text);
            ImageView iv_img_icon = helper.getView(R.id.iv_img_icon);
            tv_do_what_text.setText(item.getSource());
            switch (item.getSource()) {
                case "文章":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_wen_zhang);
                    break;
                case "视频":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_shi_ping);
                    break;
                case "音频":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_yin_ping);
                    break;
                case "评估":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_ping_gu);
                    break;
                case "测评":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_ce_ping);
                    break;
                case "提问":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_ti_wen);
                    break;
                case "说说":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_shuo_shuo);
                    break;
                case "写信":
                    iv_img_icon.setImageResource(R.mipmap.icon_xie_xin);
                    break;
                case "思维认知":
                    iv_img_icon.setImageResource(R.mipmap.icon_do_cbt);
                    break;
            }
        }
    };

    /**
     * Main-emotion colour tags, each drawn as a pill with an 18 dp corner radius filled with the
     * tag's colour.
     */
    private BaseQuickAdapter moodTag1Adapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.AppendColorListEntity, BaseViewHolder>(R.layout.item_mood_tag_select) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.AppendColorListEntity item) {
            TextView tv_tag_bg = helper.getView(R.id.tv_tag_bg);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(Utils.dp2px(mContext, 18));
            drawable.setColor(Utils.getColor(item.getColor()));
            tv_tag_bg.setBackground(drawable);
            tv_tag_bg.setText(item.getName() + "");
        }
    };

    /**
     * Revised-emotion colour tags, with the same pill style as moodTag1Adapter.
     */
    private BaseQuickAdapter moodTag2Adapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.ReviseColorListEntity, BaseViewHolder>(R.layout.item_mood_tag_select) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.ReviseColorListEntity item) {
            TextView tv_tag_bg = helper.getView(R.id.tv_tag_bg);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(Utils.dp2px(mContext, 18));
            drawable.setColor(Utils.getColor(item.getColor()));
            tv_tag_bg.setBackground(drawable);
            tv_tag_bg.setText(item.getName());
        }
    };

    /**
     * popwindow
     */
    private void setPopWindow(final View parent, String beans) {
        // 利用layoutInflater获得View
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_find_box, null);
        // Builds and shows the centred bean-award popup over the given parent, then dims the
        // activity window until the popup is dismissed.
        ImageView iv_img_shou_xia = (ImageView) popView.findViewById(R.id.iv_img_shou_xia);
        TextView tv_text = (TextView) popView.findViewById(R.id.tv_text);
        LinearLayout ll_layout = (LinearLayout) popView.findViewById(R.id.ll_layout);
        ImageView iv_img_dou_dong = (ImageView) popView.findViewById(R.id.iv_img_dou_dong);
        ImageView iv_img_xing_xing = (ImageView) popView.findViewById(R.id.iv_img_xing_xing);
        tv_text.setText("获得" + beans + "凡豆");
        // The animation starts on views that are not yet in a window; the popup is shown just
        // below, within the same call.
        dongHua(iv_img_dou_dong, ll_layout, iv_img_xing_xing);

        //关闭按钮
        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is assigned below, before the popup is shown, so it is set by the
                // time this button can be tapped.
                mPopupWindow.dismiss();
            }
        });

        // The popup is focusable, so it takes input focus while it is shown.
        mPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The popup is anchored to the main list and centred on it.
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window brightness when the popup closes, undoing the 0.1f below.
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        // Called after showAtLocation, so the window is dimmed only once the popup is up.
        Utils.beijing((Activity) mContext, 0.1f);
    }

    /**
     * Plays the shaking animation on one image, and after 500 ms replaces it with the reward
     * layout and starts the star flicker.
     */
    private void dongHua(final ImageView iv_img_dou_dong, final LinearLayout ll_layout, final ImageView iv_img_xing_xing) {
        //开启动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_dou_dong);
        iv_img_dou_dong.startAnimation(animation);
        // This Handler is created on the calling thread, which here is the UI thread from the
        // click handler, so the delayed view changes run on it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);
                setFlickerAnimation(iv_img_xing_xing);
            }
        }, 500);
    }

    /**
     * Flickers the star from fully opaque to transparent and back every 80 ms, repeating forever.
     */
    private void setFlickerAnimation(ImageView iv_img_xing_xing) {
        final Animation animation = new AlphaAnimation(1.0f, 0.0f); //创建透明度的动画
        animation.setDuration(80); //设置周期
        animation.setInterpolator(new AccelerateDecelerateInterpolator()); //先加速后减速
        animation.setRepeatCount(Animation.INFINITE); //设置重复执行
        animation.setRepeatMode(Animation.REVERSE);//往返执行
        // setAnimation attaches the animation without starting it at once; it runs when the view
        // is next drawn, which follows the layout being made visible just before.
        iv_img_xing_xing.setAnimation(animation);
    }

    /**
     * Binds ButterKnife on this activity after the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Supplies the layout resource id for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mood;
    }
}
