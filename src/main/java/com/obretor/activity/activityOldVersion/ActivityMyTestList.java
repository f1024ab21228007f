/*
 * Shows the current user's tests in a paged RecyclerView with pull-to-refresh. onCreate binds the
 * views, builds the adapter and scroll listener in initView, then calls onRefresh to load page 1.
 * Both refresh and scroll-to-bottom go through getMyTestList, which posts pageNo and userId, then
 * replaces or appends the adapter data and switches between the list and the no-data layout.
 * pageNo is shared state: refresh resets it to 1, load-more raises it before requesting, and the
 * callbacks lower it again when a load-more request fails. Tapping an item opens
 * TestResult2Activity with that item's fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;
import com.obretor.bean.XinliTestListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.GlideRoundTransform;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyTestList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by ActivityMyTestList_ViewBinding when ButterKnife.bind runs; they are null before
     * binding and after unbind.
     */
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    RecyclerView mRcMyTest;
    SwipeRefreshLayout mMyTestSwipeRefresh;
    RelativeLayout mRlNoTestData;

    private Context mContext;
    /**
     * One Intent reused for every item click; each click overwrites the same five extras before
     * starting the next screen.
     */
    private Intent mIntent;

    /**
     * 1-based page index, sent as text in the "pageNo" parameter.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<XinliTestListBean> mAdapter;
    /**
     * Read from the logged-in user in initView, then sent as userBaseId and passed on as the
     * staffId extra.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test_list);
        // Binding must come before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The first load goes through the refresh path, so an empty result shows the no-data
        // layout instead of an empty list.
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("我的测评");
        // getUserInfo() must return non-null here, or this line throws a NullPointerException.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        // Built after mContext and mRcMyTest are set, because getAdapter passes both to the
        // adapter; the scroll listener below needs this adapter and the layout manager.
        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMyTest.setLayoutManager(mLayoutManager);
        // 下拉刷新相关设置
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mMyTestSwipeRefresh.setOnRefreshListener(this);

        //滑动到底部时加载更多
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The page advances before the request; a failed load-more steps it back, e.g. on
                // page 2 a scroll requests "3" and an error returns pageNo to 2.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMyTestList(pageNo + "", false);
                }
            }
        });
    }

    /**
     * isRefresh decides whether results replace or append to the adapter data, and whether a
     * failure rolls pageNo back.
     */
    private void getMyTestList(final String pageNoText, final boolean isRefresh) {
        // Tagged with this activity so OkGo can group the request by it.
        OkGo.post(AllUrl.GET_MY_TEST_LIST)
                .tag(this)
                .params("pageNo", pageNoText)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                if (Integer.parseInt(jo.getString("code")) == 2000) {
                                    mMyTestSwipeRefresh.setRefreshing(false);
                                    JSONArray jsonArray = jo.getJSONArray("data");
                                    List<XinliTestListBean> xinliTestListBeanList = JsonUtils.getListFromJSON(XinliTestListBean.class, jsonArray.toString());
                                    // On refresh an empty list hides the whole swipe layout and
                                    // shows the no-data layout, while a non-empty list restores
                                    // it; load-more appends whatever arrives, even an empty list.
                                    if (isRefresh) {
                                        if (xinliTestListBeanList.size() != 0) {
                                            mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTestData.setVisibility(View.GONE);
                                            mAdapter.refresh(xinliTestListBeanList);
                                        } else {
                                            mMyTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTestData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mAdapter.loadMore(xinliTestListBeanList);
                                    }

                                } else {
                                    // For a code other than 2000 only load-more undoes its page
                                    // step, since refresh already sits on page 1; the server's
                                    // message is shown either way.
                                    if (!isRefresh) {
                                        pageNo--;
                                    }
                                    Toast.makeText(mContext, jo.getString("message"), Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or parse errors stop the spinner and undo a load-more page step,
                        // without showing a message.
                        mMyTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });
    }

    private RcyCommonAdapter<XinliTestListBean> getAdapter() {
        // Starts from an empty list that refresh and loadMore later fill.
        return new RcyCommonAdapter<XinliTestListBean>(mContext, new ArrayList<XinliTestListBean>(), true, mRcMyTest) {
            @Override
            public void convert(RcyViewHolder holder, XinliTestListBean listBean) {
                TextView tvTitle, tvFanDou, tvRenge, tvTestDetailsContent, tvTestedCount;
                ImageView ivTestDetails;

                tvTitle = holder.getView(R.id.tv_title);
                tvFanDou = holder.getView(R.id.tv_fan_dou_count);
                tvRenge = holder.getView(R.id.tv_ren_ge);
                tvTestDetailsContent = holder.getView(R.id.tv_content);
                tvTestedCount = holder.getView(R.id.tv_test_count);
                ivTestDetails = holder.getView(R.id.iv_img);


                tvTitle.setText(listBean.getName());
                tvTestDetailsContent.setText(listBean.getSummary());
                // A null or empty category falls back to a fixed label.
                if (listBean.getCategoryName() == null || "".equals(listBean.getCategoryName())) {
                    tvRenge.setText("人格");
                } else {
                    tvRenge.setText(listBean.getCategoryName());
                }
                // The count text is built from getVrTests and getRlTests together, inside the
                // parentheses, before the label is prefixed.
                tvTestedCount.setText("已测：" + (listBean.getVrTests() + listBean.getRlTests()));
                // Price is a string parsed as double; exactly 0.0 shows a fixed label, otherwise
                // price times 10 is shown, e.g. "1.5" becomes "15.0" followed by the unit text.
                if (0.0 == Double.parseDouble(listBean.getPrice())) {
                    tvFanDou.setText("免费");
                } else {
                    tvFanDou.setText((Double.parseDouble(listBean.getPrice())) * 10 + "凡豆");
                }
                // Loads the list image with rounded corners (radius argument 6) and shows
                // mo_ren_pic if loading fails.
                Glide.with(mContext).load(listBean.getListImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_pic).transform(new GlideRoundTransform(mContext, 6))).into(ivTestDetails);

            }

            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_test;
            }

            @Override
            public void onItemClickListener(int position) {
                // mDatas is the adapter's list, so position indexes the same item convert
                // rendered.
                mIntent.putExtra("testId", mDatas.get(position).getId());
                mIntent.putExtra("staffId", userId);
                mIntent.putExtra("content", mDatas.get(position).getSummary());
                mIntent.putExtra("img", mDatas.get(position).getListImg());
                mIntent.putExtra("sclName", mDatas.get(position).getName());
                mIntent.setClass(mContext, TestResult2Activity.class);
                startActivity(mIntent);
            }
        };
    }

    /**
     * Called by the binding's click listener on header_left; any other view id is ignored.
     */
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.header_left) {
            finish();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more request page 2.
        pageNo = 1;
        getMyTestList(pageNo + "", true);
    }

}
