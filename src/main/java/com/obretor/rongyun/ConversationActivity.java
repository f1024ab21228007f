/*
 * Shows a RongIM conversation screen whose header, background and setup depend on whether the
 * intent URI names a private or a group chat. initView parses the URI in initDate. The group path
 * then loads the notice text, the manager rights and the member list, while the private path loads
 * follow state and chat history and decides which automatic messages to send. A 180-second
 * countdown driven by mHandler and mRunnable runs for nature-match chats and for helper chats, and
 * finish() checks that countdown, loveType and quit_like before closing. EventBus events update
 * follow state, stop or restart the countdown and close the screen, so the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.obretor.rongyun;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.MemberListActivity;
import com.obretor.activity.ui.GroupCircleDetailActivity;
import com.obretor.allAlertDialog.AlertDialogAudioIsAtten;
import com.obretor.allAlertDialog.AlertDialogPrivateChatReport;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2120Version.PrivateChatAttentionBean;
import com.obretor.bean.bean2120Version.PrivateChatSendAndReceiveBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CompletedView;
import com.obretor.event.MainActivityEvent;
import com.obretor.event.RongYunOnSendMessageEvent;
import com.obretor.fragment.SendGongGaoDialogFragment;
import com.obretor.globals.ActivityCollector;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.rongyun.message.CustomizeRongYunNatureMatchingMessage;
import com.obretor.rongyun.message.CustomizeRongYunWelcomeMessage;
import com.obretor.tools.KeyBordStateUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseMoodActivity {


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every view id bound below, because ButterKnife.bind in onCreate
        // fails on a missing required view.
        return R.layout.conversation;
    }

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_img_edit)
    ImageView mIvImgEdit;


    @BindView(R.id.clv_img_title)
    CircleImageView mClvImgTitle;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_layout_title_and_img)
    RelativeLayout mLlLayoutTitleAndImg;
    @BindView(R.id.iv_img_qun_liao_yun)
    ImageView mIvImgQunLiaoYun;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rl_layout_bg)
    RelativeLayout mRlLayoutBg;

    @BindView(R.id.progress_bar)
    CompletedView mProgressBar;
    @BindView(R.id.rl_layout_time_progress)
    RelativeLayout mRlLayoutTimeProgress;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.iv_img_nuan_tag)
    ImageView mIvImgNuanTag;
    /**
     * Group members parsed from user_list. The provider registered in initView returns this same
     * list object, so it holds whatever has been added by the time RongIM asks.
     */
    private List<UserInfo> list;
    private AlertDialogAudioIsAtten mAlertDialogAudioIsAtten;
    /**
     * Follow state of the chat partner from selectUserAttention. It stays null until that request
     * succeeds, and several handlers below skip or return while it is null.
     */
    private PrivateChatAttentionBean privateChatAttentionBean;
    /**
     * Helper-chat state, either posted over EventBus to onSendAndReceive or fetched in the
     * other_helper branch. While it is null, the helper countdown end and the helper hints do
     * nothing.
     */
    private PrivateChatSendAndReceiveBean mPrivateChatSendAndReceiveBean;

    //聊天类型
    private Conversation.ConversationType mConversationType;
    /**
     * title and targetId come from the intent URI query in initDate; targetId stays empty when the
     * intent carries no data.
     */
    String title = "";
    String targetId = "";
    //natureMatch 朋友匹配
    private String whereType = "";
    /**
     * Set to "1" by the isLove event, which means the match succeeded; finish() and the countdown
     * end both skip their failure dialog when it is "1". initPrivateChatValue clears it.
     */
    private String loveType;
    /**
     * Taken from the whereId query parameter, together with whereType.
     */
    private String sourceId = "";
    private AlertDialogPrivateChatReport mAlertDialogPrivateChatReport;


    /**
     * 软键盘高度改变显示及隐藏监听
     */

    private KeyBordStateUtil keyBordStateUtil;
    /**
     * Tracks keyboard visibility in isFlag, so the closeKeyboard event only asks to hide the
     * keyboard while it is shown.
     */
    private KeyBordStateUtil.onKeyBordStateListener mOnKeyBordStateListener = new KeyBordStateUtil.onKeyBordStateListener() {
        @Override
        public void onSoftKeyBoardShow(int keyboardHeight) {
            isFlag = true;
        }

        @Override
        public void onSoftKeyBoardHide() {
            isFlag = false;
        }
    };

    private boolean isFlag = false;
    /**
     * Becomes true when the partner leaves a nature match, so that finish() then closes without
     * the leave dialog.
     */
    private boolean quit_like = false;

    /**
     * Shows the new notice and a success toast before the server call is made. Both callbacks are
     * empty, so the new text stays on screen even if chat_group_edit_notice fails. The trailing
     * tabs add blank space at the end of the scrolling notice.
     */
    private SendGongGaoDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendGongGaoDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendGongGaoDialogFragment mCommentDialog, String input, String replyTo, boolean isAnonymity) {
            mTvContent.setText(input + "\t\t\t\t\t\t\t\t\t\t\t\t");
            Utils.showToast(mContext, "修改成功");
            QunLiaoModel.getInstance().chat_group_edit_notice(mContext, targetId, input, new OkGoCallback() {
                @Override
                public void success(String response) throws JSONException {

                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }
    };
    /**
     * Group ids joined with no separator. The checks use String.contains, so any substring
     * matches: "kjd_01" and "test_kjd_01" both match, and an empty targetId matches too.
     */
    private String targetIds = "kjd_01wyd_02nhd_03hxd_04bsd_05test_kjd_01test_wyd_02test_nhd_03test_hxd_04test_bsd_05";


    /**
     * Order matters here. initDate must parse the intent before targetId is tested against
     * targetIds, and the EventBus registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void initView() {
        ActivityCollector.getAppManager().isHaveActivity(ConversationActivity.class);
        ActivityCollector.getAppManager().isHaveActivity(GroupCircleDetailActivity.class);
        ActivityCollector.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        keyBordStateUtil = new KeyBordStateUtil((Activity) mContext);
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);

        initDate();

        list = new ArrayList<>();
        // For the listed groups, fetches the members from user_list and registers a RongIM
        // group-members provider with them.
        if (targetIds.contains(targetId)) {
            Model2016Version.getInstance().user_list(mContext, targetId, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // data must be a non-empty array whose elements carry userId, userName and
                    // headUrl. A missing key makes getString throw partway through the loop, and
                    // then no provider is set.
                    if (!jsonObject.isNull("data") && jsonObject.getJSONArray("data").length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (!Utils.isNullAndEmpty(jsonArray.toString()) && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new UserInfo(jsonArray.getJSONObject(i).getString("userId"), jsonArray.getJSONObject(i).getString("userName"), Uri.parse(jsonArray.getJSONObject(i).getString("headUrl"))));
                            }
                            // The provider ignores the requested group id and always answers with
                            // this activity's list.
                            RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                                @Override
                                public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                                    iGroupMemberCallback.onGetGroupMembersResult(list);
                                }
                            });
                        }
                    }
                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }

        getInfo();
    }

    /**
     * The first three branches compare event.msg with a keyword, and the last two compare
     * event.type. Because the chain is else-if, an event whose msg matches an earlier keyword
     * never reaches the type checks. The isLove branch matches event.type against targetId, and
     * the last two match event.msg against it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // The keyword means leaving the group chat screen; finish() still runs its group and
        // nature-match checks.
        if ("退出群组聊天界面".equals(event.msg)) {
            finish();
        } else if ("isLove".equals(event.msg)) {
            if (targetId.equals(event.type)) {
                // Marks the match as successful: the countdown is stopped and hidden, and finish()
                // will then close without the leave dialog.
                loveType = "1";
                mHandler.removeCallbacks(mRunnable);
                mRlLayoutTimeProgress.setVisibility(View.GONE);
            }
        } else if ("attenAlertDialog".equals(event.msg)) {
            if (privateChatAttentionBean == null) {
                return;
            }
            // Any earlier dialog is cancelled first, so only one follow dialog is shown at a time.
            if (mAlertDialogAudioIsAtten != null) {
                mAlertDialogAudioIsAtten.cancle();
                mAlertDialogAudioIsAtten = null;
            }
            mAlertDialogAudioIsAtten = new AlertDialogAudioIsAtten(mContext, privateChatAttentionBean.extAtten);
            mAlertDialogAudioIsAtten.builder().show();
        } else if ("helper_back".equals(event.type)) {
            if (targetId.equals(event.msg)) {
                mRlLayoutTimeProgress.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRunnable);
                if (mPrivateChatSendAndReceiveBean != null) {
                    mPrivateChatSendAndReceiveBean.state = "1";
                }
            }
        } else if ("two_atten".equals(event.type)) {
            if (targetId.equals(event.msg)) {
                MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "0");
                Model2120Version.getInstance().selectUserAttention(mContext, targetId, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        privateChatAttentionBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), PrivateChatAttentionBean.class);
                        mTvFollow.setVisibility(View.VISIBLE);
                        if ("2".equals(privateChatAttentionBean.extAtten)) {
                            mTvFollow.setText("互相关注");
                            mTvFollow.setTextColor(Color.parseColor("#FF666666"));
                            mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9DADB", 13));
                            MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "1");
                        } else if ("1".equals(privateChatAttentionBean.extAtten)) {
                            mTvFollow.setText("邀请关注");
                            mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                        } else {
                            mTvFollow.setText("关注");
                            mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                        }
                        mTvFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike the listener in initPrivateChat, this one does not
                                // disable the button, and it sends the request whenever extAtten
                                // ends up other than "2". Trace: extAtten "0" with taIsMyFans "1"
                                // shows the mutual label but keeps extAtten at "0", so
                                // updateUserAttention is still called. With taIsMyFans "0",
                                // extAtten becomes "1" and the call is made as well.
                                if (Utils.isNullAndEmpty(privateChatAttentionBean.extAtten) || "0".equals(privateChatAttentionBean.extAtten)) {

                                    if ("1".equals(privateChatAttentionBean.taIsMyFans)) {
                                        mTvFollow.setText("互相关注");
                                        mTvFollow.setTextColor(Color.parseColor("#FF666666"));
                                        mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9DADB", 13));
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "1");
                                    } else {
                                        mTvFollow.setText("邀请关注");
                                        privateChatAttentionBean.extAtten = "1";
                                        mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                                    }
                                } else if ("1".equals(privateChatAttentionBean.extAtten)) {
                                    Utils.showToast(mContext, "邀请成功");
                                }
                                if ("2".equals(privateChatAttentionBean.extAtten)) {
                                    return;
                                }
                                Model2120Version.getInstance().updateUserAttention(mContext, targetId, new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String msg) {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
            }
        }
    }

    /**
     * Branches on event.type only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("closeKeyboard".equals(event.type)) {
            // isFlag comes from the keyboard listener, so hiding is only requested while the
            // keyboard is up.
            if (isFlag) {
                YeWuBaseUtil.getInstance().goneKeyboard(mContext);
            }
        } else if ("quit_like".equals(event.type)) {
            // The partner of this nature match left. quit_like is set before finish(), so finish()
            // closes without asking. A time above 0 means the countdown had not ended: 95 shows
            // the partner-left toast, while 0 shows the time-up toast.
            if (!Utils.isNullAndEmpty(targetId)) {
                if (targetId.equals(event.msg)) {
                    quit_like = true;

                    if (time > 0) {
                        Utils.showToast(mContext, "由于对方离开，很遗憾未匹配成功");
                    } else {
                        Utils.showToast(mContext, "由于时间结束，很遗憾未匹配成功");
                    }

                    finish();
                    // The conversation and its messages are removed from RongIM after the screen
                    // is closed.
                    RongIM.getInstance().removeConversation(mConversationType, targetId, null);
                    RongIM.getInstance().clearMessages(mConversationType, targetId, null);
                }
            }
        } else if ("other_helper".equals(event.type)) {
            // The current user's parentId was named, so the countdown values are reset and the
            // helper state is fetched again. Only the receiving side (toUserParentId) shows the
            // reply hint here.
            if (YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(event.msg)) {
                initPrivateChatValue();
                Model2120Version.getInstance().selectHelperChatDisturb(mContext, targetId, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        mPrivateChatSendAndReceiveBean = GsonUtils.fromJson(jsonObject.toString(), PrivateChatSendAndReceiveBean.class);
                        if (YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(mPrivateChatSendAndReceiveBean.toUserParentId)) {
                            if ("1".equals(mPrivateChatSendAndReceiveBean.toUserIsHelper) && !"1".equals(mPrivateChatSendAndReceiveBean.state)) {
                                // Stores which sender limits this chat. onRongYunSendMessage
                                // clears private_chat_limit when a sent message goes to that
                                // sender.
                                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "private_chat_limit_targetId", mPrivateChatSendAndReceiveBean.sendUserParentId);
                                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "private_chat_limit", "1");
                                mRlLayoutTimeProgress.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                mTvTime.setText("回复消息,当天可进入无限制对话");
                            }
                        }

                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
            }
        }
    }

    /**
     * The sender of a helper chat gets the 180-second countdown, and the receiver gets the reply
     * hint and the stored limit. A state of "1" suppresses both, and a type of "1" suppresses the
     * sender's countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAndReceive(PrivateChatSendAndReceiveBean mPrivateChatSendAndReceiveBean) {
        if (mPrivateChatSendAndReceiveBean != null) {
            this.mPrivateChatSendAndReceiveBean = mPrivateChatSendAndReceiveBean;
            initPrivateChatValue();
            if (YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(mPrivateChatSendAndReceiveBean.sendUserParentId)) {
                if ("1".equals(mPrivateChatSendAndReceiveBean.toUserIsHelper) && !"1".equals(mPrivateChatSendAndReceiveBean.state) && !"1".equals(mPrivateChatSendAndReceiveBean.type)) {
                    mRlLayoutTimeProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    mProgressBar.setTotalProgress(time);
                    // Removing before posting keeps a single countdown chain when this event
                    // arrives more than once.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 1000);
                }
            } else if (YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(mPrivateChatSendAndReceiveBean.toUserParentId)) {
                if ("1".equals(mPrivateChatSendAndReceiveBean.toUserIsHelper) && !"1".equals(mPrivateChatSendAndReceiveBean.state)) {
                    MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "private_chat_limit_targetId", mPrivateChatSendAndReceiveBean.sendUserParentId);
                    MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "private_chat_limit", "1");
                    mRlLayoutTimeProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mTvTime.setText("回复消息,当天可进入无限制对话");
                }
            }
        }
    }

    /**
     * Resets the countdown to 180 with grey text, and clears loveType, whereType and sendFlag.
     * Clearing whereType means a chat entered as natureMatch is afterwards treated as an ordinary
     * chat by finish(), by the timer end and by the send hints.
     */
    private void initPrivateChatValue() {
        time = 180;
        mTvTime.setTextColor(Color.parseColor("#333333"));
        loveType = "";
        whereType = "";
        sendFlag = true;
    }

    /**
     * Only group chats are set up here. mConversationType is null when the intent had no data, and
     * then nothing happens.
     */
    @Override
    protected void initData() {
        if (mConversationType != null) {
            if (Conversation.ConversationType.GROUP == mConversationType) {
                // The listener is set before the rights check; the visibility set from the
                // chat_group_ext_manager answer decides whether the button can be tapped.
                mIvImgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCommentInputDialog("", false);
                    }
                });
                QunLiaoModel.getInstance().chat_group_ext_manager(mContext, targetId, new OkGoCallback() {
                    @Override
                    public void success(String response) throws JSONException {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        // Only the literal string "true" in data shows the edit button; any other
                        // value hides it.
                        if ("true".equals(jsonObject.getString("data"))) {
                            mIvImgEdit.setVisibility(View.VISIBLE);
                        } else {
                            mIvImgEdit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
                QunLiaoModel.getInstance().chat_group_notice(mContext, targetId, new OkGoCallback() {
                    @Override
                    public void success(String response) throws JSONException {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        // setSelected(true) lets a marquee TextView scroll, and the trailing tabs
                        // pad the end of each loop.
                        mTvContent.setText(jsonObject.getJSONObject("data").getString("noticeContent") + "\t\t\t\t\t\t\t\t\t\t\t\t");
                        mTvContent.setSelected(true);

                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
            }

        }

    }

    /**
     * coalition_id is the dialog's hint text, and an empty one falls back to the notice prompt. A
     * fragment already shown under the same tag is removed in the same transaction, so only one
     * input dialog exists.
     */
    private void showCommentInputDialog(String coalition_id, boolean isPrivateLetter) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(coalition_id)) {
            coalition_id = "请输入公告内容...";
        }
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendGongGaoDialogFragment mCommentDialog = SendGongGaoDialogFragment.newInstance(coalition_id, isPrivateLetter);
        mCommentDialog.setDialogListener(mCommentDialogSendListener, mContext);
        mCommentDialog.show(ft, "InputDialogFragment");
    }

    private void setAlwaysMarqueeTextViewData() {
    }

    /**
     * Called from the header back button, from event handlers and from the timer dialog, so
     * everything here runs on each call. A natureMatch chat with 1 to 179 seconds left and no
     * match only gets a confirm dialog; confirming uses ConversationActivity.super.finish() so
     * this method is not entered again. At 180 the countdown has not started and at 0 it has
     * ended, so both close directly.
     */
    @Override
    public void finish() {
        // The group activity record is sent on each call, including a call that only shows the
        // leave dialog.
        if (targetIds.contains(targetId)) {
            QunLiaoModel.getInstance().chat_group_record_brisk(mContext, targetId, new OkGoCallback() {
                @Override
                public void success(String response) throws JSONException {

                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }

        if ("natureMatch".equals(whereType) && !quit_like) {
            if (time < 180 && time > 0) {
                // isFinishing() is true once the activity is already closing, so a repeated call
                // closes instead of asking again.
                if ("1".equals(loveType) || isFinishing()) {
                    super.finish();
                } else {
                    Utils.showNormalDialog(mContext, "离开会导致失败，是否决定退出", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            ConversationActivity.super.finish();
                            // Leaving on confirm reports the quit to the server, then removes the
                            // local conversation and its messages.
                            Model2120Version.getInstance().sendMessageQuitLike(mContext, targetId, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {

                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                            RongIM.getInstance().removeConversation(mConversationType, targetId, null);
                            RongIM.getInstance().clearMessages(mConversationType, targetId, null);
                        }

                        @Override
                        public void close() {
                        }
                    });
                }
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
        // Runs after every branch, including when the dialog is shown and the screen stays open.
        YeWuBaseUtil.getInstance().insertChatInfo(mContext, targetId, mConversationType);
    }

    @Override
    public void onBackPressed() {
        // Default back handling ends in finish(), so the leave dialog also applies to the back
        // key.
        super.onBackPressed();
    }

    /**
     * Reads the conversation type, title, targetId and the optional whereType from the intent URI,
     * then styles the header for that type. The last path segment is upper-cased with Locale.US to
     * match a ConversationType constant, so a path ending in "private" gives PRIVATE. Enum.valueOf
     * throws IllegalArgumentException when no constant matches.
     */
    private void initDate() {
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish(), so the nature-match leave check applies.
                finish();
            }
        });
        mIvHeaderRight.setImageResource(R.mipmap.icon_san_ge_dian);
        Intent intent = getIntent();
        // Without intent data the method stops here, leaving mConversationType null and targetId
        // empty.
        if (intent == null || intent.getData() == null)
            return;
        String uriText = intent.getData().toString();
        YeWuBaseUtil.getInstance().Loge(uriText + "//融云数据");
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");
        targetId = intent.getData().getQueryParameter("targetId");
        // whereType and whereId are read only when the raw URI text contains "whereType";
        // otherwise both stay empty.
        if (uriText.contains("whereType")) {
            whereType = intent.getData().getQueryParameter("whereType");
            sourceId = intent.getData().getQueryParameter("whereId");

        }
        YeWuBaseUtil.getInstance().getLvIconAndManage();

        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            initPrivateChat();
        } else if (mConversationType == Conversation.ConversationType.GROUP) {
            view_line.setVisibility(View.GONE);
            mRlLayout.setVisibility(View.VISIBLE);
            mIvHeaderRight.setVisibility(View.VISIBLE);
            // Each listed group gets its own background colour with alpha 0x40, and test_wyd_02
            // also replaces the title. Any other id uses the private-chat background drawable.
            switch (targetId) {
                case "kjd_01":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40408030"));
                    break;
                case "wyd_02":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#403065C7"));
                    break;
                case "nhd_03":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40E74547"));
                    break;
                case "hxd_04":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40D58906"));
                    break;
                case "bsd_05":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#403065C7"));
                    break;
                case "test_kjd_01":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40408030"));
                    break;
                case "test_wyd_02":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#403065C7"));
                    title = "抱团取暖-抑郁";
                    break;
                case "test_nhd_03":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40E74547"));
                    break;
                case "test_hxd_04":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#40D58906"));
                    break;
                case "test_bsd_05":
                    mRlLayoutBg.setBackgroundColor(Color.parseColor("#403065C7"));
                    break;
                default:
                    mRlLayoutBg.setBackgroundResource(R.drawable.shape_si_liao_bei_jing_se);
                    break;
            }
            MyEmoticon.setTargetId(targetId, Conversation.ConversationType.GROUP);
            mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the member list for this group id.
                    startActivity(new Intent(mContext, MemberListActivity.class).putExtra("id", targetId));
                }
            });

        }
        // Caps the header title at 8 ems; an empty title falls back to AllUrl.consultantName.
        mTvCenter.setMaxEms(8);
        if (TextUtils.isEmpty(title)) {
            mTvCenter.setText(AllUrl.consultantName);
        } else {
            mTvCenter.setText(title);
        }

    }

    /**
     * Pushes the current user's id, nickname and avatar into RongIM's user info cache. It is
     * skipped while headImg is null, because Uri.parse needs a non-null string.
     */
    private void getInfo() {
        if (YeWuBaseUtil.getInstance().getUserInfo().headImg == null) {
            return;
        }
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(YeWuBaseUtil.getInstance().getUserInfo().parentId, YeWuBaseUtil.getInstance().getUserInfo().nickName, Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Result of the history query: -1 until it answers or after an error, otherwise the size of a
     * list of at most one message, so 0 means the conversation is empty. sendWelcomeMessage and
     * initSendNatureMatch act only on 0.
     */
    private int messages = -1;
    /**
     * Together with natureMatchPending, makes initSendNatureMatch run once, after whichever of the
     * two requests answers last. If selectUserAttention fails, it never runs.
     */
    private boolean historyAnswered = false;
    private boolean natureMatchPending = false;
    /**
     * Countdown in seconds: 180 means not started and 0 means ended, and finish() relies on those
     * bounds.
     */
    private int time = 180;

    /**
     * Private chat setup. Two requests run at the same time: the history query fills messages, and
     * the selectUserAttention callback reads it. What to send is chosen once both have answered.
     */
    private void initPrivateChat() {
        // Private header: hides the group notice bar and the centre title, and shows the partner's
        // name and avatar area instead.
        mRlLayout.setVisibility(View.GONE);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_si_liao_san_ge_dian_shu);
        mIvImgQunLiaoYun.setVisibility(View.GONE);
        mLlLayoutTitleAndImg.setVisibility(View.VISIBLE);
        mRlLayoutBg.setBackgroundResource(R.drawable.shape_si_liao_bei_jing_se);
        mTvCenter.setVisibility(View.GONE);
        mTvUserName.setText(title);
        MyEmoticon.setTargetId(targetId, Conversation.ConversationType.PRIVATE);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAlertDialogPrivateChatReport != null) {
                    mAlertDialogPrivateChatReport.cancle();
                    mAlertDialogPrivateChatReport = null;
                }

                mAlertDialogPrivateChatReport = new AlertDialogPrivateChatReport(mContext, targetId, getSupportFragmentManager());
                mAlertDialogPrivateChatReport.builder().show();

            }
        });
        // The audio flag starts at "0" and is set to "1" below only when the follow state is "2".
        MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "0");
        // Asks for a single message, so the list size only tells whether any history exists.
        RongIM.getInstance().getHistoryMessages(mConversationType, targetId, -1, 1, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                List<io.rong.imlib.model.Message> list = messages;
                // A null list counts as empty, which gives messages 0.
                if (list == null) {
                    list = new ArrayList<>();
                }
                ConversationActivity.this.messages = list.size();
                onHistoryAnswered();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An error leaves messages at -1, so no check for an empty history passes.
                messages = -1;
                onHistoryAnswered();
            }
        });
        Model2120Version.getInstance().selectUserAttention(mContext, targetId, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                privateChatAttentionBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), PrivateChatAttentionBean.class);
                String roleHeadUrl = privateChatAttentionBean.roleHeadUrl;
                YeWuBaseUtil.getInstance().showWarmTeacherTag(privateChatAttentionBean.attenIsHelper, privateChatAttentionBean.matchExamine, mIvImgNuanTag);
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgTitle, privateChatAttentionBean.attenIsHelper, privateChatAttentionBean.id);
                YeWuBaseUtil.getInstance().loadPic(roleHeadUrl, mClvImgTitle);

                mTvFollow.setVisibility(View.VISIBLE);
                // extAtten "2" shows the grey mutual label and sets the audio flag; "1" shows the
                // invite label; anything else, including null, shows the follow label.
                if ("2".equals(privateChatAttentionBean.extAtten)) {
                    mTvFollow.setText("互相关注");
                    mTvFollow.setTextColor(Color.parseColor("#FF666666"));
                    mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9DADB", 13));
                    MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "1");
                } else if ("1".equals(privateChatAttentionBean.extAtten)) {
                    mTvFollow.setText("邀请关注");
                    mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                } else {
                    mTvFollow.setText("关注");
                    mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                }

                mTvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button stays disabled until either request callback re-enables it.
                        // When extAtten is "2", no request is made, so the button stays disabled.
                        mTvFollow.setEnabled(false);
                        // Trace: extAtten "0" with taIsMyFans "1" shows the mutual label but keeps
                        // extAtten at "0". Any other taIsMyFans sets extAtten to "1". In both
                        // cases the check below then sends updateUserAttention. An extAtten of "1"
                        // shows the invite toast and also sends it.
                        if (Utils.isNullAndEmpty(privateChatAttentionBean.extAtten) || "0".equals(privateChatAttentionBean.extAtten)) {

                            if ("1".equals(privateChatAttentionBean.taIsMyFans)) {
                                mTvFollow.setText("互相关注");
                                mTvFollow.setTextColor(Color.parseColor("#FF666666"));
                                mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9DADB", 13));
                                MyTools.putSharePre(mContext, "USER_DATE", "user_is_chat_audio", "1");
                            } else {
                                mTvFollow.setText("邀请关注");
                                privateChatAttentionBean.extAtten = "1";
                                mTvFollow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEE2B", 13));
                            }
                        } else if ("1".equals(privateChatAttentionBean.extAtten)) {
                            Utils.showToast(mContext, "邀请成功");
                        }
                        if (Utils.isNullAndEmpty(privateChatAttentionBean.extAtten) || "0".equals(privateChatAttentionBean.extAtten) || "1".equals(privateChatAttentionBean.extAtten)) {
                            Model2120Version.getInstance().updateUserAttention(mContext, targetId, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {
                                    mTvFollow.setEnabled(true);
                                }

                                @Override
                                public void error(String code, String msg) {
                                    mTvFollow.setEnabled(true);
                                }
                            });
                        }
                    }
                });
                // Until the history query answers, the choice of what to send waits for it.
                if (!historyAnswered) {
                    natureMatchPending = true;
                } else {
                    initSendNatureMatch(messages);
                }
            }

            @Override
            public void error(String code, String msg) {

            }
        });

    }

    /**
     * The history query has answered with messages set; a choice of what to send that was waiting
     * for it is made now.
     */
    private void onHistoryAnswered() {
        historyAnswered = true;
        if (natureMatchPending) {
            natureMatchPending = false;
            initSendNatureMatch(messages);
        }
    }

    /**
     * Chooses the automatic message from extAtten, existence and the history size. A null or empty
     * extAtten counts as "0", and values other than "0", "1" and "2" send nothing. Example:
     * extAtten "2", existence "1" and messages 1 sends only the hg hint, and only if
     * isSendAttenMessage is "0"; with messages 0 it goes to sendNatureMatchRecordChat instead.
     */
    private void initSendNatureMatch(int messages) {
        String extAtten = privateChatAttentionBean.extAtten;
        if (Utils.isNullAndEmpty(extAtten)) {
            extAtten = "0";
        }
        switch (extAtten) {
            case "2":
                if ("1".equals(privateChatAttentionBean.existence)) {
                    if (messages == 0) {
                        sendNatureMatchRecordChat(messages);
                    } else {
                        if ("0".equals(privateChatAttentionBean.isSendAttenMessage)) {
                            Model2120Version.getInstance().sendChatHint(mContext, "hg", targetId, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {

                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                        }
                    }
                } else {
                    sendNatureMatchRecordChat(messages);
                }
                break;
            case "0":
            case "1":
                // For "0" and "1" the countdown starts only for natureMatch; testNatureMatch hides
                // it.
                if ("testNatureMatch".equals(whereType)) {
                    mRlLayoutTimeProgress.setVisibility(View.GONE);
                } else if ("natureMatch".equals(whereType)) {
                    mRlLayoutTimeProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    mProgressBar.setTotalProgress(time);
                    mHandler.postDelayed(mRunnable, 1000);
                }
                // With existence "1", the match card is sent only into an empty conversation;
                // otherwise it is sent whatever the history holds.
                if ("1".equals(privateChatAttentionBean.existence)) {
                    if (messages == 0) {
                        sendNatureMatchRecordChat(messages);
                    }
                } else {
                    sendNatureMatchRecordChat(messages);
                }
                break;

        }
    }

    /**
     * Reached only from the private path, where initDate has already found intent data. When the
     * URI's beingPulledIntoMatching parameter equals that same word, only the hg hint is sent.
     * Otherwise the selectUserMatchimg data goes to mHandler as what 1 for testNatureMatch or what
     * 2 for other chats, followed by the hint.
     */
    private void sendNatureMatchRecordChat(int messages) {
        String beingPulledIntoMatching;
        if (getIntent().getData().toString().contains("beingPulledIntoMatching")) {
            beingPulledIntoMatching = getIntent().getData().getQueryParameter("beingPulledIntoMatching");
        } else {
            beingPulledIntoMatching = null;
        }
        if (!Utils.isNullAndEmpty(beingPulledIntoMatching) && "beingPulledIntoMatching".equals(beingPulledIntoMatching)) {
            if ("0".equals(privateChatAttentionBean.isSendAttenMessage)) {
                Model2120Version.getInstance().sendChatHint(mContext, "hg", targetId, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {

                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
            }
        } else {//匹配到的两方
            Model2120Version.getInstance().selectUserMatchimg(mContext, targetId, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("data");
                    // The bean is handed to mHandler rather than sent here, so the RongIM send
                    // runs on the thread whose Looper mHandler uses.
                    Message message = new Message();
                    if ("testNatureMatch".equals(whereType)) {
                        message.what = 1;
                        message.obj = GsonUtils.fromJson(jsonObject.toString(), NatureMatchBean.class);
                        mHandler.sendMessage(message);
                    } else {
                        message.what = 2;
                        message.obj = GsonUtils.fromJson(jsonObject.toString(), NatureMatchBean.class);
                        mHandler.sendMessage(message);
                    }
                    // The hg hint is sent only when isSendAttenMessage is "0".
                    if ("0".equals(privateChatAttentionBean.isSendAttenMessage)) {
                        Model2120Version.getInstance().sendChatHint(mContext, "hg", targetId, new OkGoCallback() {
                            @Override
                            public void success(String response) throws Exception {

                            }

                            @Override
                            public void error(String code, String msg) {

                            }
                        });
                    }
                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }
    }

    /**
     * Undoes initView's registrations and stops the countdown, so mRunnable no longer posts itself
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyBordStateUtil.removeOnKeyBordStateListener();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Runs once per second while posted: it shows time, sets the progress to 180 - time, then
     * decrements and reposts. Trace: the first run shows 180s with progress 0, and values of 60
     * and below turn the text red. The run that sees 0 stops reposting, so a full countdown takes
     * 181 ticks.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTvTime.setText(YeWuBaseUtil.getInstance().numAddZero(time + "") + "s");
            if (mProgressBar != null) {
                mProgressBar.setProgress(180 - time);
            }
            if (time != 0) {
                if (time <= 60) {
                    mTvTime.setTextColor(Color.parseColor("#FFFF302B"));
                }
                time--;
                mHandler.postDelayed(mRunnable, 1000);
            } else {//匹配结束
                // At 0, a natureMatch chat without a match asks the user to confirm the failure.
                // Confirming calls finish(), which closes directly because time is 0, then reports
                // the quit and clears the conversation.
                mRlLayoutTimeProgress.setVisibility(View.GONE);
                if ("natureMatch".equals(whereType)) {
                    if (!"1".equals(loveType)) {
                        Utils.showNormalDialog(mContext, "很遗憾未匹配成功", "", "确认", "1", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {

                                finish();
                                Model2120Version.getInstance().sendMessageQuitLike(mContext, targetId, new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String msg) {

                                    }
                                });
                                RongIM.getInstance().removeConversation(mConversationType, targetId, null);
                                RongIM.getInstance().clearMessages(mConversationType, targetId, null);
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                } else {
                    // Outside natureMatch, only the sender of a helper chat gets the
                    // chatPrivateLimit broadcast; without helper state nothing happens.
                    if (mPrivateChatSendAndReceiveBean == null)
                        return;
                    if (mPrivateChatSendAndReceiveBean.sendUserParentId.equals(YeWuBaseUtil.getInstance().getUserInfo().parentId)) {
                        mContext.sendBroadcast(new Intent().setAction("com.obretor.rongyun").putExtra("result", "chatPrivateLimit"));
                    }
                }
            }

        }
    };

    /**
     * Built without an explicit Looper, so it uses the Looper of the thread that constructs the
     * activity. what 1 sends a match card with all twelve fields, what 2 sends one with title,
     * summary, img and sclId empty, and what 3 sends a welcome message with the user's
     * greetContent.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                NatureMatchBean natureMatchBean = (NatureMatchBean) msg.obj;
                CustomizeRongYunNatureMatchingMessage rongYunNatureMatchingMessage = new CustomizeRongYunNatureMatchingMessage(natureMatchBean.content, natureMatchBean.userCat, natureMatchBean.matchUserCat, natureMatchBean.matching, natureMatchBean.userHeadUrl, natureMatchBean.matchUserHeadUrl, natureMatchBean.userCatName, natureMatchBean.matchCatName, natureMatchBean.title, natureMatchBean.summary, natureMatchBean.img, natureMatchBean.sclId);
                // Encoding and then decoding gives a message instance rebuilt from its own bytes,
                // and that instance is what gets sent.
                byte[] data = rongYunNatureMatchingMessage.encode();
                CustomizeRongYunNatureMatchingMessage decodedMessage = new CustomizeRongYunNatureMatchingMessage(data);
                io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, decodedMessage);
                // Sent with null extra arguments and a null callback, so the send result is not
                // observed here.
                RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
            } else if (2 == msg.what) {
                NatureMatchBean natureMatchBean = (NatureMatchBean) msg.obj;
                CustomizeRongYunNatureMatchingMessage rongYunNatureMatchingMessage = new CustomizeRongYunNatureMatchingMessage(natureMatchBean.content, natureMatchBean.userCat, natureMatchBean.matchUserCat, natureMatchBean.matching, natureMatchBean.userHeadUrl, natureMatchBean.matchUserHeadUrl, natureMatchBean.userCatName, natureMatchBean.matchCatName, "", "", "", "");
                byte[] data = rongYunNatureMatchingMessage.encode();
                CustomizeRongYunNatureMatchingMessage decodedMessage = new CustomizeRongYunNatureMatchingMessage(data);
                io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, decodedMessage);
                RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
            } else if (3 == msg.what) {
                //发送欢迎语
                byte[] data = new CustomizeRongYunWelcomeMessage(YeWuBaseUtil.getInstance().getUserInfo().greetContent).encode();
                CustomizeRongYunWelcomeMessage decodedMessage = new CustomizeRongYunWelcomeMessage(data);
                io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, decodedMessage);
                RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
            }
        }
    };

    /**
     * Branches on event.type. The first type runs the where-type broadcast, the welcome message
     * and the helper record; the second sends the helper hint and lifts a stored chat limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunSendMessage(RongYunOnSendMessageEvent event) {
        if ("rongYunOnSendMessageChat".equals(event.type)) {
            sendWhereTypeMessage();
            // messages must already be 0 from the history query, so a send before that query
            // answers sends no welcome.
            sendWelcomeMessage(messages);//发送欢迎语
            recordWarmTeacherFindUserChat();
        } else if ("rongYunOnSentMessageChat".equals(event.type)) {
            // For the sender of an unanswered helper chat outside nature matches, the why hint
            // goes out once; sendFlag stays false until initPrivateChatValue resets it.
            if (privateChatAttentionBean != null && mPrivateChatSendAndReceiveBean != null && !"2".equals(privateChatAttentionBean.extAtten)) {
                if (sendFlag && YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(mPrivateChatSendAndReceiveBean.sendUserParentId)) {
                    if (!"1".equals(mPrivateChatSendAndReceiveBean.state) && !"natureMatch".equals(whereType) && !"testNatureMatch".equals(whereType)) {
                        sendFlag = false;
                        Model2120Version.getInstance().sendChatHint(mContext, "why", targetId, new OkGoCallback() {
                            @Override
                            public void success(String response) throws Exception {

                            }

                            @Override
                            public void error(String code, String msg) {

                            }
                        });
                    }
                }
            }
            // When a limit is stored and this send goes to the limiting sender (event.msg), the
            // limit is cleared and the bar hidden. helperBack is recorded first, and the dhkq hint
            // is sent to that user only after it succeeds.
            if (privateChatAttentionBean != null && mPrivateChatSendAndReceiveBean != null && !"2".equals(privateChatAttentionBean.extAtten) && "1".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "private_chat_limit"))) {
                if (MyTools.getSharePreStr(mContext, "USER_DATE", "private_chat_limit_targetId").equals(event.msg)) {
                    MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "private_chat_limit", "");
                    mRlLayoutTimeProgress.setVisibility(View.GONE);
                    Model2120Version.getInstance().insertHelperDisturb(mContext, YeWuBaseUtil.getInstance().getUserInfo().parentId, event.msg, "helperBack", new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            Model2120Version.getInstance().sendChatHintGiveUser(mContext, "dhkq", event.msg, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {

                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
                }
            }
        }
    }

    /**
     * For the receiving side of an unanswered helper chat that is neither mutual nor a nature
     * match, records the disturb entry and then sends the dhkq hint to the sender. sendFlag is
     * read here but not cleared, so this repeats on each matching event while the conditions hold.
     */
    private void recordWarmTeacherFindUserChat() {
        if (mPrivateChatSendAndReceiveBean != null && !"1".equals(mPrivateChatSendAndReceiveBean.state)
                && privateChatAttentionBean != null && !"2".equals(privateChatAttentionBean.extAtten)
                && !"natureMatch".equals(whereType) && !"testNatureMatch".equals(whereType)
                && sendFlag && YeWuBaseUtil.getInstance().getUserInfo().parentId.equals(mPrivateChatSendAndReceiveBean.toUserParentId)
                && "1".equals(mPrivateChatSendAndReceiveBean.toUserIsHelper)) {
            Model2120Version.getInstance().insertHelperDisturb(mContext, mPrivateChatSendAndReceiveBean.toUserParentId, mPrivateChatSendAndReceiveBean.sendUserParentId, null, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    Model2120Version.getInstance().sendChatHintGiveUser(mContext, "dhkq", mPrivateChatSendAndReceiveBean.sendUserParentId, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {

                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }
    }

    /**
     * Set false once the why hint is sent and reset by initPrivateChatValue.
     */
    private boolean sendFlag = true;
    /**
     * Guard that allows sendUserHelloContent to be requested at most once per activity.
     */
    private boolean messageFlag = true;

    /**
     * Only ordinary chats qualify, only after the follow state is known, and only when the history
     * showed an empty conversation.
     */
    private void sendWelcomeMessage(int messages) {
        if (!"natureMatch".equals(whereType) && !"testNatureMatch".equals(whereType)) {
            if (privateChatAttentionBean != null && messageFlag) {
                if (messages == 0) {
                    messageFlag = false;
                    Model2120Version.getInstance().sendUserHelloContent(mContext, targetId, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {

                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
                }
            }
        }
    }

    /**
     * The user_where_type preference is consumed: it is cleared before broadcasting, so the
     * broadcast fires once each time the preference is set to "1".
     */
    private void sendWhereTypeMessage() {
        if ("1".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "user_where_type"))) {
            MyTools.putSharePre(mContext, "USER_DATE", "user_where_type", "");
            mContext.sendBroadcast(new Intent().setAction("com.obretor.rongyun").putExtra("result", "sendWhereTypeMessage"));
        }
    }

    /**
     * Gson fills these fields by name from the data object of selectUserMatchimg; fields absent
     * from the JSON stay null and go into the message as null.
     */
    private class NatureMatchBean {
        public String title;
        public String img;
        public String summary;
        public String matchCatName;
        public String matchUserCat;
        public String matchUserHeadUrl;
        public String matchUserName;
        public String matching;
        public String content;
        public String sclId;
        public String userHeadUrl;
        public String userCat;
        public String userName;
        public String userCatName;

    }

}
