/*
 * Shows a paged list of counselors that can be refreshed by pulling down, filtered by a weekday
 * picked in a seven-day header strip and by an optional checkbox filter. getHeadView builds the
 * header, sets dateWeek and starts the first load. Date taps, the checkbox and swipe refresh reset
 * pageNo to 1 and call getCounselorData, which replaces the list; reaching the list end calls
 * onLoadMoreRequested and getMoreData, which append. pageNo, dateWeek and proHelpId are shared by
 * every request. Tapping a row checks login and profile before opening that counselor's page, and
 * a RESULT_OK from that page closes this screen.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.bean.CounselorWeekDateBean;
import com.obretor.bean.XinLiCounselorBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.WeekDateUtil;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CounselorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static CounselorActivity instance;
    /**
     * These view fields are filled by CounselorActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate and are null before that.
     */
    ImageView mIvHeaderLeft;
    ImageView iv_img_remind;
    TextView mTvRuZhuApply;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Page to request: reset to 1 for fresh loads, incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Rows of the latest fresh load; the row click handler reads the tapped counselor's id from
     * it.
     */
    private List<XinLiCounselorBean.DataEntity> mDataList;
    /**
     * Row adapter for counselors; convert reads mContext only when rows bind, which happens after
     * onCreate has set it.
     */
    private BaseQuickAdapter<XinLiCounselorBean.DataEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<XinLiCounselorBean.DataEntity, BaseViewHolder>(R.layout.item_counselor) {
        @Override
        protected void convert(BaseViewHolder helper, XinLiCounselorBean.DataEntity item) {
            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
            // Uses the live URL image when present, otherwise the default picture.
            if (item.getLiveUrl() != null) {
                Glide.with(mContext).load(item.getLiveUrl()).apply(Utils.glideLoadApplyZhiJiao()).into(ivImg);
            } else {
                Glide.with(mContext).load(R.mipmap.mo_ren_pic).apply(Utils.glideLoadApplyZhiJiao()).into(ivImg);
            }
            ImageView ivImgCounselorTag = (ImageView) helper.getView(R.id.iv_img_counselor_tag);
            TextView tvAddress = (TextView) helper.getView(R.id.tv_address);
            TextView tvCounselorCount = (TextView) helper.getView(R.id.tv_counselor_count);
            TextView tvGoodCount = (TextView) helper.getView(R.id.tv_good_count);
            TextView tvFansCount = (TextView) helper.getView(R.id.tv_fans_count);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            TextView tvLevel = (TextView) helper.getView(R.id.tv_level);
            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
            TextView tvJieShao = (TextView) helper.getView(R.id.tv_jie_shao);
            LabelsView labelsView = (LabelsView) helper.getView(R.id.labels_view);
            // A status of "pass" or "test_counselor" gets the counselor icon and ¥2.00; any other
            // status, or null, gets the warm-heart icon and ¥1.00.
            if (item.getStatus() != null) {
                if ("pass".equals(item.getStatus()) || "test_counselor".equals(item.getStatus())) {
                    ivImgCounselorTag.setImageResource(R.mipmap.icon_counselor);
                    tvPrice.setText("¥2.00");
                } else {
                    ivImgCounselorTag.setImageResource(R.mipmap.icon_warm_heart);
                    tvPrice.setText("¥1.00");
                }
            } else {
                ivImgCounselorTag.setImageResource(R.mipmap.icon_warm_heart);
                tvPrice.setText("¥1.00");
            }
            tvAddress.setText(item.getProvinceName());
            tvCounselorCount.setText(item.getFollowNum() + "人咨询过");
            tvFansCount.setText(item.getFansCount() + "粉丝");
            tvGoodCount.setText(item.getPraiseCount() + "%好评");
            tvName.setText(item.getName());
            tvLevel.setText(item.getJobName());
            tvJieShao.setText(item.getSendWord());
            // At most the first three skills are shown: a list of five yields labels for indices
            // 0, 1 and 2. An empty list leaves the view visible with no labels, and only a null
            // list hides it.
            if (item.getSkillNameList() != null) {
                labelsView.setVisibility(View.VISIBLE);
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < item.getSkillNameList().size(); i++) {
                    if (i < 3) {
                        strings.add(item.getSkillNameList().get(i));
                    }
                }
                labelsView.setLabels(strings);
            } else {
                labelsView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Position of the highlighted date cell, where 0 is today's cell.
     */
    private int selectIndex = 0;
    /**
     * Adapter for the seven date cells in the header row.
     */
    private BaseQuickAdapter tagBaseQuickAdapter = new BaseQuickAdapter<CounselorWeekDateBean, BaseViewHolder>(R.layout.item_counselor_date) {
        @Override
        protected void convert(BaseViewHolder helper, CounselorWeekDateBean item) {
            CheckBox checkBox = helper.getView(R.id.cb_date);
            LinearLayout llBg = helper.getView(R.id.ll_bg);
            // Position 0 gets the today label. The check state and background set here are
            // overwritten by the selectIndex block below, so selectIndex alone decides the
            // highlight.
            if (helper.getAdapterPosition() == 0) {
                checkBox.setChecked(true);
                llBg.setBackgroundResource(R.color.bg_ask_color);
                checkBox.setText(item.getDate() + "\n" + "今天");
            } else {
                checkBox.setChecked(false);
                llBg.setBackgroundResource(R.color.all_f8);
                checkBox.setText(item.getDate() + "\n" + item.getWeek());
            }
            // A tap highlights this cell, stores its weekday label and reloads page 1 for that day
            // with the current filter.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectIndex(helper.getAdapterPosition());
                    dateWeek = item.getWeek();
                    pageNo = 1;
                    getCounselorData(dateWeek);
                }
            });
            if (selectIndex == helper.getAdapterPosition()) {
                checkBox.setChecked(true);
                llBg.setBackgroundResource(R.color.bg_ask_color);
            } else {
                checkBox.setChecked(false);
                llBg.setBackgroundResource(R.color.all_f8);
            }
        }
    };
    /**
     * Weekday label of the selected cell, as produced by WeekDateUtil.get7week; refresh and
     * load-more reuse it.
     */
    private String dateWeek;
    /**
     * Filter value sent as proHelpId: null until the header checkbox is first tapped, then "1"
     * when checked and "" when unchecked.
     */
    private String proHelpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor);
        // Binding must come before initView, which uses the bound views. mContext must also be set
        // before initView, because getHeadView inflates with it.
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        // Pull-down refresh is routed to onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Building the header here also fires the first page request.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        // Reaching the end of the list calls onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mBaseQuickAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        iv_img_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowGuiZe(v, "抛出目前热议的新鲜话题，包括社会热点、个人兴趣、幼年回忆等多种内容，大家可畅所欲言，尽情说出你自己的故事和观点。");
            }
        });

        // The user must be logged in (id neither "" nor "0") and then have a non-empty role. Only
        // then does the row open the counselor page with request code 10, which onActivityResult
        // checks.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (!"".equals(id) && !"0".equals(id)) {
                    if (!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivityForResult(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                .putExtra("id", mDataList.get(position).getId()), 10);

                    } else {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    }
                } else {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                }
            }
        });
    }

    /**
     * Shows content in a focusable, full-width popup centred over v and dims the window to 0.4
     * while it is open. The dismiss listener restores 1.0 whichever way the popup closes, by the
     * close icon or otherwise.
     */
    private void setPopWindowGuiZe(View v, String content) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_view_gui_ze, null);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        ImageView ivDelete = inflate.findViewById(R.id.iv_img_delete);
        tvContent.setText(content);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, (float) 1.0);
            }
        });
        Utils.beijing((Activity) mContext, (float) 0.4);
    }

    /**
     * Redraws every cell, so the previously selected cell loses its highlight.
     */
    private void setSelectIndex(int position) {
        this.selectIndex = position;
        tagBaseQuickAdapter.notifyDataSetChanged();
    }

    private View getHeadView() {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_counselor, null);
        RecyclerView recyclerViewDate = inflate.findViewById(R.id.recycler_view_date);

        // Seven columns put all seven date cells in one row.
        recyclerViewDate.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerViewDate.setAdapter(tagBaseQuickAdapter);

        CheckBox rc_cs_btn_selector = inflate.findViewById(R.id.rc_cs_btn_selector);

        // Both lists must hold at least seven entries. Entry i of each list pairs a date with its
        // weekday label.
        List<String> sevendate = WeekDateUtil.getSevendate();
        List<String> seven = WeekDateUtil.get7week();
        List<CounselorWeekDateBean> counselorWeekDates = new ArrayList<>();
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(0), seven.get(0)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(1), seven.get(1)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(2), seven.get(2)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(3), seven.get(3)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(4), seven.get(4)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(5), seven.get(5)));
        counselorWeekDates.add(new CounselorWeekDateBean(sevendate.get(6), seven.get(6)));

        tagBaseQuickAdapter.setNewData(counselorWeekDates);

        // The first cell is selected by default, so the initial load asks for its weekday.
        dateWeek = seven.get(0);
        rc_cs_btn_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the filter restarts at page 1 for the currently selected day.
                if (rc_cs_btn_selector.isChecked()) {
                    pageNo = 1;
                    proHelpId = "1";
                    getCounselorData(dateWeek);
                } else {
                    pageNo = 1;
                    proHelpId = "";
                    getCounselorData(dateWeek);
                }
            }
        });
        // Starts the initial load while the header is still being built; the response arrives
        // asynchronously, after initView has finished.
        getCounselorData(dateWeek);
        return inflate;
    }

    /**
     * Loads page pageNo and replaces the list. Weekday labels are mapped to English day names. The
     * dialog is dismissed and the refresh spinner is stopped in onSuccess and onError.
     */
    private void getCounselorData(String dateWeek) {
        // Unknown day names are sent as an empty string
        String week = "";
        // A known label is mapped to an English name; for example "周三" is sent as "Wednesday".
        if ("周一".equals(dateWeek)) {
            week = "Monday";
        } else if ("周二".equals(dateWeek)) {
            week = "Tuesday";
        } else if ("周三".equals(dateWeek)) {
            week = "Wednesday";
        } else if ("周四".equals(dateWeek)) {
            week = "Thursday";
        } else if ("周五".equals(dateWeek)) {
            week = "Friday";
        } else if ("周六".equals(dateWeek)) {
            week = "Saturday";
        } else if ("周日".equals(dateWeek)) {
            week = "Sunday";
        }
        // The progress dialog opened here is closed in both callbacks.
        showDialog();
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_counselor/getCounselorByWeeks")
                .params("weeks", week)
                .params("proHelpId", proHelpId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        dismissDialog();
                        Gson gson = new Gson();
                        XinLiCounselorBean bean = gson.fromJson(str, XinLiCounselorBean.class);
                        if (bean.isSuccess()) {
                            // A non-empty first page becomes a new list. If that page does not
                            // fill the screen, load-more is turned off so the footer does not
                            // request more.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mDataList = new ArrayList<>();
                                mDataList.addAll(bean.getData());
                                mBaseQuickAdapter.setNewData(mDataList);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty page clears the list.
                                mBaseQuickAdapter.setNewData(new ArrayList<XinLiCounselorBean.DataEntity>());
                            }
                        } else {
                            // An unsuccessful reply also clears the list.
                            mBaseQuickAdapter.setNewData(new ArrayList<XinLiCounselorBean.DataEntity>());
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only resets the dialog and the spinner; the current list
                        // stays as it was.
                        super.onError(call, response, e);
                        dismissDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Click handler that CounselorActivity_ViewBinding wires to the back icon and the apply text.
     * The apply screen opens only when Utils.isBindPhone returns true.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_ru_zhu_apply:
                if (Utils.isBindPhone(mContext)) {
                    startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads page 1 for the selected day and filter.
        pageNo = 1;
        getCounselorData(dateWeek);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, for example from 1 to 2. getMoreData undoes
        // this on failure, so a retry asks for page 2 again.
        pageNo++;
        getMoreData(dateWeek);
    }

    /**
     * Appends the next page to the adapter without the progress dialog or the refresh spinner.
     */
    private void getMoreData(String dateWeek) {
        // Unknown day names are sent unchanged
        String week = dateWeek;
        if ("周一".equals(dateWeek)) {
            week = "Monday";
        } else if ("周二".equals(dateWeek)) {
            week = "Tuesday";
        } else if ("周三".equals(dateWeek)) {
            week = "Wednesday";
        } else if ("周四".equals(dateWeek)) {
            week = "Thursday";
        } else if ("周五".equals(dateWeek)) {
            week = "Friday";
        } else if ("周六".equals(dateWeek)) {
            week = "Saturday";
        } else if ("周日".equals(dateWeek)) {
            week = "Sunday";
        }
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_counselor/getCounselorByWeeks")
                .params("weeks", week)
                .params("proHelpId", proHelpId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        Gson gson = new Gson();
                        XinLiCounselorBean bean = gson.fromJson(str, XinLiCounselorBean.class);
                        if (bean.isSuccess()) {
                            // A non-empty page is appended and the footer is reset for the next
                            // request; an empty page ends paging.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.addData(bean.getData());
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Rolls back the increment made in onLoadMoreRequested, so the failed
                            // page can be retried.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback for network errors, followed by the footer's failure
                        // state.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the counselor page opened from a row; when it returns RESULT_OK, this
        // screen closes as well.
        if (resultCode == RESULT_OK && requestCode == 10) {
            finish();
        }
    }
}
