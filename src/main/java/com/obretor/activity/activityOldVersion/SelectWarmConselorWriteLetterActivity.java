/*
 * Shows a paged, pull-to-refresh list of helpers fetched by POST, lets the user pick one, and
 * opens the letter screen for that pick. initView wires the refresh layout, the load-more listener
 * and the adapter. initData loads page 1 and replaces the rows, while onLoadMoreRequested and
 * initMoreData append later pages. The adapter's convert marks the row whose position equals index
 * and copies that row's id and nickname into getUserId and name, which submit reads. Tapping a
 * head image asks the server for that user's role and opens one of two home pages.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.SelectWarmConselorBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectWarmConselorWriteLetterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    ImageView mIvImgHeadLeft;
    TextView mTvSubmit;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * 1-based page number: reset to 1 on refresh and raised by one on each load-more.
     */
    private int pageNo = 1;
    private View noDataView;
    private List<SelectWarmConselorBean.DataEntity.DataListEntity> mList;

    /**
     * Starts at 0, so the first row is selected as soon as it is bound, and getUserId and name are
     * filled without a click.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_warm_conselor);
        // Binding has to come first because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // mBaseQuickAdapter is built by a field initializer, so it already exists when onCreate
        // reaches this line.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUserId stays empty until a row is bound at index or clicked, so an empty list
                // leads to this prompt.
                if (Utils.isNullAndEmpty(getUserId))
                    Utils.showToast(mContext, "请选择收件人");
                else
                    startActivity(new Intent(mContext, NewWriteLetterActivity.class).putExtra("getUserId", getUserId).putExtra("name", name));
            }
        });

    }

    @Override
    public void onRefresh() {
        // index is not reset, so after a refresh the same position stays selected even if a
        // different helper now sits there.
        pageNo = 1;
        initData();
    }

    private String getUserId;
    private String name;

    /**
     * notifyDataSetChanged rebinds the visible rows, so convert moves the check mark and stores
     * the new selection again.
     */
    private void setSelectIndex(int index) {
        this.index = index;
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    private void initData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/selectAllHelper")
                .params("pageNo", pageNo)
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SelectWarmConselorBean mBeanBase = new Gson().fromJson(s, SelectWarmConselorBean.class);
                if (mBeanBase.isSuccess()) {
                    if (mBeanBase.getData() != null && mBeanBase.getData().getDataList() != null && mBeanBase.getData().getDataList().size() > 0) {
                        // A fresh list means a refresh drops the pages loaded before instead of
                        // adding to them.
                        mList = new ArrayList<>();
                        mList.addAll(mBeanBase.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Turns off load-more when the first page does not fill the RecyclerView.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        // An empty or unsuccessful response shows noDataView.
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                // The refresh spinner is stopped on every success path, and onError stops it too.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * convert runs for each bound row, and its selection check reads the activity's index field.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<SelectWarmConselorBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_home_page_select_warm) {
        @Override
        protected void convert(BaseViewHolder helper, SelectWarmConselorBean.DataEntity.DataListEntity item) {
            CircleImageView img = helper.getView(R.id.clv_img);
            // The head image has its own listener, so tapping it opens a profile instead of
            // selecting the row.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoToDetail(item.getUserId());
                }
            });
            TextView name = helper.getView(R.id.tv_name);
            TextView num = helper.getView(R.id.tv_num);
            TextView content = helper.getView(R.id.content);
            ImageView iv_select = helper.getView(R.id.iv_select);

            String names = item.getNickname();
            name.setText(names);
            num.setText("已解忧/" + item.getMailNum());
            if (Utils.isNullAndEmpty(item.getContent())) {
                content.setText("");
            } else {
                content.setText(item.getContent());
            }
            // Selection is tracked by adapter position, not by id. With index 0 the first row
            // shows the mark and writes its id and nickname into the activity fields each time it
            // is bound.
            if (index == helper.getAdapterPosition()) {
                iv_select.setVisibility(View.VISIBLE);
                getUserId = item.getUserId();
                SelectWarmConselorWriteLetterActivity.this.name = item.getNickname();
            } else {
                iv_select.setVisibility(View.GONE);
            }
            if (Utils.isNullAndEmpty(item.getHeadImg())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(img);
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(img);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the fields at once so submit works before the rebind from
                    // setSelectIndex.
                    getUserId = item.getUserId();
                    SelectWarmConselorWriteLetterActivity.this.name = item.getNickname();
                    // Reads the position at click time rather than at bind time, so the value is
                    // current if rows have shifted.
                    setSelectIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // pageNo moves ahead before the request is sent, and moves back if the request fails.
        pageNo++;
        initMoreData();
    }

    private void initMoreData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/selectAllHelper")
                .params("pageNo", pageNo)
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SelectWarmConselorBean mBeanBase = new Gson().fromJson(s, SelectWarmConselorBean.class);
                if (mBeanBase.isSuccess()) {
                    if (mBeanBase.getData() != null && mBeanBase.getData().getDataList() != null && mBeanBase.getData().getDataList().size() > 0) {
                        // Appends the page, and loadMoreComplete lets the next load-more fire.
                        mBaseQuickAdapter.addData(mBeanBase.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        // An empty page ends load-more for good.
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // Rolls pageNo back so a retry asks for the same page again.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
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
     * Posts the user id and reads "data" as a role string: "counsoler" or "prohelper" opens the
     * counselor home page with "id", and anything else opens the user home page with
     * "getUserBaseId". Any code other than 2000, or bad JSON, opens nothing.
     */
    private void GoToDetail(String id) {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                .params("userId", id);
        postRequest.execute(new StringCallback() {
            //请求成功
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String res = json.getString("code");
                        if ("2000".equals(res)) {
                            String data = json.getString("data");
                            if ("counsoler".equals(data) || "prohelper".equals(data)){
                                //暖心师
                                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", id));
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("getUserBaseId", id);
                                intent.setClass(mContext, UserHomePageActivity.class);
                                startActivity(intent);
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
