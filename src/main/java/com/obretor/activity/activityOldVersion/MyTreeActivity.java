/*
 * Shows a user's forest page in a WebView and ties the page to native screens. initView builds the
 * page URL from the current user's id, the intent extras plantId, isBurgeon and skipTree, and a
 * tag kept in shared preferences. It also sets up the header, the scroll styling and the share
 * dialog, and registers a JavaScript object named "android". Page callbacks on that object open
 * other activities, set the header title or show a certificate fragment. Some callbacks set flags
 * before leaving; onResume checks these flags on return and reloads the page or calls page
 * functions.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.ZhengShuFragment;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.NewWebView;

import java.util.HashMap;

/**
 * Implements View.OnClickListener only for the back button and the certificate container; the
 * share button has its own listener.
 */
public class MyTreeActivity extends BaseMoodActivity implements View.OnClickListener {

    private Context mContext;
    View ic_top_menu;
    ImageView header_left;
    TextView header_center;
    FrameLayout mFrameLayout;
    ImageView iv_header_right;
    /**
     * Stays null until the page calls certificate(), which also assigns zhengShuFragment.
     */
    private FragmentManager mFragmentManager;
    private ZhengShuFragment zhengShuFragment;
    private ShareUrlDiaog shareDiaog;
    /**
     * Captured once in initView; the block and blacklist share actions use it, while URL building
     * re-reads the user id each time.
     */
    private String userBaseId;
    /**
     * These share fields are all overwritten in the share button's click handler just before the
     * dialog opens, and shareClickListener reads them when the user picks a target.
     */
    private String shareTitle;
    private String text;
    private String shareurl;
    private String imageUrl;
    private String uName;
    private String content;
    private String uId;
    private String reportTitle;
    private String sourceId;
    private String sourceType;
    private String pingBiInfo;
    private String isSee;
    NewWebView bridge_web_view;
    ProgressBar progress_bar;
    /**
     * Set by quizSeeding before it opens another screen; onResume consumes it once and clears it.
     */
    private boolean tiWenFlag = false;
    /**
     * Set in onStop and never cleared here, so after the first stop every later resume queues the
     * getUserSuns call.
     */
    private boolean wasStopped = false;
    /**
     * Set by stockTree when the apply screen opens; nothing here clears it, so each resume after a
     * stop checks the stored success flag again.
     */
    private boolean applyFlag = false;//是否出现了领取成功后的返回标志
    ImageView iv_load_img;
    /**
     * Title sent by the page through forestTitle; the scroll callbacks reapply it so the header
     * keeps the page's title while its style changes.
     */
    private String title = "";
    ImageView iv_tree_bg_img;
    LinearLayout ll_pingjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when returning from a stopped state, not on the first resume after creation.
        if (wasStopped) {
            if (applyFlag) {
                // Reloads only when the apply screen has stored "success" under this preference
                // key.
                if ("success".equals(MyTools.getSharePreStr(this, "APPLY_SUCCESS_FLAG", "apply_success_flag"))) {
                    // A missing, empty or "0" plantId means the user's own forest. The user's id
                    // is then used as plantId, so a user with id 42 loads userId=42&plantId=42.
                    if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                        iv_tree_bg_img.setVisibility(View.VISIBLE);
                        iv_load_img.setVisibility(View.VISIBLE);
                        if (getIntent().getStringExtra("isBurgeon") == null) {
                            loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id, progress_bar);
                        } else {
                            loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"), progress_bar);
                        }
                    } else {
                        iv_tree_bg_img.setVisibility(View.VISIBLE);
                        iv_load_img.setVisibility(View.VISIBLE);
                        if (getIntent().getStringExtra("isBurgeon") == null) {
                            loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId"), progress_bar);
                        } else {
                            loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId") + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"), progress_bar);
                        }
                    }
                    // gainCert is called once the reloaded page has finished loading, so it runs
                    // in the new document rather than in the old one.
                    bridge_web_view.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The client is swapped back to a plain one before calling gainCert,
                            // so gainCert runs only for this one load and not on later page
                            // navigations.
                            view.setWebViewClient(new WebViewClient());
                            // This client must be installed after loadUrlByWebView, because that
                            // method sets a plain WebViewClient itself and would replace this one.
                            view.loadUrl("javascript:gainCert('" + YeWuBaseUtil.getInstance().getUserInfo().id + "')");
                        }
                    });
                }
            }
            // Posted to the view's message queue instead of running inline, and sent after every
            // resume that follows a stop, whether or not a reload was started above.
            bridge_web_view.post(new Runnable() {
                @Override
                public void run() {
                    bridge_web_view.loadUrl("javascript:getUserSuns('" + YeWuBaseUtil.getInstance().getUserInfo().id + "')");
                }
            });
        }
        if (tiWenFlag) {
            // A tag of "2000" reloads with inviteAnswer=1&firstSeed=0, and "2018" reloads with
            // inviteAnswer=1&firstSeed=1. Any other value loads nothing, and isBurgeon is not
            // appended in either branch.
            if ("2000".equals(MyTools.getSharePreStr(this, "2000TAG", "2000tag"))) {
                iv_tree_bg_img.setVisibility(View.VISIBLE);
                iv_load_img.setVisibility(View.VISIBLE);
                if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&inviteAnswer=1&firstSeed=0", progress_bar);
                } else {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId") + "&inviteAnswer=1&firstSeed=0", progress_bar);
                }

            } else if ("2018".equals(MyTools.getSharePreStr(this, "2000TAG", "2000tag"))) {
                iv_tree_bg_img.setVisibility(View.VISIBLE);
                iv_load_img.setVisibility(View.VISIBLE);
                if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&inviteAnswer=1&firstSeed=1", progress_bar);
                } else {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId") + "&inviteAnswer=1&firstSeed=1", progress_bar);
                }
            }
            // The tag is overwritten and the flag cleared so that this reload happens only once
            // per return from the question screen.
            MyTools.putSharePre(this, "2000TAG", "2000tag", "500");
            tiWenFlag = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tree;
    }

    /**
     * Left empty; all setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Stored so that anonymous listeners and the JavaScript interface can build intents and
        // toasts without referring to the outer class.
        mContext = this;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        header_center.setText("我的小凡森林");
        header_left.setVisibility(View.VISIBLE);
        // The header starts transparent with white text and a white back icon; the scroll listener
        // below switches it to an opaque style.
        ic_top_menu.setBackgroundColor(Color.TRANSPARENT);
        // The loading image stays visible until the page reports 100% progress in
        // loadUrlByWebView.
        Glide.with(this).load(R.mipmap.icon_load).into(iv_load_img);
        mFrameLayout.setOnClickListener(this);
        header_left.setOnClickListener(this);
        ic_top_menu.setBackgroundColor(Color.TRANSPARENT);
        header_center.setTextColor(Color.WHITE);
        header_left.setImageResource(R.mipmap.icon_back_write);
        iv_header_right.setImageResource(R.mipmap.icon_video_share);//分享
        iv_header_right.setVisibility(View.VISIBLE);
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击分享
                // The share content is fixed except for the URL, which carries the current user's
                // id. The fields that only the forward, report and block actions use are reset to
                // empty strings.
                shareTitle = "一有烦恼，就来种树吧！为沙漠送去一片绿洲！";
                shareurl = AllUrl.DEBUG + "/jsp/fxf/share/forest.jsp?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id;
                imageUrl = "http://images.example/android/img/1548656241250.jpg";
                uName = "";
                content = "";
                uId = "";
                reportTitle = "";
                sourceId = "";
                sourceType = "";
                pingBiInfo = "";
                isSee = "";
                text = "每一个烦恼都是给沙漠带去希望的种子。";
                shareDiaog = new ShareUrlDiaog(mContext);
                // The listener is attached after show(), so it is in place before the user can tap
                // a share target.
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        bridge_web_view.setOnScrollChangeListener(new NewWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // Any scroll event, however small, switches the header to a white background with
                // grey text and icons.
                ic_top_menu.setBackgroundColor(getResources().getColor(R.color.white));
                header_center.setText(title);
                header_center.setTextColor(getResources().getColor(R.color.all_three));
                header_left.setImageResource(R.mipmap.icon_back_hui);
                iv_header_right.setImageResource(R.mipmap.icon_share_gray);

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                // Reaching the top restores the transparent header with white icons, matching the
                // initial state set above.
                header_center.setText(title);
                ic_top_menu.setBackgroundColor(Color.TRANSPARENT);
                header_center.setTextColor(Color.WHITE);
                header_left.setImageResource(R.mipmap.icon_back_write);
                iv_header_right.setImageResource(R.mipmap.icon_video_share);//分享
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

        });
        // With no skipTree extra, the URL depends only on plantId and isBurgeon. With skipTree
        // "true", the stored tag chooses inviteAnswer and firstSeed, and any other skipTree value
        // loads nothing.
        if (getIntent().getStringExtra("skipTree") == null) {
            if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                // isBurgeon is appended only when the extra is present; a null extra leaves the
                // parameter out instead of sending the text "null".
                if (getIntent().getStringExtra("isBurgeon") == null) {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id, progress_bar);
                    Log.e("info", AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id);
                } else {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"), progress_bar);
                    Log.e("info", AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"));
                }
            } else {
                if (getIntent().getStringExtra("isBurgeon") == null) {
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId"), progress_bar);
                    Log.e("info", AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId"));
                } else {
                    String id = getIntent().getStringExtra("plantId");
                    loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + id + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"), progress_bar);
                    Log.e("info", AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId") + "&isBurgeon=" + getIntent().getStringExtra("isBurgeon"));
                }
            }
        } else {
            if ("true".equals(getIntent().getStringExtra("skipTree"))) {
                // The same "2000" and "2018" tag mapping that onResume uses; unlike the
                // no-skipTree branch, isBurgeon is never appended here.
                if ("2000".equals(MyTools.getSharePreStr(this, "2000TAG", "2000tag"))) {
                    if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&inviteAnswer=1&firstSeed=0", progress_bar);
                    } else {
                        String id = getIntent().getStringExtra("plantId");
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + id + "&inviteAnswer=1&firstSeed=0", progress_bar);
                    }
                } else if ("2018".equals(MyTools.getSharePreStr(this, "2000TAG", "2000tag"))) {
                    if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&inviteAnswer=1&firstSeed=1", progress_bar);
                    } else {
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + getIntent().getStringExtra("plantId") + "&inviteAnswer=1&firstSeed=1", progress_bar);
                    }
                } else {
                    // Any other tag value, including a missing one, loads with
                    // inviteAnswer=0&firstSeed=0.
                    if ("".equals(getIntent().getStringExtra("plantId")) || getIntent().getStringExtra("plantId") == null || "0".equals(getIntent().getStringExtra("plantId"))) {
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&inviteAnswer=0&firstSeed=0", progress_bar);
                    } else {
                        String id = getIntent().getStringExtra("plantId");
                        loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&plantId=" + id + "&inviteAnswer=0&firstSeed=0", progress_bar);
                    }
                }
                // Resets the tag after use so that a later opening with skipTree "true" falls into
                // the inviteAnswer=0 branch unless the tag is written again.
                MyTools.putSharePre(this, "2000TAG", "2000tag", "500");
            }
        }
        // The page reaches AndroidAndJSInterface under the JavaScript name "android", for example
        // android.stockTree(id).
        bridge_web_view.addJavascriptInterface(new MyTreeActivity.AndroidAndJSInterface(), "android");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            // Tapping the certificate container hides the fragment and the container;
            // mFragmentManager and zhengShuFragment here are the ones certificate() assigned.
            case R.id.fl_container:
                mFragmentManager.beginTransaction().hide(zhengShuFragment).commit();
                mFrameLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each target forwards the fields filled by the share button's handler to ShareUtils. The four
     * social targets and Weibo pass platformActionListener so the result is toasted.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(shareTitle, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(shareTitle, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(shareTitle, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(shareTitle, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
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
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            // Weibo uses the page title field as its heading instead of shareTitle, unlike the
            // other social targets.
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };
    /**
     * Reports each platform outcome (failure, success or cancellation) as a toast in mContext.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    //为原图添加水印
    private Bitmap createBitMap(Bitmap src, Bitmap watermark) {
        Log.d("xx", "开始了，画图");
        // A null source returns null before any size is read; the watermark is not checked.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        //将该图片作为画布
        Canvas canvas = new Canvas(newb);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);
        //在画布上绘制水印图片
        canvas.drawBitmap(watermark, (w - ww) / 2, h - wh - wh / 2, null);
        // 保存
        canvas.save();
        // 存储
        canvas.restore();
        return newb;
    }

    /**
     * Each call reconfigures the given view, replacing its chrome client and web view client, and
     * then starts the load. Callers that want their own WebViewClient must install it after
     * calling this.
     */
    private void loadUrlByWebView(final NewWebView bridge_web_view, String url, final ProgressBar progressBar) {
        //获取WebView设置
        WebSettings settings = bridge_web_view.getSettings();
        //设置JavaScript可用
        settings.setJavaScriptEnabled(true);
        //滚动条覆盖在内容之上
        bridge_web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //加载进度：完成后隐藏进度条和加载图
        bridge_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% it hides the progress bar and both loading images. onResume makes the
                // images visible again before a reload so they cover the page while it loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    iv_tree_bg_img.setVisibility(View.GONE);
                    iv_load_img.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置Web视图
        bridge_web_view.setWebViewClient(new WebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of mixed http and https content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bridge_web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The URL is loaded exactly as given; query values are concatenated by the callers without
        // encoding.
        bridge_web_view.loadUrl(url);

    }

    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void toastCheck(final String string) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty string from the page is passed through to Utils.showToast
                    // unchanged.
                    Utils.showToast(MyTreeActivity.this, string);
                }
            });
        }

        @JavascriptInterface
        public void composeSuns() {
            // Opens the same screen as sunshinePool.
            Intent intent = new Intent(mContext, YangGuangChiActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void stockTree(String treeId) {
            Intent intent = new Intent(mContext, ApplyTreeActivity.class)
                    .putExtra("treeId", treeId);
            startActivity(intent);
            // Set after launching the apply screen so that onResume, on return, can reload the
            // page and call gainCert if the preference reads "success".
            applyFlag = true;
        }

        @JavascriptInterface
        public void trends(String plantId) {
            Intent intent = new Intent(mContext, TreeDongTaiActivity.class).putExtra("plantId", plantId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void quizSeeding() {
            // A user without an id is sent to login, otherwise to the label screen. The flag is
            // set in both cases, so onResume checks the tag on either return.
            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
                Intent intent = new Intent(mContext, ActivityLogin.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LabelPlanetActivity.class);
                startActivity(intent);
            }
            tiWenFlag = true;
        }

        @JavascriptInterface
        public void seedsMore() {
            Intent intent = new Intent(mContext, ZhongZiFaYaActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void forestTitle(final String string) {
            // An empty title falls back to the default header text. A null string takes the else
            // branch and is stored as the title, since "".equals(null) is false.
            if ("".equals(string)) {
                title = "我的小凡森林";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        header_center.setText(title);
                    }
                });
            } else {
                // title is assigned on the bridge thread and read inside the posted runnable,
                // which runs later on the UI thread.
                title = string;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        header_center.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void WaitGermination(final String _plantId, final String _isBurgeon) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens a new instance of this activity for the given plant, always marked
                    // closeTree "true". An instance that was itself opened that way finishes, so
                    // in a chain only the first screen and the newest one stay on the stack.
                    if ("true".equals(getIntent().getStringExtra("closeTree"))) {
                        // Concatenating with "" turns a null _plantId into the text "null". That
                        // value does not match the empty or "0" checks, so it is sent as the
                        // plantId.
                        startActivity(new Intent(mContext, MyTreeActivity.class)
                                .putExtra("plantId", _plantId + "")
                                .putExtra("isBurgeon", _isBurgeon)
                                .putExtra("closeTree", "true"));
                        finish();
                    } else {
                        startActivity(new Intent(mContext, MyTreeActivity.class)
                                .putExtra("plantId", _plantId + "")
                                .putExtra("isBurgeon", _isBurgeon)
                                .putExtra("closeTree", "true")
                        );
                    }
                }
            });
        }

        @JavascriptInterface
        public void certificate(final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    // The manager and fragment are kept in fields so that onClick can hide this
                    // fragment when the container is tapped.
                    mFragmentManager = getSupportFragmentManager();
                    zhengShuFragment = ZhengShuFragment.getInstance(id);
                    // replace swaps out any certificate fragment shown earlier, so repeated calls
                    // keep at most one in the container.
                    mFragmentManager.beginTransaction().replace(R.id.fl_container, zhengShuFragment).commit();
                }
            });
        }

        @JavascriptInterface
        public void treeRankWeek() {
            // Index 0 opens the rank list on its weekly tab; treeRankTotal passes 1 for the same
            // screen.
            Intent intent = new Intent(mContext, TreeRankListActivity.class).putExtra("index", 0);
            startActivity(intent);
        }

        @JavascriptInterface
        public void treeRankTotal() {
            Intent intent = new Intent(mContext, TreeRankListActivity.class).putExtra("index", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void answerTree(String id) {
            Intent intent = new Intent();
            // The page's id is passed unchanged as the "id" extra of the detail screen.
            intent.putExtra("id", id);
            intent.setClass(mContext, QuestionAndTalkDetailActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void strategy() {
            Intent intent = new Intent(mContext, TreeGongLueActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void sunshinePool() {
            // Opens the same screen as composeSuns.
            Intent intent = new Intent(mContext, YangGuangChiActivity.class);
            startActivity(intent);
        }


    }

}
