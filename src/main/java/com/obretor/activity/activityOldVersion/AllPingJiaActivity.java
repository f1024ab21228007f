/*
 * Shows every review of one counselor, identified by the "id" intent extra, in a list with a
 * header that holds average scores and filter labels. onCreate binds the views, then initData
 * fetches the averages, the tag labels and the first page of reviews. The filter labels,
 * pull-to-refresh and the header's collapse arrow all reset pageNo to 1 and call getData, which
 * replaces the list. Load-more calls getMoreData, which appends the next page. getData and
 * getMoreData both read pageNo and orderByType, so those fields must be set before either is
 * called.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.bean.AllPingJiaBean;
import com.obretor.bean.PingJiaTagBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.RatingBar;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllPingJiaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // bound in AllPingJiaActivity_ViewBinding
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvHeaderLeft;
    private Context mContext;
    /**
     * Id of the signed-in user, read once in onCreate; "" or "0" is treated as not logged in when
     * a review's menu is tapped.
     */
    private String userBaseId;
    /**
     * Last page already shown, starting at 1; only a successful non-empty load-more advances it.
     */
    private int pageNo = 1;
    /**
     * Backing list of the adapter; it is also handed to the share popup along with the adapter.
     */
    private List<AllPingJiaBean.DataEntity> mDataList;
    private LabelsView labelsView;
    private ArrayList<String> labelsList;
    /**
     * Tags from the server, in label order but offset by two, because the labels "全部" and "最新"
     * come first.
     */
    private List<PingJiaTagBean.DataEntity> tagList;
    private ImageView iv_img;
    private TextView tv_service;
    private TextView tv_professiona;
    private TextView tv_service_attitude;
    /**
     * Renders one review row: date, star rating, reply, author and the menu that opens sharing or
     * login.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AllPingJiaBean.DataEntity, BaseViewHolder>(R.layout.item_ping_jia_view) {
        @Override
        protected void convert(BaseViewHolder helper, AllPingJiaBean.DataEntity item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_reply = helper.getView(R.id.tv_reply);
            TextView tv_time = helper.getView(R.id.tv_time);
            ImageView iv_img_more = helper.getView(R.id.iv_img_more);
            // createDate is used as epoch milliseconds and shown as a day only, e.g. 2024-03-05.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date createDate = new Date(item.getCreateDate());
            String time = formatter.format(createDate);
            tv_time.setText(time);
            RatingBar rb_star = helper.getView(R.id.rb_star);
            // Each missing score counts as "1"; present scores must be integer strings, or
            // parseInt throws.
            String demandService = "1";
            if (item.getDemandService() != null) {
                demandService = item.getDemandService();
            }
            String professiona = "1";
            if (item.getProfessiona() != null) {
                professiona = item.getProfessiona();
            }
            String serviceAttitude = "1";
            if (item.getServiceAttitude() != null) {
                serviceAttitude = item.getServiceAttitude();
            }
            int demandServiceScore = Integer.parseInt(demandService);
            int professionaScore = Integer.parseInt(professiona);
            int serviceAttitudeScore = Integer.parseInt(serviceAttitude);
            // The stars show the highest of the three scores: demand 3, professiona 5, attitude 4
            // gives max 5, and 5 is not below 4, so 5 stars.
            int max = demandServiceScore >= professionaScore ? demandServiceScore : professionaScore;
            if (max >= serviceAttitudeScore) {
                rb_star.setStar(max);
            } else {
                rb_star.setStar(serviceAttitudeScore);
            }
            iv_img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Not logged in goes to login; logged in but with an empty role goes to the
                    // profile form; only a user with both opens the share popup.
                    if ("".equals(userBaseId)
                            || "0".equals(userBaseId)) {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            String shareName = item.getNickname() + "回答了" + (item.getContent() == null ? "" : item.getContent());
                            String shareRemark = item.getReContent() != null ? item.getReContent() : "";
                        String shareUrl = "http://share.example/ffyy/fx/answer.html?id=" + item.getId();
                        boolean isMyself = false;
                        // isMyself is true when the viewer wrote this review.
                        if (userBaseId.equals(item.getUserId())) {
                            isMyself = true;
                        }
                        // The adapter position minus one is the index in mDataList, since the
                        // single header view occupies adapter position 0.
                        ShareQandAWindow pop = new ShareQandAWindow((Activity) mContext, shareName, shareRemark, shareUrl, item.getId(), isMyself, helper.getAdapterPosition() - 1, mDataList, mBaseQuickAdapter, "5", "deletePingJia");
                        pop.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                    }
                    }
                }
            });

            if (item.getContent() != null) {
                tv_content.setText(item.getContent());
            } else {
                tv_content.setText("");
            }

            // The reply row is hidden when the reply is null or empty, so rows without a reply
            // take no space.
            if (item.getReContent() == null || "".equals(item.getReContent())) {
                tv_reply.setVisibility(View.GONE);
            } else {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText(item.getReContent());
            }
            // A see value of "0" marks an anonymous review: the app logo and a fixed anonymous
            // name replace the author's picture and nickname.
            if ("0".equals(item.getSee())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
                tv_name.setText("匿名用户");
            } else {
                Glide.with(mContext).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
                tv_name.setText(item.getNickname());
            }
        }
    };
    /**
     * True while the arrow has hidden the list; toggled only by the header arrow.
     */
    private boolean collapsed = false;
    /**
     * Filter sent as orderByType: "all", "other", or a tag id chosen from the labels.
     */
    private String orderByType = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_ping_jia);
        ButterKnife.bind(this);
        mContext = this;
        // Read before initView so the row click handlers see the user id.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
    }

    private void initView() {
        mTvCenter.setText("全部评价");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header is added before the adapter is attached, so it always takes position 0.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        //开启加载更多
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Builds the header with the three average-score texts, the filter labels and the collapse
     * arrow; the views are stored in fields for initData's callbacks.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_all_ping_jia, null);
        labelsView = (LabelsView) view.findViewById(R.id.labels_view);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.setImageResource(R.mipmap.icon_jian_tou_bottom);
        tv_service = (TextView) view.findViewById(R.id.tv_service);
        tv_professiona = (TextView) view.findViewById(R.id.tv_professiona);
        tv_service_attitude = (TextView) view.findViewById(R.id.tv_service_attitude);

        // Every new header starts expanded, with the list visible and the down arrow shown.
        collapsed = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding reloads page 1, because collapsing emptied the adapter. Collapsing
                // swaps in an empty list but keeps the header, so the arrow stays reachable.
                if (collapsed) {
                    iv_img.setImageResource(R.mipmap.icon_jian_tou_bottom);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    getData();
                    collapsed = false;
                } else {
                    iv_img.setImageResource(R.mipmap.icon_jian_tou_top);
                    collapsed = true;
                    mDataList = new ArrayList<>();
                    mBaseQuickAdapter.setNewData(mDataList);
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }
        });
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {
                // Label positions map to filters: 0 to "all", 1 to "other", and n≥2 to
                // tagList[n-2], so position 3 picks the second tag. Each choice restarts at page
                // 1.
                if (position == 0) {
                    pageNo = 1;
                    orderByType = "all";
                    getData();
                } else if (position == 1) {
                    pageNo = 1;
                    orderByType = "other";
                    getData();
                } else {
                    pageNo = 1;
                    orderByType = tagList.get(position - 2).getId();
                    getData();
                }
            }
        });
        return view;
    }

    /**
     * Starts three independent requests for one counselor: averages, tags and the first page of
     * reviews. Their callbacks can arrive in any order.
     */
    private void initData() {
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getCommentAvg")
                .params("counselorId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (response == null) return;
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            Log.e("info", json.toString());
                            String code = json.getString("code");
                            // Only the code "2000" fills the averages. The values come from the
                            // first element of data, and a null allServiceAttitude shows "5.0".
                            if ("2000".equals(code)) {
                                JSONArray data = json.getJSONArray("data");
                                if (!data.getJSONObject(0).isNull("allServiceAttitude")) {
                                    tv_service_attitude.setText("" + data.getJSONObject(0).getString("allServiceAttitude"));
                                } else {
                                    tv_service_attitude.setText("5.0");
                                }
                                if (data.getJSONObject(0).getString("allDemandService") != null) {
                                    tv_service.setText("" + data.getJSONObject(0).getString("allDemandService"));
                                } else {
                                    tv_service.setText("5.0");
                                }
                                if (data.getJSONObject(0).getString("allProfessiona") != null) {
                                    tv_professiona.setText("" + data.getJSONObject(0).getString("allProfessiona"));
                                } else {
                                    tv_professiona.setText("5.0");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        OkGo.post(AllUrl.DEBUG + "/fxf_order/getCounselorTags")
                .params("counselorId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        // On success with tags, the labels become "全部", "最新", then one
                        // "content（chooses）" per tag. With no tags the label bar is hidden.
                        PingJiaTagBean bean = new Gson().fromJson(response, PingJiaTagBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                labelsView.setVisibility(View.VISIBLE);
                                labelsList = new ArrayList<>();
                                tagList = new ArrayList<>();
                                labelsList.add("全部");
                                labelsList.add("最新");
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    labelsList.add(bean.getData().get(i).getContent() + "（" + bean.getData().get(i).getChooses() + "）");
                                }
                                // tagList is filled in the same order as the labels, which the
                                // position-2 lookup in the label listener depends on.
                                tagList.addAll(bean.getData());
                                labelsView.setLabels(labelsList);
                                // Selecting label 0 marks "全部" as current, matching the initial
                                // orderByType "all".
                                labelsView.setSelects(0);
                                labelsView.getChildAt(1).setBackgroundResource(R.drawable.shape_label_bg);
                            } else {
                                labelsView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        getData();
    }

    /**
     * Bound by the view binding to the header-left image; it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    /**
     * Loads page pageNo with the current filter and replaces the whole list with the result; used
     * for the first load, refresh, filter change and expand.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Swipe refresh is turned off only while the request is queued; execute returns before the
        // response, so it is on again before the callback runs.
        mSwipeRefreshLayout.setEnabled(false);
        Log.e("info", getIntent().getStringExtra("id"));
        // Tagged with this activity so OkGo can find the request by tag.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getCounselorComments").tag(this)
                .params("pageNo", pageNo)
                .params("orderByType", orderByType)
                .params("counselorId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        AllPingJiaBean bean = new Gson().fromJson(response, AllPingJiaBean.class);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (bean.isSuccess()) {
                            // A non-empty page replaces mDataList. disableLoadMoreIfNotFullPage
                            // stops load-more when page one does not fill the screen. An empty or
                            // failed reply clears the list.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mDataList = new ArrayList<>();
                                mDataList.addAll(bean.getData());
                                mBaseQuickAdapter.setNewData(mDataList);
                                mBaseQuickAdapter.notifyDataSetChanged();
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<AllPingJiaBean.DataEntity>());
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList<AllPingJiaBean.DataEntity>());
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // getMoreData requests the page after pageNo, and pageNo advances only when that page
        // arrives.
        getMoreData();
    }

    /**
     * Fetches the page after pageNo and appends it. pageNo moves up only when rows arrive, e.g.
     * pageNo 1 asks for 2 and becomes 2 on success.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getCounselorComments").tag(this)
                .params("pageNo", pageNo + 1)
                .params("orderByType", orderByType)
                .params("counselorId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        AllPingJiaBean bean = new Gson().fromJson(response, AllPingJiaBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    pageNo++;
                                    mBaseQuickAdapter.addData(bean.getData());
                                    mBaseQuickAdapter.loadMoreComplete();
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }
}
