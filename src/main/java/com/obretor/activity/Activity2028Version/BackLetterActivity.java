/*
 * Screen for writing a reply to a mail, where the editor is a web page in a BridgeWebView: native
 * buttons call page functions through javascript: URLs, and the page can call back into
 * AndroidAndJSInterface under the name android. When the page first finishes loading, a saved
 * draft is fetched from the server and handed to showDraft, and its id is kept in caoGaoId. The
 * draft button and finish() both call getLetterDraft, and finishWrite saves the content it
 * receives as a draft; the complete button calls sendLetter, and finishWrited submits the reply.
 * After a successful submit, any loaded draft is deleted on the server and a popup shows the reply
 * count, and dismissing that popup closes the screen. Emoji, delete and picked images come from an
 * emoji/keyboard fragment; images are uploaded to OSS and their URLs are inserted through
 * mHandler.
 */
package com.obretor.activity.Activity2028Version;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.ShareHotHuiLetterActivity;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.WebViewLoadCompleteCallBack;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写回信
 */
public class BackLetterActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_draft)
    TextView mTvDraft;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_img_head)
    ImageView mIvImgHead;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_img_bottom)
    ImageView mIvImgBottom;
    @BindView(R.id.bridge_web_view)
    BridgeWebView mBridgeWebView;
    /**
     * Bound as a plain View; initView only sets its background to transparent.
     */
    @BindView(R.id.include_head_layout)
    View include_head_layout;

    /**
     * Created and attached in initView; it reports photo, emoji and delete actions to
     * mEmojKeyboardListener.
     */
    private EmojAndKeyboardFragment emojAndKeyboardFragment;
    /**
     * The load-complete callback sends the draft request only while this is true and clears it on
     * every run, so only the first completion fetches a draft.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by setPopWindow; the popup's cancel button dismisses it through this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set by finish() before it calls getLetterDraft, so finishWrite runs quietly while the screen
     * closes: empty content returns with no toast, and a saved draft shows no success toast.
     */
    private boolean isFlag = false;
    /**
     * Id of the draft loaded on first page load, or empty when none was found; after a successful
     * submit, a non-empty id is sent to delUserMailDraft.
     */
    private String caoGaoId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_letter;
    }

    @Override
    protected void initView() {
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCenter.setText("回信");
        mTvDraft.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,
                "E8C013", "ffffff", 1, 12));
        mTvComplete.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "E8C013", 12));

        // The page URL carries the mail id from the intent extra "id" and the inherited userId;
        // the callback passed here is where the draft is fetched once loading completes.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/writeBack.html?mailId="+getIntent().getStringExtra("id")+"&userId=" + userId,
                new WebViewLoadCompleteCallBack() {
                    @Override
                    public void complete() {
                        if (isFirstLoad) {
                            // Asks selectMailDraft for this user's draft of the same mail id.
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/selectMailDraft")
                                    .params("mailId", getIntent().getStringExtra("id"))
                                    .params("userId", userId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                // A draft is shown only when code is the string
                                                // "2000" and data.content is non-empty; otherwise
                                                // the page stays as loaded and caoGaoId keeps "". A
                                                // missing data object or field throws JSONException,
                                                // which is printed and ignored.
                                                if ("2000".equals(jsonObject.getString("code"))) {
                                                    if (!Utils.isNullAndEmpty(jsonObject.getJSONObject("data").getString("content"))) {
                                                        // 草稿内容作为 JS 字符串字面量传入，避免引号或换行破坏脚本
                                                        mBridgeWebView.loadUrl("javascript:showDraft(" + JSONObject.quote(jsonObject.getJSONObject("data").getString("content")) + ")");
                                                        YeWuBaseUtil.getInstance().Loge(jsonObject.getJSONObject("data").getString("content") + "传写信参数给h5");
                                                        // Remembered so finishWrited can delete this draft
                                                        // once the reply has been sent.
                                                        caoGaoId = jsonObject.getJSONObject("data").getString("id");
                                                    }

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                        // Cleared after every completion, whether or not the draft request
                        // succeeds, so later loads never refetch.
                        isFirstLoad = false;
                    }
                });
        // 与js交互
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");

        // 草稿
        mTvDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the page's getLetterDraft while isFlag is still false, so finishWrite
                // shows toasts both for empty content and for a saved draft.
                mBridgeWebView.loadUrl("javascript:getLetterDraft()");
            }
        });
        // 写完
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the page's sendLetter; the actual submission happens in finishWrited.
                mBridgeWebView.loadUrl("javascript:sendLetter()");
            }
        });


        // The fragment gets mEmojKeyboardListener and the tag "backLetter"; replace in
        // frame_layout swaps out any fragment already held there.
        emojAndKeyboardFragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "backLetter", "");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, emojAndKeyboardFragment);
        // Replacing at once drops a panel the system restored, whose listener is gone, before its
        // views are restored. Allowing state loss avoids an exception if state was already saved,
        // but then the keyboard fragment may not be added.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's decor view through
        // BackLetterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        // isFlag must be set before getLetterDraft so the resulting finishWrite call stays quiet;
        // loadUrl returns without waiting for the page, so super.finish runs before any draft save
        // completes.
        isFlag = true;
        mBridgeWebView.loadUrl("javascript:getLetterDraft()");
        super.finish();
    }

    // 网页调用：保存草稿和提交回信
    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void finishWrite(String content) {
            // Null or empty content saves nothing; the prompt toast appears only when the draft
            // button was used, not while the screen closes.
            if (Utils.isNullAndEmpty(content)) {
                if (isFlag) {
                    return;
                } else {
                    Utils.showToast(mContext, "请编辑回信内容");
                    return;
                }

            }
            YeWuBaseUtil.getInstance().Loge(content + "////");
            // Saves the content as a draft of type "back" for this mail and user; each call posts
            // again, and the response body s is not read.
            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft")
                    .params("mailId", getIntent().getStringExtra("id"))
                    .params("content", content)
                    .params("type", "back")
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (isFlag) {

                            } else {
                                Utils.showToast(mContext, "保存成功");
                            }
                        }
                    });
        }

        // 完成回信
        @JavascriptInterface
        public void finishWrited(final String content) {
            // Submits the reply: empty content only shows a toast; otherwise the keyboard is
            // closed and helperBackMail gets the mail id, the current user as getUserId and the
            // intent extra "userId" as userId.
            YeWuBaseUtil.getInstance().Loge(content + "***");
            if (Utils.isNullAndEmpty(content)) {
                Utils.showToast(mContext, "请编辑回信内容");
                return;
            }
            YeWuBaseUtil.getInstance().closeKeyboard(mContext, mBridgeWebView);
            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/helperBackMail")
                    .params("id", getIntent().getStringExtra("id"))
                    .params("getUserId", userId)
                    .params("userId", getIntent().getStringExtra("userId"))
                    .params("reContent", content)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // On code "2000", the success event carries the content, the popup
                                // is built from data, and then any loaded draft is deleted; any
                                // other code does nothing.
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    EventBus.getDefault().post(new SendLetterSuccessEvent("backLetterSuccess", content));
                                    setPopWindow(mTvComplete, object);
                                    // Empty caoGaoId means no draft was loaded, so no delete
                                    // request is sent.
                                    if (!Utils.isNullAndEmpty(caoGaoId)) {
                                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/delUserMailDraft")
                                                .params("id", caoGaoId)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        //通知草稿箱列表刷新
                                                        EventBus.getDefault().post(new SendLetterSuccessEvent("backLetterSuccessDeleteDraft", caoGaoId));
                                                    }
                                                });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    // 弹出层显示
    private void setPopWindow(final View btnTitle, final JSONObject jsonObject) {
        // Inflates the popup with no parent; a JSONException in this block is printed, and the
        // popup is still shown, keeping only the views set before the failing lookup.
        View pxView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hui_letter_pop, null);
        try {
            TextView tvNum = (TextView) pxView.findViewById(R.id.tv_num);
            TextView tvShare = (TextView) pxView.findViewById(R.id.tv_share);
            View view = pxView.findViewById(R.id.view);
            ImageView ivCancel = (ImageView) pxView.findViewById(R.id.iv_img_cancle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //空点击事件 防止点击PopupWindow关闭弹层
                }
            });
            // mailNum is read before the cancel and share listeners are set, so if it is missing,
            // the jump to the catch leaves both buttons without listeners.
            tvNum.setText("这是你在暖心喵上的第" + jsonObject.getString("mailNum") + "封暖心回信！");
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs the dismiss listener set below, which finishes the screen.
                    mPopupWindow.dismiss();
                }
            });

            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Passes six data fields as strings to ShareHotHuiLetterActivity; if any
                        // key is missing, nothing is started and the error is printed.
                        startActivity(new Intent(mContext, ShareHotHuiLetterActivity.class)
                                .putExtra("getNickname", jsonObject.getString("getNickname"))
                                .putExtra("helperTitle", jsonObject.getString("helperTitle"))
                                .putExtra("getHeadImg", jsonObject.getString("getHeadImg"))
                                .putExtra("mailNum", jsonObject.getString("mailNum"))
                                .putExtra("wordCount", jsonObject.getString("wordCount"))
                                .putExtra("userCount", jsonObject.getString("userCount")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Not focusable.
        mPopupWindow = new PopupWindow(pxView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Full-screen and centred, anchored only to btnTitle's window.
        mPopupWindow.showAtLocation(btnTitle, Gravity.CENTER, 0, 0);
        // Dismissal finishes the screen and passes 1 to Utils.beijing, undoing the 0.3 passed to
        // it when the popup was shown.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
                Utils.beijing((Activity) mContext, 1);
            }
        });
        Utils.beijing((Activity) mContext, (float) 0.3);
    }

    /**
     * Only takePhoto, delete and sendEmoj act; the other callbacks are empty.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {


        @Override
        public void takePhoto() {
            // Opens the gallery for up to 9 images, with camera, preview and GIFs allowed and
            // compression on; the chosen list returns to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(BackLetterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9).minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(false)
                    .glideOverride(200, 200)
                    .isGif(true)
                    .openClickSound(true)
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }

        @Override
        public void takeAudio(String audioUrl, int audioRecod) {

        }

        @Override
        public void isShow(boolean isShow) {

        }

        @Override
        public void sendComment() {

        }

        @Override
        public void delete() {
            // The delete key is handled by the page's RE.removeHtml.
            mBridgeWebView.loadUrl("javascript:RE.removeHtml()");
        }

        @Override
        public void sendEmoj(Integer emojiconInt) {
            // The code point becomes one char, or a surrogate pair above 0xFFFF (for example
            // 0x1F600 gives two UTF-16 chars), and is placed between single quotes in
            // RE.insertHtml.
            mBridgeWebView.loadUrl("javascript:RE.insertHtml('" + new String(Character.toChars(emojiconInt)) + "')");
        }

        @Override
        public void exec(String ratePosition) {

        }
    };

    /**
     * Created on the thread that builds the activity, so messages are handled there; ossUpload's
     * success callback sends what 1 with the URL here rather than touching the WebView itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // msg.obj is the public image URL; only what == 1 is handled.
                mBridgeWebView.loadUrl("javascript:RE.addimgsrc('" + msg.obj + "')");
                Utils.showToast(mContext, "上传成功");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK or 100 are ignored, and only CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK || resultCode == 100) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        String imgUrl;
                        // GIFs always use the original path; a cropped but uncompressed image uses
                        // the crop path; any compressed image uses the compressed path; all others
                        // use the original path.
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            imgUrl = localMedia.getPath();
                        } else if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            imgUrl = localMedia.getCutPath();
                        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            imgUrl = localMedia.getCompressPath();
                        } else {
                            // 原图
                            imgUrl = localMedia.getPath();
                        }
                        // Each image is uploaded separately, and each inserts its own URL when its
                        // upload finishes.
                        ossUpload(imgUrl);
                    }
                    break;
            }
        }
    }

    /** Millis of the last object key; images picked together start in the same millisecond. */
    private long mLastKeyTime;

    /**
     * Uploads a local image under a unique key. A non-WebP file's public URL goes to mHandler,
     * while a WebP file is converted to JPEG by OSS, downloaded and passed to ossUpload again.
     */
    public void ossUpload(final String strPath) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("image/*");
        // Object key is objectKey + current millis (at least one past the last key's) + "." + the
        // text after the last dot, e.g. "/x/pic.jpg" gives extension "jpg". Without a dot the
        // whole path is used as the extension.
        mLastKeyTime = Math.max(System.currentTimeMillis(), mLastKeyTime + 1);
        // Kept final so the callback rebuilds exactly the key that was uploaded.
        final String time = mLastKeyTime + "";
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + "."
                + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()), strPath);

        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Webp2PngUtil checks the local file, not the uploaded object.
                if (!Webp2PngUtil.isWebpImage(new File(strPath))) {
                    // The public URL is oss_url, a slash, and the same key used for the upload.
                    final String backgroundUrl = Constants.oss_url + "/" + Constants.objectKey + time + "."
                            + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = backgroundUrl;
                    mHandler.sendMessage(message);
                } else {
                    // The x-oss-process=image/format,jpg query asks OSS for a JPEG copy, which is
                    // saved under a name with the same time and ".jpg". Uploading that copy gives
                    // it a new key, and its URL is inserted once that upload succeeds.
                    OkGo.<File>get(Constants.oss_url + "/" + Constants.objectKey + time + "."
                            + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()) + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan" + time + ".jpg") {  //文件下载时，可以指定下载的文件目录和文件名
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    // file 即为下载的文件
                                    ossUpload(file.getPath());
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest requrst, ClientException clientException, ServiceException serviceException) {

            }
        });

    }
}
