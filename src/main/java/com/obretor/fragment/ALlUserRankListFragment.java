/*
 * Hosts a two-page ranking screen: a ViewPager holding the "mail" and "column" pages of
 * AllUserAndMiaoStudyRankListFragment, switched either by swiping or by the two tab images.
 * MailColumnRankEvent messages from EventBus supply the user's own rank entry and its page type,
 * which the share button needs before it opens a ShareUrlDiaog. The dialog's callbacks then read
 * the share fields filled in on that click. After the first layout it posts the badge layout's
 * size, and it shows that layout when an animation-end event arrives. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.activity.ui.AllUserRankRulerActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.bean.AllMailColumnRankListBean;
import com.obretor.bean.MailColumnRankEvent;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ALlUserRankListFragment extends BaseFragment {
    ViewPager mViewPager;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRight;
    RelativeLayout mIncludeHeadLayout;
    ImageView mIvImgRankRuler;
    ImageView mIvImgUserRank;
    ImageView mIvImgStudyRank;
    TextView mTvDate;
    RelativeLayout mRlLayoutHuiZhang;
    Unbinder unbinder;

    /**
     * Current page position: 0 is the mail page and 1 is the column page, matching the order in
     * which initView adds them.
     */
    private int index = 0;

    /**
     * Share payload fields are overwritten on every share-button click and read later by the
     * shareClickListener callbacks.
     */
    private String uId;
    private String pingBiInfo;
    private String sourceId;
    private String uName;
    private String content;
    private String reportTitle;
    private String type;
    private String shareurl;
    private String title;
    private String text;
    private String imageUrl;
    private String isSee;
    /**
     * Either "mail" or "column", taken from the last accepted rank event; it is appended to the
     * share URL and stays null until such an event arrives.
     */
    private String typeParams;
    /**
     * A new dialog is created on every share click; this field keeps the latest one so the
     * forward, report, block and blacklist actions can close it.
     */
    private ShareUrlDiaog shareDiaog;
    /**
     * The user's own rank entry from the latest accepted rank event; while it is null the share
     * button does nothing.
     */
    private AllMailColumnRankListBean.RankUserBean mDataEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_user_rank_list;
    }

    /**
     * Runs on the main thread, so it may touch views directly. Only the two own-data types
     * carrying a non-null bean change state: "mailColumnRankOwnData_column" sets typeParams to
     * "column", and the "_mail" type sets "mail". An own-data event with a null bean leaves the
     * previous values unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MailColumnRankEvent event) {
        if ("mailColumnRankOwnData_mail".equals(event.type)
                || "mailColumnRankOwnData_column".equals(event.type)) {
            if (event.mRankUserBean != null) {
                if (event.type.contains("_column")) {
                    typeParams = "column";
                } else {
                    typeParams = "mail";
                }
                mDataEntity = event.mRankUserBean;
            }
        } else if ("mailAndColumnAnimationEnd".equals(event.type)) {
            mRlLayoutHuiZhang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This only registers a one-shot layout listener; the badge size is reported after the
        // first layout pass, not at this point.
        startCircleAlphaAnimation();
        mTvCenter.setText("暖心巅峰榜");
        mTvCenter.setTextColor(Color.WHITE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        mIncludeHeadLayout.setBackgroundColor(Color.TRANSPARENT);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });

        // Shows the current month with the 月 suffix; for example, March gives "03月".
        mTvDate.setText(new SimpleDateFormat("MM月").format(new Date()));
        //取消上下拉动
        mSwipeRefreshLayout.setEnabled(false);

        // The order of pages fixes what the index means: position 0 is the "mail" list and
        // position 1 is the "column" list.
        List<Fragment> list = new ArrayList<>();

        list.add(AllUserAndMiaoStudyRankListFragment.newInstance("mail"));
        list.add(AllUserAndMiaoStudyRankListFragment.newInstance("column"));
        // The adapter takes an ArrayList, so the list is passed through a raw cast.
        AllFragmentVPAdapter mAddAdapter = new AllFragmentVPAdapter(getChildFragmentManager(), (ArrayList) list);
        mViewPager.setAdapter(mAddAdapter);
        mViewPager.setCurrentItem(index);
        // Swipes go through setIndex so the tab images follow the page that is shown.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The tab images select a page by index; setIndex moves the pager and swaps both icons.
        mIvImgUserRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(0);
            }
        });
        mIvImgStudyRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(1);
            }
        });
        mIvImgRankRuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllUserRankRulerActivity.class));
            }
        });

        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the rank entry and typeParams, both of which onMessageEvent sets;
                // until then the click is ignored.
                if (mDataEntity == null) {
                    return;
                }
                uId = "";
                pingBiInfo = "";
                text = "炫耀一下我本月的小成就。";
                // Example: user id "42" with typeParams "mail" gives DEBUG_SHARE +
                // "/firstShareRank.html?rankId=42jynxm&typeParams=mail", because the fixed suffix
                // is joined directly onto the id.
                shareurl = AllUrl.DEBUG_SHARE + "/firstShareRank.html?rankId=" + YeWuBaseUtil.getInstance().getUserInfo().id
                        + "jynxm&typeParams=" + typeParams;
                // imageUrl holds whatever ImageUtils.saveBitmap returns for the bundled rank-share
                // image, saved under a fixed file name.
                imageUrl = ImageUtils.saveBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_mail_column_rank_share), mContext, "jieyounuanxinmiaoshare.jpg");
                sourceId = "";
                uName = "";
                content = "";
                reportTitle = "";
                type = "circle";
                title = "看！我上榜啦！";
                // A fresh dialog is created on each click; its buttons call shareClickListener,
                // which reads the fields assigned just above.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
    }

    /**
     * Single point for page changes: it stores the position, moves the pager and swaps the pressed
     * and normal icons. Any position other than 0 is treated as the column page. It is also called
     * from onPageSelected, where setCurrentItem targets the page already shown.
     */
    private void setIndex(int index) {
        this.index = index;
        mViewPager.setCurrentItem(index);
        if (index == 0) {
            mIvImgUserRank.setImageResource(R.mipmap.icon_warm_user_rank_press);
            mIvImgStudyRank.setImageResource(R.mipmap.icon_miao_study_rank_normal);
        } else {
            mIvImgUserRank.setImageResource(R.mipmap.icon_warm_user_rank_normal);
            mIvImgStudyRank.setImageResource(R.mipmap.icon_miao_study_rank_press);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view; ButterKnife then fills the view fields
        // through ALlUserRankListFragment_ViewBinding, and the returned Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the binding throws IllegalStateException if it is unbound a
        // second time.
        unbinder.unbind();
    }

    /**
     * Reports the badge layout's width and height once, as an AllSearchEvent of type
     * "rankHuiZhangPosition" carrying a "width/height" string; for example, 300 by 120 gives
     * "300/120". Waiting for global layout means the view has been measured before its size is
     * read.
     */
    private void startCircleAlphaAnimation() {
        mRlLayoutHuiZhang.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 避免重复监听
                        mRlLayoutHuiZhang.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        EventBus.getDefault().post(new AllSearchEvent("rankHuiZhangPosition", Utils.getViewWidth(mRlLayoutHuiZhang) + "/" + Utils.getViewHeight(mRlLayoutHuiZhang)));

                    }
                });
    }

    /**
     * Shared by every platform share call below; it only shows a toast on success, failure or
     * cancel.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };
    /**
     * Callbacks from ShareUrlDiaog. The platform shares pass the title, shareurl, text and
     * imageUrl set on the last share-button click. Forward, report, block and blacklist close the
     * dialog with cancle(); the platform shares and copy-link do not call it here.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            // Passes type "circle" and the empty sourceId assigned on the share click.
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
        }

        @Override
        public void saveToPhone() {
            //复制分享的链接地址
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
}
