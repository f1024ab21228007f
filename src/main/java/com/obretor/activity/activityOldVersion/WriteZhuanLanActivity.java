/*
 * Hosts a web-based rich-text article editor in a BridgeWebView and links it to native emoji,
 * formatting and image-picking features. initView loads the page with the user id and the intent's
 * id, tag and tagId as query parameters, then attaches a native emoji/keyboard panel. The panel's
 * callbacks become javascript: calls on the page's RE object. Images picked through
 * PictureSelector, from the panel or from the page, come back in onActivityResult and are uploaded
 * one by one, and mHandler inserts each returned URL into the page. The page calls back through
 * the "android" interface to close the activity, show toasts and, after a successful publish,
 * delete the draft and post an event.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CustomDialog;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.util.List;

public class WriteZhuanLanActivity extends BaseMoodActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.bridge_web_view)
    BridgeWebView mBridgeWebView;
    /**
     * Read from the logged-in user's info in initView and sent to the page as the userId query
     * parameter.
     */
    private String userBaseId;
    /**
     * Built in initView with the uploading text; this class only dismisses it, in mHandler, when
     * an upload reports back.
     */
    private CustomDialog customDialog;
    private Context mContext;
    private EmojAndKeyboardFragment emojAndKeyboardFragment;

    @Override
    protected int getLayoutId() {
        // The layout must contain progress_bar and bridge_web_view, which the binding looks up as
        // required views, and frame_layout, which receives the emoji panel.
        return R.layout.activity_tai_kong_dong;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Kept as a Context for toasts, the dialog and the network model; the page's takePhoto
        // casts it back to Activity.
        mContext = this;
        customDialog = new CustomDialog(mContext, "正在上传...");
        // The permission is requested up front because both pickers show a camera button
        // (isCamera(true)).
        Utils.openCameraPermission(mContext);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Example: extras id "12", tag "a" and tagId "3" produce ...editArticle.html?userId=<user
        // id>&articleId=12&labels=a&labelsId=3; values are joined as plain strings, so a missing
        // extra appears as the text null.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/20200121editArticle.html?userId=" + userBaseId
                + "&articleId=" + getIntent().getStringExtra("id")
                + "&labels=" + getIntent().getStringExtra("tag")
                + "&labelsId=" + getIntent().getStringExtra("tagId"), mProgressBar);
        // Methods of AndroidAndJSInterface marked @JavascriptInterface become callable from the
        // page as android.<method>().
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
        // http and https links stay inside the WebView; any other scheme is handed to the system
        // as an ACTION_VIEW intent.
        mBridgeWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                if (s.startsWith("http") || s.startsWith("https")) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto,
                // etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(s));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // The fragment reports emoji, format commands, photo and delete requests through
        // mEmojKeyboardListener. Replacing at once drops a panel the system restored, whose
        // listener is gone, before its views are restored. commitNowAllowingStateLoss lets the
        // add go through even after state was saved, but then it is not restored.
        emojAndKeyboardFragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "writeZhuanLan", "");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, emojAndKeyboardFragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Each panel callback becomes a javascript: call on the page's RE object; sendComment, isShow
     * and takeAudio have no effect in this screen.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {
        @Override
        public void sendEmoj(Integer code) {
            // Character.toChars turns a code point into one or two chars, so a code above 0xFFFF,
            // such as 0x1F600, becomes a surrogate pair and survives as a single emoji.
            String emoji = new String(Character.toChars(code));
            mBridgeWebView.loadUrl("javascript:RE.insertHtml('" + emoji + "')");
        }

        @Override
        public void sendComment() {
        }

        @Override
        public void takePhoto() {
            // Up to nine images may be picked here; the result comes back under CHOOSE_REQUEST,
            // the same code the page's takePhoto uses, so both share the upload path in
            // onActivityResult.
            PictureSelector.create(WriteZhuanLanActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .glideOverride(200, 200)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(true)// 是否开启点击声音 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

        @Override
        public void exec(final String code) {
            // Posting puts the loadUrl calls on the WebView's own thread queue, where WebView
            // calls must run.
            mBridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    mBridgeWebView.loadUrl("javascript:RE.saveRange()");
                    // insertLine has its own page function; any other code is passed as the
                    // argument, e.g. "bold" becomes javascript:RE.exec('bold').
                    if ("insertLine".equals(code)) {
                        mBridgeWebView.loadUrl("javascript:RE.insertLine()");
                    } else {
                        mBridgeWebView.loadUrl("javascript:RE.exec('" + code + "')");
                    }
                }
            });
        }

        @Override
        public void isShow(boolean isShow) {
        }

        @Override
        public void delete() {
            mBridgeWebView.loadUrl("javascript:RE.removeHtml()");
        }

        @Override
        public void takeAudio(String url, int voiceTimed) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding through WriteZhuanLanActivity_ViewBinding fills mProgressBar and mBridgeWebView;
        // both stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the page's back() function, and the page closes the activity by
        // calling android.toAppNode(). If the page has no back() function, back closes it here.
        mBridgeWebView.evaluateJavascript("(function(){if(typeof back==='function'){back();return true;}return false;})()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript returns the result as a JSON string, so only the literal
                // "true" means the page handled back; "false" or "null" fall through to the
                // default behaviour.
                if (!"true".equals(value)) {
                    // The qualified super call is needed inside the anonymous callback to reach
                    // the activity's own default back handling.
                    WriteZhuanLanActivity.super.onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return another result code and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.LocalMedia里面返回压缩后的path即压缩后的uri，地址为data/user/0/com.yalantis.ucrop.sample/cache/这个目录下面
                    //   是否压缩以 压缩过的为准
                    // 3.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    //  注意：音视频除外
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        String path;
                        // Path choice: a GIF always uses its original path; a cropped but
                        // uncompressed image uses the crop path; any compressed image uses the
                        // compressed path; otherwise the original. Example: an uncropped JPEG with
                        // isCompressed() true takes getCompressPath().
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            path = media.getCutPath();
                        } else if ((media.isCompressed()) || media.isCut() && media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        // One upload starts per selected image, and each reports separately to
                        // mHandler, so nine images give nine messages.
                        YeWuBaseUtil.getInstance().ossUpload(path, mHandler);
                    }
                    break;
            }
        }
    }

    /**
     * Upload results arrive here: what 1 carries the uploaded URL in obj, what 0 means failure,
     * and any other value is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                final String headUrl = (String) msg.obj;
                mBridgeWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is placed inside single quotes in the JavaScript string passed
                        // to RE.addimgsrc.
                        mBridgeWebView.loadUrl("javascript:RE.addimgsrc('" + headUrl + "')");
                    }
                });
                YeWuBaseUtil.getInstance().Loge("writeZhuanLan==" + headUrl);
                // The dialog is dismissed on success and on failure alike.
                customDialog.dismiss();
            } else if (msg.what == 0) {
                customDialog.dismiss();
                Utils.showToast(mContext, "上传失败，请稍后重试");
            }
        }
    };

    /**
     * Bridge object reached from the page as android; WebView calls these methods on a background
     * thread, not the UI thread.
     */
    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void toAppNode() {
            finish();
        }

        @JavascriptInterface
        public void toastCheck(String toastStr) {
            Utils.showToast(mContext, toastStr);
            // Only the exact success text triggers deletion of the draft named by the intent's id;
            // any other text just shows the toast.
            if ("发表成功".equals(toastStr)) {
                Model2_0_14Version.getInstance().deleteInfosDraftById(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
                    @Override
                    public void success(String result) throws JSONException {
                        // Listeners receive the article id from the intent; a failed deletion
                        // posts nothing because error is empty.
                        EventBus.getDefault().post(new SendLetterSuccessEvent("writeZhuanLanSuccess", getIntent().getStringExtra("id")));
                    }

                    @Override
                    public void error(String code, String msg) {

                    }
                });
            }
        }

        @JavascriptInterface
        public void saveType(String str) {
        }

        @JavascriptInterface
        public void takePhoto() {
            // Unlike the panel's picker, this one allows a single image, but it uses the same
            // request code and upload path.
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .glideOverride(200, 200)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(true)// 是否开启点击声音 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

        @JavascriptInterface
        public void finishWrite(String id) {
        }
    }
}
