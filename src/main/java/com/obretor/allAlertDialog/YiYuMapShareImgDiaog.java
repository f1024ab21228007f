/*
 * Builds a bottom-anchored share sheet with a grid of ten options. Each option turns the
 * rl_layout__pic view into an image file and can hand the file's path to a caller-supplied
 * listener. builder() must run first: it creates and shows the dialog, sets the window's size and
 * content, fills the adapter from getShareData, and sets the file name. Each item click renders
 * the view with createBitmap2, saves it through ImageUtils, and dispatches on the item's label to
 * a ShareClickListener method or a toast. show() and cancle() act on the dialog that builder()
 * created.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.ShareImageBean;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */

public class YiYuMapShareImgDiaog {

    private Context context;
    private AlertDialog alertDialog;
    private String bitName;
    /**
     * Optional; when null, the six sharing options still save the image but notify no one.
     */
    public ShareClickListener shareClickListener;
    private RelativeLayout rl_layout__pic;
    /**
     * Path of the most recent save, overwritten on every item click before it is passed to the
     * listener.
     */
    private String imagePath;
    public YiYuMapShareImgDiaog(Context context) {
        this.context = context;
    }

    public Bitmap createBitmap2(View v) {
        // The bitmap matches the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // 先填充透明色，再绘制视图
        canvas.drawColor(0);
        v.draw(canvas);
        return returnedBitmap;
    }

    public YiYuMapShareImgDiaog builder(){

        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.mycustom_dialog)).create();
        // The window is styled after show(), on the window the dialog is already displaying;
        // setContentView then replaces the default AlertDialog content with the share layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);

        window.setContentView(R.layout.dialog_share_url_yi_yu_map);
        RecyclerView recyclerView = window.findViewById(R.id.recycler_view);
        rl_layout__pic = window.findViewById(R.id.rl_layout__pic);

        // Five columns put the ten items from getShareData in two rows: the first five labels,
        // then the remaining five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        mBaseQuickAdapter.setNewData(getShareData());
        recyclerView.setAdapter(mBaseQuickAdapter);

        TextView tv_cancle = window.findViewById(R.id.tv_cancle);
        // Every click passes this same name to ImageUtils.saveBitmap.
        bitName="nuanxinmiaozhuanhuan.jpg";

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }

        });
        return this;
    }
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ShareImageBean, BaseViewHolder>(
            R.layout.item_share) {
        @Override
        protected void convert(BaseViewHolder holder, ShareImageBean item) {
            ImageView iv_img = holder.getView(R.id.iv_img);
            TextView tv_name = holder.getView(R.id.tv_name);
            iv_img.setImageResource(item.getImageResId());
            tv_name.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is captured and saved on every click, including the labels that
                    // only show a toast.
                    Bitmap bitmap = createBitmap2(rl_layout__pic);
                    imagePath = ImageUtils.saveBitmap(bitmap, mContext, bitName);
                    // The case labels must match the names in getShareData exactly; a label with
                    // no case does nothing beyond the save.
                    switch (item.getName()){
                        case "微信好友":
                            if(shareClickListener!=null){
                                shareClickListener.shareWechat(imagePath);// 需要传分享需要展示的参数过去
                            }
                            break;
                        case "微信朋友圈":
                            if(shareClickListener!=null){
                                shareClickListener.sharePyq(imagePath);
                            }
                            break;
                        case "QQ好友":
                            if(shareClickListener!=null){
                                shareClickListener.shareQQ(imagePath);
                            }
                            break;
                        case "QQ空间":
                            if(shareClickListener!=null){
                                shareClickListener.shareQzone(imagePath);
                            }
                            break;
                        case "微博":
                            if(shareClickListener!=null){
                                shareClickListener.shareWeiBo(imagePath);
                            }
                            break;
                        case "保存手机":
                            if(shareClickListener!=null){
                                shareClickListener.saveToPhone(imagePath);
                            }
                            break;
                        // These four labels never reach the listener and only show a toast through
                        // the adapter's context.
                        case "暖心喵动态":
                            Utils.showToast(mContext,"此信息不支持转发到动态");
                            break;
                        case "举报":
                            Utils.showToast(mContext,"此信息不支持举报");
                            break;
                        case "拉黑":
                            Utils.showToast(mContext,"此信息不支持拉黑");
                            break;
                        case "屏蔽":
                            Utils.showToast(mContext,"此信息不支持屏蔽");
                            break;
                    }
                }
            });
        }
    };

    /**
     * Returns a new list on each call, and its order sets the grid order. Six of the ten labels
     * map to ShareClickListener methods.
     */
    private List<ShareImageBean> getShareData() {
        List<ShareImageBean> mList = new ArrayList<>();
        mList.add(new ShareImageBean(R.mipmap.icon_share_qq, "QQ好友"));
        mList.add(new ShareImageBean(R.mipmap.qqqzone, "QQ空间"));
        mList.add(new ShareImageBean(R.mipmap.wechatfriend, "微信好友"));
        mList.add(new ShareImageBean(R.mipmap.wechatfriendc, "微信朋友圈"));
        mList.add(new ShareImageBean(R.mipmap.icon_wei_bo, "微博"));
        mList.add(new ShareImageBean(R.mipmap.icon_share_dong_tai, "暖心喵动态"));
        mList.add(new ShareImageBean(R.mipmap.icon_save_to_phone, "保存手机"));
        mList.add(new ShareImageBean(R.mipmap.icon_share_ping_bi, "屏蔽"));
        mList.add(new ShareImageBean(R.mipmap.icon_share_ju_bao, "举报"));
        mList.add(new ShareImageBean(R.mipmap.icon_join_black_ming_dan, "拉黑"));
        return mList;
    }

    /**
     * Each method receives the path that ImageUtils.saveBitmap returned for that click.
     */
    public  interface ShareClickListener{
        public void shareQQ(String imagePath);
        public void shareQzone(String imagePath);
        public void shareWechat(String imagePath);
        public void sharePyq(String imagePath);
        public void shareWeiBo(String imagePath);
        public void saveToPhone(String imagePath);
    }

    /**
     * Requires builder() to have run, since alertDialog is only created there.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle(){
        alertDialog.cancel();
    }

    public void setShareClickListener(ShareClickListener shareClickListener){
        this.shareClickListener = shareClickListener;
    }

}
