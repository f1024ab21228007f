/*
 * Shows a full-screen daily sign-in reminder dialog. Tapping the outer layout closes it. Tapping
 * the reward button closes it, opens the punch-the-clock screen with type "catSign" and at the
 * same time sends a sign-in request with that type. A successful sign-in shows a toast and logs an
 * analytics event; a failed one shows the server message unless the error code is "3017".
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;

public class AlertDialogEverydayPunchTheClockRemind implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;

    private String type;

    public AlertDialogEverydayPunchTheClockRemind(Context context,String type) {
        this.context = context;
        this.type = type;
    }

    public AlertDialogEverydayPunchTheClockRemind builder() {
        // The dialog is shown before its window gets the custom layout, so the dialog's own
        // first-show setup does not replace that layout.
        alertDialog = new AlertDialog.Builder(context,R.style.DialogStyle_4).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);

        window.setContentView(R.layout.dialog_everyday_punch_the_clock_remind);
        // A tap on rl_layout goes to onClick below, which closes the dialog.
        window.findViewById(R.id.rl_layout).setOnClickListener(this);

        TextView tv_get_van_bean = (TextView) window.findViewById(R.id.tv_get_van_bean);
        // Gives the button a rounded background from the shared style helper, with radius 10.
        tv_get_van_bean.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context,"#FDF187",10));
        tv_get_van_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the screen starts and the request is sent without
                // waiting for it, so the result toast can appear over the new screen.
                cancle();
                //打开打卡页面并签到
                context.startActivity(new Intent(context, NewPunchTheClockActivity.class).putExtra("type","catSign"));
                MyGradeModel.getInstance().FxfMyNewsController_userSignIn(context, "catSign", new OkGoCallback() {
                    @Override
                    public void success(String response) throws JSONException {
                        Utils.showToast(context, "签到成功，获得成长");
                        Utils.uMengTongJi(context,"punch","punch_in","点击签到");
                    }

                    @Override
                    public void error(String errorNo, String msg) {
                        // Error code "3017" gives no toast; any other code shows the server's
                        // message.
                        if (!"3017".equals(errorNo)){
                            Utils.showToast(context,msg);
                        }
                    }
                });
            }
        });
        return this;
    }

    /**
     * 显示alertDialog
     */
    public void show() {
        // builder() must have run first, since alertDialog is only set there.
        alertDialog.show();
    }
    /**
     * 隐藏alertDialog
     */
    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_layout){
            cancle();
        }
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String zhanDui);
    }

    public void setShareClickListener(ZhanDuiClickListener shareClickListener) {
        this.zhanDuiClickListener = shareClickListener;
    }

}
