/*
 * Shows a user's sunlight pool: a header with total and today's sunlight plus an avatar, and a
 * paged list of days, each day holding its own nested list of entries. Requests are posted with
 * OkGo and answered on callbacks; getData loads or reloads page one, getMoreData appends later
 * pages, and the shared pageNo field carries the page between them. A popup lets the user spend
 * beans on one of four fixed sunlight amounts. Opening it fetches the bean balance, the chosen row
 * sets selectIndex and fanDouCount, and a successful merge reloads the header and first page and
 * switches the popup to its success panel with a spinning halo.
 */
package com.obretor.activity.activityOldVersion;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.MergeSunBean;
import com.obretor.bean.YangGuangChiBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, load-more and pull-to-refresh listener; initView wires all three, so it
 * runs only after onCreate has bound the views.
 */
public class YangGuangChiActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call and are
     * package-visible because the binder assigns them directly.
     */
    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.header_center)
    TextView header_center;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_merge_sun)
    TextView tv_merge_sun;
    @BindView(R.id.tv_sun)
    TextView tv_sun;
    @BindView(R.id.tv_sun_count)
    TextView tv_sun_count;
    @BindView(R.id.clv_img)
    CircleImageView clv_img;
    /**
     * One-based page sent with each list request; reset to 1 by refresh and by a successful merge,
     * and raised before each load-more.
     */
    private int pageNo = 1;
    /**
     * Holds the days from the most recent non-empty first-page load.
     */
    private List<YangGuangChiBean.DataEntity> mYangGuangRecordList;
    /**
     * Empty-state view used for empty, unsuccessful or failed loads; inflated without a parent in
     * initView, before the first request is sent.
     */
    private View noDataView;
    /**
     * Outer list adapter: one row per day, showing the day text and a nested vertical list of that
     * day's entries.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<YangGuangChiBean.DataEntity, BaseViewHolder>(R.layout.item_yang_guang_chi) {
        @Override
        protected void convert(BaseViewHolder helper, YangGuangChiBean.DataEntity item) {
            // Each bind creates a fresh layout manager and inner adapter for the row's nested
            // RecyclerView, so a recycled row never keeps the previous day's entries.
            RecyclerView mRecyclerView = helper.getView(R.id.id_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(YangGuangChiActivity.this, LinearLayoutManager.VERTICAL, false));
            // Copying into a new list keeps the inner adapter from holding the bean's own record
            // list.
            List<YangGuangChiBean.DataEntity.RecordEntity> mList = new ArrayList<>();
            mList.addAll(item.getRecord());
            BaseQuickAdapter itemAdapter = new BaseQuickAdapter<YangGuangChiBean.DataEntity.RecordEntity, BaseViewHolder>(R.layout.item_yang_guang_chi_record) {
                @Override
                protected void convert(BaseViewHolder item, YangGuangChiBean.DataEntity.RecordEntity items) {
                    // Positive amounts get an explicit plus; zero and negative amounts are
                    // appended as they are, so 5 shows as source+5m, -3 as source-3m and 0 as
                    // source0m.
                    if (items.getSuns() > 0) {
                        item.setText(R.id.tv_text, items.getSource() + "+" + items.getSuns() + "m");
                    } else {
                        item.setText(R.id.tv_text, items.getSource() + items.getSuns() + "m");
                    }
                    // createDate is read as epoch milliseconds and shown as hour and minute in the
                    // device's default time zone; the calendar day is shown on the outer row.
                    item.setText(R.id.tv_date, new SimpleDateFormat("HH:mm").format(new Date(items.getCreateDate())));
                }
            };
            itemAdapter.setNewData(mList);
            mRecyclerView.setAdapter(itemAdapter);
            helper.setText(R.id.tv_date, item.getDay());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yang_guang_chi);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires the listeners, builds the empty-state view and attaches the outer adapter, then starts
     * the list and header requests, which run independently of each other.
     */
    private void initView() {
        header_center.setText("阳光池");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);
        tv_merge_sun.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this);

        noDataView = LayoutInflater.from(this).inflate(R.layout.include_data_null_tree, null);
        TextView tv_look_gong_lue = (TextView) noDataView.findViewById(R.id.tv_look_gong_lue);
        tv_look_gong_lue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(YangGuangChiActivity.this, TreeGongLueActivity.class));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.setAdapter(mBaseQuickAdapter);
        getData();
        getHeadData();
    }

    /**
     * Fills the header from the head-view endpoint with total suns, today's suns and the avatar
     * URL loaded by Glide. The data object is read before the code is checked, so a reply without
     * one throws JSONException, which is only logged and leaves the header as it was; any code
     * other than 2000 also leaves it unchanged.
     */
    private void getHeadData() {
        PostRequest postRequest = OkGo.post(AllUrl.YANG_GUANG_CHI_HEAD_VIEW_URL).tag(this);
        postRequest.params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String code = object.getString("code");
                        JSONObject dataObj = object.getJSONObject("data");
                        if ("2000".equals(code)) {
                            if (dataObj != null) {
                                tv_sun.setText(dataObj.getString("suns") + "m");
                                tv_sun_count.setText(dataObj.getString("todaySuns") + "m");
                                Glide.with(YangGuangChiActivity.this).load(dataObj.getString("headImg")).into(clv_img);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads page pageNo, which callers set to 1, and replaces the whole list rather than appending
     * to it. The refresh spinner is stopped both before the request and when the response arrives.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        PostRequest postRequest = OkGo.post(AllUrl.YANG_GUANG_CHI_URL).tag(this);
        postRequest.params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        postRequest.params("pageNo", pageNo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Success, empty and failed replies are told apart only by isSuccess and by the
                // size of getData.
                YangGuangChiBean mYangGuangChiBean = new Gson().fromJson(s, YangGuangChiBean.class);
                if (mSwipeRefreshLayout != null) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mYangGuangChiBean.isSuccess()) {
                    // Null or empty data and an unsuccessful reply both clear the list and set the
                    // empty-state view.
                    if (mYangGuangChiBean.getData() == null || mYangGuangChiBean.getData().size() <= 0) {
                        mBaseQuickAdapter.setNewData(new ArrayList<YangGuangChiBean.DataEntity>());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    } else {
                        mYangGuangRecordList = new ArrayList<>();
                        mYangGuangRecordList.addAll(mYangGuangChiBean.getData());
                        mBaseQuickAdapter.setNewData(mYangGuangRecordList);
                        // disableLoadMoreIfNotFullPage turns load-more off when the first page
                        // does not fill the RecyclerView, so a short list does not trigger
                        // onLoadMoreRequested.
                        mRecyclerView.setAdapter(mBaseQuickAdapter);
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<YangGuangChiBean.DataEntity>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                // This runs after every successful getData. The extra is cleared once the popup
                // opens, so pull-to-refresh and the reload after a merge do not open it again.
                if ("open".equals(getIntent().getStringExtra("openPop"))) {
                    getIntent().removeExtra("openPop");
                    setPopupWindow();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error sets the empty-state view but leaves the rows already in the
                // adapter and pageNo untouched.
                super.onError(call, response, e);
                if (mSwipeRefreshLayout != null) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (mBaseQuickAdapter != null) {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
            }
        });
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Views of the popup currently or most recently shown; each setPopupWindow call replaces them,
     * and the merge callback writes to whichever popup they point at when the reply arrives.
     */
    private PopupWindow mPopupWindow;
    private ImageView iv_guang_quan_img;
    private TextView tvSun;

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; the merge label opens the bean-to-sunlight popup.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_merge_sun:
                setPopupWindow();
                break;
        }
    }

    /**
     * selectIndex is the adapter position of the chosen merge option and persists across popups
     * because nothing resets it. fanDouCount is the bean cost sent to the merge endpoint; it
     * changes only as a side effect of binding the selected row and stays 0 until such a row is
     * first bound.
     */
    private int selectIndex = 0;
    private int fanDouCount = 0;

    /**
     * 可以复用
     *
     * @param index
     */
    public void setIndex(int index) {
        // A full refresh rebinds every row, which unchecks the old choice, checks the new one and,
        // through convert, copies the new row's cost into fanDouCount.
        this.selectIndex = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the merge options: each row shows a sunlight label and its bean cost, and its
     * radio button selects that row.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<MergeSunBean, BaseViewHolder>(R.layout.item_merge_select) {
        @Override
        protected void convert(final BaseViewHolder helper, MergeSunBean item) {
            helper.setText(R.id.tv_sun_count, item.getSunCount());
            helper.setText(R.id.tv_fan_dou_count, item.getFanDouCount() + "凡豆");
            final RadioButton rb_button = helper.getView(R.id.rb_button);
            // getAdapterPosition is read when the click happens, so the index matches the row's
            // current position.
            rb_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置全局变量，
                    setIndex(helper.getAdapterPosition());
                }
            });
            //适配器中的控件改变状态必须使用这种来赋值
            if (helper.getAdapterPosition() == selectIndex) {
                rb_button.setChecked(true);
                // Disabling the checked button means tapping the current choice again does
                // nothing.
                rb_button.setEnabled(false);
                // Binding the selected row is what records its cost; choosing the third row,
                // x100m, sets fanDouCount to 20.
                fanDouCount = item.getFanDouCount();
            } else {
                rb_button.setChecked(false);
                rb_button.setEnabled(true);
            }
        }
    };

    /**
     * Builds a new popup on every call, starting on the merge panel with the success panel hidden.
     * It is focusable and centred on screen, with ll_layout used to reach the window, and the
     * window behind is dimmed to 0.4 until dismissal restores it to 1. The balance request and the
     * option list are set up after the popup is shown.
     */
    private void setPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_merge_sun, null);
        LinearLayout ll_delete_layout = (LinearLayout) view.findViewById(R.id.ll_delete_layout);
        LinearLayout ll_merge_layout = (LinearLayout) view.findViewById(R.id.ll_merge_layout);
        LinearLayout ll_merge_success_layout = (LinearLayout) view.findViewById(R.id.ll_merge_success_layout);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView tv_fan_dou_count = (TextView) view.findViewById(R.id.tv_fan_dou_count);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        TextView tv_go_to_my_tree = (TextView) view.findViewById(R.id.tv_go_to_my_tree);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        ImageView iv_sun_img = (ImageView) view.findViewById(R.id.iv_sun_img);
        ll_merge_layout.setVisibility(View.VISIBLE);
        ll_merge_success_layout.setVisibility(View.GONE);
        iv_guang_quan_img = (ImageView) view.findViewById(R.id.iv_guang_quan_img);//合成成功之后的光环
        tvSun = (TextView) view.findViewById(R.id.tv_sun);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                beijing(1f);
            }
        });
        beijing(0.4f);
        //弹窗内的点击事件
        allClick(tv_go_to_my_tree, btn_pay, tv_fan_dou_count, tv_submit, ll_merge_layout, ll_merge_success_layout, iv_sun_img, ll_delete_layout);

        //获取凡豆数量
        getFanDouCount(tv_fan_dou_count);

        //添加合成阳光
        addSelectMergeSun(mRecyclerView);
    }

    /**
     * 点击事件
     */
    private void allClick(TextView tv_go_to_my_tree, Button btn_pay, final TextView tv_fan_dou_count, TextView tv_submit,
                          final LinearLayout ll_merge_layout, final LinearLayout ll_merge_success_layout, final ImageView iv_sun_img, LinearLayout ll_delete_layout) {

        //前往我的树去领取
        tv_go_to_my_tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //前往充值
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the recharge screen opens, and its dismiss
                // listener restores the window's full brightness.
                mPopupWindow.dismiss();
                startActivity(new Intent(YangGuangChiActivity.this, RechangeBeanActivity.class));
            }
        });

        //提交凡豆合成阳光
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the chosen cost with the balance text filled by getFanDouCount: a
                // balance of 12 allows x10m at 2 and x25m at 5, but x100m at 20 shows the top-up
                // toast. The text must hold a plain integer when tapped, since it is parsed here.
                if (fanDouCount <= Integer.parseInt(tv_fan_dou_count.getText().toString().trim())) {
                    //合成阳光
                    mergeSun(ll_merge_layout, ll_merge_success_layout, iv_sun_img);
                } else {
                    Utils.showToast(YangGuangChiActivity.this, "凡豆不足，去充值-_-");
                }

            }
        });

        //返回
        ll_delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row only dismisses; the dismiss listener then undims the window.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 添加合成阳光
     *
     * @param mRecyclerView
     */
    private void addSelectMergeSun(RecyclerView mRecyclerView) {
        // Two-column grid of four fixed options, each pairing a sunlight label with its bean cost
        // at five metres per bean. Replacing the data does not reset selectIndex, so a reopened
        // popup keeps the earlier choice.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        List<MergeSunBean> mList = new ArrayList<>();
        mList.add(new MergeSunBean("x10m", 2));
        mList.add(new MergeSunBean("x25m", 5));
        mList.add(new MergeSunBean("x100m", 20));
        mList.add(new MergeSunBean("x500m", 100));

        adapter.setNewData(mList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 合成阳光
     *
     * @param ll_merge_layout
     * @param ll_merge_success_layout
     * @param iv_sun_img
     */
    private void mergeSun(final LinearLayout ll_merge_layout, final LinearLayout ll_merge_success_layout, ImageView iv_sun_img) {
        // Posts the selected cost as beans. The reply code is read with get, so it matches only
        // when the JSON carries it as the string 2000 or 5001; 5001 shows the daily 500m limit
        // toast and any other code does nothing.
        PostRequest postRequest = OkGo.post(AllUrl.MERGE_SUN_URL).tag(this);
        postRequest.params("beans", fanDouCount);
        postRequest.params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("2000".equals(object.get("code"))) {//合成阳光成功
                            // A successful merge restarts paging at 1 and reloads both the header
                            // and the first page, so the new record and totals appear.
                            pageNo = 1;
                            //更新总阳光数量
                            getHeadData();
                            //刷新阳光池记录
                            getData();
                            // The success label is derived from the cost, matching the option
                            // table: 2 gives 10m, 5 gives 25m, 20 gives 100m and 100 gives 500m;
                            // any other cost leaves the label unchanged.
                            if (2 == fanDouCount) {
                                tvSun.setText("10m");
                            } else if (5 == fanDouCount) {
                                tvSun.setText("25m");
                            } else if (20 == fanDouCount) {
                                tvSun.setText("100m");
                            } else if (100 == fanDouCount) {
                                tvSun.setText("500m");
                            }
                            // Swaps the popup to its success panel and spins the halo about its
                            // own centre, one full turn every two seconds, with no pause between
                            // turns.
                            ll_merge_layout.setVisibility(View.GONE);
                            ll_merge_success_layout.setVisibility(View.VISIBLE);
                            iv_guang_quan_img.setVisibility(View.VISIBLE);
                            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f
                            );
                            rotateAnimation.setInterpolator(new LinearInterpolator()); //不停顿
                            rotateAnimation.setDuration(2000);//设置动画持续时间
                            rotateAnimation.setRepeatCount(Integer.MAX_VALUE); //设置重复次数
                            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                            rotateAnimation.setStartOffset(0);  //执行前的等待时间
                            iv_guang_quan_img.setAnimation(rotateAnimation);
                        } else if ("5001".equals(object.get("code"))) {
                            Utils.showToast(YangGuangChiActivity.this, "合成阳光限制每日最多500m");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取凡豆数量
     *
     * @param tv_fan_dou_count
     */
    private void getFanDouCount(final TextView tv_fan_dou_count) {
        // Posts the user id under userBaseId rather than userId, and on code 2000 writes the data
        // string into the popup's balance text, which the submit handler later parses. Until the
        // reply arrives, the text keeps the value from the layout.
        PostRequest postRequest = OkGo.post(AllUrl.YANG_GUANG_CHI_HEAD_VIEW_MY_BEAN_URL).tag(this);
        postRequest.params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("2000".equals(object.get("code"))) {
                            tv_fan_dou_count.setText(object.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets the activity window's alpha: 0.4 dims it while the popup is up, and 1 restores it.
     */
    public void beijing(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page one, and getData then replaces the list instead of
        // appending to it.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request and is rolled back when the request
        // fails.
        pageNo += 1;
        getMoreData();
    }

    /**
     * Appends page pageNo to the adapter. An empty page ends loading, while an unsuccessful reply
     * or a network error rolls pageNo back and marks a failure, so a retry asks for the same page:
     * if page 3 fails, pageNo returns to 2 and the next load-more requests page 3 again.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        PostRequest postRequest = OkGo.post(AllUrl.YANG_GUANG_CHI_URL).tag(this);
        postRequest.params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        postRequest.params("pageNo", pageNo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (mSwipeRefreshLayout != null) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                YangGuangChiBean mYangGuangChiBean = new Gson().fromJson(s, YangGuangChiBean.class);
                if (mYangGuangChiBean.isSuccess()) {
                    if (mYangGuangChiBean.getData() == null || mYangGuangChiBean.getData().size() <= 0) {
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        if (mBaseQuickAdapter != null) {
                            // addData appends below the existing days, and loadMoreComplete lets
                            // the next scroll request another page.
                            mBaseQuickAdapter.addData(mYangGuangChiBean.getData());
                            mBaseQuickAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    pageNo--;
                    if (mBaseQuickAdapter != null) {
                        mBaseQuickAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mSwipeRefreshLayout != null) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                pageNo--;
                if (mBaseQuickAdapter != null) {
                    // A network error also sets the empty-state view, which an unsuccessful reply
                    // does not.
                    mBaseQuickAdapter.setEmptyView(noDataView);
                    mBaseQuickAdapter.loadMoreFail();
                }
            }
        });
        mSwipeRefreshLayout.setEnabled(true);
    }
}
