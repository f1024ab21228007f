/*
 * Shows the signed-in user's consultation orders as a paged, pull-to-refresh list filtered by one
 * of three tabs, and lets each row pay, cancel, delete, review or ask for a refund. onRefresh
 * resets to page 1 and replaces the adapter's data, while the scroll listener asks for later pages
 * and appends them. Both paths go through getConsultOrderList, which sends the current orderTag as
 * the filter and rolls pageNo back when a later page fails. A cancel or delete posts through
 * cencleOrder and then calls onRefresh to reload page 1.
 */
package com.obretor.activity;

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
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyAdvisoryList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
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
    @BindView(R.id.rl_no_order_data)
    RelativeLayout mRlNoOrderData;
    private Context mContext;
    /**
     * One-based number of the page most recently requested. It is reset to 1 by onRefresh, raised
     * by the scroll listener, and lowered again when a load-more request fails, so that the next
     * scroll asks for the same page.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<MyOderListBean> adapter;
    /**
     * One Intent is shared by every click handler here. Its extras are cleared before each use,
     * so extras added for one destination are not carried to another.
     */
    private Intent mIntent;
    private String userId = "";
    /**
     * Sent as the "type" parameter of every list request, so switching tabs only changes what the
     * next onRefresh fetches.
     */
    private int orderTag = 0;//0：全部  1：待支付   2：待咨询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advisory_list);
        // Binding has to come before initView, which reads the bound header, list and refresh
        // views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Loads the first page straight away with the default tab (orderTag 0), so the list is
        // filled without a pull.
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();
        // The user id is read once here and reused for every list request. If the activity
        // outlives a change of account, it keeps the old id.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mHeaderCenter.setText("我的咨询");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mLayoutManager = new LinearLayoutManager(this);
        mRcMyAdvisory.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and is filled only by the first successful
        // refresh.
        adapter = getAdapter();
        mRcMyAdvisory.setAdapter(adapter);
        mMyAdvisorySwipeRefresh.setOnRefreshListener(this);
        mMyAdvisorySwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        mRcMyAdvisory.addOnScrollListener(new OnRecyclerScrollListener(adapter,null,mLayoutManager) {
            @Override
            public void loadMore() {
                // The page is raised before the finish check, so pageNo moves forward even when no
                // request is sent.
                pageNo++;
                if (!adapter.isLoadFinish()) {
                    getConsultOrderList(pageNo + "", false);
                }
            }
        });
    }

    // 获取我的咨询列表
    private void getConsultOrderList(String pageNo,boolean isRefresh) {
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this).params("pageNo", pageNo)
                .params("userId", userId).params("type", orderTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 counts as success. Any other code shows the
                                // server's message and, for a load-more, undoes the page
                                // increment.
                                if (Integer.parseInt(code) == 2000) {//2000,成功
                                    List<MyOderListBean> informationListBeen = JsonUtils.getListFromJSON(MyOderListBean.class,
                                            dataJson.getJSONObject("data").getJSONArray("dataList").toString());
                                    if (isRefresh) {
                                        // An empty first page hides the refresh layout and shows
                                        // the no-data view instead of clearing the adapter, so the
                                        // old rows stay in the adapter until a non-empty refresh
                                        // replaces them.
                                        if (informationListBeen.size()!=0){
                                            mMyAdvisorySwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoOrderData.setVisibility(View.GONE);
                                            mMyAdvisorySwipeRefresh.setRefreshing(false);
                                            adapter.refresh(informationListBeen);
                                        }else {
                                            mMyAdvisorySwipeRefresh.setVisibility(View.GONE);
                                            mRlNoOrderData.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        // A later page is appended even when it is empty. Whether
                                        // the adapter then counts the list as finished is left to
                                        // RcyCommonAdapter.
                                        adapter.loadMore(informationListBeen);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        ActivityMyAdvisoryList.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure always stops the refresh spinner. For a load-more it
                        // also puts pageNo back, for example from 3 to 2, so the next scroll
                        // retries page 3.
                        mMyAdvisorySwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityMyAdvisoryList.this.pageNo--;
                        }
                    }
                });

    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // For example, after pages 1 to 3 have been loaded, a pull or a tab switch sets pageNo
        // back to 1 and replaces all three pages with the new first page.
        pageNo = 1;
        getConsultOrderList(pageNo + "", true);
    }

    private RcyCommonAdapter<MyOderListBean> getAdapter() {
        return new RcyCommonAdapter<MyOderListBean>(mContext, new ArrayList<MyOderListBean>(), true, mRcMyAdvisory) {
            // Binds one order row. Rows are recycled, so any branch that does not set a view's
            // text or visibility leaves whatever the holder showed for an earlier order.
            @Override
            public void convert(final RcyViewHolder holder, final MyOderListBean bill) {
                final ImageView iv_order_image = holder.getView(R.id.iv_order_image);
                final TextView tv_order_name = holder.getView(R.id.tv_order_name);
                final TextView tv_order_status = holder.getView(R.id.tv_order_status);
                final TextView tv_order_all_time = holder.getView(R.id.tv_order_all_time);
                final TextView tv_order_moneny = holder.getView(R.id.tv_order_moneny);
                final CircleImageView my_circleimg = holder.getView(R.id.my_circleimg);
                final TextView tv_consultant_name = holder.getView(R.id.tv_consultant_name);


                final TextView tv_order_time = holder.getView(R.id.tv_order_time);

                final TextView tv_one = holder.getView(R.id.tv_one);
                final TextView tv_two = holder.getView(R.id.tv_two);
                final TextView view = holder.getView(R.id.tv_time_text);
                final LinearLayout view1 = holder.getView(R.id.ll_tag_layout);

                String serviceType = bill.getServiceType();
                // A service type other than 2, 3 or 4 sets neither the title nor the icon.
                if ("2".equals(serviceType)) {//2、电话   3、视频   4、线下
                    tv_order_name.setText("电话咨询");
                    iv_order_image.setImageResource(R.mipmap.zixun_shi_phone);
                } else if ("3".equals(serviceType)) {
                    tv_order_name.setText("视频咨询");
                    iv_order_image.setImageResource(R.mipmap.zixun_shi_xiangshang);
                } else if ("4".equals(serviceType)) {
                    tv_order_name.setText("线下咨询");
                    iv_order_image.setImageResource(R.mipmap.zixun_shi_xianxia);
                }
                // Without a counselor the row shows the default avatar and no name. Glide falls
                // back to the default avatar if the image fails to load.
                if (bill.getCounselor() != null && !"".equals(bill.getCounselor())) {
                    String path = bill.getCounselor().getHeadUrl();
                    Glide.with(mContext).load(path).error(R.mipmap.icon_defult_avatar).into(my_circleimg);
                    tv_consultant_name.setText(bill.getCounselor().getName());
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_defult_avatar).into(my_circleimg);
                    tv_consultant_name.setText("");
                }
                tv_order_status.setText(bill.getStatusName());
                tv_order_all_time.setText("咨询时长:" + bill.getDuration() + "分钟");
                tv_order_moneny.setText(bill.getTotalAmount() + "元");


                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                // startBespeakDay is taken as milliseconds since the epoch and printed as a
                // yyyy-MM-dd date in the device's time zone, followed by the start and end times.
                // For example, 0 prints as 1970-01-01 in UTC.
                Long time = new Long(bill.getStartBespeakDay());
                tv_order_time.setText(simpleDateFormat1.format(new Date(time)) + "  " + bill.getStartTime() + "~" + bill.getEndTime());

                // 未支付：tv_one=>去支付  tv_two=>取消订单
                if ("new".equals(bill.getOrderStatus())) {
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_one.setText("去支付");
                    tv_two.setText("取消订单");
                } else if ("pending".equals(bill.getOrderStatus()) || "approved".equals(bill.getOrderStatus())) {// tv_one=>隐藏  tv_two=>取消订单
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_two.setText("取消订单");
                } else if ("onestimate".equals(bill.getOrderStatus())) {// 去评价：tv_one=>去评价   tv_two=>隐藏
                    tv_one.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps tv_two's space in the row, while the GONE used for tv_one in
                    // other branches collapses it.
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("去评价");
                } else if ("cancelled".equals(bill.getOrderStatus()) && "unpaid".equals(bill.getPayStatus())) {// 未支付就已取消：tv_one=>隐藏  tv_two=>删除订单
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.VISIBLE);
                    tv_two.setText("删除订单");
                } else if ("cancelled".equals(bill.getOrderStatus()) && "paid".equals(bill.getPayStatus())) {// 已支付已取消：tv_one=>申请退款  tv_two=>隐藏
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("申请退款");
                } else if ("refunding".equals(bill.getOrderStatus()) || "refund".equals(bill.getOrderStatus()) || "refuse".equals(bill.getOrderStatus())) {// 退款进度：tv_one=>退款进度  tv_two=>隐藏
                    tv_one.setVisibility(View.VISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                    tv_one.setText("退款进度");
                } else {
                    tv_one.setVisibility(View.INVISIBLE);
                    tv_two.setVisibility(View.INVISIBLE);
                }

                /**
                 * 去支付、申请退款、退款进度、去评价
                 */
                tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent.replaceExtras(new Bundle());
                        if ("去支付".equals(tv_one.getText().toString())) {
                            mIntent.putExtra("orderId", bill.getId());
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
                            // The refund screen receives refundsTag 2 and the amount as a string
                            // built by concatenation.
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

                /**
                 * 取消订单、删除订单
                 */
                tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("取消订单".equals(tv_two.getText().toString())) {
                            // Cancel and delete both go through cencleOrder; only the tag differs,
                            // and it picks the status that is posted.
                            cencleOrder(bill.getId(), "cancel");
                        } else if ("删除订单".equals(tv_two.getText().toString())) {
                            cencleOrder(bill.getId(), "delete");
                        }
                    }
                });

            }

            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_my_advisory;
            }

            @Override
            public void onItemClickListener(int position) {
                mIntent.replaceExtras(new Bundle());
                mIntent.putExtra("orderId", mDatas.get(position).getId());
                mIntent.putExtra("serviceType",mDatas.get(position).getServiceType());
                mIntent.putExtra("orderStatus",mDatas.get(position).getOrderStatus());
                mIntent.setClass(mContext, MyOrderListDetailsActivity.class);
                startActivity(mIntent);
            }

        };
    }

    /**
     * Posts a status change for one order: "cancel" sends "cancelled" and "delete" sends
     * "deleted". Any other tag sends an empty status. On code 2000 it reloads page 1 and shows the
     * same success toast for both actions. Other codes show the server's message, and a network
     * error only reaches the base callback.
     */
    private void cencleOrder(String id, String tag) {
        String orderS = "";
        if ("cancel".equals(tag)) {
            orderS = "cancelled";
        } else if ("delete".equals(tag)) {
            orderS = "deleted";
        }
        OkGo.<String>post(AllUrl.CENCLE_ORDER)
                .tag(this).params("id", id)
                .params("orderStatus", orderS)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {//2000,成功
                                    onRefresh();
                                    Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Handles the back arrow and the three filter tabs. Each tab sets orderTag (0 all, 1 pending
     * payment, 2 pending consultation), shows only its own indicator, darkens its label to
     * 0xff333333 while greying the others to 0xff999999, and reloads from page 1 with the new
     * filter.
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
                mTvAdvisoryAll.setTextColor(0xff333333);
                mTvAdvisoryPay.setTextColor(0xff999999);
                mTvAdvisoryDaizixun.setTextColor(0xff999999);
                onRefresh();
                break;
            case R.id.tv_advisory_pay:
                orderTag = 1;
                mIvAdvisoryPay.setVisibility(View.VISIBLE);
                mIvAdvisoryAll.setVisibility(View.GONE);
                mIvAdvisoryDaizixun.setVisibility(View.GONE);
                mTvAdvisoryPay.setTextColor(0xff333333);
                mTvAdvisoryAll.setTextColor(0xff999999);
                mTvAdvisoryDaizixun.setTextColor(0xff999999);
                onRefresh();
                break;
            case R.id.tv_advisory_daizixun:
                orderTag = 2;
                mIvAdvisoryDaizixun.setVisibility(View.VISIBLE);
                mIvAdvisoryAll.setVisibility(View.GONE);
                mIvAdvisoryPay.setVisibility(View.GONE);
                mTvAdvisoryDaizixun.setTextColor(0xff333333);
                mTvAdvisoryAll.setTextColor(0xff999999);
                mTvAdvisoryPay.setTextColor(0xff999999);
                onRefresh();
                break;
        }
    }
}
