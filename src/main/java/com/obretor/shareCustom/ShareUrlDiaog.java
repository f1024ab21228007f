/*
 * Shows a full-width sheet pinned to the bottom of the screen with share and moderation targets in
 * a five-column grid, and turns a tap on a target into one call on a listener the caller supplies.
 * The caller constructs it with a context, sets the listener, then calls builder(), which creates,
 * shows and lays out the dialog. show() and cancle() use the dialog that builder() creates, so
 * builder() must run first. Items come from a fixed list whose labels are also the keys of the
 * click switch, so the label text decides which listener method runs.
 */
package com.obretor.shareCustom;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.ShareImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the instance can serve as a click handler for the cancel text
 * id.
 */
public class ShareUrlDiaog implements View.OnClickListener {
    private Context context;
    /**
     * Stays null until builder() runs; every method that shows or closes the sheet goes through
     * this field.
     */
    private AlertDialog alertDialog;

    /**
     * Binds each item's icon and label and attaches the tap handler. Dispatch is by exact label
     * string: a label with no matching case only closes the sheet, and with no listener set every
     * tap only closes it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ShareImageBean, BaseViewHolder>(R.layout.item_share) {
        @Override
        protected void convert(BaseViewHolder holder, final ShareImageBean item) {
            ImageView ivImg = holder.getView(R.id.iv_img);
            TextView tvName = holder.getView(R.id.tv_name);
            ivImg.setImageResource(item.getImageResId());
            tvName.setText(item.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is cancelled before the callback, so it is already closing when
                    // the listener runs; cancel() also fires any cancel listener set on the
                    // dialog.
                    cancle();
                    //回调
                    switch (item.getName()) {
                        case "QQ好友":
                            if (shareClickListener != null) {
                                shareClickListener.shareQQ();
                            }
                            break;
                        case "QQ空间":
                            if (shareClickListener != null) {
                                shareClickListener.shareQzone();
                            }
                            break;
                        case "微博":
                            if (shareClickListener != null) {
                                shareClickListener.shareWeiBo();
                            }
                            break;
                        case "微信好友":
                            if (shareClickListener != null) {
                                shareClickListener.shareWechat();
                            }
                            break;
                        case "微信朋友圈":
                            if (shareClickListener != null) {
                                shareClickListener.sharePyq();
                            }
                            break;
                        case "暖心喵动态":
                            if (shareClickListener != null) {
                                shareClickListener.shareForward();
                            }
                            break;
                        case "复制链接":
                            if (shareClickListener != null) {
                                shareClickListener.saveToPhone();
                            }
                            break;
                        case "屏蔽":
                            if (shareClickListener != null) {
                                shareClickListener.sharePingBi();
                            }
                            break;
                        case "举报":
                            if (shareClickListener != null) {
                                shareClickListener.shareJuBao();
                            }
                            break;
                        case "拉黑":
                            if (shareClickListener != null) {
                                shareClickListener.shareJoinBlackMingDan();
                            }
                            break;
                    }
                }
            });
        }
    };

    public ShareUrlDiaog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog with the custom theme, shows it, sizes and positions its window, installs
     * the layout, then fills the grid and wires the cancel text.
     */
    public ShareUrlDiaog builder() {
        // 获取Dialog布局
        alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.mycustom_dialog))
                .create();
        // AlertDialog builds its own content when it is first shown, so the window is resized and
        // its content replaced only after show(); in the reverse order the custom layout would be
        // overwritten.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        // 设置全屏铺满
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Together with bottom gravity and zero decor padding, this makes the sheet span the full
        // width, take only the height of its content and sit at the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        // The views looked up below exist only once this layout is set, so the lookups must come
        // after this line.
        window.setContentView(R.layout.dialog_share_url);

        //分享平台及操作列表
        RecyclerView recyclerView = window.findViewById(R.id.recycler_view);
        // With five columns, the nine labels from getShareData fill one row of five and a second
        // row of four.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(mBaseQuickAdapter);
        List<ShareImageBean> shareImageBeanList = getShareData();
        mBaseQuickAdapter.setNewData(shareImageBeanList);

        // This text dismisses rather than cancels, so unlike an item tap it does not fire a cancel
        // listener.
        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Returns this so construction, builder() and show() can be chained.
        return this;
    }

    /**
     * The list order is the grid order, read left to right and then down. Each label must equal a
     * case string in the adapter's switch for its tap to reach the listener.
     */
    private List<ShareImageBean> getShareData() {
        List<ShareImageBean> list = new ArrayList<>();
        list.add(new ShareImageBean(R.mipmap.icon_share_qq, "QQ好友"));//QQ好友
        list.add(new ShareImageBean(R.mipmap.qqqzone, "QQ空间"));
        list.add(new ShareImageBean(R.mipmap.wechatfriend, "微信好友"));
        list.add(new ShareImageBean(R.mipmap.wechatfriendc, "微信朋友圈"));
        list.add(new ShareImageBean(R.mipmap.icon_wei_bo, "微博"));
        list.add(new ShareImageBean(R.mipmap.icon_share_dong_tai, "暖心喵动态"));
        list.add(new ShareImageBean(R.mipmap.copy, "复制链接"));
        list.add(new ShareImageBean(R.mipmap.icon_share_ju_bao, "举报"));
        list.add(new ShareImageBean(R.mipmap.icon_join_black_ming_dan, "拉黑"));
        return list;
    }

    /**
     * Re-shows the existing dialog after cancle(); it does not rebuild the layout.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Only the cancel text id is handled; any other view id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }

    /**
     * May be null; item taps then only close the sheet.
     */
    public ShareClickListener shareClickListener;

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Has one method per action label. The methods take no arguments, so an implementation must
     * already hold the content it shares or reports.
     */
    public interface ShareClickListener {
        void shareQQ();

        void shareQzone();

        void shareWeiBo();

        void shareWechat();

        void sharePyq();

        void shareForward();

        void saveToPhone();

        void sharePingBi();

        void shareJuBao();

        void shareJoinBlackMingDan();
    }

}
