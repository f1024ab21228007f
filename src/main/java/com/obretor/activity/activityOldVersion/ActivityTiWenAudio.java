/*
 * Screen for recording a voice question, choosing up to three tags loaded from the server, and
 * submitting both. onCreate binds the views. initView then reads the "role" extra, which picks a
 * tag category and an avatar, and requests that category's tags. The tag response installs the
 * adapter and the click handler that fills data. onResume enables recording only for a logged-in
 * user who has microphone permission. Sending takes two requests: the file is uploaded first, and
 * only the source string it returns is posted with the length, role, toggle value and joined tags,
 * after which this screen and ActivityTiWen close.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.FlowAdapter2;
import com.obretor.bean.TiwenTagBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout2;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTiWenAudio extends BaseActivity {

    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    CircleImageView mIvTiwenAvatar;
    ToggleButton mTbSwitcher;
    RecordButton2 mIvMainTalk;
    TextView mTvCommint;
    FlowLayout2 mMyFolwlayout;
    ImageView mIvHeaderRight;
    TextView mTvTime;
    LinearLayout mLlAudioLayout;
    private Context mContext;
    /**
     * Tags from the last successful tag request; flow layout positions index into it because the
     * adapter is built from this same list.
     */
    List<TiwenTagBean> been;
    FlowAdapter2 flowAdapter;
    private ArrayList<Integer> checkList = new ArrayList<>();
    /**
     * Number of selected tags, kept in step with data by the click handler, which refuses a fourth
     * selection.
     */
    private int checkSize = 0;
    private Intent mIntent;
    /**
     * Values of the selected tags in click order; joined by MyTools.listToString into the "tag"
     * parameter, and must be non-empty before sending.
     */
    private ArrayList<String> data;
    private String role = "";
    private String userId = "";
    /**
     * Category sent with the tag-list request; stays "" when role matches none of the four known
     * values.
     */
    private String tiwenTag = "";
    /**
     * Mirrors the toggle and is posted as the "see" parameter.
     */
    private boolean see = false;
    /**
     * Request code passed with the microphone permission request.
     */
    private static final int RESULT_CODE_STARTAUDIO = 0;
    /**
     * Set by the record-finished listener; both stay "" until a recording completes.
     */
    private String aPath = "";
    private String strTime = "";
    /**
     * Limits the permission prompt to one request per activity instance, since meiday runs on
     * every resume.
     */
    private boolean audioPermissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen_audio);
        mContext = this;
        // Must come before initView, which reads the bound view fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        data = new ArrayList<>();
        // Read here and again in onResume, which treats "" or "0" as logged out.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderCenter.setText(R.string.tiwen);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_tiwen_send);

        mTbSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps see equal to the toggle's checked state.
                if (isChecked) {
                    see = true;
                } else {
                    see = false;
                }
            }
        });

        // Order matters: getIntentData sets tiwenTag, which getHotTagList reads as its request
        // parameter.
        getIntentData();
        getHotTagList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. A logged-out user gets the mTvCommint prompt. Otherwise
        // recording is armed, which asks once for the permission if it is not granted.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        if ("".equals(userId) || "0".equals(userId)) {
            mTvCommint.setVisibility(View.VISIBLE);
        } else {
            mTvCommint.setVisibility(View.GONE);
            meiday(mIvMainTalk);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives null; no branch then matches, and null is still posted later as
        // askTo.
        role = intent.getStringExtra("role");
        if ("student".equals(role)) {
            tiwenTag = "student_tag";
            mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_student_chick);
        } else if ("parent".equals(role)) {
            tiwenTag = "parent_tag";
            mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_parent_chick);
        } else if ("teacher".equals(role)) {
            tiwenTag = "teacher_tag";
            mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_teacher_chick);
        } else if ("counselor".equals(role)) {
            tiwenTag = "counselor_tag";
            mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_consultant_chick);
        }
    }

    private void initTeacherLabel() {
        mMyFolwlayout.setOnItemClickListrener(new FlowLayout2.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                TextView t = (TextView) v;
                // Clicking a selected tag deselects it; clicking an unselected one selects it
                // unless three are already chosen, e.g. with three picked a fourth click only
                // shows a toast.
                if (t.isSelected()) {
                    t.setSelected(false);
                    t.setTextColor(0xffcacaca);
                    v.setBackgroundResource(R.drawable.shap_tiwen_all_text_nochick_bg);
                    // Removed by value, not by position, because data follows click order rather
                    // than layout order.
                    int index = data.indexOf(been.get(position).getValue());
                    data.remove(index);
                    checkSize--;
                } else {
                    if (checkSize >= 3) {
                        Toast.makeText(getApplicationContext(), "最多选3个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    t.setSelected(true);
                    t.setTextColor(0xff442509);
                    v.setBackgroundResource(R.drawable.shap_tiwen_all_text_chick_bg);
                    data.add(been.get(position).getValue());
                    checkSize++;
                }
            }
        });
    }

    private void getHotTagList() {
        OkGo.<String>post(AllUrl.TIWEN_TAG_LIST)
                .tag(this)
                .params("tag", tiwenTag)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // The code field arrives as a string; only 2000 counts as success,
                                // and any other value shows the server's message.
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    JSONArray array = object.getJSONArray("data");
                                    been = JsonUtils.getListFromJSON(TiwenTagBean.class, array.toString());
                                    flowAdapter = new FlowAdapter2(mContext, been);
                                    mMyFolwlayout.setAdapter(flowAdapter);
                                    // Installed after setAdapter, so click positions refer to the
                                    // freshly loaded been.
                                    initTeacherLabel();
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // Parse errors are only logged, leaving the layout with no tags.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures fall through to the base callback; no toast is shown.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Without RECORD_AUDIO this requests it once (request code 0) and returns, so no finish
     * listener is attached. On finish the path and length are kept for sending, with "S" stripped
     * from the length, e.g. "12S" becomes "12".
     */
    private void meiday(RecordButton2 mIvAudio) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (!audioPermissionRequested) {
                audioPermissionRequested = true;
                ActivityCompat.requestPermissions(ActivityTiWenAudio.this, new String[]{Manifest.permission.RECORD_AUDIO}, RESULT_CODE_STARTAUDIO);
            }
        } else {
            mIvAudio.setSavePath("2");
            mIvAudio.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
                @Override
                public void onFinishedRecord(String audioPath, String second) {
                    Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                    aPath = audioPath;
                    strTime = second.replace("S", "");
                    // Reveals the audio row and shows the recorded length.
                    mLlAudioLayout.setVisibility(View.VISIBLE);
                    mTvTime.setText(strTime);
                }
            });
        }
    }

    /**
     * First of the two send requests: uploads the recorded file as "fileName" and passes the
     * returned source string on with the length.
     */
    private void getUpLoadluYin(String aPath, final String time) {
        //上传录音
        File file = new File(aPath);
        OkGo.<String>post(AllUrl.UNLOAP_DM)
                .tag(this)
                .params("fileName", file)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    String src = object.getString("data");
                                    // The question is posted only after the upload succeeds, using
                                    // the server's "data" string as voiceSrc.
                                    addLuyin(src, time);
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Second request: submits the question with the uploaded voice source, length, role,
     * visibility flag and comma-joined tags.
     */
    private void addLuyin(String voiceSrc, String voiceLength) {
        OkGo.<String>post(AllUrl.COMMINT_QUESTION)
                .tag(this)
                .params("userBaseId", userId)
                .params("voiceSrc", voiceSrc)
                .params("voiceLength", voiceLength)
                .params("askTo", role)
                .params("see", see)
                .params("tag", MyTools.listToString(data))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    // On success this screen and the earlier ActivityTiWen are
                                    // both closed, returning past the question flow.
                                    finish();
                                    ActivityCollector.getAppManager().finishActivity(ActivityTiWen.class);
                                    Toast.makeText(mContext, "提问成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                // Rapid repeated taps are ignored so one question is not uploaded twice.
                if (MyTools.isFastDoubleClick(this)) {
                    return;
                }
                // Tags are required before upload; only the tag list is checked here.
                if (data.size() == 0) {
                    Toast.makeText(mContext, "请先选择标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                getUpLoadluYin(aPath, strTime);
                break;
            case R.id.tv_commint:
                // Opens login only for a logged-out user; onResume hides this prompt for anyone
                // else.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.header_right:
                break;
        }
    }
}
