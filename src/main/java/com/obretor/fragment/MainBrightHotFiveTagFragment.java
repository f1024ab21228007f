/*
 * Builds the home feed's header: an auto-playing ad banner, a horizontal list of the five hot
 * tags, and two entry links. initData starts two independent requests, one for banner ads and one
 * for hot tags, and each fills its own view when it answers. A banner click counts the click on
 * the server and then opens the ad's url if it looks like a web link. A "newMiaoTreeHoleOnRefresh"
 * event reruns initData, so a pull-down refresh of the feed reloads the header too.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.AllLabelTagActivity;
import com.obretor.activity.ui.QiFuActivity;
import com.obretor.bean.bean2033Version.BrightLabelTagBean;
import com.obretor.bean.bean2033Version.TreeHoleBannerBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 有光首页头部：广告轮播、五个热门标签、全部标签与祈福入口
 * Header of the home feed (MainBrightFragment): the ad banner, the five hot tags, and the
 * entries to all tags and to the prayer wall.
 */
@BindEventBus
public class MainBrightHotFiveTagFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_hot_tag)
    RecyclerView mRvHotTag;
    @BindView(R.id.tv_all_tag)
    TextView mTvAllTag;
    @BindView(R.id.tv_qi_fu)
    TextView mTvQiFu;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_bright_hot_five_tag;
    }

    @Override
    protected void initView() {
        // Hot tags scroll horizontally in a single row.
        mRvHotTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // hotAdapter is a field initialiser, so it already exists when initView runs.
        mRvHotTag.setAdapter(hotAdapter);
        mTvAllTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllLabelTagActivity.class));
            }
        });
        mTvQiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, QiFuActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently, so either may answer first; neither depends on the
        // other.
        loadBanner();
        loadHotTag();
    }

    private void loadHotTag() {
        Model2033Version.getInstance().selectFiveHomeHotTagList(mContext, new OkGoCallback() {
            @Override
            public void success(String successMsg) throws Exception {
                JSONObject jsonObject = new JSONObject(successMsg);
                // The data array is re-serialised and parsed into tag beans.
                String data = jsonObject.getJSONArray("data").toString();
                List<BrightLabelTagBean> brightLabelTagBeanList = GsonUtils.getListFromJSON(BrightLabelTagBean.class, data);
                // setNewData replaces the whole list, so a refresh does not append duplicate tags.
                hotAdapter.setNewData(brightLabelTagBeanList);
            }

            @Override
            public void error(String errorType, String errorMsg) {

            }
        });
    }

    private void loadBanner() {
        // Stops the current rotation while new ads load, so a refresh does not keep cycling the
        // old images.
        mBanner.stopAutoPlay();
        Model2033Version.getInstance().selectBannerAd(mContext, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);
                // The response can arrive after the view is unbound, when mBanner is null; the
                // early return avoids touching a released view.
                if (mBanner == null) {
                    return;
                }
                // When the data fails Utils.dataNotIsNullAndEmpty, the banner is hidden instead of
                // being shown empty.
                if (Utils.dataNotIsNullAndEmpty(jsonObjectData)) {
                    mBanner.setVisibility(View.VISIBLE);
                    final List<TreeHoleBannerBean> bannerBeans = GsonUtils.getListFromJSON(TreeHoleBannerBean.class, jsonObjectData.getJSONArray("data").toString());
                    // Image paths are collected in the same order as bannerBeans, so the banner's
                    // click position indexes straight into bannerBeans.
                    List path = new ArrayList();
                    for (TreeHoleBannerBean bannerBean : bannerBeans) {
                        path.add(bannerBean.img);
                    }
                    mBanner.setImages(path);
                    mBanner.setImageLoader(new GlideImageLoader());
                    // Each slide stays for 3000 ms before the next one shows.
                    mBanner.setDelayTime(3000);
                    mBanner.start();
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Uses the list captured for this load, so clicks always match the
                            // images currently shown.
                            TreeHoleBannerBean bannerBean = bannerBeans.get(position);
                            // 记录广告点击次数
                            Model2033Version.getInstance().updateBannerAdNum(mContext, bannerBean.id, new OkGoCallback() {
                                @Override
                                public void success(String body) throws Exception {

                                }

                                @Override
                                public void error(String code, String message) {

                                }
                            });
                            String url = bannerBean.url;
                            if (!Utils.isNullAndEmpty(url) && url.contains("http")) {
                                Intent intent = new Intent();
                                // The standard VIEW action lets the system choose an app to open
                                // the link.
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String code, String msg) {
                // A failed load hides the banner, if the view is still bound.
                if (mBanner != null) {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on the main thread; the mBanner check skips reloading once the view has been unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // 有光下拉刷新时一起刷新头部
        if ("newMiaoTreeHoleOnRefresh".equals(event.msg) && mBanner != null) {
            initData();
        }
    }

    /**
     * Each tag is shown with its title wrapped in hashes, so a title of "x" displays as "#x#"; the
     * text colour and background are fixed for every tag.
     */
    private BaseQuickAdapter hotAdapter = new BaseQuickAdapter<BrightLabelTagBean, BaseViewHolder>(R.layout.item_history_tag) {
        @Override
        protected void convert(BaseViewHolder holder, final BrightLabelTagBean item) {
            TextView textView = holder.getView(R.id.tv_tag);
            textView.setText("#" + item.title + "#");
            textView.setTextColor(Color.parseColor("#FFEFB608"));
            textView.setBackground(
                    YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFFFC923", "FFFAFAF6", 1, 12));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the tag page for this item's title and tagId.
                    YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item.title, item.tagId);
                }
            });
        }
    };

    /**
     * Banner image loader; it uses the fragment's mContext rather than the context passed in, and
     * passes 8 dp converted to pixels to loadPic.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, Utils.dp2px(mContext, 8));
        }
    }
}
