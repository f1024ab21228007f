/*
 * Shows one letter, identified by the intent's "id" extra, inside a bridge web view, and builds
 * the bottom action bar from how the viewer relates to that letter. initView loads
 * letterDetail.jsp and, when the page first finishes loading, calls getData. getData fetches the
 * letter, passes its text and notepaper images to the page through the letterDetail and letterBg
 * JavaScript functions, then picks one button setup: throw back or claim, urgent claim, fishing
 * the letter out of the pool, hurrying the receiver as author, or forwarding and replying as
 * receiver. Claim actions call the server and then rerun getData, so the bar is rebuilt from the
 * updated letter. A main-looper handler counts the reply deadline down once per second in the Time
 * field and throws the letter back to the pool when time runs out; onDestroy stops it and
 * unregisters the EventBus subscription made in initView.
 */
package com.obretor.activity.Activity2028Version;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.SelectWriteWarmTeacherActivity;
import com.obretor.bean.HaveBackLetterDetailBean;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.WebViewLoadCompleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的来信详情，包括捞信池
 *
 */
public class NewLetterDetailActivity extends BaseMoodActivity {

    /**
     * Header container; initView makes its background transparent so the page behind it shows
     * through.
     */
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    /**
     * Web view hosting letterDetail.jsp; getData feeds it the letter text and notepaper through
     * javascript: URLs once the page has loaded.
     */
    @BindView(R.id.webView)
    BridgeWebView mBridgeWebView;
    /**
     * Label of the left button (mTvRenHuiQu); its text, 把信扔回去 or 转信, is what the left click
     * listeners test to choose between throwing the letter back and forwarding it.
     */
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.ic_back)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Deadline or waiting-time line; written by waitFor and by the countdown handler, and hidden
     * when the countdown is stopped or too short to start.
     */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_laoLetter)
    RelativeLayout mTvLaoLetter;
    @BindView(R.id.tv_renHuiQu)
    RelativeLayout mTvRenHuiQu;
    @BindView(R.id.ll_laoLetter)
    LinearLayout mLlLayoutLaoLetter;
    /**
     * Label of the right button (mTvLaoLetter); listeners compare its text (领取, 捞信 or 回信) at click
     * time, so changing the text changes what the same listener does.
     */
    @BindView(R.id.tv_isLaoXin)
    TextView mTvIsLaoXin;
    /**
     * Two-button bar; getData makes it visible for non-system letters and hides it again for
     * system letters and for the author's own view.
     */
    @BindView(R.id.ll_layout_bottom)
    LinearLayout mLlLayoutBottom;
    /**
     * Single bar shown only to the letter's author, carrying the waiting status and, once a
     * receiver exists, the hurry action.
     */
    @BindView(R.id.rl_layout_bottom)
    RelativeLayout mRlLayoutBottom;
    /**
     * Hurry label, hidden while the letter has no receiver because there is nobody to hurry yet.
     */
    @BindView(R.id.tv_cuiXin)
    TextView mTvCuiXin;
    @BindView(R.id.tv_cuiXinContent)
    TextView mTvCuiXinContent;

    /**
     * Makes getData run on the first page-load completion only; later rebuilds come from explicit
     * getData calls after a claim.
     */
    private boolean isFirstLoad = true;
    /**
     * Letter from the last successful mailDetail response, null until then, which is why cuiXin
     * checks it; listeners read this field when clicked, so they see the newest data after getData
     * reruns.
     */
    private HaveBackLetterDetailBean.DataEntity entity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Nothing to do here: loading starts from the web view callback set up in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Puts the letter back in the pool and closes the screen; a failed request enables the
     * throw-back button again.
     */
    private void throwBack() {
        // Sends only the mail id from the intent; the response body is not inspected, so any
        // successful response counts.
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/userThrowMail")
                .params("mailId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Tells subscribers to reload the pool list before this screen closes.
                        EventBus.getDefault().post(new MainActivityEvent("捞信池列表刷新"));
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Re-enabled so the user can retry; the urgent-letter listener disables
                        // this button on click.
                        mTvRenHuiQu.setEnabled(true);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the throw-back button whenever the screen returns, for example after the
        // forward screen opened from the urgent listener, which disabled it, is closed.
        mTvRenHuiQu.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing run and removing queued ticks stops the countdown chain, so no tick updates
        // views or throws the letter back after the screen is gone; the unregister pairs with the
        // register in initView.
        run = false;
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_letter_detail;
    }

    /**
     * Closes this screen when the event message is backLetterSuccess or 转信成功; any other message is
     * ignored, and delivery runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendLetterSuccessEvent event) {
        if ("backLetterSuccess".equals(event.msg)) {
            finish();
        } else if ("转信成功".equals(event.msg)) {
            finish();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; both must stay paired.
        EventBus.getDefault().register(this);
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getData calls the page's letterDetail and letterBg functions, so the letter is fetched
        // only after the page has loaded; isFirstLoad keeps later load completions from fetching
        // again.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW + "/letterDetail.jsp", new WebViewLoadCompleteCallBack() {
            @Override
            public void complete() {
                if (!isFirstLoad)
                    return;
                getData();
                isFirstLoad = false;
            }
        });
        mTvDate.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "60FFEA39", 5));
        // Labels start empty and the buttons have no click listeners until getData knows the
        // letter's state.
        mTvLeft.setText("");
        mTvIsLaoXin.setText("");
        mLlLayoutLaoLetter.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "30cccccc", "00000000", 1, 22));
        mTvRenHuiQu.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "d9FFFFFF", 22, 22, 0, 0, 0, 0, 22, 22));
        mTvLaoLetter.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "d9FFEA39", 0, 0, 22, 22, 22, 22, 0, 0));
        // Exposes an object to page scripts under the name android; its only method, ss, does
        // nothing.
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void ss() {

        }
    }

    /**
     * Starts or stops the countdown from a remaining time in milliseconds. Above 1000 ms, any
     * queued tick is removed and one is sent at once, so repeated calls never leave two tick
     * chains running. getData can call this again after a claim. At 1000 ms or less, the date line
     * is hidden and no tick is sent. Example: setTimes(5000), while run is true, shows the text at
     * once and then ticks at 4000, 3000, 2000, 1000 and 0 before expiring.
     */
    public void setTimes(long time) {
        Time = time;
        if (Time > 1000) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            handler.removeMessages(0);
            mTvDate.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared on expiry and in onDestroy and never set again, so after that any tick only hides
     * the date line.
     */
    private boolean run = true;
    /**
     * Remaining milliseconds until the reply deadline; set by setTimes and lowered by 1000 on each
     * tick.
     */
    private long Time;
    /**
     * Bound to the main looper so ticks can update views directly; message code 0 is the only one
     * used.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    if (Time >= 0) {
                        // Splits Time into whole days, leftover hours and leftover minutes.
                        // Example: 90,060,000 ms gives 1 day (86,400,000), then the 3,660,000 left
                        // gives 1 hour, then the 60,000 left gives 1 minute.
                        long days = Time / (1000 * 60 * 60 * 24);
                        long hours = (Time - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                        long minutes = (Time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
                        YeWuBaseUtil.getInstance().Loge(DateUtil.getDateDiff(Time) + "");
                        // Days above 0, hours above 1, or 1 hour plus at least a minute shows days
                        // and hours in dark text (1 day 1 hour for the example above). Otherwise,
                        // over 30 minutes with no whole hour, or 30 minutes and fewer, shows one
                        // of two red warnings that the letter will go to the pool; minutes are
                        // never printed.
                        if (days > 0 || hours > 1 || (hours == 1 && minutes > 0)) {
                            mTvDate.setTextColor(Color.parseColor("#FF333333"));
                            mTvDate.setText("你还有" + days + "天" + hours + "小时回复此信件");
                        } else if (hours == 0 && minutes > 30) {
                            mTvDate.setTextColor(Color.parseColor("#FFDE2330"));
                            mTvDate.setText("还有不到1小时此信件会自动进入捞信池");
                        } else if (minutes <= 30) {
                            mTvDate.setTextColor(Color.parseColor("#FFDE2330"));
                            mTvDate.setText("还有30分钟此信件会自动进入捞信池");
                        }
                        // Counts down one second and schedules the next tick 1000 ms later; the
                        // expiry branch below runs on the tick after Time reaches 0.
                        Time = Time - 1000;
//                        计时器每个1000毫秒，回调一次
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // Deadline passed: the screen closes and the same userThrowMail request as
                        // throwBack is sent for the intent's id. Only a successful response posts
                        // the pool refresh, and run is cleared so no later tick repeats this.
                        finish();
                        Utils.showToast(mContext, "由于该信没有被及时回复，自动进入捞信池");
                        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/userThrowMail")
                                .params("mailId", getIntent().getStringExtra("id"))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        EventBus.getDefault().post(new MainActivityEvent("捞信池列表刷新"));
                                    }
                                });
                        run = false;
                    }
                } else {
                    // Stopped: anything still queued is dropped and the date line is hidden.
                    handler.removeMessages(0);
                    mTvDate.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Shows how long the sender has waited, from now minus the letter's createDate, as days and
     * leftover hours. Visibility depends on the leftover hours only, so under one leftover hour
     * keeps the line hidden. Example: 26 hours waited gives 1 day 2 hours and is shown.
     */
    private void waitFor() {
        long waitTime = System.currentTimeMillis() - entity.getCreateDate();
        long days = waitTime / (1000 * 60 * 60 * 24);
        long hours = (waitTime - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        if (hours > 0) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mTvDate.setTextColor(Color.parseColor("#333333"));
        mTvDate.setText("来信者已等待" + days + "天" + hours + "小时");
    }

    /**
     * Fetches the letter for the intent's id and rebuilds the screen from it. It runs on the first
     * page load and again after each successful claim, and each run replaces the click listeners
     * on the buttons it configures. The error callback is empty, so a failed request leaves the
     * screen as it was.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id"));
        Model2029Version.getInstance().mailDetail(mContext, getIntent().getStringExtra("id"),
                new OkGoCallback() {
                    @Override
                    public void success(String str) throws Exception {
                        JSONObject object = new JSONObject(str);
                        // The response's data object is parsed into entity before the code is
                        // checked; with code 4008 the letter is reported deleted and no view is
                        // updated.
                        entity = GsonUtils.fromJson(object.getJSONObject("data").toString(), HaveBackLetterDetailBean.DataEntity.class);
                        if ("4008".equals(object.getString("code"))) {
                            Utils.showToast(mContext, "该信件数据已被删除");
                        } else {
                            // An empty title falls back to the generic 来信 heading.
                            if (Utils.isNullAndEmpty(entity.getTitle())) {
                                mTvCenter.setText("来信");
                            } else {
                                mTvCenter.setText(entity.getTitle());
                            }
                            JSONObject bgObject = new JSONObject();
                            String reContent = "";
                            // System letters (system 1) show reContent; other letters show content
                            // and make the two-button bar visible, which later branches may hide
                            // again.
                            if ("1".equals(entity.getSystem())) {
                                reContent = entity.getReContent();
                            } else {
                                reContent = entity.getContent();
                                mLlLayoutBottom.setVisibility(View.VISIBLE);
                            }
                            // Name for the page. Urgent letters use the fixed label 紧急信 when the
                            // inherited userId matches the author, otherwise the viewer's
                            // nickname. System letters use the viewer's nickname. For other
                            // letters, the author sees the receiver's nickname, or an empty name
                            // while there is no receiver, and anyone else sees their own nickname.
                            if ("1".equals(entity.urgent)) {
                                if (userId.equals(entity.getUserId())) {
                                    bgObject.put("name", "紧急信");
                                } else {
                                    bgObject.put("name", YeWuBaseUtil.getInstance().getUserInfo().nickName);
                                }
                            } else if ("1".equals(entity.getSystem())) {
                                bgObject.put("name", YeWuBaseUtil.getInstance().getUserInfo().nickName);
                            } else {
                                if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())) {
                                    if (Utils.isNullAndEmpty(entity.getGetUserId())) {
                                        bgObject.put("name", "");
                                    } else {
                                        bgObject.put("name", entity.getGetNickname());
                                    }
                                } else {
                                    bgObject.put("name", YeWuBaseUtil.getInstance().getUserInfo().nickName);
                                }
                            }
                            // The notepaper's head, body and foot images go into the same JSON
                            // object as the name, for letterBg.
                            bgObject.put("headImg", entity.fNotepaper.headImg);
                            bgObject.put("bodyImg", entity.fNotepaper.bodyImg);
                            bgObject.put("footImg", entity.fNotepaper.footImg);
                            // 以 JS 字符串字面量传入，避免内容中的引号破坏脚本
                            mBridgeWebView.loadUrl("javascript:letterDetail(" + JSONObject.quote(reContent) + ")");
                            // The JSON is passed as a quoted string, so letterBg receives text
                            // holding the JSON rather than an object.
                            mBridgeWebView.loadUrl("javascript:letterBg(" + JSONObject.quote(bgObject.toString()) + ")");
                            // Repeats the system-letter check so the bar stays hidden for system
                            // letters after the page calls.
                            if ("1".equals(entity.getSystem())) {
                                mLlLayoutBottom.setVisibility(View.GONE);
                            } else {
                                // Branch 1: the letter is not yet received (receive is 0) and the
                                // viewer is not its receiver, so the bar offers throwing it back
                                // or claiming it (领取).
                                if (!Utils.isNullAndEmpty(entity.receive) && "0".equals(entity.receive)
                                        && !(YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getGetUserId()))) {
                                    mTvLeft.setText("把信扔回去");
                                    mTvIsLaoXin.setText("领取");
                                    waitFor();
                                    mTvRenHuiQu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The label is read again on each click, so after a
                                            // claim switches it to 转信 the same listener forwards
                                            // instead.
                                            if ("把信扔回去".equals(mTvLeft.getText().toString())) {
                                                throwBack();
                                            } else {
                                                // Forwarding opens the teacher picker with type turn
                                                // and the letter id; a 转信成功 event arriving in
                                                // onMessageEvent closes this screen.
                                                startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class)
                                                        .putExtra("type", "turn")
                                                        .putExtra("id", entity.getId()));
                                            }
                                        }
                                    });
                                    mTvLaoLetter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("领取".equals(mTvIsLaoXin.getText().toString())) {
                                                // Disabled while the request runs so repeated taps
                                                // cannot send it twice; both callbacks enable it
                                                // again.
                                                mTvLaoLetter.setEnabled(false);
                                                Model2120Version.getInstance().updateMailReceive(mContext, entity.getId(), new OkGoCallback() {
                                                    @Override
                                                    public void success(String str) throws Exception {
                                                        // On success: counts are refreshed through an event,
                                                        // the labels switch to forward and reply, and the
                                                        // countdown starts from the response's
                                                        // backLetterDate, which setTimes treats as remaining
                                                        // milliseconds. getData then reloads so the bar
                                                        // matches the claimed state.
                                                        EventBus.getDefault().post(new MainActivityEvent("takeMailUpdateNum"));
                                                        mTvLeft.setText("转信");
                                                        mTvIsLaoXin.setText("回信");
                                                        mTvLaoLetter.setEnabled(true);
                                                        mTvDate.setVisibility(View.VISIBLE);
                                                        setTimes(new JSONObject(str).getJSONObject("data").getLong("backLetterDate"));
                                                        getData();
                                                        Utils.showToast(mContext, "领取成功");
                                                    }

                                                    @Override
                                                    public void error(String code, String str) {
                                                        mTvLaoLetter.setEnabled(true);
                                                        Utils.showToast(mContext, str);
                                                    }
                                                });
                                            } else {
                                                // Any other label (回信) starts a reply.
                                                backLetter();
                                            }
                                        }
                                    });
                                } else {
                                    // Branch 2: an urgent letter nobody has taken yet, viewed by
                                    // someone other than its author; claiming goes through a
                                    // warning dialog.
                                    if ("1".equals(entity.urgent) && Utils.isNullAndEmpty(entity.getGetUserId())
                                            && !(YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId()))) {
                                        mTvLeft.setText("把信扔回去");
                                        mTvIsLaoXin.setText("领取");
                                        waitFor();
                                        mTvRenHuiQu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Disabled before acting so a double tap does
                                                // nothing; throwBack's error callback and onResume
                                                // enable it again.
                                                mTvRenHuiQu.setEnabled(false);
                                                if ("把信扔回去".equals(mTvLeft.getText().toString())) {
                                                    throwBack();
                                                } else {
                                                    startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class)
                                                            .putExtra("type", "turn")
                                                            .putExtra("id", entity.getId()));
                                                }
                                            }
                                        });
                                        mTvLaoLetter.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if ("领取".equals(mTvIsLaoXin.getText().toString())) {
                                                    // Only confirm claims the letter; close does
                                                    // nothing.
                                                    Utils.showNormalDialog(mContext, "这是一封紧急信，万分火急！请及时回复，领取超过三小时被自动扔回捞信池。", "取消", "去回信", new CurrencyDialogCallBack() {
                                                        @Override
                                                        public void confirm() {
                                                            // After the urgent claim succeeds, labels and
                                                            // countdown switch as in branch 1, the reply starts
                                                            // at once through backLetter, and then getData
                                                            // reloads.
                                                            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_addUrgentGetUserId(mContext,
                                                                    entity.getId(), new OkGoCallback() {
                                                                        @Override
                                                                        public void success(String str) throws Exception {
                                                                            Utils.showToast(mContext, "捞信成功");
                                                                            EventBus.getDefault().post(new MainActivityEvent("takeMailUpdateNum"));
                                                                            mTvIsLaoXin.setText("回信");
                                                                            mTvLeft.setText("转信");
                                                                            mTvDate.setVisibility(View.VISIBLE);
                                                                            setTimes(new JSONObject(str).getJSONObject("data").getLong("backLetterDate"));
                                                                            backLetter();
                                                                            getData();
                                                                        }

                                                                        @Override
                                                                        public void error(String code, String str) {
                                                                            Utils.showToast(mContext, str);
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void close() {

                                                        }
                                                    });
                                                } else {
                                                    backLetter();
                                                }
                                            }
                                        });
                                    } else {
                                        // Branch 3: a letter with no receiver, viewed by someone
                                        // other than its author; the right button fishes it out of
                                        // the pool (捞信) after a dialog.
                                        if (Utils.isNullAndEmpty(entity.getGetUserId()) && !(YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId()))) {
                                            mTvLeft.setText("把信扔回去");
                                            mTvIsLaoXin.setText("捞信");
                                            waitFor();
                                            mTvRenHuiQu.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("把信扔回去".equals(mTvLeft.getText().toString())) {
                                                        throwBack();
                                                    } else {
                                                        startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class)
                                                                .putExtra("type", "turn")
                                                                .putExtra("id", entity.getId()));
                                                    }
                                                }
                                            });
                                            mTvLaoLetter.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("捞信".equals(mTvIsLaoXin.getText().toString())) {
                                                        Utils.showNormalDialog(mContext, "每封信件的背后，都有一个小可爱正焦急的等待您的回信。若您没有及时回复，2天后的凌晨3点会被自动扔回捞信池。", "取消", "确认", new CurrencyDialogCallBack() {
                                                            @Override
                                                            public void confirm() {
                                                                // Checked again at confirm time against the current
                                                                // entity.
                                                                if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())) {
                                                                    Utils.showToast(mContext, "无法捞取自己的信");
                                                                } else {
                                                                    // Sends the letter id and the viewer's id; only code
                                                                    // 2000 counts as taken, and any other code shows the
                                                                    // server's message.
                                                                    OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/takeThrowedMail")
                                                                            .params("mailId", entity.getId())
                                                                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                                                            .execute(new StringCallback() {
                                                                                @Override
                                                                                public void onSuccess(String s, Call call, Response response) {
                                                                                    try {
                                                                                        JSONObject object = new JSONObject(s);
                                                                                        if ("2000".equals(object.getString("code"))) {
                                                                                            mTvIsLaoXin.setText("回信");
                                                                                            mTvLeft.setText("转信");
                                                                                            Utils.showToast(mContext, "捞信成功");
                                                                                            // Same switch as the claim branches, then events
                                                                                            // tell the pool list and the red-dot state to
                                                                                            // refresh.
                                                                                            backLetter();
                                                                                            mTvDate.setVisibility(View.VISIBLE);
                                                                                            setTimes(new JSONObject(s).getJSONObject("data").getLong("backLetterDate"));
                                                                                            getData();
                                                                                            EventBus.getDefault().post(new MainActivityEvent("捞信池列表刷新"));
                                                                                            EventBus.getDefault().post(new AllSearchEvent("捞信或申请看信红点刷新", ""));
                                                                                        } else {
                                                                                            Utils.showToast(mContext, object.getString("message"));
                                                                                        }
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                }
                                                            }

                                                            @Override
                                                            public void close() {

                                                            }
                                                        });
                                                    } else {
                                                        // Once the label is no longer 捞信, the reply starts
                                                        // directly with the tapped view, without the
                                                        // disabling done in backLetter; a missing author id
                                                        // does nothing.
                                                        if (!Utils.isNullAndEmpty(entity.getUserId())) {
                                                            YeWuBaseUtil.getInstance().startBackLetter(mContext, entity.getId(), entity.getUserId(), v);
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // && binds tighter than ||, so this holds when receive
                                            // is not 1 and the viewer is the author or there is no
                                            // receiver, or whenever the viewer is not the
                                            // receiver. Only the receiver can reach the else
                                            // branch with the reply controls.
                                            if (!"1".equals(entity.receive) && (YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())
                                                    || Utils.isNullAndEmpty(entity.getGetUserId()))
                                                    || !YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getGetUserId())) {
                                                // The author sees the single status bar; anyone else
                                                // in this case gets no bar at all.
                                                if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())) {
                                                    mLlLayoutBottom.setVisibility(View.GONE);
                                                    mRlLayoutBottom.setVisibility(View.VISIBLE);
                                                    mRlLayoutBottom.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "30cccccc", "d9FFEA39", 1, 22, 22, 22, 22, 22, 22, 22, 22));
                                                    if (Utils.isNullAndEmpty(entity.getGetUserId())) {
                                                        // Disabled so taps on the status bar do nothing
                                                        // while no receiver exists.
                                                        mRlLayoutBottom.setEnabled(false);
                                                        mTvCuiXin.setVisibility(View.GONE);
                                                        mTvCuiXinContent.setText("信件正在捞信池等待暖心师领取");
                                                    } else {
                                                        mTvCuiXin.setVisibility(View.VISIBLE);
                                                        mTvCuiXinContent.setText("信件正在派送中，请耐心等待");
                                                        mRlLayoutBottom.setEnabled(true);
                                                        mRlLayoutBottom.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Reads the text before the first 天 in
                                                                // DateUtil.getDateDiff of the time since creation as
                                                                // a whole day count. From one day on, the author may
                                                                // throw the letter into the pool instead; otherwise
                                                                // the hurry request goes out at once.
                                                                if (Integer.parseInt(DateUtil.getDateDiff(System.currentTimeMillis() - entity.getCreateDate()).split("天")[0]) >= 1) {
                                                                    Utils.showNormalDialog(mContext, "有时候某些积极的暖心师更想\n关注你的来信，和你互动～", "继续催信", "扔到捞信池", new CurrencyDialogCallBack() {
                                                                        @Override
                                                                        public void confirm() {
                                                                            // Throwing from here posts userThrowMail with the
                                                                            // intent's id and only shows a toast; the screen
                                                                            // stays open.
                                                                            OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/userThrowMail")
                                                                                    .params("mailId", getIntent().getStringExtra("id"))
                                                                                    .execute(new StringCallback() {
                                                                                        @Override
                                                                                        public void onSuccess(String s, Call call, Response response) {
                                                                                            Utils.showToast(mContext, "信件已成功扔到捞信池");
                                                                                        }
                                                                                    });
                                                                        }

                                                                        @Override
                                                                        public void close() {
                                                                            // Choosing to keep hurrying sends the hurry request.
                                                                            cuiXin();
                                                                        }
                                                                    });
                                                                } else {
                                                                    cuiXin();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    mLlLayoutBottom.setVisibility(View.GONE);
                                                    mRlLayoutBottom.setVisibility(View.GONE);
                                                }
                                            } else {
                                                // Receiver view: left forwards, right replies, and
                                                // the countdown runs from entity.backLetterDate.
                                                mTvLeft.setText("转信");
                                                mTvIsLaoXin.setText("回信");
                                                mTvRenHuiQu.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class)
                                                                .putExtra("type", "turn")
                                                                .putExtra("id", entity.getId()));
                                                    }
                                                });
                                                mTvDate.setVisibility(View.VISIBLE);
                                                // setTimes hides the line again when 1000 ms or less
                                                // remain, so the visibility set above is not final.
                                                setTimes(entity.backLetterDate);
                                                mTvLaoLetter.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        backLetter();
                                                    }
                                                });
                                                // Tells the server the receiver has read the letter;
                                                // the response is ignored.
                                                OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/helperRead")
                                                        .params("id", entity.getId())
                                                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(String s, Call call, Response response) {

                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void error(String code, String str) {

                    }
                });
    }

    /**
     * Starts a reply to the letter's author; the right button is disabled first and then passed to
     * startBackLetter with the letter id and author id.
     */
    private void backLetter() {
        mTvLaoLetter.setEnabled(false);
        YeWuBaseUtil.getInstance().startBackLetter(mContext, entity.getId(), entity.getUserId(), mTvLaoLetter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 108 with RESULT_OK closes this screen; other results change
        // nothing here.
        if (RESULT_OK == resultCode && requestCode == 108) {
            finish();
        }
    }

    /**
     * Asks the server to hurry the receiver; with no receiver, only a toast is shown. The outer
     * code must be 2000, and the inner data code then picks the reply: 1 too soon (the toast says
     * 24 hours after sending), 2 success, 3 a dialog whose confirm opens AllTestActivity. Other
     * inner codes show nothing, and parse errors are only printed.
     */
    private void cuiXin() {
        if (entity == null)
            return;
        if (Utils.isNullAndEmpty(entity.getGetUserId())) {
            Utils.showToast(mContext, "这封信已经扔出去了，请耐心等待");
        } else {
            // Uses the intent's id as the mail id and the receiver id held in entity.
            OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/hurryMail")
                    .params("mailId", getIntent().getStringExtra("id"))
                    .params("getUserId", entity.getGetUserId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if ("2000".equals(object.getString("code"))) {
                                    if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                        Utils.showToast(mContext, "寄出24小时后才能催信哦");
                                    } else if ("2".equals(object.getJSONObject("data").getString("code"))) {
                                        Utils.showToast(mContext, "催信成功");
                                    } else if ("3".equals(object.getJSONObject("data").getString("code"))) {
                                        Utils.showNormalDialog(mContext,
                                                "暖心师可能有点忙，小二已经发短信催了！\n再耐心等等哦~\n不如先做个测评?", "自己瞎逛", "去做测评",
                                                new CurrencyDialogCallBack() {
                                                    @Override
                                                    public void confirm() {
                                                        startActivity(new Intent(mContext, AllTestActivity.class));
                                                    }

                                                    @Override
                                                    public void close() {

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
}
