/*
 * Shows one article in a BridgeWebView and lets the page call native code through an "android"
 * JavaScript interface for comments, rewards, image viewing, profile navigation and sharing.
 * initData fetches the article's author and share data to fill the header, and arms the right
 * header icon as a share button. Either that button or the page's shareArticle call fills the
 * share fields (title, shareurl, imageUrl, text and the report fields) and then opens a
 * ShareUrlDiaog, whose shareClickListener reads them back. Three things end in sendUpdateMsg and a
 * javascript:getCommentsForNative() call that reloads the page's comment list: a sent comment, a
 * deleted comment, and an EventBus DongTaiUpdateBean for comments. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the getLayoutId, initView and initData hooks of BaseMoodActivity. initData passes
 * mContext, and that field is only assigned in initView, so the fetch relies on initView having
 * run first.
 */
public class ArticleZhuanLanDetailActivity extends BaseMoodActivity {
    /**
     * getUserBaseId holds the article author's id from the selectInfosById response, and stays
     * null until that response arrives. userBaseId holds the logged-in user's id.
     */
    private String getUserBaseId, userBaseId;
    private Context mContext;
    private String isSee;
    /**
     * Both ids are set from the same commentId by the most recent jumpNativeSoftKeyboard call. An
     * empty value means the next comment goes on the article itself rather than replying to a
     * comment.
     */
    private String doingId, answerId;//评论id
    private String replyId;
    private String pingBiInfo;
    BridgeWebView mBridgeWebView;
    CircleImageView mClvImgHead;
    TextView mTvCenter, mTvRightText;
    ImageView mIvHeaderLeft, mIvHeaderRight;
    /**
     * These share fields and the report fields on the next line are written just before a share
     * dialog opens, and shareClickListener reads them later. Whichever path opened the dialog last
     * decides their values.
     */
    private String title, shareurl, imageUrl, text;
    private String reportTitle, uName, content, uId, sourceId, sourceType;
    ProgressBar mProgressBar;
    LinearLayout mLlLayoutCenter;
    private Boolean replySee;
    /**
     * A new dialog instance is built on every share request. The field keeps only the latest one.
     */
    private ShareUrlDiaog shareDiaog;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity's subscriber methods stop
        // getting events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean dongTaiUpdateBean) {
        // Adding and deleting a comment are handled the same way: the feed is told to update, then
        // the page reloads its comment list.
        if ("updateComment".equals(dongTaiUpdateBean.type) || "updateDeleteComment".equals(dongTaiUpdateBean.type)) {
            sendUpdateMsg();
            // The script call is queued on the WebView's message queue, so it runs after the
            // current event has finished being delivered.
            mBridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    mBridgeWebView.loadUrl("javascript:getCommentsForNative()");
                }
            });
        } else if ("updateBrightList".equals(dongTaiUpdateBean.type)) {//接收晒单

            // For this type the feed is only told to update, and the page is not reloaded.
            sendUpdateMsg();
        }
    }

    @Override
    protected void initView() {
        // Registering makes onUpdateMessage and onMessageEvent receive events on the main thread.
        EventBus.getDefault().register(this);
        mContext = this;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // The extras are joined into the query string. For example, id "42" and huanHuanId "7"
        // give "...201907articleDetail.html?userId=<id>&articleId=42&answerId=7". An absent extra
        // appears as the text "null", because Java string concatenation turns null into "null".
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/201907articleDetail.html?userId=" +
                        userBaseId + "&articleId=" + getIntent().getStringExtra("id") + "&answerId=" + getIntent().getStringExtra("huanHuanId"),
                mProgressBar);
        // Page scripts reach AndroidAndJSInterface's annotated methods through the global name
        // "android".
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvRightText.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Only this exact message text makes the page run its updateReward() script. Any other
        // MainActivityEvent is ignored.
        if ("文章打赏成功".equals(event.msg)) {
            mBridgeWebView.loadUrl("javascript:updateReward()");
        }
    }

    @Override
    protected void initData() {
        // The request looks up the article by the intent's "id" extra. The error callback does
        // nothing, so on failure the header keeps its initial state.
        Model2_0_14Version.getInstance().selectInfosById(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // JSONObject.getString throws JSONException when a key is absent. The data object
                // must therefore hold every key read here, or the rest of this method is skipped.
                getUserBaseId = jsonData.getString("userBaseId");
                mTvCenter.setText("" + jsonData.getString("nickname"));
                mClvImgHead.setVisibility(View.VISIBLE);
                mTvRightText.setVisibility(View.GONE);
                mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
                YeWuBaseUtil.getInstance().loadPic(jsonData.getString("headUrl"), mClvImgHead);
                // The author's isHelper flag decides which profile screen opens from the center
                // layout.
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mLlLayoutCenter, jsonData.getString("isHelper"), getUserBaseId);
                // An "atten" value of "1" means the user already follows the author. That case
                // shows the followed label on a gray background, and any other value shows the
                // follow label on a yellow one.
                if ("1".equals(jsonData.getString("atten"))) {
                    mTvRightText.setText("已关注");
                    mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                } else {
                    mTvRightText.setText("关注");
                    mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                }

                mTvRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current label text serves as the follow state. The UI flips at once,
                        // and the same attentionUserOrNo call is sent with the author's id for
                        // both follow and unfollow.
                        if ("关注".equals(mTvRightText.getText().toString())) {
                            mTvRightText.setText("已关注");
                            mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                            Utils.showToast(mContext, "成功关注");
                        } else {
                            mTvRightText.setText("关注");
                            mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                            Utils.showToast(mContext, "取消关注");
                        }
                        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, getUserBaseId, new OkGoCallback() {
                            @Override
                            public void error(String code, String message) {

                            }

                            @Override
                            public void success(String response) throws JSONException {

                            }
                        });
                    }
                });

                mIvHeaderRight.setVisibility(View.VISIBLE);
                // These three values are read from this response once and captured for the click
                // handler, so every share made from the header uses them.
                final String stringTitle = jsonData.getString("title");
                final String stringImg = jsonData.getString("bannerImg");
                final String stringShareContent = jsonData.getString("content");
                mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        title = stringTitle;
                        // With article id "42", this gives AllUrl.DEBUG + AllUrl.QUESTION_TALK +
                        // "/20181229articleDetail.html?articleId=42".
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId="
                                + getIntent().getStringExtra("id");
                        // An empty banner falls back to a fixed default image. Otherwise the image
                        // URL comes from Utils.splitSigelString applied to the banner value.
                        if (Utils.isNullAndEmpty(stringImg)) {
                            imageUrl = "http://image.app.example/fxf/app/share.png";
                        } else {
                            imageUrl = Utils.splitSigelString(stringImg);
                        }
                        uName = mTvCenter.getText().toString();
                        content = Utils.delHTMLTag(stringShareContent);
                        uId = getUserBaseId;
                        reportTitle = stringTitle;
                        sourceId = getIntent().getStringExtra("id");
                        sourceType = "info";
                        // pingBiInfo and isSee are reset to empty strings on every share.
                        pingBiInfo = "";
                        isSee = "";
                        //获取文章简介
                        text = Utils.delHTMLTag(stringShareContent);
                        // The dialog opens only once the author's id is known and non-empty. The
                        // listener is attached after show() and before any tap can reach it.
                        if (!Utils.isNullAndEmpty(getUserBaseId)) {
                            shareDiaog = new ShareUrlDiaog(mContext);
                            shareDiaog.builder().show();
                            shareDiaog.setShareClickListener(shareClickListener);
                        }
                    }
                });
            }

            @Override
            public void error(String code, String message) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_zhuan_lan_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which is where the base class is expected to set the
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread. That is why reward
     * and shareArticle move their work onto the UI thread with runOnUiThread.
     */
    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void reward(String artileId){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes "article", the intent's article id, the id supplied by the page, and
                    // "0" to daShang.
                    YeWuBaseUtil.getInstance().daShang(mContext, "article", getIntent().getStringExtra("id"), artileId, "0");
                }
            });
        }

        @JavascriptInterface
        public void updateSuccess(String useId) {
            // Lets the page report a change, which is forwarded to the feed when isUpdateShouYe is
            // "true".
            sendUpdateMsg();
        }

        @JavascriptInterface
        public void jumpNativeSoftKeyboard(String json) {
            try {
                // The JSON must hold commentId, content, nickName and userId. If any key is
                // missing, the catch below swallows the JSONException and nothing opens.
                JSONObject jsonObject = new JSONObject(json);
                doingId = jsonObject.getString("commentId");
                answerId = jsonObject.getString("commentId");
                final String content = jsonObject.getString("content");
                final String nickName = jsonObject.getString("nickName");
                final String commentUserId = jsonObject.getString("userId");
                // An empty commentId opens the plain comment dialog with its default hint.
                // Otherwise the comment action sheet opens for that comment.
                if (Utils.isNullAndEmpty(doingId)) {
                    showCommentInputDialog("", false);
                } else {
                    YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), commentUserId,
                            "info", doingId, content, "hasCommentButton", new CommentAndReplyCallBack() {
                                @Override
                                public void commentSuccess(String result) {
                                    // A result of "comment" opens a reply dialog prefilled with
                                    // the commenter's nickname. Any other result deletes comment
                                    // doingId and, on success, refreshes both the feed and the
                                    // page's list.
                                    if ("comment".equals(result)) {
                                        showCommentInputDialog("回复："+nickName, false);
                                    } else {
                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, "info", doingId, new OkGoCallback() {
                                            @Override
                                            public void success(String response) throws Exception {
                                                sendUpdateMsg();
                                                mBridgeWebView.loadUrl("javascript:getCommentsForNative()");
                                            }

                                            @Override
                                            public void error(String code, String message) {

                                            }
                                        });
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void goToCommentDetail(String id, String info) {
            // Note the argument order: info comes before id.
            YeWuBaseUtil.getInstance().startCommentDetail(mContext, info, id, "info");
        }

        @JavascriptInterface
        public void goToPersonHomePage(String jumpUserBaseId, String isHelper) {
            // Helpers open the counselor home page under the extra key "id". Everyone else opens
            // UserHomePageActivity under the key "getUserBaseId".
            if ("1".equals(isHelper)) {
                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", jumpUserBaseId));
            } else {
                startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", jumpUserBaseId));
            }
        }

        @JavascriptInterface
        public void toAppNode() {
            // The intent's dongTaiType chooses which entry event to post. Types other than
            // "bright" and "info" post nothing, but the activity still finishes.
            if ("bright".equals(getIntent().getStringExtra("dongTaiType"))) {
                EventBus.getDefault().post(new DongTaiUpdateBean("brightEnterZhuanLan", ""));
            } else if ("info".equals(getIntent().getStringExtra("dongTaiType"))) {
                EventBus.getDefault().post(new DongTaiUpdateBean("infoEnterZhuanLan", ""));
            }
            finish();
        }

        @JavascriptInterface
        public void toastCheck(String yourMsg) {
            Utils.showToast(mContext, yourMsg);
        }

        /**
         * Builds the same share fields as the header button, but takes the title, image and
         * content from the page's JSON. A non-empty "img" is used as-is, without splitSigelString.
         */
        @JavascriptInterface
        public void shareArticle(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonData = new JSONObject(data);
                        title = "" + jsonData.getString("title");
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId="
                                + getIntent().getStringExtra("id");
                        if (Utils.isNullAndEmpty(jsonData.getString("img"))) {
                            imageUrl = "http://image.app.example/fxf/app/share.png";
                        } else {
                            imageUrl = jsonData.getString("img");
                        }
                        uName = mTvCenter.getText().toString();
                        content = Utils.delHTMLTag("" + jsonData.getString("shareContent"));
                        uId = getUserBaseId;
                        reportTitle = jsonData.getString("title");
                        sourceId = getIntent().getStringExtra("id");
                        sourceType = "info";
                        pingBiInfo = "";
                        isSee = "";
                        //获取文章简介
                        text = Utils.delHTMLTag("" + jsonData.getString("shareContent"));
                        if (!Utils.isNullAndEmpty(getUserBaseId)) {
                            shareDiaog = new ShareUrlDiaog(mContext);
                            shareDiaog.builder().show();
                            shareDiaog.setShareClickListener(shareClickListener);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void checkImgs(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // "imgs" is a comma-separated list. For example, "a.jpg,b.jpg" with currentIndex 1
                // becomes [a.jpg, b.jpg] and opens on b.jpg.
                String imgUrls = jsonObject.getString("imgs");
                int position = jsonObject.getInt("currentIndex");
                List<String> imgList = new ArrayList<>();
                if (imgUrls.contains(",")) {
                    imgList.addAll(Arrays.asList(imgUrls.split(",")));
                } else {
                    imgList.add(imgUrls);
                }
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, position, imgList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The feed is notified only when the launching intent set isUpdateShouYe to "true". The event
     * type posted is the intent's own dongTaiType.
     */
    private void sendUpdateMsg() {
        if ("true".equals(getIntent().getStringExtra("isUpdateShouYe"))) {
            EventBus.getDefault().post(new DongTaiUpdateBean(getIntent().getStringExtra("dongTaiType"), ""));
        }
    }

    private void showCommentInputDialog(String content, boolean isShowTitle) {
        // Forbidden users get no dialog at all.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty prefill falls back to a default placeholder text.
        if (TextUtils.isEmpty(content)) {
            content = "有感而发，直抒胸臆...";
        }

        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, content, isShowTitle, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Handles the send action from the comment dialog. It pairs the typed text with the doingId
     * and answerId left by the last jumpNativeSoftKeyboard call, which are both empty for a
     * top-level comment.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment commentDialog, String content, String mId, boolean isSee) {

            // The dialog's isSee flag is inverted before it is passed on.
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "info", mId, !isSee, content, doingId, getIntent().getStringExtra("id"), answerId, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String result) {
                    sendUpdateMsg();
                    mBridgeWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // After a successful send, the page reloads its comment list.
                            mBridgeWebView.loadUrl("javascript:getCommentsForNative()");
                        }
                    });
                }
            });

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code CHOOSE_REQUEST with RESULT_OK, the picked pictures are broadcast under action
            // "com.obretor.photo" for a receiver elsewhere.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.setAction("com.obretor.photo");
                    // setPackage limits delivery to receivers inside this app.
                    intent.setPackage(getPackageName());
                    intent.putExtra("result", "CHOOSE_REQUEST");
                    // The picked results are sent under the key "list", and "result" marks which
                    // request produced them.
                    intent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
                    sendBroadcast(intent);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Every action here reads the share fields set just before the dialog opened, so it must not
     * run before one of the two share paths has filled them.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {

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
            // Forwarding also passes the intent's circleStyle and circleId extras.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content,
                    reportTitle, getIntent().getStringExtra("circleStyle"), getIntent().getStringExtra("circleId"));
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            // Passes the logged-in user's id and pingBiInfo, which every share path sets to an
            // empty string.
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Passes both the logged-in user's id and the author's id (uId), together with isSee,
            // which is reset to empty on every share.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link and shows the copied toast, whatever copyUrl does internally.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };

    /**
     * Reports the outcome of each third-party share as a toast: complete, error or cancel.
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
