/*
 * Shows one letter with its reply, the replier's profile card, a row of gift-giver avatars, hot
 * and ordinary comment lists and a web page, all inside the header and body of a single
 * RecyclerView. onCreate runs initView first (EventBus registration, header inflation, adapters,
 * scroll and click wiring), then initData for the letter detail, then getData and getGiftData for
 * comments and gifts. Pull-to-refresh, load-more, the two comment dialogs and EventBus messages
 * rerun those loaders, with pageNo shared between the first-page and next-page requests. The
 * detail callback stores the letter in entity and binds the header clicks. The share clicks fill
 * the share fields just before opening the dialog whose listener reads them, and backFlag makes
 * the first back press on a loaded letter call daShang instead of leaving.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.HaveBackLetterDetailBean;
import com.obretor.bean.LetterGiftBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener (onRefresh resets to page 1) and load-more listener
 * (onLoadMoreRequested advances pageNo), so both comment loaders share the pageNo field.
 */
public class HaveBackLetterDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to this in initView before getHeadView inflates with it; the adapters and network
     * callbacks read it, so it must be assigned before any of them run.
     */
    private Context mContext;
    /**
     * Snapshot of the logged-in user's id taken in initView; a null or empty value is treated as
     * not logged in by the guarded clicks. getGiftData reads the id afresh instead of using this
     * field.
     */
    private String userId;
    /**
     * uId, uName, content and sourceId, like the fields on the following lines, form the share
     * payload; they stay null until a share click fills them, and shareClickListener reads them
     * only when a dialog button is pressed, so they must be written before the dialog is shown.
     */
    private String uId;
    private String uName;
    private String content;
    private String sourceId;
    /**
     * Set together by the two share click handlers; both set type to "mail" and pingBiInfo to a
     * fixed label, while text carries the reply body and content the letter body.
     */
    private String title, shareurl, imageUrl, text, type, reportTitle, pingBiInfo;
    /**
     * Filled only by geGifts, which appends without clearing, so each successful call adds the
     * whole server list again.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    /**
     * "1" when the letter author's nickname equals the anonymous marker and "0" otherwise; set in
     * the detail callback and passed on to joinBlackMingDan.
     */
    private String isSee;
    /**
     * A new dialog is created on every permitted share click, replacing the previous reference.
     */
    private ShareUrlDiaog shareDiaog;
    /**
     * Routes each share-dialog button to a ShareUtils call built from the payload fields; the
     * social-platform variants report their outcome through platformActionListener.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            // The platform shares all take the same title, URL, text and image, so changing the
            // payload means changing the click handlers in initData, not this listener.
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
            // Forwarding also reads the circleStyle and circleId intent extras at click time;
            // either is null if the launching intent lacks it.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle,
                    getIntent().getStringExtra("circleStyle"), getIntent().getStringExtra("circleId"));
        }

        @Override
        public void shareJuBao() {
            // The report flow needs the fragment manager as well as the "mail" type and the mail
            // id held in sourceId.
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Passes the isSee value computed from the author's nickname, so an anonymous author
            // yields "1" here.
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share URL to the clipboard helper rather than saving a file; the toast
            // follows unconditionally.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };
    /**
     * Turns the three platform outcomes into short toasts; it holds no state, so one instance
     * serves every share.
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
    /**
     * 返回，提示打赏
     */
    private boolean backFlag = false;
    /**
     * Title bar text; cleared in initView and set to the letter title once the detail loads.
     */
    TextView mTvCenter;
    /**
     * Its refresh callback is this activity; getData stops the spinner on both success and error,
     * testing for null first.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView iv_img_vip_gif;
    ImageView iv_img_vip_medal;
    /**
     * 有帮助按钮动画相关
     */
    private boolean isFlag = true;
    /**
     * Main list: mBaseQuickAdapter with the letter header view on top, so every header widget
     * scrolls together with the comments.
     */
    RecyclerView mRecyclerView;
    /**
     * mIvImgHaveHelp is made visible only when the letter is marked good and the viewer wrote it;
     * the scroll listener then slides it out and back. mIvImgShare is made visible once the detail
     * loads.
     */
    ImageView mIvImgHaveHelp, mIvImgShare;
    ImageView iv_img_user_vip;
    // 顶部视图
    CircleImageView mClvImgUser, mClvImgConselor, mClvImgConselor2;
    TextView mTvUserName, mTvWriteDate, mTvConselorName, mTvConselorName2, mTvConselorDate, mTvConselorContent, mTvSendGift, mTvJieYouDate, mTvJieShao, mTvLiuYanCount, mTvGiftCount, mTvSendLiuYan, mTvShare;
    TextView tv_liu_yan;
    ExpandableTextView mTvUserContent;
    CheckBox mIvImgShouQi;
    LinearLayout mLlLayoutConselor, ll_layout_visible;
    ImageView mIvImgWriteTaLetter, mIvImgHeadLeft;

    /**
     * VIP decoration container, passed with the three VIP image views to setVipMedalAndHeadFrame.
     */
    private RelativeLayout include_vip_gif_tag;
    /**
     * Created during construction on the main thread, so mRunnable runs on the UI thread where it
     * may animate views.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted 800 ms after scrolling stops; marks the help button as shown and slides it back in.
     * Any new drag or fling removes the pending post first, so quick successive scrolls keep the
     * button out of view.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isFlag = true;
            Controller2025Version.getInstance().TranslateVisible(mIvImgHaveHelp, 0.3f);
        }
    };
    /**
     * Each cell only loads a giver's avatar; getGiftData chooses the grid's column count before
     * handing it the list.
     */
    private BaseQuickAdapter giftBaseAdapter = new BaseQuickAdapter<LetterGiftBean.DataEntity.GiftEntity, BaseViewHolder>(R
            .layout.item_gift_letter_head) {
        @Override
        protected void convert(BaseViewHolder helper, LetterGiftBean.DataEntity.GiftEntity item) {
            CircleImageView imageView = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item.getgHeadImg()).into(imageView);

        }
    };
    /**
     * toUserId and talkId are sent as they stand with every reply from
     * mHuiFuCommentDialogSendListener; they keep their empty defaults unless something assigns
     * them.
     */
    private String toUserId = "";
    private String talkId = "";
    /**
     * Null until initData succeeds; onBackPressed and the help button test it so they act only on
     * a loaded letter, and the header clicks that use it are attached only after it is set.
     */
    private HaveBackLetterDetailBean.DataEntity entity;
    /**
     * Found in the header and loaded with the reply page for this mail id and user id; that page
     * can call AndroidAndJSInterface.
     */
    private BridgeWebView mBridgeWebView;

    /**
     * Page of ordinary comments to request; getData sends the current value, which its callers
     * reset to 1, and getMoreData sends the value onLoadMoreRequested has just advanced.
     */
    private int pageNo = 1;
    /**
     * Replaced by a new list on each getData; hotCommentAdapter's convert reads this field on
     * every bind, so it always passes the current list rather than the one that existed at
     * creation.
     */
    private List<CommentOnTheMiddleBuildingBean> hotCommentList;
    private TextView tv_comment;
    private TextView tv_comment_hot;
    private RecyclerView recycler_view_hot_comment;
    /**
     * Hot comments in the header's nested list; calls the same helper as the main adapter with the
     * same "mail" scope, differing only by passing false where that one passes true.
     */
    private BaseQuickAdapter hotCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R
            .layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item,
                    hotCommentAdapter, hotCommentList, "mail", false, "", getSupportFragmentManager());

        }
    };
    private String huiFuSee = "0";
    /**
     * Backing list of the ordinary comments; getData replaces it, while getMoreData appends
     * through the adapter, and updateCommentData receives it together with the adapter.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;
    /**
     * Main adapter; it also owns the header view added in initView, and load-more is attached to
     * it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>
            (R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item,
                    mBaseQuickAdapter, mList, "mail", true, "", getSupportFragmentManager());
        }
    };
    /**
     * Gift-giver avatar grid in the header; starts with one column until getGiftData sets the real
     * count.
     */
    private RecyclerView recycler_view_gift;
    TextView tv_no_liu_yan, tv_come_letter;
    private String liuYanSee = "0";

    /**
     * 留言弹框
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new
            SendCommentDialogFragment.CommentDialogSendListener() {
                // Rejects blank input by trimming first, but applies the 1000 limit to the
                // untrimmed length: 1000 characters pass, while 1001 are refused even if the extra
                // one is a trailing space.
                @Override
                public void sendComment(SendCommentDialogFragment dialog, String message, String replaceText, boolean
                        commentOpen) {
                    if (Utils.isNullAndEmpty(message.trim())) {
                        Utils.showToast(mContext, "输入内容不能为空");
                    } else if (message.length() > 1000) {
                        Utils.showToast(mContext, "字数限制1000字");
                    } else {
                        // The stored draft is cleared before the request is sent, so it is gone
                        // even if posting later fails; the reply listener clears it only after
                        // success.
                        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_liu_yan", "");
                        // The visibility flag is inverted, so commentOpen true is sent as see
                        // false; the target is the mail id from the launching intent.
                        YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "mail", null, !commentOpen, message, null,
                                getIntent().getStringExtra("id"), null, new CommentAndReplyCallBack() {

                                    @Override
                                    public void commentSuccess(String id) {
                                        // This activity is itself subscribed, so onUpdateMessage
                                        // also receives this event and refetches page 1 for the
                                        // counts, in addition to the reload that follows.
                                        EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                                        // Reset before getData so the reload replaces the list
                                        // from the first page instead of the page load-more had
                                        // reached.
                                        pageNo = 1;
                                        getData();
                                        getGiftData();
                                    }
                                });
                    }
                }
            };
    /**
     * 回复弹框
     */

    private SendCommentDialogFragment.CommentDialogSendListener mHuiFuCommentDialogSendListener = new
            SendCommentDialogFragment.CommentDialogSendListener() {
                // Same validation as the comment listener, but posts straight to the reply
                // endpoint with the current talkId and toUserId and the same inverted visibility
                // flag.
                @Override
                public void sendComment(SendCommentDialogFragment dialog, String message, String replaceText, boolean
                        commentOpen) {
                    if (Utils.isNullAndEmpty(message.trim())) {
                        Utils.showToast(mContext, "输入内容不能为空");
                    } else if (message.length() > 1000) {
                        Utils.showToast(mContext, "字数限制1000字");
                    } else {
                        // Only onSuccess is overridden, so a failed reply leaves the list and the
                        // stored draft unchanged.
                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailTalk")
                                //如果是回复对方的回复的话，把talkId传过来
                                .params("mailId", getIntent().getStringExtra("id"))
                                .params("userId", userId)
                                .params("content", message)
                                .params("see", !commentOpen)
                                .params("talkId", talkId)
                                .params("toUserId", toUserId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String response, Call call, Response response1) {
                                        // Runs only after the server answered, then triggers the
                                        // same refresh chain as a new comment.
                                        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_liu_yan", "");
                                        EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                                        pageNo = 1;
                                        getData();
                                        getGiftData();
                                    }
                                });

                    }
                }
            };
    Switch switch_visible;

    /**
     * Handles comment changes posted on the main thread from anywhere in the app; event types
     * other than the three checked here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean event) {
        if ("updateComment".equals(event.type) || "updateDeleteComment".equals(event.type)) {
            // Applies the change locally to both the hot and the ordinary lists first, so the
            // screen updates before the count request returns.
            YeWuBaseUtil.getInstance().updateCommentData(mContext, "mail", event.type, event.msg, hotCommentAdapter,
                    hotCommentList, mBaseQuickAdapter, mList);
            sendUpdateMsg();
            // Fetches page 1 only to read the totals; neither list is replaced here.
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "mail",
                    1, new OkGoCallback() {
                        @Override
                        public void success(String responseStr) throws Exception {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                            tv_comment.setText("评论（" + pingNum + "）");
                            // The hot heading is relabelled or hidden only when already visible; a
                            // hidden heading stays hidden here even when hotNum becomes positive,
                            // and only getData can show it again. With the heading visible and
                            // hotNum 0, it is hidden.
                            if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                                int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                                if (hotNum > 0) {
                                    tv_comment_hot.setText("最热评论（" + hotNum + "）");
                                    tv_comment_hot.setVisibility(View.VISIBLE);
                                } else {
                                    tv_comment_hot.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void error(String errorStr, String msg) {

                        }
                    });
        } else if ("updateBrightList".equals(event.type)) {
            // No local list edit for this event, only the forwarding event and a fresh count.
            sendUpdateMsg();
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "mail",
                    1, new OkGoCallback() {
                        @Override
                        public void success(String responseStr) throws Exception {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                            tv_comment.setText("评论（" + pingNum + "）");
                            if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                                int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                                if (hotNum > 0) {
                                    tv_comment_hot.setText("最热评论（" + hotNum + "）");
                                    tv_comment_hot.setVisibility(View.VISIBLE);
                                } else {
                                    tv_comment_hot.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void error(String errorStr, String msg) {

                        }
                    });
        }
    }

    /**
     * 发送新消息
     */
    private void sendUpdateMsg() {
        // Compares a string extra with "true", so an intent carrying a boolean extra under that
        // key does not match and nothing is posted.
        if ("true".equals(getIntent().getStringExtra("isUpdateShouYe"))) {
            EventBus.getDefault().post(new DongTaiUpdateBean("mail", ""));
        }
    }


    /**
     * The order matters: initView must set mContext and userId and find the header views before
     * initData and getData callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_back_letter_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
        getGiftData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Matches exact message texts from the main event bus: one closes this screen, the other
     * reloads gift counts and avatars after a successful gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent event) {
        if ("关闭打赏弹框和页面".equals(event.msg)) {
            finish();
        } else if ("信件打赏成功".equals(event.msg)) {
            //打赏成功，更新数据
            getGiftData();
        }
    }

    /**
     * The first back press on a loaded letter calls daShang with "1" and stays; a second press, or
     * any press before the detail loaded, leaves normally. The title bar's back icon shares the
     * same flag.
     */
    @Override
    public void onBackPressed() {
        if (entity != null && !backFlag) {
            backFlag = true;
            YeWuBaseUtil.getInstance().daShang(mContext, "mail", getIntent().getStringExtra("id"), entity.getGetUserId(), "1");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads the letter detail once; its success callback does all the header binding and attaches
     * the header clicks, so those views stay inert if the request fails or returns no data.
     */
    private void initData() {
        // The progress dialog is closed on every outcome below: the deletion code, any other
        // response and a network error.
        showDialog();
        // 获取详情
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/mailDetail")
                .params("id", getIntent().getStringExtra("id"))
                .params("type", "1")
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // The early return for 4008 dismisses the dialog first and skips
                        // everything below. For any other unsuccessful
                        // response, only the block under the next check is skipped, and the dialog
                        // is still dismissed.
                        HaveBackLetterDetailBean detailBean = new Gson().fromJson(response, HaveBackLetterDetailBean.class);
                        String code = detailBean.getCode();
                        if ("4008".equals(code)) {
                            Utils.showToast(mContext, "该信件数据已被删除");
                            dismissDialog();
                            return;
                        }
                        // Missing body texts are normalised to empty strings before use, so the
                        // concatenations and copy helpers below never receive null for them.
                        if (detailBean.isSuccess() && detailBean.getData() != null) {
                            entity = detailBean.getData();
                            String contentWrite = "";
                            String contentWriteBack = "";
                            if (entity.getContent() == null) {
                                contentWrite = "";
                            } else {
                                contentWrite = entity.getContent();
                            }
                            if (entity.getReContent() == null) {
                                contentWriteBack = "";
                            } else {
                                contentWriteBack = entity.getReContent();
                            }
                            // The letter body is prefixed with the recipient's nickname, since the
                            // letter was addressed to the replier.
                            mTvUserContent.setText("TO " + entity.getGetNickname() + "：\n" + contentWrite, "1");
                            if ("1".equals(entity.isGood)) {
                                // Shows the help button only to the viewer who wrote the letter,
                                // and only when isGood is "1"; otherwise it keeps its layout
                                // visibility.
                                if (userId != null && userId.equals(entity.getUserId())) {
                                    mIvImgHaveHelp.setVisibility(View.VISIBLE);
                                }
                            }
                            mTvCenter.setText(entity.getTitle() + "");
                            //文字复制
                            YeWuBaseUtil.getInstance().fuZhiText(mContext, contentWrite, mTvUserContent);
                            // Copies into effectively final locals because the variables above are
                            // reassigned in the if/else and so cannot be captured by the anonymous
                            // listeners.
                            String finalContentWrite = contentWrite;
                            String finalContentWriteBack = contentWriteBack;
                            // Share via the text button; the share icon's handler below does the
                            // same.
                            mTvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    //判断该用户是否登录过
                                    if (Utils.isNullAndEmpty(userId)) {
                                        //跳转登录页面
                                        intent.setClass(mContext, ActivityLogin.class);
                                        startActivity(intent);
                                    } else if (!(YeWuBaseUtil.getInstance().getUserInfo().role != null && !"".equals(YeWuBaseUtil.getInstance().getUserInfo().role) && !"0".equals(YeWuBaseUtil.getInstance().getUserInfo().role))) {
                                        // Reached when role is null, empty or "0"; the gift clicks
                                        // reject only null or empty, so a user whose role is "0"
                                        // is sent here when sharing but may still open the gift
                                        // flow.
                                        Intent intent1 = new Intent(mContext, ImprovePersonalInfoActivity.class);
                                        startActivity(intent1);
                                    } else {
                                        // Every payload field is written here, before the dialog
                                        // appears, because shareClickListener reads them only when
                                        // a button is pressed; the URL joins the DEBUG base, the
                                        // question path and the mail id.
                                        title = "一封来自暖心喵的信：" + entity.getTitle();
                                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + getIntent().getStringExtra("id");
                                        imageUrl = entity.getStampImg();
                                        text = finalContentWriteBack;
                                        uName = "";
                                        content = finalContentWrite;
                                        uId = entity.getUserId();
                                        reportTitle = entity.getTitle();
                                        sourceId = getIntent().getStringExtra("id");
                                        type = "mail";
                                        pingBiInfo = "屏蔽";
                                        // The listener is attached after show(), so it is set
                                        // while the dialog is already on screen.
                                        shareDiaog = new ShareUrlDiaog(mContext);
                                        shareDiaog.builder().show();
                                        shareDiaog.setShareClickListener(shareClickListener);
                                    }
                                }
                            });
                            mIvImgShare.setVisibility(View.VISIBLE);
                            mIvImgShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    //判断该用户是否登录过
                                    if (Utils.isNullAndEmpty(userId)) {
                                        //跳转登录页面
                                        intent.setClass(mContext, ActivityLogin.class);
                                        startActivity(intent);
                                    } else if (!(YeWuBaseUtil.getInstance().getUserInfo().role != null &&
                                            !"".equals(YeWuBaseUtil.getInstance().getUserInfo().role) &&
                                            !"0".equals(YeWuBaseUtil.getInstance().getUserInfo().role))) {
                                        Intent intent1 = new Intent(mContext, ImprovePersonalInfoActivity.class);
                                        startActivity(intent1);
                                    } else {
                                        title = "一封来自暖心喵的信：" + entity.getTitle();
                                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + getIntent().getStringExtra("id");
                                        imageUrl = entity.getStampImg();
                                        text = finalContentWriteBack;
                                        uName = "";
                                        content = finalContentWrite;
                                        uId = entity.getUserId();
                                        reportTitle = entity.getTitle();
                                        sourceId = getIntent().getStringExtra("id");
                                        type = "mail";
                                        pingBiInfo = "屏蔽";
                                        shareDiaog = new ShareUrlDiaog(mContext);
                                        shareDiaog.builder().show();
                                        shareDiaog.setShareClickListener(shareClickListener);
                                    }
                                }
                            });
                            mTvLiuYanCount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Scrolls by the comment heading's measured height rather than
                                    // to a fixed position, so the distance follows that view's
                                    // layout.
                                    mRecyclerView.smoothScrollBy(0, Utils.getViewHeight(tv_liu_yan));
                                }
                            });
                            isSee = "1";
                            // Only a named author gets an avatar and a home-page link; for the
                            // anonymous marker the user image is left as it was and isSee stays
                            // "1".
                            if (!"匿名用户".equals(entity.getNickname())) {
                                isSee = "0";
                                Glide.with(MyApplication.getInstance()).load(entity.getHeadImg()).into(mClvImgUser);
                                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgUser, detailBean.getData().userIsHelper, detailBean.getData().getUserId());
                            }
                            // The replier's avatar appears twice, in the reply block and in the
                            // profile card, and both link to the same home page using the
                            // replier's helper flag.
                            Glide.with(MyApplication.getInstance()).load(entity.getGetHeadImg()).into(mClvImgConselor);
                            Glide.with(MyApplication.getInstance()).load(entity.getGetHeadImg()).into(mClvImgConselor2);

                            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgConselor, detailBean.getData().getIsHelper, detailBean.getData().getGetUserId());
                            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgConselor2, detailBean.getData().getIsHelper, detailBean.getData().getGetUserId());
                            // 设置vip装饰
                            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, mTvConselorName2, mClvImgConselor2, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, entity.vipHeadframe, entity.vipMedal, entity.vipIdentity);
                            mTvUserName.setText(entity.getNickname());
                            mTvConselorName.setText(entity.getGetNickname());
                            mTvConselorName2.setText(entity.getGetNickname());
                            // Both dates use the year.month.day pattern in the device's default
                            // time zone.
                            mTvWriteDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(entity.getCreateDate())));
                            mTvConselorDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(entity.getReDate())));
                            // The reply is addressed to the letter's author, mirroring the letter
                            // text above it.
                            mTvConselorContent.setText("TO " + entity.getNickname() + "：\n" + contentWriteBack);

                            //文字复制
                            YeWuBaseUtil.getInstance().fuZhiText(mContext, contentWriteBack, mTvConselorContent);
                            //送礼物
                            mTvSendGift.setOnClickListener(new View.OnClickListener() {
                                // Gift button: login is checked first, then any non-empty role,
                                // then daShang is called with "0", while the back paths pass "1".
                                @Override
                                public void onClick(View v) {
                                    // 打赏送礼物
                                    Intent intent = new Intent();
                                    //判断该用户是否登录过
                                    if (Utils.isNullAndEmpty(userId)) {
                                        //跳转登录页面
                                        intent.setClass(mContext, ActivityLogin.class);
                                        startActivity(intent);
                                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        YeWuBaseUtil.getInstance().daShang(mContext, "mail", getIntent().getStringExtra("id"), entity.getGetUserId(), "0");
                                    }
                                }
                            });
                            // The back icon also prompts once, but unlike onBackPressed it first
                            // requires login and a role, sending guests to those screens instead
                            // of closing.
                            mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 返回时提示打赏
                                    Intent intent = new Intent();
                                    //判断该用户是否登录过
                                    if (Utils.isNullAndEmpty(userId)) {
                                        //跳转登录页面
                                        intent.setClass(mContext, ActivityLogin.class);
                                        startActivity(intent);
                                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        // backFlag is shared with onBackPressed, so a prompt from
                                        // either path lets the next back from either path close
                                        // the screen.
                                        if (backFlag) {
                                            finish();
                                        } else {
                                            YeWuBaseUtil.getInstance().daShang(mContext, "mail", getIntent().getStringExtra("id"), entity.getGetUserId(), "1");
                                            backFlag = true;
                                        }
                                    }
                                }
                            });
                            // The gift count label runs the same checks and the same daShang call
                            // as the gift button.
                            mTvGiftCount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 打赏送礼物
                                    Intent intent = new Intent();
                                    //判断该用户是否登录过
                                    if (Utils.isNullAndEmpty(userId)) {
                                        //跳转登录页面
                                        intent.setClass(mContext, ActivityLogin.class);
                                        startActivity(intent);
                                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        YeWuBaseUtil.getInstance().daShang(mContext, "mail", getIntent().getStringExtra("id"), entity.getGetUserId(), "0");
                                    }
                                }
                            });

                            // Number of letters the replier has handled, after a fixed prefix.
                            mTvJieYouDate.setText("已解忧/" + entity.getMailNum());
                            // Keeps the layout's default text when the replier has no title.
                            if (!Utils.isNullAndEmpty(entity.getHelperTitle())) {
                                mTvJieShao.setText(entity.getHelperTitle() + "");
                            }
                            //写信按钮
                            mIvImgWriteTaLetter.setOnClickListener(new View.OnClickListener() {
                                // Writing is allowed only while the replier's getIsHelper flag, as
                                // loaded with this detail, is "1"; otherwise a toast refuses.
                                @Override
                                public void onClick(View v) {
                                    if ("1".equals(detailBean.getData().getIsHelper)) {
                                        YeWuBaseUtil.getInstance().startWriteLetter(mContext, entity.getGetNickname(), entity.getGetUserId(), "");
                                    } else {
                                        Utils.showToast(mContext, "不能给TA写信了,TA现在已不是暖心师了");
                                    }
                                }
                            });

                        }
                        // Runs both after binding a letter and after an unsuccessful response;
                        // only the deletion code returns earlier.
                        dismissDialog();
                    }

                    // A network failure only closes the progress dialog; entity stays null, so the
                    // back prompt and help button stay inactive.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissDialog();
                    }
                });
    }

    /**
     * Posts the mail id to the changeState endpoint, tagged with this activity; the response is
     * ignored.
     */
    public void changeState() {
        OkGo.<String>post(AllUrl.changeState)
                .tag(this)
                .params("mailId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {

                    }
                });
    }

    /**
     * 获取打赏数据和留言数
     */
    private void getGiftData() {
        // The count labels change whenever data is present, but the avatar grid changes only for a
        // non-empty list, so an empty result keeps the previous avatars.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/giftList")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        LetterGiftBean bean = new Gson().fromJson(response, LetterGiftBean.class);
                        if (bean.getData() != null) {
                            mTvLiuYanCount.setText("留言" + bean.getData().getMailCounts());
                            mTvGiftCount.setText("送礼物" + bean.getData().getGiftCounts());
                            if (bean.getData().getGiftList() != null && bean.getData().getGiftList().size() > 0) {
                                // Column count equals the number of givers up to 11: 4 givers give
                                // 4 columns in one row, while 15 give 11 columns with 4 avatars
                                // wrapping to a second row.
                                if (bean.getData().getGiftList().size() <= 11) {
                                    recycler_view_gift.setLayoutManager(new GridLayoutManager(mContext, bean.getData().getGiftList().size()));
                                    recycler_view_gift.setAdapter(giftBaseAdapter);
                                } else {
                                    recycler_view_gift.setLayoutManager(new GridLayoutManager(mContext, 11));
                                    recycler_view_gift.setAdapter(giftBaseAdapter);
                                }

                                giftBaseAdapter.setNewData(bean.getData().getGiftList());
                            }
                        }
                    }
                });
    }

    /**
     * Prepares everything that does not depend on server data; nothing here reads entity.
     */
    private void initView() {
        // Registered before any request starts so events posted by later callbacks, including this
        // activity's own, are received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mContext = this;
        // Read once; a login elsewhere does not update this field while the screen exists.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // 顶部导航头
        mTvCenter.setText("");
        //基础设置
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The header must be added before the adapter is attached and before initData or getData,
        // because their callbacks write into views found by getHeadView.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        // 加载更多
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // ---点击事件------------------------------------------------------------------------------------
        // 底部评论发送框
        mTvSendLiuYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forbidden users get no dialog; showCommentInputDialog repeats the same check.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
                showCommentInputDialog("有感而发，直抒胸臆...", false);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only while the help button is not GONE, so once it has been tapped away, or
                // if it was never shown and is GONE, scrolling does not animate it.
                if (View.GONE != mIvImgHaveHelp.getVisibility()) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // 停止滑动
                            //需要延迟的任务
                            mHandler.postDelayed(mRunnable, 800);
                            break;
                        // DRAGGING and SETTLING have no break and fall through to default, so
                        // every non-idle state cancels the pending show and hides the button once.
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // 拖动中
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // 惯性滑动，被甩了一下
                        default:
                            mHandler.removeCallbacks(mRunnable);
                            // isFlag keeps a gesture from replaying the hide animation; mRunnable
                            // sets it back with the delayed show.
                            if (isFlag) {
                                Controller2025Version.getInstance().TranslateGone(mIvImgHaveHelp, 0.3f);
                                isFlag = false;
                            }
                            break;
                    }
                }
            }
        });

        // 有帮助按钮
        mIvImgHaveHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded letter with a replier id; without either, the tap does nothing.
                if (entity != null) {
                    if (entity.getGetUserId() == null) {
                        return;
                    }
                    // Clears any running slide animation and hides the button; once GONE the
                    // scroll listener ignores it, and it stays hidden whether or not the request
                    // below succeeds, as both callbacks are empty.
                    mIvImgHaveHelp.clearAnimation();
                    mIvImgHaveHelp.setVisibility(View.GONE);
                    Model2025Version.getInstance().insertUserGood(mContext, entity.getId(), entity.getGetUserId(), new OkGoCallback() {
                        @Override
                        public void success(String responseStr) throws Exception {
                        }

                        @Override
                        public void error(String errorStr, String msg) {

                        }
                    });
                }
            }
        });

        // Posts a fixed-text MainActivityEvent for whichever subscriber matches that text.
        EventBus.getDefault().post(new MainActivityEvent("放开滑动MiaoWarmTeacherFragment"));
    }

    /**
     * Inflates the footer layout without a parent and returns it without adding it anywhere.
     */
    private View getFootView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_view_have_back_letter, null);

        return view;

    }

    /**
     * Inflates the header without a parent, so its root's layout attributes are ignored, then
     * caches the header views into fields; this has to happen before any callback that writes to
     * them.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_have_back_letter, null);
        include_vip_gif_tag = view.findViewById(R.id.include_vip_gif_tag);
        //vip
        iv_img_user_vip = view.findViewById(R.id.iv_img_user_vip);
        iv_img_vip_gif = view.findViewById(R.id.iv_img_vip_gif);
        iv_img_vip_medal = view.findViewById(R.id.iv_img_vip_medal);

        tv_comment_hot = (TextView) view.findViewById(R.id.tv_comment_hot);
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);

        // The hot-comment list is a vertical RecyclerView nested inside the header, fed by
        // hotCommentAdapter.
        recycler_view_hot_comment = (RecyclerView) view.findViewById(R.id.recycler_view_hot_comment);
        recycler_view_hot_comment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recycler_view_hot_comment.setAdapter(hotCommentAdapter);
        mBridgeWebView = (BridgeWebView) view.findViewById(R.id.bridge_web_view);
        tv_no_liu_yan = (TextView) view.findViewById(R.id.tv_no_liu_yan);
        tv_come_letter = (TextView) view.findViewById(R.id.tv_come_letter);
        ll_layout_visible = (LinearLayout) view.findViewById(R.id.ll_layout_visible);
        switch_visible = (Switch) view.findViewById(R.id.switch_visible);
        tv_liu_yan = (TextView) view.findViewById(R.id.tv_liu_yan);

        mTvUserContent = view.findViewById(R.id.tv_user_content);
        mIvImgShouQi = view.findViewById(R.id.iv_img_shou_qi);

        mClvImgUser = view.findViewById(R.id.clv_img_user);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mTvWriteDate = view.findViewById(R.id.tv_write_date);

        mClvImgConselor = view.findViewById(R.id.clv_img_conselor);
        mTvConselorName = view.findViewById(R.id.tv_conselor_name);
        mTvConselorDate = view.findViewById(R.id.tv_conselor_date);
        mLlLayoutConselor = view.findViewById(R.id.ll_layout_conselor);
        mTvConselorContent = view.findViewById(R.id.tv_conselor_content);

        mTvSendGift = view.findViewById(R.id.tv_send_gift);

        // The second replier avatar field is bound to the clv_img_user_vip view, which is the one
        // setVipMedalAndHeadFrame decorates.
        mClvImgConselor2 = view.findViewById(R.id.clv_img_user_vip);
        mTvConselorName2 = view.findViewById(R.id.tv_conselor_name_2);
        mTvJieYouDate = view.findViewById(R.id.tv_jie_you_date);
        mTvJieShao = view.findViewById(R.id.tv_jie_shao);
        mIvImgWriteTaLetter = view.findViewById(R.id.iv_img_write_ta_letter);

        //礼物
        recycler_view_gift = view.findViewById(R.id.recycler_view_gift);
        recycler_view_gift.setLayoutManager(new GridLayoutManager(mContext, 1));
        recycler_view_gift.setAdapter(giftBaseAdapter);
        // The page URL carries the mail id and the user id as query parameters; a null user id is
        // appended as the text null.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW + "/201905warmReplayLetter.jsp?mailId=" + getIntent().getStringExtra("id") + "&userId=" + userId);
        // The page's JavaScript reaches the interface under the name android and can call personal
        // with a JSON string.
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
        return view;
    }


    /**
     * Pull-to-refresh reloads page 1 of comments and the gift data, but not the letter detail.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
        getGiftData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Logs the mail id before each first-page request.
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id") + "信件id");
        Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "mail", pageNo
                , new OkGoCallback() {
                    @Override
                    public void success(String responseStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // This empty list is overwritten by the parsed list a few lines below; the
                        // parser's result, possibly null, is what the adapter gets.
                        hotCommentList = new ArrayList<>();
                        int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                        tv_comment.setText("评论（" + pingNum + "）");
                        hotCommentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject
                                .getJSONObject("data").getJSONArray("hotList").toString());
                        if (hotCommentList != null && hotCommentList.size() > 0) {
                            // hotNum is read as a string here and as an int in onUpdateMessage;
                            // org.json coerces between the two forms.
                            String hotNum = jsonObject.getJSONObject("data").getString("hotNum");
                            tv_comment_hot.setText("最热评论（" + hotNum + "）");
                            // The heading and nested list follow whether any hot comments arrived:
                            // none hides both.
                            hotCommentAdapter.setNewData(hotCommentList);
                            tv_comment_hot.setVisibility(View.VISIBLE);
                            recycler_view_hot_comment.setVisibility(View.VISIBLE);
                        } else {
                            tv_comment_hot.setVisibility(View.GONE);
                            recycler_view_hot_comment.setVisibility(View.GONE);
                        }


                        // The adapter gets the parsed first page, replacing all earlier pages; the
                        // empty-state text shows when that page is null or empty.
                        mList = new ArrayList<>();
                        mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject
                                .getJSONObject("data").getJSONArray("pingList").toString());
                        //说说评论带回复
                        mBaseQuickAdapter.setNewData(mList);
                        // Stops the spinner on success, and the error callback does the same, so a
                        // refresh does not keep spinning.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mList != null && mList.size() > 0) {
                            tv_no_liu_yan.setVisibility(View.GONE);
                        } else {
                            tv_no_liu_yan.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(String errorStr, String msg) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request; it stays advanced when the page arrives or is
        // empty, and steps back when the request fails.
        pageNo += 1;
        getMoreData();
    }

    /**
     * 加载更多
     */
    private void getMoreData() {
        Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "mail", pageNo
                , new OkGoCallback() {
                    @Override
                    public void success(String responseStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        List<CommentOnTheMiddleBuildingBean> list = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject
                                .getJSONObject("data").getJSONArray("pingList").toString());
                        // A non-empty page is appended and load-more re-armed; a null or empty
                        // page ends load-more. Page 2 with 10 comments appends 10, and an empty
                        // page 3 then shows the end state.
                        if (list != null && list.size() > 0) {
                            //说说评论带回复
                            mBaseQuickAdapter.addData(list);
                            mBaseQuickAdapter.loadMoreComplete();
                        } else {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void error(String errorStr, String msg) {
                        // Undoes the advance from onLoadMoreRequested so a retry asks for the same
                        // page: a failure on page 3 returns pageNo to 2, and the next request
                        // advances it to 3 again.
                        pageNo -= 1;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Opens the reply dialog wired to mHuiFuCommentDialogSendListener, defaulting an empty hint;
     * unlike showCommentInputDialog it does not check isForbidden.
     */
    private void showHuiFuCommentInputDialog(String hint, boolean mCommentOpen) {
        String mHint = TextUtils.isEmpty(hint) ? "有感而发，直抒胸臆..." : hint;
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, mHint, mCommentOpen, mHuiFuCommentDialogSendListener, getSupportFragmentManager());
    }

    private void showCommentInputDialog(String hint, boolean mCommentOpen) {
        // Forbidden users cannot open the dialog at all; a null or empty hint falls back to the
        // default text.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
        String mHint = TextUtils.isEmpty(hint) ? "有感而发，直抒胸臆..." : hint;
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, mHint, mCommentOpen, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Forwards a successful image-picker result as a broadcast that setPackage limits to receivers
     * in this app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择返回结果
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Intent intent = new Intent();
            intent.setAction("com.obretor.photo");
            intent.setPackage(getPackageName());
            intent.putExtra("result", "CHOOSE_REQUEST");
            // The picked media list travels as a parcelable ArrayList under the key list, with
            // CHOOSE_REQUEST under result.
            intent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
            sendBroadcast(intent);
        }
    }

    /**
     * Requests the gift catalogue and appends each entry's beans, img and name to gitfBeanList;
     * nothing is displayed from it here.
     */
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The code field is parsed as an integer, so "2000" matches; a
                                // JSON error in any entry stops the loop but keeps the entries
                                // already added.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GiftBeans giftBeans = new GiftBeans();
                                        giftBeans.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(jsonArray.getJSONObject(i).getString("img"));
                                        giftBeans.setName(jsonArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 根据用户身份跳转到对应的主页
     */
    private void GoToDetail(String userId) {
        // The userId parameter shadows the field, so the request and the extras use the argument,
        // not the viewer's id.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    // Any data value other than the two counselor role strings
                                    // opens the ordinary user page with getUserBaseId, while
                                    // either of those two opens the counselor page with id; codes
                                    // other than 2000 open nothing.
                                    if (!"counsoler".equals(jsonObject.getString("data"))
                                            && !"prohelper".equals(jsonObject.getString("data"))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("getUserBaseId", userId);
                                        intent.setClass(mContext, UserHomePageActivity.class);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                .putExtra("id", userId));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private class AndroidAndJSInterface {
        /**
         * Android runs JavascriptInterface methods on a WebView background thread, and this one
         * only starts activities without touching views. Input such as
         * {"isHelper":"1","userId":"42"} opens the counselor page for 42; any other isHelper opens
         * the user page.
         */
        @JavascriptInterface
        public void personal(String id) {
            YeWuBaseUtil.getInstance().Loge(id);
            try {
                // Malformed JSON or a missing key is caught and printed, so a bad call from the
                // page opens nothing.
                JSONObject jsonObject = new JSONObject(id);
                if ("1".equals(jsonObject.getString("isHelper"))) {
                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                    .putExtra("id", jsonObject.getString("userId")));
                } else {
                    mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId",
                    jsonObject.getString("userId")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the stored comment draft on every exit, then unregisters from EventBus, pairing with
     * the registration in initView.
     */
    @Override
    public void onDestroy() {
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_liu_yan", "");
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
