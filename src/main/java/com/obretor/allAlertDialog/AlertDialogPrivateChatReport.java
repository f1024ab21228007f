/*
 * Shows a full-screen dialog offering two actions against the user in targetId: adding them to the
 * blacklist through Model221Version, or opening a ReportDialogFragment on the supplied
 * FragmentManager. Callers construct it, then call builder(), which both shows the dialog and
 * wires its views; show() and cancle() need builder() to have run first. Every action cancels the
 * dialog before doing its work, and tapping the rl_layout backdrop cancels it with no action.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.fragment.ReportDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

public class AlertDialogPrivateChatReport implements View.OnClickListener{

    private Context mContext;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;

    private String targetId;
    private FragmentManager fragmentManager;

    public AlertDialogPrivateChatReport(Context mContext, String targetId, FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.targetId = targetId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Creates and shows the dialog, then swaps its content for pop_private_chat_report. show()
     * comes before the window setup because the dialog installs its own content when first shown,
     * which would overwrite a layout set earlier. Returns this so the call can be chained.
     */
    public AlertDialogPrivateChatReport builder() {
        alertDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_3).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT on both axes plus zero decor padding makes the window cover the screen, so
        // rl_layout works as a tap-anywhere backdrop.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        window.setAttributes(lp);
        window.setContentView(R.layout.pop_private_chat_report);
        RelativeLayout rl_layout = (RelativeLayout) window.findViewById(R.id.rl_layout);
        TextView tv_join_black = (TextView) window.findViewById(R.id.tv_join_black);
        TextView tv_report = (TextView) window.findViewById(R.id.tv_report);

        // Each button gets a state drawable built from a white and an f0f0f0 shape; the two
        // buttons pass their 4-unit radii in opposite halves of the radius arguments, so they
        // round different corners.
        tv_join_black.setBackground(YeWuBaseUtil.getInstance().setCustomStylePressStateColor(
                YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 4, 4, 4, 4, 0, 0, 0, 0),
                YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f0f0f0", 4, 4, 4, 4, 0, 0, 0, 0)));
        tv_report.setBackground(YeWuBaseUtil.getInstance().setCustomStylePressStateColor(
                YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 4, 4, 4, 4),
                YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f0f0f0", 0, 0, 0, 0, 4, 4, 4, 4)));

        tv_join_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast waits for the request and reports its result.
                alertDialog.cancel();
                // The dialog is cancelled before the request is sent, so the callbacks touch only
                // mContext; on error the msg from the callback is shown as given.
                Model221Version.getInstance().addBlacklist(mContext, targetId, "0", "1", new OkGoCallback() {
                    @Override
                    public void success(String value) throws Exception {
                        Utils.showToast(mContext,"成功加入黑名单");
                    }

                    @Override
                    public void error(String code, String msg) {
                        Utils.showToast(mContext, msg);
                    }
                });
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // The fragment is shown under the fixed tag "tag" and then given its parameters;
                // DialogFragment.show only commits a transaction, so setParms runs before the
                // fragment is actually on screen.
                ReportDialogFragment reportDialogFragment = ReportDialogFragment.newInstance("");
                reportDialogFragment.show(fragmentManager, "tag");
                reportDialogFragment.setParms("user",targetId);
            }
        });
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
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
    }

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String result);
    }
}
