/*
 * Shows a full-screen level-up notice: the given text, a level icon loaded into a round image, and
 * a halo image that flickers endlessly. Confirming closes the dialog and opens MyGradeActivity,
 * while the delete icon just closes it. builder() must run first, since it alone creates
 * alertDialog, which show() and cancle() use.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obretor.activity.activityOldVersion.MyGradeActivity;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

public class AlertDialogUserShengJi implements View.OnClickListener {

    /**
     * Stays null until builder() runs.
     */
    private AlertDialog alertDialog;
    private String json;
    private String lvIcon;
    private ZhanDuiClickListener zhanDuiClickListener;
    private Context context;

    public AlertDialogUserShengJi(Context context,
                                  String json,
                                  String lvIcon) {
        this.context = context;
        this.json = json;
        this.lvIcon = lvIcon;
    }

    public AlertDialogUserShengJi builder() {
        alertDialog = new AlertDialog.Builder(context , R.style.DialogStyle_1)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_sheng_ji_remind);
        ImageView iv_img_delete = (ImageView) window.findViewById(R.id.iv_img_delete);
        ImageView iv_img_guang_quan = (ImageView) window.findViewById(R.id.iv_img_guang_quan);
        CircleImageView clv_lv_up = (CircleImageView) window.findViewById(R.id.clv_lv_up);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);

        // The json argument is displayed as plain text and is never parsed.
        tv_content.setText(json);
        // The icon is loaded by YeWuBaseUtil from the lvIcon value into the circular view.
        YeWuBaseUtil.getInstance().loadPic(lvIcon, clv_lv_up);
        // Starts the halo flicker as soon as the content is set up, so it runs for as long as the
        // dialog is open.
        setFlickerAnimation(iv_img_guang_quan);

        iv_img_delete.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tv_confirm.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // The activity is started from the context passed in at construction, after the
                // dialog has been cancelled.
                context.startActivity(new Intent(context,   MyGradeActivity.class));
            }
        });
        return this;


    }

    /**
     * Fades the view from fully opaque to fully transparent over 580 ms, then plays it back in
     * reverse, repeating forever. One full fade-out-and-in cycle therefore lasts 1160 ms.
     * setAnimation attaches the animation without calling start, and it begins playing when the
     * view next draws.
     */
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
     * Reacts only to a view with the id tv_cancle by cancelling the dialog.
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
