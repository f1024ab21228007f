/*
 * Confirms a submitted address with a full-screen notice dialog built from the shared text-notice
 * layout, filled with a success title, a thank-you body and an 好的 button that cancels it.
 * alertDialog is only assigned in builder(), so builder() has to run before show() or cancle().
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obretor.R;

/**
 * Shown on the depression map after the user's address has been submitted.
 */
public class AlertDialogTiJiaoDiZhiAfter {
    private Context context;
    private AlertDialog alertDialog;

    public AlertDialogTiJiaoDiZhiAfter(Context context) {
        this.context = context;
    }

    public AlertDialogTiJiaoDiZhiAfter builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // Shown first so the content view set below is the one displayed.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Setting both dimensions to MATCH_PARENT before setAttributes is what lets the window
        // fill the screen.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_text_notice);
        ((TextView) window.findViewById(R.id.tv_title)).setText("提交成功");
        ((TextView) window.findViewById(R.id.tv_content)).setText("地址信息已提交，感谢你的参与！");
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        tv_confirm.setText("好的");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        return this;
    }

    /**
     * show() can bring the same dialog back after cancle() without rebuilding it.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }
}
