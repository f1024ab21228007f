/*
 * Shows a full-screen sort menu anchored to the top with two choices. builder() highlights the
 * current sort value. Tapping a choice stores "new" or "praiseCount", recolors the labels, reports
 * the value to the listener and closes the dialog. Tapping the backdrop closes it without
 * reporting. Because cancel leads to dismissal, every close, whatever its cause, posts a
 * GroupCircleEvent with "sortJianTouBottom" on the default EventBus.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.event.GroupCircleEvent;

import org.greenrobot.eventbus.EventBus;

public class AlertDialogArenaAndViewSort implements View.OnClickListener {

    private Context mContext;
    private AlertDialog alertDialog;

    private ZhanDuiClickListener zhanDuiClickListener;

    //排序方式
    private String sort;
    private TextView tv_text_recommend, tv_text_new;


    public AlertDialogArenaAndViewSort(Context context, String sort) {
        this.mContext = context;
        this.sort = sort;
    }

    @SuppressWarnings("deprecation")
    public AlertDialogArenaAndViewSort builder() {

        alertDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_3).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        window.setContentView(R.layout.pop_group_arena_and_view_sort);
        RelativeLayout rl_layout = (RelativeLayout) window.findViewById(R.id.rl_layout);
        tv_text_recommend = (TextView) window.findViewById(R.id.tv_text_recommend);
        tv_text_new = (TextView) window.findViewById(R.id.tv_text_new);
        LinearLayout tv_report = (LinearLayout) window.findViewById(R.id.tv_report);
        LinearLayout ll_recommend = (LinearLayout) window.findViewById(R.id.ll_recommend);

        // Must come after both label views are found, since setTextColor writes to them.
        setTextColor();

        ll_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ll_recommend row sets "new", and the tv_report row sets "praiseCount" below.
                sort = "new";
                setTextColor();
                // The listener is used without a null check, so setShareClickListener must be
                // called before a choice is tapped.
                zhanDuiClickListener.zhanDui(sort);
                alertDialog.cancel();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "praiseCount";
                setTextColor();
                zhanDuiClickListener.zhanDui(sort);
                alertDialog.cancel();
            }
        });

        // Runs on every dismissal, including those from cancel() after a choice or a backdrop tap.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new GroupCircleEvent("sortJianTouBottom", ""));
            }
        });

        // The root layout acts as the backdrop, so a tap outside both choices closes the menu
        // without reporting a sort.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        return this;
    }

    /**
     * Both labels are reset to the plain color first, then the one matching sort gets the accent
     * color, so exactly one label is highlighted.
     */
    private void setTextColor() {
        tv_text_recommend.setTextColor(mContext.getResources().getColor(R.color.all_six));
        tv_text_new.setTextColor(mContext.getResources().getColor(R.color.all_six));
        if ("new".equals(sort)) {
            tv_text_new.setTextColor(mContext.getResources().getColor(R.color.color_label_tag));
        } else {
            tv_text_recommend.setTextColor(mContext.getResources().getColor(R.color.color_label_tag));
        }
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
        void zhanDui(String sort);
    }
}
