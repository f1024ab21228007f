/*
 * Shows a full-screen, bottom-aligned dialog that displays a certificate filled with the given
 * name, code and date. Tapping the share icon captures the certificate layout as a bitmap, saves
 * it and records the returned path in imagePath. It then opens a share-choice dialog whose
 * callbacks send that saved image to the chosen platform, with toasts reporting the outcome.
 * builder() must run before show() or cancle(), because it is the only place alertDialog is
 * created. imagePath is the state shared between the share click and every share callback.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;

import java.util.HashMap;

public class AlertDialogShareWarmTeacherCertificates implements View.OnClickListener {
    private Context mContext;
    private AlertDialog alertDialog;
    private String code;
    private String name;
    private String date;
    private String imagePath;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * Holds at most one share-choice dialog; each share tap cancels the previous one and replaces
     * it.
     */
    ShareImgDiaog shareImgDiaog;
    /**
     * Except saveToPhone, each callback sends the file at imagePath, written by the share click
     * just before this listener is attached. saveToPhone only shows a toast, because that same
     * click has already saved the image.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {

        @Override
        public void shareWechat() {
            ShareImageUtils.shareWechat(imagePath, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareImageUtils.sharepyq(imagePath, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareImageUtils.shareQQ(imagePath, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            Utils.showToast(mContext, "保存成功");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };
    /**
     * All platforms share this one listener, so completion, error and cancel messages look the
     * same whichever platform was chosen.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    public AlertDialogShareWarmTeacherCertificates(Context context,
                                                   String name,
                                                   String code,
                                                   String date) {
        this.mContext = context;
        this.name = name;
        this.code = code;
        this.date = date;
    }

    /**
     * Creates the dialog and shows it before setting up its window, then sets the content view and
     * looks up the views from that window. Calling show() or cancle() before this method leaves
     * alertDialog null.
     */
    public AlertDialogShareWarmTeacherCertificates builder() {
        alertDialog = new AlertDialog.Builder(mContext , R.style.DialogStyle_1)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Zero decor padding and MATCH_PARENT width and height let the layout fill the whole
        // screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_all_test_select);
        RelativeLayout rl_layout_certificates = (RelativeLayout) window.findViewById(R.id.rl_layout_certificates);
        ImageView iv_img_close = (ImageView) window.findViewById(R.id.iv_img_close);
        ImageView iv_img_share = (ImageView) window.findViewById(R.id.iv_img_share);

        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        TextView tv_code = (TextView) window.findViewById(R.id.tv_code);
        TextView tv_date = (TextView) window.findViewById(R.id.tv_date);


        tv_name.setText(name);
        tv_code.setText(code);
        tv_date.setText(date);

        iv_img_share.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the share button so it does not appear in the captured image
                iv_img_share.setVisibility(View.GONE);
                // The capture runs while the share icon is GONE, and the icon is made visible
                // again right after the file is saved.
                Bitmap bitmap = createBitmap2(rl_layout_certificates);
                // imagePath takes whatever path saveBitmap returns, and the share callbacks read
                // it later.
                imagePath = ImageUtils.saveBitmap(bitmap, mContext, "jieyounuanxinmiao_warm_teacher_certificates.jpg");
                iv_img_share.setVisibility(View.VISIBLE);
                // Cancels the previous share dialog so repeated taps do not stack share dialogs.
                if (shareImgDiaog != null) {
                    shareImgDiaog.cancle();
                    shareImgDiaog = null;
                }
                shareImgDiaog = new  ShareImgDiaog(mContext);
                shareImgDiaog.builder().show();
                shareImgDiaog.setShareClickListener(shareClickListener);
            }
        });
        iv_img_close.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        return this;


    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; areas the view does
     * not paint stay transparent. For a 1080×1600 view the bitmap takes 1080·1600·4 ≈ 6.9 MB. A
     * view with zero width or height makes Bitmap.createBitmap throw, so the view must already be
     * laid out.
     */
    private Bitmap createBitmap2(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        return bitmap;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Cancels the dialog only when the clicked view has the id tv_cancle; clicks on any other view
     * are ignored.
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
