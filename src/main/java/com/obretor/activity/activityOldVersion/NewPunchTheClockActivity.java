/*
 * Shows a daily check-in card with the user's name and avatar, a sign count, a quote with its
 * author and a background image fetched from the server, and lets the user share a snapshot of
 * that card. initView wires the buttons and fills the user details, and initData requests the card
 * data and fills the texts and the background. When the background arrives, or the bundled image
 * is used instead, backgroundReady opens the share path. share() opens a dialog whose targets save
 * the card layout once as an image file and pass its path to ShareImageUtils.
 * platformActionListener reports the result and, on the first completed share, requests reward
 * beans and shows the dialog with the amount.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogGetFanDouDongHua;
import com.obretor.bean.PunchTheClockBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPunchTheClockActivity extends BaseMoodActivity {

    /**
     * Set in initView and used by every click and network callback, so it is null until initView
     * has run.
     */
    private Context mContext;

    @BindView(R.id.iv_img_back)
    ImageView mIvImgBack;
    @BindView(R.id.iv_img_share)
    ImageView mIvImgShare;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.iv_img_big_pic)
    ImageView mIvImgBigPic;
    @BindView(R.id.rl_layout_text_bg)
    RelativeLayout mRlLayoutTextBg;
    @BindView(R.id.rl_layout_img)
    RelativeLayout mRlLayoutImg;
    @BindView(R.id.tv_sign_title)
    TextView mTvSignTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.clv_img_user)
    CircleImageView mClvImgUser;
    @BindView(R.id.iv_img_er_wei_ma)
    ImageView mIvImgErWeiMa;
    private List<PunchTheClockBean.DataEntity.DataListEntity> mList;

    /**
     * Only one dialog is kept, because share() cancels any earlier one before it builds a new one.
     */
    ShareImgDiaog shareImgDiaog;
    @BindView(R.id.iv_img_punch_vip_recharge)
    ImageView mIvImgPunchVipRecharge;
    @BindView(R.id.iv_img_share_tip)
    ImageView mIvImgShareTip;

    /**
     * Path of the saved card snapshot; it stays empty until the first getImage call and is then
     * reused, so later shares send the card as it looked on the first share.
     */
    private String imagePath;
    /**
     * The same file name is used for each save, set once in initView.
     */
    private String bitName;

    /**
     * Gate checked by share(); it turns true when Glide delivers the remote background, or at once
     * when the bundled background is used.
     */
    private boolean backgroundReady = false;
    private int index = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_punch_the_clock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated NewPunchTheClockActivity_ViewBinding;
        // the fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mContext = this;
        bitName = "nuanxinmiaozhuanhuan.jpg";
        mIvImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvUserName.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);
        mRlLayoutTextBg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "50AEB5C3", 30));
        mClvImgUser.setBorderWidth(Utils.dp2px(mContext, 2.0F));
        mClvImgUser.setBorderColor(Color.parseColor("#ffffff"));
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImgUser);
        mIvImgPunchVipRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().startVipDetailActivity(mContext);
            }
        });
        mIvImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either storage permission is missing, both are requested with code 1000 and
                // nothing is shared on this tap; share() runs only when both are already granted.
                if (Utils.lacksPermissions(mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
                    PermissionGen.with(NewPunchTheClockActivity.this).addRequestCode(1000).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request();
                } else {
                    share();
                }
            }
        });
        mIvImgShareTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // Sharing before the background is shown would snapshot a card without it, so the tap only
        // shows a toast and returns.
        if (!backgroundReady) {
            Utils.showToast(mContext, "网络延迟，等待图片加载完后再分享");
            return;
        }
        // The button is disabled for 1000 ms so quick repeated taps cannot stack dialogs; the
        // Handler below re-enables it on the thread that created it.
        mIvImgShare.setEnabled(false);
        if (shareImgDiaog != null) {
            shareImgDiaog.cancle();
            shareImgDiaog = null;
        }
        shareImgDiaog = new ShareImgDiaog(mContext);
        shareImgDiaog.builder().show();
        // The listener is attached after show(), so all targets in the dialog go through
        // shareClickListener.
        shareImgDiaog.setShareClickListener(shareClickListener);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvImgShare.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, so it needs a view that has
     * been laid out; a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap createBitmap2(View view) {
        //由于控件的高度等尺寸是在控件Layout之后才知道的，所以要这样写，得到绘制区域的宽度和高度，这个宽和高就是后面生成图片的宽和高
        int w = view.getWidth();
        int h = view.getHeight();
        //新建一个和绘制区域一样大的图片
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //设置背景,如果透明的view，这个就没用了
        canvas.drawColor(0);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initData() {
        // The body is parsed into PunchTheClockBean; when its data is null nothing on the card is
        // updated and the views keep their layout state.
        MyGradeModel.getInstance().FxfMyNewsController_selectSignImgByUser(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws JSONException {
                PunchTheClockBean bean = GsonUtils.fromJson(body, PunchTheClockBean.class);
                if (bean.getData() != null) {
                    // Joining with an empty string turns signNum into text, so a value of 12 is
                    // shown as "12".
                    mTvDay.setText("" + bean.getData().signNum);
                    if (!Utils.isNullAndEmpty(bean.getData().content)) {
                        mTvContent.setText(bean.getData().content);
                    } else {
                        mTvContent.setText("难过的时候，我就看看天。你看，那里不是有光吗？");
                    }
                    if (!Utils.isNullAndEmpty(bean.getData().author)) {
                        // The author is framed with dashes, so an author "X" is shown as "-X-"; an
                        // empty or missing author gets the fixed fallback text.
                        mTvAuthor.setText("-" + bean.getData().author + "-");
                    } else {
                        mTvAuthor.setText("-TRACER-85-");
                    }
                    mRlLayoutTextBg.setVisibility(View.VISIBLE);
                    mTvDay.setVisibility(View.VISIBLE);
                    // A non-empty backgroundImg is loaded remotely and unlocks sharing only when
                    // it arrives; otherwise the bundled icon_sign_bg image is used.
                    if (!Utils.isNullAndEmpty(bean.getData().backgroundImg)) {
                        Glide.with(mContext).load(bean.getData().backgroundImg).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its usual handling.
                                // backgroundReady stays false after a failed load.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide still put the drawable into
                                // mIvImgBigPic.
                                backgroundReady = true;
                                return false;
                            }
                        }).apply(Utils.glideLoadApplyZhiJiao()).into(mIvImgBigPic);
                    } else {
                        // The bundled image needs no download, so sharing is allowed before it is
                        // even loaded.
                        backgroundReady = true;
                        YeWuBaseUtil.getInstance().loadPic(Integer.valueOf(R.mipmap.icon_sign_bg), mIvImgBigPic);
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                // On a failed request the card shows the same fallback quote, author and bundled
                // background as the empty-data case.
                mRlLayoutTextBg.setVisibility(View.VISIBLE);
                mTvDay.setVisibility(View.VISIBLE);
                mTvContent.setText("难过的时候，我就看看天。你看，那里不是有光吗？");
                mTvAuthor.setText("-TRACER-85-");
                YeWuBaseUtil.getInstance().loadPic(Integer.valueOf(R.mipmap.icon_sign_bg), mIvImgBigPic);
            }
        });
    }

    /**
     * Every share target except saveToPhone first makes sure the snapshot file exists through
     * getImage and then passes imagePath and the shared platformActionListener to ShareImageUtils.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            getImage();
            ShareImageUtils.shareWechat(imagePath, platformActionListener);
        }

        @Override
        public void sharePyq() {
            getImage();
            ShareImageUtils.sharepyq(imagePath, platformActionListener);
        }

        @Override
        public void shareQQ() {
            getImage();
            ShareImageUtils.shareQQ(imagePath, platformActionListener);
        }

        @Override
        public void shareQzone() {
            getImage();
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            Utils.showToast(mContext, "保存成功");
        }

        @Override
        public void shareWeiBo() {
            getImage();
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };

    // Beans are requested only for the first completed share.
    private Boolean beansRequested = false;

    /**
     * One listener serves all share targets, so beansRequested counts completions from any
     * platform together.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (beansRequested) {
                Utils.showToast(mContext, "分享成功");
            } else {
                // beansRequested is set before the request goes out, so a second completion that
                // arrives while it is in flight does not request beans again.
                beansRequested = true;
                // The "type" extra from the launching intent goes both into the reward request and
                // into the analytics label below.
                MyGradeModel.getInstance().FxfMyNewsController_clickCardShareGetBeans(mContext, getIntent().getStringExtra("type"), new OkGoCallback() {
                    @Override
                    public void success(String body) throws JSONException {
                        // Posts an AllSearchEvent with key "updateFanDou" on the default EventBus
                        // so subscribers can react to the new bean count.
                        EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
                        JSONObject dataJsonObject = new JSONObject(body);
                        Utils.uMengTongJi(mContext, "punch", "punch_in", getIntent().getStringExtra("type") + "签到分享");
                        // The amount is read from data.bean in the response; if either key is
                        // missing, JSONObject throws JSONException, which success declares, and no
                        // dialog is shown.
                        new AlertDialogGetFanDouDongHua(mContext, "获得" + dataJsonObject.getJSONObject("data").getString("bean") + "凡豆", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void close() {

                            }
                        }).builder().show();
                    }

                    @Override
                    public void error(String code, String msg) {
                        // A failed reward request still reports the share itself as successful to
                        // the user.
                        Utils.showToast(mContext, "分享成功");
                    }
                });
            }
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

    /**
     * The snapshot is taken and saved only while imagePath is null or empty, so a later call
     * reuses the same file; if saveBitmap returns an empty path, the next share tries again.
     */
    private void getImage() {
        if (TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = createBitmap2(mRlLayoutImg);
            imagePath = ImageUtils.saveBitmap(bitmap, mContext, bitName);
        }
    }
}
