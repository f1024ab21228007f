/*
 * Shows one topic's detail screen: a list header with the topic text, follower count and up to
 * five follower avatars, a paged list of posts, and a bottom bar for posting either typed text or
 * a voice recording. onCreate wires the views, starts the header, list and gift requests, and
 * registers listeners; onResume re-reads the user id, rebinds the record button callbacks and
 * reloads page one. Every request is tagged with the activity so onDestroy can cancel them all
 * together. Each success callback expects code 2000; any other code shows the server's message,
 * and a JSON parse failure is only printed. The shared pageNo chooses whether a list response
 * replaces the adapter data or is appended to it.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.ToTheTopicDetailsAdapter2;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.ToTheTopicDetailsAnswerBean2;
import com.obretor.contants.AllUrl;
import com.obretor.customview.HDCircleProgressView;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.listener.ToTheTopicDetailsRefresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are read and written from many callbacks, so each field's meaning depends on where
 * it was last set rather than on one owner method.
 */
public class ToTheTopicDetailsActivity2 extends FragmentActivity {

    TextView tv_text;
    TextView tv_maxlength;
    TextView tv_rerecrd;
    TextView tv_push;
    ListView lv_contactfriend;
    ImageView iv_keyboard;
    RelativeLayout rl_record;
    EditText tv_talk;
    ImageView iv_ok;
    ImageView iv_mic;
    int answers;
    SmartPullableLayout mPullableLayout;
    WebView mWebview;
    RelativeLayout rl_comment;

    /**
     * Holds only the most recently parsed page; each list response assigns a new list here before
     * handing it to the adapter.
     */
    List<ToTheTopicDetailsAnswerBean2> tlist = new ArrayList<>();
    ToTheTopicDetailsAdapter2 tadapter;
    boolean refresh = false;
    String userId;
    String userBaseId;
    InputMethodManager imm;
    TextView tv_title, liuyan_count;
    SimpleDraweeView icon1, icon2, icon3, icon4, icon5;
    ImageView iv_watch, iv_share, iv_no_data;
    TextView tv_att;
    /**
     * Set to 1 when a recording starts and to 0 when one is cancelled; the playback completion
     * callback in meiday reads it to choose whether to show the img_zanting icon.
     */
    int cancel;

    ImageView iv_rerecrd;
    ImageView iv_push;
    /**
     * Tick count for a full progress ring; with one tick every 100 ms, 600 ticks fill the ring in
     * 60 seconds.
     */
    private int MAX_PROGRESS = 600;
    ImageView header_left;
    ImageView iv_tg_icon;
    /**
     * Number of ticks drawn so far; every reset path sets it back to 0 and clears progressView
     * together with it, so the count and the ring stay in step.
     */
    private int progress = 0;
    RecordButton2 img_start;
    ImageView img_bofang;
    ImageView img_zanting;
    /**
     * Path of the last finished recording, set in onFinishedRecord and read by the playback and
     * upload buttons.
     */
    String url;
    /**
     * Recorded length with its trailing "S" removed, e.g. "12S" becomes "12"; it is sent unchanged
     * as voiceLength.
     */
    String recordSeconds;


    /**
     * Filled once by geGifts and passed by reference to the adapter on every list load, so gifts
     * that arrive later are still seen through the same list object.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    private HDCircleProgressView progressView;

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and task
     * runs there.
     */
    final Handler handler = new Handler();
    // Advances the progress ring every 100 ms until it reaches the recorded length
    Runnable task = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued before the limit check, so the removeCallbacksAndMessages
            // call below also drops that pending repost and the loop ends on this tick.
            handler.postDelayed(this, 100);
            progress++;
            progressView.setProgressNotInUiThread(progress);
            // recordTime stays 0 while recording, so the ring only stops once a finished length is
            // known; for a 12 second clip the limit is 120 ticks.
            if (recordTime > 0 && progress >= recordTime) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };
    KeyMapDailog dialog;
    ImageView iv_header_right;
    TextView header_center;
    String userImg;
    String role;
    /**
     * Page to request next; pull-up raises it, and every full reload resets it to 1.
     */
    int pageNo = 1;
    String questionId;
    /**
     * Recorded length in ticks (seconds times 10); 0 means the length is not known yet.
     */
    int recordTime = 0;
    /**
     * Given to the adapter so it can ask for a reload from page one; it also sets refresh before
     * reloading.
     */
    public ToTheTopicDetailsRefresh mRefresh = new ToTheTopicDetailsRefresh() {

        @Override
        public void RefreshHttp() {
            refresh = true;
            pageNo = 1;
            getDmList();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothetopicdetails2);

        // Both ids are copied from the same stored user; a value of "" or "0" is what the click
        // handlers treat as not logged in.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // initView must run first because initData loads into mWebview and the requests started
        // there write into the header views.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_maxlength = (TextView) findViewById(R.id.tv_maxlength);
        tv_talk = (EditText) findViewById(R.id.tv_talk);

        progressView = (HDCircleProgressView) findViewById(R.id.circleProgressbar);
        // Scales the ring so that progress counts 100 ms ticks, matching task and the seconds
        // times 10 value used after recording.
        progressView.setmMaxProgress(MAX_PROGRESS);
        progressView.setmProgress(0);

        img_zanting = (ImageView) findViewById(R.id.img_zanting);
        img_bofang = (ImageView) findViewById(R.id.img_bofang);
        iv_rerecrd = (ImageView) findViewById(R.id.iv_rerecrd);
        tv_rerecrd = (TextView) findViewById(R.id.tv_rerecrd);
        iv_push = (ImageView) findViewById(R.id.iv_push);
        tv_push = (TextView) findViewById(R.id.tv_push);
        img_start = (RecordButton2) findViewById(R.id.img_start);
        iv_keyboard = (ImageView) findViewById(R.id.iv_keyboard);
        rl_record = (RelativeLayout) findViewById(R.id.rl_record);
        iv_ok = (ImageView) findViewById(R.id.iv_ok);
        iv_mic = (ImageView) findViewById(R.id.iv_mic);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        mWebview = (WebView) findViewById(R.id.webview);
        MyTools.webviewRegister(mWebview);
        // Exposes JsInteration to the page's JavaScript under the name "android"; only methods
        // marked @JavascriptInterface can be called from the page.
        mWebview.addJavascriptInterface(new JsInteration(), "android");

        header_left = (ImageView) findViewById(R.id.header_left);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
        // The header is inflated with no parent and added to the list, so its views are looked up
        // through view and scroll together with the posts.
        View view = View.inflate(this, R.layout.tothetopicdetails2_header, null);

        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        liuyan_count = (TextView) view.findViewById(R.id.liuyan_count);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        icon1 = (SimpleDraweeView) view.findViewById(R.id.icon1);
        icon2 = (SimpleDraweeView) view.findViewById(R.id.icon2);
        icon3 = (SimpleDraweeView) view.findViewById(R.id.icon3);
        icon4 = (SimpleDraweeView) view.findViewById(R.id.icon4);
        icon5 = (SimpleDraweeView) view.findViewById(R.id.icon5);
        iv_watch = (ImageView) view.findViewById(R.id.iv_watch);
        tv_att = (TextView) view.findViewById(R.id.tv_att);
        // Added before setAdapter, which older ListView versions require for header views.
        lv_contactfriend.addHeaderView(view);

        // The adapter starts empty; getDmList and geGifts supply its posts and gifts once their
        // responses arrive.
        tadapter = new ToTheTopicDetailsAdapter2(this, this);

        lv_contactfriend.setAdapter(tadapter);
    }


    public void initData() {
        Intent intent = getIntent();
        // The topic id used by every request on this screen; it comes only from the "id" extra of
        // the launching intent.
        questionId = intent.getStringExtra("id");
        // Loads the page with the current user id and the topic id as query parameters.
        mWebview.loadUrl("http://danmaku.example:8080/api/danmaku.jsp?userBaseId=" + userId + "&questionId=" + questionId);
        // Three independent requests: header details, the first page of posts and the gift list;
        // they can finish in any order.
        getDmHttp();
        getDmList();
        geGifts();
    }


    public void setListener() {

        // The keyboard, send and mic buttons share one listener that switches on the view id.
        iv_keyboard.setOnClickListener(mOnClickListener);
        iv_ok.setOnClickListener(mOnClickListener);
        iv_mic.setOnClickListener(mOnClickListener);

        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {

                // Runs the request start on a background thread and then sleeps, so the pull
                // indicator stays visible for at least half a second.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Reset before the request so the response replaces the list rather
                            // than appending to it.
                            pageNo = 1;
                            getDmList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Runs on the main thread after the sleep; it does not wait for the list
                        // response.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();

            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Moves to the next page; if that request fails, rollBackPage steps
                            // pageNo back.
                            pageNo = pageNo + 1;
                            getDmList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });


        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ToTheTopicDetailsActivity2.this, ShareActivity.class);
                // Passes the topic title text shown in the header as the share content.
                intent.putExtra("content", tv_title.getText().toString());
                startActivity(intent);
            }
        });

        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate as the other actions: no id goes to login, an empty role goes to the
                // profile screen, and only then is the follow request sent.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    String role = YeWuBaseUtil.getInstance().getUserInfo().role;
                    if (Utils.isNullAndEmpty(role)) {
                        Intent intent1 = new Intent(ToTheTopicDetailsActivity2.this, ImprovePersonalInfoActivity.class);
                        startActivity(intent1);
                    } else {
                        attentionQuestionOrNo();
                    }
                }
            }
        });


        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Done before finish so the keyboard does not stay on screen after the activity
                // closes.
                imm.hideSoftInputFromWindow(mPullableLayout.getWindowToken(), 0); //强制隐藏键盘

                finish();
            }
        });


        iv_rerecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the bar to its idle state and discards nothing on disk; url and
                // recordSeconds keep their old values until the next recording finishes.
                tv_text.setVisibility(View.VISIBLE);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                tv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                tv_push.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);

                // Both the counter and the drawn ring are reset, so a new recording starts its
                // ring from empty.
                progress = 0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                tv_text.setVisibility(View.VISIBLE);
            }
        });

        iv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_text.setVisibility(View.VISIBLE);
                // Uploads the last recording, then resets the bar at once without waiting for the
                // upload result.
                getUpLoadluYin(url, recordSeconds);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                tv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                tv_push.setVisibility(View.INVISIBLE);
                progress = 0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                tv_text.setVisibility(View.VISIBLE);
            }
        });

        img_zanting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_bofang.setVisibility(View.VISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                // Plays the file at url and, when playback ends, swaps the two icons back.
                MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        img_bofang.setVisibility(View.INVISIBLE);
                        img_zanting.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        img_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zanting.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                // Stops playback through MediaManager and restores the img_zanting icon.
                MediaManager.release();
            }
        });


        tv_talk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so a field holding "  hi " shows 48.
                tv_maxlength.setText((50 - s.toString().trim().length()) + "");
                if (s.toString().trim().length() != 0) {
                    // The send icon switches only on whether trimmed text is non-empty.
                    iv_ok.setImageResource(R.mipmap.gou3);
                } else {
                    iv_ok.setImageResource(R.mipmap.gouno);
                }
            }
        });
    }

    /**
     * Registers the finish, start and cancel callbacks on the record button; onResume calls this
     * each time the screen returns, so the latest listeners always replace the old ones.
     */
    private void meiday() {
        img_start.setSavePath("1");
        img_start.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(final String audioPath, String s) {
                Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                // The text after removing "S" must be a whole number unless it contains "sp",
                // because it is parsed with Integer.parseInt below.
                recordSeconds = s.replace("S", "");
                url = audioPath;
                // When the cleaned text contains "sp" the callback does nothing else: the bar
                // stays in its recording state and no length is set.
                if (!recordSeconds.contains("sp")) {
                    // Draws the ring at the final length at once; for "12S" that is 120 of 600
                    // ticks.
                    progressView.setProgressNotInUiThread(Integer.parseInt(recordSeconds) * 10);
                    // Storing the limit here lets task stop on its next tick when progress has
                    // reached it.
                    recordTime = Integer.parseInt(recordSeconds) * 10;
                    iv_push.setVisibility(View.VISIBLE);
                    tv_push.setVisibility(View.VISIBLE);
                    iv_rerecrd.setVisibility(View.VISIBLE);
                    tv_rerecrd.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.VISIBLE);
                    img_start.setVisibility(View.INVISIBLE);
                    // Plays the new recording straight away so the user can hear it before posting
                    // or recording again.
                    MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            img_bofang.setVisibility(View.INVISIBLE);
                            // cancel is 0 only after a cancel, in which case img_zanting stays
                            // hidden when playback ends.
                            if (cancel == 0) {
                                img_zanting.setVisibility(View.INVISIBLE);
                            } else {
                                img_zanting.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        img_start.setOnStartRecordListener(new RecordButton2.OnStartRecordListener() {
            @Override
            public void onStartRecord() {
                // Unlike the send button, this gate only controls the progress ring; the hint,
                // cancel flag and ring change only for a user who is logged in and has a role.
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent intent = new Intent();
                    intent.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    String role = YeWuBaseUtil.getInstance().getUserInfo().role;
                    if (Utils.isNullAndEmpty(role)) {
                        Intent intent1 = new Intent(ToTheTopicDetailsActivity2.this, ImprovePersonalInfoActivity.class);
                        startActivity(intent1);
                    } else {
                        tv_text.setVisibility(View.INVISIBLE);
                        cancel = 1;
                        // Zero means no length yet, so task keeps ticking until the recording
                        // finishes or is cancelled.
                        recordTime = 0;
                        progressView.setVisibility(View.VISIBLE);
                        // Starts the 100 ms tick loop; a cancel, a reached limit or onDestroy
                        // removes it from the handler.
                        handler.post(task);
                    }
                }
            }
        });
        img_start.setOnCancleRecordListener(new RecordButton2.OnCancleRecordListener() {
            @Override
            public void onCancleRecord() {
                // Only a logged-in user gets the reset; with no id the bar is left as it is.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    progressView.setVisibility(View.INVISIBLE);
                    progress = 0;
                    //如果你想一次性清除所有的Callback Message的话
                    handler.removeCallbacksAndMessages(null);
                    // The ring is hidden, its count zeroed and its drawing cleared together so the
                    // next start begins empty.
                    progressView.clear();
                    img_start.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    iv_push.setVisibility(View.INVISIBLE);
                    tv_push.setVisibility(View.INVISIBLE);
                    iv_rerecrd.setVisibility(View.INVISIBLE);
                    tv_rerecrd.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    cancel = 0;
                    tv_text.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are rebound on every resume, including the first after onCreate.
        meiday();
        // Re-read here so a login that finishes on another screen takes effect when this screen
        // returns; userBaseId follows userId.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userBaseId = userId;
        pageNo = 1;
        // Reloads page one on every resume; on first start this comes after the page-one request
        // already sent from initData.
        getDmList();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop so task no longer runs against this activity.
        handler.removeCallbacksAndMessages(null);
        // Cancels every request tagged with this activity so no callback updates views after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_keyboard:
                    // Hides the keyboard, collapses the record panel and resets the recording
                    // state in one step.
                    imm.hideSoftInputFromWindow(tv_talk.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_record.setVisibility(View.GONE);
                    iv_rerecrd.setVisibility(View.INVISIBLE);
                    tv_rerecrd.setVisibility(View.INVISIBLE);
                    iv_push.setVisibility(View.INVISIBLE);
                    tv_push.setVisibility(View.INVISIBLE);
                    img_start.setVisibility(View.VISIBLE);
                    progress = 0;
                    progressView.clear();
                    progressView.setVisibility(View.INVISIBLE);
                    img_start.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);

                    break;

                case R.id.iv_ok:
                    // Same login and role gate as the follow and record actions.
                    if ("".equals(userId) || "0".equals(userId)) {
                        Intent intent = new Intent();
                        intent.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        String role = YeWuBaseUtil.getInstance().getUserInfo().role;
                        if (Utils.isNullAndEmpty(role)) {
                            Intent intent = new Intent(ToTheTopicDetailsActivity2.this, ImprovePersonalInfoActivity.class);
                            startActivity(intent);
                        } else {
                            // This check uses the untrimmed text, while the counter and send icon
                            // use the trimmed text.
                            if ("".equals(tv_talk.getText().toString())) {
                                Toast.makeText(ToTheTopicDetailsActivity2.this, "请输入内容", Toast.LENGTH_LONG).show();
                            } else {
                                save_content(tv_talk.getText().toString());
                            }
                        }
                    }
                    break;
                case R.id.iv_mic:
                    // Hides the keyboard before showing the record panel in its place.
                    imm.hideSoftInputFromWindow(tv_talk.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_record.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };


    public void getDmHttp() {
        // Asks for the topic's details for this user; the response fills the list header.
        PostRequest request = OkGo.post(AllUrl.getDmById).tag(this)
                .params("id", questionId)
                .params("userId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code field is read as a string and parsed, so both "2000" and 2000
                        // are accepted.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            // Only the first element of data is used; an empty array throws
                            // JSONException at the first lookup, which is caught and printed.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            Long askTime = Long.valueOf(jsonArray.getJSONObject(0).getString("askTime"));
                            // A count of 0 shows the no-data image and leaves the count label
                            // unchanged.
                            if (jsonArray.getJSONObject(0).getInt("dms") != 0) {
                                liuyan_count.setText(jsonArray.getJSONObject(0).getInt("dms") + "");
                            } else {
                                iv_no_data.setVisibility(View.VISIBLE);
                            }
                            tv_title.setText(jsonArray.getJSONObject(0).getString("content"));
                            tv_att.setText(jsonArray.getJSONObject(0).getString("attentions") + "人关注");
                            // Only the string "0" counts as not followed; any other value shows
                            // the followed icon.
                            if (jsonArray.getJSONObject(0).getString("isAttention").equals("0")) {
                                iv_watch.setImageResource(R.mipmap.watch_topic);
                            } else {
                                iv_watch.setImageResource(R.mipmap.yiguanzhu);
                            }

                            JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("attentionList");
                            // Shows one avatar slot per listed follower, up to five; e.g. three
                            // followers show icon1 to icon3, and an empty list hides all five.
                            if (jsonArray1.length() == 1) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.GONE);
                                icon3.setVisibility(View.GONE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            } else if (jsonArray1.length() == 2) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.GONE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            } else if (jsonArray1.length() == 3) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            } else if (jsonArray1.length() == 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.GONE);
                            } else if (jsonArray1.length() > 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.VISIBLE);
                            } else {
                                icon1.setVisibility(View.GONE);
                                icon2.setVisibility(View.GONE);
                                icon3.setVisibility(View.GONE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            }
                            // Images are set in order; with fewer than five followers the first
                            // missing index throws JSONException, caught below, so only the
                            // existing followers' avatars are loaded.
                            icon1.setImageURI(jsonArray1.getJSONObject(0).getString("headImg"));
                            icon2.setImageURI(jsonArray1.getJSONObject(1).getString("headImg"));
                            icon3.setImageURI(jsonArray1.getJSONObject(2).getString("headImg"));
                            icon4.setImageURI(jsonArray1.getJSONObject(3).getString("headImg"));
                            icon5.setImageURI(jsonArray1.getJSONObject(4).getString("headImg"));
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getDmList() {
        // Remembers which page this request asked for, since pageNo can change before the response
        // arrives.
        final int requestPage = pageNo;
        PostRequest request = OkGo.post(AllUrl.getDmList).tag(this)
                .params("pageNo", pageNo)
                .params("questionId", questionId)
                .params("userBaseId", userBaseId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Parses the data array into beans and keeps the new page in tlist.
                            tlist = JsonUtils.getListFromJSON(ToTheTopicDetailsAnswerBean2.class, jsonArray.toString());
                            // Reads pageNo when the response arrives: page 1 replaces the
                            // adapter's data, any later page is passed to setRefreshDatas.
                            if (pageNo == 1) {
                                tadapter.setDatas(tlist, mRefresh, userBaseId, mQandAdetailsRefresh, gitfBeanList);
                            } else {
                                tadapter.setRefreshDatas(tlist, mRefresh, userBaseId, mQandAdetailsRefresh, gitfBeanList);
                            }
                        } else {
                            // A non-success code or a parse failure undoes a page step taken for
                            // this request.
                            rollBackPage(requestPage);
                        }
                    } catch (JSONException e) {
                        rollBackPage(requestPage);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure also undoes the page step.
                rollBackPage(requestPage);
            }
        });
    }

    /**
     * Steps back only if this request raised the page past 1 and no later request has changed
     * pageNo since; e.g. a failed page-3 request with pageNo still 3 sets it to 2.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void attentionQuestionOrNo() {
        // Sends the follow request for this topic and user; on success the header is fetched again
        // so the follow icon and count show what the server now holds.
        PostRequest request = OkGo.post(AllUrl.attentionQuestionOrNo).tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            getDmHttp();
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 上传录音
     */
    private void getUpLoadluYin(String filePath, final String time) {
        // The recording file is sent as the fileName form part.
        File file = new File(filePath);
        PostRequest request = OkGo.post(AllUrl.UNLOAP_DM).tag(this)
                .params("fileName", file);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            // The data string from the upload response is passed on as voiceSrc,
                            // so posting the voice entry only starts after the upload succeeds.
                            getAddluYin(jsonObject.getString("data"), time);
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 发布录音
     */
    private void getAddluYin(String voiceSrc, String voiceLength) {
        // Reads the avatar and role again at post time, so changes made since the screen opened
        // are used.
        userImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        // An avatar stored as the text "null" or "0" is sent as an empty string.
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        // The same avatar value is sent as both headImg and roleImg.
        PostRequest request = OkGo.post(AllUrl.SAVE_DM).tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId)
                .params("roleName", role)
                .params("headImg", userImg)
                .params("roleImg", userImg)
                .params("voiceSrc", voiceSrc)
                .params("voiceLength", voiceLength);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            // Reloads the list with the current pageNo after a successful post,
                            // then shows the posted message icon.
                            getDmList();
                            MyTools.showMsg(ToTheTopicDetailsActivity2.this, R.mipmap.icon_audio_fabu_ok, 50);
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 发布文本
     */
    private void save_content(String content) {
        // Same avatar and role handling as getAddluYin; this text post sends roleImg and nickName
        // but no headImg.
        userImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        PostRequest request = OkGo.post(AllUrl.SAVE_DM).tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId)
                .params("roleName", role)
                .params("roleImg", userImg)
                .params("wzContent", content)
                .params("nickName", YeWuBaseUtil.getInstance().getUserInfo().nickName);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            // Reloads the list with the current pageNo after a successful post.
                            getDmList();
                            MyTools.showMsg(ToTheTopicDetailsActivity2.this, R.mipmap.icon_audio_fabu_ok, 50);
                            // The input is cleared only after the server accepts the post, so a
                            // failed send keeps the text for another try.
                            tv_talk.setText("");
                            imm.hideSoftInputFromWindow(tv_talk.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Given to the adapter; it reloads page one without setting the refresh flag.
     */
    QandAdetailsRefresh mQandAdetailsRefresh = new QandAdetailsRefresh() {
        @Override
        public void RefreshHttp() {
            pageNo = 1;
            getDmList();
        }
    };


    public void geGifts() {
        // Requests the gift list once, from initData.
        PostRequest request = OkGo.post(AllUrl.geGifts).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each entry's beans, img and name are copied into a new GiftBeans; a
                            // missing key throws JSONException, and gifts parsed before it stay in
                            // the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GiftBeans giftBeans = new GiftBeans();
                                giftBeans.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                giftBeans.setImg(jsonArray.getJSONObject(i).getString("img"));
                                giftBeans.setName(jsonArray.getJSONObject(i).getString("name"));
                                // Entries are appended without clearing, so gifts added by an
                                // earlier response stay in the list.
                                gitfBeanList.add(giftBeans);
                            }
                            // Passes the same list object that getDmList also hands to the
                            // adapter.
                            tadapter.setGift(gitfBeanList);
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity2.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    public class JsInteration {

        @JavascriptInterface
        public void musicStop() {
        }

    }
}
