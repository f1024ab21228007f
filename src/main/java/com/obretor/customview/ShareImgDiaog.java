/*
 * Shows a bottom-anchored share sheet built from an AlertDialog. It lays out a fixed list of
 * icon-and-label items in a five-column grid and maps each tapped label to a callback on
 * ShareClickListener, or to a toast. builder() must run before show() or cancle(), because it
 * creates the dialog that both of them use. Every way the dialog closes, whether the cancel text,
 * an item tap or a cancel, runs the dismiss listener, which posts a MainActivityEvent on the
 * default EventBus.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareImgDiaog {

    private Context context;
    private AlertDialog alertDialog;
    /**
     * Receives the share actions. The adapter null-checks it before each call, so an item tapped
     * while it is unset only closes the dialog.
     */
    public ShareClickListener shareClickListener;

    public ShareImgDiaog(Context context) {
        this.context = context;
    }
    /**
     * Creates and shows the dialog in one step and returns this so calls can be chained. Calling
     * it again builds and shows a new dialog and replaces the reference that show() and cancle()
     * use.
     */
    public ShareImgDiaog builder() {
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.mycustom_dialog)).create();
        // The dialog is shown before its window is set up, and the content view is only attached
        // afterwards.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        //去除padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(wlp);
        window.setContentView(R.layout.dialog_share_img);
        RecyclerView recyclerView = window.findViewById(R.id.recycler_view);

        // Five columns with the nine entries from getShareData give one row of five and one row of
        // four.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // The adapter is a field initialised with the instance, so it already exists here even
        // though builder() creates the dialog.
        mBaseQuickAdapter.setNewData(getShareData());
        recyclerView.setAdapter(mBaseQuickAdapter);

        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        //监听对话框是否已经关闭
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dialog.cancel() ends in a dismiss, so cancels from item taps also reach this
                // listener and post the event.
                EventBus.getDefault().post(new MainActivityEvent("更换邀请赚凡豆二维码"));
            }
        });
        return this;
    }

    /**
     * Binds each ShareImageBean to an icon and a label. It dispatches clicks by comparing the
     * label text, so each case string must match a label in getShareData character for character.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ShareImageBean, BaseViewHolder>(R.layout.item_share){

        @Override
        protected void convert(BaseViewHolder helper, final ShareImageBean item) {

            ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);

            imageView.setImageResource(item.getImageResId());
            tvName.setText(item.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog before any action runs, including the toast-only entries,
                    // so the sheet never stays open after a tap.
                    cancle();

                    // A label with no case here does nothing beyond the close above. The toast
                    // cases use the adapter's own mContext rather than the dialog's context field.
                    switch (item.getName()){
                        case "保存手机":
                            if (shareClickListener != null) {
                                shareClickListener.saveToPhone();
                            }
                            break;
                        case "QQ好友":
                            if (shareClickListener != null) {
                                shareClickListener.shareQQ();
                            }
                            alertDialog.cancel();
                            break;
                        case "微信好友":
                            if (shareClickListener != null) {
                                shareClickListener.shareWechat();
                            }
                            alertDialog.cancel();
                            break;
                        case "QQ空间":
                            if (shareClickListener != null) {
                                shareClickListener.shareQzone();
                            }
                            alertDialog.cancel();
                            break;
                        case "微信朋友圈":
                            if (shareClickListener != null) {
                                shareClickListener.sharePyq();
                            }
                            alertDialog.cancel();
                            break;
                        case "微博":
                            if (shareClickListener != null) {
                                shareClickListener.shareWeiBo();
                            }
                            alertDialog.cancel();
                            break;
                        case "暖心喵动态":
                            Utils.showToast(mContext, "此信息不支持转发到动态");
                            break;
                        case "屏蔽":
                            Utils.showToast(mContext, "此信息不支持屏蔽");
                            break;
                        case "举报":
                            Utils.showToast(mContext, "此信息不支持举报");
                            break;
                        case "拉黑":
                            Utils.showToast(mContext, "此信息不支持拉黑");
                            break;
                    }
                }
            });
        }
    };

    /**
     * Order here sets the grid order, filled row by row. Each entry pairs a mipmap resource with
     * the label that the click switch matches.
     */
    private List<ShareImageBean> getShareData() {
        List<ShareImageBean> data = new ArrayList<>();
        data.add(new ShareImageBean(R.mipmap.icon_share_qq, "QQ好友"));
        data.add(new ShareImageBean(R.mipmap.qqqzone, "QQ空间"));
        data.add(new ShareImageBean(R.mipmap.wechatfriend, "微信好友"));
        data.add(new ShareImageBean(R.mipmap.wechatfriendc, "微信朋友圈"));
        data.add(new ShareImageBean(R.mipmap.icon_wei_bo, "微博"));
        data.add(new ShareImageBean(R.mipmap.icon_share_dong_tai, "暖心喵动态"));
        data.add(new ShareImageBean(R.mipmap.icon_save_to_phone, "保存手机"));
        data.add(new ShareImageBean(R.mipmap.icon_share_ju_bao, "举报"));
        data.add(new ShareImageBean(R.mipmap.icon_join_black_ming_dan, "拉黑"));
        return data;
    }

    /**
     * Re-shows the dialog that builder() created. Before builder() has run, alertDialog is null.
     */
    public void show(){
        alertDialog.show();
    }

    /**
     * Cancelling also dismisses, so this too fires the dismiss listener's event.
     */
    public void cancle(){
        alertDialog.cancel();
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public interface ShareClickListener{
        void saveToPhone();

        void shareQQ();

        void shareWechat();

        void shareQzone();

        void sharePyq();

        void shareWeiBo();
    }
}
