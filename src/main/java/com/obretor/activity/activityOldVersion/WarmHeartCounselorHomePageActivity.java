/*
 * Shows one counselor's home page as a single scrolling list: a large header with profile, badges,
 * counts, comments and letters, followed by pages of the counselor's answered questions. onCreate
 * builds the header and starts the first answer page through initView, then initData sends two
 * independent requests (the appointment sheet and the counselor profile) whose callbacks fill the
 * header, and geGifts loads the gift catalogue used by the gift windows. The profile response sets
 * mEntity and mDataEntity, which most click handlers later read, so those handlers expect that
 * response to have arrived. pageNo is shared by getData, onLoadMoreRequested and getMoreData, and
 * is rolled back whenever a further page fails.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.bean.AtOnceAppointmentBean;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.WarmHearCounselorWenDaBean;
import com.obretor.bean.WarmHeartCounselorHomePageBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.RatingBar;
import com.obretor.globals.MyApplication;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.popupwindow.FmShareWindow;
import com.obretor.popupwindow.NoBeanWindow;
import com.obretor.popupwindow.OpenLetterFirstWindow;
import com.obretor.popupwindow.OpenLetterWindow;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.BlurTransformation;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the load-more listener of the answer adapter and as a refresh listener, although the
 * swipe layout is disabled in initView and onRefresh is empty, so only load-more paging is active.
 */
public class WarmHeartCounselorHomePageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Section tabs whose checked state is set by the scroll listener in initView and whose clicks
     * are handled in onViewClicked to scroll to the matching header section.
     */
    RadioButton mRbJieShao;
    RadioButton mRbWenDa;
    RadioButton mRbLetter;
    RadioButton mRbPingJia;
    RecyclerView mRecyclerView;
    ImageView mIvHeaderLeft;
    TextView tv_center;
    ImageView mIvHeaderRight;
    /**
     * Top bar container whose background switches between none (over the blurred header image) and
     * the primary color as the list scrolls.
     */
    View include_top_menu;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * Appointment button; initView disables it and only a successful appointment-sheet response
     * that is not fully booked enables it again.
     */
    LinearLayout mLlLayoutAppointment;
    TextView tv_appointment;
    TextView tv_online_time;
    TextView tv_write_letter;//写信
    /**
     * Shown when the sheet's orders value is "6" or when no sheet data comes back; in the second
     * case its text is also changed.
     */
    TextView tv_yue_man;//约满

    /**
     * Whole profile payload from getCounselorById; the gift, write-letter, all-letters, follow and
     * appointment handlers read it, and attentionUser keeps its fan count in step with the screen.
     */
    private WarmHeartCounselorHomePageBean.DataEntity mEntity;
    private CircleImageView mClvImg;
    RadioGroup radio_group;
    private TextView tv_fans_count;
    private TextView tv_counselor_count;
    private TextView tv_gift_count;
    private TextView tv_jie_shao_content;
    private TextView tv_no_ping_jia;
    private TextView tv_no_letter;
    private TextView tv_no_wen_da;
    private LabelsView labels_view;
    private ImageButton ib_big_bg;
    CheckBox cb_follow;
    /**
     * Id of the signed-in user, read in onCreate and re-read in the letter click and
     * getIsFirstOpen; some handlers treat "" or "0" as signed out while others use
     * Utils.isNullAndEmpty.
     */
    private String userBaseId;

    /**
     * Appointment sheet data, set by the first initData request; the appointment click reads its
     * price.
     */
    private AtOnceAppointmentBean.DataEntity beanData;

    /**
     * Gift catalogue appended by geGifts and handed to every SendGiftWindow; it is never cleared,
     * so a second geGifts call would add duplicates.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();//礼物数组

    /**
     * Page of answers to request; starts at 1, is raised before each load-more request and lowered
     * again when that request fails, so a retry asks for the same page.
     */
    private int pageNo = 1;//页码
    private TextView tv_jie_shao_title;
    private TextView tv_ping_jia;//评价
    private TextView tv_letter;//信件
    private TextView tv_wen_da;//问答
    private ImageView iv_img_sex;
    private RecyclerView mRecyclerViewPingJiaList;
    private RecyclerView mRecyclerViewLetterList;
    private RelativeLayout rl_look_big_pic;
    private TextView tv_look_all_ping_jia;
    private TextView tv_look_all_letter;
    private LinearLayout mLlLayoutBaoZhang;
    private PopupWindow mPopupWindow;
    private PopupWindow lookPicPopupWindow;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static WarmHeartCounselorHomePageActivity instance;
    private TextView tv_shan_chang;
    /**
     * Counselor sub-object of the profile payload; supplies name, avatar, status, skills and the
     * intro texts used by the popup and share window.
     */
    private WarmHeartCounselorHomePageBean.DataEntity.CounselorEntity mDataEntity;
    private LabelsView labels_view_ping_jia_tag;

    /**
     * Order matters: mContext must be set before initView because header inflation and both
     * adapters use it, and userBaseId must be read before getData and initData because both
     * requests send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_heart_counselor_home_page);
        ButterKnife.bind(this);

        mContext = this;
        instance = this;

        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        initView();
        initData();
        geGifts();
    }

    /**
     * 获取礼物列表
     */
    public void geGifts() {
        // The request is tagged with the activity, so it can be cancelled by that tag.
        PostRequest postRequest = OkGo.post(AllUrl.geGifts).tag(this);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code field is read as a string and parsed to an int; 2000 is the
                        // value every success check in this class accepts.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each array entry becomes a GiftBeans carrying its beans, img and
                            // name strings, added in response order.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GiftBeans giftBean = new GiftBeans();
                                giftBean.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                giftBean.setImg(jsonArray.getJSONObject(i).getString("img"));
                                giftBean.setName(jsonArray.getJSONObject(i).getString("name"));
                                gitfBeanList.add(giftBean);
                            }
                        } else {
                            // Any other code shows the server's message as a short toast and
                            // leaves the list unchanged.
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Puts the top bar into its transparent state, wires the scroll listener that switches it, and
     * attaches the answer adapter with the header before loading page one.
     */
    private void initView() {
        mLlLayoutAppointment.setEnabled(false);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        tv_center.setTextColor(Color.WHITE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_home_page_share_white);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        // A background resource of 0 removes the background, so the header image shows through the
        // bar until the user scrolls.
        include_top_menu.setBackgroundResource(0);
        mSwipeRefreshLayout.setEnabled(false);
        // 状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar, and the
            // transparent status bar color makes the blurred header reach the top edge on Lollipop
            // and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Every scroll direction except reaching the top swaps to dark icons, a black title and a
        // primary-colored bar and status bar; reaching the top restores the white, transparent
        // look.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.share);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.Primary_color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.Primary_color));
                }
                // Compares the value Utils.getViewHeight returns for each section title with 400;
                // the checks are nested, so each later tab is checked only when all earlier titles
                // also pass, and the last passing tab stays checked. If the intro and comments
                // titles pass but the letters title does not, the comments tab ends up checked.
                if (Utils.getViewHeight(tv_jie_shao_title) < 400) {
                    radio_group.setVisibility(View.VISIBLE);
                    mRbJieShao.setChecked(true);
                    if (Utils.getViewHeight(tv_ping_jia) < 400) {
                        radio_group.setVisibility(View.VISIBLE);
                        mRbPingJia.setChecked(true);
                        if (Utils.getViewHeight(tv_letter) < 400) {
                            radio_group.setVisibility(View.VISIBLE);
                            mRbLetter.setChecked(true);
                            if (Utils.getViewHeight(tv_wen_da) < 400) {
                                radio_group.setVisibility(View.VISIBLE);
                                mRbWenDa.setChecked(true);
                            }
                        }
                    }
                } else {
                    // When even the intro title fails the check, the tab strip is hidden.
                    radio_group.setVisibility(View.GONE);
                }
            }

            // Repeats the scrolled-up logic exactly, so the bar styling and tab selection do not
            // depend on scroll direction.
            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.share);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.Primary_color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.Primary_color));
                }
                if (Utils.getViewHeight(tv_jie_shao_title) < 400) {
                    radio_group.setVisibility(View.VISIBLE);
                    mRbJieShao.setChecked(true);
                    if (Utils.getViewHeight(tv_ping_jia) < 400) {
                        radio_group.setVisibility(View.VISIBLE);
                        mRbPingJia.setChecked(true);
                        if (Utils.getViewHeight(tv_letter) < 400) {
                            radio_group.setVisibility(View.VISIBLE);
                            mRbLetter.setChecked(true);
                            if (Utils.getViewHeight(tv_wen_da) < 400) {
                                radio_group.setVisibility(View.VISIBLE);
                                mRbWenDa.setChecked(true);
                            }
                        }
                    }
                } else {
                    radio_group.setVisibility(View.GONE);
                }
            }

            // Back at the top, the tab strip is always hidden and the transparent status bar
            // returns.
            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
                tv_center.setTextColor(Color.WHITE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_home_page_share_white);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(0);
                radio_group.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }

            // At the bottom only the bar styling changes; the tab strip keeps whatever visibility
            // and selection it had.
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.share);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.Primary_color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.Primary_color));
                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The load-more listener is bound together with the RecyclerView so the adapter can
        // trigger it when the end of the list comes into view.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header is added before the adapter is attached, so it sits above all answer rows.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.openLoadAnimation(2);//设置加载动画
        // Passing false replays the item animation whenever a row appears, not only the first
        // time.
        mBaseQuickAdapter.isFirstOnly(false);//设置第一次或者是滚动加载动画
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Called last, so the answer request starts only after the adapter and the header views,
        // including tv_no_wen_da, exist.
        getData();
    }

    /**
     * Loads the first page of the counselor's answers; getMoreData sends the same request and
     * differs only in how it merges the result.
     */
    private void getData() {
        Log.e("info", getIntent().getStringExtra("id"));
        Log.e("info", userBaseId);
        // The counselor id comes from the launching intent's "id" extra, the viewer id lets the
        // server report per-user state such as isPraise, and pageNo is still 1 here.
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_question/getHomeRecListByPage")
                .params("answerUserId", getIntent().getStringExtra("id"))
                .params("userBaseId", userBaseId)
                .params("pageNo", pageNo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WarmHearCounselorWenDaBean mWarmHearCounselorPingJiaBean = new Gson().fromJson(s, WarmHearCounselorWenDaBean.class);
                if (mWarmHearCounselorPingJiaBean.isSuccess()) {
                    if (mWarmHearCounselorPingJiaBean.getData() != null && mWarmHearCounselorPingJiaBean.getData().size() > 0) {
                        tv_no_wen_da.setVisibility(View.GONE);
                        // A fresh list replaces any earlier rows instead of appending, so a
                        // repeated call would reset the list to page one.
                        mDataList = new ArrayList<>();
                        mDataList.addAll(mWarmHearCounselorPingJiaBean.getData());
                        mBaseQuickAdapter.setNewData(mDataList);
                        mRecyclerView.setAdapter(mBaseQuickAdapter);
                        // Turns load-more off when the first page does not fill the screen, so a
                        // short list does not immediately ask for page two.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        // An empty page or a failed result shows the "no answers" hint in the
                        // header; this request overrides no error callback, so a network failure
                        // changes nothing on screen.
                        tv_no_wen_da.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_no_wen_da.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Inflates the header without a parent and stores its views in fields that the initData
     * callbacks fill later, so it has to run before those responses arrive.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_warm_heart_counselor, null);
        ib_big_bg = (ImageButton) headView.findViewById(R.id.ib_big_bg);
        rl_look_big_pic = (RelativeLayout) headView.findViewById(R.id.rl_look_big_pic);
        tv_shan_chang = (TextView) headView.findViewById(R.id.tv_shan_chang);//擅长
        labels_view = (LabelsView) headView.findViewById(R.id.labels_view);
        labels_view_ping_jia_tag = (LabelsView) headView.findViewById(R.id.labels_view_ping_jia_tag);//评价tag
        tv_fans_count = (TextView) headView.findViewById(R.id.tv_fans_count);//粉丝
        tv_counselor_count = (TextView) headView.findViewById(R.id.tv_counselor_count);//咨询
        tv_gift_count = (TextView) headView.findViewById(R.id.tv_gift_count);//礼物
        tv_jie_shao_content = (TextView) headView.findViewById(R.id.tv_jie_shao_content);//介绍内容
        tv_no_ping_jia = (TextView) headView.findViewById(R.id.tv_no_ping_jia);
        tv_no_letter = (TextView) headView.findViewById(R.id.tv_no_letter);
        tv_no_wen_da = (TextView) headView.findViewById(R.id.tv_no_wen_da);
        iv_img_sex = (ImageView) headView.findViewById(R.id.iv_img_sex);//性别
        TextView tv_message = (TextView) headView.findViewById(R.id.tv_message);//私聊
        // Private chat checks in order: signed in, role set, phone bound, then starts a chat with
        // the counselor's parentId only when that id is non-empty. The counselor name is stored in
        // AllUrl.consultantName before any check, and mDataEntity must already be loaded.
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllUrl.consultantName = mDataEntity.getName();
                // The phone number is re-read on each click so a number bound meanwhile is seen.
                userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
                if (Utils.isNullAndEmpty(userBaseId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                    startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                } else if (Utils.isNullAndEmpty(userPhone)) {
                    bandPhone();
                } else if (!StringUtils.isEmpty(mDataEntity.getParentId())) {

                    RongIM.getInstance().startPrivateChat(mContext, mDataEntity.getParentId() + "", "");


                }
            }
        });
        tv_jie_shao_title = (TextView) headView.findViewById(R.id.tv_jie_shao_title);
        tv_wen_da = (TextView) headView.findViewById(R.id.tv_wen_da);
        tv_letter = (TextView) headView.findViewById(R.id.tv_letter);
        tv_ping_jia = (TextView) headView.findViewById(R.id.tv_ping_jia);
        tv_look_all_ping_jia = (TextView) headView.findViewById(R.id.tv_look_all_ping_jia);
        tv_look_all_letter = (TextView) headView.findViewById(R.id.tv_look_all_letter);
        mClvImg = (CircleImageView) headView.findViewById(R.id.clv_img);//头像
        TextView tv_send_gift = (TextView) headView.findViewById(R.id.tv_send_gift);//送礼物
        // Signed-out users go to login and users without a role go to profile completion;
        // otherwise the gift window receives the catalogue and tv_gift_count so it can update the
        // gift total on this page.
        tv_send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    intent.setClass(mContext, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        new SendGiftWindow(((Activity) mContext), mDataEntity.getName(), userBaseId, mEntity.getId(), gitfBeanList, tv_gift_count, mEntity, true).showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        mLlLayoutBaoZhang = (LinearLayout) headView.findViewById(R.id.ll_layout_bao_zhang);//保障
        TextView tv_jie_shao_look_all = (TextView) headView.findViewById(R.id.tv_jie_shao_look_all);//介绍查看全部
        tv_jie_shao_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopupWindow(view);
            }
        });

        // The comment and letter lists are nested RecyclerViews inside the header, each with its
        // own adapter declared below; they are filled by the profile response.
        mRecyclerViewPingJiaList = (RecyclerView) headView.findViewById(R.id.recycler_view_ping_jia_list);
        mRecyclerViewLetterList = (RecyclerView) headView.findViewById(R.id.recycler_view_letter_list);
        mRecyclerViewPingJiaList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerViewPingJiaList.setAdapter(pingJiaListBaseQuickAdapter);
        mRecyclerViewLetterList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerViewLetterList.setAdapter(letterBaseQuickAdapter);
        // Tapping a letter re-reads the user id first. A viewer who is neither the sender (userId)
        // nor the recipient (getUserId) is sent to the detail page when state is not "0", or when
        // state is "0" and uState is "1"; with state "0" and any other uState an ApplyMailWindow
        // opens. Participants always go straight to the detail page.
        mRecyclerViewLetterList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userBaseId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    if (!userBaseId.equals(letterList.get(position).getUserId()) && !userBaseId.equals(letterList.get(position).getGetUserId())) {
                        // Adding "" turns the values into strings, so the comparison works
                        // whatever type the getters return; a state of 0 and uState of 1 compare
                        // as "0" and "1".
                        if ("0".equals(letterList.get(position).getState() + "")) {
                            if ("1".equals(letterList.get(position).getuState() + "")) {
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterList.get(position).getId()));
                            } else {
                                new ApplyMailWindow(((Activity) mContext), userBaseId, letterList.get(position).getUserId(), letterList.get(position).getId()).showAtLocation(mRecyclerViewLetterList, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterList.get(position).getId()));
                        }
                    } else {
                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterList.get(position).getId()));
                    }
                }
            }
        });

        tv_look_all_ping_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-comments page receives the counselor id from the launching intent, while
                // the all-letters page below receives mEntity's id from the profile response.
                startActivity(new Intent(mContext, AllPingJiaActivity.class).putExtra("id", getIntent().getStringExtra("id")));
            }
        });

        tv_look_all_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllLetterActivity.class).putExtra("id", mEntity.getId()));
            }
        });

        return headView;
    }


    /**
     * Phone number of the signed-in user, refreshed by the chat click and by onActivityResult
     * after the phone-binding screen returns.
     */
    private String userPhone = "";

    /**
     * 绑定手机号
     */
    private void bandPhone() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        alert.setTitle("您还未绑定手机号");
        alert.setCancelable(false);
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reuses this activity's own intent object, so the launched screen also receives
                // the existing "id" extra along with changPhoneTag 3; the result for request 256
                // is picked up in onActivityResult.
                Intent intent = getIntent();
                intent.setClass(mContext, ActivityChangePhoneNum.class);
                intent.putExtra("changPhoneTag", 3);
                startActivityForResult(intent, 256);
            }
        });
        alert.show();
    }

    /**
     * Sends two independent requests, the appointment sheet and the counselor profile; their
     * callbacks may finish in either order and each touches only its own part of the screen.
     */
    private void initData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_order/getCounselorSheet")
                .params("counselorId", getIntent().getStringExtra("id"));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AtOnceAppointmentBean mAtOnceAppointmentBean = new Gson().fromJson(s, AtOnceAppointmentBean.class);
                try {
                    YeWuBaseUtil.getInstance().Loge(new JSONObject(s).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A failed result leaves the appointment button as initView set it, disabled.
                if (mAtOnceAppointmentBean.isSuccess()) {
                    if (mAtOnceAppointmentBean.getData() != null) {
                        beanData = mAtOnceAppointmentBean.getData();
                        // An orders value of "6" marks the counselor fully booked: the booked
                        // label shows and both it and the appointment button are disabled; any
                        // other value hides the label and enables booking.
                        if ("6".equals(mAtOnceAppointmentBean.getData().getOrders())) {//"6"约满
                            tv_yue_man.setVisibility(View.VISIBLE);
                            tv_yue_man.setEnabled(false);
                            mLlLayoutAppointment.setEnabled(false);
                        } else {
                            tv_yue_man.setVisibility(View.GONE);
                            mLlLayoutAppointment.setEnabled(true);
                        }
                        // Maps an English weekday name to its Chinese label; an unrecognised or
                        // null value leaves week empty and the online-time line then has no day.
                        String week = "";//周几
                        if ("Monday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周一";
                        } else if ("Tuesday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周二";
                        } else if ("Wednesday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周三";
                        } else if ("Thursday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周四";
                        } else if ("Friday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周五";
                        } else if ("Saturday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周六";
                        } else if ("Sunday".equals(mAtOnceAppointmentBean.getData().getWeeks())) {
                            week = "周日";
                        }
                        tv_appointment.setText("立即预约（" + mAtOnceAppointmentBean.getData().getPrice() + "元/60分钟）");
                        // times is treated as a whole hour and the slot lasts one hour, so times
                        // "20" on "Friday" gives the Friday label followed by "20:00-21:00".
                        tv_online_time.setText("在线时间：每" + week + mAtOnceAppointmentBean.getData().getTimes() + ":00-" + (Integer.parseInt(mAtOnceAppointmentBean.getData().getTimes()) + 1) + ":00");
                    } else {
                        // A success with no data means the counselor has no sheet: the label shows
                        // with different text and booking stays disabled.
                        tv_yue_man.setVisibility(View.VISIBLE);
                        tv_yue_man.setEnabled(false);
                        mLlLayoutAppointment.setEnabled(false);
                        tv_yue_man.setText("不可约");
                    }
                }
            }
        });
        // Profile request; the viewer's id is sent so the response can report whether this viewer
        // already follows the counselor.
        PostRequest mPostRequest = OkGo.post(AllUrl.DEBUG + "/fxf_counselor/getCounselorById")
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userBaseId);
        mPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WarmHeartCounselorHomePageBean mWarmHeartCounselorHomePageBean = new Gson().fromJson(s, WarmHeartCounselorHomePageBean.class);
                if (mWarmHeartCounselorHomePageBean.isSuccess()) {
                    if (mWarmHeartCounselorHomePageBean.getData() != null) {
                        mEntity = mWarmHeartCounselorHomePageBean.getData();
                        // The write-letter handler is attached only once the profile exists
                        // because it needs mEntity's id as the recipient and the counselor's name.
                        tv_write_letter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("getUserId", mEntity.getId());
                                intent.putExtra("name", mDataEntity.getName());
                                intent.setClass(mContext, LabelPlanetActivity.class).putExtra("writeLetter", "writeLetter");
                                startActivity(intent);
                            }
                        });
                        Log.e("info", mEntity.getId() + "//mEntity.getId()");
                        if (mWarmHeartCounselorHomePageBean.getData().getCounselor() != null) {
                            mDataEntity = mWarmHeartCounselorHomePageBean.getData().getCounselor();
                            tv_center.setText(mDataEntity.getName());
                            if (mDataEntity.getStatus() != null) {
                                // Status "pass" or "test_counselor" gets the counselor badge and
                                // the guarantee row, and write-letter shows only when proHelpId is
                                // set; any other status, or none at all, gets the warm-heart
                                // badge, no guarantee row and a visible write-letter button.
                                if ("pass".equals(mDataEntity.getStatus())
                                        || "test_counselor".equals(mDataEntity.getStatus())) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_small_counselor);
                                    // setCompoundDrawables uses the drawable's own bounds, so they
                                    // are set to its intrinsic minimum size first or the badge
                                    // would not show.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_center.setCompoundDrawables(null, null, drawable, null);
                                    mLlLayoutBaoZhang.setVisibility(View.VISIBLE);
                                    if (mDataEntity.getProHelpId() != null) {
                                        tv_write_letter.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_write_letter.setVisibility(View.GONE);
                                    }
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_home_page_warm_heart);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_center.setCompoundDrawables(null, null, drawable, null);
                                    mLlLayoutBaoZhang.setVisibility(View.GONE);
                                    tv_write_letter.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_home_page_warm_heart);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_center.setCompoundDrawables(null, null, drawable, null);
                                mLlLayoutBaoZhang.setVisibility(View.GONE);
                                tv_write_letter.setVisibility(View.VISIBLE);
                            }
                            // Only "F" and "M" set a sex icon; any other value keeps the layout's
                            // default image.
                            if ("F".equals(mDataEntity.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
                            } else if ("M".equals(mDataEntity.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
                            }
                            // The avatar load uses the application context, unlike the other loads
                            // here, which use the activity.
                            Glide.with(MyApplication.getInstance()).load(mDataEntity.getHeadUrl()).into(mClvImg);
                            rl_look_big_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setLookPicPopupWindow(v, mDataEntity.getHeadUrl());
                                }
                            });
                            // 毛玻璃效果
                            if (mDataEntity.getHeadUrl() != null) {
                                Glide.with(mContext).load(mDataEntity.getHeadUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 100)).error(R.mipmap.mo_ren_pic)).into(ib_big_bg);
                            } else {
                                ib_big_bg.setBackgroundColor(Color.parseColor("#90000000"));
                            }
                            if (mDataEntity.getProfieListModel() != null) {
                                tv_jie_shao_content.setText(mDataEntity.getProfieListModel().getPersonalExperience());
                            } else {
                                tv_jie_shao_content.setText("");
                            }
                            // At most the first six skills become labels, so a counselor with
                            // eight skills shows six; with no skills the title and labels keep
                            // their layout visibility.
                            if (mDataEntity.getSkillNameList() != null && mDataEntity.getSkillNameList().size() > 0) {
                                tv_shan_chang.setVisibility(View.VISIBLE);
                                labels_view.setVisibility(View.VISIBLE);
                                ArrayList<String> labels = new ArrayList<>();
                                for (int i = 0; i < mDataEntity.getSkillNameList().size(); i++) {
                                    if (i < 6) {
                                        labels.add(mDataEntity.getSkillNameList().get(i));
                                    }
                                }
                                labels_view.setLabels(labels);
                            }
                            // Each review tag is shown as its content followed by its count in
                            // full-width brackets, so content X chosen 3 times reads "X（3）".
                            if (mWarmHeartCounselorHomePageBean.getData().getTagList() != null && mWarmHeartCounselorHomePageBean.getData().getTagList().size() > 0) {
                                labels_view_ping_jia_tag.setVisibility(View.VISIBLE);
                                ArrayList<String> labelsPingJiaTag = new ArrayList<>();
                                for (int i = 0; i < mWarmHeartCounselorHomePageBean.getData().getTagList().size(); i++) {
                                    labelsPingJiaTag.add(mWarmHeartCounselorHomePageBean.getData().getTagList().get(i).getContent() + "（" + mWarmHeartCounselorHomePageBean.getData().getTagList().get(i).getChooses() + "）");
                                }
                                labels_view_ping_jia_tag.setLabels(labelsPingJiaTag);
                            } else {
                                labels_view_ping_jia_tag.setVisibility(View.GONE);
                            }
                        }
                        // Fans, orders and gifts are written with fixed prefixes; attentionUser
                        // and the gift window later change the fans and gifts values.
                        tv_fans_count.setText("粉丝/" + mWarmHeartCounselorHomePageBean.getData().getFans());
                        tv_counselor_count.setText("咨询/" + mWarmHeartCounselorHomePageBean.getData().getOrders());
                        tv_gift_count.setText("礼物/" + mWarmHeartCounselorHomePageBean.getData().getGifts());
                        // isAtten 0 means the viewer does not follow the counselor; any other
                        // value shows the followed state.
                        if (mWarmHeartCounselorHomePageBean.getData().getIsAtten() == 0) {
                            cb_follow.setChecked(false);
                            cb_follow.setText("关注TA");
                        } else {
                            cb_follow.setChecked(true);
                            cb_follow.setText("已关注");
                        }
                        // A CheckBox flips its checked state before its click listener runs, so
                        // attentionUser sees the state the user just chose.
                        cb_follow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attentionUser();
                            }
                        });
                        if (mWarmHeartCounselorHomePageBean.getData().getCommentList() != null && mWarmHeartCounselorHomePageBean.getData().getCommentList().size() > 0) {
                            // A fresh copy of the comments replaces the old list, and the same
                            // list object is later handed to ShareQandAWindow so deletions there
                            // affect what the adapter shows.
                            pingJiaList = new ArrayList<>();
                            pingJiaList.addAll(mWarmHeartCounselorHomePageBean.getData().getCommentList());
                            pingJiaListBaseQuickAdapter.setNewData(pingJiaList);
                            mRecyclerViewPingJiaList.setAdapter(pingJiaListBaseQuickAdapter);
                            tv_no_ping_jia.setVisibility(View.GONE);
                            tv_look_all_ping_jia.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_ping_jia.setVisibility(View.VISIBLE);
                            tv_look_all_ping_jia.setVisibility(View.GONE);
                        }
                        if (mWarmHeartCounselorHomePageBean.getData().getMailList() != null && mWarmHeartCounselorHomePageBean.getData().getMailList().size() > 0) {
                            // letterList must be set before any letter click or getIsFirstOpen
                            // call, since both index into it by position.
                            letterList = new ArrayList<>();
                            letterList.addAll(mWarmHeartCounselorHomePageBean.getData().getMailList());
                            letterBaseQuickAdapter.setNewData(letterList);
                            mRecyclerViewLetterList.setAdapter(letterBaseQuickAdapter);
                            tv_no_letter.setVisibility(View.GONE);
                            tv_look_all_letter.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_letter.setVisibility(View.VISIBLE);
                            tv_look_all_letter.setVisibility(View.GONE);
                        }

                        mLlLayoutAppointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Booking compares the viewer id with mEntity's id and shows a
                                // toast instead when they match; otherwise it passes mDataEntity's
                                // id, the sheet price from beanData and name and avatar with
                                // empty-string fallbacks, using request code 10, which
                                // onActivityResult checks.
                                if (userBaseId.equals(mEntity.getId())) {
                                    Utils.showToast(mContext, "自己不能预约自己");
                                } else {
                                    startActivityForResult(new Intent(mContext, AppointmentCounselorActivity.class).putExtra("id", mDataEntity.getId()).putExtra("price", beanData.getPrice() + "").putExtra("headUrl", mDataEntity.getHeadUrl() == null ? "" : mDataEntity.getHeadUrl()).putExtra("counselorName", mDataEntity.getName() != null ? mDataEntity.getName() : ""), 10);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Answer rows of the main list; the field is created with the activity, so it exists by the
     * time initView uses it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<WarmHearCounselorWenDaBean.DataEntity, BaseViewHolder>(R.layout.item_warm_heart_counselor_wen_da) {
        @Override
        protected void convert(BaseViewHolder helper, WarmHearCounselorWenDaBean.DataEntity item) {
            LinearLayout layoutBg = helper.getView(R.id.ll_layout_bg);
            LinearLayout ll_go_answer = helper.getView(R.id.ll_go_answer);
            // Opening an answer sends the answer's own fields; answercontent falls back to the
            // answer content when the question content is null.
            ll_go_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, AnswerActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("content", item.getContent());
                    if (item.getQuestionContent()!=null){
                        intent.putExtra("answercontent", item.getQuestionContent());
                    }else {
                        intent.putExtra("answercontent", item.getContent());
                    }
                    intent.putExtra("headimg", item.getHeadImg());
                    intent.putExtra("isPraise", item.getIsPraise());
                    intent.putExtra("nickname", item.getNickName());
                    intent.putExtra("useruserBaseId", item.getUserBaseId());
                    intent.putExtra("questionId", item.getQuestionId());
                    startActivity(intent);
                }
            });
            // The row background cycles through four drawables by adapter position; positions
            // count the header row, so the first answer at position 1 gets the second drawable.
            if (helper.getAdapterPosition() % 4 == 0) {
                layoutBg.setBackgroundResource(R.drawable.bg_item_newworry);
            }

            if (helper.getAdapterPosition() % 4 == 1) {
                layoutBg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }

            if (helper.getAdapterPosition() % 4 == 2) {
                layoutBg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }

            if (helper.getAdapterPosition() % 4 == 3) {
                layoutBg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);

            // Title and content rows are hidden when their text is null or empty, so recycled rows
            // do not keep earlier text.
            if (item.getQuestionContent() != null && !StringUtils.isEmpty(item.getQuestionContent())) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(item.getQuestionContent());
            } else {
                tv_title.setVisibility(View.GONE);
            }

            if (item.getContent() != null && !StringUtils.isEmpty(item.getContent())) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(item.getContent());
            } else {
                tv_content.setVisibility(View.GONE);
            }


            CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            TextView tv_ask_count = helper.getView(R.id.tv_ask_count);//礼物
            TextView tv_tag = helper.getView(R.id.tv_tag);//tag

            tv_dian_zan.setText(item.getPraises() + "");
            // The listener is removed before the checked state is restored from isPraise, so
            // binding a recycled row does not send a like request.
            tv_dian_zan.setOnCheckedChangeListener(null);
            if (item.getIsPraise() == 0) {
                tv_dian_zan.setChecked(false);
            } else {
                tv_dian_zan.setChecked(true);
            }
            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Intent intent = new Intent();
                    if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            // The checkbox stays disabled while the request runs and is re-enabled
                            // once a response body parses as JSON. The tag here is the listener
                            // object, not the activity.
                            tv_dian_zan.setEnabled(false);
                            PostRequest postRequest = OkGo.post(AllUrl.FM_ASK_URL)
                                    .tag(this)
                                    .params("userId", userBaseId)
                                    .params("answerId", item.getId());
                            postRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (s != null) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            tv_dian_zan.setEnabled(true);
                                            if ("2000".equals(jsonObject.getString("code"))) {

                                                // On code 2000 the shown count moves by one in the
                                                // direction of the new checked state, so 12 becomes
                                                // 13 on a like, and isPraise is updated so a later
                                                // rebind keeps that state; any other code leaves
                                                // count and isPraise unchanged.
                                                if (tv_dian_zan.isChecked()) {
                                                    tv_dian_zan.setText("" + (Integer.parseInt(tv_dian_zan.getText().toString()) + 1));
                                                    item.setIsPraise(1);
                                                } else {
                                                    item.setIsPraise(0);
                                                    tv_dian_zan.setText("" + (Integer.parseInt(tv_dian_zan.getText().toString()) - 1));
                                                }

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
            // The gift button shows how many users sent gifts; its window gets the row position,
            // mDataList and both counters so it can update the row and the header gift total.
            tv_ask_count.setText("" + item.getGiftUsers());
            tv_ask_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            new SendGiftWindow(((Activity) mContext), item.getNickName(), userBaseId, item.getQuesstionUserBaseId(), gitfBeanList, helper.getAdapterPosition(), mDataList, tv_ask_count, false, mEntity, tv_gift_count).showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });

            // Only the first comma-separated tag is shown, wrapped in hashes, so "a,b" shows as
            // "#a#"; a null tag clears the text.
            if (item.getQuestionTag() != null) {
                String[] splitTag = item.getQuestionTag().split(",");
                if (splitTag[0] != null) {
                    tv_tag.setText("#" + splitTag[0] + "#");
                } else {
                    tv_tag.setText("");
                }
            } else {
                tv_tag.setText("");
            }

            // Tapping the tag opens the detail page for the first id in the comma-separated tag id
            // list, after the same login and role checks.
            if (item.getQuestionTagId() != null) {
                String[] splitTagID = item.getQuestionTagId().split(",");
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userBaseId.equals("0") || "".equals(userBaseId)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityLogin.class);
                            startActivity(intent);
                        } else {
                            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                            } else {
                                if (splitTagID[0] != null) {
                                    startActivity(new Intent(mContext, XingQiuDetailActivity.class).putExtra("xingQiuId", splitTagID[0]));
                                }
                            }
                        }
                    }
                });
            }
        }
    };
    private List<WarmHeartCounselorHomePageBean.DataEntity.CommentListEntity> pingJiaList;
    /**
     * Comment rows in the header; the bottom bar of the shared layout is always hidden here.
     */
    private BaseQuickAdapter pingJiaListBaseQuickAdapter = new BaseQuickAdapter<WarmHeartCounselorHomePageBean.DataEntity.CommentListEntity, BaseViewHolder>(R.layout.item_ping_jia_view) {
        @Override
        protected void convert(BaseViewHolder helper, WarmHeartCounselorHomePageBean.DataEntity.CommentListEntity item) {
            LinearLayout ll_ping_jia_bottom = helper.getView(R.id.ll_ping_jia_bottom);//评论
            ll_ping_jia_bottom.setVisibility(View.GONE);
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_reply = helper.getView(R.id.tv_reply);
            ImageView iv_img_more = helper.getView(R.id.iv_img_more);
            // The more button opens a share window for the comment; isMine compares the viewer
            // with the comment's author, and the list, adapter and position are passed so the
            // window can act on this row.
            iv_img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            String title = item.getNickname() + "回答了" + (item.getContent() == null ? "" : item.getContent());
                            String content = item.getReContent() != null ? item.getReContent() : "";
                            String url = "http://share.example/answer.html?id=" + item.getId();

                            boolean isMine = userBaseId.equals(item.getUserId());
                            new ShareQandAWindow((Activity) mContext,
                                    title,
                                    content,
                                    url,
                                    item.getId(),
                                    isMine,
                                    helper.getAdapterPosition(),
                                    pingJiaList,
                                    pingJiaListBaseQuickAdapter,
                                    "5",
                                    "deletePingJia"
                            ).showAtLocation(mRecyclerViewPingJiaList, Gravity.BOTTOM, 0, 0);

                        }

                    }
                }
            });
            RatingBar rb_star = helper.getView(R.id.rb_star);
            // Each of the three ratings defaults to "1" when missing and the stars show the
            // highest one, so ratings 3, 5 and 4 give five stars.
            String demandService = item.getDemandService() != null ? item.getDemandService() : "1";
            String professiona = item.getProfessiona() != null ? item.getProfessiona() : "1";
            String serviceAttitude = item.getServiceAttitude() != null ? item.getServiceAttitude() : "1";
            int score1 = Integer.parseInt(demandService);
            int score2 = Integer.parseInt(professiona);
            int score3 = Integer.parseInt(serviceAttitude);
            int score = score1 >= score2 ? score1 : score2;
            score = score >= score3 ? score : score3;
            rb_star.setStar(score);
            if (item.getContent() != null) {
                tv_content.setText(item.getContent());
            } else {
                tv_content.setText("");
            }
            if (item.getReContent() != null && !"".equals(item.getReContent())) {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText(item.getReContent());
            } else {
                tv_reply.setVisibility(View.GONE);
            }
            // A see value of "0" hides the author behind the app logo and an anonymous name;
            // otherwise the avatar loads and an empty nickname also falls back to the anonymous
            // name.
            if ("0".equals(item.getSee())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img);
                tv_name.setText("匿名用户");
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
                if (item.getNickname() != null && !TextUtils.isEmpty(item.getNickname())) {
                    tv_name.setText(item.getNickname());
                } else {
                    tv_name.setText("匿名用户");
                }
            }
        }
    };
    private List<WarmHearCounselorWenDaBean.DataEntity> mDataList;
    private List<WarmHeartCounselorHomePageBean.DataEntity.MailListEntity> letterList;

    /**
     * Letter rows in the header. Missing title or content shows placeholder text; the name and
     * avatar prefer the recipient's (getNickname, getHeadImg) and fall back to the sender's, with
     * the default picture when both avatars are null.
     */
    private BaseQuickAdapter letterBaseQuickAdapter = new BaseQuickAdapter<WarmHeartCounselorHomePageBean.DataEntity.MailListEntity, BaseViewHolder>(R.layout.item_letter_list_view) {
        @Override
        protected void convert(final BaseViewHolder helper, final WarmHeartCounselorHomePageBean.DataEntity.MailListEntity item) {
            ImageView imageView = helper.getView(R.id.iv_img_bg);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
            if (item.getTitle() != null && !TextUtils.isEmpty(item.getTitle())) {
                tv_title.setText(item.getTitle());
            } else {
                tv_title.setText("TA的标题遨游太空了，看看TA的其它信件吧");
            }
            if (item.getContent() != null) {
                tv_content.setText(item.getContent());
            } else {
                tv_content.setText("TA的内容遨游太空了，看看TA的其它信件吧");
            }
            if (item.getGetNickname() != null) {
                tv_nick_name.setText(item.getGetNickname());
            } else {
                tv_nick_name.setText(item.getNickname());
            }
            ImageView iv_img = helper.getView(R.id.iv_img);
            CircleImageView circleImageView = helper.getView(R.id.clv_img);
            if (item.getGetHeadImg() != null) {
                Glide.with(mContext).load(item.getGetHeadImg()).into(circleImageView);
            } else {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).into(circleImageView);
                } else {
                    circleImageView.setImageResource(R.mipmap.mo_ren_pic);
                }
            }
            // Stamp and envelope images load only when their URLs are non-null.
            if (item.getStampImg() != null) {
                Glide.with(mContext).load(item.getStampImg()).into(iv_img);
            }

            if (item.getEnvelopeImg() != null) {
                Glide.with(mContext).load(item.getEnvelopeImg()).into(imageView);
            }
        }
    };

    /**
     * Required by the refresh interface; never triggered by a swipe because the layout is disabled
     * in initView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Handles the back arrow, the share icon and the four section tabs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_header_right:
                // Sharing uses the counselor's name, sendWord and avatar and a page URL built from
                // the counselor id, so it needs the profile response.
                String title = mDataEntity.getName();
                String jianJie = mDataEntity.getSendWord();
                String shareUrl = AllUrl.DEBUG + "/jsp//fxf/share/counselorHomepage.jsp?id=" + mDataEntity.getId();
                new FmShareWindow((Activity) mContext, title, jianJie, shareUrl, mDataEntity.getHeadUrl()).showAtLocation(mIvHeaderRight, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rb_letter:
                // Each tab scrolls by the value Utils.getViewHeight gives for its section title
                // minus 350, so a value of 1200 scrolls 850 pixels down and a value below 350
                // scrolls up.
                mRecyclerView.smoothScrollBy(0, Utils.getViewHeight(tv_letter) - 350);
                break;
            case R.id.rb_jie_shao:
                mRecyclerView.smoothScrollBy(0, Utils.getViewHeight(tv_jie_shao_title) - 350);
                break;
            case R.id.rb_ping_jia:
                mRecyclerView.smoothScrollBy(0, Utils.getViewHeight(tv_ping_jia) - 350);
                break;
            case R.id.rb_wen_da:
                mRecyclerView.smoothScrollBy(0, Utils.getViewHeight(tv_wen_da) - 350);
                break;
        }
    }

    /**
     * Builds the full introduction popup from mDataEntity; each section is hidden when its source
     * is null.
     */
    private void setPopupWindow(View view) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_view_all_jie_shao, null);
        TextView tv_jie_shao = (TextView) inflate.findViewById(R.id.tv_jie_shao);
        TextView tv_personal_content = (TextView) inflate.findViewById(R.id.tv_personal_content);
        LinearLayout ll_personal_jie_shao = (LinearLayout) inflate.findViewById(R.id.ll_personal_jie_shao);
        TextView tv_counselor_style = (TextView) inflate.findViewById(R.id.tv_counselor_style);
        LinearLayout ll_counselor_style = (LinearLayout) inflate.findViewById(R.id.ll_counselor_style);
        TextView tv_counselor_type = (TextView) inflate.findViewById(R.id.tv_counselor_type);
        LinearLayout ll_counselor_type = (LinearLayout) inflate.findViewById(R.id.ll_counselor_type);
        TextView tv_xin_li_content = (TextView) inflate.findViewById(R.id.tv_xin_li_content);
        LinearLayout ll_xin_li = (LinearLayout) inflate.findViewById(R.id.ll_xin_li);
        TextView tv_training_experience = (TextView) inflate.findViewById(R.id.tv_training_experience);
        LinearLayout ll_training_experience = (LinearLayout) inflate.findViewById(R.id.ll_training_experience);
        ImageView iv_img_delete = (ImageView) inflate.findViewById(R.id.iv_img_delete);
        // When the profile model is null the first five sections keep their layout state, and only
        // the experience section below is still filled or hidden.
        if (mDataEntity.getProfieListModel() != null) {
            WarmHeartCounselorHomePageBean.DataEntity.CounselorEntity.ProfieListModelEntity profieListModel = mDataEntity.getProfieListModel();
            if (profieListModel.getPersonalExperience() != null) {
                tv_jie_shao.setText(profieListModel.getPersonalExperience());
            } else {
                tv_jie_shao.setVisibility(View.GONE);
            }
            if (mDataEntity.getSendWord() != null) {
                tv_personal_content.setText(mDataEntity.getSendWord());
            } else {
                ll_personal_jie_shao.setVisibility(View.GONE);
            }
            if (profieListModel.getStyle() != null) {
                tv_counselor_style.setText(profieListModel.getStyle());
            } else {
                ll_counselor_style.setVisibility(View.GONE);
            }
            if (profieListModel.getMethod() != null) {
                tv_counselor_type.setText(profieListModel.getMethod());
            } else {
                ll_counselor_type.setVisibility(View.GONE);
            }
            if (profieListModel.getMentalPosition() != null) {
                tv_xin_li_content.setText(Html.fromHtml(profieListModel.getMentalPosition()));
            } else {
                ll_xin_li.setVisibility(View.GONE);
            }
        }
        // Each experience entry becomes "start~end", a newline and its content, with newlines
        // between entries and none after the last. With entries A and B the text is A's block, a
        // newline, then B's block; a single entry takes the first-entry branch and so ends with a
        // newline.
        StringBuilder sb = new StringBuilder();
        if (mDataEntity.getExperienceList() != null && mDataEntity.getExperienceList().size() > 0) {
            for (int i = 0; i < mDataEntity.getExperienceList().size(); i++) {
                if (mDataEntity.getExperienceList().size() == 2) {
                    if (i == 0) {
                        sb.append(mDataEntity.getExperienceList().get(i).getStartDate()).append("~")
                                .append(mDataEntity.getExperienceList().get(i).getEndDate())
                                .append("\n")
                                .append(mDataEntity.getExperienceList().get(i).getContent())
                                .append("\n");
                    } else if (i == mDataEntity.getExperienceList().size() - 1) {
                        sb.append(mDataEntity.getExperienceList().get(i).getStartDate()).append("~")
                                .append(mDataEntity.getExperienceList().get(i).getEndDate())
                                .append("\n")
                                .append(mDataEntity.getExperienceList().get(i).getContent());
                    }
                } else if (i == 0) {
                    sb.append(mDataEntity.getExperienceList().get(i).getStartDate()).append("~")
                            .append(mDataEntity.getExperienceList().get(i).getEndDate())
                            .append("\n")
                            .append(mDataEntity.getExperienceList().get(i).getContent())
                            .append("\n");
                } else if (i == mDataEntity.getExperienceList().size() - 1) {
                    sb.append(mDataEntity.getExperienceList().get(i).getStartDate()).append("~")
                            .append(mDataEntity.getExperienceList().get(i).getEndDate())
                            .append("\n")
                            .append(mDataEntity.getExperienceList().get(i).getContent());
                } else {
                    sb.append(mDataEntity.getExperienceList().get(i).getStartDate()).append("~")
                            .append(mDataEntity.getExperienceList().get(i).getEndDate())
                            .append("\n")
                            .append(mDataEntity.getExperienceList().get(i).getContent())
                            .append("\n");
                }
            }
            tv_training_experience.setText(sb.toString());
        } else {
            ll_training_experience.setVisibility(View.GONE);
        }
        // The popup is focusable so it takes touches and the back key; the window is dimmed to 0.4
        // while it shows and restored to 1.0 when it is dismissed by any means.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.4f);
        iv_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The page number goes up before the request, so a request that fails has to lower it again,
     * which getMoreData does.
     */
    @Override
    public void onLoadMoreRequested() {//加载更多
        pageNo++;
        getMoreData();
    }

    /**
     * Loads the next answer page from the same endpoint as getData and appends it.
     */
    private void getMoreData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_question/getHomeRecListByPage")
                .params("answerUserId", getIntent().getStringExtra("id"))
                .params("userBaseId", userBaseId)
                .params("pageNo", pageNo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WarmHearCounselorWenDaBean mWarmHearCounselorPingJiaBean = new Gson().fromJson(s, WarmHearCounselorWenDaBean.class);
                if (mWarmHearCounselorPingJiaBean.isSuccess()) {
                    if (mWarmHearCounselorPingJiaBean.getData() != null && mWarmHearCounselorPingJiaBean.getData().size() > 0) {
                        // New rows are appended and the loading footer is cleared; an empty page
                        // ends paging with the no-more-data footer.
                        mBaseQuickAdapter.addData(mWarmHearCounselorPingJiaBean.getData());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {//没有更多数据
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreEnd();//显示"没有更多数据"
                        }
                    }
                } else {
                    // A failed result or a network error lowers pageNo and shows the retry footer,
                    // so the next attempt asks for the same page.
                    pageNo--;
                    if (mBaseQuickAdapter != null) {
                        mBaseQuickAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Asks the server how the signed-in user may open letter id; data 1, 2, 3 and 4 each lead to a
     * different window or screen, and any other value does nothing. position must index
     * letterList.
     */
    public void getIsFirstOpen(final String id, final int position) {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest postRequest = OkGo.post(AllUrl.getIsFirstOpen).tag(this)
                .params("mailId", id)
                .params("userId", userBaseId);

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            int data = jsonObject.getInt("data");
                            if (data == 1) {
                                new OpenLetterFirstWindow((Activity) mContext, letterList, position, "").showAtLocation(mRecyclerViewLetterList, Gravity.CENTER, 0, 0);
                            } else if (data == 2) {
                                // The reply screen gets the letter's names, avatar, content, date,
                                // title, id and notepaper image taken from letterList at position.
                                Intent intent = new Intent();
                                intent.putExtra("getNickname", letterList.get(position).getGetNickname());
                                intent.putExtra("nickname", letterList.get(position).getNickname());
                                intent.putExtra("headImg", letterList.get(position).getHeadImg());
                                intent.putExtra("content", letterList.get(position).getContent());
                                intent.putExtra("createDate", letterList.get(position).getCreateDate());
                                intent.putExtra("title", letterList.get(position).getTitle());
                                intent.putExtra("mailId", letterList.get(position).getId());
                                intent.putExtra("notepaperImg", letterList.get(position).getNotepaperImg());
                                intent.setClass(mContext, WarmHeartReplyActivity.class);
                                startActivity(intent);
                            } else if (data == 3) {
                                new NoBeanWindow((Activity) mContext).showAtLocation(mRecyclerViewLetterList, Gravity.CENTER, 0, 0);
                            } else if (data == 4) {
                                new OpenLetterWindow((Activity) mContext, letterList, position, "").showAtLocation(mRecyclerViewLetterList, Gravity.CENTER, 0, 0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Toggles following the counselor; the checkbox is disabled during the request and re-enabled
     * only on code 2000.
     */
    public void attentionUser() {
        cb_follow.setEnabled(false);
        PostRequest postRequest = OkGo.post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", mDataEntity.getId());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            cb_follow.setEnabled(true);
                            // The checkbox already shows the new state, so on success the fan
                            // count changes by one from mEntity's value and mEntity is updated
                            // too; with 10 fans, following shows 11 and unfollowing then shows 10.
                            if (cb_follow.isChecked()) {
                                cb_follow.setText("已关注");
                                tv_fans_count.setText("粉丝/" + (mEntity.getFans() + 1));
                                mEntity.setFans(mEntity.getFans() + 1);
                            } else {
                                cb_follow.setText("关注TA");
                                tv_fans_count.setText("粉丝/" + (mEntity.getFans() - 1));
                                mEntity.setFans(mEntity.getFans() - 1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Shows the avatar full width in a focusable popup that dims the window to 0.4; tapping the
     * picture dismisses it and the dismiss listener restores the dim to 1.0.
     */
    private void setLookPicPopupWindow(View view, String url) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_view_look_pic, null);
        ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
        Glide.with(mContext).load(url).into(iv_img);
        lookPicPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lookPicPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        lookPicPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.4f);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone number is re-read on every result, so returning from the phone-binding screen
        // (request 256) lets the next chat tap see the new number.
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        // A successful booking (request 10) passes RESULT_OK up to the caller and closes this
        // page.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }
}
