/*
 * Builds a generic full-screen message dialog with an optional cancel button and a confirm button,
 * forwarding each choice to a CurrencyDialogCallBack. The constructors only store text and the
 * callback. builder() creates, shows and wires the dialog, and must run before show() or cancle().
 * Passing isCanceled "1" keeps the back key from dismissing the dialog, so the user must tap a
 * button.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.Utils;

public class AlertDialogShowNormal implements View.OnClickListener {
    private String closeMessage;
    private String message;
    private String confirmMessage;
    /**
     * Only the exact string "1" disables cancelling; the default "" and any other value leave the
     * dialog cancelable.
     */
    private String isCanceled = "";

    private Context context;

    private AlertDialog alertDialog;

    private CurrencyDialogCallBack callBack;

    private ZhanDuiClickListener zhanDuiClickListener;

    /**
     * This overload leaves isCanceled as "", so the dialog can be dismissed with the back key.
     */
    public AlertDialogShowNormal(Context context,
                                 String message,
                                 String closeMessage,
                                 String confirmMessage,
                                 CurrencyDialogCallBack callBack){
        this.context = context;
        this.callBack = callBack;
        this.message = message;
        this.closeMessage = closeMessage;
        this.confirmMessage = confirmMessage;

    }
    public AlertDialogShowNormal(Context context,
                                 String message,
                                 String closeMessage,
                                 String confirmMessage,
                                 String isCanceled,
                                 CurrencyDialogCallBack callBack){
        this.context = context;
        this.callBack = callBack;
        this.message = message;
        this.closeMessage = closeMessage;
        this.confirmMessage = confirmMessage;
        this.isCanceled = isCanceled;
    }

    public AlertDialogShowNormal builder() {
        alertDialog = new AlertDialog.Builder(context , R.style.DialogStyle_1)
                .create();
        // setCancelable is applied before show() so the rule is in force from the first frame.
        if("1".equals(isCanceled)){
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_show_normal);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        View view = window.findViewById(R.id.view);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);


        tv_content.setText(message);
        // With closeMessage present the cancel text is shown; otherwise only the divider is
        // hidden, and tv_cancle keeps the visibility set in the layout.
        if(!Utils.isNullAndEmpty(closeMessage)){
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setText(closeMessage);
        }else{
            view.setVisibility(View.GONE);
        }
        tv_confirm.setText(confirmMessage);
        tv_cancle.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so callback code sees it
                // already dismissed; a null callBack would throw here on click.
                alertDialog.cancel();
                callBack.close();
            }
        });
        tv_confirm.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies to confirm: the dialog closes first, then confirm() is
                // called.
                alertDialog.cancel();
                callBack.confirm();
            }
        });
        return this;


    }

    private void setFlickerAnimation(ImageView animSpark) {
        //alpha闪动通过透明度实现
        final Animation animation = new AlphaAnimation(1.0f,0.0f);
        //动画时长
        animation.setDuration(580);
        //设置插值器
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        //设置循环次数
        animation.setRepeatCount(Animation.INFINITE);
        //ReverseMode.REVERSE为倒序回放，ReverseMode.RESTART为正序回放
        animation.setRepeatMode(Animation.REVERSE);

        animSpark.setAnimation(animation);
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Cancels only when the clicked view's id is tv_cancle.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            cancle();
        }
    }

    public void setShareClickListener(ZhanDuiClickListener onShareClickListener) {
        this.zhanDuiClickListener = onShareClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String stra);
    }
}
