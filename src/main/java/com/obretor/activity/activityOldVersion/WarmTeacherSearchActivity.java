/*
 * Runs a text search over counselors and shows the matching rows in a paged list. Pressing the
 * keyboard search action resets `pageNo` to 1 and calls `getData`, which replaces the list.
 * Scrolling to the end calls `onLoadMoreRequested`, which increments `pageNo` and calls
 * `getMoreData`, which appends rows. Both requests re-read the search text from `mEtContent`, so
 * later pages query whatever the field holds at that moment. An empty or unsuccessful first-page
 * response clears the list and shows `noDataView`. Tapping a row opens that counselor's home page.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NewAllWarmTeacher;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WarmTeacherSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener{

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText mEtContent;

    private Context mContext;

    /**
     * One-based page index shared by both requests. Example: page 1 is shown, load-more raises it
     * to 2, and a failure drops it back to 1, so the retry increments it to 2 again and asks for
     * the same page.
     */
    private int pageNo = 1;
    /**
     * Rebuilt from the first page of each new search; later pages are appended through the
     * adapter's `addData`, not through this field.
     */
    private List<NewAllWarmTeacher.DataEntity.DataListEntity> mList;
    private View noDataView;
    /**
     * Binds each result into an `item_home_page_select_warm` row. `convert` uses `mContext`, which
     * `initView` sets before any data reaches the adapter.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewAllWarmTeacher.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_home_page_select_warm) {
        @Override
        protected void convert(BaseViewHolder helper, final NewAllWarmTeacher.DataEntity.DataListEntity item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            CircleImageView clv_img_badge = helper.getView(R.id.clv_img_badge);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView content = helper.getView(R.id.content);
            ImageView iv_select = helper.getView(R.id.iv_select);
            final ImageView ivImgNuanTag = helper.getView(R.id.iv_img_nuan_tag);

            // The shared row layout has a selection icon, which this screen hides.
            iv_select.setVisibility(View.GONE);

            tv_name.setText(item.getNickname());
            tv_num.setText("已解忧/" + item.getMailNum());
            // A null or empty signature falls back to a fixed placeholder text.
            if (Utils.isNullAndEmpty(item.getContent())) {
                content.setText("签名是一种状态，我想我可以更酷。");
            } else {
                content.setText(item.getContent());
            }

            final TextView tvReadCount = helper.getView(R.id.tv_read_count);
            // The unread badge is hidden for null, empty or "0". Otherwise the value must be a
            // decimal integer string for `parseInt`, and it is capped: "150" shows "99+", while
            // "5" shows "5".
            if (Utils.isNullAndEmpty(item.getUserNoRead()) || "0".equals(item.getUserNoRead())) {
                tvReadCount.setVisibility(View.GONE);
            } else {
                tvReadCount.setVisibility(View.VISIBLE);
                if (Integer.parseInt(item.getUserNoRead()) > 99) {
                    tvReadCount.setText("99+");
                } else {
                    tvReadCount.setText(item.getUserNoRead() + "");
                }
            }

            // A missing head image loads the bundled default picture instead.
            if (Utils.isNullAndEmpty(item.getHeadImg())) {
                Glide.with(mContext).load(R.mipmap.mo_ren_pic).into(clv_img);
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
            }

            // The badge overlay is shown only when a badge URL is present.
            if (Utils.isNullAndEmpty(item.badge)) {
                clv_img_badge.setVisibility(View.GONE);
            } else {
                clv_img_badge.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.badge).into(clv_img_badge);
            }

            // An `examine` value of exactly "1" picks one tag icon; any other value, including
            // null, picks the other.
            if ("1".equals(item.examine)) {
                ivImgNuanTag.setImageResource(R.mipmap.icon_dong_tai_nuan_tag);
            } else {
                ivImgNuanTag.setImageResource(R.mipmap.icon_shi_xi_nuan_tag);
            }

            // The item is final, so the click opens the home page for the userId of the row it was
            // bound to, passed as extra "id".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                            .putExtra("id", item.getUserId()));
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_teacher_search);
        // Must run before `initView`, because `initView` uses the bound views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mContext = this;

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering with the recycler view lets the adapter call `onLoadMoreRequested` when the
        // user scrolls to the end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Starting with an empty list makes the empty view show until the first search returns.
        mBaseQuickAdapter.setNewData(new ArrayList());
        mBaseQuickAdapter.setEmptyView(noDataView);

        mEtContent.setOnEditorActionListener(this);
    }

    /**
     * Requests the first page of ten rows for the current text with type "all". When rows come
     * back, a fresh list replaces the adapter data.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserAttentionHelper")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("search", mEtContent.getText().toString())
                .params("type", "all")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s, NewAllWarmTeacher.class);
                        if (newAllWarmTeacher.isSuccess()) {
                            if (newAllWarmTeacher.getData() != null && newAllWarmTeacher.getData().getDataList() != null
                                    && newAllWarmTeacher.getData().getDataList().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(newAllWarmTeacher.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // Turns off load-more when the first page does not fill the
                                // screen, so a short result set does not immediately request page
                                // 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the request, so `getMoreData` sends the next page number.
        pageNo++;
        getMoreData();
    }

    /**
     * Uses the same request as `getData`. A non-empty page is appended and marked complete. An
     * empty page calls `loadMoreEnd`, which stops further load-more calls. An unsuccessful
     * response or a network error rolls `pageNo` back and marks the load as failed, so the user
     * can retry.
     */
    private void getMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserAttentionHelper")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("search", mEtContent.getText().toString())
                .params("type", "all")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s, NewAllWarmTeacher.class);
                        if (newAllWarmTeacher.isSuccess()) {
                            if (newAllWarmTeacher.getData() != null && newAllWarmTeacher.getData().getDataList() != null
                                    && newAllWarmTeacher.getData().getDataList().size() > 0) {
                                mBaseQuickAdapter.addData(newAllWarmTeacher.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Blank or whitespace-only text shows a toast and sends no request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 点击搜索
            if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                Utils.showToast(mContext, "请输入搜索内容");
            } else {
                // A new query always starts again from the first page.
                pageNo = 1;
                getData();
            }
            return true;
        }
        // Every other editor action is also reported as handled.
        return true;
    }
}
