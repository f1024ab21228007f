/*
 * Presents the tree-hole introduction as a full-screen notice built on the shared text-notice
 * layout, with a 树洞 title, an encouraging body and a 我知道了 button that only cancels the dialog.
 * Everything is set up inside builder(), which also shows the dialog, so callers need builder()
 * before show() or cancle() can reach a non-null alertDialog.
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
 * First-visit guide of the tree hole (shown once, the screen records that): tells the user they can
 * talk here freely.
 */
public class AlertDialogTreeHoleGuideTalk {
    private Context context;
    private AlertDialog alertDialog;

    public AlertDialogTreeHoleGuideTalk(Context context) {
        this.context = context;
    }

    public AlertDialogTreeHoleGuideTalk builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // Shown first so the content view set below is the one displayed.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Clearing the decor view's padding keeps the content from being inset from the window
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_text_notice);
        ((TextView) window.findViewById(R.id.tv_title)).setText("树洞");
        ((TextView) window.findViewById(R.id.tv_content)).setText("在这里说出你的心事吧，树洞会替你保守秘密。");
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        tv_confirm.setText("我知道了");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Cancelling closes the dialog, but the object stays usable: show() displays it again.
     */
    public void cancle() {
        alertDialog.cancel();
    }
}
