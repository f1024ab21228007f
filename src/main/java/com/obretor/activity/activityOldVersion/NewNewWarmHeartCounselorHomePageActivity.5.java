package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.R;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import io.rong.imkit.RongIM;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page of a counselor whose id arrives as the "id" intent extra. A header view holds the
 * profile, tags and two horizontal previews, and the main list shows entries fetched by type and
 * page.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    TextView mTvUserName;
    CircleImageView mClvImgTitle;
    RecyclerView mRecyclerView;

    private ImageView iv_img_user_vip;
    private RelativeLayout include_vip_gif_tag;
    private ImageView iv_img_vip_medal;
    private ImageView iv_img_vip_gif;
    private ImageView iv_img_join_group;
    private LinearLayout ll_layout_chat;
    private ImageView iv_img_si_liao;
    private ImageView iv_img_write_letter;
    private ImageView iv_img_zi_xun;
    private TextView tv_name;
    private CircleImageView clv_img_badge;
    private TextView tv_grade;
    private TextView tv_grade_count;
    private ProgressBar mProgressBar;

    private TextView tv_edit;
    private TextView tv_ta_back_letter;
    private TextView tv_ta_zhuan_lan;

    private LinearLayout ll_layout_back_letter;
    private LinearLayout ll_layout_zhuan_lan;
    private LinearLayout ll_layout_head_img;
    private LinearLayout ll_layout_head;
    private TextView tv_good_count;
    private View noDataView;
    private RelativeLayout rl_look_big_pic;
    private RadioButton rb_zhuan_lan;
    private TextView tv_fans_count;
    private View view_4;
    private View view_5;
    private View view_6;
    private View view_8;
    private CheckBox mCbFollow;
    private RadioGroup radio_group;
    private CircleImageView clv_img;
    private TextView tv_content;
    private TextView tv_jie_you_count;
    private ImageView iv_img_bg;
    private ImageView iv_img_sex;

    private String userBaseId;
    private RadioButton rb_letter;
    private RadioButton rb_talk;
    private RadioButton rb_dong_tai;
    private NewWarmTeacherDetailBean.DataEntity item;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    private Context mContext;
    /**
     * Paging starts at 1. getData sends the current value but never advances it.
     */
    private int pageNo = 1;
    /**
     * Passed as the type argument of queryHelperDynamic, so changing it changes which entries the
     * list fetches.
     */
    private String type = "info";

    /**
     * Fetches one page and replaces the list contents rather than appending. A response that is
     * not successful or has an empty list is treated the same as no data: the adapter is cleared
     * and the empty view is shown.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id") + "暖心师Id");
        showDialog();
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                NewWarmHeartTeacherHOmePageListBean model = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                if (model.isSuccess()) {
                    if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        // A fresh list on each load, so stale entries from an earlier load never
                        // mix with the new page.
                        mList = new ArrayList<>();
                        mList.addAll(model.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Must follow setNewData, because it measures the just-bound items. With
                        // fewer rows than fill the screen, load-more is switched off.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    noDataView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
                // Runs only on a successful response. The error path below skips it.
                dian();
            }

            @Override
            public void error(String code, String error) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                noDataView.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        });
    }

    /**
     * Inflated without a parent because it is handed to the adapter as a header. Every field found
     * here stays null until this method has run.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_new_new_warm_heart_counselor, null);
        iv_img_user_vip = view.findViewById(R.id.iv_img_user_vip);
        include_vip_gif_tag = view.findViewById(R.id.include_vip_gif_tag);
        iv_img_vip_medal = view.findViewById(R.id.iv_img_vip_medal);
        iv_img_vip_gif = view.findViewById(R.id.iv_img_vip_gif);
        iv_img_join_group = view.findViewById(R.id.iv_img_join_group);
        ll_layout_chat = view.findViewById(R.id.ll_layout_chat);
        iv_img_si_liao = view.findViewById(R.id.iv_img_si_liao);
        iv_img_write_letter = view.findViewById(R.id.iv_img_write_letter);
        iv_img_zi_xun = view.findViewById(R.id.iv_img_zi_xun);
        tv_name = view.findViewById(R.id.tv_name);
        clv_img_badge = view.findViewById(R.id.clv_img_badge);
        tv_grade = view.findViewById(R.id.tv_grade);
        tv_grade_count = view.findViewById(R.id.tv_grade_count);
        mProgressBar = view.findViewById(R.id.progress_bar);

        tv_edit = view.findViewById(R.id.tv_edit);
        tv_ta_back_letter = view.findViewById(R.id.tv_ta_back_letter);
        tv_ta_zhuan_lan = view.findViewById(R.id.tv_ta_zhuan_lan);
        RecyclerView recycler_view_back_letter = view.findViewById(R.id.recycler_view_back_letter);
        RecyclerView recycler_view_zhuan_lan = view.findViewById(R.id.recycler_view_zhuan_lan);
        ll_layout_back_letter = view.findViewById(R.id.ll_layout_back_letter);
        ll_layout_zhuan_lan = view.findViewById(R.id.ll_layout_zhuan_lan);
        ll_layout_head_img = view.findViewById(R.id.ll_layout_head_img);
        ll_layout_head = view.findViewById(R.id.ll_layout_head);
        tv_good_count = view.findViewById(R.id.tv_good_count);
        NestedRecyclerView tagRecyclerView = view.findViewById(R.id.recycler_view_tag);
        tagRecyclerView.setLayoutManager(new FlowLayoutManager());
        noDataView = view.findViewById(R.id.include_data_null);
        rl_look_big_pic = view.findViewById(R.id.rl_look_big_pic);
        rb_zhuan_lan = view.findViewById(R.id.rb_zhuan_lan);
        tv_fans_count = view.findViewById(R.id.tv_fans_count);
        view_4 = view.findViewById(R.id.view_4);
        view_5 = view.findViewById(R.id.view_5);
        view_6 = view.findViewById(R.id.view_6);
        view_8 = view.findViewById(R.id.view_8);
        mCbFollow = view.findViewById(R.id.cb_follow);
        radio_group = view.findViewById(R.id.radio_group);
        clv_img = view.findViewById(R.id.clv_img_user_vip);
        tv_content = view.findViewById(R.id.tv_content);
        tv_jie_you_count = view.findViewById(R.id.tv_jie_you_count);
        iv_img_bg = view.findViewById(R.id.iv_img_bg);

        iv_img_sex = view.findViewById(R.id.iv_img_sex);
        rb_letter = view.findViewById(R.id.rb_letter);
        rb_talk = view.findViewById(R.id.rb_talk);
        rb_dong_tai = view.findViewById(R.id.rb_dong_tai);

        tagRecyclerView.setAdapter(tagViewAdapter);
        recycler_view_back_letter.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recycler_view_back_letter.setAdapter(backLetterAdapter);
        recycler_view_zhuan_lan.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recycler_view_zhuan_lan.setAdapter(zhuanLanAdapter);

        // Reaching the end of either horizontal preview does not load more rows in place. It opens
        // the full list screen for this counselor, with "mail" here and "column" below. This reads
        // item, so the detail must already be loaded before the user can scroll.
        recycler_view_back_letter.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("type", "mail")
                        .putExtra("name", item.getName()));
            }
        });
        recycler_view_zhuan_lan.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("type", "column")
                        .putExtra("name", item.getName()));
            }
        });
        return view;
    }

    /**
     * Only counselors accepted as warm helpers can receive letters. Otherwise the button is greyed
     * and disabled. A listener set by an earlier true call stays attached but gets no clicks while
     * the button is disabled.
     */
    private void letterButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_write_letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    YeWuBaseUtil.getInstance().startWriteLetter(mContext, item.getName(), item.getUserId(), "");
                }
            });
            iv_img_write_letter.setImageResource(R.mipmap.icon_new_homepage_write_letter);
            iv_img_write_letter.setEnabled(true);
        } else {
            iv_img_write_letter.setImageResource(R.mipmap.icon_new_homepage_write_letter_gray);
            iv_img_write_letter.setEnabled(false);
        }
    }

    private void siLiaoButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_si_liao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isBindPhone(mContext, "")) {
                        // The chat target is the detail's parentId, not its userId. The string
                        // concatenation turns null values into "null" rather than passing null.
                        RongIM.getInstance().startPrivateChat(mContext, item.getParentId() + "", item.getName() + "");
                    } else {
                        Utils.isBindPhone(mContext);
                    }
                }
            });
        } else {
            iv_img_si_liao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isBindPhone(mContext, "")) {
                        // For non-helpers the tap only records a say-hello notice. Both callbacks
                        // ignore the outcome, and the toast below is shown whether or not the
                        // request succeeds.
                        Model2120Version.getInstance().insertUserSayHelloNotice(mContext, item.getUserId(), new OkGoCallback() {
                            @Override
                            public void success(String s) throws Exception {

                            }

                            @Override
                            public void error(String code, String error) {

                            }
                        });
                        Utils.showToast(mContext, "Ta暂时不支持私聊");
                    } else {
                        Utils.isBindPhone(mContext);
                    }
                }
            });

        }
    }

    private void ziXunButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_zi_xun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the signed-in user's id with the page's counselor id so that users
                    // cannot book themselves.
                    if (userBaseId.equals(getIntent().getStringExtra("id"))) {
                        Utils.showToast(mContext, "自己不能预约自己");
                    } else {
                        if (Utils.isBindPhone(mContext, "")) {
                            // Request code 10 identifies the booking result. Null head URL and
                            // name are sent as empty strings so the booking screen always gets
                            // non-null extras.
                            startActivityForResult(new Intent(mContext, AppointmentCounselorActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("price", item.price + "")
                                    .putExtra("headUrl", item.getHeadUrl() == null ? "" : item.getHeadUrl())
                                    .putExtra("counselorName", item.getName() == null ? "" : item.getName())
                                    , 10);
                        } else {
                            Utils.showToast(mContext, "需要绑定手机号才能进行预约咨询");
                        }
                    }
                }
            });
        } else {
            iv_img_zi_xun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counselors who cannot be booked lead to a confirm dialog. Confirming opens
                    // the general counselor list, and closing does nothing.
                    Utils.showNormalDialog(mContext, "该暖心师目前无法咨询\n是否预约咨询其他暖心师", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            startActivity(new Intent(mContext, CounselorActivity.class));
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            });
        }
    }


    /**
     * Delivered on the main thread, so views can be touched directly. Messages are matched by
     * exact string, and unknown messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent messageEvent) {
        if ("刷新自己用户主页的详情".equals(messageEvent.msg)) {
            initData();
        } else if ("头像修改刷新".equals(messageEvent.msg)) {
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img);
        } else if ("M".equals(messageEvent.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
        } else if ("F".equals(messageEvent.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
        } else if ("allMainFragmentUpdate".equals(messageEvent.msg)) {
            // A global refresh closes this page instead of reloading it.
            finish();
        }
    }

    /**
     * Despite its name, the argument is a string flag. "1" shows the role label in yellow with its
     * badge, and any other value shows the counselor's own name and avatar. Before the detail has
     * loaded, the title is left unchanged.
     */
    private void showTopTitle(String verticalOffset) {
        if (item == null) {
            return;
        }
        if ("1".equals(verticalOffset)) {
            mTvUserName.setTextColor(Color.parseColor("#FFFF00"));
            // An examine value of exactly "1" picks the full role label and badge. Any other
            // value, including null, picks the intern label.
            if ("1".equals(item.examine)) {
                mTvUserName.setText("暖心师");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_dong_tai_nuan_tag, mClvImgTitle);
            } else {
                mTvUserName.setText("实习暖心师");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_shi_xi_nuan_tag, mClvImgTitle);
            }
        } else {
            mTvUserName.setTextColor(getResources().getColor(R.color.all_three));
            // Appending "" shows "null" as text when the name is missing, instead of throwing.
            mTvUserName.setText(item.getName() + "");
            String headUrl = item.getHeadUrl();
            YeWuBaseUtil.getInstance().loadPic(headUrl, mClvImgTitle);
        }

    }

}
