/*
 * Shows a paged list of letters exchanged with one other user and opens a detail screen when a row
 * is tapped. onCreate binds the views; initView then sets up pull-to-refresh, the vertical
 * RecyclerView and the adapter, and initData loads page 1 using query values from the launching
 * Intent's extras. A pull refresh resets pageNo to 1 and replaces the list. A load-more request
 * increments pageNo and appends the next page, stepping back if it fails. The adapter's convert
 * decides for each row which markers and avatar to show and which detail screen a tap opens.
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
import com.obretor.activity.Activity2028Version.NewLetterDetailActivity;
import com.obretor.bean.BackComeLetterBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CorrespondenceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ButterKnife.bind through CorrespondenceActivity_ViewBinding; package-private so
     * that class can assign them.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * Set to this activity in initView; the adapter and request callbacks use it for Glide and
     * Intents.
     */
    private Context mContext;
    /**
     * Holds only the latest first page; rows added by load-more go straight into the adapter, not
     * into this list.
     */
    private List<BackComeLetterBean.DataEntity> mList;
    /**
     * Empty-state view the adapter shows when a first-page load returns no rows or fails.
     */
    private View noDataView;
    /**
     * Current user's id, compared with each row's userId to decide whether an anonymous row shows
     * its real avatar.
     */
    private String userId;
    /**
     * 1-based page number sent with each request: refresh resets it, load-more raises it before
     * requesting, and an error lowers it again.
     */
    private int pageNo = 1;
    /**
     * convert runs each time a row is bound. Rows are recycled, so it resets every visibility,
     * image, text and click listener instead of relying on earlier values.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BackComeLetterBean.DataEntity, BaseViewHolder>(R.layout.item_correspondence) {
        @Override
        protected void convert(BaseViewHolder helper, BackComeLetterBean.DataEntity item) {
            ImageView iv_img_state = helper.getView(R.id.iv_img_state);//待处理背景图片
            View view = helper.getView(R.id.view);//灰色横线
            // Only rows whose userState is "write" hide the grey divider; among those, mailState
            // "0" shows the state image and any other state hides it. All other rows show the
            // divider and hide the image. INVISIBLE keeps the image's space, so row layout does
            // not shift.
            if ("write".equals(item.getUserState())) {
                view.setVisibility(View.GONE);
                if ("0".equals(item.getMailState())) {
                    iv_img_state.setVisibility(View.VISIBLE);
                } else {
                    iv_img_state.setVisibility(View.INVISIBLE);
                }
            } else {
                iv_img_state.setVisibility(View.INVISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_date = helper.getView(R.id.tv_date);
            TextView tv_content = helper.getView(R.id.tv_content);
            // For rows whose nickname equals the anonymous literal, the real avatar and nickname
            // appear only when the row's userId matches the current user; otherwise the app logo
            // and the literal appear. For example, with userId "7", a row from "7" shows the real
            // avatar and a row from "9" shows the logo. This relies on initView having set userId.
            if ("匿名用户".equals(item.getNickname())) {
                if (userId.equals(item.getUserId())) {
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
                    tv_name.setText(item.getNickname());
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img);
                    tv_name.setText("匿名用户");
                }
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
                tv_name.setText(item.getNickname());
            }
            // createDate is read as epoch milliseconds and formatted in the device's default time
            // zone; for example, 0 shows as 1970.01.01 in a UTC zone.
            String date = new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate()));
            tv_date.setText(date);
            // Null or empty content shows as blank; anything else is shown as text.
            if (Utils.isNullAndEmpty(item.getContent())) {
                tv_content.setText("");
            } else {
                tv_content.setText("" + item.getContent());
            }
            // mailState "0" opens NewLetterDetailActivity with all the letter fields passed as
            // extras (createDate as a string). Any other state opens HaveBackLetterDetailActivity
            // with only the id and type "1".
            if ("0".equals(item.getMailState())) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, NewLetterDetailActivity.class).putExtra("id", item.getId())
                                .putExtra("getUserId", item.getGetUserId()).putExtra("userId", item.getUserId())
                                .putExtra("title", item.getTitle()).putExtra("content", item.getContent())
                                .putExtra("nickName", item.getNickname()).putExtra("headImg", item.getHeadImg())
                                .putExtra("createDate", "" + item.getCreateDate())
                                .putExtra("getNickName", item.getGetNickname()));
                    }
                });
            } else {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                .putExtra("id", item.getId()).putExtra("type", "1"));
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);

        // initView must run before initData: it sets mContext and noDataView, which the callbacks
        // use, and userId, which convert needs.
        initView();
        initData();
    }

    private void initData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("getUserId") + "//"
                + getIntent().getStringExtra("userId") + "//" + getIntent().getStringExtra("type")
                + "//" + getIntent().getStringExtra("see"));
        // The query comes from the launching Intent's extras, and a missing extra is passed as
        // null. pageNo is 1 here on first load and after a refresh.
        Model2029Version.getInstance().selectCorrespondenceMail(mContext, getIntent().getStringExtra("userId"),
                getIntent().getStringExtra("type"), getIntent().getStringExtra("getUserId"),
                getIntent().getStringExtra("see"), getIntent().getStringExtra("sendState"),
                pageNo, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        JSONObject object = new JSONObject(response);
                        // A response with rows replaces the adapter data with page 1; otherwise
                        // the adapter is cleared and the empty view is shown.
                        if (Utils.dataListNotIsNullAndEmpty(object)) {
                            mList = new ArrayList<>();
                            mList = GsonUtils.getListFromJSON(BackComeLetterBean.DataEntity.class,
                                    object.getJSONObject("data").getJSONArray("dataList").toString());
                            mBaseQuickAdapter.setNewData(mList);
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The spinner is stopped on both success branches and on error, so it does
                        // not stay spinning after any response.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void error(String code, String message) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A failed first-page load clears the rows already shown and shows the
                        // empty view.
                        mBaseQuickAdapter.setNewData(new ArrayList());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                });
    }

    private void initView() {
        mContext = this;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mTvCenter.setText("与" + getIntent().getStringExtra("nickName") + "往来信件");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The library's call turns load-more off when the current items do not fill the screen, so
        // a short list does not trigger extra page requests.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before initData makes a refresh fetch and replace the first page rather
        // than append.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so getMoreData asks for the next page; for example, with page
        // 1 shown, the first load-more requests page 2.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        Model2029Version.getInstance().selectCorrespondenceMail(mContext, getIntent().getStringExtra("userId"),
                getIntent().getStringExtra("type"), getIntent().getStringExtra("getUserId"),
                getIntent().getStringExtra("see"), getIntent().getStringExtra("sendState"),
                pageNo, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        JSONObject object = new JSONObject(response);
                        // A non-empty page is appended and load-more is re-armed; an empty page
                        // calls loadMoreEnd, which stops further load-more requests.
                        if (Utils.dataListNotIsNullAndEmpty(object)) {
                            mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(BackComeLetterBean.DataEntity.class,
                                    object.getJSONObject("data").getJSONArray("dataList").toString()));
                            mBaseQuickAdapter.loadMoreComplete();
                        } else {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void error(String code, String message) {
                        // Undoing the increment makes a retried load-more request the same page
                        // again; loadMoreFail puts the footer into its failed state.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

}
