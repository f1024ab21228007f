/*
 * Shows the signed-in user's consultation orders in a paged, pull-to-refresh list filtered by one
 * of three tabs, and lets each row pay, cancel, delete, review or track a refund. onRefresh resets
 * pageNo to 1 and asks getConsultOrderList for a fresh first page, which replaces the adapter's
 * rows. Scrolling toward the end raises pageNo and appends the next page. The tab handler stores
 * the filter in orderTag, which every list request sends as type, then refreshes. Row buttons
 * either open another screen through the shared mIntent or call cencleOrder, whose success reloads
 * the current tab from page 1.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.ApplicationRefundsActivity;
import com.obretor.activity.old.ApplicationRefundsProgressActivity;
import com.obretor.activity.old.CommentOrderActivity;
import com.obretor.activity.old.MyOrderListDetailsActivity;
import com.obretor.bean.old.MyOderListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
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
 * ActivityMyAdvisoryList
 * 我的咨询列表
 */
public class ActivityMyAdvisoryList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they hold nothing usable
     * before that call.
     */
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    /**
     * Each tab label and its matching mIvAdvisory indicator below are switched together in
     * onViewClicked, so only the selected tab's indicator is visible.
     */
    @BindView(R.id.tv_advisory_all)
    TextView mTvAdvisoryAll;
    @BindView(R.id.tv_advisory_pay)
    TextView mTvAdvisoryPay;
    @BindView(R.id.tv_advisory_daizixun)
    TextView mTvAdvisoryDaizixun;
    @BindView(R.id.iv_advisory_all)
    ImageView mIvAdvisoryAll;
    @BindView(R.id.iv_advisory_pay)
    ImageView mIvAdvisoryPay;
    @BindView(R.id.iv_advisory_daizixun)
    ImageView mIvAdvisoryDaizixun;
    @BindView(R.id.rc_my_advisory)
    RecyclerView mRcMyAdvisory;
    @BindView(R.id.my_advisory_swipe_refresh)
    SwipeRefreshLayout mMyAdvisorySwipeRefresh;
    /**
     * Empty-state layout, shown in place of the swipe container when a fresh request returns no
     * rows.
     */
    @BindView(R.id.rl_no_order_data)
    RelativeLayout mRlNoOrderData;

    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<MyOderListBean> adapter;
    /**
     * Number of the last page requested. It is 1 after each refresh, raised by the scroll
     * listener, and lowered again when a load-more request fails or the server rejects it.
     */
    private int pageNo = 1;
    /**
     * One Intent reused by every screen launch from this activity; each launch puts its extras and
     * target class on it before starting.
     */
    private Intent mIntent;
    private Context mContext;
    /**
     * Id of the signed-in user, read once in initView and sent with every list request.
     */
    private String userId = "";
    /**
     * Sent as the type parameter of every list request and changed only by the tab clicks, which
     * then refresh.
     */
    private int orderTag = 0;//0-全部 1-待支付 2-待咨询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advisory_list);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        // mContext must be set before initView, because getAdapter passes it to the adapter
        // constructor.
        mContext = this;
        initView();
        // Loads the first page for the default tab right after setup.
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();
        // Assumes a user is signed in, because the result of getUserInfo() is used directly.
        userId = YeWuBaseUtil.getInstance()
                .getUserInfo().id;
        mHeaderCenter.setText("我的咨询");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        mRcMyAdvisory.setLayoutManager(mLayoutManager);
        adapter = getAdapter();
        //设置Adapter
        mRcMyAdvisory.setAdapter(adapter);
        //设置下拉刷新监听
        mMyAdvisorySwipeRefresh.setOnRefreshListener(this);
        mMyAdvisorySwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color,
                R.color.colorAccent);
        // When the scroll listener calls loadMore, pageNo is raised first, and the next page is
        // fetched only if the adapter has not reported loading as finished. A failed fetch lowers
        // pageNo back.
        mRcMyAdvisory.addOnScrollListener(new OnRecyclerScrollListener(adapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!adapter.isLoadFinish()) {
                    getConsultOrderList(pageNo + "", false);
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getConsultOrderList(String pageNumber, final boolean isFresh) {
        // Posts the page number, user id and tab filter. isFresh chooses between replacing the
        // list (refresh) and appending to it (load more).
        PostRequest orderListRequest = OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNumber)
                .params("userId", userId)
                .params("type", orderTag);
        orderListRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A response counts as success only when its code field parses to 2000;
                        // the rows are then read from data.dataList. Missing keys raise
                        // JSONException, which is caught below and only printed, leaving the list
                        // as it was.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            List<MyOderListBean> listFromJSON = JsonUtils.getListFromJSON(MyOderListBean.class,
                                    jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                            // Example: a refresh on the pay tab that returns five orders makes the
                            // list visible, hides the empty view, stops the spinner and leaves the
                            // adapter holding exactly those five rows. With zero rows, the swipe
                            // container is hidden and the empty-state layout is shown.
                            if (isFresh) {
                                if (listFromJSON.size() != 0) {
                                    mMyAdvisorySwipeRefresh.setVisibility(View.VISIBLE);
                                    mRlNoOrderData.setVisibility(View.GONE);
                                    mMyAdvisorySwipeRefresh.setRefreshing(false);
                                    adapter.refresh(listFromJSON);
                                } else {
                                    mMyAdvisorySwipeRefresh.setVisibility(View.GONE);
                                    mRlNoOrderData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The load-more path appends the returned page to the adapter's
                                // current rows.
                                adapter.loadMore(listFromJSON);
                            }
                        } else {
                            // On a rejected load-more, the page counter steps back so the next
                            // scroll asks for the same page again. For example, a rejected page 3
                            // returns pageNo to 2, and the next loadMore raises it to 3 again.
                            if (!isFresh) {
                                pageNo--;
                            }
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
                // A network failure stops the refresh spinner and, for load-more, rolls pageNo
                // back in the same way as a rejected response.
                mMyAdvisorySwipeRefresh.setRefreshing(false);
                if (!isFresh) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the fresh request so that a later load-more continues from page
        // 2.
        pageNo = 1;
        getConsultOrderList(pageNo + "", true);
    }

    /**
     * 设置Adapter
     */
    private RcyCommonAdapter<MyOderListBean> getAdapter() {
        // The adapter starts with an empty list; rows arrive only through refresh and loadMore
        // calls made from getConsultOrderList.
        return new RcyCommonAdapter<MyOderListBean>(mContext, new ArrayList<MyOderListBean>(), true, mRcMyAdvisory) {
            @Override
            public void convert(RcyViewHolder holder, final MyOderListBean bill) {
                ImageView mImageView = (ImageView) holder.getView(R.id.iv_order_image);
                TextView tv_title = (TextView) holder.getView(R.id.tv_order_name);
                TextView tv_status = (TextView) holder.getView(R.id.tv_order_status);
                TextView tv_blong = (TextView) holder.getView(R.id.tv_order_all_time);
                TextView tv_manger = (TextView) holder.getView(R.id.tv_order_moneny);
                CircleImageView civ = (CircleImageView) holder.getView(R.id.my_circleimg);
                TextView tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
                TextView tv_order_time = (TextView) holder.getView(R.id.tv_order_time);
                final TextView tv_one = (TextView) holder.getView(R.id.tv_one);
                final TextView tv_two = (TextView) holder.getView(R.id.tv_two);
                TextView tv_time_text = (TextView) holder.getView(R.id.tv_time_text);
                LinearLayout ll_tag_layout = (LinearLayout) holder.getView(R.id.ll_tag_layout);
                String serviceType = bill.getServiceType();
                // serviceType values 2, 3 and 4 each choose a title and an icon.
                if ("2".equals(serviceType)) {
                    tv_title.setText("电话咨询");
                    mImageView.setImageResource(R.mipmap.zixun_shi_phone);
                } else if ("3".equals(serviceType)) {
                    tv_title.setText("视频咨询");
                    mImageView.setImageResource(R.mipmap.zixun_shi_xiangshang);
                } else if ("4".equals(serviceType)) {
                    tv_title.setText("线下咨询");
                    mImageView.setImageResource(R.mipmap.zixun_shi_xianxia);
                }
                // The avatar and counselor name come from the counselor object; without one the
                // row shows the default avatar and no name.
                if (bill.getCounselor() != null && !"".equals(bill.getCounselor())) {
                    String headUrl = bill.getCounselor().getHeadUrl();
                    Glide.with(mContext).load(headUrl).apply(Utils.glideLoadApplyYuanJiao()).into(civ);
                    tv_consultant_name.setText(bill.getCounselor().getName());
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_defult_avatar).apply(Utils.glideLoadApplyYuanJiao()).into(civ);
                    tv_consultant_name.setText("");
                }
                tv_status.setText(bill.getStatusName());
                tv_blong.setText("咨询时长:" + bill.getDuration() + "分钟");
                tv_manger.setText(bill.getTotalAmount() + "元");
                // startBespeakDay is turned into a Long and read as epoch milliseconds, formatted
                // as a date, then followed by the start and end times. For example, times 09:00
                // and 10:00 give the date in yyyy-MM-dd form, two spaces, then 09:00~10:00.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Long startDayMillis = Long.valueOf(bill.getStartBespeakDay());
                tv_order_time.setText(sdf.format(new Date(startDayMillis)) + "  " + bill.getStartTime() + "~" + bill.getEndTime());
                // Buttons by order status: new shows pay and cancel; pending or approved shows
                // cancel only; onestimate shows review; cancelled and unpaid shows delete;
                // cancelled and paid shows refund request; refunding, refund or refuse shows
                // refund progress; anything else hides both. INVISIBLE keeps a button's space in
                // the row, while GONE removes it.
                if ("new".equals(bill.getOrderStatus())) {
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_one.setText("去支付");
                    tv_two.setText("取消订单");
                } else if ("pending".equals(bill.getOrderStatus()) || "approved".equals(bill.getOrderStatus())) {
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_two.setText("取消订单");

                } else if ("onestimate".equals(bill.getOrderStatus())) {
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("去评价");
                } else if ("cancelled".equals(bill.getOrderStatus()) && "unpaid".equals(bill.getPayStatus())) {
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_two.setText("删除订单");
                } else if ("cancelled".equals(bill.getOrderStatus()) && "paid".equals(bill.getPayStatus())) {
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("申请退款");
                } else if ("refunding".equals(bill.getOrderStatus()) || "refund".equals(bill.getOrderStatus())
                        || "refuse".equals(bill.getOrderStatus())) {
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("退款进度");
                } else {
                    tv_one.setVisibility(View.INVISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                }

                // The click handler picks its action from the button's current label. The labels
                // set above and the strings compared here must stay identical, or the button does
                // nothing.
                tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("去支付".equals(tv_one.getText().toString())) {
                            mIntent.putExtra("orderId", bill.getId());
                            mIntent.putExtra("serviceType", bill.getServiceType());
                            mIntent.putExtra("orderStatus", bill.getOrderStatus());
                            mIntent.setClass(mContext, MyOrderListDetailsActivity.class);
                            mContext.startActivity(mIntent);
                        } else if ("去评价".equals(tv_one.getText().toString()) && bill.getCounselor() != null) {
                            mIntent.putExtra("orderId", bill.getId());
                            mIntent.putExtra("serviceId", bill.getServiceId());
                            mIntent.putExtra("counselorId", bill.getCounselor().getId());
                            mIntent.putExtra("commentTag", "1");
                            mIntent.setClass(mContext, CommentOrderActivity.class);
                            mContext.startActivity(mIntent);
                        } else if ("申请退款".equals(tv_one.getText().toString())) {
                            // Passes refundsTag 2, the order id, the order number and the total
                            // amount as a string to the refund request screen.
                            mIntent.putExtra("refundsTag", 2);
                            mIntent.putExtra("orderId", bill.getId());
                            mIntent.putExtra("ordernum", bill.getOrderNo());
                            mIntent.putExtra("orderMoney", bill.getTotalAmount() + "");
                            mIntent.setClass(mContext, ApplicationRefundsActivity.class);
                            mContext.startActivity(mIntent);
                        } else if ("退款进度".equals(tv_one.getText().toString())) {
                            mIntent.putExtra("orderId", bill.getId());
                            mIntent.putExtra("orderMoney", bill.getTotalAmount() + "");
                            mIntent.setClass(mContext, ApplicationRefundsProgressActivity.class);
                            mContext.startActivity(mIntent);
                        }
                    }
                });
                tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel and delete both go through cencleOrder and differ only in the
                        // type argument.
                        if ("取消订单".equals(tv_two.getText().toString())) {
                            cencleOrder(bill.getId(), "cancel");
                        } else if ("删除订单".equals(tv_two.getText().toString())) {
                            cencleOrder(bill.getId(), "delete");
                        }
                    }
                });
            }

            @Override
            public int getmLayoutId(int typePosition) {
                return R.layout.item_my_advisory;
            }

            @Override
            public void onItemClickListener(int position) {
                // A row tap opens the order detail screen with the same three extras as the pay
                // button. position indexes the adapter's mDatas list.
                mIntent.putExtra("orderId", mDatas.get(position).getId());
                mIntent.putExtra("serviceType", mDatas.get(position).getServiceType());
                mIntent.putExtra("orderStatus", mDatas.get(position).getOrderStatus());
                mIntent.setClass(mContext, MyOrderListDetailsActivity.class);
                startActivity(mIntent);
            }
        };
    }

    /**
     * 取消订单和删除订单
     */
    private void cencleOrder(String id, String type) {
        // Maps the requested action to the status sent to the server: "cancel" becomes cancelled
        // and "delete" becomes deleted; any other type sends an empty status.
        String orderStatus = "";
        if ("cancel".equals(type)) {//取消订单
            orderStatus = "cancelled";
        } else if ("delete".equals(type)) {//删除订单
            orderStatus = "deleted";
        }
        PostRequest cencleOrder = OkGo.post(AllUrl.CENCLE_ORDER)
                .tag(this)
                .params("id", id)
                .params("orderStatus", orderStatus);
        cencleOrder.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            // On success, the current tab is reloaded from page 1 so the list
                            // reflects the server's new state for the order.
                            onRefresh();
                            Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure goes only to the base callback; the list and paging state are
                // left as they were.
                super.onError(call, response, e);
            }
        });
    }


    /**
     * The header arrow closes the screen. Each tab sets orderTag to 0, 1 or 2, shows only its own
     * indicator, gives its label 0xFF333333 and the other two 0xFF999999, then reloads page 1 for
     * that filter.
     */
    @OnClick({R.id.header_left, R.id.tv_advisory_all, R.id.tv_advisory_pay, R.id.tv_advisory_daizixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_advisory_all:
                orderTag = 0;
                mIvAdvisoryAll.setVisibility(View.VISIBLE);
                mIvAdvisoryPay.setVisibility(View.GONE);
                mIvAdvisoryDaizixun.setVisibility(View.GONE);
                mTvAdvisoryAll.setTextColor(0xFF333333);
                mTvAdvisoryPay.setTextColor(0xFF999999);
                mTvAdvisoryDaizixun.setTextColor(0xFF999999);
                onRefresh();
                break;
            case R.id.tv_advisory_pay:
                orderTag = 1;
                mIvAdvisoryPay.setVisibility(View.VISIBLE);
                mIvAdvisoryAll.setVisibility(View.GONE);
                mIvAdvisoryDaizixun.setVisibility(View.GONE);
                mTvAdvisoryPay.setTextColor(0xFF333333);
                mTvAdvisoryAll.setTextColor(0xFF999999);
                mTvAdvisoryDaizixun.setTextColor(0xFF999999);
                onRefresh();
                break;
            case R.id.tv_advisory_daizixun:
                orderTag = 2;
                mIvAdvisoryDaizixun.setVisibility(View.VISIBLE);
                mIvAdvisoryAll.setVisibility(View.GONE);
                mIvAdvisoryPay.setVisibility(View.GONE);
                mTvAdvisoryDaizixun.setTextColor(0xFF333333);
                mTvAdvisoryAll.setTextColor(0xFF999999);
                mTvAdvisoryPay.setTextColor(0xFF999999);
                onRefresh();
                break;
            default:
                break;
        }
    }

}
