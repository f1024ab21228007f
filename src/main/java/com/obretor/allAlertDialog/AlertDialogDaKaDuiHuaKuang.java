/*
 * Shows a bottom-anchored full-screen dialog in which a robot greets the user and offers reply
 * options. builder() creates and shows the dialog, loads both avatars and the user's nickname,
 * hides the options and the arrow, and then requests a random greeting. On success the greeting
 * goes to JiangeUtil with the arrow and options views, and the adapter receives the server's
 * options plus a local "算了吧" row of type "b28". On error the options layout is shown with a fixed
 * sleeping-cat message. Each option row blinks its icon, and choosing a "b27" option starts the
 * sign-in flow.
 */
package com.obretor.allAlertDialog;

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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.bean.DaKaDuiHuaBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.JiangeUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 打卡对话框
 */
public class AlertDialogDaKaDuiHuaKuang implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * Rows are reply options. Clicking "b27" closes the dialog, opens NewPunchTheClockActivity
     * with type "catSign" and sends the sign-in request for that type; "b28" or any other type
     * only closes the dialog.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DaKaDuiHuaBean.DataEntity.OptionListEntity, BaseViewHolder>(R.layout.item_dui_hua_info) {
        @Override
        protected void convert(BaseViewHolder helper, DaKaDuiHuaBean.DataEntity.OptionListEntity item) {
            helper.setText(R.id.tv_text, item.getTitle());
            ImageView imageView = helper.getView(R.id.iv_img);
            setFlickerAnimation(imageView);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (item.getBusinessType()) {
                        case "b27":
                            alertDialog.cancel();
                            context.startActivity(new Intent(context, NewPunchTheClockActivity.class).putExtra("type", "catSign"));
                            // Success toasts, records a "punch" analytics event and posts a
                            // MainActivityEvent so subscribers can refresh; error toasts the
                            // server message.
                            MyGradeModel.getInstance().FxfMyNewsController_userSignIn(context, "catSign", new OkGoCallback() {
                                @Override
                                public void success(String data) throws JSONException {
                                    Utils.showToast(context, "签到成功，获得成长");
                                    Utils.uMengTongJi(mContext, "punch", "punch_in", "点击签到");
                                    EventBus.getDefault().post(new MainActivityEvent("打卡成功刷新接口"));
                                }

                                @Override
                                public void error(String code, String msg) {
                                    Utils.showToast(context, msg);
                                }
                            });
                            break;
                        case "b28":
                        default:
                            alertDialog.cancel();
                            break;
                    }
                }
            });
        }
    };

    public AlertDialogDaKaDuiHuaKuang(Context context) {
        this.context = context;
    }

    public AlertDialogDaKaDuiHuaKuang builder() {
        // The DialogStyle_1 theme is applied through a ContextThemeWrapper around the caller's
        // context.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogStyle_1)).create();
        alertDialog.show();
        //设置窗口里面的内容
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_dui_hua_kuang);

        RecyclerView recyclerViewDuiHua = window.findViewById(R.id.recycler_view_user_dui_hua);
        TextView tvRobotContent = window.findViewById(R.id.tv_robot_talk);
        TextView tvUserName = window.findViewById(R.id.tv_user_name);
        CircleImageView robotImg = window.findViewById(R.id.clv_img_robot);
        CircleImageView userImg = window.findViewById(R.id.clv_img_user);

        // The robot avatar URL comes from shared preferences under "USER_DATE"/"robot_img". A
        // failed load falls back to icon_ji_qi_cat, and the user avatar falls back to mo_ren_pic.
        Glide.with(context).load(MyTools.getSharePreStr(context, "USER_DATE", "robot_img")).apply(new RequestOptions().error(R.mipmap.icon_ji_qi_cat)).into(robotImg);
        Glide.with(context).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).apply(new RequestOptions().error(R.mipmap.mo_ren_pic)).into(userImg);
        tvUserName.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);

        recyclerViewDuiHua.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewDuiHua.setAdapter(mBaseQuickAdapter);

        RelativeLayout layoutOption = window.findViewById(R.id.rl_layout_option);
        RelativeLayout rl_layout_dui_hua = window.findViewById(R.id.rl_layout_dui_hua);
        ImageView ivImgJianTou = window.findViewById(R.id.iv_img_jian_tou);

        // Options and arrow stay hidden until the greeting request answers: on success
        // layoutOption is only handed to JiangeUtil, and on error it is shown directly.
        layoutOption.setVisibility(View.INVISIBLE);
        ivImgJianTou.clearAnimation();
        ivImgJianTou.setVisibility(View.INVISIBLE);

        MyGradeModel.getInstance().FxfMyNewsController_selectRandRobotGreet(context, new OkGoCallback() {
            @Override
            public void success(String data) throws JSONException {
                DaKaDuiHuaBean bean = GsonUtils.fromJson(data, DaKaDuiHuaBean.class);
                // A response without data changes nothing, so the options stay hidden and the list
                // stays empty.
                if (bean.getData() != null) {
                    String content = bean.getData().getContent();
                    new JiangeUtil(rl_layout_dui_hua, tvRobotContent, content, 80L, ivImgJianTou, layoutOption, "0", null);
                    // The arrow is stopped and hidden again right after JiangeUtil is created.
                    ivImgJianTou.clearAnimation();
                    ivImgJianTou.setVisibility(View.INVISIBLE);
                    List<DaKaDuiHuaBean.DataEntity.OptionListEntity> list = new ArrayList<>();
                    // Both branches end the list with the "算了吧" row, so two server options give
                    // three rows, and a null or empty option list gives that one row alone.
                    if (bean.getData().getOptionList() != null && bean.getData().getOptionList().size() > 0) {
                        list.addAll(bean.getData().getOptionList());
                        list.add(new DaKaDuiHuaBean.DataEntity.OptionListEntity("", "算了吧", "b28"));
                        mBaseQuickAdapter.setNewData(list);
                    } else {
                        list.add(new DaKaDuiHuaBean.DataEntity.OptionListEntity("", "算了吧", "b28"));
                        mBaseQuickAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                // The failure path shows the options area at once and replaces the robot text with
                // a fixed message, leaving the list as it was.
                layoutOption.setVisibility(View.VISIBLE);
                tvRobotContent.setText("呼呼呼……暖心喵似乎睡着了…… ");
                ivImgJianTou.clearAnimation();
                ivImgJianTou.setVisibility(View.INVISIBLE);
            }
        });

        return this;
    }

    private void setFlickerAnimation(ImageView iv_chat_head) {
        // Fades the icon from fully opaque to transparent over 500 ms, and REVERSE plays it back,
        // repeating without end, so one full blink takes 1000 ms.
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        iv_chat_head.setAnimation(animation);
        iv_chat_head.startAnimation(animation);
    }

    /**
     * show() and cancle() use the dialog from builder(), so builder() has to run first.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Closes the dialog for a click on a view with id tv_cancle; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {

        void option(String leiBie);

    }
}
