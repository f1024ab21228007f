/*
 * Builds and runs the signed-in user's personal center screen: a single RecyclerView whose rows
 * are profile fields (avatar, nickname, sex, signature, chat greeting), links to other screens,
 * cache clearing, account cancellation and logout. initData fills mList, and onResume refreshes it
 * from the server through updateData. Each row's click handler dispatches on the row title and
 * records the row index in the shared position field. Edit dialogs, the sex wheel and EventBus
 * messages later write their results back into mList at that index, then notify the adapter.
 * Profile edits are written to the locally cached UserInfoBean first and then sent with
 * update_userInfo. A new avatar is first uploaded to OSS by ossUpload and then saved as a URL by
 * pushInfo.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.DayMyTestLlistActivity;
import com.obretor.activity.Activity2028Version.MessagePushSetActivity;
import com.obretor.activity.activityOldVersion.ActivityAboutUs;
import com.obretor.activity.activityOldVersion.ActivityContactUs;
import com.obretor.activity.activityOldVersion.ActivityFeedBack;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.BlackMingDanListActivity;
import com.obretor.activity.activityOldVersion.ConselorManagerActivity;
import com.obretor.activity.activityOldVersion.CountManagementActivity;
import com.obretor.activity.activityOldVersion.DayTeamTestActivity;
import com.obretor.activity.activityOldVersion.MyAddressActivity;
import com.obretor.activity.activityOldVersion.MyCounselorListActivity;
import com.obretor.activity.activityOldVersion.MyMailDraftActivity;
import com.obretor.activity.activityOldVersion.MyTreeActivity;
import com.obretor.activity.old.NewsConfirmPactActivity;
import com.obretor.activity.ui.BaseWebViewActivity;
import com.obretor.activity.userInfo.ActivityUserInfoModifyName;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.bean2026Version.PersonalCenterBean;
import com.obretor.contants.Constants;
import com.obretor.controller.Controller2016Version;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.tools.DataCleanManager;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.GlideCacheUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.WheelUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The EventBus subscription made in initView is released in onDestroy, while the ButterKnife
 * binding is released in onDestroyView, so events can arrive while the view is not bound.
 */
public class PersonalCenterFragment extends BaseFragment {

    /**
     * Row model shared by the adapter and every callback. Several methods read it by fixed index
     * (0 avatar, 1 nickname, 2 sex, 3 signature, 8 my consultations), which depends on the order
     * initData adds rows.
     */
    private List<PersonalCenterBean> mList;
    /**
     * Latest profile parsed in updateData; only read inside that callback.
     */
    private UserBean mUserBean;
    /**
     * userRole and userId are copied from the cached user info and forwarded to the nickname
     * editor as extras.
     */
    private String userRole, userId;
    /**
     * Public URL of the last uploaded avatar, set in ossUpload's success path just before
     * pushInfo.
     */
    private String headUrl;
    /**
     * Set to 3 when the cached user has no mobile number and 4 when one exists; passed unchanged
     * to CountManagementActivity.
     */
    private int changPhoneTag;// 判断是绑定游客  Or 未绑定游客
    /**
     * Adapter index of the last clicked row. The dialog listener, updateSex and the avatar and
     * nickname events all write into mList.get(position), so they rely on the click having
     * happened first.
     */
    private int position = 0;
    /**
     * Rebuilt from sexAry on every sex-row click, and read back by the wheel callback to turn the
     * chosen index into a label.
     */
    private ArrayList<String> sexList;//性别选择的list
    Unbinder unbinder;

    /**
     * Filled by ButterKnife.bind in onCreateView; it is null before binding and after unbinding.
     */
    @BindView(R.id.rl_mail_list)
    RecyclerView mRecyclerView;

    /**
     * Single-layout adapter over PersonalCenterBean. Because row views are recycled, convert sets
     * every optional view's visibility on each bind, in both branches, so no state from a previous
     * row can remain.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<PersonalCenterBean, BaseViewHolder>(R.layout.item_personal_center) {

        // Reads the row's views, shows only the parts whose bean fields are set, marks the last
        // row as the logout row, and attaches a click handler that dispatches on item.title.
        @Override
        protected void convert(BaseViewHolder helper, PersonalCenterBean item) {

            ImageView ivIcon = helper.getView(R.id.iv_img_icon);
            TextView tvSendWord = helper.getView(R.id.tv_send_word);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvRedPoint = helper.getView(R.id.tv_red_point);
            TextView tvName = helper.getView(R.id.tv_name);
            View viewLine1 = helper.getView(R.id.view_line_1);
            View viewLine5 = helper.getView(R.id.view_line_5);
            View viewLine10 = helper.getView(R.id.view_line_10);
            TextView tvExit = helper.getView(R.id.tv_exit);
            LinearLayout llLayout = helper.getView(R.id.ll_layout);

            // Restored on each bind because the last-row branch below hides it and the holder may
            // be reused for another row.
            llLayout.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_title, item.title);

            // All three dividers are hidden, then at most one is shown for lineWidth "1", "5" or
            // "10". Any other value, such as the logout row's "0", leaves the row without a
            // divider.
            viewLine1.setVisibility(View.GONE);
            viewLine5.setVisibility(View.GONE);
            viewLine10.setVisibility(View.GONE);
            if ("1".equals(item.lineWidth)) {
                viewLine1.setVisibility(View.VISIBLE);
            } else if ("5".equals(item.lineWidth)) {
                viewLine5.setVisibility(View.VISIBLE);
            } else if ("10".equals(item.lineWidth)) {
                viewLine10.setVisibility(View.VISIBLE);
            }

            // Only the action rows carry a drawable resource id; profile rows pass null and show
            // no icon.
            if (item.resId == null) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(item.resId);
            }

            if (Utils.isNullAndEmpty(item.sendWord)) {
                tvSendWord.setVisibility(View.GONE);
            } else {
                tvSendWord.setVisibility(View.VISIBLE);
                tvSendWord.setText(item.sendWord);
            }

            // Any non-empty isRed shows the dot. updateData sets it to "1" or null.
            if (Utils.isNullAndEmpty(item.isRed)) {
                tvRedPoint.setVisibility(View.GONE);
            } else {
                tvRedPoint.setVisibility(View.VISIBLE);
            }

            if (Utils.isNullAndEmpty(item.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.name);
            }

            // Accepts either a remote URL or, right after picking, a local file path that
            // onMessage puts here before the upload finishes.
            if (Utils.isNullAndEmpty(item.headUrl)) {
                clvImg.setVisibility(View.GONE);
            } else {
                clvImg.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(item.headUrl, clvImg);
            }

            // Compares against the current list size, so the row added last in initData (退出登录)
            // shows only the exit text, with its normal layout hidden.
            if (helper.getAdapterPosition() == mList.size() - 1) {
                tvExit.setVisibility(View.VISIBLE);
                llLayout.setVisibility(View.GONE);
            } else {
                tvExit.setVisibility(View.GONE);
            }

            // Replaced on each bind. It captures this bind's item, so the title and sendWord used
            // are those of the row as last bound.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before dispatch so that asynchronous results (dialogs, wheel, picker
                    // events) know which row to update.
                    position = helper.getAdapterPosition();
                    // Cases must match the titles built in initData exactly; a title with no case
                    // does nothing on click.
                    switch (item.title) {
                        case "注销账号":
                            // Only the confirm button acts. On a successful cancellation the host
                            // screen is told to close and return home, the unread count and stored
                            // "USER_DATE" field are cleared, rongYunLoginOut is called, the login
                            // screen opens and the host activity finishes. On error only the
                            // server's message is shown.
                            Utils.showNormalDialog(mContext, "解忧暖心喵提醒您是否注销账号（注销后账号将无法找回）", "暂不注销", "确认注销", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    AllModel.getInstance().acount_logout(mContext, new OkGoCallback() {
                                        @Override
                                        public void success(String json) {
                                            EventBus.getDefault().post(new MainActivityEvent("关闭个人中心"));
                                            EventBus.getDefault().post(new MainActivityEvent("goToHomePage"));
                                            MainActivity.unReadCount = 0;
                                            MyTools.deleteField(mContext, "USER_DATE");
                                            YeWuBaseUtil.getInstance().rongYunLoginOut();
                                            startActivity(new Intent(mContext, ActivityLogin.class));
                                            getActivity().finish();
                                            Utils.showToast(mContext, "该账号注销成功");
                                        }

                                        @Override
                                        public void error(String what, String error) {
                                            Utils.showToast(mContext, error);
                                        }
                                    });
                                }

                                @Override
                                public void close() {

                                }
                            });
                            break;
                        case "个人头像":
                            //打开相册,用于头像选择
                            PictureSelector.create((Activity) mContext)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(0)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .synOrAsy(false)
                                    .glideOverride(200, 200)
                                    .isGif(true)
                                    .openClickSound(true)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            break;
                        case "个人昵称":
                            // The edited name does not come back here directly; onMessage's
                            // "personal_center_modify_name" branch reloads it from the cached user
                            // info into the clicked row.
                            startActivity(new Intent(mContext, ActivityUserInfoModifyName.class)
                                    .putExtra("userRole", userRole)
                                    .putExtra("roleId", userId)
                                    .putExtra("userName", item.name)
                            );
                            break;
                        case "性别选择":
                            // The wheel reports an index into sexList, which mirrors sexAry ("男"
                            // at 0, "女" at 1), so choosing index 1 calls updateSex("女").
                            sexList = new ArrayList<>();
                            sexList.addAll(Arrays.asList(sexAry));
                            WheelUtils.alertBottomWheelOption(mContext, sexList, new WheelUtils.OnWheelViewClick() {
                                @Override
                                public void onClick(View view, int postion) {
                                    String sex = sexList.get(postion);
                                    updateSex(sex);
                                }
                            });
                            break;
                        case "个性签名":
                            // A null signature becomes "", which showEditPersonalJiYuDialog then
                            // swaps for its editing placeholder.
                            showEditPersonalJiYuDialog(item.sendWord == null ? "" : item.sendWord, false);
                            break;
                        case "聊天欢迎语":
                            // Both branches pass the same text. The greeting placeholder is not
                            // one of the values showEditPersonalJiYuDialog replaces, so the dialog
                            // opens with that placeholder text.
                            if ("请输入您的私聊欢迎语".equals(item.sendWord)) {
                                showEditPersonalJiYuDialog("请输入您的私聊欢迎语", false);
                            } else {
                                showEditPersonalJiYuDialog(item.sendWord, false);
                            }
                            break;
                        case "通知设置":
                            startActivity(new Intent(mContext, MessagePushSetActivity.class));
                            break;
                        case "我的测评":
                            startActivity(new Intent(mContext, DayMyTestLlistActivity.class));
                            break;
                        case "团体测评":
                            startActivity(new Intent(mContext, DayTeamTestActivity.class));
                            break;
                        case "我的咨询":
                            startActivity(new Intent(mContext, MyCounselorListActivity.class));
                            break;
                        case "咨询管理":
                            startActivity(new Intent(mContext, ConselorManagerActivity.class));
                            break;
                        case "我的小凡森林"://我的树
                            startActivity(new Intent(mContext, MyTreeActivity.class));
                            break;
                        case "我的草稿箱":
                            startActivity(new Intent(mContext, MyMailDraftActivity.class));
                            break;
                        case "我的黑名单":
                            startActivity(new Intent(mContext, BlackMingDanListActivity.class));
                            break;
                        case "账号管理和绑定":
                            // Tells the account screen whether a mobile number is bound (4) or not
                            // (3), using the value last computed in initData or onResume.
                            startActivity(new Intent(mContext, CountManagementActivity.class).putExtra("changPhoneTag", changPhoneTag));
                            break;
                        case "收货地址":
                            startActivity(new Intent(mContext, MyAddressActivity.class));
                            break;
                        case "隐私政策":
                            startActivity(new Intent(mContext, BaseWebViewActivity.class).putExtra("webUrl", Constants.yinsixieyi));
                            break;
                        case "用户协议":
                            //注册弹出的 用户协议界面
                            startActivity(new Intent(mContext, NewsConfirmPactActivity.class).putExtra("user_pact", "register"));
                            break;
                        case "清除缓存":
                            // Image, external cache, internal cache and database data are cleared
                            // in that order only after confirmation; the success toast is shown
                            // right after these calls return.
                            Utils.showNormalDialog(mContext, "是否确认清除缓存？", "取消", "确定", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    GlideCacheUtil.getInstance().clearImageAllCache(MyApplication.getInstance());
                                    DataCleanManager.cleanExternalCache(mContext);
                                    DataCleanManager.cleanInternalCache(mContext);
                                    DataCleanManager.cleanDatabases(mContext);
                                    Utils.showToast(mContext, "清除成功");
                                }

                                @Override
                                public void close() {

                                }
                            });
                            break;
                        case "联系我们":
                            startActivity(new Intent(mContext, ActivityContactUs.class));
                            break;
                        case "关于我们":
                            startActivity(new Intent(mContext, ActivityAboutUs.class));
                            break;
                        case "反馈建议":
                            startActivity(new Intent(mContext, ActivityFeedBack.class));
                            break;
                        case "退出登录":
                            // Only the confirm button logs out.
                            Utils.showNormalDialog(mContext, "确认退出登录？", "取消", "确认", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // The device-token request is started but not waited for; both
                                    // of its callbacks are empty, so the local logout below runs
                                    // whatever the result.
                                    Model2029Version.getInstance().updateUserDeviceToken(mContext, new OkGoCallback() {
                                        @Override
                                        public void success(String json) throws Exception {

                                        }

                                        @Override
                                        public void error(String what, String error) {

                                        }
                                    });
                                    // Same local sign-out steps as account cancellation, but here
                                    // the login screen is started before the close and home events
                                    // are posted.
                                    MyTools.deleteField(mContext, "USER_DATE");
                                    YeWuBaseUtil.getInstance().rongYunLoginOut();
                                    startActivity(new Intent(mContext, ActivityLogin.class));
                                    EventBus.getDefault().post(new MainActivityEvent("关闭个人中心"));
                                    EventBus.getDefault().post(new MainActivityEvent("goToHomePage"));
                                    MainActivity.unReadCount = 0;
                                    getActivity().finish();
                                }

                                @Override
                                public void close() {

                                }
                            });
                            break;

                    }
                }
            });
        }
    };
    /**
     * Read only when the sex row is clicked, after construction, so its place after the adapter
     * field does not matter.
     */
    private String[] sexAry = new String[]{"男", "女"};
    /**
     * Receives text confirmed in SendPersonalJiYuDialogFragment. It stores the text in the row at
     * position, then chooses the profile field by that row's title.
     */
    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener = new SendPersonalJiYuDialogFragment.PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment jbDialog, String viewById, String lable, boolean tag) {
            // The row is updated before the server call, so the new text shows even if the request
            // later fails.
            mList.get(position).sendWord = viewById;
            mBaseQuickAdapter.notifyDataSetChanged();
            // The greeting row saves to greetContent under the server key "greetContent". Every
            // other row that opens this dialog (only the signature row) saves to sendContent under
            // "content".
            if ("聊天欢迎语".equals(mList.get(position).title)) {
                Utils.showToast(mContext, "聊天欢迎语修改成功");
                UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
                userInfoBean.greetContent = viewById;
                YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                // Local cache is saved before the request. The success path only lets
                // isFirstPerfectPersonInfo inspect the response, and the error path is empty, so a
                // failed save keeps the local change and its toast.
                Model2120Version.getInstance().update_userInfo(mContext, "greetContent", viewById, new OkGoCallback() {

                    @Override
                    public void success(String json) throws Exception {
                        Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, json, new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void close() {
                            }
                        });
                    }

                    @Override
                    public void error(String what, String error) {
                    }
                });
            } else {
                Utils.showToast(mContext, "个人寄语修改成功");
                UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
                userInfoBean.sendContent = viewById;
                YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                // Unlike the greeting branch, a successful signature save also posts a refresh
                // event for the user's own home page.
                Model2120Version.getInstance().update_userInfo(mContext, "content", viewById, new OkGoCallback() {

                    @Override
                    public void success(String json) throws Exception {
                        EventBus.getDefault().post(new MainActivityEvent("刷新自己用户主页的详情"));
                        Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, json, new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void close() {
                            }
                        });
                    }

                    @Override
                    public void error(String what, String error) {
                    }
                });
            }
        }
    };

    /**
     * Layout the base class is expected to inflate; it must contain the RecyclerView bound to
     * mRecyclerView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_personal_center;
    }

    /**
     * Registers for MainActivityEvent delivery and attaches the adapter. The adapter's data comes
     * from initData's setNewData.
     */
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; registering twice on the same instance would
        // make EventBus throw, so this must stay once per fragment instance.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Delivered on the main thread, so it can change mList and the adapter directly. The photo
     * event is matched on event.type, the other two on event.msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MainActivityEvent event) {
        // Picked avatars arrive here. Each media item gets one file path by picker state: a GIF
        // keeps its original path, a cropped but uncompressed image uses the crop path, any
        // compressed image uses the compressed path (the third condition reduces to isCompressed),
        // and anything else uses the original path.
        if ("com.obretor.photo_personal_center".equals(event.type)) {
            for (LocalMedia localMedia : event.mMediaList) {
                String imgUri = "";
                if (PictureMimeType.isGif(localMedia.getPictureType())) {
                    imgUri = localMedia.getPath();
                } else if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    imgUri = localMedia.getCutPath();

                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    imgUri = localMedia.getCompressPath();

                } else {
                    // 原图
                    imgUri = localMedia.getPath();
                }
                // The local path is shown in the clicked row at once, so the avatar changes before
                // the upload finishes.
                if (imgUri != null) {
                    //更改自己头像
                    mList.get(position).headUrl = imgUri;
                    mBaseQuickAdapter.notifyDataSetChanged();
                    // The progress dialog opened here is closed in pushInfo's callbacks, or by
                    // mHandler when the upload fails.
                    showDialog("图片上传中，请稍后");
                    ossUpload(imgUri);
                }
            }
        } else if ("personal_center_modify_name".equals(event.msg)) {
            // Refreshes the clicked row, normally the nickname row, from the cached user info that
            // the name editor updated.
            mList.get(position).name = YeWuBaseUtil.getInstance().getUserInfo().nickName;
            mBaseQuickAdapter.notifyDataSetChanged();
        } else if ("更新头像和昵称".equals(event.msg)) {//以本地保存的用户信息刷新头像、昵称、性别和签名
            // Uses fixed indices 0 to 3, which hold avatar, nickname, sex and signature because
            // initData adds them first. Any sex other than "M" is shown as "女".
            mList.get(0).headUrl = YeWuBaseUtil.getInstance().getUserInfo().headImg;
            mList.get(1).name = YeWuBaseUtil.getInstance().getUserInfo().nickName;
            if ("M".equals(YeWuBaseUtil.getInstance().getUserInfo().sex)) {
                mList.get(2).name = "男";
            } else {
                mList.get(2).name = "女";
            }
            mList.get(3).sendWord = YeWuBaseUtil.getInstance().getUserInfo().sendContent;
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every resume, so returning from an editor or account screen re-reads the cached user
     * and reloads the profile from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // An empty or null mobile gives 3; any stored number gives 4.
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().mobile)) {
            changPhoneTag = 3;
        } else {
            changPhoneTag = 4;
        }
        updateData();
    }

    /**
     * Builds the full row list once from the cached user info. The constructor's last argument is
     * the divider width read by convert.
     */
    @Override
    protected void initData() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().mobile)) {
            changPhoneTag = 3;
        } else {
            changPhoneTag = 4;
        }
        // The sex row starts as "女" and the signature row as "点击编辑" until updateData fills in
        // server values.
        mList = new ArrayList<>();
        mList.add(new PersonalCenterBean(null, "个人头像", YeWuBaseUtil.getInstance().getUserInfo().headImg, null, null, null, "1"));
        mList.add(new PersonalCenterBean(null, "个人昵称", null, null, YeWuBaseUtil.getInstance().getUserInfo().nickName, null, "1"));
        mList.add(new PersonalCenterBean(null, "性别选择", null, null, "女", null, "1"));
        mList.add(new PersonalCenterBean(null, "个性签名", null, null, null, "点击编辑", "1"));
        // With no saved greeting the row shows a prompt that the click handler passes to the
        // dialog unchanged.
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().greetContent)) {
            mList.add(new PersonalCenterBean(null, "聊天欢迎语", null, null, null, "请输入您的私聊欢迎语", "10"));
        } else {
            mList.add(new PersonalCenterBean(null, "聊天欢迎语", null, null, null, YeWuBaseUtil.getInstance().getUserInfo().greetContent, "10"));
        }
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_set, "通知设置", null, null, null, null, "10"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_test, "我的测评", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_team_test, "团体测评", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_conselor, "我的咨询", null, null, null, null, "1"));
        // The 咨询管理 row exists only when isHelper is "1". That shifts every later row by one, which
        // is why other code indexes only rows before it.
        if ("1".equals(isHelper)) {
            mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_conselor_manager, "咨询管理", null, null, null, null, "1"));
        }
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_tree, "我的小凡森林", null, null, null, null, "10"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_drfat, "我的草稿箱", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_black, "我的黑名单", null, null, null, null, "10"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_count_manager, "账号管理和绑定", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_address, "收货地址", null, null, null, null, "10"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_clean_save, "清除缓存", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_contact_name, "联系我们", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_back_feed, "反馈建议", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_yinsi, "隐私政策", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_userxy, "用户协议", null, null, null, null, "1"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_my_about_us, "关于我们", null, null, null, null, "10"));
        mList.add(new PersonalCenterBean(R.mipmap.icon_personal_center_zhu_xiao, "注销账号", null, null, null, null, "1"));
        // Must stay the last row: convert shows the exit text only for the last adapter position,
        // and its "0" width gives no divider.
        mList.add(new PersonalCenterBean(null, "退出登录", null, null, null, null, "0"));
        // Hands the same list instance to the adapter, so later in-place edits of mList only need
        // notifyDataSetChanged.
        mBaseQuickAdapter.setNewData(mList);
    }

    /**
     * Fetches the user's own profile and copies the nickname, sex, signature and the two red-dot
     * flags into mList. The avatar row is not refreshed here.
     */
    private void updateData() {
        Model2029Version.getInstance().selectOwnInfo(mContext, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                if (!Utils.isNullAndEmpty(jsonObject.getJSONObject("data").toString())) {
                    // UserBean fields are filled from the "data" object's keys of the same names.
                    mUserBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserBean.class);

                    // Index 8 is 我的咨询, which comes before the optional helper row, so its index
                    // does not depend on isHelper. For example, orderNum 2 sets isRed to "1" and
                    // shows the dot, while 0 clears it.
                    if (mUserBean.orderNum > 0) {
                        mList.get(8).isRed = "1";
                    } else {
                        mList.get(8).isRed = null;
                    }
                    // Index 9 holds 咨询管理 only when initData added that row, that is, when isHelper
                    // was "1" while the list was built.
                    if ("1".equals(mUserBean.isHelper)) {
                        if (mUserBean.consultNum > 0) {
                            mList.get(9).isRed = "1";
                        } else {
                            mList.get(9).isRed = null;
                        }
                    }
                    mList.get(1).name = mUserBean.nickName;
                    if ("M".equals(mUserBean.sex)) {
                        mList.get(2).name = "男";
                    } else {
                        mList.get(2).name = "女";
                    }
                    // An empty signature becomes "点击编辑", which the signature click turns into the
                    // editor placeholder.
                    if (Utils.isNullAndEmpty(mUserBean.content)) {
                        mList.get(3).sendWord = "点击编辑";
                    } else {
                        mList.get(3).sendWord = mUserBean.content;
                    }
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String what, String error) {
            }
        });
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView. The EventBus registration stays
     * until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Response shape for selectOwnInfo's "data" object. orderNum and consultNum drive the red
     * dots, and isHelper decides whether consultNum is checked.
     */
    private class UserBean {
        public String userId, headImg, content, nickName, sex, isHelper;
        public int orderNum, consultNum;
    }

    /**
     * Opens the text-input dialog for the signature or greeting. An empty value, "无" or "点击编辑" is
     * swapped for "编辑你的个人寄语..." before it reaches the dialog. isTeam is always false from this
     * class.
     */
    private void showEditPersonalJiYuDialog(String content, boolean isTeam) {
        if (TextUtils.isEmpty(content) || "无".equals(content) || "点击编辑".equals(content)) {
            content = "编辑你的个人寄语...";
        }
        // Create the fragment and show it as a dialog.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        // Any dialog still attached under the same tag is removed in the same transaction, so only
        // one input dialog exists at a time.
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // show(ft, tag) adds the dialog and commits the transaction. The listener set here is
        // mPersonalJiYuSendListener, which writes the result into mList at position.
        SendPersonalJiYuDialogFragment newFragment = SendPersonalJiYuDialogFragment.newInstance(content, isTeam);
        newFragment.setDialogListener(mPersonalJiYuSendListener, mContext);
        newFragment.show(ft, "InputDialogFragment");
    }

    /**
     * Unregisters before the base teardown, so no MainActivityEvent is delivered to this instance
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps the wheel label to a server code, "男" to "M" and anything else to "F". It updates the
     * clicked row, broadcasts the code, saves it to the cached user and then sends it as "sex".
     */
    private void updateSex(String sex) {
        String sexTag = "";
        if ("男".equals(sex)) {
            sexTag = "M";
        } else {
            sexTag = "F";
        }
        // sexTag is always "M" or "F" here, so exactly one branch runs and the raw code is posted
        // on EventBus.
        if ("M".equals(sexTag)) {
            mList.get(position).name = "男";
            mBaseQuickAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MainActivityEvent(sexTag));
        } else if ("F".equals(sexTag)) {
            mList.get(position).name = "女";
            mBaseQuickAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MainActivityEvent(sexTag));
        }
        // The cache is written before the request; the error callback is empty, so a failed
        // request keeps the local value.
        UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
        userInfoBean.sex = sexTag;
        YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
        Model2120Version.getInstance().update_userInfo(mContext, "sex", sexTag, new OkGoCallback() {

            @Override
            public void success(String json) throws Exception {
                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, json, new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void close() {

                    }
                });
            }

            @Override
            public void error(String what, String error) {
            }
        });
    }

    /**
     * Uploads a local image to OSS under Constants.objectKey plus the current milliseconds plus an
     * extension. On success it saves the public URL through pushInfo. A WebP file is first
     * converted by a second round trip that downloads a JPG rendering of the same object and
     * uploads it again.
     */
    public void ossUpload(final String filePath) {
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*"); //设置内容类别,照片
        // The timestamp makes each upload's key distinct and is reused below to rebuild the URL of
        // the same object.
        final String timeMillis = System.currentTimeMillis() + "";
        PutObjectRequest request;
        if (".jpeg".contains(filePath) || ".JPEG".contains(filePath)) {//url后的类型有jpeg格式
            request = new PutObjectRequest(Constants.bucketName, Constants.objectKey + timeMillis + ".jpg", filePath);
        } else {
            // The extension is everything after the last dot in the path. For "/pics/a.png" and
            // timestamp "123456" the key is objectKey + "123456.png".
            request = new PutObjectRequest(Constants.bucketName, Constants.objectKey + timeMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()), filePath);
        }
        // Runs asynchronously. Failures go to mHandler so the dialog and toast are handled on the
        // handler's thread.
        MyApplication.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //判断图片是否是webp, 如果是将它转成jpg
                if (!Webp2PngUtil.isWebpImage(new File(filePath))) {
                    // The URL repeats the uploaded key, so it must be built with the same
                    // timestamp and extension as the request above.
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + timeMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                    pushInfo(headUrl);
                } else {
                    //通过OSS图片处理下载jpg格式的图片后重新上传
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + timeMillis + "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()) + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    // Re-enters ossUpload with the downloaded file, which gets a
                                    // new timestamp and key. The progress dialog opened in
                                    // onMessage stays open through this second upload.
                                    ossUpload(file.getPath());
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Message 1 closes the progress dialog, refreshes the OSS STS token through
                // initOssStsToken and shows a failure toast. Only a client exception is logged.
                mHandler.sendEmptyMessage(1);
                if (clientExcepion != null) {
                    YeWuBaseUtil.getInstance().Loge(clientExcepion.getMessage() + "==ClientException");
                }
            }
        });
    }

    /**
     * Saves the uploaded avatar URL: first into the cached user info, then to the server as
     * "headImg". The progress dialog is closed on both success and error.
     */
    public void pushInfo(final String headUrl) {
        UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
        userInfoBean.headImg = headUrl;
        YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
        Model2120Version.getInstance().update_userInfo(mContext, "headImg", headUrl, new OkGoCallback() {

            @Override
            public void success(String json) throws Exception {
                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, json, new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void close() {

                    }
                });

                // Closed only after isFirstPerfectPersonInfo has been handed the response; the
                // refresh event and toast follow.
                dismissDialog();
                EventBus.getDefault().post(new MainActivityEvent("头像修改刷新"));
                Utils.showToast(mContext, "上传成功");
            }

            @Override
            public void error(String what, String error) {
                dismissDialog();
                Utils.showToast(mContext, "上传失败，请稍后重试");
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that constructs the fragment. This lets the OSS failure callback hand UI work over to that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is sent in this class, from ossUpload's failure path.
            if (msg.what == 0) {
                Utils.showToast(mContext, "上传成功");
            } else if (1 == msg.what) {
                dismissDialog();
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext, "上传失败请稍后重试");
            }
        }
    };

}
