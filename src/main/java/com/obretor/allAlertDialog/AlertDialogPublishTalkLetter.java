/*
 * Shows a full-screen, non-cancelable publish menu whose entrance and exit are chains of view
 * animations, with entries that open QuestionAndTalkActivity, the write-letter flow,
 * LabelPlanetActivity and the circle screens. builder() starts startCircleAlphaAnimation, whose
 * start triggers the button rotation, whose start fades in iv_img_ti_wen, so all three run
 * together. Tapping rl_layout runs the reverse rotation, which fades view_circle and the image
 * out; the end of the view_circle fade cancels the dialog. Each entry first checks isForbidden and
 * does nothing when it returns true.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.activity.ui.GroupCircleCreateApplyActivity;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONObject;

public class AlertDialogPublishTalkLetter implements View.OnClickListener {
    private Context mContext;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;

    /**
     * These view fields are shared by builder() and the animation methods and stay null until
     * builder() has looked them up.
     */
    private ImageView iv_img_ti_wen;
    private View view_circle;
    private RelativeLayout rl_layout_publish_button;

    public AlertDialogPublishTalkLetter(Context context) {
        this.mContext = context;
    }

    /**
     * setCancelable(false) blocks back-key and outside-tap dismissal, so the dialog closes only
     * through the exit animation chain or an adapter entry. show() comes before the window setup
     * because the dialog builds its default content on first show, which would replace a layout
     * set earlier.
     */
    public AlertDialogPublishTalkLetter builder() {
        alertDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_4).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        window.setAttributes(lp);
        window.setContentView(R.layout.pop_publish_talk_and_circle);
        RelativeLayout rl_layout = (RelativeLayout) window.findViewById(R.id.rl_layout);
        view_circle = window.findViewById(R.id.view_circle);
        rl_layout_publish_button = (RelativeLayout) window.findViewById(R.id.rl_layout_publish_button);

        // The backdrop does not cancel directly; it starts the exit chain, and the dialog is
        // cancelled when view_circle's 300 ms fade ends.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fanXiangRotateAnimation();
            }
        });


        iv_img_ti_wen = (ImageView) window.findViewById(R.id.iv_img_ti_wen);
        // iv_img_ti_wen is looked up on the line above because this chain ends in
        // setAlphaAnimation, which animates it.
        startCircleAlphaAnimation();
        TextView tv_write_talk = (TextView) window.findViewById(R.id.tv_write_talk);
        TextView tv_write_letter = (TextView) window.findViewById(R.id.tv_write_letter);
        TextView tv_write_zhuan_lan = (TextView) window.findViewById(R.id.tv_write_zhuan_lan);
        TextView tv_create_circle = (TextView) window.findViewById(R.id.tv_create_circle);
        tv_write_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These four text entries leave the dialog open after starting their screen; only
                // the adapter entries cancel it.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "说说"));
            }
        });
        tv_write_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                YeWuBaseUtil.getInstance().startWriteLetter(mContext);
            }
        });
        tv_write_zhuan_lan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, LabelPlanetActivity.class)
                        .putExtra("writeLetter", "writeZhuanLan")
                        .putExtra("type", "info"));
            }
        });
        tv_create_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                // Disabled while selectUserCircle is in flight so repeated taps don't send
                // duplicate requests; both callbacks enable it again.
                tv_create_circle.setEnabled(false);
                AllModel.getInstance().selectUserCircle(mContext, new OkGoCallback() {
                    @Override
                    public void success(String value) throws Exception {
                        // Enabled again before parsing, so a JSONException from a missing "module"
                        // key still leaves the button usable. A non-empty module opens that
                        // circle's detail screen with type "circle"; otherwise
                        // GroupCircleCreateApplyActivity opens.
                        tv_create_circle.setEnabled(true);
                        JSONObject jsonObject = new JSONObject(value);
                        if (!Utils.isNullAndEmpty(jsonObject.getString("module"))) {
                            YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, jsonObject.getString("module"), "circle");
                        } else {
                            mContext.startActivity(new Intent(mContext, GroupCircleCreateApplyActivity.class));
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                        Utils.showToast(mContext, msg);
                        tv_create_circle.setEnabled(true);
                    }
                });
            }
        });
        return this;
    }

    /**
     * Fades iv_img_ti_wen from 0 to 1 over 400 ms and holds it opaque via setFillAfter. The
     * listener is attached after startAnimation yet still gets onAnimationStart, because a view
     * animation only begins on the view's next draw; that callback makes the image visible only
     * once the fade is running.
     */
    private void setAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        iv_img_ti_wen.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                iv_img_ti_wen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Exit counterpart: fades the image to 0 over 200 ms, finishing before view_circle's 300 ms
     * fade cancels the dialog; fill-after keeps it transparent until then.
     */
    private void closeAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        iv_img_ti_wen.startAnimation(alphaAnimation);
    }

    /**
     * Grows view_circle about its centre from nothing to 1.1 times its size over 300 ms; without
     * fill-after it returns to normal size when done.
     */
    private void scaleBigAnimation() {

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);//设置动画持续时间
        scaleAnimation.setRepeatCount(0);//设置重复次数
        scaleAnimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态
        view_circle.setAnimation(scaleAnimation);
        scaleAnimation.start();
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks view_circle to nothing about its centre over 350 ms; its start calls
     * closeCircleAlphaAnimation, whose end cancels the dialog.
     */
    private void scaleSmallAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.0f,1.0f,0.0f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(350);//设置动画持续时间
        scaleAnimation.setRepeatCount(0);//设置重复次数
        scaleAnimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态

        view_circle.setAnimation(scaleAnimation);
        scaleAnimation.start();
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                closeCircleAlphaAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Entrance rotation of the publish button from -180 to 0 degrees over 400 ms, pivoting at its
     * right edge halfway down (1 and 0.5 relative to self); OvershootInterpolator swings slightly
     * past 0 before settling. Its start makes the button visible and fades in iv_img_ti_wen.
     */
    private void zhengXiangRotateAnimation() {
        Animation rotateAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 1, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(400);
        rotateAnim.setInterpolator(new OvershootInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_layout_publish_button.setVisibility(View.VISIBLE);
                setAlphaAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_layout_publish_button.startAnimation(rotateAnim);
    }

    /**
     * Root of the entrance chain: fades view_circle in over 200 ms, and its onAnimationStart
     * launches the rotation so the two begin together.
     */
    private void startCircleAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        view_circle.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                zhengXiangRotateAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Shared exit step: fades view_circle out over 300 ms and cancels the dialog in
     * onAnimationEnd; fill-after keeps the circle hidden until the window goes away, so any caller
     * dismisses the dialog about 300 ms later.
     */
    private void closeCircleAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        view_circle.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                alertDialog.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Exit rotation, mirroring zhengXiangRotateAnimation: 0 to -180 degrees about the same pivot
     * over 250 ms, accelerating. Its start launches both fades; the 300 ms circle fade is the
     * longest, so the rotation (250 ms) and image fade (200 ms) finish before the dialog is
     * cancelled.
     */
    private void fanXiangRotateAnimation() {
        Animation rotateAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 1, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                closeCircleAlphaAnimation();
                closeAlphaAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_layout_publish_button.startAnimation(rotateAnim);

    }

    /**
     * Adapter position of the last tapped publishAdapter row; -1 means none, so no row is
     * highlighted.
     */
    private int index = -1;

    /**
     * Adapter for the labels "说说", "写信" and "专栏"; the label picks the icon, padding and click
     * target, while the position picks the corner radii. The checks against positions 0 and 2
     * treat the list as exactly three rows.
     */
    private BaseQuickAdapter publishAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_text = helper.getView(R.id.tv_text);
            tv_text.setText(item);
            switch (item) {
                case "说说":
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_publish_talk), null, null, null);
                    // The first and last labels get 19 dp on their outer edge and 8 dp elsewhere
                    // vertically; for example "说说" is padded 16, 19, 16, 8 (left, top, right,
                    // bottom), giving the list extra room at its ends.
                    tv_text.setPadding(Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 19), Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 8));
                    break;
                case "写信":
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_publish_write_letter), null, null, null);
                    tv_text.setPadding(Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 8), Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 8));
                    break;
                case "专栏":
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_publish_write_zhuan_lan), null, null, null);
                    tv_text.setPadding(Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 8), Utils.dp2px(mContext, 16), Utils.dp2px(mContext, 19));
                    break;
            }
            // The tapped row is F2F2F2 and the others ffffff. Position 0 passes radius 8 in the
            // first four radius arguments, position 2 in the last four, and any other position
            // none, so only the outer rows are rounded.
            if (index == helper.getAdapterPosition()) {
                if (helper.getAdapterPosition() == 0) {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "F2F2F2", 8, 8, 8, 8, 0, 0, 0, 0));
                } else if (2 == helper.getAdapterPosition()) {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "F2F2F2", 0, 0, 0, 0, 8, 8, 8, 8));
                } else {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "F2F2F2", 0, 0, 0, 0, 0, 0, 0, 0));
                }
            } else {
                if (helper.getAdapterPosition() == 0) {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 8, 8, 8, 8, 0, 0, 0, 0));
                } else if (2 == helper.getAdapterPosition()) {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 8, 8, 8, 8));
                } else {
                    tv_text.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 0, 0, 0, 0));
                }
            }
            // A new listener is attached on every bind, capturing this bind's item; the position
            // is read at click time through getAdapterPosition, so it stays correct after the list
            // changes.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    // Recorded before navigating; convert reads it on the next bind to highlight
                    // this row.
                    setIndex(helper.getAdapterPosition());
                    switch (item) {
                        case "说说":
                            mContext.startActivity(new Intent(mContext, QuestionAndTalkActivity.class)
                                    .putExtra("center", "说说"));
                            // Unlike the text entries in builder(), adapter entries cancel the
                            // dialog at once, skipping the exit animation.
                            alertDialog.cancel();
                            break;
                        case "写信":
                            YeWuBaseUtil.getInstance().startWriteLetter(mContext);
                            alertDialog.cancel();
                            break;
                        case "专栏":
                            mContext.startActivity(new Intent(mContext, LabelPlanetActivity.class)
                                    .putExtra("writeLetter", "writeZhuanLan")
                                    .putExtra("type", "info"));
                            alertDialog.cancel();
                            break;
                    }
                }
            });
        }
    };

    private void setIndex(int adapterPosition) {
        this.index = adapterPosition;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Cancels the dialog when the clicked view has id tv_cancle; clicks from other views are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }

    }

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String result);
    }
}
