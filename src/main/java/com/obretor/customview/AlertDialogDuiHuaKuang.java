/*
 * Shows a full-screen, bottom-anchored dialog in which a prompt asks whether the user has finished
 * a piece of content, and the user answers by tapping one of two reply rows. builder creates and
 * shows the dialog, loads both avatars and the nickname, then picks the prompt and replies from
 * the type given to the constructor. The first reply broadcasts a record-mood event and finishes
 * the host Activity. The second dismisses the dialog and hands the type to the registered
 * listener. builder must run before show or cancle, because they reuse the dialog it creates.
 */
package com.obretor.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:对话框
 */
public class AlertDialogDuiHuaKuang implements View.OnClickListener{
    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * Content kind. It selects the prompt and replies in builder and is passed back unchanged to
     * the listener. It must not be null, because switching on a null String throws
     * NullPointerException.
     */
    private String type;
    public AlertDialogDuiHuaKuang(Context context,String type){
        this.context=context;
        this.type=type;
    }
    public AlertDialogDuiHuaKuang builder(){
        alertDialog=new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.DialogStyle_1)).create();
        // Shown before the window is configured, so the custom layout and full-screen attributes
        // replace the default alert content of a window that already exists.
        alertDialog.show();
        Window window=alertDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_dui_hua_kuang);
        RecyclerView recyclerView=window.findViewById(R.id.recycler_view_user_dui_hua);
        TextView talk=window.findViewById(R.id.tv_robot_talk);
        TextView tvUserName=window.findViewById(R.id.tv_user_name);
        CircleImageView clvRobot=window.findViewById(R.id.clv_img_robot);
        CircleImageView clvUser=window.findViewById(R.id.clv_img_user);
        // The robot image URL is read from shared preferences; if loading fails, Glide shows the
        // bundled cat icon instead.
        Glide.with(context)
                .load(MyTools.getSharePreStr(context,"USER_DATE","robot_img"))
                .apply(new RequestOptions()
                        .error(R.mipmap.icon_ji_qi_cat))
                .into(clvRobot);
        // The user avatar and nickname come from the singleton's current user info; a failed
        // avatar load falls back to the app logo.
        Glide.with(context)
                .load(YeWuBaseUtil.getInstance().getUserInfo().headImg)
                .apply(new RequestOptions()
                        .error(R.mipmap.icon_app_logo))
                .into(clvUser);
        tvUserName.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(mBaseQuickAdapter);
        List<String> list=new ArrayList<>();
        // Each known type sets its own prompt and exactly two replies, so position 0 is always the
        // finished answer and position 1 the not-yet answer. An unknown type leaves the prompt as
        // the layout defines it and the list empty.
        switch (type){
            case "fm":
                talk.setText("你听完了吗？如果听完了就进入下一步");
                list.add("我已经听完了");
                list.add("还没有,我还想听一下");
                mBaseQuickAdapter.setNewData(list);
                break;
            case "test":
                talk.setText("测评做完了吗？感觉是不是看对自己认识更全面了呢？");
                list.add("我已经认真看完了");
                list.add("我还想再仔细看看测评结果");
                mBaseQuickAdapter.setNewData(list);
                break;
            case "video":
                talk.setText("你看完了吗？如果听完了就进入下一步");
                list.add("我已经认真看完了");
                list.add("还没有,我还想看一下");
                mBaseQuickAdapter.setNewData(list);
                break;
            case "article":
                talk.setText("这篇文章已经看完啦？");
                list.add("我已经认真看完了");
                list.add("还没有，我再看一下");
                mBaseQuickAdapter.setNewData(list);
                break;
        }
        return this;
    }
    public void show(){
        alertDialog.show();
    }
    /**
     * Cancels the dialog created by builder; calling it before builder throws NullPointerException
     * because alertDialog is still null.
     */
    public void cancle(){
        alertDialog.cancel();
    }
    @Override
    public void onClick(View v) {
        // Only a view with the tv_cancle id closes the dialog; any other id is ignored.
        switch (v.getId()){
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }
    public interface ZhanDuiClickListener{
        void option(String tag);
    }
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener){
        this.zhanDuiClickListener=zhanDuiClickListener;
    }
    /**
     * Initialized with the instance, before the constructor body runs, so builder can attach and
     * fill it.
     */
    private BaseQuickAdapter mBaseQuickAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dui_hua_info){

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_text,item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the list.
                    if(helper.getAdapterPosition()==0){
                        // Receivers of this action are told an emotion record should be added
                        // before the Activity closes. context must be an Activity, or the cast
                        // throws ClassCastException.
                        context.sendBroadcast(new Intent().setAction("com.obretor.record_mood")
                                .putExtra("result","addEmotion"));
                        ((Activity)context).finish();
                    }else{
                        // The listener is optional; without one, a not-yet tap only closes the
                        // dialog.
                        alertDialog.dismiss();
                        if(zhanDuiClickListener!=null){
                            zhanDuiClickListener.option(type);
                        }
                    }
                }
            });
        }
    };
}
