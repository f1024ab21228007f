/*
 * Shows one voice-danmaku question loaded by the "id" extra, lets a logged-in user record,
 * preview, re-record and publish a voice clip for it, and toggles following that question.
 * onCreate binds the views, requests the question (getDmHttp) and the featured topic, and wires
 * the clicks; onResume re-reads the user id and installs the record button listeners. While
 * recording, a Handler-posted Runnable fills the progress ring in tenths of a second. The finished
 * clip's local path and length wait in url and voiceLength until the push button uploads the file,
 * after which getAddluYin saves the danmaku and may show a reward popup. A response counts as
 * success only when its code field parses to 2000; every request except the topic list toasts the
 * message field otherwise.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.HDCircleProgressView;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBarrageActivity extends FragmentActivity {
    ImageView iv_rerecrd, iv_push, iv_header_right, header_left;
    RecordButton2 img_start;
    /**
     * img_zanting is the control shown while no playback runs and starts playback of url;
     * img_bofang is shown during playback and releases the player.
     */
    ImageView img_zanting, img_bofang;
    ImageView iv_tg_icon;
    TextView tv_tg, tv_more;
    LinearLayout ll_to_the_topic_one;
    LinearLayout ll_bg_praise;


    /**
     * Ring units are tenths of a second, because task adds one every 100 ms and recordTime is
     * seconds times ten.
     */
    private HDCircleProgressView progressView;
    /**
     * Ring maximum in ticks: 600 ticks at 100 ms each fill the ring in 60 seconds.
     */
    private int MAXTIME = 600;
    /**
     * Tick count shared by task and the reset paths (re-record, push, cancel), which all set it
     * back to 0 before the ring is cleared.
     */
    private int progress = 0;
    /**
     * Main-thread Handler that runs task; removeCallbacksAndMessages(null) on it drops every
     * pending post, which is how the ring is stopped.
     */
    final Handler handler = new Handler();

    // Advances the record progress ring every 100 ms until the recorded length is reached
    Runnable task = new Runnable() {
        public void run() {
            // The next tick is posted before the stop check, so the stop call below also removes
            // the post just queued.
            handler.postDelayed(this, 100);
            progress++;
            progressView.setProgressNotInUiThread(progress);
            // recordTime is 0 during recording, so the ring keeps counting until onFinishedRecord
            // sets it. Example: a 12 s clip gives recordTime 120, and the first tick with progress
            // at or past 120 stops the loop.
            if (recordTime > 0 && progress >= recordTime) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    SimpleDraweeView sdv_head_img, sdv_dmimg;
    TextView tv_tg_dm, tv_dm_content;
    TextView tv_name, tv_time, tv_praises;
    ExpandableTextView etv;
    SimpleDraweeView icon1, icon2, icon3, icon4, icon5;
    WebView mWebview;
    View view;
    /**
     * Reward popup, kept as a field so the close icon's listener built in initPopview can dismiss
     * it.
     */
    PopupWindow popWindow = null;
    /**
     * Question text taken from the loaded question, passed to ShareActivity as "content"; it stays
     * null until getDmHttp succeeds.
     */
    String con;
    String userId;
    String dmid;
    /**
     * Question id from the server response, not the intent; the follow request and the web page
     * URL both need it, so neither works before getDmHttp has succeeded.
     */
    String questionId;
    private String role = "";
    private String userImg = "";
    /**
     * Clip length in whole seconds as text, with the "S" of the recorder's time string removed;
     * sent as voiceLength when the danmaku is saved.
     */
    String voiceLength;
    /**
     * Local path of the last finished recording; playback and upload read it, and re-record does
     * not clear it.
     */
    String url;

    /**
     * Recorded length in ring ticks (seconds × 10); 0 means still recording, so task runs without
     * a bound.
     */
    int recordTime = 0;
    /**
     * Set to 1 when a recording starts and 0 on cancel; the playback completion listener in meiday
     * shows img_zanting again only when it is 1.
     */
    int cancel;
    /**
     * Id of the featured topic from getToTheTopicList; it stays null until that request succeeds,
     * and the card click ignores it until then.
     */
    String to_the_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because the request callbacks write into them, and
        // before initLinstner and setToolbar, which attach to them.
        setContentView(R.layout.activity_voicebarrage);
        initView();
        initData();
        initLinstner();
        setToolbar();
    }

    /**
     * Both requests run at once and their callbacks fill separate parts of the screen, so their
     * order does not matter.
     */
    public void initData() {
        dmid = getIntent().getStringExtra("id");
        // userId is read before getDmHttp because that request sends it; an empty or "0" value is
        // treated elsewhere as not logged in.
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        getDmHttp();
        getToTheTopicList();
    }

    public void initView() {
        ll_to_the_topic_one = (LinearLayout) findViewById(R.id.ll_to_the_topic_one);
        tv_more = (TextView) findViewById(R.id.tv_more);
        sdv_dmimg = (SimpleDraweeView) findViewById(R.id.sdv_dmimg);
        tv_tg_dm = (TextView) findViewById(R.id.tv_tg_dm);
        tv_dm_content = (TextView) findViewById(R.id.tv_dm_content);
        img_zanting = (ImageView) findViewById(R.id.img_zanting);
        img_bofang = (ImageView) findViewById(R.id.img_bofang);
        tv_tg = (TextView) findViewById(R.id.tv_tg);
        iv_tg_icon = (ImageView) findViewById(R.id.iv_tg_icon);
        ll_bg_praise = (LinearLayout) findViewById(R.id.ll_bg_praise);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        mWebview = (WebView) findViewById(R.id.webview);
        MyTools.webviewRegister(mWebview);
        // The page loaded into this WebView can call the methods of JsInteration through the
        // JavaScript name "android".
        mWebview.addJavascriptInterface(new JsInteration(), "android");
        iv_rerecrd = (ImageView) findViewById(R.id.iv_rerecrd);
        iv_push = (ImageView) findViewById(R.id.iv_push);
        etv = (ExpandableTextView) findViewById(R.id.etv);
        sdv_head_img = (SimpleDraweeView) findViewById(R.id.sdv_head_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_praises = (TextView) findViewById(R.id.tv_praises);
        icon1 = (SimpleDraweeView) findViewById(R.id.icon1);
        icon2 = (SimpleDraweeView) findViewById(R.id.icon2);
        icon3 = (SimpleDraweeView) findViewById(R.id.icon3);
        icon4 = (SimpleDraweeView) findViewById(R.id.icon4);
        icon5 = (SimpleDraweeView) findViewById(R.id.icon5);
        progressView = (HDCircleProgressView) findViewById(R.id.circleProgressbar);
        // The ring maximum is set before any progress is drawn, so a tick value maps to a share of
        // MAXTIME.
        progressView.setmMaxProgress(MAXTIME);
        progressView.setmProgress(0);
        img_start = (RecordButton2) findViewById(R.id.img_start);
    }

    public void setToolbar() {
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void initLinstner() {
        ll_to_the_topic_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is checked against null, empty and the literal text "null", so a tap
                // before the topic loads, or on a missing id, does nothing.
                if (to_the_id != null && !to_the_id.equals("") && !to_the_id.equals("null")) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", to_the_id);
                    mIntent.setClass(VoiceBarrageActivity.this, ToTheTopicDetailsActivity.class);
                    startActivity(mIntent);
                }

            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent();
                // con is null if the question has not loaded yet, so the share screen then gets no
                // content.
                mIntent.putExtra("content", con);
                mIntent.setClass(VoiceBarrageActivity.this, ShareActivity.class);
                startActivity(mIntent);
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(VoiceBarrageActivity.this, ToTheTopicActivity.class);
                startActivity(mIntent);

            }
        });
        ll_bg_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or "0" user id sends the user to the login screen; otherwise the follow
                // state is toggled on the server and the question is reloaded.
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(VoiceBarrageActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    attentionQuestionOrNo();
                }
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceBarrageActivity.this.finish();
            }
        });
        // Returns to the record state without uploading: the push and re-record buttons hide, the
        // ring is reset and hidden, and the record button comes back.
        iv_rerecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);

                // Only the counter and the ring are reset; url and voiceLength keep the discarded
                // clip until the next recording replaces them.
                progress = 0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
            }
        });

        iv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload is started with the values held at tap time, and the UI resets right
                // away without waiting for the server's answer.
                getUpLoadluYin(url, voiceLength);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                progress = 0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
            }
        });
        img_zanting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_bofang.setVisibility(View.VISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                // The playback completion listener swaps the two controls back, so img_zanting
                // returns when the clip ends.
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
                // Stopping playback releases the player rather than pausing it, so the next play
                // of url starts from the beginning.
                MediaManager.release();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record listeners are installed on every resume, each install replacing the ones
        // before, so the callbacks see the current state.
        meiday();
        // Re-reading the id here picks up a login made on ActivityLogin, which both the record and
        // follow buttons send the user to.
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops task from reposting itself once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void meiday() {
        img_start.setSavePath("1");
        img_start.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {

            // Called with the saved clip's path and a length string; the length becomes
            // voiceLength with every "S" removed, e.g. "12S" gives "12".
            public void onFinishedRecord(String audioPath, String time) {
                Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                voiceLength = time.replace("S", "");
                url = audioPath;
                // A time string containing "sp" skips the whole preview step, so the buttons and
                // ring stay as they were.
                if (!voiceLength.contains("sp")) {
                    // The ring jumps to the recorded length in ticks; e.g. voiceLength "12" draws
                    // 120 of 600, a fifth of the ring.
                    progressView.setProgressNotInUiThread(Integer.parseInt(voiceLength) * 10);
                    recordTime = Integer.parseInt(voiceLength) * 10;
                    iv_push.setVisibility(View.VISIBLE);
                    iv_rerecrd.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.VISIBLE);
                    img_start.setVisibility(View.INVISIBLE);

                    // The new clip plays at once as a preview, with img_bofang already shown as
                    // its stop control.
                    MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            img_bofang.setVisibility(View.INVISIBLE);
                            // cancel decides whether img_zanting reappears after playback; a
                            // cancel during playback leaves the play control hidden.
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
                // A logged-out user is sent to login instead, and the ring is never started.
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(VoiceBarrageActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    cancel = 1;
                    // recordTime goes to 0 before posting task, so a limit left from an earlier
                    // clip cannot stop the new ring early.
                    recordTime = 0;
                    progressView.setVisibility(View.VISIBLE);
                    handler.post(task);
                }
            }
        });
        img_start.setOnCancleRecordListener(new RecordButton2.OnCancleRecordListener() {
            @Override
            public void onCancleRecord() {
                // A logged-out user got no ring on start, so there is nothing to reset.
                if ("".equals(userId) || "0".equals(userId)) {
                } else {
                    progressView.setVisibility(View.INVISIBLE);
                    progress = 0;
                    // Clearing the handler stops task before the ring is cleared, so no later tick
                    // redraws it.
                    handler.removeCallbacksAndMessages(null);
                    progressView.clear();
                    img_start.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    iv_push.setVisibility(View.INVISIBLE);
                    iv_rerecrd.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    cancel = 0;
                }
            }
        });


    }

    /**
     * First of two steps: posts the local file as "fileName", and only a 2000 code passes the
     * server's "data" value and the length on to getAddluYin.
     */
    private void getUpLoadluYin(String voiceSrc, final String time) {
        File file = new File(voiceSrc);
        PostRequest request = OkGo.post(AllUrl.UNLOAP_DM).tag(this);
        request.params("fileName", file);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(result);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            getAddluYin(dataJson.getString("data"), time);
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Second step: saves the danmaku with the user id, role, avatar, the uploaded voice location
     * (this url parameter, not the field with the local path) and the length.
     */
    private void getAddluYin(String url, String time) {
        userImg = MyTools.getSharePreStr(this, "USER_DATE", "user_img");
        role = MyTools.getSharePreStr(this, "USER_DATE", "user_role");
        // An avatar stored as "null" or "0" is sent as an empty string.
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        PostRequest request = OkGo.post(AllUrl.SAVE_DM).tag(this);
        request.params("userBaseId", userId)
                .params("roleName", role)
                .params("headImg", userImg)
                .params("voiceSrc", url)
                .params("voiceLength", time).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(result);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            MyTools.showMsg(VoiceBarrageActivity.this, R.mipmap.icon_audio_fabu_ok, 50);
                            // module "1" and "2" each open the reward popup with their own text
                            // and background; any other value shows only the success message.
                            String module = dataJson.getString("module");
                            if (module.equals("1")) {
                                initPopview(module);
                            } else if (module.equals("2")) {
                                initPopview(module);
                            }
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Reloads the question on every call (from initData and after a follow toggle) and redraws the
     * whole header from the first element of data.
     */
    public void getDmHttp() {
        PostRequest request = OkGo.post(AllUrl.getDmById).tag(this);
        request.params("id", dmid)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (result != null) {
                                JSONObject dataJson;
                                dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    sdv_head_img.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("img")));
                                    tv_name.setText(dataArray.getJSONObject(0).getString("nickName"));
                                    // askTime is epoch milliseconds; SimpleDateFormat shows it in
                                    // the device time zone, at minute precision.
                                    long askTime = Long.valueOf(dataArray.getJSONObject(0).getString("askTime"));
                                    Date date = new Date(askTime);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tv_time.setText(sdf.format(date));
                                    // The attention count is shown with a fixed text suffix.
                                    tv_praises.setText(dataArray.getJSONObject(0).getString("attentions") + "人有关注");
                                    con = dataArray.getJSONObject(0).getString("content");
                                    etv.setText(dataArray.getJSONObject(0).getString("content"));
                                    questionId = dataArray.getJSONObject(0).getString("id");
                                    // The danmaku web page gets userBaseId and questionId as query
                                    // parameters, so it loads only after the question id is known.
                                    mWebview.loadUrl("http://api.example:8080/app_api/danmaku.jsp?userBaseId=" + userId + "&questionId=" + questionId);
                                    // Any isAttention value other than "0" counts as following,
                                    // which shows the att icon and white label text.
                                    if (!dataArray.getJSONObject(0).getString("isAttention").equals("0")) {
                                        iv_tg_icon.setImageResource(R.mipmap.att);
                                        tv_tg.setTextColor(Color.parseColor("#ffffff"));
                                        tv_tg.setText("已经关注");
                                    } else {
                                        // An unfollow reloads with "0": the button goes back to the layout's 关注.
                                        iv_tg_icon.setImageDrawable(null);
                                        tv_tg.setTextColor(Color.parseColor("#333333"));
                                        tv_tg.setText("关注");
                                    }
                                    JSONArray attentionList = dataArray.getJSONObject(0).getJSONArray("attentionList");

                                    // The five avatar slots show as many entries as the list has,
                                    // capped at five; an empty list matches no branch and leaves
                                    // the slots as they were.
                                    if (attentionList.length() == 1) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.INVISIBLE);
                                        icon3.setVisibility(View.INVISIBLE);
                                        icon4.setVisibility(View.INVISIBLE);
                                        icon5.setVisibility(View.INVISIBLE);
                                    }
                                    if (attentionList.length() == 2) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.INVISIBLE);
                                        icon4.setVisibility(View.INVISIBLE);
                                        icon5.setVisibility(View.INVISIBLE);
                                    }
                                    if (attentionList.length() == 3) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.INVISIBLE);
                                        icon5.setVisibility(View.INVISIBLE);
                                    }
                                    if (attentionList.length() == 4) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.VISIBLE);
                                        icon5.setVisibility(View.INVISIBLE);
                                    }
                                    if (attentionList.length() > 4) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.VISIBLE);
                                        icon5.setVisibility(View.VISIBLE);
                                    }
                                    icon1.setImageURI(attentionList.getJSONObject(0).getString("headImg"));
                                    icon2.setImageURI(attentionList.getJSONObject(1).getString("headImg"));
                                    icon3.setImageURI(attentionList.getJSONObject(2).getString("headImg"));
                                    icon4.setImageURI(attentionList.getJSONObject(3).getString("headImg"));
                                    icon5.setImageURI(attentionList.getJSONObject(4).getString("headImg"));


                                } else {
                                    Toast.makeText(VoiceBarrageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fills the pop_eggs layout with text and a background chosen by module, then shows it full
     * screen width at the centre of the window while the window behind it is dimmed.
     */
    public void initPopview(String module) {
        final View parent = findViewById(R.id.ll_bg_praise);
        view = LayoutInflater.from(this)
                .inflate(R.layout.pop_eggs, null);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        TextView tv_dec = (TextView) view.findViewById(R.id.tv_dec);
        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWindow is assigned further down, before the popup is shown, so it is set by
                // the time this click can happen.
                popWindow.dismiss();
            }
        });
        if (module.equals("1")) {
            tv_dec.setText("每天发语音弹幕奖励");
            ll_back.setBackgroundResource(R.mipmap.loginone);
        } else if (module.equals("2")) {
            tv_dec.setText("每日首次语音弹幕奖励");
            ll_back.setBackgroundResource(R.mipmap.wugene);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The true argument makes the popup focusable, so it takes key and touch input while open.
        popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Together with the background drawable above, this lets a tap outside the popup close it.
        popWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed to 30% alpha while the popup is open; the dismiss listener below
        // sets it back to 1.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(parent,
                Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    /**
     * Sends the question and user ids to the follow endpoint; the screen's follow state is not
     * changed here but reloaded from the server through getDmHttp on success.
     */
    public void attentionQuestionOrNo() {
        PostRequest request = OkGo.post(AllUrl.attentionQuestionOrNo).tag(this);
        request.params("questionId", questionId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (result != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    getDmHttp();
                                } else {
                                    Toast.makeText(VoiceBarrageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the featured topic card and stores its id for the card click; a non-2000 code is
     * ignored without a toast.
     */
    public void getToTheTopicList() {
        PostRequest request = OkGo.post(AllUrl.getDmBefore).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    JSONObject dataJson;
                    try {
                        dataJson = new JSONObject(result);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            // Only the first element of data is used to fill the card.
                            sdv_dmimg.setImageURI(dataArray.getJSONObject(0).getString("img"));
                            tv_tg_dm.setText(dataArray.getJSONObject(0).getString("attentions") + "人关注," + dataArray.getJSONObject(0).getString("dms") + "条弹幕");
                            tv_dm_content.setText(dataArray.getJSONObject(0).getString("content"));
                            to_the_id = dataArray.getJSONObject(0).getString("id");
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
     * Object exposed to the WebView page under the name "android"; a page call to musicStop runs
     * this method.
     */
    public class JsInteration {
        @JavascriptInterface
        public void musicStop() {
        }
    }
}
