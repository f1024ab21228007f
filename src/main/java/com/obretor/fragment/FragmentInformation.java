/*
 * Shows a list of information articles with an image carousel header. initData fetches the banner
 * entries and page pageNo of articles together; swipe refresh resets to page 1 and calls initData
 * again, while load-more appends later pages. Taps on a banner and taps on a row both open
 * ActivityDetailsArticle with an infoId. The banners list is shared: the banner request fills it,
 * and the click handler indexes into it in the same order the carousel images were set.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.bean.InfoFragmentDataBean;
import com.obretor.bean.InformationBannerBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for swipe refresh and for the adapter's load-more requests.
 */
public class FragmentInformation extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.clv_img_head)
    CircleImageView mClvImgHead;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Holds only the last page fetched; the adapter keeps the full list across pages.
     */
    private List<InfoFragmentDataBean.DataEntity> mList;
    private int pageNo = 1;
    /**
     * Set to the host activity in initView, before the header, the layout manager and the requests
     * use it.
     */
    private Context mContext;
    /**
     * Created in getHeadView and given its images once the banner request returns.
     */
    private Banner mBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_info;
    }

    /**
     * Refreshing reloads both the banners and page 1 of the articles.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    protected void initView() {
        mContext = getActivity();

        mTvCenter.setText("资讯文章");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header becomes the adapter's first item, and article rows follow it.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // Inflated without a parent; the view is later handed to the adapter as its header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_view_info_fragment, null);
        mBanner = (Banner) headerView.findViewById(R.id.banner);
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The guard skips clicks that come before any banner data has loaded.
                if (banners != null && banners.size() > 0) {
                    // The click position is used one-based: position 1 maps to banners.get(0). The
                    // href is trimmed and split on dashes, and the second piece becomes infoId, so
                    // " x-7 " yields "7".
                    String[] hrefParts = banners.get(position-1).getHrefUrl().trim().split("-");
                    // Only "info" banners with mediaType article, media or video navigate, and all
                    // three open the same screen with the same extra; other banners do nothing
                    // when tapped.
                    if ("info".equals(banners.get(position-1).getType())) {
                        String type = banners.get(position-1).getMediaType();
                        if (!StringUtils.isEmpty(type)) {
                            if ("article".equals(type)) {
                                startActivity(new Intent(getActivity(), ActivityDetailsArticle.class)
                                        .putExtra("infoId", hrefParts[1]));
                            } else if ("media".equals(type)) {
                                startActivity(new Intent(getActivity(), ActivityDetailsArticle.class)
                                        .putExtra("infoId", hrefParts[1]));
                            } else if ("video".equals(type)) {
                                startActivity(new Intent(getActivity(), ActivityDetailsArticle.class)
                                        .putExtra("infoId", hrefParts[1]));
                            }
                        }
                    }
                }
            }
        });
        return headerView;
    }

    /**
     * Binds one DataEntity to each item_infor_mation_audio row, setting the icons from its type
     * and the click target from its id.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<InfoFragmentDataBean.DataEntity, BaseViewHolder>(R.layout.item_infor_mation_audio) {
        @Override
        protected void convert(BaseViewHolder mainViewHolder, final InfoFragmentDataBean.DataEntity mainListData) {
            TextView mTvTitle = mainViewHolder.getView(R.id.tv_title);
            TextView mTvContent = mainViewHolder.getView(R.id.tv_content);
            TextView mTvDate = mainViewHolder.getView(R.id.tv_date);
            TextView mTvRead = mainViewHolder.getView(R.id.tv_read);
            ImageView mIvImg = mainViewHolder.getView(R.id.tv_img);
            ImageView mTvImgIcon = mainViewHolder.getView(R.id.tv_img_start);
            ImageView mIvType = mainViewHolder.getView(R.id.iv_type_img);
            SimpleDraweeView mIvDraweeView = mainViewHolder.getView(R.id.sdv_img);
            // An empty title or date leaves that text view as it was.
            if (!StringUtils.isEmpty(mainListData.getTitle())) {
                mTvTitle.setText(mainListData.getTitle());
            }
            mTvContent.setText(mainListData.getSummary());
            if (!StringUtils.isEmpty(mainListData.getCreateDate())) {
                mTvDate.setText(MyTools.getDateForStr(mainListData.getCreateDate()));
            }
            mTvRead.setText(mainListData.getPageView() + "");
            // The banner image URL is parsed into a Uri for the SimpleDraweeView.
            mIvDraweeView.setImageURI(Uri.parse(mainListData.getBannerImg()));
            String type = mainListData.getType();
            // Article rows hide the overlay icon. Media and video rows show it with different
            // images, and each type sets its own type badge. Any other type changes neither view.
            if("article".equals(type)){
                mTvImgIcon.setVisibility(View.GONE);
                mIvType.setImageResource(R.mipmap.icon_zixun_article);
            }else if("media".equals(type)){
                mTvImgIcon.setVisibility(View.VISIBLE);
                mTvImgIcon.setImageResource(R.mipmap.icon_zixun_audio_stop);
                mIvType.setImageResource(R.mipmap.icon_zixun_audio);
            }else if ("video".equals(type)){
                mTvImgIcon.setVisibility(View.VISIBLE);
                mTvImgIcon.setImageResource(R.mipmap.icon_zixun_audio_bg);
                mIvType.setImageResource(R.mipmap.icon_zixun_video);
            }
            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = mainListData.getType();
                    Intent intent=new Intent();
                    // All three branches target the same activity with the same summary and image
                    // extras.
                    if ("article".equals(type)){

                        intent.setClass(mContext, ActivityDetailsArticle.class)
                                .putExtra("content",mainListData.getSummary())
                                .putExtra("img",mainListData.getBannerImg());

                    }else if("media".equals(type)){
                        intent.setClass(mContext, ActivityDetailsArticle.class)
                                .putExtra("content",mainListData.getSummary())
                                .putExtra("img",mainListData.getBannerImg());
                    }else {
                        intent.setClass(mContext, ActivityDetailsArticle.class)
                                .putExtra("content",mainListData.getSummary())
                                .putExtra("img",mainListData.getBannerImg());
                    }
                    // infoId is added after the branches, so every row click carries the row's id.
                    intent.putExtra("infoId", mainListData.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    };

    @Override
    protected void initData() {
        // Each first-page load also fetches the banners again.
        getInfomationBanner();

        NewMoodDetailModel.getInstance().GET_INFOMATION_MATION_LIST(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                final InfoFragmentDataBean mFragmentDataBean;
                mFragmentDataBean = GsonUtils.fromJson(result, InfoFragmentDataBean.class);
                // A non-empty page replaces all rows; an empty or missing page clears them.
                if (mFragmentDataBean.getData() != null && mFragmentDataBean.getData().size() > 0) {
                    mList = new ArrayList<>();
                    mList.addAll(mFragmentDataBean.getData());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<InfoFragmentDataBean.DataEntity>());
                }
                // The null check matters because unbind in onDestroyView nulls this field, and a
                // response can arrive after the view is gone.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String error, String exception) {
                // A failed first-page load clears the rows and stops the refresh spinner.
                mBaseQuickAdapter.setNewData(new ArrayList<InfoFragmentDataBean.DataEntity>());
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request and lowered again in error, so a retry asks
        // for the same page.
        pageNo++;
        NewMoodDetailModel.getInstance().GET_INFOMATION_MATION_LIST(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                final InfoFragmentDataBean mFragmentDataBean;
                mFragmentDataBean = GsonUtils.fromJson(result, InfoFragmentDataBean.class);
                if (mFragmentDataBean.getData() != null && mFragmentDataBean.getData().size() > 0) {
                    // mList is replaced with this page only, while addData appends the same
                    // entries to the adapter.
                    mList = new ArrayList<>();
                    mList.addAll(mFragmentDataBean.getData());
                    mBaseQuickAdapter.addData(mFragmentDataBean.getData());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    // An empty page tells the adapter there is nothing more to load.
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String error, String exception) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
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
     * Starts empty so banner taps before the response find nothing to open; a successful response
     * replaces it.
     */
    List<InformationBannerBean> banners = new ArrayList<>();
    //资讯轮播
    private void getInfomationBanner() {

        // Posts type "info" and tags the request with this fragment, so OkGo can cancel it by that
        // tag.
        OkGo.post(AllUrl.GET_INFOMATION_BANNER)
                .tag(this)
                .params("type", "info")
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 if (s != null) {
                                     JSONObject object;
                                     try {
                                         object = new JSONObject(s);
                                         String code = object.getString("code");
                                         int codeInt = Integer.parseInt(code);
                                         // The carousel is filled only when the response code
                                         // parses to 2000; any other code leaves the banner as it
                                         // was.
                                         if (codeInt == 2000) {
                                             String data = object.getJSONArray("data").toString();
                                             banners = JsonUtils.getListFromJSON(InformationBannerBean.class, data);
                                             List<String> imgList = new ArrayList<>();
                                             // Images are added in banner order, so a carousel
                                             // position maps back to the matching entry in
                                             // banners.
                                             for (InformationBannerBean banner : banners) {
                                                 imgList.add(banner.getBannerImg());
                                             }
                                             mBanner.setImages(imgList);
                                             // A new loader is set before each start, so a refresh
                                             // rebuilds the carousel with the new list.
                                             mBanner.setImageLoader(new GlideImageLoader());
                                             mBanner.start();
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 // The error is passed to OkGo's default handling, and the banner
                                 // is left as it was.
                                 super.onError(call, response, e);
                             }
                         }
                );
    }

    /**
     * Loads each carousel image with Glide. The path is treated as a URL string and loaded with
     * the application context, so the load does not depend on this fragment's lifecycle.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(MyApplication.getInstance()).load((String) path).into(imageView);
        }
    }

}
