/*
 * Shows the user's mood home screen: decorative animations, four shortcut entries, the user's own
 * mood list, a count of people who recorded a mood today, a first-run guide and tap-to-play
 * greeting audio. initView registers this object with EventBus and registers a broadcast receiver
 * on the host activity, and onDestroy undoes both. onViewCreated only queues message 904 on the
 * main-thread handler, which then starts the animations, fills the entry list, wires the tap
 * targets, reads the user id and places the invite layout by screen height. Binding the fourth
 * entry row queues message 909, which shows the three-page guide; an EventBus event can show the
 * same guide again.
 */
package com.obretor.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ObreTorChatActivity;
import com.obretor.activity.activityOldVersion.LiShiQingXuActivity;
import com.obretor.activity.activityOldVersion.MoodDetailActivity;
import com.obretor.activity.activityOldVersion.MyGradeActivity;
import com.obretor.activity.activityOldVersion.NewMoodDetailActivity;
import com.obretor.activity.activityOldVersion.QingXuTongJiActivity;
import com.obretor.activity.activityOldVersion.YaoQingZhuanFanDouActivity;
import com.obretor.bean.MyMoodListBean;
import com.obretor.bean.bean2016Version.JieRiAudioBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CustomRotateAnim;
import com.obretor.customview.CustomyingyingyingRotateAnim;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the base class hooks getLayoutId, initView, initData and initImmersionBar, and
 * registers for pull-to-refresh and load-more callbacks through the two listener interfaces.
 */
public class MyMoodFragment extends BaseImmersionFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }
    /**
     * Holds the ButterKnife binding made in onCreateView, so onDestroyView can release the same
     * binding.
     */
    private Unbinder unbinder;

    /**
     * Status bar placeholder view that initImmersionBar passes to ImmersionBar.
     */
    View mineStatusview;

    /**
     * Set to the host activity in initView, before any intent, toast or receiver registration uses
     * it; onDestroy unregisters the receiver from this same context.
     */
    private Context mContext;

    //更新
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Receives the "recorded today" sentence that initData builds.
     */
    TextView mTvNumContent;
    ImageView mIvHeaderLeft, mIvHeaderRight, mIvHeaderRightTwo;
    TextView mTvCenter,mTvRightText;

    /**
     * mRecyclerView shows the user's mood records through mBaseQuickAdapter; mRecyclerViewClick
     * shows the four shortcut rows through clickAdapter.
     */
    RecyclerView mRecyclerView, mRecyclerViewClick;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Avatar view, made visible during the 904 setup.
     */
    CircleImageView mClvImg;


    /**
     * The background must be replaced before getBackground is cast, because the cast to
     * AnimationDrawable holds only for a frame-animation drawable; the null check skips the whole
     * step when the view is absent.
     */
    private void setXml2FrameAnim1() {
        if(mIvImgBottomGuang != null) {
            mIvImgBottomGuang.setBackgroundResource(R.drawable.anim_shan_guang_dong_hua);
            AnimationDrawable niaoTalkAnim = (AnimationDrawable) mIvImgBottomGuang.getBackground();
            niaoTalkAnim.start();
        }
    }

    //播放动画
    private void showAnimation() {
        // Returns before any of the four animations start when the horn view is null.
        if(mIvImgLaBa == null) return;
        mIvImgLaBa.setBackgroundResource(R.drawable.anim_la_ba_dong_hua);
        AnimationDrawable laBaAnim = (AnimationDrawable) mIvImgLaBa.getBackground();
        laBaAnim.start();

        // One full turn every 3000 ms, repeated without end; the linear interpolator keeps the
        // speed constant, so the loop shows no pause or easing at the seam.
        CustomRotateAnim topDengAnim = CustomRotateAnim.getCustomRotateAnim();
        topDengAnim.setDuration(3000);
        topDengAnim.setRepeatCount(Animation.INFINITE);
        topDengAnim.setInterpolator(new LinearInterpolator());
        mIvImgTopDeng.startAnimation(topDengAnim);

        // Same pattern as the lamp, at 2400 ms per cycle, so the two rotations drift out of step
        // with each other.
        CustomyingyingyingRotateAnim niaoTalkAnim = CustomyingyingyingRotateAnim.getCustomRotateAnim();
        niaoTalkAnim.setDuration(2400);
        niaoTalkAnim.setRepeatCount(Animation.INFINITE);
        niaoTalkAnim.setInterpolator(new LinearInterpolator());
        mIvImgNiaoTalk.startAnimation(niaoTalkAnim);

        // With value 5 the keyframes are 0,5,10,15,20,15,10,5,0 px; nine values make eight
        // segments of 250 ms over the 2000 ms duration, so the text sinks 20 px and returns at an
        // even pace.
        float value=5f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTvTextRemind, "translationY",0, value, value*2, value*3, value*4, value*3, value*2,value,0);
        animator.setDuration(2000);//设置播放的时间
        animator.setInterpolator(new LinearInterpolator());//设置插值器，如果不设置则为默认的插值器
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(0);
        animator.start();
    }

    //小猪上下移动
    private void smallPigDongHua() {
        // Keyframes 0,10,10,0 give three segments of about 667 ms each: move down 10 px, hold,
        // then rise, repeated forever.
        float value=10f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_img_xiao_zhu, "translationY",0, value, value,0);
        animator.setDuration(2000);//设置播放的时间
        animator.setInterpolator(new LinearInterpolator());//设置插值器，如果不设置则为默认的插值器
        animator.setStartDelay(0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Invite block whose left and top margins the 904 setup picks from the screen height and
     * density.
     */
    RelativeLayout rl_layout_yao_qing;


    /**
     * iv_img_xiao_zhu is the audio trigger in playAudio; it is hidden while a clip plays and shown
     * again when playback stops or completes.
     */
    ImageView iv_img_add_mood,iv_img_xiao_zhu;



    /**
     * AudioPlayManager is a shared singleton, so playback is stopped here or it would keep going
     * after the fragment leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayManager.getInstance().stopPlay();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding a fragment with show/hide does not call onStop, so audio is also stopped when it
        // becomes hidden.
        super.onHiddenChanged(hidden);
        if(hidden == true){ //隐藏时停止播放
            AudioPlayManager.getInstance().stopPlay();
        }
    }

    /**
     * Empty until the greeting request answers; while it is empty a tap on the pig does nothing.
     * audioMessage is filled only by the error callback and is what the toast shows.
     */
    private String audioCode = "";
    private String audioMessage = "";
    //点击小猪播放音乐
    private void playAudio() {
        // The listener is set before the request is sent, so a tap that arrives before the
        // response sees the empty audioCode and returns.
        iv_img_xiao_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isNullAndEmpty(audioCode)) return; //数据异常
                if("3008".equals(audioCode)) {  //暂无需播放的语音
                    Utils.showToast(mContext, audioMessage);
                } else {
                    // For any code other than the one handled above, a tap still does nothing
                    // unless a successful response has filled audioList.
                    if(audioList != null && audioList.size() > 0) {
                        // Stops the current clip first, so repeated taps never overlap two clips.
                        AudioPlayManager.getInstance().stopPlay();
                        // nextInt(n) returns 0 to n-1; for a list of 3 the index is 0, 1 or 2, and
                        // a single-item list always plays index 0.
                        int num = 0;
                        if(audioList.size() == 1) {
                            num = 0;
                        } else {
                            num = new Random().nextInt(audioList.size());
                        }
                        // Clears the view animation and hides the pig while the clip plays; onStop
                        // and onComplete show it again and start a fresh bobbing animator.
                        iv_img_xiao_zhu.clearAnimation();
                        iv_img_xiao_zhu.setVisibility(View.GONE);
                        // The chosen item's voiceUrl is parsed into the Uri the player needs;
                        // onStart needs no action.
                        AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(audioList.get(num).voiceUrl), new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri) {}
                            @Override
                            public void onStop(Uri uri) {
                                iv_img_xiao_zhu.setVisibility(View.VISIBLE);
                                smallPigDongHua();
                            }
                            @Override
                            public void onComplete(Uri uri) {
                                iv_img_xiao_zhu.setVisibility(View.VISIBLE);
                                smallPigDongHua();
                            }
                        });
                    }
                }
            }
        });

        // Fetches the greeting clips after the click handler is in place; the callbacks only store
        // state that the click handler reads later.
        Model2016Version.getInstance().selectNewYearBless(mContext, new OkGoCallback() {
            @Override
            public void success(String string) throws JSONException {
                // A response with null or empty data changes nothing, so audioCode and audioList
                // keep their earlier values.
                JieRiAudioBean bean = GsonUtils.fromJson(string, JieRiAudioBean.class);
                if(bean.getData() != null && bean.getData().size() > 0) {
                    audioCode = bean.getCode();
                    // A new list replaces the old one, so a later successful response replaces the
                    // clips rather than adding to them.
                    audioList = new ArrayList<JieRiAudioBean.DataEntity>();
                    audioList.addAll(bean.getData());
                }
            }

            @Override
            public void error(String code, String message) {
                // Storing the error code makes a later tap compare it with the special code, and
                // that comparison decides whether the message is shown.
                audioCode = code;
                audioMessage = message;
            }
        });
    }


    /**
     * Null until a successful response with at least one clip; the click handler checks for null
     * before indexing.
     */
    private List<JieRiAudioBean.DataEntity> audioList;

    //当fragment 被销毁时调用
    @Override
    public void onDestroy() {
        // Both registrations are made once in initView and are released here together.
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册EventBus
        mContext.unregisterReceiver(receiveBroadCast);
    }

    @Override
    protected void initView() {
        // Registering the same subscriber twice makes EventBus throw, so this hook must run once
        // per fragment instance, matching the single unregister in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus

        // Assigned first because every following step uses mContext, including the receiver
        // registration below.
        mContext = getActivity();

        // Setting a listener makes the root clickable, so taps on empty areas of the root are
        // consumed and go no further, even though the handler does nothing.
        mRlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //点击鸟
        mIvImgNiaoTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转 邀请转发规则页面
                startActivity(new Intent(mContext, YaoQingZhuanFanDouActivity.class));

            }
        });

        // The receiver only sees intents sent with exactly this action string; a sender must use
        // the same action.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.MyMoodFragment");
        // The receiver is registered on the host activity once per instance, like the EventBus
        // registration, and must be matched by exactly one unregisterReceiver in onDestroy.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        mContext.registerReceiver(receiveBroadCast, filter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // sendEmptyMessage queues the setup on the main looper, so it runs after onViewCreated
            // has returned rather than inside it.
            mHandler.sendEmptyMessage(904);
    }

    //新手引导
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Unlike the 909 path, alwaysShow(true) shows this guide on every such event, and it only
        // runs when all three highlighted views exist.
        if("新手引导".equals(event.msg)) {
            if(iv_img_click_grade != null && iv_img_mood_guang != null && mIvImgCat != null) {
                // Each page highlights one view in a circle, places its guide layout to the left
                // or top of that view, dims the rest, and closes on a tap anywhere; the sizes are
                // dimension resources converted with Utils.px2dp.
                NewbieGuide.with(MyMoodFragment.this)
                        .setLabel("说说看看")
                        .alwaysShow(true)   //总是显示
                        .addGuidePage( //添加第一个guide页
                                GuidePage.newInstance()
                                        .addHighLight(iv_img_click_grade, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_my_grade, Gravity.LEFT, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)//点击任意区域消失
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .addGuidePage( //添加第二个guide页
                                GuidePage.newInstance()
                                        .addHighLight(mIvImgCat, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_qian_dao_cat, Gravity.TOP, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)//点击任意区域消失
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .addGuidePage( //添加第三个guide页
                                GuidePage.newInstance()
                                        .addHighLight(iv_img_mood_guang, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_mood_guang, Gravity.TOP, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)//点击任意区域消失
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding from onCreateView; calling this when onCreateView never ran would
        // hit a null unbinder.
        unbinder.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Applies the immersive status bar using mineStatusview as its spacer, with dark status
        // bar text and keyboard handling left off.
        ImmersionBar.with(this)
                .statusBarView(mineStatusview)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this fragment's content, given to the base class.
        return R.layout.frag_my_mood_main;
    }


    private ImageView btn_my_card;
    private ImageView iv_img_dui_hua;
    private TextView tv_content;
    private ImageView btn_qing_xu_tong_ji;
    /**
     * Inflated with a null parent, so the root's layout params from XML are ignored until a list
     * or parent adds the view; the three buttons are wired here and the view is returned for the
     * caller to attach.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_my_mood_main, null);
        btn_my_card = view.findViewById(R.id.btn_my_card);
        iv_img_dui_hua = view.findViewById(R.id.iv_img_dui_hua);
        tv_content = view.findViewById(R.id.tv_content);
        btn_qing_xu_tong_ji = view.findViewById(R.id.btn_qing_xu_tong_ji);
        btn_qing_xu_tong_ji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, QingXuTongJiActivity.class));
            }
        });

        btn_my_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showToast(mContext, "敬请期待");
            }
        });
        iv_img_dui_hua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ObreTorChatActivity.class));
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // The count arrives as the data field of the JSON reply and is read as a string; for data
        // 12 the text is 今日已有12人记录了心情, and the count is also passed on its own to Utils.textJiaCu.
        // A missing field makes getString throw, which success declares, and an error leaves the
        // text unchanged.
        Model2_0_14Version.getInstance().selectUserMoodRecordNum(mContext, new OkGoCallback() {
            @Override
            public void success(String string) throws JSONException {
                JSONObject object = new JSONObject(string);
                mTvNumContent.setText(Utils.textJiaCu("今日已有"+object.getString("data")+"人记录了心情", object.getString("data")));
            }

            @Override
            public void error(String code, String message) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding must follow so ButterKnife has a view to bind
        // to, and the returned unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    //功能入口列表
    private BaseQuickAdapter clickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_mood_list) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView ivClick = helper.getView(R.id.iv_img_click);
            ImageView ivSuo = helper.getView(R.id.iv_img_suo);
            // The lock icon is reset to GONE on every bind because row views are recycled; only
            // position 2 turns it back on.
            ivSuo.setVisibility(View.GONE);
            if(helper.getAdapterPosition() == 0) {
                ivClick.setImageResource(R.mipmap.icon_qing_xu_tong_ji);
            } else if (1 == helper.getAdapterPosition()) {
                ivClick.setImageResource(R.mipmap.icon_li_shi_qing_xu);
            } else if (2 == helper.getAdapterPosition()) {
                ivSuo.setVisibility(View.VISIBLE);
                ivClick.setImageResource(R.mipmap.icon_my_ka_pai);
            } else if (3 == helper.getAdapterPosition()) {
                ivClick.setImageResource(R.mipmap.icon_my_deng_ji);
                // Stores the grade icon for the guide and queues 909, so the guide is tried each
                // time this row binds; the handler checks that all target views exist before
                // showing it.
                iv_img_click_grade = ivClick;
                mHandler.sendEmptyMessage(909);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so the click follows the
                    // row's current place in the list.
                    if(helper.getAdapterPosition() == 0) {
                        startActivity(new Intent(mContext, QingXuTongJiActivity.class));
                    } else if (1 == helper.getAdapterPosition()) {
                        startActivity(new Intent(mContext, LiShiQingXuActivity.class));
                    } else if (2 == helper.getAdapterPosition()) {
                        Utils.showToast(mContext, "敬请期待");
                    } else if (3 == helper.getAdapterPosition()) {
                        startActivity(new Intent(mContext, MyGradeActivity.class));
                    }
                }
            });
        }
    };

    /**
     * Page number sent with each mood list request, starting at 1.
     */
    private int pageNo = 1;

    //我的心情列表
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyMoodListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.frag_my_mood_list) {
        @Override
        protected void convert(BaseViewHolder helper, final MyMoodListBean.DataEntity.DataListEntity item) {
            TextView tvTime1 = helper.getView(R.id.tv_time_1);
            TextView tvTime2 = helper.getView(R.id.tv_time_2);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvTag = helper.getView(R.id.tv_tag);
            TextView tvContent = helper.getView(R.id.tv_content);
            // 今天 and 昨天 are shown as they come with the second line empty; any other date is split
            // on '-', so 05-12 shows 12 on the first line and 05月 on the second, which means such
            // a date must contain a hyphen.
            if("今天".equals(item.getCreateDate()) || "昨天".equals(item.getCreateDate())) {
                tvTime1.setText(""+item.getCreateDate());
                tvTime2.setText("");
            } else {
                String[] splitTime = item.getCreateDate().split("-");
                tvTime1.setText(""+splitTime[1]);
                tvTime2.setText(splitTime[0] +"月");
            }

            // String concatenation turns a null diary or event into the text null instead of
            // throwing.
            tvContent.setText(""+item.getMoodDiary());
            tvTag.setText(Utils.getTagString(""+item.getMoodEvent()));
            // Five titles map to five icons and chart colours; a title outside these five sets
            // neither, so a recycled row keeps the icon and colour of its previous item.
            if("很燃".equals(item.getMoodTitle())) {
                clvImg.setImageResource(R.mipmap.icon_chao_ran_color);
                tvTag.setTextColor(getResources().getColor(R.color.chart_line_color_1));
            } else if("燃".equals(item.getMoodTitle())) {
                clvImg.setImageResource(R.mipmap.icon_ran_color);
                tvTag.setTextColor(getResources().getColor(R.color.chart_line_color_2));
            } else if("平静".equals(item.getMoodTitle())) {
                clvImg.setImageResource(R.mipmap.icon_ping_jing_color);
                tvTag.setTextColor(getResources().getColor(R.color.chart_line_color_3));
            } else if("丧".equals(item.getMoodTitle())) {
                clvImg.setImageResource(R.mipmap.icon_sang_color);
                tvTag.setTextColor(getResources().getColor(R.color.chart_line_color_4));
            } else if("超丧".equals(item.getMoodTitle())) {
                clvImg.setImageResource(R.mipmap.icon_chao_sang_color);
                tvTag.setTextColor(getResources().getColor(R.color.chart_line_color_5));
            }

            // The item is final so the listener can pass its id as the id extra of the detail
            // screen.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MoodDetailActivity.class)
                            .putExtra("id", item.getId()));
                }
            });
        }
    };

    ImageView mIvImgCat,mIvImgBottomGuang,mIvImgLaBa,mIvImgTopDeng,mIvImgNiaoTalk,mIvImgZhongGuoJie,iv_img_mood_guang;
    TextView mTvTextRemind;

    /**
     * Assigned when clickAdapter binds position 3 and null before that, which is why both guide
     * paths check it.
     */
    private ImageView iv_img_click_grade;

    private List<MyMoodListBean.DataEntity.DataListEntity> mList;

    /**
     * Read from YeWuBaseUtil's user info during the 904 setup, so getMoreData sends a null userId
     * if it runs before that setup.
     */
    private String userId;

    /**
     * Posts userId and pageNo to the mood record list endpoint and parses the reply with Gson. A
     * successful reply with records appends them and ends this load-more; a successful reply with
     * no records tells the adapter there are no more pages; an unsuccessful reply marks the load
     * as failed.
     */
    private void getMoreData() {
        //获取数据
        OkGo.post(AllUrl.DEBUG+"/mood_record/selectUserMoodRecordList")
                .params("userId", userId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyMoodListBean bean = new Gson().fromJson(s, MyMoodListBean.class);
                        if(bean.isSuccess()) {
                            if(bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();  //完成本次加载更多
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
    }

    RelativeLayout mRlRootView;

    private void updateDaKa() {
    }

    /**
     * 刷新广播接收者
     *
     */
    private class ReceiveBroadCast extends BroadcastReceiver {

        /**
         * onReceive runs on the main thread, because the receiver is registered without a handler.
         * A broadcast with no extras, an empty result, or any result other than
         * updateMyMoodFragment is ignored; that one value triggers onRefresh.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if(Utils.isNullAndEmpty(result)) return;
                if ("updateMyMoodFragment".equals(result)) {


                    onRefresh();
                }
            }
        }


    }

    /**
     * Created on the main thread, so the no-argument constructor binds it to the main looper and
     * every message below is handled on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 904 is the one-time view setup queued by onViewCreated; it assumes the views it uses
            // already exist.
            if(msg.what == 904) {
                setXml2FrameAnim1();
                showAnimation();
                // The four placeholder items below give one row for each position that
                // clickAdapter's convert handles, so the list must keep exactly four items.
                mRecyclerViewClick.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                mRecyclerViewClick.setAdapter(clickAdapter);
                List<String> list = new ArrayList<>();
                list.add("1");
                list.add("1");
                list.add("1");
                list.add("1");
                clickAdapter.setNewData(list);

                // The glow view and the reminder text open the new mood screen with the
                // recordMainMood extra; the cat opens the same screen without it.
                mIvImgBottomGuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, NewMoodDetailActivity.class)
                                .putExtra("type", "")
                                .putExtra("recordMainMood", "recordMainMood"));
                    }
                });
                // Glide is given the application object, so this load is not tied to the
                // fragment's lifecycle.
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_cat_f).into(mIvImgCat);
                mIvImgCat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, NewMoodDetailActivity.class)
                                .putExtra("type", ""));
                    }
                });
                mTvTextRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, NewMoodDetailActivity.class)
                                .putExtra("type", "")
                                .putExtra("recordMainMood", "recordMainMood"));
                    }
                });

                // The left header is hidden even though its image is set; the avatar and the right
                // header are shown.
                mIvHeaderLeft.setVisibility(View.GONE);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_change_user);
                mClvImg.setVisibility(View.VISIBLE);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_frag_my_center);
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                // The mood list adapter is attached here, after userId is set, because its
                // requests need userId.
                mRecyclerView.setAdapter(mBaseQuickAdapter);
                mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, "敬请期待");
                    }
                });

                //按屏幕尺寸调整邀请布局的位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_layout_yao_qing.getLayoutParams();
                // The screen's pixel height and density are logged and then used to choose the
                // invite block's margins.
                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                YeWuBaseUtil.getInstance().Loge(metrics.heightPixels + "///*手机高" + metrics.densityDpi);
                YeWuBaseUtil.getInstance().Loge(metrics.widthPixels + "///*手机宽" + metrics.density);
                // Checks run in order: above 2400, then 2160 to 2400, then 2101 to 2159, then
                // exact heights. For example, 2340 px gets dp_230 left and dp_182 top, and 1812 px
                // at 440 dpi matches no branch and falls to the default dp_160 and dp_30.
                if(metrics.heightPixels > 2400) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_160));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_128));
                } else if(metrics.heightPixels >= 2160) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_230));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_182));
                } else if(metrics.heightPixels > 2100) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_230));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_175));
                } else if(metrics.heightPixels == 2030) {
                    // At a height of 2030, 440 dpi gets the larger margins; any other density gets
                    // dp_160 and dp_128.
                    if(metrics.densityDpi == 440) {
                        layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_230));
                        // Here the top margin is the sum of two converted dimensions, dp_270 and
                        // dp_73.
                        layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_270))
                                + Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_73));
                    } else {
                        layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_160));
                        layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_128));
                    }
                } else if(metrics.heightPixels == 1920) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_230));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100));
                } else if(metrics.heightPixels == 1812 && metrics.densityDpi == 480) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_240));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_43));
                } else if(metrics.heightPixels == 1808 && metrics.densityDpi == 480) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_240));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_43));
                } else if(metrics.heightPixels == 1788) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_230));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_40));
                } else if(metrics.heightPixels == 1520) {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_160));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_133));
                } else if(metrics.heightPixels == 1280) {
                    if(metrics.densityDpi == 320) {
                        layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_150));
                        layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_63));
                    } else {
                        layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_160));
                        layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_118));
                    }
                } else {
                    layoutParams.leftMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_160));
                    layoutParams.topMargin = Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30));
                }
                // The margins are set on the params object; setLayoutParams hands it back to the
                // view and requests a new layout, so the new position is applied.
                rl_layout_yao_qing.setLayoutParams(layoutParams);
                updateDaKa();
            } else if(msg.what == 909 && iv_img_click_grade != null && iv_img_mood_guang != null && mIvImgCat != null) {
                NewbieGuide.with((Activity) mContext)
                        .setLabel("说说")
                        .setShowCounts(1)
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(iv_img_click_grade, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_my_grade, Gravity.LEFT, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(mIvImgCat, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_qian_dao_cat, Gravity.TOP, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(iv_img_mood_guang, HighLight.Shape.CIRCLE, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_100)), Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_30)), new RelativeGuide(R.layout.guide_view_mood_guang, Gravity.TOP, Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_15))))
                                        .setEverywhereCancelable(true)
                                        .setBackgroundColor(Color.parseColor("#a9000000")))
                        .show();
            }
        }
    };

}
