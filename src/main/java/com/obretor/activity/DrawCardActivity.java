/*
 * Runs the card-drawing screen. It loops background music, shows a local HTML page in a WebView,
 * and lets the user draw a card with a two-face flip animation. On each resume it fetches the
 * number of remaining draws into count, and a tap with count at zero opens the card collection
 * instead of drawing. A draw flips the faces, waits one second, then posts a draw request whose
 * returned type picks one of four card screens. At creation it also asks the server for the user's
 * sex; if none is stored, it loads the role and profile, then shows a popup to pick one and saves
 * it.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.obretor.R;
import com.obretor.bean.CardBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCardActivity extends BaseActivity {
    /**
     * Remote track that playsound streams through MediaManager; it replays on completion until
     * MediaManager.release is called.
     */
    String audioPath = "http://media.example/audio/1503311691452.mp3";
    ImageView back;
    ImageView drawcard;
    ImageView close_or_open;
    /**
     * True while music is meant to play; only the close_or_open handler flips it and swaps the
     * button icon to match.
     */
    boolean isplay = true;
    ImageView share_drawcard;
    /**
     * Read from shared preferences in onCreate and sent with every request this screen makes,
     * under a different parameter name depending on the endpoint.
     */
    String userBaseId;
    /**
     * Records which face flipCard last turned toward the user; each call swaps the animator
     * targets and inverts this flag.
     */
    private boolean mIsShowBack;
    /**
     * Both sets are loaded in setAnimators and started together by flipCard on opposite faces.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    ImageView mFlCardFront;
    ImageView mFlCardBack;
    /**
     * Sex picker popup, built by showPopWindow and dismissed by its confirm button.
     */
    PopupWindow popWindow = null;
    View parent;
    View view_share;
    ImageView iv_nvlan;
    ImageView iv_nanlan;
    /**
     * Value sent by updateSex; it starts equal to what an iv_nan1 tap sets, so confirming without
     * tapping sends that value.
     */
    String sex = "男";
    /**
     * Filled from the profile response in getUserInfo; selects which update endpoint updateSex
     * posts to.
     */
    String role;
    /**
     * Profile extension parsed in getUserInfo; its id goes out with the sex update.
     */
    private UserInfoBean mInfoBean;
    ImageView iv_rule;
    /**
     * Remaining draws as last returned by getDrawCount; it starts at 0, which the draw button
     * treats as no draws left.
     */
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawcard);
        // Read before any request is made, because getUserSex below and every later request send
        // this id.
        userBaseId = MyTools.getSharePreStr(DrawCardActivity.this, "USER_DATE", "user_id");
        playsound();
        initView();
        // Must run before any flipCard call, which starts both animator sets without checking
        // them.
        setAnimators();
        // Runs after initView because it sets the distance on the card views that initView looks
        // up.
        setCameraDistance();
        getUserSex();
    }

    // Background music restarts itself when it ends
    public void playsound() {
        // The completion listener calls playsound again, so the track loops until onPause or the
        // music toggle calls MediaManager.release.
        MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playsound();
            }
        });
    }

    /**
     * Binds the views, loads the local drawing page and sets the draw button visible once that
     * page finishes loading; it then wires the click handlers.
     */
    private void initView() {
        mFlCardFront = (ImageView) findViewById(R.id.mFlCardFront);
        mFlCardBack = (ImageView) findViewById(R.id.mFlCardBack);
        share_drawcard = (ImageView) findViewById(R.id.share_drawcard);
        back = (ImageView) findViewById(R.id.back);
        close_or_open = (ImageView) findViewById(R.id.close_or_open);
        drawcard = (ImageView) findViewById(R.id.drawcard);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/drawCard.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                drawcard.setVisibility(View.VISIBLE);
            }
        });
        // JavaScript is enabled, the page is fitted to the screen width, and pinch zoom is
        // allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        initData();
        setToolbar();
        // Runs last, because the handlers use every view bound above.
        setListener();
    }

    public void initData() {

    }

    public void setToolbar() {

    }

    public void setListener() {
        share_drawcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the share dialog with one image URL; the callback sets the same image
                // again when the target platform's name matches either of two names.
                OnekeyShare share = new OnekeyShare();
                share.disableSSOWhenAuthorize();
                share.setImageUrl("http://media.example/app/share.jpg");
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setImageUrl("http://media.example/app/share.jpg");
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setImageUrl("http://media.example/app/share.jpg");
                        }
                    }
                });
                share.show(DrawCardActivity.this);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        drawcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no draws left the button leads to the collection screen, and no flip or
                // request happens.
                if (count == 0) {
                    startActivity(new Intent(DrawCardActivity.this, MyMagicCardActivity.class));
                    return;
                }
                // The faces stay visible until the delayed draw below runs, so a tap meanwhile
                // would queue a second draw.
                if (mFlCardFront.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Both faces are made visible so that the flip animators have something to show.
                mFlCardBack.setVisibility(View.VISIBLE);
                mFlCardFront.setVisibility(View.VISIBLE);
                flipCard();
                // Hiding the cards and sending the draw request happen 1000 ms after the flip
                // starts, whatever the animator's own length, unless the screen was closed
                // meanwhile. The card screen opens only when the server answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mFlCardFront.setVisibility(View.INVISIBLE);
                        mFlCardBack.setVisibility(View.INVISIBLE);
                        drawMagicCard();
                    }
                }, 1000);
            }
        });
        // Releasing the player stops the loop; turning the music back on starts the track from the
        // beginning through playsound.
        close_or_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isplay) {
                    close_or_open.setImageResource(R.mipmap.closemusic);
                    MediaManager.release();
                    isplay = false;
                } else {
                    close_or_open.setImageResource(R.mipmap.openmusic);
                    playsound();
                    isplay = true;
                }
            }
        });
    }

    // Larger camera distance keeps the 3D flip from distorting the cards
    private void setCameraDistance() {
        int distance = 16000;
        // Scaled by screen density so the perspective looks the same across displays: at density
        // 2.0 the distance becomes 32000.
        float scale = getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);
    }

    /**
     * mRightOutSet always animates the face now showing and mLeftInSet the other one. The first
     * call therefore turns front to back and the next turns back to front. Only this method
     * changes mIsShowBack, so successive draws alternate which face the animation ends on.
     */
    public void flipCard() {
        if (!mIsShowBack) {
            mRightOutSet.setTarget(mFlCardFront);
            mLeftInSet.setTarget(mFlCardBack);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
        } else {
            mRightOutSet.setTarget(mFlCardBack);
            mLeftInSet.setTarget(mFlCardFront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
        }
    }

    private void setAnimators() {
        // The resource names cross over: anim_in is loaded into mRightOutSet and anim_out into
        // mLeftInSet.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);

        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the music whenever the screen leaves the foreground, including when a card screen
        // opens over it.
        MediaManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the count here means that returning from a card screen picks up the new
        // number of remaining draws before the next tap; the music also restarts on every resume.
        getDrawCount();
        playsound();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public void showPopWindow() {
        @SuppressWarnings("static-access")
        LayoutInflater mLayoutInflater =
                LayoutInflater.from(this);
        // The first child of the content frame is the view inflated from activity_drawcard, used
        // here as the anchor for showAtLocation.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_share = mLayoutInflater.inflate(R.layout.pop_selectsex, null);

        // The popup is 150 px narrower than the screen, so a 1080 px wide display gives a 930 px
        // popup; its height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Passing true makes the popup focusable, so it takes touch and key input while shown.
        popWindow = new PopupWindow(view_share, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // Must run after view_share is inflated and before the popup shows, so that the picker's
        // buttons respond.
        initPopView();
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Any dismissal, including the one from the confirm button, undoes the dimming.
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
     * Each of the two choice images shows its own highlight, hides the other and records its value
     * in sex; the confirm text closes the popup and then sends the current sex.
     */
    public void initPopView() {
        TextView tv_ok = (TextView) view_share.findViewById(R.id.tv_ok);
        iv_nvlan = (ImageView) view_share.findViewById(R.id.iv_nvlan);
        iv_nanlan = (ImageView) view_share.findViewById(R.id.iv_nanlan);
        ImageView iv_nv1 = (ImageView) view_share.findViewById(R.id.iv_nv1);
        ImageView iv_nan1 = (ImageView) view_share.findViewById(R.id.iv_nan1);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                updateSex(sex);
            }
        });
        iv_nv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_nvlan.setVisibility(View.VISIBLE);
                iv_nanlan.setVisibility(View.INVISIBLE);
                sex = "女";
            }
        });
        iv_nan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_nvlan.setVisibility(View.INVISIBLE);
                iv_nanlan.setVisibility(View.VISIBLE);
                sex = "男";
            }
        });
    }

    /**
     * Asks the server for the stored sex; only a value other than the two the picker sets leads on
     * to getUserInfo, which then opens the picker. Any code other than 2000 is shown as a toast
     * with the server's message.
     */
    public void getUserSex() {
        OkGo.post(AllUrl.getUserSex).tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                // The code arrives as a string and is parsed to int; 2000 counts
                                // as success here and in every other request of this screen.
                                String code = dataJson.getString("code");
                                int codes = Integer.parseInt(code);
                                if (codes == 2000) {
                                    String sex = dataJson.getString("data");
                                    // Ask for the sex only when it has not been set yet
                                    if (sex.equals("男") || sex.equals("女")) {

                                    } else {
                                        getUserInfo();
                                    }
                                } else {
                                    Toast.makeText(DrawCardActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Picks the update endpoint from role, then posts userBaseId, the profile id and the chosen
     * sex. A success answer stays silent and only a failure message is toasted. It relies on
     * getUserInfo having filled role and mInfoBean, which that method does before it shows the
     * picker.
     */
    private void updateSex(String sex) {
        String url = "";
        if ("student".equals(role)) {
            url = AllUrl.UPDATE_STUDENT_INFO;
        } else if ("teacher".equals(role)) {
            url = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(role)) {
            url = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(role)) {
            url = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        OkGo.post(url).tag(this)
                .params("userBaseId", userBaseId)
                .params("id", mInfoBean.getId())
                .params("sex", sex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                int codes = Integer.parseInt(code);
                                if (codes != 2000) {
                                    Toast.makeText(DrawCardActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * On success, stores role from data.baseInfo and parses data.extendInfo into mInfoBean with
     * Gson, then shows the picker. Both fields are therefore set before the confirm button can
     * call updateSex.
     */
    private void getUserInfo() {
        OkGo.post(AllUrl.GET_USER_INFO).tag(this)
                .params("id", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                int codes = Integer.parseInt(code);
                                if (codes == 2000) {
                                    role = dataJson.getJSONObject("data").getJSONObject("baseInfo").getString("role");
                                    Gson gson = new Gson();
                                    String extendInfoJson = dataJson.getJSONObject("data").getJSONObject("extendInfo").toString();
                                    mInfoBean = gson.fromJson(extendInfoJson, new TypeToken<UserInfoBean>() {
                                    }.getType());
                                    showPopWindow();
                                } else {
                                    Toast.makeText(DrawCardActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Posts the draw and routes on data.type. Each of the four type strings selects its own screen
     * along with the extras it reads from data: two types pass id plus image or text fields, and
     * the other two pass only outId. The type checks are separate if statements on distinct
     * literals, so at most one of them matches.
     */
    private void drawMagicCard() {
        OkGo.post(AllUrl.drawMagicCard).tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                int codes = Integer.parseInt(code);
                                if (codes == 2000) {
                                    JSONObject dataObj = dataJson.getJSONObject("data");
                                    CardBean cardBean = new CardBean();
                                    cardBean.setType(dataObj.getString("type"));
                                    Intent mIntent = new Intent();
                                    // data.type is read again for each comparison rather than once
                                    // from the CardBean filled just above.
                                    if (dataObj.getString("type").equals("daojuka")) {
                                        mIntent.putExtra("id", dataObj.getString("id"));
                                        mIntent.putExtra("backImg", dataObj.getString("backImg"));
                                        mIntent.putExtra("frontImg", dataObj.getString("frontImg"));
                                        mIntent.putExtra("leftBtn", dataObj.getString("leftBtn"));
                                        mIntent.putExtra("rightBtn", dataObj.getString("rightBtn"));
                                        mIntent.setClass(DrawCardActivity.this, PropCardActivity.class);
                                    }
                                    if (dataObj.getString("type").equals("gexingka")) {
                                        mIntent.putExtra("id", dataObj.getString("id"));
                                        mIntent.putExtra("content", dataObj.getString("content"));
                                        mIntent.putExtra("headImg", dataObj.getString("headImg"));
                                        mIntent.setClass(DrawCardActivity.this, PersonalityTagsActivity.class);
                                    }
                                    if (dataObj.getString("type").equals("paiyouka")) {
                                        mIntent.putExtra("outId", dataObj.getString("outId"));
                                        mIntent.setClass(DrawCardActivity.this, WorryCardActivity.class);
                                    }
                                    if (dataObj.getString("type").equals("ceshika")) {
                                        mIntent.putExtra("outId", dataObj.getString("outId"));
                                        mIntent.setClass(DrawCardActivity.this, TestCardActivity.class);
                                    }
                                    startActivity(mIntent);
                                } else {
                                    Toast.makeText(DrawCardActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and consumes the event; other keys get the default
        // handling.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the remaining draws in count and, at zero, switches the draw button to the image for
     * viewing the collection, matching the click handler's redirect. A later nonzero count does
     * not switch the image back.
     */
    public void getDrawCount() {
        OkGo.post(AllUrl.getUserDraws).tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                int codes = Integer.parseInt(code);
                                if (codes == 2000) {
                                    count = dataJson.getInt("data");
                                    if (count == 0) {
                                        drawcard.setImageResource(R.mipmap.chakan);
                                    }
                                } else {
                                    Toast.makeText(DrawCardActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
}
