/*
 * Lets a user rate a finished consultation and send the rating to the server. On start it shows
 * the counselor's photo, name and consultation type from intent extras, sets three star bars to 5
 * and fetches the selectable tags; the order of that tag list ties label positions to tag ids.
 * Star changes, tag selections and the checkbox update shared fields (one, two, three, mHashMap,
 * see) that the submit button reads. Submit checks the text and the tag choice, asks for
 * confirmation in a dialog, then posts everything and closes the screen when the server answers
 * with code 2000.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.bean.PingJiaTagBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.RatingBar;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaCounselorActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_counselor_type)
    TextView mTvCounselorType;
    @BindView(R.id.rb_star_one)
    RatingBar mRbStarOne;
    @BindView(R.id.tv_star_text_one)
    TextView mTvStarTextOne;
    @BindView(R.id.rb_star_two)
    RatingBar mRbStarTwo;
    @BindView(R.id.tv_star_text_two)
    TextView mTvStarTextTwo;
    @BindView(R.id.rb_star_three)
    RatingBar mRbStarThree;
    @BindView(R.id.tv_star_text_three)
    TextView mTvStarTextThree;
    @BindView(R.id.labelsView)
    LabelsView mLabelsView;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_word_count)
    TextView tv_word_count;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.cb_ni_min)
    CheckBox mCbNiMin;
    @BindView(R.id.tv_remind_text)
    TextView mTvRemindText;

    /**
     * Value sent as the see parameter: "1" while the checkbox is unchecked (the start state), "0"
     * while it is checked.
     */
    private String see;
    /**
     * Latest scores of the three star bars, sent as demandService, professiona and
     * serviceAttitude. They start at 5 and are cast to int on upload, so 3.5 would be sent as 3.
     */
    private float one;
    private float two;
    private float three;
    /**
     * Selected tags, keyed by label position with the tag id as value. An entry is added when a
     * label is selected and removed when it is deselected, so the size equals the number of labels
     * currently selected.
     */
    private HashMap<Integer, String> mHashMap = new HashMap<>();
    private Context mContext;
    /**
     * Filled only after a successful tag fetch, in the same order as the labels shown, so a
     * label's position indexes its tag here.
     */
    private List<PingJiaTagBean.DataEntity> mTagList;//标签集合
    /**
     * Display texts for the labels, built from each tag's content and its choose count.
     */
    private ArrayList<String> counselorTagList;
    /**
     * Text taken from the input once submit passes its checks; the confirm callback sends it.
     */
    String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView ids can be found, and
        // binding must come before initView, which uses those fields.
        setContentView(R.layout.activity_ping_jia_counselor);
        ButterKnife.bind(this);
        mContext = this;
        // initView registers all listeners before initData starts the tag request, so labels that
        // arrive later already have a selection listener.
        initView();
        initData();
    }

    private void initView() {

        //标题
        mTvCenter.setText("评价这次咨询");

        // Runs before the listeners below and gives the three scores their starting value of 5, so
        // submitting without touching the stars sends 5, 5, 5.
        setStar();

        // The checkbox starts unchecked with the remind text hidden and see set to match; the
        // change listener keeps these three in step afterwards.
        mCbNiMin.setChecked(false);
        mTvRemindText.setVisibility(View.GONE);
        see = "1";


        //头像
        Glide.with(mContext).load(getIntent().getStringExtra("headUrl")).apply(Utils.glideLoadApplyYuanJiao()).into(mClvImg);
        //姓名咨询师
        mTvName.setText(getIntent().getStringExtra("name"));
        //咨询类型
        if ("2".equals(getIntent().getStringExtra("serviceType"))) {
            // Reached for serviceType "2"; "3" takes the next branch. Any other value, or a
            // missing extra, leaves the type view as the layout set it.
            mTvCounselorType.setText("电话咨询");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCounselorType.setCompoundDrawables(drawable, null, null, null);
        } else if ("3".equals(getIntent().getStringExtra("serviceType"))) {
            mTvCounselorType.setText("视频咨询");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCounselorType.setCompoundDrawables(drawable, null, null, null);
        }

        //评价内容
        //进行监听字数变化，及时更改
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character of the text, spaces included, against the 2000 limit that
                // submit enforces. For example, 15 typed characters show "15/2000字".
                tv_word_count.setText(s.length() + "/2000字");
            }
        });

        mCbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Branches on the new state: checked shows the remind text and sets see to "0",
                // and unchecked hides it and sets see to "1".
                if (buttonView.isChecked()) {
                    mCbNiMin.setChecked(true);
                    mTvRemindText.setVisibility(View.VISIBLE);
                    see = "0";
                } else {
                    mCbNiMin.setChecked(false);
                    mTvRemindText.setVisibility(View.GONE);
                    see = "1";
                }
            }
        });

        //标签选择
        mLabelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {

                // position is the label's index, which equals its index in mTagList because both
                // lists were built from the same data in the same order. For example, selecting
                // the third label stores the id of mTagList.get(2) under key 2.
                if (isSelect) {
                    String id = mTagList.get(position).getId();
                    mHashMap.put(position, id);
                } else {
                    // Deselecting drops the entry, so that tag is no longer sent.
                    mHashMap.remove(position);
                }

            }
        });

        //评价提交
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder mStringBuilder = new StringBuilder();
                // Blank or whitespace-only input is replaced by a fixed default text written into
                // the field itself, so the user sees it and the later checks and the upload use
                // it.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    et_content.setText("该用户拯救世界去了，没来得及写评价……");
                }
                // Measured on the untrimmed text, so surrounding spaces count; exactly 2000
                // characters still pass.
                if (et_content.getText().toString().length() > 2000) {
                    Utils.showToast(mContext, "限制2000字以内");
                } else {

                    content = et_content.getText().toString();

                    // Submitting needs at least one selected tag; with none, a toast asks for one
                    // and nothing is sent.
                    if (mHashMap != null && mHashMap.size() > 0) {

                        Set set = mHashMap.keySet();

                        // Copies the tag ids in the map's key iteration order; that order, not the
                        // order of selection, decides their order in tagIds.
                        List<String> list = new ArrayList();
                        for (Object object : set) {
                            list.add(mHashMap.get(object));
                        }

                        // Joins the ids with commas and no trailing comma: ids a, b, c give
                        // "a,b,c", two ids give "a,b", and one id gives just "a".
                        for (int i = 0; i < list.size(); i++) {
                            if (list.size() == 2) {
                                if (i == 0) {
                                    mStringBuilder.append(list.get(i));
                                    mStringBuilder.append(",");
                                } else if (i == (list.size() - 1)) {
                                    mStringBuilder.append(list.get(i));
                                }
                            } else if (i == 0) {
                                mStringBuilder.append(list.get(i));
                                if (list.size() > 1) {
                                    mStringBuilder.append(",");
                                }
                            } else if (i == (list.size() - 1)) {
                                mStringBuilder.append(list.get(i));
                            } else {
                                mStringBuilder.append(list.get(i));
                                mStringBuilder.append(",");
                            }
                        }

                        //一系列数据上传
                        shouDialog(mStringBuilder);
                    } else {
                        Utils.showToast(mContext, "请选择标签");
                    }
                }
            }
        });

    }

    /**
     * Logs each value that will be uploaded, then shows a confirmation dialog. Nothing is sent
     * until confirm() runs, and close() leaves the screen as it was; the builder is read inside
     * confirm().
     */
    private void shouDialog(StringBuilder mStringBuilder) {

        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("counselorId"));
        YeWuBaseUtil.getInstance().Loge(YeWuBaseUtil.getInstance().getUserInfo().id);
        YeWuBaseUtil.getInstance().Loge(content);
        YeWuBaseUtil.getInstance().Loge(mStringBuilder.toString());
        YeWuBaseUtil.getInstance().Loge("" + ((int) one));
        YeWuBaseUtil.getInstance().Loge("" + ((int) two));
        YeWuBaseUtil.getInstance().Loge("" + ((int) three));
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id"));
        YeWuBaseUtil.getInstance().Loge(see);

        Utils.showNormalDialog(mContext, "评价提交后，就不可再修改哦，\n是否发布此评价？", "取消", "确定", new CurrencyDialogCallBack() {
            @Override
            public void close() {

            }


            @Override
            public void confirm() {

                // Disabling the button before the request stops repeated taps from sending the
                // same rating again while it is in flight.
                mTvSubmit.setEnabled(false);
                // The form combines intent extras (counselorId, and id sent as orderId), the
                // stored user id, the text saved in content, the joined tag ids, the star scores
                // truncated to int, and see.
                OkGo.post(AllUrl.DEBUG + "/fxf_order/commentCounselor")
                        .params("counselorId", getIntent().getStringExtra("counselorId"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("content", content)
                        .params("tagIds", mStringBuilder.toString())
                        .params("demandService", (int) one)
                        .params("professiona", (int) two)
                        .params("serviceAttitude", (int) three)
                        .params("orderId", getIntent().getStringExtra("id"))
                        .params("see", see)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                // Only a reply whose code field is the string "2000" counts as
                                // success: it posts a conselorEvaluateSuccess event on the default
                                // EventBus, shows a toast and closes the screen. Any other code,
                                // or a body that is not JSON, leaves the screen open with nothing
                                // shown.
                                if (s != null) {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(s);
                                        Log.e("info", object.toString());
                                        if ("2000".equals(object.getString("code"))) {
                                            EventBus.getDefault().post(new AllSearchEvent("conselorEvaluateSuccess", ""));
                                            Utils.showToast(mContext, "您的评价是我们前进的动力");
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                // Runs after success and failure alike, so a refused or failed
                                // rating can be sent again.
                                mTvSubmit.setEnabled(true);
                            }
                        });
            }
        });

    }

    /**
     * Loads the tag list for the current user. mTagList and the label texts are rebuilt and shown
     * only when the reply parses as success with at least one tag. Otherwise no labels appear, and
     * submit cannot pass the tag check.
     */
    private void initData() {
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getTags")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析json数据
                        Gson gson = new Gson();
                        PingJiaTagBean mPingJiaTagBean = gson.fromJson(s, PingJiaTagBean.class);

                        if (mPingJiaTagBean.isSuccess() && mPingJiaTagBean.getData() != null && mPingJiaTagBean.getData().size() > 0) {
                            counselorTagList = new ArrayList<>();
                            //保存标签列表数据
                            mTagList = new ArrayList<>();
                            mTagList.addAll(mPingJiaTagBean.getData());
                            for (int i = 0; i < mPingJiaTagBean.getData().size(); i++) {
                                // Each label shows the tag's content followed by its choose count
                                // in full-width parentheses; for example, content X with chooses
                                // 12 gives "X（12）".
                                counselorTagList.add(mPingJiaTagBean.getData().get(i).getContent() + "（" + mPingJiaTagBean.getData().get(i).getChooses() + "）");
                            }
                            //标签加载
                            mLabelsView.setLabels(counselorTagList);
                        }
                    }
                });
    }

    /**
     * ButterKnife wires this click during bind; a tap on the header back icon closes the screen.
     */
    @OnClick(R.id.iv_header_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_header_left) {
            finish();
        }
    }


    /**
     * Starts each bar at 5 stars with its top text, and sets one, two and three to 5 directly
     * rather than through the listeners.
     */
    private void setStar() {
        mTvStarTextOne.setText("很满意");
        mRbStarOne.setStar(5f);
        one = 5f;
        two = 5f;
        three = 5f;
        // Each listener stores the new score and maps the whole values 1 to 5 to a matching text.
        // Any other value, such as 0 or 3.5, clears the text, but the score is still kept and
        // later truncated on upload.
        mRbStarOne.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                one = RatingCount;
                if (RatingCount == 1.0) {
                    mTvStarTextOne.setText("不满意");
                } else if (RatingCount == 2.0) {
                    mTvStarTextOne.setText("不太满意");
                } else if (RatingCount == 3.0) {
                    mTvStarTextOne.setText("一般");
                } else if (RatingCount == 4.0) {
                    mTvStarTextOne.setText("挺满意");
                } else if (RatingCount == 5.0) {
                    mTvStarTextOne.setText("很满意");
                } else {
                    mTvStarTextOne.setText("");
                }
            }
        });
        // The second and third bars repeat the first bar's pattern for two and three.
        mTvStarTextTwo.setText("很满意");
        mRbStarTwo.setStar(5f);
        mRbStarTwo.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                two = RatingCount;
                if (RatingCount == 1.0) {
                    mTvStarTextTwo.setText("不满意");
                } else if (RatingCount == 2.0) {
                    mTvStarTextTwo.setText("不太满意");
                } else if (RatingCount == 3.0) {
                    mTvStarTextTwo.setText("一般");
                } else if (RatingCount == 4.0) {
                    mTvStarTextTwo.setText("挺满意");
                } else if (RatingCount == 5.0) {
                    mTvStarTextTwo.setText("很满意");
                } else {
                    mTvStarTextTwo.setText("");
                }
            }
        });
        mTvStarTextThree.setText("很满意");
        mRbStarThree.setStar(5f);
        mRbStarThree.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                three = RatingCount;
                if (RatingCount == 1.0) {
                    mTvStarTextThree.setText("不满意");
                } else if (RatingCount == 2.0) {
                    mTvStarTextThree.setText("不太满意");
                } else if (RatingCount == 3.0) {
                    mTvStarTextThree.setText("一般");
                } else if (RatingCount == 4.0) {
                    mTvStarTextThree.setText("挺满意");
                } else if (RatingCount == 5.0) {
                    mTvStarTextThree.setText("很满意");
                } else {
                    mTvStarTextThree.setText("");
                }
            }
        });
    }

}
