/*
 * Shows one circle's detail screen: a header with title, share, info and publish buttons above a
 * GroupCircleDetailFragment, and keeps the circle's group chat data in step. The circle itself
 * arrives over EventBus as a "circleDetailBean" GroupCircleEvent, which fills mDataEntity; every
 * button handler returns early until that has happened. The targetId read from the launch URI in
 * initView is the key initData uses to page through the circle's member list, and the collected
 * members end up as RongIM's group members provider. Other event types switch the publish button's
 * icon and action, rename the title or close the screen.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.RongYunOnSendMessageEvent;
import com.obretor.fragment.GroupCircleDetailFragment;
import com.obretor.globals.ActivityCollector;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.rongyun.ConversationActivity;
import com.obretor.rongyun.MyEmoticon;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields from mIvHeaderLeft to mRlLayoutNotice have package access so
 * GroupCircleDetailActivity_ViewBinding can assign them from onCreate's ButterKnife.bind call.
 */
@BindEventBus
public class GroupCircleDetailActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    ImageView mIvImgPublish;
    TextView mTvTitle;
    RelativeLayout mRlLayoutNotice;
    /**
     * Member-list page last requested: 1 for initData's request, then getMoreUserData increments
     * it before each further request, so pages go 1, 2, 3 and so on until one is empty or fails.
     */
    private int pageNo = 1;
    /**
     * Members gathered across all pages; replaced by the page-1 response and appended to by later
     * pages, and left null if page 1 fails.
     */
    private List<CircleListBean> mList;
    GroupCircleDetailFragment detailFragment;
    FragmentManager manager;
    Fragment mCurrent;
    /**
     * The circle shown here, parsed from the "circleDetailBean" event; null until then, which is
     * why click handlers and the "circle_out" and "dismissCircle" branches test it first.
     */
    private CircleListBean mDataEntity;
    /**
     * The strings from content to uName are refilled by the share button's click just before the
     * dialog opens and read by shareClickListener; for a circle share uId, pingBiInfo, uName,
     * content and reportTitle are set to empty strings.
     */
    private String content;
    private String imageUrl;
    private String isSee;
    private String pingBiInfo;
    private String reportTitle;
    private ShareUrlDiaog shareDiaog;
    private String shareurl;
    private String sourceId;
    /**
     * Stays null when the launch intent has no data URI, and is then passed as null to
     * circleUserList.
     */
    private String targetId;
    private String text;
    private String title;
    private String type;
    private String uId;
    private String uName;

    /**
     * The five platform shares pass the same title, URL, text and image to ShareUtils with
     * platformActionListener reporting the outcome; shareForward, shareJuBao, sharePingBi and
     * shareJoinBlackMingDan start their own flow and then close the dialog.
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
            // Hands the whole circle bean to the publish screen with type "circle".
            startActivity(new Intent(mContext, PublishCircleAndQuestionsAndAnswersActivity.class).putExtra("circleListBean", mDataEntity).putExtra("type", "circle"));
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            // uId holds the empty string set in the share button's click.
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
        }

        @Override
        public void saveToPhone() {
            // Copies the share URL and, unlike the forward and report branches, leaves the dialog
            // open.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Turns the platform's result of any of the five shares into a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    /**
     * Only shows target and records it as mCurrent; it hides nothing else, and
     * commitAllowingStateLoss lets the transaction commit even after state has been saved.
     */
    public void switchFragment(Fragment target){
        manager.beginTransaction().show(target).commitAllowingStateLoss();
        mCurrent = target;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on groupCircleEvent.type with one branch per known string, each ending in return;
     * unknown types do nothing. Delivery on the main thread lets the branches touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent groupCircleEvent){
        // Restores the default publish action, the same one initView installs:
        // QuestionAndTalkActivity for this circle's id.
        if ("changePublishCircleDynamic".equals(groupCircleEvent.type)) {
            mIvImgPublish.setVisibility(View.VISIBLE);
            mIvImgPublish.setImageResource(R.mipmap.icon_circle_detail_publish);
            mIvImgPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataEntity == null){
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center","说说").putExtra("circleId",mDataEntity.id));
                }
            });
            return;
        }

        if ("changePublishCircleAskQuestion".equals(groupCircleEvent.type)) {
            // A manage value of "1" hides the ask button (INVISIBLE keeps its space); any other
            // value, or no circle yet, shows it.
            if (mDataEntity != null && "1".equals(mDataEntity.manage)){
                mIvImgPublish.setVisibility(View.INVISIBLE);
            }else{
                mIvImgPublish.setVisibility(View.VISIBLE);
            }
            mIvImgPublish.setImageResource(R.mipmap.icon_circle_ask_question_2);
            mIvImgPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataEntity == null){
                        return;
                    }
                    YeWuBaseUtil.getInstance().startCircleAskQuestionActivity(mContext,mDataEntity.id,mDataEntity,"circle");
                }
            });
            return;
        }

        if ("changeCirCleGroupChat".equals(groupCircleEvent.type)) {
            mIvImgPublish.setVisibility(View.INVISIBLE);
            return;
        }

        if ("circleDetailBean".equals(groupCircleEvent.type)) {
            // msg carries the circle as JSON; if parsing yields null the screen is left unchanged.
            mDataEntity = GsonUtils.fromJson(groupCircleEvent.msg,CircleListBean.class);
            if (mDataEntity == null){
                return;
            }
            // Points MyEmoticon at this circle's group conversation and refreshes RongIM's cached
            // name and picture for the group id.
            MyEmoticon.setTargetId(mDataEntity.id, Conversation.ConversationType.GROUP);
            mTvTitle.setText(Utils.isNullGetEmpty(mDataEntity.circleName));
            RongIM.getInstance().refreshGroupInfoCache(new Group(mDataEntity.id,mDataEntity.circleName,Uri.parse(mDataEntity.backImg)));

            // Stores the response's extraData object as JSON text under "chat_user_info" in the
            // "USER_DATE" preferences; a failed request is ignored.
            QunLiaoModel.getInstance().user_level_get_lv_icon(mContext,mDataEntity.id, new OkGoCallback() {
                @Override
                public void success(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "chat_user_info", jsonObject.getJSONObject("extraData").toString());
                    YeWuBaseUtil.getInstance().Loge(jsonObject.getJSONObject("extraData").toString()+"==rongCloudEventCircle");
                }

                @Override
                public void error(String result, String message) {

                }
            });

            return;
        }

        if ("updateCircleName".equals(groupCircleEvent.type)) {
            mTvTitle.setText(groupCircleEvent.msg);
            return;
        }

        if ("exitCircleInformation".equals(groupCircleEvent.type)) {
            finish();
            return;
        }

        if ("circle_out".equals(groupCircleEvent.type)) {
            // Leaves only when the removal names this circle's id.
            if (mDataEntity != null && mDataEntity.id.equals(groupCircleEvent.msg)){
                Utils.showToast(mContext,"你已被移出圈子，未回答的提问凡豆将自动返还");
                finish();
            }
            return;
        }

        if ("closeKeyboard".equals(groupCircleEvent.type)) {
            YeWuBaseUtil.getInstance().closeKeyboard(mContext,mIvHeaderLeft);
            return;
        }

        if ("dismissCircle".equals(groupCircleEvent.type)){
            // Matched against circleId, not id as in "circle_out".
            if (mDataEntity != null && mDataEntity.circleId.equals(groupCircleEvent.msg)){
                finish();
            }
            return;
        }
    }

    /**
     * Registers this activity with ActivityCollector, sets the header icons and the placeholder
     * title shown until the circle arrives, and installs click handlers that all return while
     * mDataEntity is null.
     */
    @Override
    protected void initView() {
        ActivityCollector.getAppManager().isHaveActivity(ConversationActivity.class);
        ActivityCollector.getAppManager().isHaveActivity(GroupCircleDetailActivity.class);
        ActivityCollector.getAppManager().addActivity(this);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCenter.setText("");
        mIvHeaderRightTwo.setVisibility(View.VISIBLE);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_circle_detail_columns);
        mIvHeaderRightTwo.setImageResource(R.mipmap.icon_share_gray);
        mTvTitle.setText("圈子加载中...");


        mRlLayoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataEntity == null){
                    return;
                }
                // Posts "noticeRead" before opening the notice editor for this circle.
                EventBus.getDefault().post(new GroupCircleEvent("noticeRead",""));
                startActivity(new Intent(mContext,CircleInformationActivity.class).putExtra("type","editNotice").putExtra("id",mDataEntity.id));
            }
        });
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataEntity == null){
                    return;
                }
                YeWuBaseUtil.getInstance().startCircleInformation(mContext,mDataEntity.id);
            }
        });

        mIvHeaderRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataEntity == null){
                    return;
                }
                // Fills the share fields for this circle; text falls back to a fixed placeholder
                // when notice is null or empty.
                uId = "";
                pingBiInfo = "";
                if (Utils.isNullAndEmpty(mDataEntity.notice)){
                    text = "暂无公告";
                }else {
                    text = mDataEntity.notice;
                }
                // Circle page under AllUrl.DEBUG_SHARE, e.g. circle id 42 gives DEBUG_SHARE +
                // "/circleInfo.html?id=42".
                shareurl = AllUrl.DEBUG_SHARE + "/circleInfo.html?id=" + mDataEntity.id;
                imageUrl = mDataEntity.backImg;
                sourceId = mDataEntity.id;
                uName = "";
                content = "";
                reportTitle = "";
                type = "circle";
                // The invitation title uses the current user's nickName followed by the circle
                // name.
                title = YeWuBaseUtil.getInstance().getUserInfo().nickName + "邀请你加入" + mDataEntity.circleName;

                // A new dialog is built on each click; shareDiaog keeps the latest so the listener
                // callbacks can cancel it.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        mIvImgPublish.setImageResource(R.mipmap.icon_circle_detail_publish);
        mIvImgPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataEntity == null){
                    return;
                }
                mContext.startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center","说说").putExtra("circleId",mDataEntity.id));
            }
        });

        if (getIntent() != null && getIntent().getData() != null) {
            targetId = getIntent().getData().getQueryParameter("targetId");
        }
    }

    @Override
    protected void initData() {
        // Reuses a fragment already in R.id.suip_layout_frame, as after recreation, and only adds
        // a new one when none is there, so it is never added twice.
        manager = getSupportFragmentManager();
        detailFragment = (GroupCircleDetailFragment) manager.findFragmentById(R.id.suip_layout_frame);
        if (detailFragment == null) {
            detailFragment = new GroupCircleDetailFragment();
            manager.beginTransaction().add(R.id.suip_layout_frame,detailFragment).commit();
        }
        switchFragment(detailFragment);

        // Page 1 of the members: success replaces mList and continues paging in getMoreUserData;
        // failure only dismisses the dialog, so no members get registered.
        Model221Version.getInstance().circleUserList(mContext, targetId, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                mList = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONArray("data").toString());
                getMoreUserData();
            }

            @Override
            public void error(String response, String message) {
                dismissDialog();
            }
        });
    }

    // Loads the following member pages one by one until an empty page, then registers the members
    private void getMoreUserData() {
        pageNo ++;
        Model221Version.getInstance().circleUserList(mContext, targetId, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // A page counts as non-empty when Utils.dataNotIsNullAndEmpty accepts the
                // response; its members are appended and the next page asked for. Otherwise, or on
                // a failed request, paging stops and the list is registered, e.g. with members on
                // pages 1 to 3, pages 1 to 4 are requested and page 4 ends it.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)){
                    List<CircleListBean> zhengmation = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONArray("data").toString());
                    mList.addAll(zhengmation);
                    getMoreUserData();
                }else {
                    getMemberListData();
                }
            }

            @Override
            public void error(String response, String message) {
                getMemberListData();
            }
        });
    }

    /**
     * Does nothing when mList is null or empty; otherwise maps each member to a RongIM UserInfo
     * with userParentId as id, nickName as name and headImg as portrait.
     */
    private void getMemberListData() {
        if (mList != null && mList.size() > 0){
            final List<UserInfo> userInfoList = new ArrayList<>();
            for (CircleListBean bean:mList ) {
                // Concatenating with "" turns a null field into the text "null" rather than
                // passing null.
                UserInfo info = new UserInfo(bean.userParentId + "", "" + bean.nickName, Uri.parse(bean.headImg + ""));
                userInfoList.add(info);
            }

            // The provider ignores the requested group id s and always answers with this list; it
            // replaces any provider set earlier.
            RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                @Override
                public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                    iGroupMemberCallback.onGetGroupMembersResult(userInfoList);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_circle_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunSendMessage(RongYunOnSendMessageEvent rongYunOnSendMessageEvent){
        // Only "rongYunCircleGroupChatInsert" is handled; msg is passed on as a group-conversation
        // chat insert.
        if ("rongYunCircleGroupChatInsert".equals(rongYunOnSendMessageEvent.type)){
            YeWuBaseUtil.getInstance().setInsertChatInfo(rongYunOnSendMessageEvent.msg,Conversation.ConversationType.GROUP);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the pictures picked in the chat to the photo receiver
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picked media go out under "list" with result tag "CHOOSE_REQUEST" on the action
            // "com.obretor.photo".
            Intent resultIntent = new Intent();
            resultIntent.setAction("com.obretor.photo");
            // Restricting the broadcast to this package keeps it to receivers inside this app.
            resultIntent.setPackage(getPackageName());
            resultIntent.putExtra("result", "CHOOSE_REQUEST");
            resultIntent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
            sendBroadcast(resultIntent);
        }
    }

    /**
     * Every exit passes through here, including the header back button and the event branches that
     * call finish; with a loaded circle it then records chat info for the group conversation.
     */
    @Override
    public void finish() {
        super.finish();
        if (mDataEntity != null) {
            YeWuBaseUtil.getInstance().insertChatInfo(mContext, mDataEntity.id, Conversation.ConversationType.GROUP);
        }
    }
}
