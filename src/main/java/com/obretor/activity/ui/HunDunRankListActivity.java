/*
 * Shows two rank lists, weekly and monthly, in a ViewPager, with a horizontal tab strip above it
 * and a share button in the header. The "type" intent extra picks the header title, the fragment
 * argument ("0" or "1") and the share page. The index field is shared by the tab adapter, the
 * pager and setIndex. Tab clicks and page swipes both go through setIndex, which moves the pager
 * and rebinds the tabs so the highlight follows. The share button fills the share fields and opens
 * a dialog whose buttons call ShareUtils; platformActionListener reports each share's outcome as a
 * toast.
 */
package com.obretor.activity.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.HunDunRankListFragment;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HunDunRankListActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.recycler_view_rank_head)
    RecyclerView mRecyclerViewRankHead;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Replaced in initView. It must stay an ArrayList because the pager adapter is built with a
     * cast to ArrayList.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Share payload. The header share click fills or blanks these fields each time before the
     * dialog opens, and the share listener reads them. title, text, shareurl and imageUrl feed the
     * share targets; the rest feed forward, report and block.
     */
    private String type, title, text, shareurl, sourceId, uId, uName, content, reportTitle, imageUrl, typeShare, pingBiInfo, isSee;
    /**
     * Selected page: 0 is the weekly list and 1 the monthly list, matching the order of both the
     * tab labels and the fragments.
     */
    private int index = 0;
    /**
     * Each tab compares its adapter position with index. The matching tab gets a filled background
     * and dark text; the others get light text and an outlined background. Changing index changes
     * nothing on screen until notifyDataSetChanged rebinds every tab.
     */
    private BaseQuickAdapter tabAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hun_dun_rank_list_tab) {
        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView mTvTitle = helper.getView(R.id.tv_title);
            mTvTitle.setText(s);
            if (index == helper.getAdapterPosition()) {
                mTvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"ffffff",0));
                mTvTitle.setTextColor(Color.parseColor("#FF333333"));
            } else {
                mTvTitle.setTextColor(Color.parseColor("#FFE3E3E3"));
                mTvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"ffffff","00000000",1,0));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the tab was bound, so
                    // it stays correct after rebinds.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
    /**
     * Created anew on each header share click. The forward, report, block and blacklist actions
     * close it after running; the share-target actions leave it open.
     */
    private ShareUrlDiaog shareDiaog;
    /**
     * The five share-target callbacks pass the same four fields to ShareUtils and get their result
     * through platformActionListener. saveToPhone copies shareurl and shows a toast right away.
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
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, typeShare, uName, content, reportTitle);
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), typeShare, sourceId);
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
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext,"复制成功");
        }
    };
    /**
     * Each of the three callbacks only shows a toast; no state is changed on success, error or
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the six @BindView fields to views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hun_dun_rank_list;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setTextColor(Color.WHITE);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null. That fails both equality checks below, so the second list
        // type, share page and fragment argument are used, and the header text is set to null.
        type = getIntent().getStringExtra("type");
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are blanked on every click so no earlier values reach the share dialog.
                sourceId = "";
                uId = "";
                pingBiInfo = "";
                if ("赏金猎人榜".equals(type)) {
                    title = "解忧暖心喵赏金猎人排行榜";
                    text = "快来看看你上榜了吗？";
                    shareurl = AllUrl.DEBUG_SHARE + "/bountyHuntersList.jsp";
                } else {
                    title = "解忧暖心喵金主爸爸";
                    text = "快来看看你上榜了吗？";
                    shareurl = AllUrl.DEBUG_SHARE + "/kimFatherList.jsp";
                }
                // Decodes a bundled image and saves it under a fixed file name on every click; the
                // value returned becomes the share image.
                imageUrl = ImageUtils.saveBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_hun_dun_rank_share), mContext, "jieyounuanxinmiaoshare.jpg");
                uName = "";
                content = "";
                reportTitle = "";
                typeShare = "";
                shareDiaog = new ShareUrlDiaog(mContext);
                // The dialog is shown first and gets its click listener right after.
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        mTvCenter.setText(type);
        mRecyclerViewRankHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewRankHead.setAdapter(tabAdapter);
        List<String> objectList = new ArrayList<>();
        objectList.add("周榜");
        objectList.add("月榜");
        // Two labels. Position 0 is weekly and 1 is monthly, in the same order as the fragments
        // added below.
        tabAdapter.setNewData(objectList);
        mFragmentList = new ArrayList<>();
        // The first argument selects the list type ("0" for the type checked here, "1" otherwise),
        // and the second selects the period.
        if ("赏金猎人榜".equals(type)) {
            mFragmentList.add(HunDunRankListFragment.newInstance("0", "week"));
            mFragmentList.add(HunDunRankListFragment.newInstance("0", "month"));
        } else {
            mFragmentList.add(HunDunRankListFragment.newInstance("1", "week"));
            mFragmentList.add(HunDunRankListFragment.newInstance("1", "month"));
        }
        AllFragmentVPAdapter vpAdapter = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(vpAdapter);
        // index is 0 here, so the weekly page opens first.
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates index the same way a tab click does, so the tab highlight
                // follows the page.
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the position, moves the pager to it, and rebinds all tabs so only the one at that
     * position is highlighted.
     */
    private void setIndex(int positon) {
        index = positon;
        mViewPager.setCurrentItem(index);
        tabAdapter.notifyDataSetChanged();
    }


}
