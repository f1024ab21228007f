/*
 * Shows the signed-in user's nickname and avatar and turns taps on the avatar and the menu rows
 * into launches of the matching activities. initView hides every unread badge, and initData fills
 * the name and avatar from the cached user info. onViewClicked looks up the tapped view's id and
 * opens one screen per id, with no shared state beyond the view fields.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyAdvisoryList;
import com.obretor.activity.activityOldVersion.ActivityMyMessage;
import com.obretor.activity.activityOldVersion.ActivityMySet;
import com.obretor.activity.activityOldVersion.ActivityMyTestList;
import com.obretor.activity.activityOldVersion.ActivityMyWenDaList;
import com.obretor.activity.activityOldVersion.ActivitySystemMsgList;
import com.obretor.activity.ui.MyGroupCircleListActivity;
import com.obretor.activity.userInfo.ActivityUserInfo;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

/**
 * 我的（旧版）
 * The old "my" tab: my avatar and name, and the rows to my messages, consultations, Q&A, tests,
 * circles, system messages and settings.
 */
public class FragmentMy extends BaseFragment {
    /**
     * None of these fields is assigned in this class; initView and initData expect them to already
     * hold the inflated views.
     */
    ImageView mIvMyBg;
    ImageView mIvPersonalInfo;
    CircleImageView mIvUserAvatar;
    TextView mIvUserName;
    RelativeLayout mRlMyAdvisory;
    RelativeLayout mRlMyMsg;
    RelativeLayout mRlMyQuanzi;
    RelativeLayout mRlMySet;
    RelativeLayout mRlMyTest;
    RelativeLayout mRlMyWenda;
    RelativeLayout mRlSystemMsg;
    TextView mTvMsgUnread;
    TextView mTvQuanziUnread;
    TextView mTvSystemMsgUnread;
    TextView mTvWendaUnread;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my;
    }

    @Override
    protected void initView() {
        // All four unread badges start hidden, and nothing in this class makes them visible again.
        mTvMsgUnread.setVisibility(View.GONE);
        mTvQuanziUnread.setVisibility(View.GONE);
        mTvSystemMsgUnread.setVisibility(View.GONE);
        mTvWendaUnread.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Reads the cached user each time the data is loaded and dereferences it directly, so it
        // relies on getUserInfo returning a user.
        UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
        mIvUserName.setText(userInfo.nickName);
        // The avatar is loaded from the user's headImg into the circular image view through the
        // shared loader.
        YeWuBaseUtil.getInstance().loadPic(userInfo.headImg, mIvUserAvatar);
    }

    /**
     * Maps the tapped view's id to the screen to open, one activity per id; any id not listed
     * falls through the switch and does nothing, so a new row needs its own case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                startActivity(new Intent(mContext, ActivityUserInfo.class));
                break;
            case R.id.rl_my_msg:
                startActivity(new Intent(mContext, ActivityMyMessage.class));
                break;
            case R.id.rl_my_advisory:
                startActivity(new Intent(mContext, ActivityMyAdvisoryList.class));
                break;
            case R.id.rl_my_wenda:
                startActivity(new Intent(mContext, ActivityMyWenDaList.class));
                break;
            case R.id.rl_my_test:
                startActivity(new Intent(mContext, ActivityMyTestList.class));
                break;
            case R.id.rl_my_quanzi:
                startActivity(new Intent(mContext, MyGroupCircleListActivity.class));
                break;
            case R.id.rl_system_msg:
                startActivity(new Intent(mContext, ActivitySystemMsgList.class));
                break;
            case R.id.rl_my_set:
                startActivity(new Intent(mContext, ActivityMySet.class));
                break;
        }
    }
}
