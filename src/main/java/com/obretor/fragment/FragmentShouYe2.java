/*
 * Drives a home screen that lists question-and-answer posts in a paged RecyclerView, lets
 * signed-in users record and publish a voice clip, and hosts a WebView page whose script can stop
 * audio playback in the list. The list is filtered by orderTag, which four tabs set, and is loaded
 * by getMysteriousCircleList; onRefresh calls it for page 1 and the scroll listener calls it for
 * later pages, with pageNo as the shared cursor. A finished recording goes to getUpLoadluYin,
 * whose reply feeds getAddluYin. Report, delete, app-store prompt and navigation actions hang off
 * the list and header. ButterKnife binding in onCreateView must come before initView and the first
 * request, and onDestroyView cancels list requests and pending handler work before unbinding.
 */
package com.obretor.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.csf.lame4android.utils.FLameUtils;
import com.obretor.R;
import com.obretor.activity.ActivityConsultantList;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.SteriousCircleActivity;
import com.obretor.activity.activityOldVersion.ActivityParentsSchoolList;
import com.obretor.activity.activityOldVersion.ActivityTestList;
import com.obretor.adapter.MyWenDaListTiWenAdapter;
import com.obretor.adapter.WenDaWenStudentAdapter;
import com.obretor.bean.WenDaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SwipeRefreshLayout listener, so a pull gesture calls onRefresh and reloads from
 * page 1.
 */
public class FragmentShouYe2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both windows are built on first show and then reused; their content view is inflated again
     * on every show.
     */
    PopupWindow reportWindow, pingjiaWindow;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView, after
     * which the bound view fields must not be used.
     */
    Unbinder unbinder;
    @BindView(R.id.shouye_swipe_refresh)
    SwipeRefreshLayout mShouyeSwipeRefresh;
    @BindView(R.id.rc_shouye)
    RecyclerView mRcShouye;
    @BindView(R.id.ll_shouye)
    LinearLayout mLlShouye;
    @BindView(R.id.iv_recording)
    ImageView mIvRecording;
    @BindView(R.id.iv_main_talk)
    RecordButton2 mIvMainTalk;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Request code handled in onRequestPermissionsResult.
     */
    private static final int RESULT_CODE_STARTAUDIO = 0;
    /**
     * Sent as askTo with every list request; the tab handlers switch it between student, parent,
     * teacher and counselor.
     */
    private String orderTag = "student";
    /**
     * One-based page cursor: onRefresh resets it to 1, loadMore advances it before requesting, and
     * a failed or rejected load-more steps it back so the same page is asked for again.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private WenDaWenStudentAdapter mAdapter;
    private Intent mIntent;
    /**
     * Read from shared preferences under USER_DATE in initView and again in onResume; in userId
     * both the empty string and "0" count as not logged in, and "0" in role or userImg is sent as
     * empty.
     */
    private String userId = "", role = "", userImg = "", reportText = "";
    @BindView(R.id.iv_shenmiz_xiaozu)
    ImageView mIvShenmizXiaozu;
    @BindView(R.id.iv_advisory_expert)
    ImageView mIvAdvisoryExpert;
    @BindView(R.id.iv_xinli_test)
    ImageView mIvXinliTest;
    @BindView(R.id.iv_parent_school)
    ImageView mIvParentSchool;
    @BindView(R.id.tv_all_consultant)
    TextView mTvAllConsultant;
    @BindView(R.id.view_all_consultant)
    View mViewAllConsultant;
    @BindView(R.id.tv_all_student)
    TextView mTvAllStudent;
    @BindView(R.id.view_student)
    View mViewStudent;
    @BindView(R.id.tv_all_parent)
    TextView mTvAllParent;
    @BindView(R.id.view_parent)
    View mViewParent;
    @BindView(R.id.tv_all_teacher)
    TextView mTvAllTeacher;
    @BindView(R.id.view_teacher)
    View mViewTeacher;
    //录音
    public static final int BITRATE = 128;
    /**
     * Together with the bitrate above and a channel count of 1, these settings go into the
     * FLameUtils instance built in initView.
     */
    public static final int SAMPLE_RATE = 16000;
    public static final int NUM_CHANNELS = 1;
    FLameUtils fLameUtils;
    Bundle bundle;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * delayed popup check runs there; onDestroyView clears its queue.
     */
    Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mian_shouye2, null);
        // Views must be bound before initView, which configures the RecyclerView and swipe layout
        // through these fields.
        unbinder = ButterKnife.bind(this, v);
        initView();
        // Loads page 1 right away; initView has to run first because the response handler writes
        // into mAdapter and the swipe layout.
        onRefresh();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so a change saved elsewhere while the fragment was paused decides
        // which record control is shown.
        userId = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_id");
        userImg = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_img");
        role = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_role");
        // A real user id shows RecordButton2 and wires its finish listener through meiday; an
        // empty id or "0" shows the plain recording image instead, whose click opens
        // ActivityLogin.
        if (!"".equals(userId)) {
            if (!"0".equals(userId)) {
                mIvRecording.setVisibility(View.GONE);
                mIvMainTalk.setVisibility(View.VISIBLE);
                meiday();
            } else {
                mIvRecording.setVisibility(View.VISIBLE);
                mIvMainTalk.setVisibility(View.GONE);
            }
        } else {
            //没登陆过
            mIvRecording.setVisibility(View.VISIBLE);
            mIvMainTalk.setVisibility(View.GONE);
        }
        // The page is reloaded on every resume with the current userId as its userBaseId query
        // value, and the bridge object is added under the script name "android" so the page can
        // call musicStop.
        MyTools.webviewRegister(mWebview);
        mWebview.loadUrl("http://app.example:8080/app_api/danmaku.jsp?userBaseId=" + userId);
        mWebview.addJavascriptInterface(new JsInteration(), "android");
    }

    /**
     * Bridge object exposed to the WebView's JavaScript; only methods marked with
     * JavascriptInterface can be called from the page.
     */
    public class JsInteration {
        @JavascriptInterface//*此处方法是提供给JS使用的，是只有4.2以上版本才可以被调用
        public void musicStop() {
            // Runs on a WebView-owned background thread, not the main thread, when the page calls
            // android.musicStop().
            mAdapter.stopMuic();
        }
    }

    private void initView() {
        bundle = new Bundle();
        // Built with one channel plus the sample rate and bitrate constants declared above.
        fLameUtils = new FLameUtils(1, SAMPLE_RATE, BITRATE);
        userId = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_id");
        userImg = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_img");
        role = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_role");
        mIntent = new Intent();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcShouye.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list; rows arrive from the first onRefresh response.
        mAdapter = new WenDaWenStudentAdapter(getActivity(), new ArrayList<WenDaListBean>(), true, mRcShouye, "");
        mRcShouye.setAdapter(mAdapter);
        mShouyeSwipeRefresh.setOnRefreshListener(this);
        mShouyeSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // The scroll listener calls loadMore near the end of the list; it advances pageNo, then
        // requests that page unless the adapter reports loading finished.
        mRcShouye.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMysteriousCircleList(pageNo + "", false);
                }
            }
        });
        // After 1.5 seconds, reads the stored isOpenNum counter and shows the app-store prompt
        // only for values 3 and 4; for example 2 or 5 show nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int num = MyTools.getSharePreInt(getActivity(), "USER_DATE", "isOpenNum");
                if (num > 2 && num < 5) {
                    pingjiaPopwindow();
                }
            }
        }, 1500);
    }

    private void meiday() {
        // Sets the record button's save path and, on each finished recording, forwards the file
        // path and length to the upload step.
        mIvMainTalk.setSavePath("1");
        mIvMainTalk.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, String time) {
                Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                // Every S is removed from the length string, so a value such as "12S" is sent as
                // "12".
                getUpLoadluYin(audioPath, time.replace("S", ""));
            }
        });
    }

    /**
     * First step of publishing: posts the recorded file as a multipart part named fileName, tagged
     * with this fragment.
     */
    private void getUpLoadluYin(String voiceSrc, final String time) {
        File f = new File(voiceSrc);
        OkGo.post(AllUrl.UNLOAP_DM)
                .tag(this)
                .params("fileName", f)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Server code 2000 counts as success; the reply's data string is
                                // then passed on as the voiceSrc of the save request, otherwise
                                // the server message is shown.
                                if (Integer.parseInt(code) == 2000) {
                                    getAddluYin(dataJson.getString("data"), time);
                                } else {
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Second step of publishing: records the uploaded clip with the user's id, role, avatar and
     * length.
     */
    private void getAddluYin(String url, String time) {
        // The text values "null" and "0" are treated as no avatar and sent as an empty headImg;
        // the field itself is overwritten.
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        OkGo.post(AllUrl.SAVE_DM)
                .tag(this)
                .params("userBaseId", userId)
                .params("roleName", role)
                .params("headImg", userImg)
                .params("voiceSrc", url)
                .params("voiceLength", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Success shows the published icon through MyTools.showMsg;
                                    // any other code shows the server message.
                                    MyTools.showMsg(getActivity(), R.mipmap.icon_audio_fabu_ok, 50);
                                } else {
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels in-flight list requests, which carry the list URL as their tag so they can be
        // cancelled by it.
        OkGo.getInstance().cancelTag(AllUrl.WENDA_LIST);
        // Drops the delayed popup check if it has not run yet, so it cannot show a popup after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void getMysteriousCircleList(String pageNo, final boolean isRefresh) {
        // A stored role of "0" becomes an empty string, and because the field itself is
        // overwritten, later requests also send it empty.
        if ("0".equals(role)) {
            role = "";
        }
        // The tag matches the one cancelled in onDestroyView.
        OkGo.post(AllUrl.WENDA_LIST)
                .tag(AllUrl.WENDA_LIST)
                .params("userRole", role)
                .params("pageNo", pageNo)
                .params("askTo", orderTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before parsing, so it also stops when the reply
                        // is null or malformed.
                        mShouyeSwipeRefresh.setRefreshing(false);
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    List<WenDaListBean> mAllBean = JsonUtils.getListFromJSON(WenDaListBean.class, dataJson.getJSONArray("data").toString());
                                    // A refresh replaces the adapter rows; a later page is
                                    // appended to them.
                                    if (isRefresh) {
                                        mAdapter.refresh(mAllBean);
                                    } else {
                                        mAdapter.loadMore(mAllBean);
                                    }
                                    // Listeners are set again after every successful load; report
                                    // opens the report popup for that question id, and delete
                                    // sends the delete request.
                                    mAdapter.setmItemOnClickListener(new MyWenDaListTiWenAdapter.ItemOnClickListener() {
                                        @Override
                                        public void itemOnClickListener(String questionId) {
                                            reportPopwindow(questionId);
                                        }
                                    });
                                    mAdapter.setmItemOnDeleteClickListener(new WenDaWenStudentAdapter.ItemOnDeleteClickListener() {
                                        @Override
                                        public void itemOnDeleteClickListener(String questionId) {
                                            deleteWenda(questionId);
                                        }
                                    });
                                } else {
                                    // Undoes the increment made in loadMore: if pageNo went from 3
                                    // to 4 and the server rejects page 4, it goes back to 3, so
                                    // the next scroll asks for page 4 again. A refresh needs no
                                    // rollback because it always uses page 1.
                                    if (!isRefresh) {
                                        FragmentShouYe2.this.pageNo--;
                                    }
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mShouyeSwipeRefresh.setRefreshing(false);
                        // Same rollback as for a rejected reply, applied when the request itself
                        // fails.
                        if (!isRefresh) {
                            FragmentShouYe2.this.pageNo--;
                        }
                    }
                });
    }

    private void deleteWenda(String id) {
        OkGo.post(AllUrl.DELETE_WENDA)
                .tag(this)
                .params("questionId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Reloads from page 1 so the deleted post disappears and
                                    // paging starts over.
                                    onRefresh();
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void reportPopwindow(final String id) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_all_report, null);
        // The window is built once; later calls only swap in a fresh content view, so the row
        // listeners capture the current question id.
        if (reportWindow == null) {
            reportWindow = new PopupWindow(getActivity());
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            // A background drawable is set so the outside-touchable window closes when the user
            // touches outside it.
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);
        // Each of the four rows stores its fixed reason text in reportText and sends it with the
        // question id.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容完全没有料哎";
                reportText(reportText, id);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "广告,我是拒绝的";
                reportText(reportText, id);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText, id);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "太暴力,看不下去";
                reportText(reportText, id);
            }
        });
        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);
        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportWindow.dismiss();
            }
        });
        // Shown centred over the home layout; update applies the new content and settings to the
        // showing window.
        reportWindow.setContentView(view);
        reportWindow.showAtLocation(mLlShouye, Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    private void pingjiaPopwindow() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_all_evaluation, null);
        if (pingjiaWindow == null) {
            pingjiaWindow = new PopupWindow(getActivity());
            pingjiaWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pingjiaWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pingjiaWindow.setFocusable(true);
            pingjiaWindow.setOutsideTouchable(true);
            pingjiaWindow.setBackgroundDrawable(new BitmapDrawable());
            pingjiaWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        TextView tv_guli = (TextView) view.findViewById(R.id.tv_guli);
        TextView tv_shaodeng = (TextView) view.findViewById(R.id.tv_shaodeng);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_guli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for this app's package through a market URI; if no app can
                // handle it, a toast is shown, and the popup closes either way.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                }
                pingjiaWindow.dismiss();
            }
        });
        tv_shaodeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pingjiaWindow.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pingjiaWindow.dismiss();
                // Stores 10 in isOpenNum, outside the 3 to 4 range checked in initView, so while
                // that value stays the delayed check no longer shows this popup.
                MyTools.putSharePre(getActivity(), "USER_DATE", "isOpenNum", 10);
            }
        });
        pingjiaWindow.setContentView(view);
        pingjiaWindow.showAtLocation(mLlShouye, Gravity.CENTER, 0, 0);
        pingjiaWindow.update();
    }

    private void reportText(String reason, String id) {
        // Sends a type 1 report carrying the chosen reason, the question id and the reporter's
        // userId.
        OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "1")//举报类型
                .params("sourceId", id)//被举报的问答ID
                .params("reason", reason)//举报内容
                .params("createId", userId)//创建人ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // The popup closes only on success; on a server error it stays
                                    // open and the server message is shown.
                                    reportWindow.dismiss();
                                    Toast.makeText(getActivity(), "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
    public void onRefresh() {
        // Resets paging; passing true makes the response replace the list instead of appending to
        // it.
        pageNo = 1;
        getMysteriousCircleList(pageNo + "", true);
    }

    @OnClick({R.id.iv_recording, R.id.iv_shenmiz_xiaozu, R.id.iv_advisory_expert, R.id.iv_xinli_test, R.id.iv_parent_school, R.id.tv_all_student, R.id.tv_all_parent, R.id.tv_all_teacher, R.id.tv_all_consultant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recording:
                // mIntent is shared by all navigation cases; setClass replaces its target each
                // time.
                mIntent.setClass(getActivity(), ActivityLogin.class);
                startActivity(mIntent);
                break;
            case R.id.iv_shenmiz_xiaozu:
                mIntent.setClass(getActivity(), SteriousCircleActivity.class);
                startActivity(mIntent);
                break;
            case R.id.iv_advisory_expert:
                mIntent.setClass(getActivity(), ActivityConsultantList.class);
                startActivity(mIntent);
                break;
            case R.id.iv_xinli_test:
                mIntent.setClass(getActivity(), ActivityTestList.class);
                startActivity(mIntent);
                break;
            case R.id.iv_parent_school:
                mIntent.setClass(getActivity(), ActivityParentsSchoolList.class);
                startActivity(mIntent);
                break;
            case R.id.tv_all_student:
                // Each tab case sets the askTo filter, shows only its own underline, colours its
                // label 0xff442509 and the other three 0xff666666, then reloads page 1 and scrolls
                // to the top.
                orderTag = "student";
                mViewAllConsultant.setVisibility(View.GONE);
                mViewStudent.setVisibility(View.VISIBLE);
                mViewParent.setVisibility(View.GONE);
                mViewTeacher.setVisibility(View.GONE);
                mTvAllConsultant.setTextColor(0xff666666);
                mTvAllStudent.setTextColor(0xff442509);
                mTvAllParent.setTextColor(0xff666666);
                mTvAllTeacher.setTextColor(0xff666666);
                onRefresh();
                mRcShouye.smoothScrollToPosition(0);
                break;
            case R.id.tv_all_parent:
                orderTag = "parent";
                mViewAllConsultant.setVisibility(View.GONE);
                mViewStudent.setVisibility(View.GONE);
                mViewParent.setVisibility(View.VISIBLE);
                mViewTeacher.setVisibility(View.GONE);
                mTvAllConsultant.setTextColor(0xff666666);
                mTvAllStudent.setTextColor(0xff666666);
                mTvAllParent.setTextColor(0xff442509);
                mTvAllTeacher.setTextColor(0xff666666);
                onRefresh();
                mRcShouye.smoothScrollToPosition(0);
                break;
            case R.id.tv_all_teacher:
                orderTag = "teacher";
                mViewAllConsultant.setVisibility(View.GONE);
                mViewStudent.setVisibility(View.GONE);
                mViewParent.setVisibility(View.GONE);
                mViewTeacher.setVisibility(View.VISIBLE);
                mTvAllConsultant.setTextColor(0xff666666);
                mTvAllStudent.setTextColor(0xff666666);
                mTvAllParent.setTextColor(0xff666666);
                mTvAllTeacher.setTextColor(0xff442509);
                onRefresh();
                mRcShouye.smoothScrollToPosition(0);
                break;
            case R.id.tv_all_consultant:
                orderTag = "counselor";
                mViewAllConsultant.setVisibility(View.VISIBLE);
                mViewStudent.setVisibility(View.GONE);
                mViewParent.setVisibility(View.GONE);
                mViewTeacher.setVisibility(View.GONE);
                mTvAllConsultant.setTextColor(0xff442509);
                mTvAllStudent.setTextColor(0xff666666);
                mTvAllParent.setTextColor(0xff666666);
                mTvAllTeacher.setTextColor(0xff666666);
                onRefresh();
                mRcShouye.smoothScrollToPosition(0);
                break;
        }
    }

    //录音动态权限的申请-----------------------------------------------------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; a denied first permission shows a toast asking the user
        // to enable recording, and a grant does nothing further.
        switch (permsRequestCode) {
            case RESULT_CODE_STARTAUDIO:
                boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!writeAccepted) {
                    Toast.makeText(getActivity(), "请开启应用录音权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }
}
