/*
 * Shows a list of push-notification switches and keeps the server, the RongIM quiet hours and the
 * user_push preference in step with them. Every onResume runs getAllPushSet. It checks the system
 * notification permission, then the helper status, then the user's push settings. From these it
 * fills the string fields and a list of PushSetBean rows for the adapter. Flipping a switch
 * changes the matching field and sends all of them through update or updateALl, so these fields
 * are state shared between loading and saving, and a field never loaded is sent as null.
 */
package com.obretor.activity.Activity2028Version;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息推送设置
 */

public class MessagePushSetActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rebuilt on every load and passed to the adapter; convert reads its size to decide where
     * section headings go, so it must stay the list the adapter shows.
     */
    private List<PushSetBean> list;
    private String mail;
    private String privateChat;
    private String urgentMail;
    private String groupChat;
    private String noDisturb;
    /**
     * All-messages flag sent with every save. Each toggle first resets it to null, so only the
     * first row's switch sends a non-null value.
     */
    private String type;

    private BaseQuickAdapter<PushSetBean, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<PushSetBean, BaseViewHolder>(R.layout.item_message_push) {
        @Override
        protected void convert(final BaseViewHolder helper, final PushSetBean item) {
            final TextView tvContent = helper.getView(R.id.tv_message);
            final Switch shSwitch = helper.getView(R.id.switch_open);
            helper.getView(R.id.tv_remind).setVisibility(View.GONE);
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.title);
            tvContent.setVisibility(View.GONE);

            // Rows are recycled, so the switch margins are reset to 16dp on every bind before row
            // 0 widens them to 22dp.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) shSwitch.getLayoutParams();
            rl.setMargins(0, Utils.dp2px(mContext, 16), 0, Utils.dp2px(mContext, 16));

            // Row 0 carries the remind text and divider, plus the "互动消息" heading unless it is the
            // only row. A later row gets the "系统消息" heading at position 3 of five rows or position
            // 2 of four. For example, the four-row list built for a helper puts it above "聊天".
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.tv_remind).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                rl.setMargins(0, Utils.dp2px(mContext, 22), 0, Utils.dp2px(mContext, 22));
                if (list.size() != 1) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText("互动消息");
                }

            } else if (3 == helper.getAdapterPosition() && list.size() == 5) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("系统消息");
            } else if (2 == helper.getAdapterPosition() && list.size() == 4) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("系统消息");
            }
            shSwitch.setLayoutParams(rl);
            // The old listener is removed before setChecked, so setting the recycled switch to
            // this row's state does not fire the previous row's handler and send a save.
            shSwitch.setOnCheckedChangeListener(null);
            if ("1".equals(item.isOpen)) {
                shSwitch.setChecked(true);
            } else {
                shSwitch.setChecked(false);
            }
            shSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    YeWuBaseUtil.getInstance().Loge("setOnCheckedChangeListener");
                    type = null;
                    // Rows are matched by their title text, so these cases must use exactly the
                    // titles getAllPushSet gives its rows.
                    switch (item.title) {
                        case "消息免打扰":
                            // Turning the all-messages switch on sends type "1". updateALl then
                            // reloads, which collapses the list to that single row.
                            if (isChecked) {
                                type = "1";
                                updateALl();
                            } else {
                                // When the switch is turned off while system notifications are
                                // blocked, the user is first asked to open settings. Confirm opens
                                // them and sends type "0". Cancel re-checks the switch, and
                                // because this listener is still attached, that fires it again
                                // with isChecked true and sends type "1".
                                if (!isNotificationEnabled()) {
                                    Utils.showNormalDialog(mContext,
                                            "是否去设置界面打开通知吗？","取消", "确认",
                                            new CurrencyDialogCallBack() {
                                                @Override
                                                public void confirm() {
                                                    gotoSet();
                                                    shSwitch.setChecked(false);
                                                    type = "0";
                                                    updateALl();

                                                }

                                                @Override
                                                public void close() {
                                                    shSwitch.setChecked(true);
                                                }

                                            });
                                } else {
                                    shSwitch.setChecked(false);
                                    type = "0";
                                    updateALl();
                                }

                            }

                            break;
                        case "我的信箱":
                            if (isChecked) {
                                mail = "1";
                            } else {
                                mail = "0";
                            }
                            YeWuBaseUtil.getInstance().Loge(mail);
                            update();
                            break;
                        case "聊天":
                            // Besides the saved value, the chat switch also updates the user_push
                            // preference, and turning it off sets RongIM quiet hours.
                            if (isChecked) {
                                privateChat = "1";
                                removeNotificationQuietHours();
                            } else {
                                privateChat = "0";
                                setNotificationQuietHours();

                            }
                            update();
                            break;

                        case "群聊":
                            if (isChecked) {
                                groupChat = "1";
                            } else {
                                groupChat = "0";

                            }
                            update();
                            break;

                        case "紧急信":
                            if (isChecked) {
                                urgentMail = "1";
                            } else {
                                urgentMail = "0";

                            }
                            update();
                            break;

                        case "私聊免打扰":
                            if (isChecked) {
                                noDisturb = "1";
                            } else {
                                noDisturb = "0";

                            }
                            update();
                            break;
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.include_recycler_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        mTvCenter.setText("消息推送");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        list = new ArrayList<>();
        mRecyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
    }

    /**
     * One switch row: title is both its label and the key the listener matches on. The switch is
     * checked only when isOpen equals "1", so null or any other value shows it off.
     */
    private class PushSetBean {
        public String title;
        public String isOpen;

        public PushSetBean(String title, String isOpen) {
            this.title = title;
            this.isOpen = isOpen;
        }

    }

    /**
     * 设置屏蔽通知
     */
    private void setNotificationQuietHours() {
        // Stores "false" under user_push, then asks RongIM for quiet hours from 00:00:00 lasting
        // 1439 minutes, which is 23 hours 59 minutes. Both callbacks are empty, so a failure goes
        // unnoticed.
        MyTools.putSharePre(mContext, "USER_DATE", "user_push", "false");
        RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 只记录推送已开启
     */
    private void removeNotificationQuietHours() {
        MyTools.putSharePre(mContext, "USER_DATE", "user_push", "true");
    }

    /**
     * Sends the current values of all six fields. The reply is ignored, and the list is not
     * reloaded.
     */
    private void update() {
        Model2029Version.getInstance().updateUserPushSet(mContext, mail,
                privateChat, groupChat, urgentMail,
                noDisturb, type, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Same request as update, but a success reloads everything through getAllPushSet, because the
     * all-messages flag changes how many rows are shown.
     */
    private void updateALl() {
        Model2029Version.getInstance().updateUserPushSet(mContext, mail,
                privateChat, groupChat, urgentMail,
                noDisturb, type, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        getAllPushSet();
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up a permission the user changed in the settings
        // screen opened by gotoSet.
        getAllPushSet();
    }

    private void getAllPushSet() {
        // Each load ends in one of several shapes. With notifications blocked, there is a single
        // checked row. If the helper status request fails, nothing changes. Otherwise the rows
        // come from the push-settings reply, or from defaults when that reply has no data or the
        // request fails.
        if (isNotificationEnabled()) {
            Model2120Version.getInstance().selectHelperStatus(mContext, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    JSONObject object = new JSONObject(response);
                    // The helper status is captured here because the nested callback needs it to
                    // decide whether the "紧急信" row is added.
                    final String newIsHelper = object.getJSONObject("data").getString("isHelper");
                    Model2029Version.getInstance().selectUserPushSet(mContext, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            final JSONObject object = new JSONObject(response);
                            if (!object.isNull("data")) {
                                list = new ArrayList<>();
                                type = object.getJSONObject("data").getString("allNewsNum");
                                // allNewsNum "1" means all messages are muted, so only the checked
                                // first row is shown and quiet hours are set. groupChat is not
                                // read from this reply and keeps whatever value it had.
                                if ("1".equals(type)) {
                                    setNotificationQuietHours();
                                    list.add(new PushSetBean("消息免打扰", "1"));
                                } else {
                                    mail = object.getJSONObject("data").getString("mail");
                                    privateChat = object.getJSONObject("data").getString("privateChat");
                                    urgentMail = object.getJSONObject("data").getString("urgentMail");
                                    noDisturb = object.getJSONObject("data").getString("noDisturb");
                                // RongIM quiet hours follow the server's chat setting: "1" only
                                // records push as on, and anything else sets quiet hours.
                                if ("1".equals(privateChat)) {
                                    removeNotificationQuietHours();
                                } else {
                                    setNotificationQuietHours();
                                }
                                    list.add(new PushSetBean("消息免打扰", "0"));
                                    list.add(new PushSetBean("我的信箱", mail));
                                    list.add(new PushSetBean("聊天", privateChat));
                                    // The urgent-mail row appears only for isHelper "1" or "2",
                                    // giving four rows instead of three.
                                    if ("1".equals(newIsHelper) || "2".equals(newIsHelper)) {
                                        list.add(new PushSetBean("紧急信", urgentMail));
                                    }
                            }
                            mBaseQuickAdapter.setNewData(list);
                            } else {
                                list = new ArrayList<>();
                                type = "1";
                                mail = "1";
                                privateChat = "1";
                                urgentMail = "1";
                                noDisturb = "1";
                                removeNotificationQuietHours();
                                list.add(new PushSetBean("消息免打扰", "0"));
                                list.add(new PushSetBean("我的信箱", mail));
                                list.add(new PushSetBean("聊天", privateChat));
                                if ("1".equals(newIsHelper) || "2".equals(newIsHelper)) {
                                    list.add(new PushSetBean("紧急信", urgentMail));
                                }
                                mBaseQuickAdapter.setNewData(list);
                            }

                        }

                        @Override
                        public void error(String errorCode, String errorMsg) {
                            // On a failed settings request every field defaults to "1". Unlike the
                            // null-data case, the first row is checked and no urgent-mail row is
                            // added.
                            list = new ArrayList<>();
                            type = "1";
                            mail = "1";
                            privateChat = "1";
                            urgentMail = "1";
                            noDisturb = "1";
                            removeNotificationQuietHours();
                            list.add(new PushSetBean("消息免打扰", "1"));
                            list.add(new PushSetBean("我的信箱", mail));
                            list.add(new PushSetBean("聊天", privateChat));
                            mBaseQuickAdapter.setNewData(list);
                        }
                    });
                }

                @Override
                public void error(String errorCode, String errorMsg) {

                }
            });
        } else {
            // With notifications blocked, no request is made: quiet hours are set, type becomes
            // "0", and only the checked first row is shown.
            setNotificationQuietHours();
            list = new ArrayList<>();
            type = "0";
            list.add(new PushSetBean("消息免打扰", "1"));
            mBaseQuickAdapter.setNewData(list);
        }


    }

    // 检查系统通知是否开启
    private boolean isNotificationEnabled() {
        // Calls AppOpsManager.checkOpNoThrow through reflection with the OP_POST_NOTIFICATION
        // constant, this app's uid and its package name. The result is true only for MODE_ALLOWED.
        // Any reflection failure returns false, which getAllPushSet treats as notifications being
        // blocked.
        AppOpsManager mAppOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
            int value = Integer.valueOf((int) opPostNotificationValue.get(Integer.class));
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 跳转到通知设置界面
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // On API 26 and up, the app's notification settings take the package through
        // EXTRA_APP_PACKAGE. From API 21 they take it as app_package and app_uid extras. Older
        // versions fall back to the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start as a separate task rather than on top of this
        // activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
