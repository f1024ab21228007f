/*
 * Records a spoken question for the recipient chosen on the previous screen and submits it with up
 * to three topic tags. The incoming "role" extra picks an avatar and a tag group, whose tags are
 * fetched from the server and shown in a FlowLayout2; taps add or remove tag values in data. Once
 * a logged-in user has audio permission, RecordButton2 reports each finished recording into aPath
 * and strTime. Sending first uploads the file, then posts the question with the returned URL,
 * user, role, visibility flag and tags. On success it closes this screen and ActivityTiWen.
 */
package com.obretor.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.adapter.FlowAdapter2;
import com.obretor.bean.TiwenTagBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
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

    private static final int RESULT_CODE_STARTAUDIO = 0;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_main_talk)
    RecordButton2 mIvMainTalk;
    @BindView(R.id.iv_tiwen_avatar)
    CircleImageView mIvTiwenAvatar;
    @BindView(R.id.tv_commint)
    TextView mTvCommint;
    @BindView(R.id.my_folwlayout)
    FlowLayout2 mMyFolwlayout;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tb_switcher)
    ToggleButton mTbSwitcher;
    @BindView(R.id.ll_audio_layout)
    LinearLayout mLlAudioLayout;


    private ArrayList<Integer> checkList = new ArrayList<Integer>();
    /**
     * Number of currently selected tags. The item listener keeps it equal to data.size() and caps
     * it at 3.
     */
    private int checkSize = 0;
    private Context mContext;
    private String role = "";
    private String userId = ""; //用户登录id
    /**
     * Tag group derived from role and sent as the "tag" parameter when fetching selectable tags.
     * It stays empty for an unrecognised role.
     */
    private String tiwenTag = "";
    FlowAdapter2 flowAdapter;
    /**
     * Tags returned by the server, in the same order as the adapter's items, so a click position
     * indexes straight into this list.
     */
    List<TiwenTagBean> been;
    private Intent mIntent;
    /**
     * Mirrors the toggle's checked state and is sent as the "see" parameter of the question.
     */
    private boolean see = false;
    /**
     * Values of the selected tags in selection order, joined by MyTools.listToString when the
     * question is submitted.
     */
    private ArrayList<String> data;
    /**
     * Path of the latest finished recording. A new recording overwrites it, and strTime below,
     * with its own values.
     */
    private String aPath = "";
    private String strTime = "";
    /**
     * Makes the permission prompt appear at most once per activity instance, because onResume
     * calls meiday on every resume.
     */
    private boolean audioPermissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen_audio);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        data = new ArrayList<String>();
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mHeaderCenter.setText(R.string.tiwen);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_tiwen_send);
        mTbSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    see = true;
                } else {
                    see = false;
                }
            }
        });
        // getIntentData must run first, because getHotTagList sends the tiwenTag that it sets.
        getIntentData();
        getHotTagList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from ActivityLogin picks up a fresh login. An
        // empty string or "0" means no user is logged in.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        if ("".equals(userId) || "0".equals(userId)) {
            mTvCommint.setVisibility(View.VISIBLE);
        } else {
            mTvCommint.setVisibility(View.GONE);
            // Also runs again after the system permission dialog closes, which is how a fresh
            // grant gets the recorder wired up.
            meiday(mIvMainTalk);
        }
    }

    private void getIntentData() {
        // A missing extra yields null. Null and unknown values match no branch, leaving tiwenTag
        // empty and the avatar unchanged.
        role = getIntent().getStringExtra("role");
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
        mMyFolwlayout
                .setOnItemClickListrener(new FlowLayout2.OnItemClickListrener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View v, int position) {
                        // Selection state lives on the TextView itself, so the listener flips that
                        // flag instead of tracking positions.
                        boolean isSelected = ((TextView) v).isSelected();
                        if (isSelected) {
                            ((TextView) v).setSelected(false);
                            ((TextView) v).setTextColor(0xffcacaca);
                            v.setBackgroundResource(R.drawable.shap_tiwen_all_text_nochick_bg);
                            // Finds the tag's value in data and removes it, keeping data and
                            // checkSize in step.
                            int sname = data.indexOf(been.get(position).getValue());
                            data.remove(sname);
                            checkSize--;
                        } else if (checkSize >= 3) {
                            Toast.makeText(getApplicationContext(), "最多选3个", Toast.LENGTH_SHORT).show();

                        } else {
                            ((TextView) v).setSelected(true);
                            ((TextView) v).setTextColor(0xff442509);
                            v.setBackgroundResource(R.drawable.shap_tiwen_all_text_chick_bg);

                            data.add(been.get(position).getValue());
                            checkSize++;
                        }

                    }
                });
    }

    /**
     * Fetches the tags for tiwenTag. A reply whose "code" is 2000 carries the list in "data"; any
     * other code shows the server's "message", and JSON errors are only printed.
     */
    private void getHotTagList() {
        OkGo.post(AllUrl.TIWEN_TAG_LIST)
                .tag(this)
                .params("tag", tiwenTag)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {//返回成功
                                    JSONArray array = dataJson.getJSONArray("data");
                                    // been must be set before initTeacherLabel installs the
                                    // listener that indexes into it.
                                    been = JsonUtils.getListFromJSON(TiwenTagBean.class, array.toString());
                                    flowAdapter = new FlowAdapter2(mContext, been);
                                    mMyFolwlayout.setAdapter(flowAdapter);
                                    initTeacherLabel();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Configures the recorder only when RECORD_AUDIO is already granted. Otherwise it asks once,
     * using request code RESULT_CODE_STARTAUDIO.
     */
    private void meiday(RecordButton2 ivMainTalk) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            ivMainTalk.setSavePath("2");
            ivMainTalk.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
                public void onFinishedRecord(String audioPath, String time) {
                    Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                    aPath = audioPath;
                    // Any "S" in the reported time is removed, so "12S" becomes "12". That value
                    // is both displayed and later sent as voiceLength.
                    strTime = time.replace("S", "");
                    // The duration row is shown only once a recording exists.
                    mLlAudioLayout.setVisibility(View.VISIBLE);
                    mTvTime.setText(strTime);
                }
            });
        } else {
            if (!audioPermissionRequested) {
                audioPermissionRequested = true;
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                ActivityCompat.requestPermissions(this, perms, RESULT_CODE_STARTAUDIO);
            }
        }
    }

    /**
     * 上传留音
     *
     * @param voiceSrc
     */
    private void getUpLoadluYin(String voiceSrc, final String time) {
        // First step of sending: the recording file is attached as the "fileName" parameter. On
        // code 2000, the returned "data" string is handed to addLuyin as the audio URL, which
        // chains the second request.
        File f = new File(voiceSrc);
        OkGo.post(AllUrl.UNLOAP_DM)
                .tag(this)
                .params("fileName", f)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {//返回成功
                                    addLuyin(dataJson.getString("data"), time);
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 想留音写入留音表
     *
     * @param audioUrl
     */
    private void addLuyin(String audioUrl, final String time) {
        // Second step of sending, which submits the question record. see and data carry the toggle
        // state and the chosen tags as they are at this moment.
        OkGo.post(AllUrl.COMMINT_QUESTION)
                .tag(this)
                .params("userBaseId", userId)
                .params("voiceSrc", audioUrl)
                .params("voiceLength", time)
                .params("askTo", role)
                .params("see", see)
                .params("tag", MyTools.listToString(data))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {//返回成功
                                    // On success it closes this screen and asks ActivityCollector
                                    // to close ActivityTiWen as well, so the user does not land
                                    // back on the role picker.
                                    finish();
                                    ActivityCollector.getAppManager().finishActivity(ActivityTiWen.class);
                                    Toast.makeText(mContext, "提问成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    @OnClick({R.id.header_left, R.id.iv_header_right, R.id.tv_commint, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            // Bound for clicks, but has no action.
            case R.id.header_right:
                break;
            case R.id.iv_header_right:
                // The upload starts only when MyTools.isFastDoubleClick reports no rapid repeat,
                // on top of the binding's own debouncing.
                if (!MyTools.isFastDoubleClick(this)) {
                    // At least one tag must be chosen before anything is uploaded.
                    if (data.size() == 0) {
                        Toast.makeText(mContext, "请先选择标签", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getUpLoadluYin(aPath, strTime);
                }
                break;
            case R.id.tv_commint:
                // The login prompt is visible only while no user is set, so this opens
                // ActivityLogin; onResume refreshes userId on return.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
        }
    }


}
