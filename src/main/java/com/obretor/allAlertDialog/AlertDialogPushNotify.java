/*
 * Shows a full-screen dialog that loads the page at Constants.yinsixieyi in a BridgeWebView and
 * asks the user to accept or decline it. builder() shows the dialog and wires the two buttons;
 * each cancels the dialog and then reports "agree" or "agreeNo" through the listener given to
 * setShareClickListener. That listener must be set before either button is tapped, because the
 * handlers call it without a null check.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.contants.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class AlertDialogPushNotify implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private AlertDialogClickListener callBackListener;

    public AlertDialogPushNotify(Context context) {
        this.context = context;
    }

    /**
     * show() precedes the window setup because the dialog installs its default content on first
     * show. The dialog keeps its default cancelability, so a back press dismisses it without
     * calling the listener.
     */
    public AlertDialogPushNotify builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_push_notify);
        TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
        TextView tvConfirm = (TextView) window.findViewById(R.id.tv_confirm);
        BridgeWebView bridgeWebView = (BridgeWebView) window.findViewById(R.id.bridge_web_view);
        bridgeWebView.setWebChromeClient(new WebChromeClient());
        bridgeWebView.loadUrl(Constants.yinsixieyi);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Cancel comes first, so the listener runs with the dialog already dismissing.
                callBackListener.callBack("agreeNo");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }

    }

    public void setShareClickListener(AlertDialogClickListener alertDialogClickListener) {
        this.callBackListener = alertDialogClickListener;
    }

    public interface AlertDialogClickListener {
        void callBack(String result);
    }
}
