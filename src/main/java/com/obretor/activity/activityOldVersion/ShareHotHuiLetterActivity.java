/*
 * Builds a shareable summary card and offers five share targets beneath it. onCreate binds the
 * views through ButterKnife, then initView fills the card from Intent extras (nickname, avatar
 * URL, letter count, word count, user count, title) and loads the five targets into a one-row
 * grid. Tapping one of the first four targets draws mRlLayoutMain into a bitmap with
 * createViewBitmap and saves it through ImageUtils under bitName. The saved result is then passed
 * to a ShareImageUtils method with platformActionListener, which reports the outcome as a toast.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.ShareImageBean;
import com.obretor.globals.MyApplication;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareHotHuiLetterActivity extends BaseActivity {

    private Context mContext;
    /**
     * These view fields are package-visible so the generated ShareHotHuiLetterActivity_ViewBinding
     * can assign them during ButterKnife.bind. They are null before binding and after unbind.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    CircleImageView mClvImg;
    TextView mTvName;
    TextView mTvContent;
    RecyclerView mRecyclerView;
    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    RelativeLayout mRlLayoutMain;
    RelativeLayout mRlLayoutContent;
    /**
     * Set once in initView and reused by every share click, so each snapshot is saved under the
     * same file name.
     */
    private String bitName;

    /**
     * The click handlers are chosen by adapter position, not by the item's name or icon. Position
     * 0 goes to QQ, 1 to QQ zone, 2 to WeChat, 3 to Moments, and 4 to the save entry. This matches
     * the insertion order in getShareData, so reordering that list changes which action each icon
     * triggers.
     */
    private BaseQuickAdapter<ShareImageBean, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<ShareImageBean, BaseViewHolder>(R.layout.item_share) {
        @Override
        protected void convert(BaseViewHolder helper, ShareImageBean item) {
            ImageView imageView = helper.getView(R.id.iv_img);
            TextView textView = helper.getView(R.id.tv_name);
            imageView.setImageResource(item.getImageResId());
            textView.setText(item.getName());

            if (0 == helper.getAdapterPosition()) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //处理解析，保存，分享图片的操作
                        Bitmap bitmap;
                        String bit;
                        // The snapshot is taken at click time, after layout, so mRlLayoutMain has
                        // a real width and height and the image shows whatever text and avatar are
                        // displayed at that moment.
                        bitmap = createViewBitmap(mRlLayoutMain);
                        bit = ImageUtils.saveBitmap(bitmap, mContext, bitName);
                        ShareImageUtils.shareQQ(bit, platformActionListener);
                    }
                });

            } else if (1 == helper.getAdapterPosition()) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //处理解析，保存，分享图片的操作
                        Bitmap bitmap;
                        String bit;
                        bitmap = createViewBitmap(mRlLayoutMain);
                        bit = ImageUtils.saveBitmap(bitmap, mContext, bitName);
                        ShareImageUtils.shareQQzone(bit, platformActionListener);
                    }
                });

            } else if (2 == helper.getAdapterPosition()) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap;
                        String bit;
                        bitmap = createViewBitmap(mRlLayoutMain);
                        bit = ImageUtils.saveBitmap(bitmap, mContext, bitName);
                        ShareImageUtils.shareWechat(bit, platformActionListener);
                    }
                });

            } else if (3 == helper.getAdapterPosition()) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap;
                        String bit;
                        bitmap = createViewBitmap(mRlLayoutMain);
                        bit = ImageUtils.saveBitmap(bitmap, mContext, bitName);
                        ShareImageUtils.sharepyq(bit, platformActionListener);
                    }
                });

            } else if (4 == helper.getAdapterPosition()) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, "保存成功");
                    }
                });
            }
        }
    };

    /**
     * Shared by all four share calls. Each outcome (complete, error, cancel) shows its own toast
     * through mContext.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_hui_letter);
        // Must run after setContentView and before initView, because it fills the view fields that
        // initView dereferences.
        ButterKnife.bind(this);
        // Kept for the adapter and listener callbacks, which run as inner classes and need an
        // Activity context for toasts and for saving the bitmap.
        mContext = this;

        initView();
    }

    private void initView() {
        mTvName.setText(getIntent().getStringExtra("getNickname"));
        mTvCenter.setText("分享");
        // The extra is used twice, once inside the sentence and once on its own as the second
        // argument. If "mailNum" is absent, getStringExtra returns null, and the concatenation
        // embeds the text "null" in the sentence.
        mTv1.setText(Utils.textJiaCuChangeColor("这是我回复的第" + getIntent().getStringExtra("mailNum") + "封信",
                getIntent().getStringExtra("mailNum"), "FFDB9500", 1.2f));
        mTv2.setText(Utils.textJiaCuChangeColor("回信已达到" + getIntent().getStringExtra("wordCount") + "个字",
                getIntent().getStringExtra("wordCount"), "FFDB9500", 1.2f));
        mTv3.setText(Utils.textJiaCuChangeColor("累积帮助了" + getIntent().getStringExtra("userCount") + "个小可爱",
                getIntent().getStringExtra("userCount"), "FFDB9500", 1.2f));

        mRlLayoutContent.setBackground(YeWuBaseUtil.getInstance().
                setCustomStyleBg(mContext, "a9ffffff",
                        10, 10, 0, 0, 0, 0, 10, 10));
        // Prefixing an empty string means a missing "helperTitle" extra shows as the text "null"
        // rather than leaving the TextView empty.
        mTvContent.setText("" + getIntent().getStringExtra("helperTitle"));

        // Glide is started with the application instance, so this load follows the application's
        // lifecycle rather than this activity's.
        Glide.with(MyApplication.getInstance()).load(getIntent().getStringExtra("getHeadImg")).into(mClvImg);

        // Five columns, so all five entries from getShareData sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mBaseQuickAdapter.setNewData(getShareData());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        bitName = "nuanxinmiaozhuanhuan" + ".jpg";

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The order of items here is what the position checks in the adapter's convert rely on.
     */
    private List<ShareImageBean> getShareData() {
        List<ShareImageBean> beanList = new ArrayList<>();
        beanList.add(new ShareImageBean(R.mipmap.icon_share_qq, "QQ好友"));
        beanList.add(new ShareImageBean(R.mipmap.qqqzone, "QQ空间"));
        beanList.add(new ShareImageBean(R.mipmap.wechatfriend, "微信好友"));
        beanList.add(new ShareImageBean(R.mipmap.wechatfriendc, "朋友圈"));
        beanList.add(new ShareImageBean(R.mipmap.copy, "保存手机"));
        return beanList;
    }

    /**
     * 把一个View转换成图片
     */
    public Bitmap createViewBitmap(View v) {
        // The bitmap size comes from the view's current measured size. A 1080×1920 view at
        // ARGB_8888 (4 bytes per pixel) needs 8,294,400 bytes. A view that has not been laid out
        // yet reports 0 × 0, and Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
