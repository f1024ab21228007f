/*
 * Shows a full-screen privacy policy dialog that loads the page at Constants.yinsixieyi into a
 * BridgeWebView and reports the user's answer through AlertDialogClickListener. Each button first
 * cancels the dialog and then calls back, "agreeNo" for tv_cancle and "agree" for tv_confirm.
 * setShareClickListener must therefore be called before either button is tapped. builder() creates
 * and shows the dialog, and show() and cancle() act on it afterwards.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.contants.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class AlertDialogPrivacyPolicy implements View.OnClickListener {
    private AlertDialog alertDialog;
    private Context context;

    public AlertDialogPrivacyPolicy(Context context) {
        this.context = context;
    }

    public AlertDialogPrivacyPolicy builder() {
        // 获取Dialog布局
        // 定义Dialog布局和参数
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(R.layout.dialog_privacy_policy);

        TextView tv_cancle = dialogWindow.findViewById(R.id.tv_cancle);
        TextView tv_confirm = dialogWindow.findViewById(R.id.tv_confirm);
        BridgeWebView bridge_web_view = dialogWindow.findViewById(R.id.bridge_web_view);
        bridge_web_view.setWebChromeClient(new WebChromeClient());
        bridge_web_view.loadUrl(Constants.yinsixieyi);
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so it is already closed when
                // the listener reacts to "agreeNo".
                alertDialog.cancel();
                callBackListener.callBack("agreeNo");
            }
        });
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: close the dialog first, then report "agree".
                alertDialog.cancel();
                callBackListener.callBack("agree");
            }
        });
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Only tv_cancle is matched here, and it cancels the dialog without calling the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
            default:
                break;
        }
    }

    public void setShareClickListener(AlertDialogClickListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    private AlertDialogClickListener callBackListener;

    /**
     * callBack receives "agree" or "agreeNo", depending on which button was tapped.
     */
    public interface AlertDialogClickListener {

        void callBack(String num);
    }
}
