/*
 * Five buttons are mapped by bindShare to platform numbers 0–4, and share routes each number to
 * the matching ShareUtils call with the stored title, link, text and image path. The sheet closes
 * before sharing starts. The outcome comes back through a PlatformActionListener, whose result
 * toast is posted to the UI thread. The fields are set once in the constructor; subclasses receive
 * context, menuview and tv_delete so they can add controls.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.shareCustom.ShareUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Bottom share sheet: QQ, QQ空间, 微信, 朋友圈 and 微博 share the title, text and link (and the
 * picture, where a subclass gives one) through ShareUtils; the outcome is shown as a toast. A tap
 * above the sheet or on 取消 closes it. tv_delete is hidden here; subclasses that may delete show
 * it.
 */
public class ShareWindow extends PopupWindow {
    protected final Activity context;
    protected final View menuview;
    protected final TextView tv_delete;
    private final String title;
    private final String content;
    private final String url;
    /**
     * Never null after construction; it is empty when there is no picture, because the
     * four-argument constructor passes "".
     */
    private final String imagePath;

    public ShareWindow(Activity context, String title, String content, String url) {
        this(context, title, content, url, "");
    }

    protected ShareWindow(final Activity context, String title, String content, String url, String imagePath) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        // ShareUtils reads the image path without a null check.
        this.imagePath = imagePath == null ? "" : imagePath;
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_share_window, null);
        bindShare(R.id.tv_share_qq, 0);
        bindShare(R.id.tv_share_qzone, 1);
        bindShare(R.id.tv_share_wechat, 2);
        bindShare(R.id.tv_share_pyq, 3);
        bindShare(R.id.tv_share_weibo, 4);
        tv_delete = menuview.findViewById(R.id.tv_delete);
        // Hidden here, before any subclass constructor body runs, so a subclass that later sets it
        // VISIBLE overrides this.
        tv_delete.setVisibility(View.GONE);
        menuview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release above the top of ll_back closes the sheet; releases inside or
                // below it are consumed without effect.
                int height = menuview.findViewById(R.id.ll_back).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                // Returning true consumes every touch that reaches menuview, so nothing passes
                // through to the screen beneath.
                return true;
            }
        });
    }

    /**
     * Each button captures its own platform number; for example, tv_share_pyq is given 3 and ends
     * in sharepyq.
     */
    private void bindShare(int id, final int platform) {
        menuview.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so it is gone before the share flow opens.
                dismiss();
                share(platform);
            }
        });
    }

    private void share(int platform) {
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toast("取消分享");
            }
        };
        switch (platform) {
            case 0:
                ShareUtils.shareQQ(title, url, content, imagePath, listener);
                break;
            case 1:
                ShareUtils.shareQQzone(title, url, content, imagePath, listener);
                break;
            case 2:
                ShareUtils.shareWechat(title, url, content, imagePath, listener);
                break;
            case 3:
                ShareUtils.sharepyq(title, url, content, imagePath, listener);
                break;
            // Catches 4 and also any other number, so an unknown value shares to Weibo.
            default:
                ShareUtils.shareWeibo(title, url, content, imagePath, listener);
                break;
        }
    }

    private void toast(final String msg) {
        // runOnUiThread lets the toast be shown from whichever thread calls the listener; when
        // already on the UI thread, it runs at once.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
