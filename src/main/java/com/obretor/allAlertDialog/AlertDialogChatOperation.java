/*
 * Shows a full-screen dialog whose menu box sits beside a tapped group-chat avatar and offers four
 * actions on that member: open their home page, blacklist, kick and mute. The constructor only
 * stores the target user, group, avatar position and size. builder() creates, shows and wires the
 * dialog, so it must run before show() or cancle(), which use the dialog it creates. Blacklist,
 * kick and mute each send a QunLiaoModel request and, on success, insert a local notification into
 * the Rong group conversation, while tapping the outer layout just closes the dialog.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天对话框的头像操作对话框
 */
public class AlertDialogChatOperation implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * Avatar position, with index 0 used for the left edge and index 1 as the vertical center, so
     * it needs at least two entries.
     */
    private int[] location;
    private TextView tv_ti_chu, tv_jin_yan, tv_join_black;
    private TextView tv_go_home_page;
    /**
     * userId is the member acted on and groupId is the group that the three group requests and
     * their notifications target. name starts each notification text.
     */
    private String name, groupId, userId;
    private int headWidth, headHeight;

    public AlertDialogChatOperation(Context context, String id, String name, String groupId, int[] location, int headWidth, int headHeight) {
        this.context = context;
        this.name = name;
        this.groupId = groupId;
        this.userId = id;
        this.location = location;
        this.headWidth = headWidth;
        this.headHeight = headHeight;
    }

    /**
     * Creates and shows the dialog right away and then fills its window, so the returned object is
     * already visible, and a later show() re-shows the same dialog.
     */
    public AlertDialogChatOperation builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        alertDialog.show();
        //设置窗口里面的内容
        Window window = alertDialog.getWindow();
        // Removing the decor padding and using MATCH_PARENT in both directions lets the content
        // layout fill the whole window instead of a default-size dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_chat_operation);

        LinearLayout llLayoutBg = window.findViewById(R.id.ll_layout_bg);
        LinearLayout llLayoutAll = window.findViewById(R.id.ll_layout_all);

        tv_go_home_page = window.findViewById(R.id.tv_go_home_page);
        tv_ti_chu = window.findViewById(R.id.tv_ti_chu);
        tv_jin_yan = window.findViewById(R.id.tv_jin_yan);
        tv_join_black = window.findViewById(R.id.tv_join_black);

        tv_go_home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts. The button stays disabled until a
                // callback runs, and both success and error enable it again; error also toasts the
                // server's msg.
                alertDialog.cancel();
                tv_go_home_page.setEnabled(false);
                QunLiaoModel.getInstance().selectUserInfoByParent(context, userId, new OkGoCallback() {
                    @Override
                    public void success(String data) throws Exception {
                        tv_go_home_page.setEnabled(true);
                        JSONObject object = new JSONObject(data);
                        // isHelper "1" opens the counselor page with the returned userId under
                        // extra "id". Any other value opens the user page with it under
                        // "getUserBaseId". A missing "data" object or key makes getJSONObject or
                        // getString throw JSONException inside success.
                        if ("1".equals(object.getJSONObject("data").getString("isHelper"))) {
                            context.startActivity(new Intent(context, NewNewWarmHeartCounselorHomePageActivity.class)
                                    .putExtra("id", object.getJSONObject("data").getString("userId")));
                        } else {
                            context.startActivity(new Intent(context, UserHomePageActivity.class)
                                    .putExtra("getUserBaseId", object.getJSONObject("data").getString("userId")));
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                        tv_go_home_page.setEnabled(true);
                        Utils.showToast(context, msg);
                    }
                });

            }
        });

        tv_join_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // On success this toasts and inserts "<name>被加入黑名单" into the local group
                // conversation with status SENT, so the change shows in this device's chat.
                QunLiaoModel.getInstance().chat_group_add_deblock(context, userId, groupId, new OkGoCallback() {
                    @Override
                    public void success(String data) throws JSONException {
                        Utils.showToast(context, "成功加入黑名单");
                        InformationNotificationMessage informationNotificationMessage =
                                InformationNotificationMessage.obtain(name + "被加入黑名单");
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP,
                                groupId, Message.SentStatus.SENT, informationNotificationMessage, null);
                    }

                    @Override
                    public void error(String code, String msg) {
                        // Error code "3135" gets a fixed toast, and every other code shows the msg
                        // that came with the error.
                        if ("3135".equals(code)) {
                            Utils.showToast(context, "该用户已被加入黑名单");
                        } else {
                            Utils.showToast(context, msg);
                        }
                    }
                });
            }
        });

        tv_ti_chu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Logs the target userId followed by six asterisks before the kick request.
                YeWuBaseUtil.getInstance().Loge(userId + "******");
                // Same pattern as blacklisting: success toasts and inserts "<name>被踢出群聊天" into the
                // group conversation, and error splits on code "3135" the same way.
                QunLiaoModel.getInstance().chat_group_quit_group(context, userId, groupId, new OkGoCallback() {
                    @Override
                    public void success(String data) throws JSONException {
                        Utils.showToast(context, "踢出成功");
                        InformationNotificationMessage informationNotificationMessage =
                                InformationNotificationMessage.obtain(name + "被踢出群聊天");
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP,
                                groupId, Message.SentStatus.SENT, informationNotificationMessage, null);
                    }

                    @Override
                    public void error(String code, String msg) {
                        if ("3135".equals(code)) {
                            Utils.showToast(context, "该用户已被踢出群组");
                        } else {
                            Utils.showToast(context, msg);
                        }
                    }
                });

            }
        });

        tv_jin_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Mute request for userId in groupId; success inserts "<name>被禁言", and error
                // handles "3135" like the other two actions.
                QunLiaoModel.getInstance().chat_group_add_gag(context, userId, groupId, new OkGoCallback() {
                    @Override
                    public void success(String data) throws JSONException {
                        Utils.showToast(context, "禁言成功");
                        InformationNotificationMessage informationNotificationMessage =
                                InformationNotificationMessage.obtain(name + "被禁言");
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP,
                                groupId, Message.SentStatus.SENT, informationNotificationMessage, null);
                    }

                    @Override
                    public void error(String code, String msg) {
                        if ("3135".equals(code)) {
                            Utils.showToast(context, "该用户已被禁言");
                        } else {
                            Utils.showToast(context, msg);
                        }
                    }
                });

            }
        });

        llLayoutBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the placement run once, on the first draw
                // after layout, when getMeasuredHeight is known; if it stayed registered it would
                // run again before every frame.
                llLayoutBg.getViewTreeObserver().removeOnPreDrawListener(this);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) llLayoutBg.getLayoutParams(); // 取背景布局当前的布局参数
                // Centers the box on location[1] and lifts it 10 px more, halving the height by
                // integer division: location[1] 800 and measured height 200 give 800 - 100 - 10 =
                // 690.
                linearLayoutParams.topMargin = (location[1] - llLayoutBg.getMeasuredHeight() / 2 - 10); // 与头像垂直居中对齐
                // Starts the box 15 dp right of the avatar's right edge: location[0] 100,
                // headWidth 120 and 15 dp at density 3 (45 px) give 100 + 120 + 45 = 265.
                linearLayoutParams.leftMargin = (location[0] + headWidth + Utils.dp2px(context, 15)); // 放在头像右侧
                //将设置好的布局参数应用到背景布局中
                llLayoutBg.setLayoutParams(linearLayoutParams);
                // Returning true lets this frame draw; setLayoutParams has already requested a new
                // layout that moves the box.
                return true;
            }
        });

        // Tapping the outer layout closes the dialog without sending any request.
        llLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        return this;
    }

    /**
     * show() and cancle() both use the dialog that builder() created, so calling either before
     * builder() throws NullPointerException.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Closes the dialog for a click on a view with id tv_cancle; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {

        void zhanDui(String leiBie);

    }
}
