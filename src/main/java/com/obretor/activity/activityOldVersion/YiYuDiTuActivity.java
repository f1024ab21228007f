/*
 * Shows a map web page inside a BridgeWebView and wires the header buttons: back, link sharing,
 * and opening the address-submission screen. Link sharing works through the share button's click
 * handler, which fills the title, shareurl, text, imageUrl and report fields. It then opens a
 * ShareUrlDiaog, whose callbacks read those fields at tap time. Image sharing starts when a
 * matching MainActivityEvent arrives over EventBus, and goes through YiYuMapShareImgDiaog. Both
 * share paths report their outcome through the one platformActionListener, which only shows a
 * toast. The activity registers with EventBus in initView and unregisters in onDestroy, so it also
 * shows a confirmation dialog when the address screen posts its success event.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.AndroidAndJSInterface;
import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogTiJiaoDiZhiAfter;
import com.obretor.allAlertDialog.YiYuMapShareImgDiaog;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiYuDiTuActivity extends BaseMoodActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_img_ti_jiao_di_zhi)
    ImageView iv_img_ti_jiao_di_zhi;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.bridge_web_view)
    BridgeWebView mBridgeWebView;

    private Context mContext;
    /**
     * Written by the share button's click handler and read later by ShareUrlDiaogClickListener;
     * they stay null until that button has been tapped once.
     */
    private String title, shareurl, text, imageUrl;//分享相关参数
    /**
     * The share click resets every one of these except userBaseId to an empty string; userBaseId
     * is taken from the logged-in user's info in initView.
     */
    private String uId, reportTitle, sourceId, sourceType, uName, content, pingBiInfo, userBaseId;    //举报相关参数
    private String isSee;//加入黑名单
    private ShareUrlDiaog shareDiaog;
    YiYuMapShareImgDiaog shareImgDiaog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yi_yu_di_tu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through YiYuDiTuActivity_ViewBinding, which finds each id
        // under the window's decor view; those fields are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        mTvCenter.setText("全球抑郁症关爱地图");
        // Runtime permission checks exist only from API 23 on; below that, the install-time grant
        // applies. The fine-location request is made only when coarse location is missing, and
        // both requests use request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext
                        , new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                        , 1);
                ActivityCompat.requestPermissions((Activity) mContext
                        , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                        , 1);
            }
        }
        // The page URL is the AllUrl.DEBUG base plus a fixed path; mProgressBar is handed over so
        // that loadUrlByWebView can show loading progress.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/activity/20181225map/index.html", mProgressBar);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Exposes AndroidAndJSInterface to the page's JavaScript under the name "android", so page
        // scripts reach it as window.android.
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(mContext), "android");
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = "我在暖心喵发现了一张全球抑郁症关爱地图";
                shareurl = AllUrl.DEBUG + "/jsp/fxf/share/activity/20181225map/index.html";
                // Decodes the bundled drawable and writes it to a file on every tap; the returned
                // path becomes the share thumbnail and the forward image.
                imageUrl = ImageUtils.saveBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_yi_yu_map_di_tu), mContext, "jieyounuanxinmiaoshare.jpg");

                //举报相关参数
                uId = "";
                reportTitle = "";
                content = "";
                sourceId = "";
                sourceType = "";
                uName = "";
                pingBiInfo = "";
                text = "快来和我一起完善地图吧~";
                // A new dialog is built on every tap; the listener is attached after show(), and
                // taps are handled through it.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(ShareUrlDiaogClickListener);
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_img_ti_jiao_di_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, YiYuTiJiaoNewAddressActivity.class));
            }
        });
    }

    /**
     * Each callback reads the activity fields when it is invoked, so it always uses the values
     * from the most recent share-button tap.
     */
    private ShareUrlDiaog.ShareClickListener ShareUrlDiaogClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            // Forwarding reuses the saved thumbnail path together with the report fields, which
            // the share click has just reset to empty strings.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // In the link dialog, this callback copies shareurl instead of saving a file, then
            // confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /*
      *
      * 抑郁地图分享弹框和提交地址弹框
      * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Dispatch is by exact string match on event.msg; any other message is ignored.
        // ThreadMode.MAIN makes the dialogs get built on the UI thread even when the event is
        // posted from another thread.
        if ("抑郁地图分享".equals(event.msg)) {
            shareImgDiaog = new YiYuMapShareImgDiaog(mContext);
            shareImgDiaog.builder().show();
            shareImgDiaog.setShareClickListener(shareClickListener);
        }else if ("提交地址信息弹框".equals(event.msg)){
            new AlertDialogTiJiaoDiZhiAfter(mContext).builder().show();
        }
    }

    /**
     * Unlike the link dialog, these callbacks receive the image file path from the dialog itself
     * rather than reading activity fields.
     */
    private YiYuMapShareImgDiaog.ShareClickListener shareClickListener = new YiYuMapShareImgDiaog.ShareClickListener() {
        @Override
        public void shareWechat(String path) {
            ShareImageUtils.shareWechat(path, platformActionListener);
        }

        @Override
        public void sharePyq(String path) {
            ShareImageUtils.sharepyq(path, platformActionListener);
        }

        @Override
        public void shareQQ(String path) {
            ShareImageUtils.shareQQ(path, platformActionListener);
        }

        @Override
        public void shareQzone(String path) {
            ShareImageUtils.shareQQzone(path, platformActionListener);
        }

        @Override
        public void saveToPhone(String path) {
            // Only shows a toast; this method does not use path.
            Utils.showToast(mContext, "成功保存至相册");
        }

        @Override
        public void shareWeiBo(String path) {
            ShareImageUtils.shareWeibo(path, platformActionListener);
        }
    };

    /**
     * Shared by every link and image share call, so the toasts do not tell which platform or which
     * dialog the result came from.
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
}
