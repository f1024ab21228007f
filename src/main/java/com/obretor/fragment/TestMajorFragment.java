/*
 * Shows a pageable list of tests for the category type passed in the "type" argument; when that
 * type is "major" it also shows a header with a banner of recommended tests and a category tag on
 * each row. initView registers with EventBus and sets up pull-to-refresh, the back-to-top button,
 * the empty view and the adapter. initData loads the page held in pageNo and, for "major", the
 * banner list. onLoadMoreRequested appends the next page. A ChangLianJieEvent of the same type
 * sets categoryId and reloads from page 1, and the view fields are bound in onCreateView and
 * released in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.ChangLianJieEvent;
import com.obretor.bean.bean2025Version.MajorAndInterestTestBean;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.OnVerticalScrollListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The adapter calls onLoadMoreRequested when the user reaches the end of the list.
 */
public class TestMajorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are filled by TestMajorFragment_ViewBinding in onCreateView and are null again
     * after onDestroyView.
     */
    RecyclerView mRecyclerView;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvImgTiWen;
    ImageView mIvImgToToTop;
    LinearLayout mLlLayoutBottom;
    RelativeLayout mRlLayout;

    /**
     * Read from the arguments in initView; the value "major" turns on the header, the banner
     * request and the row tags, and any other value uses the adapter's empty view instead.
     */
    private String type;
    private List<MajorAndInterestTestBean> mList;
    private List<MajorAndInterestTestBean> mBannerList;

    /**
     * notView is the empty placeholder inside the header and is used only for "major"; noDataView
     * is the adapter empty view used for other types.
     */
    private View notView;
    private View noDataView;
    private Banner mBanner;

    Unbinder unbinder;

    /**
     * Stays null until a matching event sets it, and is passed unchanged to every list request.
     */
    private String categoryId;
    /**
     * The adapter is created with the fragment, but convert reads type each time a row is bound,
     * so rows follow whatever type is set by then.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MajorAndInterestTestBean, BaseViewHolder>(R.layout.item_major_test) {
        @Override
        protected void convert(BaseViewHolder helper, final MajorAndInterestTestBean item) {
            TextView tv_tag = helper.getView(R.id.tv_tag);
            if ("major".equals(type)) {
                tv_tag.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            // A missing count is shown as "0" rather than leaving the previous row's text in a
            // recycled holder.
            if (item.testCount != null) {
                helper.setText(R.id.tv_count, item.testCount);
            } else {
                helper.setText(R.id.tv_count, "0");
            }
            // Each text field is set on both branches so that a recycled row never keeps text from
            // an earlier item.
            if (!Utils.isNullAndEmpty(item.categoryName)) {
                tv_tag.setText(item.categoryName);
            } else {
                tv_tag.setText("");
            }
            if (!Utils.isNullAndEmpty(item.sclName)) {
                helper.setText(R.id.tv_title, item.sclName);
            } else {
                helper.setText(R.id.tv_title, "");
            }
            if (!Utils.isNullAndEmpty(item.summary)) {
                helper.setText(R.id.tv_content, item.summary);
            } else {
                helper.setText(R.id.tv_content, "");
            }
            ImageView iv_img = helper.getView(R.id.iv_img);
            // Loads the row image with corners of 8dp converted to pixels for the current screen.
            YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, iv_img, Utils.dp2px(mContext, 8f));

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap opens the detail screen with that item's testId.
                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.testId));
                }
            });
        }
    };

    /**
     * Storing the type in the arguments Bundle lets it be read again when the framework recreates
     * the fragment.
     */
    public static TestMajorFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("type", param1);
        TestMajorFragment fragment = new TestMajorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangLianJieEvent event) {
        // Only events whose type matches this fragment's type apply; the event's msg becomes the
        // category filter and the list reloads from page 1.
        if (type.equals(event.type)) {
            categoryId = event.msg;
            refresh();
        } else if (type.equals(event.type)) {
            categoryId = event.msg;
            refresh();
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mIvImgTiWen.setVisibility(View.GONE);
        mLlLayoutBottom.setVisibility(View.VISIBLE);
        // Pulling down resets to page 1 and reloads through refresh.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        // Expects the fragment to have been created through newInstance, which is what puts the
        // arguments in place.
        type = getArguments().getString("type");

        mIvImgToToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        // The back-to-top button is shown for every scroll direction and hidden only when the list
        // reaches its top.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {//RecyclerView在垂直方向上滚动的监听事件
            @Override
            public void onScrolledUp() {
                //上滚
                super.onScrolledUp();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                //下滚
                super.onScrolledDown();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToTop() {
                //滚动到最上面的监听
                super.onScrolledToTop();
                mIvImgToToTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolledToBottom() {
                //滚动到最下面
                super.onScrolledToBottom();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }
        });

        // This empty view is used only for types other than "major"; its image and text are
        // replaced here.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);//这里初始化空布局
        ImageView iv_img_mull = noDataView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = noDataView.findViewById(R.id.tv_title_null);
        iv_img_mull.setImageResource(R.mipmap.icon_all_test_img_null);
        tv_title_null.setText("喵，这里什么都没有哦!");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header must be added before the adapter is attached, and only the "major" list gets
        // it, so mBanner and notView stay null for other types.
        if ("major".equals(type)) {
            mBaseQuickAdapter.addHeaderView(getHeadView());
        }
        // The load-more listener is tied to this RecyclerView, and loading more is turned off
        // while the items do not fill the screen.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // A touch going down on the root posts an event that asks the main activity to close its
        // filter tag; returning false leaves the touch unconsumed.
        mRlLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EventBus.getDefault().post(new MainActivityEvent("关闭测评筛选tag"));
                }
                return false;
            }
        });

    }

    /**
     * Inflated without a parent because the adapter places it as a header; the banner and
     * placeholder references are kept for initData.
     */
    private View getHeadView() {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.head_view_test_major, null);
        mBanner = itemView.findViewById(R.id.banner);
        notView = itemView.findViewById(R.id.include_data_null);
        ImageView iv_img_mull = itemView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = itemView.findViewById(R.id.tv_title_null);
        iv_img_mull.setImageResource(R.mipmap.icon_all_test_img_null);
        tv_title_null.setText("喵，这里什么都没有哦!");
        View bannerTitle = itemView.findViewById(R.id.bannerTitle);
        View titleView = itemView.findViewById(R.id.titleView);
        bannerTitle.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards taps that arrive before the banner list has loaded.
                if (mBannerList != null && mBannerList.size() > 0) {
                    startActivity(new Intent(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", mBannerList.get(position).testId)));
                }
            }
        });
        return itemView;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in both the success and the error path of the list request; the
        // banner request does not touch it.
        showDialog();
        YeWuBaseUtil.getInstance().Loge(type);
        // pageNo is 1 on the first load and after refresh, so this call always replaces the list
        // with the first page.
        Model2025Version.getInstance().selectTestListByType(mContext, type, categoryId, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    if ("major".equals(type)) {
                        notView.setVisibility(View.GONE);
                    }
                    // setNewData replaces the adapter's contents instead of appending, which is
                    // why this path is used only for page 1.
                    mList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());

                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    // For "major" the placeholder inside the header is shown, so the banner header
                    // stays in place above it.
                    if ("major".equals(type)) {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        notView.setVisibility(View.VISIBLE);
                    } else {
                        mBaseQuickAdapter.setEmptyView(noDataView);
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                    }
                }
                dismissDialog();
            }

            @Override
            public void error(String code, String message) {
                dismissDialog();
                if ("major".equals(type)) {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    notView.setVisibility(View.VISIBLE);
                } else {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                }
            }
        });

        // The banner request runs alongside the list request and only for "major", which is the
        // only type whose header created mBanner.
        if ("major".equals(type)) {
            Model2025Version.getInstance().selectAllRecommendTest(mContext, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBannerList = new ArrayList<>();
                        mBannerList = GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, jsonObject.getJSONArray("data").toString());

                        List<Object> list = new ArrayList<>();
                        List<String> titles = new ArrayList<>();

                        // Each recommended test gives one slide, using backImg as the image and
                        // testCount as the title, so the lists line up by index.
                        for (int i = 0; i < mBannerList.size(); i++) {
                            list.add(mBannerList.get(i).backImg);
                            titles.add(mBannerList.get(i).testCount);
                        }
                        mBanner.setBannerStyle(4);
                        mBanner.setImages(list);
                        mBanner.setBannerTitles(titles);
                        mBanner.setImageLoader(new GlideImageLoader());
                        mBanner.start();
                    } else {
                        mBanner.setVisibility(View.GONE);
                    }
                }

                @Override
                public void error(String code, String message) {
                    mBanner.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shrinks each banner image to 90% of its size and rounds its corners by 8dp.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleX(0.9f);
            imageView.setScaleY(0.9f);
            YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, com.obretor.utils.Utils.dp2px(mContext, 8f));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view comes from BaseFragment's inflation of getLayoutId, and the unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The 1-based page to request; refresh resets it and onLoadMoreRequested advances it.
     */
    private int pageNo = 1;

    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request and steps back if the request fails.
        pageNo = pageNo + 1;
        // The request uses the same type and categoryId as the first page, so a filter change
        // between pages is applied from that point on.
        Model2025Version.getInstance().selectTestListByType(mContext, type, categoryId, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    // A non-empty page is appended and loadMoreComplete allows the next request;
                    // an empty page calls loadMoreEnd, which stops further requests.
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                // For example, if the request for page 3 fails, pageNo returns to 2, so the next
                // scroll asks for page 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that TestMajorFragment_ViewBinding looks up.
        return R.layout.frag_super_refresh_layout_list;
    }

}
