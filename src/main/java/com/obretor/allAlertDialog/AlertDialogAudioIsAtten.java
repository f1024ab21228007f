/*
 * Shows a full-screen guide overlay anchored to the top and sets the follow button from exAtten. A
 * value of "1" gives the invite-to-follow label. A null, empty or "0" value gives the plain follow
 * label. Any other value leaves the layout's own text and background. Tapping the backdrop closes
 * the overlay.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

public class AlertDialogAudioIsAtten implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;

    private ZhanDuiClickListener zhanDuiClickListener;
    private String exAtten;


    public AlertDialogAudioIsAtten(Context context, String exAtten) {
        this.context = context;
        this.exAtten = exAtten;
    }

    @SuppressWarnings("deprecation")
    public AlertDialogAudioIsAtten builder() {

        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_4).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        window.setContentView(R.layout.guide_view_is_chat_audio);

        TextView tv_follow = (TextView) window.findViewById(R.id.tv_follow);
        RelativeLayout rl_layout = (RelativeLayout) window.findViewById(R.id.rl_layout);

        // Both branches apply the same background and differ only in text.
        if ("1".equals(exAtten)) {
            tv_follow.setText("邀请关注");
            tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "FFFFEE2B", 13));
        } else if (Utils.isNullAndEmpty(exAtten) || "0".equals(exAtten)) {
            tv_follow.setText("关注");
            tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "FFFFEE2B", 13));
        }
        // The root layout covers the screen, so a tap outside the button closes the overlay.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        return this;
    }


    /**
     * Reopens the dialog that builder created; calling it before builder has no dialog to show.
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

    public interface ZhanDuiClickListener {
        void zhanDui(String url);
    }
}
