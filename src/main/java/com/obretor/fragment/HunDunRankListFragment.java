/*
 * Shows a paged ranking list of users, loaded from one of two Model2033Version endpoints chosen by
 * the dongTaiType argument: "0" uses hunter_rank_list, anything else uses spend_rank_list, and
 * both get the type argument, userId and pageNo. newInstance stores both strings in the arguments,
 * and initView reads them and connects the RecyclerView, swipe refresh and load-more listener to
 * one adapter. initData then fetches the current page and replaces the list. Pull-to-refresh
 * resets pageNo to 1 and reloads, while load-more raises pageNo and appends the next page, undoing
 * the increment on error. Rows whose userId matches the current user are highlighted.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2033Version.HunDunRankBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HunDunRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls mRecyclerView and
     * mSwipeRefreshLayout, which the network callbacks check before use.
     */
    Unbinder unbinder;

    /**
     * Holds the list parsed from the latest first-page response, as handed to the adapter.
     */
    private List<HunDunRankBean> mList;

    /**
     * Selects the endpoint: "0" picks the hunter ranking calls, and any other value, including
     * null, picks the spend ranking calls.
     */
    private String dongTaiType;
    /**
     * Passed unchanged as the type parameter of every ranking request.
     */
    private String type;

    public static HunDunRankListFragment newInstance(String dongTaiType, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("dongTaiType", dongTaiType);
        bundle.putString("type", type);
        HunDunRankListFragment fragment = new HunDunRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        dongTaiType = getArguments().getString("dongTaiType");
        type = getArguments().getString("type");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view appears whenever the adapter data is empty, including after a failed
        // first-page request, which sets an empty list.
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // Also called from onRefresh after pageNo is reset to 1; it requests the current pageNo
        // and replaces the whole list rather than appending.
        if ("0".equals(dongTaiType)) {
            hunter_rank_list();
        } else {
            spend_rank_list();
        }

    }

    private void hunter_rank_list() {
        // Replaces the adapter's entire data with the parsed data array, unlike
        // hunter_rank_list_more, which appends.
        Model2033Version.getInstance().hunter_rank_list(mContext, type, userId, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // The response must carry a JSON array under data; org.json's getJSONArray throws
                // JSONException otherwise, which success declares.
                JSONObject object = new JSONObject(json);
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(HunDunRankBean.class, object.getJSONArray("data").toString());
                mBaseQuickAdapter.setNewData(mList);

                // The field is null after onDestroyView unbinds the views, so a response that
                // arrives after the view is gone skips the spinner reset.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String message) {
                // On failure the list is cleared, so the empty view shows instead of stale rows.
                mBaseQuickAdapter.setNewData(new ArrayList<>());

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void spend_rank_list() {
        // Same flow as hunter_rank_list, against the spend ranking endpoint.
        Model2033Version.getInstance().spend_rank_list(mContext, type, userId, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(HunDunRankBean.class, object.getJSONArray("data").toString());
                mBaseQuickAdapter.setNewData(mList);

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String message) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_hun_dun_rank_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the base class's inflation, because ButterKnife looks up the views
        // inside the returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the network callbacks then see as null.
        unbinder.unbind();
    }


    /**
     * Created as a field initializer, so the adapter already exists when initView attaches it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunRankBean, BaseViewHolder>(R.layout.item_hun_dun_rank_list_frag) {
        @Override
        protected void convert(BaseViewHolder helper, HunDunRankBean item) {

            ImageView ivImgMyRank = helper.getView(R.id.iv_img_my_rank);
            ImageView ivImgMyRanking = helper.getView(R.id.iv_img_my_ranking);
            TextView tvRankCount = helper.getView(R.id.tv_rank_count);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvCount = helper.getView(R.id.tv_count);

            // Appending "" turns the fields into text; a null field shows as the word null.
            tvName.setText(item.userName + "");
            YeWuBaseUtil.getInstance().loadPic(item.headUrl, clvImg);
            tvCount.setText(item.beans + "");

            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clvImg, item.prohelper, item.userId);

            LinearLayout llLayout = helper.getView(R.id.ll_layout);
            View viewLine1 = helper.getView(R.id.view_line_1);
            View viewLine2 = helper.getView(R.id.view_line_2);
            TextView tvMy = helper.getView(R.id.tv_my);

            // Every visibility and the background are reset first because row views are recycled;
            // without this, lines, labels or rank widgets from a previously bound item would stay
            // visible.
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            tvMy.setVisibility(View.GONE);
            llLayout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_bg));

            ivImgMyRank.setVisibility(View.GONE);
            ivImgMyRanking.setVisibility(View.GONE);
            tvRankCount.setVisibility(View.GONE);


            // For the user's own row at adapter position 0, both divider lines, the tvMy label and
            // the toolbar background color are shown. At other positions the own row gets the
            // lines and background but no label. Only the position-0 branch maps 未上榜 to
            // ivImgMyRank; elsewhere that value falls to default and is shown as text.
            if (userId.equals(item.userId)) {
                if (helper.getAdapterPosition() == 0) {
                    viewLine1.setVisibility(View.VISIBLE);
                    viewLine2.setVisibility(View.VISIBLE);
                    tvMy.setVisibility(View.VISIBLE);
                    llLayout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));

                    // Ranks "1" to "3" show a dedicated image for that place; any other text, for
                    // example "7", is written into tvRankCount over a drawn background.
                    switch (item.rank) {
                        case "1":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_first);
                            break;
                        case "2":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_two);
                            break;
                        case "3":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_three);
                            break;
                        case "未上榜":
                            ivImgMyRank.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvRankCount.setVisibility(View.VISIBLE);
                            tvRankCount.setText(item.rank);
                            tvRankCount.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FF303030", 1, 18));
                            break;
                    }

                } else {
                    viewLine1.setVisibility(View.VISIBLE);
                    viewLine2.setVisibility(View.VISIBLE);
                    llLayout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));

                    switch (item.rank) {
                        case "1":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_first);
                            break;
                        case "2":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_two);
                            break;
                        case "3":
                            ivImgMyRanking.setVisibility(View.VISIBLE);
                            ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_three);
                            break;
                        default:
                            tvRankCount.setVisibility(View.VISIBLE);
                            tvRankCount.setText(item.rank);
                            tvRankCount.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FF303030", 1, 18));
                            break;
                    }

                }
            } else {

                switch (item.rank) {
                    case "1":
                        ivImgMyRanking.setVisibility(View.VISIBLE);
                        ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_first);
                        break;
                    case "2":
                        ivImgMyRanking.setVisibility(View.VISIBLE);
                        ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_two);
                        break;
                    case "3":
                        ivImgMyRanking.setVisibility(View.VISIBLE);
                        ivImgMyRanking.setImageResource(R.mipmap.icon_hun_dun_rank_three);
                        break;
                    default:
                        tvRankCount.setVisibility(View.VISIBLE);
                        tvRankCount.setText(item.rank);
                        tvRankCount.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FF303030", 1, 18));
                        break;
                }
            }

        }
    };

    @Override
    public void onRefresh() {
        // Resetting before initData makes the refresh request page 1 and replace the list,
        // discarding appended pages.
        pageNo = 1;
        initData();
    }

    /**
     * Page last requested. It starts at 1, is raised before each load-more request and lowered
     * again on failure. For example, after pages 1 and 2 are loaded, a failed request for page 3
     * leaves it at 2, so the retry asks for page 3 again.
     */
    private int pageNo = 1;

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        if ("0".equals(dongTaiType)) {
            hunter_rank_list_more();
        } else {
            spend_rank_list_more();
        }
    }

    private void hunter_rank_list_more() {
        // Appends the next ranking page; loadMoreComplete allows further requests, and loadMoreEnd
        // stops them.
        Model2033Version.getInstance().hunter_rank_list(mContext, type, userId, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                mBaseQuickAdapter.setNewData(mList);
                // Utils.dataNotIsNullAndEmpty decides whether the response carries rows; when it
                // returns false, paging is marked finished.
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    List<HunDunRankBean> zhanTieXiangQingBeens = GsonUtils.getListFromJSON(HunDunRankBean.class, object.getJSONArray("data").toString());
                    mBaseQuickAdapter.addData(zhanTieXiangQingBeens);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    private void spend_rank_list_more() {
        // Same paging as hunter_rank_list_more, against the spend ranking endpoint.
        Model2033Version.getInstance().spend_rank_list(mContext, type, userId, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                mBaseQuickAdapter.setNewData(mList);
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    List<HunDunRankBean> zhanTieXiangQingBeens = GsonUtils.getListFromJSON(HunDunRankBean.class, object.getJSONArray("data").toString());
                    mBaseQuickAdapter.addData(zhanTieXiangQingBeens);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
