/*
 * Shows a paged list of system messages for the stored user, fetched by POST from
 * AllUrl.MY_SYSTEM_MSG_LIST into a RecyclerView inside a SwipeRefreshLayout. onCreate binds views
 * and sets up the adapter and scroll listener in initView, then calls onRefresh to load page 1.
 * Pulling down also calls onRefresh, while the scroll listener's loadMore asks for the next page.
 * Both paths share the pageNo field and go through getMySystemMsgList, whose isRefresh flag
 * decides whether results replace the list or are appended. Tapping a message's content opens a
 * question or order screen, depending on the message's type.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.bean.SystemMsgBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人、系统消息列表界面
 */
public class ActivitySystemMsgList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rc_my_test)
    RecyclerView mRcMyTest;
    @BindView(R.id.my_test_swipe_refresh)
    SwipeRefreshLayout mMyTestSwipeRefresh;
    @BindView(R.id.rl_no_test_data)
    RelativeLayout mRlNoTestData;

    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private Intent mIntent;

    /**
     * Page most recently requested. It starts at 1, and onRefresh resets it to 1. loadMore raises
     * it, and a failed or non-2000 load-more response lowers it again, so the next scroll asks for
     * the same page.
     */
    private int pageNo = 1;

    private RcyCommonAdapter<SystemMsgBean> mAdapter;
    /**
     * Read from shared preferences in initView and sent as userBaseId; it stays "" until then.
     */
    private String userId = "";

    /**
     * initView must run before onRefresh, because the request callbacks use the adapter, swipe
     * layout and userId that it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_msg_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("系统消息");
        // Read before the first request, from the "user_id" entry of the "USER_DATE" preferences.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");

        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        // Built after the views are bound, because getAdapter hands mRcMyTest to the adapter.
        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMyTest.setLayoutManager(mLayoutManager);

        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mMyTestSwipeRefresh.setOnRefreshListener(this);
        // In loadMore the page number is raised first, and the request is sent only while the
        // adapter does not report the list as finished.
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMySystemMsgList("" + pageNo, false);
                }
            }
        });
    }

    /**
     * 获取系统消息数据
     */
    private void getMySystemMsgList(String pageNo, final boolean isRefresh) {
        // The request is tagged with this activity, which is the handle OkGo uses to cancel
        // requests by tag.
        PostRequest request = OkGo.post(AllUrl.MY_SYSTEM_MSG_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userBaseId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null body is ignored, so nothing on screen changes in that case.
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);//最外层
                        String code = dataJson.getString("code");
                        // Only a code of 2000 counts as success. For example, "2000" on a refresh
                        // with three items shows the list and hides the empty view. Any other code
                        // rolls back a load-more page and shows the server's "message" as a toast.
                        if (Integer.parseInt(code) == 2000) {
                            mMyTestSwipeRefresh.setRefreshing(false);
                            // The "data" array is turned back into a string and parsed into
                            // SystemMsgBean objects by JsonUtils.
                            List<SystemMsgBean> been = JsonUtils.getListFromJSON(SystemMsgBean.class, dataJson.getJSONArray("data").toString());
                            // A refresh replaces the contents; an empty first page hides the swipe
                            // layout and shows the no-data view instead.
                            if (isRefresh) {
                                if (been.size() != 0) {
                                    mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                    mRlNoTestData.setVisibility(View.GONE);
                                    mAdapter.refresh(been);
                                } else {
                                    mMyTestSwipeRefresh.setVisibility(View.GONE);
                                    mRlNoTestData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Load-more appends the page to the existing rows.
                                mAdapter.loadMore(been);
                            }
                        } else {
                            // Only a load-more request raised pageNo, so only that case steps it
                            // back; a refresh has already set it to 1.
                            if (!isRefresh) {
                                ActivitySystemMsgList.this.pageNo--;
                            }
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only logged, and the list stays as it
                        // was.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network or HTTP failure the spinner stops, and a failed load-more page is
                // given back so the next scroll retries it.
                mMyTestSwipeRefresh.setRefreshing(false);
                if (!isRefresh) {
                    ActivitySystemMsgList.this.pageNo--;
                }
            }
        });
    }

    /**
     * Starts from an empty list; each row uses item_my_system_msg and is filled by convert when it
     * binds.
     */
    private RcyCommonAdapter<SystemMsgBean> getAdapter() {
        return new RcyCommonAdapter<SystemMsgBean>(mContext, new ArrayList<SystemMsgBean>(), false, mRcMyTest) {
            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_my_system_msg;
            }

            @Override
            public void convert(RcyViewHolder holder, final SystemMsgBean mBean) {
                TextView tv_date = (TextView) holder.getView(R.id.tv_date);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                // The date goes through MyTools.getDateForStr, and the content is parsed as HTML,
                // so markup in the message shows as styled text.
                tv_date.setText(MyTools.getDateForStr(mBean.getCreateDate()));
                tv_content.setText(Html.fromHtml(mBean.getContent()));
                // The listener is set again on every bind and captures that row's bean, so a tap
                // acts on the message the row shows at that moment.
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        // Type "question" opens QandAdetailsActivity and "order" opens
                        // ExchangeOrderStateActivity, each with hrefId as the "id" extra; a tap on
                        // any other type does nothing.
                        if (mBean.getType().equals("question")) {
                            mIntent.setClass(ActivitySystemMsgList.this, QandAdetailsActivity.class);
                            mIntent.putExtra("id", mBean.getHrefId());
                            startActivity(mIntent);
                        }
                        if (mBean.getType().equals("order")) {
                            mIntent.setClass(ActivitySystemMsgList.this, ExchangeOrderStateActivity.class);
                            mIntent.putExtra("id", mBean.getHrefId());
                            startActivity(mIntent);
                        }
                    }
                });
            }
        };
    }

    @OnClick({R.id.header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    /**
     * Called from onCreate and by the swipe layout; it resets to page 1 and asks for a replace
     * rather than an append.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getMySystemMsgList("" + pageNo, true);
    }
}
