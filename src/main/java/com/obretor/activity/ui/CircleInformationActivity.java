/*
 * Shows one circle's details in one of two modes, chosen by the "type" intent extra: notice mode
 * ("editNotice") shows the owner and the notice, and profile mode shows the member grid plus
 * actions that depend on membership and role. initView reads circleId and sets up the header, and
 * initData fetches the detail into mDataEntity, which almost every later handler reads. EventBus
 * events from other screens update the cached state. A new background follows takePhotoEnter, the
 * permission chain, PictureSelector, onActivityResult, the upload and mHandler, then updateCircle.
 */
package com.obretor.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller221Version;
import com.obretor.dialogFragment.CircleNameEditDialogFragment;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most click handlers are attached inside the detail success callback because they read
 * mDataEntity, which stays null until that request succeeds.
 */
@BindEventBus
public class CircleInformationActivity extends BaseMoodActivity{

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_img_nuan_tag)
    ImageView mIvImgNuanTag;
    @BindView(R.id.tv_edit_notice)
    TextView mTvEditNotice;
    @BindView(R.id.tv_show_notice)
    TextView mTvShowNotice;
    @BindView(R.id.rl_layout_circle_notice)
    RelativeLayout mRlLayoutCircleNotice;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.ll_layout_not_join_circle)
    LinearLayout mLlLayoutNotJoinCircle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_circle_people_count)
    TextView mTvCirclePeopleCount;
    @BindView(R.id.tv_manager_member)
    TextView mTvManagerMember;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.recyclerViewCircleMember)
    RecyclerView mRecyclerViewCircleMember;
    @BindView(R.id.tv_van_bean_num)
    TextView mTvVanBeanNum;
    @BindView(R.id.rl_layout_answer_charge)
    RelativeLayout mRlLayoutAnswerCharge;
    @BindView(R.id.tv_answer_charge)
    TextView mTvAnswerCharge;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.switch_open)
    Switch mSwitchOpen;
    @BindView(R.id.tv_forbidden)
    TextView mTvForbidden;
    @BindView(R.id.tv_dissolution_circle)
    TextView mTvDissolutionCircle;
    @BindView(R.id.ll_layout_group_owner_and_manager)
    LinearLayout mLlLayoutGroupOwnerAndManager;
    @BindView(R.id.tv_exit_circle)
    TextView mTvExitCircle;
    @BindView(R.id.ll_layout_exit_circle)
    LinearLayout mLlLayoutExitCircle;

    /**
     * Comes from the "id" intent extra in initView. It is used for every server call and as the
     * group conversation id when the RongIM conversation is removed.
     */
    private String circleId;
    /**
     * Kept so that a second tap on the title can cancel the previous rename dialog before a new
     * one is created.
     */
    private CircleNameEditDialogFragment circleNameEditDialogFragment;

    /**
     * Parsed from the "data" object of the circleDetail response and null before that. The share
     * tap and the circle_out and dismissCircle events check for null. The editNotice event and the
     * upload handler read it directly.
     */
    private CircleListBean mDataEntity;

    /**
     * True when the answer charge is empty or "0". It is set in initData and by answerCharge
     * events, and it decides whether the charge screen gets "0" or the number taken from the
     * label.
     */
    private boolean isFree = true;

    /**
     * Each grid cell is filled by Controller221Version, which gets the item, the full memberList
     * and circleId. The list handed in ends with the empty bean that initData appends, so the last
     * cell's item has no fields set.
     */
    private BaseQuickAdapter circleMemberAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_circle_member_head) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initCircleDetailMemberData(mContext, helper, item, memberList, circleId, "");
        }
    };

    /**
     * what == 1 carries the uploaded image URL in obj, and what == 0 means the upload failed. The
     * event and the success toast go out only after updateCircle succeeds.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                final String url = (String) msg.obj;
                // Saves the uploaded URL as the circle's "backImg" field. The image view already
                // shows the local file, loaded in onActivityResult before the upload began.
                Model221Version.getInstance().updateCircle(mContext, circleId, "backImg", url, new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        // The cached entity is updated only after the server accepts, so later
                        // shares and failed uploads use the saved URL.
                        mDataEntity.backImg = url;
                        EventBus.getDefault().post(new GroupCircleEvent("updateBackImg", url));
                        Utils.showToast(mContext, "修改成功");
                    }

                    @Override
                    public void error(String code, String msg) {
                        // mDataEntity.backImg still holds the previous URL here, so reloading it
                        // replaces the local preview with the background the server still has.
                        YeWuBaseUtil.getInstance().loadPic(mDataEntity.backImg, mIvImg);
                        Utils.showToast(mContext, msg);
                    }
                });
            } else if (0 == msg.what) {
                Utils.showToast(mContext, "上传失败");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles events posted by other screens. Types not listed here are ignored. circle_out and
     * dismissCircle close the screen only when the event names this circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(GroupCircleEvent event) {
        if ("answerCharge".equals(event.type)) {
            // Uses the same free or charged rule as initData. For example, msg "0" or an empty msg
            // shows the free label and sets isFree to true, and msg "20" shows "20凡豆" and sets
            // isFree to false.
            if (Utils.isNullAndEmpty(event.msg) || "0".equals(event.msg)) {
                mTvVanBeanNum.setText("免费");
                isFree = true;
            } else {
                isFree = false;
                mTvVanBeanNum.setText(event.msg + "凡豆");
            }
        } else if ("editNotice".equals(event.type)) {
            // Keeps the cached notice in step so that the share text and the edit screen both get
            // the new value.
            mDataEntity.notice = event.msg;
            mTvShowNotice.setText(event.msg);
        } else if ("circle_out".equals(event.type)) {
            // circle_out is matched against the entity's id, while dismissCircle below is matched
            // against its circleId. Either event is dropped if it arrives before the detail has
            // loaded.
            if (mDataEntity != null && mDataEntity.id.equals(event.msg)) {
                Utils.showToast(mContext, "你已被移出圈子，未回答的提问凡豆将自动返还");
                finish();
            }
        } else if ("dismissCircle".equals(event.type)) {//圈子已解散
            if (mDataEntity != null && mDataEntity.circleId.equals(event.msg)) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_infomation;
    }

    /**
     * Sets up the back and share buttons and the mode title. It also stores circleId, which
     * initData and all the server calls use.
     */
    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share data all comes from mDataEntity, so a tap before the detail loads does
                // nothing.
                if (mDataEntity == null) {
                    return;
                }
                // Every share field is rewritten on each tap because shareClickListener reads them
                // only when the user picks a target.
                uId = "";
                pingBiInfo = "";
                //点击分享时所用参数
                if (Utils.isNullAndEmpty(mDataEntity.notice)) {
                    text = "暂无公告";
                } else {
                    text = mDataEntity.notice;
                }
                // For example, an id of "42" gives AllUrl.DEBUG_SHARE + "/circleInfo.html?id=42".
                shareurl = AllUrl.DEBUG_SHARE + "/circleInfo.html?id=" + mDataEntity.id;
                imageUrl = mDataEntity.backImg;
                sourceId = mDataEntity.id;
                uName = "";
                content = "";
                reportTitle = "";
                type = "circle";
                // Built from the current user's nickname and the circle name. It is the headline
                // of every external share target.
                title = YeWuBaseUtil.getInstance().getUserInfo().nickName + "邀请你加入" + mDataEntity.circleName;
                // A new dialog is built on each tap. shareDiaog is kept in a field so that the
                // forward, report, block and blacklist targets can close it.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        circleId = getIntent().getStringExtra("id");
        mTvTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD59D37", 5));
        mTvEditNotice.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 19));
        mTvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 19));
        // One activity serves both modes. Notice mode is opened from the notice tap in profile
        // mode, which starts this activity again with the same id.
        if ("editNotice".equals(getIntent().getStringExtra("type"))) {//编辑公告
            mTvCenter.setText("圈子公告");
        } else {
            mTvCenter.setText("圈子资料");
        }
    }

    /**
     * Asks the server to remove the current user, using the id from getUserInfo with the action
     * "quit". On success it removes the local group conversation for circleId, posts refresh
     * events for other screens, shows a toast and closes.
     */
    private void exitCircle() {
        Model221Version.getInstance().quitCircle(mContext, circleId, "quit", YeWuBaseUtil.getInstance().getUserInfo().id, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                // Removes the group chat for this circle from the local RongIM conversation list
                // so that it no longer appears after leaving.
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, circleId, null);
                EventBus.getDefault().post(new GroupCircleEvent("exitCircleInformation", ""));
                EventBus.getDefault().post(new MainActivityEvent("refreshRecommendWarmTeacher"));
                Utils.showToast(mContext, "退出成功");
                finish();
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    /**
     * Dismisses the whole circle. On success it clears the conversation, posts the same events as
     * exitCircle and closes. On failure it shows the server message.
     */
    private void dissolutionCircle() {
        Model221Version.getInstance().dismissCircle(mContext, circleId, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, circleId, null);
                EventBus.getDefault().post(new MainActivityEvent("refreshRecommendWarmTeacher"));
                EventBus.getDefault().post(new GroupCircleEvent("exitCircleInformation", ""));
                Utils.showToast(mContext, "解散成功");
                finish();
            }

            @Override
            public void error(String code, String msg) {
                Utils.showToast(mContext, msg);
            }
        });
    }

    /**
     * The members from the detail's userList plus one trailing empty bean. It is replaced on every
     * load and is read by the adapter's convert.
     */
    private List<CircleListBean> memberList;

    /**
     * Loads the circle detail and builds the screen from it. Each mode and role branch sets
     * visibility and listeners. If the request fails, only initView's setup remains and a toast
     * shows the message.
     */
    @Override
    protected void initData() {
        Model221Version.getInstance().circleDetail(mContext, circleId, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // The "data" object becomes mDataEntity, and the member list is read from
                // data.userList further down.
                mDataEntity = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), CircleListBean.class);

                // peopleNum is appended with the unit "人". For example, 12 shows as "12人".
                mTvCirclePeopleCount.setText(mDataEntity.peopleNum + "人");

                YeWuBaseUtil.getInstance().loadPic(mDataEntity.backImg, mIvImg);//背景图
                // By default a tap on the background opens a large preview. For manage "1" this
                // listener is replaced by the photo picker further down.
                mIvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, mDataEntity.backImg);
                    }
                });

                memberList = new ArrayList<>();
                memberList = GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONObject("data").getJSONArray("userList").toString());
                // One empty bean is appended after the members, so N users give N+1 grid cells.
                memberList.add(new CircleListBean());
                circleMemberAdapter.setNewData(memberList);

                mTvTitle.setText(mDataEntity.circleName + "");

                if (!Utils.isNullAndEmpty(mDataEntity.notice)) {
                    mTvShowNotice.setText(mDataEntity.notice + "");
                } else {
                    mTvShowNotice.setText("暂无公告");
                }
                if (mDataEntity != null) {
                    // Pushes the id, name and background URL into RongIM's group cache so that
                    // chat screens show the current values.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(mDataEntity.id, mDataEntity.circleName, Uri.parse(mDataEntity.backImg)));
                }

                if ("editNotice".equals(getIntent().getStringExtra("type"))) {//编辑公告
                    // Notice mode shows the owner block and the notice. It hides the join,
                    // management, member and notice-entry views that belong to profile mode.
                    mRlLayoutCircleNotice.setVisibility(View.VISIBLE);
                    mTvEditNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, EditNoticeActivity.class).putExtra("id", mDataEntity.id)
                                    .putExtra("notice", mDataEntity.notice));
                        }
                    });

                    mLlLayoutNotJoinCircle.setVisibility(View.GONE);
                    mLlLayoutGroupOwnerAndManager.setVisibility(View.GONE);

                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mRlLayout.setVisibility(View.GONE);
                    mTvNotice.setVisibility(View.GONE);

                    mTvTag.setText("圈主");
                    mTvTag.setVisibility(View.VISIBLE);
                    // The edit button shows only when manage is "1" or "2". Any other value, null
                    // included, hides it.
                    if ("1".equals(mDataEntity.manage) || "2".equals(mDataEntity.manage)) {
                        mTvEditNotice.setVisibility(View.VISIBLE);
                    } else {
                        mTvEditNotice.setVisibility(View.GONE);
                    }

                    // createDate is read as epoch milliseconds. The pattern puts a run of ten
                    // spaces between the date part and the hour:minute part.
                    mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd          HH:mm").format(new Date(mDataEntity.createDate)));

                    // Loads the head image, sets up navigation to that user's home page and shows
                    // the tag from isHelper and examine.
                    YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImg);//头像
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImg, mDataEntity.isHelper, mDataEntity.userId);
                    mTvName.setText(Utils.isNullGetEmpty(mDataEntity.nickName));
                    YeWuBaseUtil.getInstance().showWarmTeacherTag(mDataEntity.isHelper, mDataEntity.examine, mIvImgNuanTag);
                } else {//圈子资料

                    // Five columns, so for example 10 members plus the empty cell give 11 cells,
                    // laid out as rows of 5, 5 and 1.
                    mRecyclerViewCircleMember.setLayoutManager(new GridLayoutManager(mContext, 5));
                    mRecyclerViewCircleMember.setAdapter(circleMemberAdapter);

                    mTvNotice.setVisibility(View.VISIBLE);
                    // Profile mode cuts the notice to three lines with an ellipsis. The full text
                    // is shown by notice mode, which mTvNotice opens.
                    mTvShowNotice.setMaxLines(3);
                    mTvShowNotice.setEllipsize(TextUtils.TruncateAt.END);
                    mTvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, CircleInformationActivity.class).putExtra("type", "editNotice").putExtra("id", circleId));
                        }
                    });

                    //extJoin  是否圈成员 1：圈成员 0：不是
                    if ("1".equals(mDataEntity.extJoin)) {
                        // Member path. The management block is shown, and the role switch below
                        // decides which actions stay live.
                        mLlLayoutNotJoinCircle.setVisibility(View.GONE);
                        mLlLayoutGroupOwnerAndManager.setVisibility(View.VISIBLE);

                        // Opens the member list in "managerCircleMember" mode and passes this
                        // user's manage value along.
                        mTvManagerMember.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().startCircleMemberList(mContext, circleId, "managerCircleMember", mDataEntity.manage);
                            }
                        });

                        // The same rule as the answerCharge event: empty or "0" beans mean free,
                        // and any other value is shown with the "凡豆" unit.
                        if (Utils.isNullAndEmpty(mDataEntity.beans) || "0".equals(mDataEntity.beans)) {
                            mTvVanBeanNum.setText("免费");
                            isFree = true;
                        } else {
                            isFree = false;
                            mTvVanBeanNum.setText(mDataEntity.beans + "凡豆");
                        }
                        // The charge screen gets "0" when the charge is free. Otherwise it gets
                        // the label up to the unit, so "20凡豆" split on "凡豆" gives "20".
                        mRlLayoutAnswerCharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isFree) {
                                    startActivity(new Intent(mContext, CircleAnswerChargeActivity.class).putExtra("id", circleId).putExtra("beans", "0"));
                                } else {
                                    startActivity(new Intent(mContext, CircleAnswerChargeActivity.class).putExtra("id", circleId).putExtra("beans", mTvVanBeanNum.getText().toString().split("凡豆")[0]));
                                }
                            }
                        });
                        // Title editing and the answer charge row start disabled and hidden for
                        // every member. Only case "1" below turns them back on.
                        mTvTitle.setEnabled(false);
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        mRlLayoutAnswerCharge.setVisibility(View.GONE);

                        // forbidden "1" checks the switch. The check state is set before the
                        // listener is attached, so setting it here sends no request.
                        if ("1".equals(mDataEntity.forbidden)) {
                            mSwitchOpen.setChecked(true);
                        } else {
                            mSwitchOpen.setChecked(false);
                        }
                        mSwitchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                                // The listener keeps a reference to itself so the error path can
                                // detach it, restore the old state and reattach it without sending
                                // a second request.
                                final CompoundButton.OnCheckedChangeListener listener = this;
                                // Each toggle sends the new state b at once while the switch
                                // already shows b. For example, turning it on and failing puts the
                                // switch back to off.
                                Model221Version.getInstance().forbidden(mContext, mDataEntity.id, b, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        if (b) {
                                            Utils.showToast(mContext, "开启全员禁言");
                                        } else {
                                            Utils.showToast(mContext, "关闭全员禁言");
                                        }
                                    }

                                    @Override
                                    public void error(String code, String msg) {
                                        mSwitchOpen.setOnCheckedChangeListener(null);
                                        mSwitchOpen.setChecked(!b);
                                        mSwitchOpen.setOnCheckedChangeListener(listener);
                                        Utils.showToast(mContext, msg);
                                    }
                                });
                            }
                        });
                        // Appending "" turns a null manage into "null", which matches no case and
                        // leaves the views as they were set above.
                        switch (mDataEntity.manage + "") {
                            case "0":   //普通成员,退出群组
                                // Plain member. The management block is hidden, and a separate
                                // exit row asks for confirmation before calling exitCircle.
                                mLlLayoutGroupOwnerAndManager.setVisibility(View.GONE);
                                mLlLayoutExitCircle.setVisibility(View.VISIBLE);
                                mTvExitCircle.setText("退出圈子");
                                mTvExitCircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showNormalDialog(mContext, "是否退出圈子？", "取消", "确认", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                exitCircle();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });
                                    }
                                });
                                break;
                            case "1":   //可编辑圈名、更换背景、解散圈子
                                // Role "1" can set the answer charge, rename the circle, change
                                // the background and dismiss the circle.
                                mRlLayoutAnswerCharge.setVisibility(View.VISIBLE);

                                mTvTitle.setEnabled(true);
                                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_name_edit), null);
                                mTvTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Any earlier dialog is cancelled and dropped, so only one
                                        // rename dialog exists at a time.
                                        if (circleNameEditDialogFragment != null) {
                                            if (circleNameEditDialogFragment.getDialog() != null) {
                                                circleNameEditDialogFragment.getDialog().cancel();
                                            }
                                            circleNameEditDialogFragment = null;
                                        }
                                        // The dialog gets the current name and the id.
                                        circleNameEditDialogFragment = CircleNameEditDialogFragment.newInstance(mDataEntity.circleName, mDataEntity.id);
                                        circleNameEditDialogFragment.setDialogListener(new CircleNameEditDialogFragment.CommentDialogSendListener() {
                                            @Override
                                            public void sendComment(String s) {
                                                // The new name arrives through the callback. This
                                                // updates the title and the RongIM group cache,
                                                // keeping the current background URL.
                                                mTvTitle.setText(s);
                                                RongIM.getInstance().refreshGroupInfoCache(new Group(mDataEntity.id, s, Uri.parse(mDataEntity.backImg)));
                                            }
                                        });
                                        circleNameEditDialogFragment.show(getSupportFragmentManager(), "");
                                    }
                                });
                                // Replaces the preview listener set earlier, so a tap on the
                                // background now goes through the permission check into the
                                // picker.
                                mIvImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhotoEnter();
                                    }
                                });

                                // The shared bottom button becomes the dismiss action, with a
                                // confirmation dialog in front of dissolutionCircle.
                                mTvDissolutionCircle.setText("解散圈子");
                                mTvDissolutionCircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showNormalDialog(mContext, "是否解散圈子？", "取消", "确认", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                dissolutionCircle();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });

                                    }
                                });
                                break;
                            case "2":   //退出圈子
                                // Role "2" keeps the management block visible, but its bottom
                                // button leaves the circle through exitCircle instead of
                                // dismissing it.
                                mTvDissolutionCircle.setText("退出圈子");
                                mTvDissolutionCircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showNormalDialog(mContext, "是否退出圈子？", "取消", "确认", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                exitCircle();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });

                                    }
                                });
                                break;
                        }
                    } else {
                        // Non-member path. It shows the join button, opens the member list in
                        // "circleMember" mode from mRlLayout, and hides management and the answer
                        // charge.
                        mLlLayoutNotJoinCircle.setVisibility(View.VISIBLE);
                        mRlLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().startCircleMemberList(mContext, circleId, "circleMember", mDataEntity.manage);
                            }
                        });
                        mLlLayoutGroupOwnerAndManager.setVisibility(View.GONE);

                        mRlLayoutAnswerCharge.setVisibility(View.GONE);

                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        mTvJoin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joining needs a bound phone. The tap ends here when isBindPhone
                                // returns false.
                                if (!Utils.isBindPhone(mContext)) {
                                    return;
                                }
                                // The button stays disabled while the request is in flight, so
                                // repeated taps do not send duplicate joins. Both callbacks enable
                                // it again.
                                mTvJoin.setEnabled(false);
                                Model221Version.getInstance().joinCircle(mContext, mDataEntity.id, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        // Opens the group detail for this circle and then closes
                                        // this screen after the events and the toast.
                                        YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, mDataEntity.id, "circle");
                                        EventBus.getDefault().post(new MainActivityEvent("refreshRecommendWarmTeacher"));
                                        // The new count is sent as text. For example, a peopleNum
                                        // of 12 posts "13".
                                        EventBus.getDefault().post(new GroupCircleEvent("updateCirclePeploeCount", "" + (mDataEntity.peopleNum + 1)));
                                        EventBus.getDefault().post(new GroupCircleEvent("joinCircleSuccess", ""));
                                        Utils.showToast(mContext, "加入成功");
                                        mTvJoin.setEnabled(true);
                                        finish();
                                    }

                                    @Override
                                    public void error(String code, String msg) {
                                        mTvJoin.setEnabled(true);
                                        Utils.showToast(mContext, msg);
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                Utils.showToast(mContext, msg);
                // Besides the toast, error code "4008" also removes the local group conversation
                // for circleId.
                if ("4008".equals(code)) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, circleId, null);
                }
            }
        });
    }

    /**
     * Share parameters. They are written by the header share tap and read by shareClickListener
     * when a target is chosen.
     */
    private String imageUrl, shareurl;    //图片地址、跳转地址
    private String title;   //标题
    private String text;  //副标题
    private String type;   //分享类型
    private String sourceId;   //type带id参数
    private String isSee;   //是否显示拉黑/取消拉黑
    private String content;   //资源id所对应的内容
    private String uId;   //举报用户的id所对应的内容
    private String uName;   //举报用户的姓名
    private String reportTitle; //资源id所对应的标题
    private String pingBiInfo;
    private ShareUrlDiaog shareDiaog;

    /**
     * The external targets each pass title, shareurl, text and imageUrl to ShareUtils, and the
     * result comes back through platformActionListener. The in-app targets close the dialog
     * themselves.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            //分享微信好友
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            //分享微信朋友圈
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            //分享QQ好友
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            //分享QQ空间
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            //分享转发
            startActivity(new Intent(mContext, PublishCircleAndQuestionsAndAnswersActivity.class).putExtra("circleListBean", mDataEntity).putExtra("type", "circle"));
            // Forward passes the whole mDataEntity as an extra, which works only because putExtra
            // accepts it as Parcelable or Serializable.
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            //分享举报
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            // Report uses the type "circle" and sourceId, both set in the share tap.
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            //分享屏蔽
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            //分享黑名单
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
        }

        @Override
        public void saveToPhone() {
            //复制链接
            ShareUtils.copyUrl(shareurl, mContext);
            // Copy link puts shareurl on the clipboard and shows a toast. It leaves the dialog
            // open.
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            //分享微博
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };


    /**
     * Receives the outcome of the external share targets. Each outcome only shows a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            //分享成功
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            //分享失败
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            //分享取消
            Utils.showToast(mContext, "分享取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Checks camera, then write storage, then read storage, and requests only the first one
     * missing, with codes 110, 112 and 113 that onRequestPermissionsResult continues. The picker
     * opens only when all three are granted. It then picks at most one image, allows the camera,
     * crops to 16:9, compresses files above 100 and returns under CHOOSE_REQUEST.
     */
    private void takePhotoEnter() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this).addRequestCode(110).permissions(Manifest.permission.CAMERA).request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this).addRequestCode(112).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this).addRequestCode(113).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request();
        } else {
            //开启相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .withAspectRatio(16, 9)
                    .synOrAsy(false)
                    .glideOverride(200, 200)
                    .isGif(false)
                    .openClickSound(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }


    /**
     * Handles only RESULT_OK with CHOOSE_REQUEST, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    String path = null;
                    // Logs the raw selection.
                    YeWuBaseUtil.getInstance().Loge(selectList.toString() + "///");
                    // Keeps the path of the last item, and maxSelectNum(1) allows at most one. A
                    // gif uses the original, crop only uses the cut path, anything compressed uses
                    // the compressed path, and otherwise the original. For example, a cut and
                    // compressed image takes the compressed path, since compression ran after the
                    // crop.
                    for (LocalMedia media : selectList) {
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                    }
                    // An empty selection leaves path null and nothing happens. Otherwise the local
                    // file is shown at once and the upload result comes back through mHandler.
                    if (path != null) {
                        YeWuBaseUtil.getInstance().loadPic(path, mIvImg);
                        YeWuBaseUtil.getInstance().ossUpload(path, mHandler);
                    }
                    break;
            }
        }
    }

    /**
     * Continues the chain that takePhotoEnter starts. A denial sends the user to the system
     * settings with a toast, and a grant asks for the next storage permission that is still
     * missing. No case opens the picker, so a new tap on the background runs the checks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 110:
                // The check needs at least one result, so an empty grantResults is handled as
                // granted and falls to the else branch.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝相机权限，需要你手动打开");
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this).addRequestCode(112).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                    } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this).addRequestCode(113).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request();
                    }
                }
                break;
            case 111:
                // Code 111 is handled the same way, but a grant goes straight on to read storage.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝录音权限，需要你手动打开");

                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this).addRequestCode(113).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request();
                    }
                }
                break;
            case 112:
                // Code 112 only handles denial. A grant does not go on to ask for read storage
                // here.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");

                }
                break;
            case 113:
                // After a grant for 113, write and then read are checked again and the first one
                // still missing is requested.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");

                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this).addRequestCode(112).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                    } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this).addRequestCode(113).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request();
                    }
                }
                break;
        }
    }
}
