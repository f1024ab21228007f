/*
 * A question-writing screen. On creation it reads the stored user id, turns the "role" intent
 * extra into a tag-list key and an avatar, and posts that key to fetch hot tags into the flow
 * layout. Tapping a tag toggles its highlight and adds or removes its value in data, up to three
 * tags. The right header button checks login, text and tag choice, then posts the question with
 * role, visibility flag and joined tags. A 2000 reply code closes this screen and ActivityTiWen.
 * The tag click listener is installed only after the tag list arrives, because it indexes into
 * that list.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTiWenText extends BaseActivity{

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_right)
    TextView mHeaderRight;
    @BindView(R.id.iv_tiwen_avatar)
    CircleImageView mIvTiwenAvatar;
    @BindView(R.id.tb_switcher)
    ToggleButton mTbSwitcher;
    @BindView(R.id.et_tiwen_content)
    EditText mEtTiwenContent;
    @BindView(R.id.my_folwlayout)
    FlowLayout2 mMyFolwlayout;
    /**
     * Values of the selected tags, in the order they were tapped. They are joined by
     * MyTools.listToString for the "tag" parameter, and at least one is required before sending.
     */
    private ArrayList<String> data;

    private ArrayList<Integer> checkList = new ArrayList<Integer>();
    private Context mContext;
    /**
     * Number of selected tags, kept equal to data.size() by the click listener, which refuses a
     * new selection once it reaches 3.
     */
    private int checkSize = 0;
    private Intent mIntent;
    /**
     * Comes from the "role" intent extra and is also sent as "askTo" when the question is posted.
     */
    private String role = "";
    private String userId = "";
    /**
     * Sent as the "tag" parameter of the hot-tag request. It stays the empty string when role
     * matches none of the four known values.
     */
    private String tiwenTag = "";
    /**
     * Follows the toggle button's checked state and is posted as "see".
     */
    private boolean see = false;//问题公开性

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen_text);
        mContext = this;
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        data = new ArrayList<String>();
        // The submit handler treats "" or "0" here as not logged in and opens ActivityLogin
        // instead of posting.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mHeaderCenter.setText(R.string.tiwen);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("发送");
        mTbSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    see = true;
                }else {
                    see = false;
                }
            }
        });
        // getIntentData must run before getHotTagList, because the request reads the tiwenTag
        // value that getIntentData sets.
        getIntentData();
        getHotTagList();
    }

    private void getIntentData() {
        // Comparing with the constant on the left means a missing extra (null) matches no branch
        // instead of throwing.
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

    /**
     * 老师选择标签事件
     */
    private void initTeacherLabel() {
        //点击事件
        mMyFolwlayout.setOnItemClickListrener(new FlowLayout2.OnItemClickListrener() {
            @Override
            public void onItemClick( ViewGroup parent, View v,int position) {
                // The TextView's selected flag records whether the tag is chosen. Deselecting
                // finds the tag's value in data by its position in been: with data ["A","B"],
                // tapping B gives indexOf 1, leaving ["A"] and checkSize 1.
                if (((TextView) v).isSelected()) {// 判断是否已选中
                    ((TextView) v).setSelected(false);
                    ((TextView) v).setTextColor(0xffcacaca); // 设置点击后的颜色
                    v.setBackgroundResource(R.drawable.shap_tiwen_all_text_nochick_bg);
                    int sname = data.indexOf(been.get(position).getValue());
                    data.remove(sname);
                    checkSize--;
                } else {
                    // With three tags already chosen, a fourth tap only shows a toast and returns,
                    // so the view stays unselected and data is unchanged.
                    if (checkSize >= 3) {
                        Toast.makeText(getApplicationContext(), "最多选3个", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ((TextView) v).setSelected(true);
                        ((TextView) v).setTextColor(0xff442509); // 设置点击后的颜色
                        v.setBackgroundResource(R.drawable.shap_tiwen_all_text_chick_bg);
                        data.add(been.get(position).getValue());
                        checkSize++;
                    }
                }

            }


        });
    }

    /**
     * Tag beans parsed from the hot-tag reply. The adapter is built from this same list, so click
     * positions line up with its indices.
     */
    List<TiwenTagBean> been;

    /**
     * 获取热门标签列表
     */
    private void getHotTagList() {
        //发起网络请求
        PostRequest request = OkGo.post(AllUrl.TIWEN_TAG_LIST).tag(this)
                .params("tag", tiwenTag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply's "code" arrives as a string and is parsed to an int; only 2000 counts
                // as success.
                if (null != s) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray array = dataJson.getJSONArray("data");
                            // Parses the "data" array into TiwenTagBean objects by re-serialising
                            // it and handing it to JsonUtils.
                            been = JsonUtils.getListFromJSON(TiwenTagBean.class, array.toString());
                            flowAdapter = new FlowAdapter2(mContext, been);
                            mMyFolwlayout.setAdapter(flowAdapter);
                            // Registered only now, once been and the adapter exist, so a click can
                            // never see a null list.
                            initTeacherLabel();
                        } else {
                            // For any other code the server's "message" text is shown as a toast.
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures are only passed to the base callback, so the tag area stays
                // empty and no message is shown.
                super.onError(call, response, e);
            }
        });
    }

    FlowAdapter2 flowAdapter;

    /**
     * 发表提问
     */
    private void addCommint(String cont) {
        //发起网络请求
        PostRequest request = OkGo.post(AllUrl.COMMINT_QUESTION).tag(this)
                .params("userBaseId", userId)
                .params("askTo", role)
                .params("content", cont)
                .params("see", see)
                .params("tag", MyTools.listToString(data));
        // The body carries userBaseId, askTo (role), the trimmed content, the see flag and the
        // selected tags joined into one string.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (null != s) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // Besides finishing itself, it closes any ActivityTiWen instance
                            // tracked by ActivityCollector, so both screens leave the stack before
                            // the success toast shows.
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

    @OnClick({R.id.header_left, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Rapid repeat taps are dropped here, so one question is not posted twice.
                if (!MyTools.isFastDoubleClick(this)) {
                    // Checks run in this order: login first, then non-empty text, then at least
                    // one tag. Only the first failing check reports.
                    if("".equals(userId) || "0".equals(userId)){
                        mIntent.setClass(mContext, ActivityLogin.class);
                        startActivity(mIntent);
                        return;
                    }
                    // Trimming makes whitespace-only input count as empty.
                    String con = mEtTiwenContent.getText().toString().trim();
                    if(StringUtils.isEmpty(con)){
                        Toast.makeText(mContext, "提问内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(data.size() ==0){
                        Toast.makeText(mContext, "请先选择标签", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addCommint(con);
                }
                break;
        }
    }
}
