/*
 * Shows a full-screen dialog pinned to the top of the window for choosing one of three sort
 * orders: null for recommended, "peopleNum" or "new". The sort passed to the constructor is
 * highlighted first. Each option stores its value, recolours the labels, reports the value through
 * zhanDuiClickListener and then cancels the dialog. Every dismissal, including a background tap or
 * the back key, posts a GroupCircleEvent "sortJianTouBottom" on the default EventBus. builder()
 * must run before show() or cancle(), and setShareClickListener() before any option is tapped.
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
import com.obretor.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class AlertDialogGroupCircleChangSort implements View.OnClickListener {

    private Context mContext;
    private AlertDialog alertDialog;
    private TextView tv_text_recommend,tv_text_people,tv_text_new;
    private String sort;

    public AlertDialogGroupCircleChangSort(Context context, String sort) {
        this.mContext = context;
        this.sort = sort;
    }

    public AlertDialogGroupCircleChangSort builder(){
        // Cancelable is left at its default, so the back key also closes the dialog and still
        // fires the dismiss listener below.
        alertDialog = new AlertDialog.Builder(mContext,R.style.DialogStyle_3).create();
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
        window.setGravity(Gravity.TOP);
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.pop_group_circle_change_sort);
        //自定义布局应该在这里添加，要在dialog.show()的后面
        //在接下来的代码里面进行自定义
        RelativeLayout rlLayout = (RelativeLayout) window.findViewById(R.id.rl_layout);
        // Go by the click handlers below: tvJoinBlack selects "peopleNum" and tvJuBao selects
        // "new".
        LinearLayout tvJoinBlack = (LinearLayout) window.findViewById(R.id.tv_join_black);
        tv_text_recommend = (TextView) window.findViewById(R.id.tv_text_recommend);
        tv_text_people = (TextView) window.findViewById(R.id.tv_text_people);
        tv_text_new = (TextView) window.findViewById(R.id.tv_text_new);
        LinearLayout tvJuBao = (LinearLayout) window.findViewById(R.id.tv_report);
        LinearLayout llRecommend = (LinearLayout) window.findViewById(R.id.ll_recommend);
        // Highlights the sort passed to the constructor before the user taps anything.
        setTextColor();
        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null is the value this dialog uses for the recommended order.
                sort = null;
                setTextColor();
                // The listener receives the new sort before the dialog closes and the dismiss
                // event is posted.
                zhanDuiClickListener.zhanDui(sort);
                alertDialog.cancel();
            }
        });
        tvJoinBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "peopleNum";
                setTextColor();
                zhanDuiClickListener.zhanDui(sort);
                alertDialog.cancel();
            }
        });
        tvJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "new";
                setTextColor();
                zhanDuiClickListener.zhanDui(sort);
                alertDialog.cancel();
            }
        });
        // dialog消失的监听
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new GroupCircleEvent("sortJianTouBottom",""));
            }
        });
        // 自定义Dialog点击事件
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        return this;
    }
    //选择字体颜色
    private void setTextColor() {
        tv_text_recommend.setTextColor(mContext.getResources().getColor(R.color.all_six));
        tv_text_people.setTextColor(mContext.getResources().getColor(R.color.all_six));
        tv_text_new.setTextColor(mContext.getResources().getColor(R.color.all_six));
        if (Utils.isNullAndEmpty(sort)){
            tv_text_recommend.setTextColor(mContext.getResources().getColor(R.color.color_label_tag));
        } else if ("new".equals(sort)){
            tv_text_new.setTextColor(mContext.getResources().getColor(R.color.color_label_tag));
        }else {
            tv_text_people.setTextColor(mContext.getResources().getColor(R.color.color_label_tag));
        }
    }
    public void show() {
        alertDialog.show();
    }
    public void cancle(){
        alertDialog.cancel();
    }

    /**
     * Empty; each option view registers its own anonymous listener in builder() instead.
     */
    @Override
    public void onClick(View view) {

    }
    /**
     * Must be set before any option is tapped, because the option handlers call it without a null
     * check.
     */
    private ZhanDuiClickListener zhanDuiClickListener;
    public interface ZhanDuiClickListener {
        public void zhanDui(String sort);
    }
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }
}
