/*
 * Static helpers the screens call directly: empty checks on text and JSON answers, request
 * signing, dialogs, one-way server calls, dp and px conversion, styled text spans, comma-separated
 * tag parsing, Glide options, watermarking, small animations, WebView loading, permission and
 * process checks, an OSS client and analytics events. Almost everything is stateless; only the
 * watermark methods need an instance, because they read the app name and density through the
 * Activity given to the constructor. Several helpers read the logged-in user from YeWuBaseUtil, so
 * a user must already be loaded when they run.
 */
package com.obretor.utils;

import com.obretor.bean.TagListBean;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogBindPhone;
import com.obretor.allAlertDialog.AlertDialogShowNormal;
import com.obretor.bean.OssSTSBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.interfaceCallBack.WebViewLoadCompleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.widgets.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用工具: 判空、签名、弹窗、单位换算、文字样式、Glide 配置、统计
 */
public class Utils {

    /**
     * Colour of the "@name:" prefix that getChangeColor marks.
     */
    private static final int AT_NAME_COLOR = Color.parseColor("#576B95");

    /**
     * Used only by the watermark methods; the Activity stays referenced as long as this Utils
     * object does.
     */
    private Activity mActivity;

    public Utils(Activity activity) {
        this.mActivity = activity;
    }

    // ------------------------------------------------------------------ 判空

    /**
     * True for null, blank text and the text "null" (callers often test {@code x + ""}).
     */
    public static boolean isNullAndEmpty(String str) {
        // Trims before both tests, so "  null " is true, while "Null" is false because the
        // comparison is case-sensitive.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * The text, or "" where isNullAndEmpty holds.
     */
    public static String isNullGetEmpty(String str) {
        // A text that passes is returned untrimmed, so " a " stays " a ".
        return isNullAndEmpty(str) ? "" : str;
    }

    /**
     * True when the answer's "data" is a non-empty array.
     */
    public static boolean dataNotIsNullAndEmpty(JSONObject jsonObject) {
        // optJSONArray gives null when "data" is missing or is not an array, so an object under
        // "data" counts as empty; the answer itself must not be null.
        JSONArray data = jsonObject.optJSONArray("data");
        return data != null && data.length() > 0;
    }

    /**
     * True when the answer's "data.dataList" is a non-empty array.
     */
    public static boolean dataListNotIsNullAndEmpty(JSONObject jsonObject) {
        // A "data" that is missing or not an object ends here with false instead of failing on the
        // dataList lookup.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return false;
        }
        JSONArray dataList = data.optJSONArray("dataList");
        return dataList != null && dataList.length() > 0;
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches tests the whole string, so a leading "+86", spaces or a twelfth digit all give
        // false.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    // ------------------------------------------------------------------ 请求签名

    /**
     * Request signature: the non-empty parameters in key order as "k=v&amp;", then "key=" + the
     * secret, MD5 (MD5Utils) and upper-cased. Parameters named "sign" or "key" are left out.
     */
    public static String createSign(String key, SortedMap parameters) {
        // Walks the map in its own key order; with String keys in natural order, {b=2, a=1,
        // sign=x, c=""} builds "a=1&b=2&key=" plus the secret.
        StringBuilder sb = new StringBuilder();
        Iterator iterator = parameters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String k = String.valueOf(entry.getKey());
            Object v = entry.getValue();
            // Only null and the exact empty String are skipped; a value of " " is still signed.
            // Dropping "key" keeps it from appearing twice next to the appended secret.
            if (v != null && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k).append("=").append(v).append("&");
            }
        }
        sb.append("key=").append(key);
        return MD5Utils.MD5(sb.toString()).toUpperCase();
    }

    // ------------------------------------------------------------------ 提示与弹窗

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message dialog with a cancel text (hidden when empty) and a confirm text.
     */
    public static void showNormalDialog(Context context, String message, String closeMessage, String confirmMessage,
                                        CurrencyDialogCallBack callBack) {
        new AlertDialogShowNormal(context, message, closeMessage, confirmMessage, callBack).builder();
    }

    /**
     * Same; isCanceled "1" makes it impossible to dismiss except by its buttons.
     */
    public static void showNormalDialog(Context context, String message, String closeMessage, String confirmMessage,
                                        String isCanceled, CurrencyDialogCallBack callBack) {
        new AlertDialogShowNormal(context, message, closeMessage, confirmMessage, isCanceled, callBack).builder();
    }

    /**
     * Dims (or restores with 1.0) the window behind a popup.
     */
    public static void beijing(Activity activity, float bgAlpha) {
        // The window's own attributes are changed and written back with setAttributes, which
        // applies the new alpha; 0.5 dims the whole window, 1.0 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only fills in the dialer and needs no call permission; NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ 绑定手机

    /**
     * Prompts the user to bind a phone number (the dialog leads to the bind page).
     */
    public static void bandPhone(Context context) {
        new AlertDialogBindPhone(context).builder();
    }

    /**
     * True when the logged-in user has a phone number; otherwise prompts to bind one and gives
     * false.
     */
    public static boolean isBindPhone(Context context) {
        // Has a side effect on the false path: the bind-phone dialog is built before false is
        // returned.
        if (hasPhone()) {
            return true;
        }
        bandPhone(context);
        return false;
    }

    /**
     * True when the logged-in user has a phone number; no prompt (the caller decides).
     */
    public static boolean isBindPhone(Context context, String noPrompt) {
        return hasPhone();
    }

    private static boolean hasPhone() {
        // getUserInfo() must not be null; a mobile of "null" text counts as no phone through
        // isNullAndEmpty.
        return !isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().mobile);
    }

    // ------------------------------------------------------------------ 服务器小操作（结果不回传）

    /**
     * 点赞/取消点赞 an answer or comment for the current user.
     */
    public static void dianZan(String answerId) {
        // The user id is read at call time and the answer is dropped by IgnoreCallback, so the
        // screen has to change its own state.
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("answerId", answerId)
                .execute(new IgnoreCallback());
    }

    /**
     * 点赞 a comment on an arena viewpoint.
     */
    public static void dianZanLeiTai(String commentId) {
        // The address is built from the AllUrl.DEBUG base plus the path.
        OkGo.post(AllUrl.DEBUG + "/rank_arena/praise_comment")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("id", commentId)
                .execute(new IgnoreCallback());
    }

    /**
     * 删除问答 (the row is already gone from the list).
     */
    public static void deleteQuestion(String questionId) {
        OkGo.post(AllUrl.DELETE_WENDA)
                .params("questionId", questionId)
                .execute(new IgnoreCallback());
    }

    /**
     * 删除话题观点 (the row is already gone from the list).
     */
    public static void deleteHuaTiGuanDian(String viewId) {
        OkGo.post(AllUrl.DEBUG + "/rank_arena/delete_view")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("id", viewId)
                .execute(new IgnoreCallback());
    }

    /**
     * StringCallback requires onSuccess; leaving it empty means every answer of these calls is
     * thrown away.
     */
    private static class IgnoreCallback extends StringCallback {
        @Override
        public void onSuccess(String s, Call call, Response response) {
        }
    }

    // ------------------------------------------------------------------ 单位与尺寸

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.2 dp at
        // density 3.0 gives 30.6 + 0.5 = 31.1, so 31.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 45 px at density 3.0 gives 15.0 + 0.5, so 15.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Pixels to sp, for setTextSize(float).
     */
    public static float px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale and nothing is rounded, so setTextSize with
        // this value draws at exactly pxValue pixels.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height the view wants with no limit (it may not be laid out yet).
     */
    public static int getViewHeight(View view) {
        // UNSPECIFIED lets the view report its natural size; the result can differ from the
        // laid-out size for views that fill their parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static int getViewWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * 状态栏占位: the view's top margin becomes the status bar height.
     */
    public static void setLinearLayoutViewMargin(Context context, View view) {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name; when it is absent the id is 0 and the margin is
        // set to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params are changed; for any others the view is left as it is.
        // setLayoutParams is what requests the new layout.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    // ------------------------------------------------------------------ 文字

    /**
     * Removes script/style blocks and all HTML tags, then trims.
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // (?is) makes the match case-insensitive and lets the dot span line breaks, so multi-line
        // blocks go. These run before the general tag pass so script and style contents are
        // dropped instead of left behind as text: "<p>Hi<script>x()</script></p>" gives "Hi".
        String text = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        text = text.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        text = text.replaceAll("<[^>]+>", "");
        return text.trim();
    }

    /**
     * Colour of a hex text such as "F8CD49" or "FFFFE946" (a leading # is allowed).
     */
    public static int getColor(String color) {
        // parseColor accepts 6 hex digits or 8 with alpha first, so "FFFFE946" is opaque; any
        // other form throws IllegalArgumentException.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /**
     * "@name:" in the mention colour followed by the text.
     */
    public static SpannableString getChangeColor(String atName, String text) {
        SpannableString span = new SpannableString(atName + text);
        // The span covers only atName: "@Li:" with "hi" colours characters 0 to 3.
        span.setSpan(new ForegroundColorSpan(AT_NAME_COLOR), 0, atName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The text with the first occurrence of part in the given hex colour.
     */
    public static SpannableString getMoodTextChangeColor(String part, String text, String color) {
        SpannableString span = new SpannableString(text);
        // indexOf is -1 when part is absent and the text comes back unstyled; part must not be
        // null here.
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(getColor(color)), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with the first occurrence of part in bold.
     */
    public static SpannableString textJiaCu(String text, String part) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with the first occurrence of part in bold, in the hex colour and scaled by
     * sizeScale.
     */
    public static SpannableString textJiaCuChangeColor(String text, String part, String color, float sizeScale) {
        SpannableString span = new SpannableString(text);
        // Unlike the methods above, a null part is treated as not found.
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // RelativeSizeSpan multiplies the current text size, so 1.2 makes the part 20% larger.
            span.setSpan(new RelativeSizeSpan(sizeScale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with its first line indented by width pixels (it starts beside the head-and-name
     * row drawn over it).
     */
    public static SpannableString getSpannableString(int width, String text) {
        String content = text == null ? "" : text;
        SpannableString span = new SpannableString(content);
        // Standard(first, rest) indents only the first line of the paragraph by width pixels; the
        // inclusive start keeps text inserted at position 0 inside the span.
        span.setSpan(new LeadingMarginSpan.Standard(width, 0), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * "a,b" becomes "#a# #b#".
     */
    public static String getTagString(String tags) {
        StringBuilder sb = new StringBuilder();
        // Spaces go only between items: "a, b,,c" gives "#a# #b# #c#".
        for (Object tag : getTagListNotSymbol(tags)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append("#").append(tag).append("#");
        }
        return sb.toString();
    }

    /**
     * The comma-separated items (tags, or image URLs) without the separators, in order; empty
     * items are dropped.
     */
    public static List getTagListNotSymbol(String tags) {
        List<String> list = new ArrayList<>();
        if (isNullAndEmpty(tags)) {
            return list;
        }
        // Each item is trimmed and blank items are dropped, so " x ,, y" gives [x, y]; a text that
        // isNullAndEmpty rejects, including "null", gives an empty list.
        for (String tag : tags.split(",")) {
            if (tag.trim().length() > 0) {
                list.add(tag.trim());
            }
        }
        return list;
    }

    /**
     * The same items as tag beans, none selected, for the tag rows that show and open them.
     */
    public static List<TagListBean> getTagBeanListNotSymbol(String tags) {
        List<TagListBean> list = new ArrayList<>();
        for (Object tag : getTagListNotSymbol(tags)) {
            TagListBean bean = new TagListBean();
            // The list is raw, hence the cast; only tagName is set and the bean keeps its other
            // defaults.
            bean.tagName = (String) tag;
            list.add(bean);
        }
        return list;
    }

    /**
     * The first of comma-separated items.
     */
    public static String splitSigelString(String str) {
        if (str == null) {
            return "";
        }
        // Nothing is trimmed: "a,b" gives "a", ",b" gives "" and text without a comma comes back
        // whole.
        int comma = str.indexOf(',');
        return comma < 0 ? str : str.substring(0, comma);
    }

    /**
     * "hh:mm:ss" or "mm:ss" (or plain seconds) in seconds.
     */
    public static long formatTurnSecond(String time) {
        long seconds = 0;
        // Each part shifts the total by 60: "01:02:03" gives ((0·60+1)·60+2)·60+3 = 3723. A
        // non-numeric part throws NumberFormatException.
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    // ------------------------------------------------------------------ 图片

    /**
     * Glide options for square-cornered pictures.
     */
    public static RequestOptions glideLoadApplyZhiJiao() {
        // dontAnimate turns off Glide's fade-in; no transform is applied, so the corners stay
        // square.
        return new RequestOptions().dontAnimate();
    }

    /**
     * Same, showing the resource while loading and on failure.
     */
    public static RequestOptions glideLoadApplyZhiJiao(Integer defaultRes) {
        // A null resource falls back to the options without placeholder or error image.
        return defaultRes == null ? glideLoadApplyZhiJiao() : new RequestOptions().dontAnimate().placeholder(defaultRes).error(defaultRes);
    }

    /**
     * Glide options for pictures with 6 dp rounded corners.
     */
    public static RequestOptions glideLoadApplyYuanJiao() {
        // Uses the system display density, not the app's, and rounds: 6 dp at density 3.0 gives
        // 18.5, so 18; max keeps it at least 1 for RoundedCorners.
        int radius = (int) (6 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return new RequestOptions().transform(new RoundedCorners(Math.max(1, radius)));
    }

    /**
     * Glide options caching both the original and the resized picture on disk.
     */
    public static RequestOptions glideAllDiskCache() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * File path behind a file or media content Uri (the crop output).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken to be a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // A provider without the DATA column gives index -1 and the method returns
                    // null.
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Copy of the screenshot with the app name written in its lower right corner.
     */
    public Bitmap addTagUtil(Bitmap src) {
        return addWatermark(src, mActivity.getString(R.string.app_name));
    }

    /**
     * Copy of the letter picture with the app name written in its lower right corner.
     */
    public Bitmap addLetterUtil(Bitmap src) {
        return addWatermark(src, mActivity.getString(R.string.app_name));
    }

    /**
     * Draws the text at the lower right of a copy; both public watermark methods pass the app
     * name.
     */
    private Bitmap addWatermark(Bitmap src, String text) {
        // A mutable ARGB_8888 copy gives the Canvas something to draw on and leaves src unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 160 of 255 makes the white text partly transparent.
        paint.setColor(Color.argb(160, 255, 255, 255));
        paint.setTextSize(dp2px(mActivity, 14));
        float margin = dp2px(mActivity, 10);
        // y is the text baseline, so descenders fall into the bottom margin; at density 3.0 a 1080
        // px wide image with 200 px of text gets x = 1080 − 200 − 30 = 850.
        float x = result.getWidth() - paint.measureText(text) - margin;
        float y = result.getHeight() - margin;
        canvas.drawText(text, x, y, paint);
        return result;
    }

    // ------------------------------------------------------------------ 动画

    /**
     * Grows the image to 1.3× and back, then reports the end.
     */
    public static void viewScaleBigAnimation(ImageView view, DongHuaCallBack callBack) {
        scaleAnimation(view, 1.3f, callBack);
    }

    /**
     * Shrinks the image to 0.8× and back, then reports the end.
     */
    public static void viewScaleSmallAnimation(ImageView view, DongHuaCallBack callBack) {
        scaleAnimation(view, 0.8f, callBack);
    }

    private static void scaleAnimation(ImageView view, float to, final DongHuaCallBack callBack) {
        // Pivots are at half the view's own width and height, so it scales about its centre.
        ScaleAnimation animation = new ScaleAnimation(1f, to, 1f, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 150 ms out, then one reversed repeat of 150 ms back, so it ends at its original size
        // after 300 ms and onAnimationEnd fires once; callBack must not be null.
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callBack.animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Anonymous avatar: a tap only says the person stays anonymous (no home page opens).
     */
    public static void thinkJingJing(final Context context, CircleImageView imageView) {
        // Replaces any click listener already on the avatar.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(context, "TA想静静，不想被打扰哦~");
            }
        });
    }

    // ------------------------------------------------------------------ WebView

    public static void loadUrlByWebView(BridgeWebView webView, String url) {
        // Every overload runs MyTools.webviewRegister before loadUrl.
        MyTools.webviewRegister(webView);
        webView.loadUrl(url);
    }

    /**
     * Loads the page, the bar showing the progress and hiding when it is done.
     */
    public static void loadUrlByWebView(BridgeWebView webView, String url, final ProgressBar progressBar) {
        MyTools.webviewRegister(webView);
        // Replaces any WebChromeClient the view already had.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again if a later page reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Loads the page and reports once when it is done.
     */
    public static void loadUrlByWebView(BridgeWebView webView, String url, final WebViewLoadCompleteCallBack callBack) {
        MyTools.webviewRegister(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress can reach 100 more than once, so this flag makes complete() run only once
            // for this client, even across later navigations in the same view.
            private boolean mCompleted;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100 && !mCompleted) {
                    mCompleted = true;
                    callBack.complete();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    // ------------------------------------------------------------------ 系统

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // An empty array gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for the camera and storage permissions the photo pickers need, if not yet granted.
     */
    public static void openCameraPermission(Context context) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A non-Activity context asks for nothing; the answer reaches onRequestPermissionsResult
        // with request code 1.
        if (context instanceof Activity && lacksPermissions(context, permissions)) {
            ActivityCompat.requestPermissions((Activity) context, permissions, 1);
        }
    }

    /**
     * True when the package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True while the app is in the foreground.
     */
    public static boolean isAppaLive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        // Only a process named exactly like the package counts, so one named "package:remote" is
        // skipped; a merely visible process gives false.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Brings the app's task to the front.
     */
    public static void setTopApp(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        // getAppTasks lists this app's own tasks; the first one is moved to the front and nothing
        // happens when there are none.
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }

    /**
     * OSS client on the STS credentials last stored by YeWuBaseUtil.setOssSTSInfo.
     */
    public static OSS initOSS() {
        // Needs STS info to have been stored; the credentials are fixed when the client is
        // created, so a renewed token needs a new client.
        OssSTSBean info = YeWuBaseUtil.getInstance().getOssSTSInfo();
        OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(info.accessKeyId,
                info.accessKeySecret, info.securityToken);
        return new OSSClient(MyApplication.getInstance(), Constants.endpoint, provider);
    }

    // ------------------------------------------------------------------ 统计（友盟）

    public static void onPageStart(Context context, String pageName) {
        // Pair each call with onPageEnd using the same page name; the context argument is not
        // passed on.
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Counts the event with one attribute (key = value).
     */
    public static void uMengTongJi(Context context, String eventId, String key, String value) {
        // A one-entry map carries the single attribute to the event.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
