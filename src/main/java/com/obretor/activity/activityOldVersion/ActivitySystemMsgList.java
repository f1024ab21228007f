/*
 * Shows the current user's system messages in a paged, pull-to-refresh list. onCreate and every
 * swipe call onRefresh, which resets to page 1 and replaces the list. The scroll listener's
 * loadMore advances pageNo and fetches the next page unless the adapter reports loading finished.
 * getMySystemMsgList posts the page and user id and parses the response. It then refreshes,
 * appends or toggles the empty view, and on a failed load-more it rolls pageNo back. Tapping a
 * message's text opens a question or order detail screen chosen by the message type.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.SystemMsgBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class ActivitySystemMsgList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    RecyclerView mRcMyTest;
    SwipeRefreshLayout mMyTestSwipeRefresh;
    RelativeLayout mRlNoTestData;

    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<SystemMsgBean> mAdapter;
    private Context mContext;
    private Intent mIntent;
    /**
     * One-based number of the last page requested. loadMore raises it before each request, and a
     * failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Read once in initView from the shared user info and sent as userBaseId on every request.
     */
    private String userId = "";//用户ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_msg_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The first load goes through onRefresh directly, so it starts at page 1 in refresh mode.
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();

        mHeaderCenter.setText("系统消息");
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        // The adapter must exist before the scroll listener is built, because the listener is
        // given this adapter instance.
        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMyTest.setLayoutManager(mLayoutManager);
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mMyTestSwipeRefresh.setOnRefreshListener(this);
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // For example, after page 1 a scroll sets pageNo to 2 and requests "2". If that
                // request fails, pageNo goes back to 1, so the next scroll asks for page 2 again.
                pageNo = pageNo + 1;
                if (!mAdapter.isLoadFinish())
                    getMySystemMsgList(pageNo + "", false);
            }
        });
    }

    private void getMySystemMsgList(String pageNo, final boolean isRefresh) {
        // Requests are tagged with this activity, so they can be cancelled by that tag.
        OkGo.post(AllUrl.MY_SYSTEM_MSG_LIST).tag(this)
                .params("pageNo", pageNo)//页码
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                // Only code 2000 counts as success. Other codes show the server's
                                // "message" text as a toast.
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    mMyTestSwipeRefresh.setRefreshing(false);
                                    List<SystemMsgBean> optList = JsonUtils.getListFromJSON(SystemMsgBean.class, json.getJSONArray("data").toString());
                                    if (isRefresh) {//进行刷新处理
                                        // A refresh that returns no rows hides the list and shows
                                        // the no-data layout instead of refreshing the adapter.
                                        if (optList.size() == 0) {
                                            mMyTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTestData.setVisibility(View.VISIBLE);
                                        } else {
                                            mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTestData.setVisibility(View.GONE);
                                            // A non-empty refresh shows the list again and
                                            // replaces the adapter's rows with page 1.
                                            mAdapter.refresh(optList);
                                        }
                                    } else {//加载更多处理
                                        // Load-more appends the page to the existing rows,
                                        // whatever its size.
                                        mAdapter.loadMore(optList);
                                    }
                                } else {
                                    // Only load-more rolls back, because a refresh always requests
                                    // page 1.
                                    if (!isRefresh) {
                                        ActivitySystemMsgList.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response body is only printed; the list and pageNo
                                // are left as they were.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the spinner is stopped, and a failed load-more gives
                        // its page number back.
                        mMyTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivitySystemMsgList.this.pageNo--;
                        }
                    }
                });
    }

    private RcyCommonAdapter<SystemMsgBean> getAdapter() {
        // The adapter starts with an empty list and is filled by the first refresh.
        return new RcyCommonAdapter<SystemMsgBean>(mContext, new ArrayList<SystemMsgBean>(), false, mRcMyTest) {
            @Override
            public void convert(RcyViewHolder holder, final SystemMsgBean mBean) {
                TextView tvDate = (TextView) holder.getView(R.id.tv_date);//日期
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);//内容

                tvDate.setText(MyTools.getDateForStr(mBean.getCreateDate()));//创建时间
                // Message content is rendered as HTML rather than plain text.
                tvContent.setText(Html.fromHtml(mBean.getContent()));//内容

                // The listener is set again on every bind, so a recycled holder always opens the
                // message it currently shows.
                tvContent.setOnClickListener(new View.OnClickListener() {//点击通知，按类型进入对应界面
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        Log.e("info", mBean.getType() + "//");
                        // A null type does nothing, and only "question" and "order" open a screen,
                        // each passing hrefId as the "id" extra.
                        if (mBean.getType() != null) {
                            if (mBean.getType().equals("question")) {
                                it.setClass(ActivitySystemMsgList.this, QuestionAndTalkDetailActivity.class);//进入问题详情
                                it.putExtra("id", mBean.getHrefId());
                                startActivity(it);
                            }
                            if (mBean.getType().equals("order")) {
                                it.setClass(ActivitySystemMsgList.this, ExchangeOrderStateActivity.class);//进入订单详情
                                it.putExtra("id", mBean.getHrefId());
                                startActivity(it);
                            }
                        }
                    }
                });
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_my_system_msg;
            }
        };
    }

    /**
     * Only the back arrow is handled, and it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next loadMore request page 2.
        pageNo = 1;
        getMySystemMsgList(pageNo + "", true);
    }
}
