/*
 * Shows a borderless, centred dialog that loops a ten-frame reward animation above a text image
 * chosen from its arguments. newInstance stores the hint in the arguments. onCreate sets the
 * frameless style, and onCreateView removes the title and binds the two image views through
 * ButterKnife. onViewCreated then builds and starts the animation and picks the text image, so the
 * views bound in onCreateView must exist by that point. onStart sizes the window, and
 * onDestroyView stops the animation and releases the bindings.
 */
package com.obretor.allAlertDialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;

/**
 * 动画 + 弹窗
 */
public class TakeRewardAnimFragment extends DialogFragment {
    private CommentDialogSendListener mDialogListener; //创建dialog后向activity传递参数
    private Context mContext; //第一个钩子
    Unbinder unbinder;
    /**
     * Filled by ButterKnife in onCreateView and cleared through unbinder in onDestroyView; the
     * frame animation is set as this view's background.
     */
    ImageView mIvImgAnim;
    ImageView mIvImgText;
    /**
     * Built fresh in each onViewCreated and stopped in onDestroyView, so it is null until the view
     * has been created.
     */
    private AnimationDrawable frameAnim;

    private static String MESSAGE_HINT="";

    @Override
    public void onAttach(Context context) { //第一个钩子
        super.onAttach(context);
        mContext = context;
    }

    public void setDialogListener(CommentDialogSendListener listener){ //创建dialog后向activity传递参数
        mDialogListener = listener;
    }

    public interface CommentDialogSendListener { //创建dialog后向activity传递参数
        void sendComment(String strSendMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the looping animation before the bindings clear the image view it is drawn on.
        frameAnim.stop();
        unbinder.unbind();
    }

    //一般fragment都是空参构造函数
    public TakeRewardAnimFragment() {
    }

    public static TakeRewardAnimFragment newInstance(String messageHint) {
        //需要传递的值的方法
        TakeRewardAnimFragment pf = new TakeRewardAnimFragment();
        Bundle bundle = new Bundle();
        // The hint is stored under the MESSAGE_HINT key, the same key onViewCreated reads back, so
        // it is kept in the fragment arguments across recreation.
        bundle.putString(MESSAGE_HINT, messageHint);
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无边框样式
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.DialogStyle_4;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why it is done here
        // rather than in onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            //去除titile，和toast一个样子
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        //点击外部是否消失
        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(true);

        // Binding fills mIvImgAnim and mIvImgText from this layout; the returned Unbinder is kept
        // for onDestroyView.
        View v = inflater.inflate(R.layout.dialog_take_reward_anim, container, false);
        unbinder = ButterKnife.bind(this,v);
        return v;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAnimationDrawable();
        //延迟启动帧动画
        new Handler().postDelayed(new Runnable() {
            public void run() {
                frameAnim.start();
            }
        },200);

        // Only the exact argument "take" selects the variant text image. Any other value, or a
        // missing one (null), gives the default image.
        if("take".equals(getArguments().getString(MESSAGE_HINT))){
            mIvImgText.setImageResource(R.mipmap.icon_take_reward_accepted_text_you);
        }else{
            mIvImgText.setImageResource(R.mipmap.icon_take_reward_accepted_text);
        }
    }

    private void getAnimationDrawable() {
        frameAnim = new AnimationDrawable();
        // Ten frames of 60 ms each make one 600 ms cycle, and setOneShot(false) below repeats it
        // until stopped.
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_1), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_2), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_3), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_4), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_5), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_6), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_7), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_8), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_9), 60);
        frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_take_reward_10), 60);
        // 设置播放模式
        frameAnim.setOneShot(false);
        mIvImgAnim.setBackground(frameAnim);
        frameAnim.start();
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width, content height and centred, with a transparent background so only the
            // inflated layout shows.
            window.setGravity(Gravity.CENTER);
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

}
