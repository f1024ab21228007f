/*
 * Lets the user pick a letter paper for a letter that is already written, previews it in a bridged
 * web page, and checks with the server whether the letter may be sent before handing off to
 * SendLetterActivity. The paper list is fetched twice: initData fills the horizontal RecyclerView
 * adapter, and the web view's first load-complete callback takes entry 0 as the default and pushes
 * the letter text and its background images into the page through its letterDetail and letterBg
 * JavaScript functions. Tapping a row updates the shared notepaperId, beans and index fields and
 * pushes the new background, so the send path forwards the paper that was chosen last. The send
 * path branches on the getUserId extra and may open a bottom popup with a countdown, a buy action
 * and share actions; the share text lives in fields that the share listeners read. A
 * SendLetterSuccessEvent with a matching message closes the screen, which depends on registering
 * with EventBus in initView and unregistering in onDestroy.
 */
package com.obretor.activity.Activity2028Version;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.SendLetterActivity;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.contants.AllUrl;
import com.obretor.interfaceCallBack.WebViewLoadCompleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectLetterPaperActivity extends BaseMoodActivity {

    /**
     * Screen views that initView wires up; they must already refer to the layout's views when
     * initView runs, or every listener call below throws.
     */
    View include_head_layout;
    ImageView mIvImgSend;
    BridgeWebView mBridgeWebView;
    RecyclerView mRecyclerViewPaper;
    TextView mTvChange;
    TextView mTvCenter;
    ImageView mIvHeaderLeft;

    /**
     * Paper list from initData, handed to the adapter as its data.
     */
    private List<LetterPaperBean> mList;
    /**
     * Id of the paper currently chosen. The first-load default or a row tap sets it, and
     * sendLetter forwards it as the notepaperId extra; it stays null until one of those has run.
     */
    private String notepaperId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the subscriber is not kept after the screen
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendLetterSuccessEvent sendLetterSuccessEvent) {
        // Only this exact message closes the screen; any other SendLetterSuccessEvent is ignored
        // here.
        if ("SendLetterSuccessEventDeleteDraft".equals(sendLetterSuccessEvent.msg)) {
            finish();
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The shared header is made see-through so the web preview shows behind it, and the title
        // is cleared below.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvCenter.setText("");
        mIvImgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLetter();
            }
        });
        // Papers scroll sideways in one row. The adapter is attached empty and gets its rows later
        // from setNewData in initData.
        mRecyclerViewPaper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPaper.setAdapter(mBaseQuickAdapter);
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4 is View.INVISIBLE, so each tap flips the paper strip between hidden and shown.
                // The strip keeps its space while hidden, so the layout does not jump.
                if (4 == mRecyclerViewPaper.getVisibility()) {
                    mRecyclerViewPaper.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerViewPaper.setVisibility(View.INVISIBLE);
                }
            }
        });
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW + "/letterDetail.jsp",
                new WebViewLoadCompleteCallBack() {
                    @Override
                    public void complete() {
                        // complete() can fire more than once for the same page, so isFirstLoad
                        // lets only the first completion request the paper list and inject the
                        // default background. It is cleared as soon as the request starts, not
                        // when the response arrives.
                        if (!isFirstLoad) return;
                        // Fetches the paper list a second time, independently of initData, because
                        // this callback needs entry 0 for the default background and cannot rely
                        // on the adapter having been filled yet.
                        Model2029Version.getInstance().notepaper_list(mContext,
                                new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                                            List<LetterPaperBean> list = GsonUtils.getListFromJSON(LetterPaperBean.class, jsonObject.getJSONArray("data").toString());
                                            JSONObject object = new JSONObject();
                                            object.put("name", getIntent().getStringExtra("name"));
                                            // Entry 0 becomes the default, which matches index
                                            // starting at 0, so the highlighted row and the
                                            // previewed background agree until the user taps
                                            // another one.
                                            object.put("headImg", list.get(0).headImg);
                                            object.put("bodyImg", list.get(0).bodyImg);
                                            object.put("footImg", list.get(0).footImg);
                                            notepaperId = list.get(0).id;
                                            beans = list.get(0).beans;
                                            // JSONObject.quote wraps the text in double quotes and
                                            // escapes quotes, backslashes and line breaks, so the
                                            // letter text arrives as one valid JavaScript string
                                            // literal. The letter text goes in first, then the
                                            // background, which is passed as a JSON string and not
                                            // as an object.
                                            mBridgeWebView.loadUrl("javascript:letterDetail(" + JSONObject.quote(getIntent().getStringExtra("content")) + ")");
                                            mBridgeWebView.loadUrl("javascript:letterBg(" + JSONObject.quote(object.toString()) + ")");
                                        }
                                    }

                                    @Override
                                    public void error(String result, String errorCode) {

                                    }
                                });
                        // Clearing the flag here, right after the request is started, means a
                        // second complete() that fires before the reply arrives does not start
                        // another request.
                        isFirstLoad = false;
                    }
                });
        // Exposes AndroidAndJSInterface to page script under the name android, so script can call
        // android.toAppNode().
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");//与js交互文件
        // Target id for the letter. sendLetter compares it with "-1" to choose which server check
        // to run first.
        getUserId = getIntent().getStringExtra("getUserId");
    }

    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void toAppNode() {

        }
    }

    /**
     * Guards the complete() callback above; it starts true so only the first completion does the
     * default setup.
     */
    private boolean isFirstLoad = true;

    /**
     * Every row is redrawn, not just the two that changed, so the previously highlighted row loses
     * its colour in the same pass.
     */
    private void setIndex(int index) {
        this.index = index;
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter position of the highlighted row, compared against each row's position in convert; 0
     * matches the default chosen in complete().
     */
    private int index = 0;

    /**
     * Binds each paper row: thumbnail, price label and highlight colour. The click listener on
     * each row is the only place a user can change the chosen paper.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LetterPaperBean, BaseViewHolder>(R.layout.item_letter_paper) {

        @Override
        protected void convert(BaseViewHolder helper, LetterPaperBean item) {
            TextView textView = helper.getView(R.id.tv_text);
            ImageView imageView = helper.getView(R.id.iv_img);
            YeWuBaseUtil.getInstance().loadPic(mContext, item.img, imageView, 6);
            // Selected row text is gold and every other row is grey, decided on each bind from
            // index, so a redraw after setIndex updates them all.
            if (index == helper.getAdapterPosition()) {
                textView.setTextColor(Color.parseColor("#DBA42F"));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
            }
            // A null, empty or "0" price shows the free label; any other value gets the unit
            // appended, for example beans "20" shows as "20凡豆".
            if (Utils.isNullAndEmpty(item.beans) || "0".equals(item.beans)) {
                textView.setText("免费");
            } else {
                textView.setText(item.beans + "凡豆");
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped paper's id and price replace the defaults from complete(), so the
                    // next send forwards this paper.
                    notepaperId = item.id;
                    beans = item.beans;
                    // Reads the position when the tap happens, not when the row was bound, so the
                    // stored index matches the row's current place.
                    setIndex(helper.getAdapterPosition());
                    try {
                        // Builds the same name and three-image payload as the first-load default,
                        // so switching papers refreshes only the background and leaves the letter
                        // text as it is.
                        JSONObject object = new JSONObject();
                        object.put("name", getIntent().getStringExtra("name"));
                        object.put("headImg", item.headImg);
                        object.put("bodyImg", item.bodyImg);
                        object.put("footImg", item.footImg);
                        mBridgeWebView.loadUrl("javascript:letterBg(" + JSONObject.quote(object.toString()) + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Gson fills this from each element of the reply's "data" array by field name. img is the list
     * thumbnail; headImg, bodyImg and footImg are sent to the page as the letter background, and
     * beans is the price as a string.
     */
    public class LetterPaperBean {
        public String id;
        public String beans;
        public String img;
        public String headImg;
        public String bodyImg;
        public String footImg;
    }

    @Override
    protected void initData() {
        // Fills the paper strip. On a failed request the error callback does nothing, so the strip
        // stays empty and no message is shown.
        Model2029Version.getInstance().notepaper_list(mContext,
                new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        // The list is only parsed when Utils.dataNotIsNullAndEmpty accepts the
                        // reply; otherwise the adapter keeps its current data.
                        if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                            mList = new ArrayList<>();
                            mList = GsonUtils.getListFromJSON(LetterPaperBean.class, jsonObject.getJSONArray("data").toString());
                            mBaseQuickAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void error(String result, String errorCode) {

                    }
                });
    }

    /**
     * Target id from the launching intent, set in initView and read by sendLetter.
     */
    private String getUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds fields annotated for injection to views of the content view that
        // super.onCreate has set up.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout that the base class inflates for this screen.
        return R.layout.activity_select_letter_paper;
    }

    /**
     * Runs the server check that decides the next step. data.code "1" opens the waiting popup with
     * the server's time, data.code "0" starts SendLetterActivity for result 256 with the letter
     * and the paper choice, and any other top-level code shows the server's message.
     */
    private void sendLetter() {
        YeWuBaseUtil.getInstance().Loge(getUserId + "给这个暖心师写信");
        // Blocks repeat taps while a request is in flight. It is re-enabled once the response has
        // been handled, or when the request or its parsing fails.
        mIvImgSend.setEnabled(false);
        // The concatenation turns a null id into the string "null", so a missing extra goes to the
        // else branch; only the exact value "-1" skips the per-target check.
        if ("-1".equals("" + getUserId)) {
            // Asks the server about the current user's own permission to write, using the userId
            // field rather than the target id.
            OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if ("2000".equals(object.getString("code"))) {
                                    if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                        // The popup opens 200 ms later on a new Handler;
                                        // setPopupWindow returns early if the screen is finishing
                                        // by then.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }, 200);
                                    } else if ("0".equals(object.getJSONObject("data").getString("code"))) {
                                        Intent intent = new Intent();
                                        // The letter text travels under the key "aaa" and the
                                        // recipient name under "jinJi"; these keys must match what
                                        // SendLetterActivity reads.
                                        intent.putExtra("aaa", getIntent().getStringExtra("content"));
                                        intent.putExtra("getUserId", getUserId);
                                        intent.putExtra("is_album", "false");
                                        intent.putExtra("notepaperId", notepaperId);
                                        intent.putExtra("notepaperImg", "");
                                        intent.putExtra("is_pubilc", getIntent().getStringExtra("is_pubilc"));
                                        intent.putExtra("caoGaoId", getIntent().getStringExtra("caoGaoId"));
                                        intent.putExtra("jinJi", getIntent().getStringExtra("name"));
                                        intent.putExtra("tag", getIntent().getStringExtra("tag"));
                                        intent.putExtra("tagId", getIntent().getStringExtra("tagId"));
                                        intent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                                        // Price of the chosen paper, still "0" if no paper was
                                        // loaded or tapped.
                                        intent.putExtra("beans", beans);
                                        intent.setClass(mContext, SendLetterActivity.class);
                                        startActivityForResult(intent, 256);
                                    }
                                } else {
                                    Utils.showToast(mContext, object.getString("message"));
                                }
                                // Reached for every top-level code once its branch has run,
                                // including the toast branch.
                                mIvImgSend.setEnabled(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvImgSend.setEnabled(true);
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mIvImgSend.setEnabled(true);
                        }
                    });
        } else {
            // First asks whether the target can take letters right now, using the target id. Only
            // code "2000" moves on to the user check below.
            OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail")
                    .params("userId", getUserId)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(final String s, Call call, Response response) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // Code "5000" means the target is busy: a one-button dialog opens,
                                // and neither of its callbacks does anything further.
                                if ("5000".equals(object.getString("code"))) {
                                    Utils.showNormalDialog(mContext, "这位暖心师现在非常忙碌,等ta空闲后才能继续写信", "",
                                            "确定", new CurrencyDialogCallBack() {

                                                @Override
                                                public void close() {

                                                }

                                                @Override
                                                public void confirm() {

                                                }
                                            });
                                } else if ("2000".equals(object.getString("code"))
                                        || "-1".equals("" + getUserId)) {
                                    // Same user check and outcomes as the "-1" branch above,
                                    // started only after the target check has passed.
                                    OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                                            .params("userId", userId)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject object = new JSONObject(s);
                                                        if ("2000".equals(object.getString("code"))) {
                                                            if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }, 200);
                                                            } else if ("0".equals(object.getJSONObject("data").getString("code"))) {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("aaa", getIntent().getStringExtra("content"));
                                                                intent.putExtra("getUserId", getUserId);
                                                                intent.putExtra("is_album", "false");
                                                                intent.putExtra("notepaperId", notepaperId);
                                                                intent.putExtra("notepaperImg", "");
                                                                intent.putExtra("is_pubilc", getIntent().getStringExtra("is_pubilc"));
                                                                intent.putExtra("caoGaoId", getIntent().getStringExtra("caoGaoId"));
                                                                intent.putExtra("jinJi", getIntent().getStringExtra("name"));
                                                                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                                                                intent.putExtra("tagId", getIntent().getStringExtra("tagId"));
                                                                // Carries the same extras as the first branch, in a
                                                                // different order, so both paths hand
                                                                // SendLetterActivity identical data.
                                                                intent.putExtra("beans", beans);
                                                                intent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                                                                intent.setClass(mContext, SendLetterActivity.class);
                                                                startActivityForResult(intent, 256);
                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                } else {
                                    Utils.showToast(mContext, object.getString("message"));
                                }
                                // Re-enables the button once this reply has been handled; the
                                // nested user request above is already sent at this point.
                                mIvImgSend.setEnabled(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvImgSend.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mIvImgSend.setEnabled(true);
                        }
                    });
        }

    }

    /**
     * Price of the chosen paper as a string, forwarded as the beans extra; "0" means free,
     * following the label rule in convert.
     */
    private String beans = "0";

    /**
     * The one popup instance. Close, a successful purchase and a reported share each dismiss it,
     * and the dismiss listener restores the 1.0f value passed to Utils.beijing.
     */
    private PopupWindow getPopupWindow;

    private void setPopupWindow(View v, long times) {
        // A delayed call that lands after the screen started closing shows nothing.
        if (isFinishing()) {
            return;
        }
        // Only one popup is kept: one still showing is closed before a new one is built, so
        // repeated send taps do not stack popups.
        if (getPopupWindow != null && getPopupWindow.isShowing()) {
            getPopupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_view_write_letter_state, null);
        TextView mTvClose = (TextView) view.findViewById(R.id.tv_close);

        TextView mTvBuy = (TextView) view.findViewById(R.id.tv_pay);

        TextView mTvShare = (TextView) view.findViewById(R.id.tv_share);
        // These four fields are shared with the share listeners, which read them when the user
        // picks a target, so they must be set before the share dialog can open.
        title = "青少年心理解忧社区——暖心喵";
        shareurl = AllUrl.DEBUG + "/jsp/fxf/share/downloadApp.jsp";
        text = "描述：关爱青少年心理健康的平台，我们和你一起对抗抑郁症、焦虑症等心理疾病。";
        imageUrl = "http://image.letters.example/fxf/app/share.png";
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share dialog is built on each tap and takes shareClickListener, whose
                // methods read the fields set just above.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys another chance to write for the current user. The reply's code picks the
                // outcome: "2000" succeeded, "5001" not enough balance, "5000" failed; any other
                // code, or a failed request, does nothing.
                OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/buyWriteMailChance")
                        .params("userId", userId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if ("2000".equals(object.getString("code"))) {
                                        // The dismissal is posted to run after this callback
                                        // returns, so the success toast is shown first.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                getPopupWindow.dismiss();
                                            }
                                        });
                                        Utils.showToast(mContext, "支付成功");
                                    } else if ("5001".equals(object.getString("code"))) {
                                        Utils.showToast(mContext, "凡豆不足，请及时充值");
                                        // After the low-balance toast, control passes to
                                        // YeWuBaseUtil.quChongZhi with the current context.
                                        YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                    } else if ("5000".equals(object.getString("code"))) {
                                        Utils.showToast(mContext, "支付失败，请重试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        });

        TimeTextView mTvTime = (TimeTextView) view.findViewById(R.id.tv_xiu_xi);
        // Adds 30 * 60 * 1000 = 1,800,000 ms (30 minutes) to the server's time before handing it
        // to the countdown view; for example a time of 1,000,000 becomes 2,800,000.
        mTvTime.setTimes(times + 30 * 60 * 1000, "xiuXi");
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow.dismiss();
            }
        });
        // Full width, height fitted to content, focusable so the popup takes key input, such as
        // the back key, while it is shown.
        getPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);//设置pop在v的位置
        // Whatever closes the popup runs this listener, so the 0.4f value set just below is always
        // put back to 1.0f.
        getPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        // Utils.beijing is called with 0.4f while the popup is shown; the dismiss listener above
        // restores 1.0f.
        Utils.beijing((Activity) mContext, 0.4f);
    }

    private ShareUrlDiaog shareDiaog;
    /**
     * Passed through to the forward, report, block and blacklist share actions as they are.
     */
    private String uName, uId;
    private String sourceId, type;
    private String content, reportTitle;
    private String pingBiInfo, isSee;

    /*分享图标的点击监听器*/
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
            // Forwarding passes the item fields declared above rather than the share link text.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }


        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            // Block and blacklist use the current user's userId along with pingBiInfo, uId and
            // isSee.
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);

        }

        @Override
        public void saveToPhone() {
            // Copies shareurl and shows the copied toast right away, without waiting for a result.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);

        }
    };
    /*分享*/
    private String title;
    /**
     * Share link, description and image, set each time setPopupWindow builds a popup.
     */
    private String shareurl;
    private String text;
    private String imageUrl;
    /**
     * Result handler for the link shares: a finished share is reported to the server and then
     * closes the popup, while errors and cancels only show a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
            // Reports the share for the current user; any successful HTTP reply closes the popup,
            // whatever its body says, and a failed request leaves it open.
            OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/shareUserId")
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getPopupWindow.dismiss();
                        }
                    });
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
