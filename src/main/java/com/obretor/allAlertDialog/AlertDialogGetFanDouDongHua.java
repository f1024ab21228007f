/*
 * Shows a full-screen dialog that the user cannot back out of. It displays a message and plays an
 * animation loaded from resources on one image. After 500 ms it hides that image, reveals a layout
 * and starts an endless blink on a second image. Callers build it with a context, message and
 * callback, then call builder(), which creates, shows and fills the dialog; show() and cancle()
 * rely on the dialog that builder() stores. Tapping iv_img_shou_xia closes the dialog and then
 * calls callBack.confirm().
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;

public class AlertDialogGetFanDouDongHua {

    private Context context;
    private AlertDialog alertDialog;
    private String message;
    private CurrencyDialogCallBack callBack;

    public AlertDialogGetFanDouDongHua(Context context, String message, CurrencyDialogCallBack callBack) {
        this.context = context;
        this.message = message;
        this.callBack = callBack;
    }

    public AlertDialogGetFanDouDongHua builder(){
        // setCancelable(false) blocks the back key and outside touches, so inside this class only
        // the image click or cancle() can close the dialog.
        alertDialog = new AlertDialog.Builder(context,R.style.DialogStyle_1).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //获取window的DecorView
        View decorView = window.getDecorView();
        //消除边距
        decorView.setPadding(0,0,0,0);
        //获取布局参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //宽度满屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度满屏
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Content is set on the window after show(), which replaces the default AlertDialog
        // content, so the findViewById calls below search this layout.
        window.setContentView(R.layout.pop_view_find_box);
        //自定义布局应该在这里添加，要在dialog.show()的后面
        //在接下来的代码里面进行自定义
        ImageView iv_img_shou_xia = (ImageView)window.findViewById(R.id.iv_img_shou_xia);
        TextView tv_text = (TextView)window.findViewById(R.id.tv_text);
        LinearLayout ll_layout = (LinearLayout) window.findViewById(R.id.ll_layout);
        ImageView iv_img_dou_dong = (ImageView) window.findViewById(R.id.iv_img_dou_dong);
        ImageView iv_img_xing_xing = (ImageView) window.findViewById(R.id.iv_img_xing_xing);
        tv_text.setText(message);
        dongHua(iv_img_dou_dong,ll_layout,iv_img_xing_xing);
        // 自定义Dialog点击事件
        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels first so the dialog is already closing when the caller's confirm() runs.
                alertDialog.cancel();
                callBack.confirm();
            }
        });
        return this;
    }

    /**
     * Two stages: the first image plays its loaded animation, then a delayed swap hides it and
     * shows ll_layout with the blinking image.
     */
    private void dongHua(final ImageView iv_img_dou_dong, final LinearLayout ll_layout, final ImageView iv_img_xing_xing) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_box_dou_dong);
        iv_img_dou_dong.startAnimation(animation);
        // new Handler() binds to the calling thread's Looper, so builder() must run on a thread
        // that has one, normally the main thread. The 500 ms delay gives the first animation time
        // to play before the swap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);
                setFlickerAnimation(iv_img_xing_xing);
            }
        }, 500);
    }

    private void setFlickerAnimation(ImageView imageView) {
        // Fades from fully opaque to invisible over 80 ms. REVERSE with INFINITE then plays it
        // back, so one full blink takes 160 ms and repeats until the view is cleared.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(80);//闪烁时间间隔  
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);//无限重复，往返执行  
        animation.setRepeatMode(Animation.REVERSE);
        // setAnimation only attaches the animation; it runs once the view is next drawn, which the
        // visibility change just before this triggers.
        imageView.setAnimation(animation);
    }
    public void show() {
        alertDialog.show();
    }
    /**
     * Does not call the callback; only the image click reports confirm().
     */
    public void cancle(){
        alertDialog.cancel();
    }
    private ZhanDuiClickListener zhanDuiClickListener;
    public interface ZhanDuiClickListener {
        public void zhanDui(String message);
    }
    /**
     * Replaces any listener set earlier.
     */
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }
}
