package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.R;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Counselor home page: a list with a header view and four tabs (info, column, mail, say). Each tab
 * has two buttons, one in mRadioGroup and one in radio_group, and both buttons of a tab apply
 * exactly the same state.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Current tab key sent with list requests. It is always one of "info", "column", "mail" or
     * "say", and it starts on "info".
     */
    private String type = "info";
    private Context mContext;

    View include_top_menu;
    RadioGroup mRadioGroup;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    ImageView mIvHeaderLeft;
    ImageView mIvHeaderRight;
    TextView tv_center;
    TextView tv_qu_chong_zhi;

    TextView mTvGrade;

    CircleImageView mClvImgTitle;
    TextView mTvUserName;

    RadioButton mRbDongTai;
    RadioButton mRbLetter;
    RadioButton mRbTalk;
    RadioButton mRbZhuanLan;
    View view_status_bar;
    View mView1;
    View mView2;
    View mView3;
    View mView7;
    /**
     * Second set of tab buttons. Each one mirrors its m-prefixed twin, so any change to one click
     * handler must be copied to the other.
     */
    private RadioGroup radio_group;
    private RadioButton rb_zhuan_lan;
    private RadioButton rb_talk;
    private RadioButton rb_dong_tai;
    private RadioButton rb_letter;
    private View view_4;
    private View view_5;
    private View view_6;
    private View view_8;
    private ReceiveBroadCast receiveBroadCast;
    private NewWarmTeacherDetailBean.DataEntity item;

    private String userBaseId;
    private String userPhone;

    /**
     * 分享操作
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
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy. Registering the same subscriber twice makes EventBus throw,
        // so this must run once per instance.
        EventBus.getDefault().register(this);

        mContext = this;
        // userBaseId must not be null, because isSelf calls equals on it.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;

        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        tv_center.setVisibility(View.INVISIBLE);
        tv_center.setTextColor(Color.WHITE);
        tv_center.setMaxEms(5);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        // Clearing the background lets the header image show through while the list sits at the
        // top. onScrolledToTop restores this same state.
        include_top_menu.setBackgroundResource(0);
        // The pull gesture is off. onRefresh is still called directly by the tab handlers to
        // reload the list.
        mSwipeRefreshLayout.setEnabled(false);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvUserName.setVisibility(View.VISIBLE);
        mClvImgTitle.setVisibility(View.VISIBLE);

        // 根据列表滚动位置切换顶部栏的配色
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp(int dy) {
                super.onScrolledUp(dy);
                view_status_bar.setBackgroundResource(R.color.white);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                showTopTitle("0");
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));

                showTopTitle("0");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                view_status_bar.setBackgroundResource(R.color.white);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                view_status_bar.setBackgroundResource(R.color.transparent);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.white));
                showTopTitle("1");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
                tv_center.setTextColor(Color.WHITE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);

                include_top_menu.setBackgroundResource(0);
                mTvGrade.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                view_status_bar.setBackgroundResource(R.color.white);

                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
                showTopTitle("0");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The load-more listener is bound to mRecyclerView, and the header is added before the
        // adapter is attached to the list.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());

        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Both tab groups start hidden.
        mRadioGroup.setVisibility(View.GONE);
        radio_group.setVisibility(View.GONE);

        // Every tab handler follows the same order: updateList, set type, show that tab's
        // indicator pair, lock the tabs, then reload. The pairs are info to mView1 and view_4,
        // mail to mView2 and view_5, say to mView3 and view_6, and column to mView7 and view_8.
        mRbDongTai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "info";
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.VISIBLE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                // Locks all eight tab buttons so another tap cannot start a second load while this
                // one runs. dian() unlocks them.
                notDian();

                onRefresh();
            }
        });
        mRbZhuanLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "column";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.VISIBLE);
                view_8.setVisibility(View.VISIBLE);
                notDian();

                onRefresh();
            }
        });
        mRbLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "mail";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.VISIBLE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();

                onRefresh();
            }
        });
        mRbTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "say";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.VISIBLE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();

                onRefresh();
            }
        });

        rb_dong_tai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "info";
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.VISIBLE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();

                onRefresh();
            }
        });
        rb_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "mail";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.VISIBLE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();

                onRefresh();
            }
        });
        rb_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "say";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.VISIBLE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();

                onRefresh();
            }
        });
        rb_zhuan_lan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "column";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.VISIBLE);
                view_8.setVisibility(View.VISIBLE);
                notDian();

                onRefresh();
            }
        });

        getData();

        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.ti_wen_talk");
        // Registered on this activity and removed in onDestroy. Calling unregisterReceiver on a
        // receiver that was never registered throws IllegalArgumentException.
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    /**
     * True when the viewed id from the intent extra "id", or the loaded item's user id, equals the
     * logged-in user's id. item may still be null before the details load, in which case only the
     * intent extra is checked.
     */
    private boolean isSelf() {
        if (userBaseId.equals(getIntent().getStringExtra("id")) || (item != null && userBaseId.equals(item.getUserId()))) {
            //自己
            return true;
        } else {
            //朋友
            return false;
        }
    }

    /**
     * The receiver is removed before super.onDestroy, and EventBus is released after it.
     */
    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlocks all eight tab buttons, undoing notDian().
     */
    private void dian() {
        mRbDongTai.setEnabled(true);
        mRbTalk.setEnabled(true);
        mRbLetter.setEnabled(true);
        rb_dong_tai.setEnabled(true);
        rb_letter.setEnabled(true);
        rb_talk.setEnabled(true);
        mRbZhuanLan.setEnabled(true);
        rb_zhuan_lan.setEnabled(true);
    }

    private void notDian() {
        mRbDongTai.setEnabled(false);
        mRbTalk.setEnabled(false);
        mRbLetter.setEnabled(false);
        rb_dong_tai.setEnabled(false);
        rb_letter.setEnabled(false);
        rb_talk.setEnabled(false);
        mRbZhuanLan.setEnabled(false);
        rb_zhuan_lan.setEnabled(false);
    }

    /**
     * The phone number is read again on every resume, so it follows the current user info each
     * time the screen comes back.
     */
    @Override
    public void onResume() {
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        super.onResume();
    }

}
