/*
 * Shows a paged list of letters fetched by POST from selectNewThrowMail under AllUrl.DEBUG, ten
 * per page. initView connects a SuperSwipeRefreshLayout through YeWuBaseUtil so that a pull calls
 * refresh, which resets pageNo to 1 and reruns initData. initData shows a loading dialog, replaces
 * the adapter data with page 1 or shows the empty view, and dismisses the dialog. Reaching the end
 * of the list calls onLoadMoreRequested, which appends the next page. Each row shows the sender,
 * title, date, content and markers, and tapping it opens NewLetterDetailActivity for that letter.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.NewLetterDetailActivity;
import com.obretor.bean.LaoLetterChiListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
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

public class LaoLetterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Rebuilt as a new list on each successful, non-empty first-page load.
     */
    private List<LaoLetterChiListBean.DataEntity.DataListEntity> mList;

    private String type;

    public static LaoLetterFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        LaoLetterFragment fragment = new LaoLetterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");

        // The callback runs refresh on each pull, so a pull restarts from page 1.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Whether the first page fills the screen is checked in initData once rows have been set.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Created once per view and attached as the adapter's empty view only when a first-page
        // response is empty or unsuccessful.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }

    @Override
    protected void initData() {
        // dismissDialog is called at the end of onSuccess and in onError.
        showDialog();
        // Same endpoint and page size as onLoadMoreRequested; only the handling of the result
        // differs.
        String url = AllUrl.DEBUG + "/FMeowController/selectNewThrowMail";
        PostRequest request = OkGo.post(url);
        request.params("pageNo", pageNo);
        request.params("pageSize", 10);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Gson maps the whole body onto LaoLetterChiListBean, and isSuccess decides
                // whether its data is used.
                LaoLetterChiListBean allNewInfoBean = new Gson().fromJson(s, LaoLetterChiListBean.class);
                if (allNewInfoBean.isSuccess()) {
                    // Rows are replaced only when data and its list exist and are non-empty;
                    // otherwise the list is cleared and noDataView is shown, exactly as for an
                    // unsuccessful response.
                    if (allNewInfoBean.getData() != null && allNewInfoBean.getData().getDataList() != null && allNewInfoBean.getData().getDataList().size() > 0) {
                        mList = new ArrayList<>();
                        mList.addAll(allNewInfoBean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Called after the data is set so the check sees the real rows: a first
                        // page too short to fill the RecyclerView does not trigger load-more.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }

                dismissDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissDialog();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A field initializer, so the adapter exists before initView attaches it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LaoLetterChiListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_lao_letter_chi) {
        @Override
        protected void convert(BaseViewHolder helper, LaoLetterChiListBean.DataEntity.DataListEntity item) {
            TextView tvBgColor = helper.getView(R.id.tv_bg_color);
            TextView tvText = helper.getView(R.id.tv_text);

            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvNameContent = helper.getView(R.id.tv_name_content);
            TextView tvName = helper.getView(R.id.tv_name);

            ImageView ivImgBg = helper.getView(R.id.iv_img_bg);
            ImageView ivImgJiaJi = helper.getView(R.id.iv_img_jia_ji);
            ImageView ivImg = helper.getView(R.id.iv_img);
            ImageView ivImgNewMail = helper.getView(R.id.iv_img_mi_mail_new_mail);
            // State "0" shows the new-mail marker; any other value, including null, hides it.
            if ("0".equals(item.getState())) {
                ivImgNewMail.setVisibility(View.VISIBLE);
            } else {
                ivImgNewMail.setVisibility(View.GONE);
            }

            CircleImageView clvImg = helper.getView(R.id.clv_img);

            tvNameContent.setVisibility(View.VISIBLE);
            tvName.setText("寄信人：");
            // Urgent letters ("1") get a tinted background strip and the urgent icon. Other
            // letters hide the icon with INVISIBLE, which keeps its space, and remove the strip
            // with GONE.
            if ("1".equals(item.urgent)) {
                tvBgColor.setVisibility(View.VISIBLE);
                ivImgJiaJi.setVisibility(View.VISIBLE);
                tvBgColor.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "50f3bbb5", 5));
            } else {
                ivImgJiaJi.setVisibility(View.INVISIBLE);
                tvBgColor.setVisibility(View.GONE);
            }
            // Appending "" compares the value as text, so a see value of 0 matches whether the
            // getter returns a number or a string. That case shows the app logo and a fixed
            // anonymous name instead of the sender's head image and nickname.
            if ("0".equals(item.getSee() + "")) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg);
                tvNameContent.setText("匿名用户");
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(clvImg);
                tvNameContent.setText(item.getNickname() + "");
            }
            Glide.with(mContext).load(item.getEnvelopeImg()).into(ivImgBg);
            Glide.with(mContext).load(item.getStampImg()).into(ivImg);

            tvContent.setText(item.getContent());
            tvTitle.setText(item.getTitle() + "");
            // createDate is turned into a Date and shown with the yyyy.MM.dd pattern.
            tvDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));

            // Fills the waiting message with getWaitTime as the day count.
            tvText.setText("已经" + item.getWaitTime() + "天没人理睬了");

            // Set on every bind so that a recycled row opens the letter currently bound, not a
            // previous one.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the letter id, and createDate as a string.
                    startActivity(new Intent(mContext, NewLetterDetailActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("createDate", item.getCreateDate() + ""));
                }
            });
        }
    };

    private View noDataView;

    /**
     * Page last requested; refresh resets it to 1, and load-more raises it before the request and
     * lowers it on failure.
     */
    private int pageNo = 1;

    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. For example, after page 1, a request for page 2 that fails
        // brings it back to 1, so the next attempt asks for page 2 again.
        pageNo++;

        String url = AllUrl.DEBUG + "/FMeowController/selectNewThrowMail";
        PostRequest request = OkGo.post(url);
        request.params("pageNo", pageNo);
        request.params("pageSize", 10);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LaoLetterChiListBean allNewInfoBean = new Gson().fromJson(s, LaoLetterChiListBean.class);
                // An unsuccessful response counts as a failure and undoes the page increment,
                // while a successful empty list ends paging through loadMoreEnd.
                if (allNewInfoBean.isSuccess()) {
                    if (allNewInfoBean.getData() != null && allNewInfoBean.getData().getDataList() != null && allNewInfoBean.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(allNewInfoBean.getData().getDataList());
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
                // The superclass handler runs first; then the page increment is undone and the
                // adapter shows its load-failed state.
                super.onError(call, response, e);
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

}
