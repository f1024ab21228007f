/*
 * Shows a full-screen dialog that asks the user to bind a phone number, with a close icon and a
 * "go" button that opens AddNewPhoneActivity in "bindMobile" mode. builder() must run first,
 * because it creates the dialog that show() and cancle() act on.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.AddNewPhoneActivity;

public class AlertDialogBindPhone implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;

    public interface ZhanDuiClickListener {
        void zhanDui(String id);
    }

    public AlertDialogBindPhone(Context context) {
        this.context = context;

    }

    public AlertDialogBindPhone builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // The dialog is shown before its window is configured, so the attributes and content view
        // below apply to the window once it is on screen.
        alertDialog.show();
        Window lp = alertDialog.getWindow();
        lp.getDecorView().setPadding(0, 0, 0, 0);// 消除边距
        WindowManager.LayoutParams attr = lp.getAttributes();
        // With the decor padding zeroed, MATCH_PARENT in both directions lets the layout cover the
        // whole window.
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setGravity(Gravity.CENTER);
        lp.setAttributes(attr);
        lp.setContentView(R.layout.dialog_bind_phone);

        ImageView iv_img_cancle = (ImageView) lp.findViewById(R.id.iv_img_cancle);
        TextView tv_go = (TextView) lp.findViewById(R.id.tv_go);

        iv_img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the activity starts, so it does not stay open behind
                // the phone-binding screen.
                alertDialog.cancel();
                context.startActivity(new Intent(context, AddNewPhoneActivity.class)
                        .putExtra("type", "bindMobile"));
            }
        });

        return this;
    }

    /**
     * If builder() has not run, alertDialog is still null and this throws NullPointerException.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {

    }

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }


}
