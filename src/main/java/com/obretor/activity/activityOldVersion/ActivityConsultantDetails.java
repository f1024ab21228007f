/*
 * Shows one consultant's profile as a two-row RecyclerView. Row 0 is the header: identity, counts,
 * service prices and a short schedule with phone, video and face tabs. Row 1 is a tabbed area
 * holding profile info with reviews, Q&A, or published posts. onCreate builds the rows and
 * requests the details; that callback fills the header and profile views, then chains the schedule
 * request, whose JSON stays in object for the tab lists and the seven-day popup. Swipe refresh,
 * tab switches and likes all reload page 1 of the list that buttomTag names. Service panels and
 * free talk check login, role and bound phone before opening booking or chat.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.AdvisoryNewsActivity;
import com.obretor.adapter.ConsultantMainScheduleListAdapter;
import com.obretor.adapter.FlowAdapter;
import com.obretor.adapter.InforMationListAdapter;
import com.obretor.adapter.old.ConsultantDetailsHotCommentAdapter;
import com.obretor.adapter.old.MyExperienceListAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.ConsultantScheduleBean;
import com.obretor.bean.ExperienceListItemBean;
import com.obretor.bean.InformationListBean;
import com.obretor.bean.MainConsultantBean;
import com.obretor.bean.MainConsultantBeanMethodsItem;
import com.obretor.bean.WenDaDeatilsBean;
import com.obretor.bean.old.CommintItemBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.ShareWindow;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.obretor.widgets.MyRuleViews;
import com.obretor.widgets.My_ListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a pull on the outer list calls onRefresh, which reloads only the
 * bottom list; the header data and schedule are loaded once, from onCreate.
 */
public class ActivityConsultantDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_free_talk)
    TextView mTvFreeTalk;
    /**
     * Stopped by each list callback on a 2000 response or on a network error.
     */
    @BindView(R.id.information_swipe_refresh)
    SwipeRefreshLayout mInformationSwipeRefresh;
    /**
     * Outer list holding exactly the two rows of mAllBeen.
     */
    @BindView(R.id.rc_information)
    RecyclerView mRcInformation;
    /**
     * Two-row adapter built by getAdapter; its convert is where most view fields of this class get
     * assigned.
     */
    private RcyCommonAdapter<AllBean> adapter;
    /**
     * Holds two placeholder beans whose content is not read; only their position picks the layout,
     * and convert tells them apart by indexOf, which depends on the two objects not being equal to
     * each other.
     */
    private List<AllBean> mAllBeen;
    /**
     * First holds the outer list's manager, then is overwritten with the inner list's manager each
     * time row 1 binds.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * This field and the header views after it, up to rl_look_seven_day, are looked up in convert
     * for row 0, not by ButterKnife, so they stay null until that row is bound.
     */
    private TextView tv_consultant_name;// 咨询师名字
    private TextView tv_consultant_title;// 职称
    private TextView tv_consultant_address;// 所在地
    private TextView tv_consultant_count;// 咨询数
    private TextView tv_consultant_fans;// 回答数
    private TextView tv_consultant_love;// 发布数
    private TextView tv_consultant_haoping;//粉丝数
    private TextView tv_phone_mehtods;//电话咨询价格
    private TextView tv_video_mehtods;//视频咨询价格
    private TextView tv_face_mehtods;//面对面咨询价格
    private My_ListView my_schedule_list;//咨询师档期列表
    /**
     * Its getDistance value is copied into distance when row 0 binds.
     */
    private MyRuleViews my_rule;//标尺
    private CircleImageView my_zixunshi_img;// 咨询师头像
    private RelativeLayout rl_look_seven_day;//查看七日详情
    /**
     * Reset to 1 by onRefresh and sent to the list endpoints as a string, so "1" for every
     * refresh.
     */
    private int pageNo = 1;
    /**
     * dataJson first holds the whole details response and is then replaced by its "data" object.
     * object starts as an empty JSONObject, so a schedule tab or popup used before the schedule
     * arrives makes getJSONArray throw a JSONException, which the listeners catch and print.
     */
    JSONObject dataJson, object = new JSONObject();
    /**
     * Parsed from aServiceList; the panel clicks and onActivityResult pick entries from it by
     * position.
     */
    List<MainConsultantBeanMethodsItem> methodsItems;
    /**
     * Passed to every schedule adapter; overwritten from the header ruler on row 0 binds and from
     * the popup ruler each time the popup opens.
     */
    int distance;
    /**
     * Start false, so a service type absent from aServiceList stays closed and its panel click
     * only shows the "not yet open" toast.
     */
    boolean phoneTag = false, videoTag = false, faceTag = false;
    /**
     * Null until the details request succeeds; share, free talk and the panel clicks test it
     * before reading it.
     */
    MainConsultantBean mMainConsultantBeen;
    /**
     * Main-list schedule, at most three entries per tab; the popup list below takes the whole
     * array.
     */
    private List<ConsultantScheduleBean> mScheduleBeen;
    private List<ConsultantScheduleBean> mpopScheduleBeen;
    private ConsultantMainScheduleListAdapter mMainScheduleListAdapter;
    private ConsultantMainScheduleListAdapter mpopScheduleListAdapter;
    private Context mContext;
    /**
     * counselorId comes from the launching intent; userId, role and userPhone come from the user
     * singleton in initView and onResume. An empty or "0" userId counts as not logged in.
     */
    private String counselorId = "", userId = "", role = "", userPhone = "";
    /**
     * Selects the bottom list: "wenda" for Q&A, "fabu" for posts, and "info" or any other value
     * for the profile with reviews.
     */
    private String buttomTag = "info";
    /**
     * Created on the first details load and refilled in place on later ones.
     */
    private MyExperienceListAdapter mExperienceListAdapter;
    private List<ExperienceListItemBean> experienceList;
    /**
     * Last page of reviews parsed by getCommintList.
     */
    private List<CommintItemBean> mItemBeen;
    private ConsultantDetailsHotCommentAdapter mcommintAdapter;
    private InforMationListAdapter mAdapter;
    /**
     * Inner list inside row 1, shared by the three bottom tabs; each tab switch installs a new
     * adapter on it.
     */
    RecyclerView rc_list_view;
    /**
     * Empty-state panel shown by the post and Q&A callbacks when a first page has no items; iv_iv
     * shows the matching icon.
     */
    private RelativeLayout rl_no_huati_data;
    private ImageView iv_iv;
    /**
     * Profile block that is visible only on the info tab.
     */
    private LinearLayout ll_info_layout;
    /**
     * Skill names are appended here on each successful details response; nothing in this class
     * clears it.
     */
    private List<String> mStrings;
    private FlowLayout my_folwlayout;
    private ArrayList<String> data;
    /**
     * Recreated on each details response that carries skillNameList.
     */
    FlowAdapter flowAdapter;
    private My_ListView my_peixun_list;
    private TextView tv_mental_position;//心理相关岗位
    private TextView tv_personal_experience;//个人经历
    private TextView tv_person_word;//个人寄语
    private TextView tv_method;//擅长领域
    private TextView tv_style;//咨询风格
    /**
     * Shown by getCommintList when the review page is empty, hidden when a first page has items.
     */
    private TextView tv_pingjia;//评价
    /**
     * The three service panels get a dimmed background and text color in getCounselorDetails when
     * their service is closed.
     */
    private LinearLayout ll_facetoface_advisory;//面对面布局
    private LinearLayout ll_video_advisory;//视频布局
    private LinearLayout ll_phone_advisory;//电话布局
    private TextView tv_type_phone_name;
    private TextView tv_type_video_name, tv_type_face_name;
    private LinearLayout ll_free_advisory;
    private RcyCommonAdapter<WenDaDeatilsBean> mWendaAdapter;
    private ArrayList<Integer> checkList = new ArrayList<>();
    private String mainTag = "2";
    /**
     * One Bundle reused by every booking launch; each launch overwrites the same two keys before
     * it is attached.
     */
    Bundle bundle;
    private RadioGroup rg_radiogroup;
    private RadioButton rd_phone;
    private RadioButton rd_video;
    private RadioButton rd_face_to;
    private RadioGroup rd_group_details;
    /**
     * One Intent reused for login, phone binding and booking; setClass swaps only the target, so
     * extras put by an earlier launch stay on it.
     */
    private Intent mIntent;
    /**
     * Set to 2, 3 or 4 by the phone, video and face panels, the same numbers they use as login
     * request codes.
     */
    private int bandTag;

    /**
     * Order matters: the layout must be set before ButterKnife binds, and initView must run before
     * getCounselorDetails because it fills counselorId and userId, which the request sends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consutlant_details_zhuye);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        getCounselorDetails();
    }

    /**
     * Builds the two-row outer list and reads the user and the intent; no network call starts
     * here.
     */
    private void initView() {
        mIntent = new Intent();
        bundle = new Bundle();
        mStrings = new ArrayList<>();
        // User fields are copied out of the singleton now and re-read in onResume, so the click
        // gates see a login that happened on another screen.
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        mAllBeen = new ArrayList<>();
        // Row 0 is the header and row 1 the bottom tabs; getmLayoutId picks the layout by this
        // position.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());
        mLayoutManager = new LinearLayoutManager(mContext);
        mRcInformation.setLayoutManager(mLayoutManager);
        // Built after mAllBeen is filled and the layout manager is set, since the adapter is
        // created over that list and the outer RecyclerView.
        adapter = getAdapter();
        mRcInformation.setAdapter(adapter);
        mInformationSwipeRefresh.setOnRefreshListener(this);
        mInformationSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        getIntentData();
    }

    /**
     * Re-reads the user fields after returning from login, profile completion or phone binding, so
     * the next panel click uses the updated values.
     */
    @Override
    public void onResume() {
        super.onResume();
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
    }

    /**
     * Null when the extra is missing; it is sent as is.
     */
    private void getIntentData() {
        counselorId = getIntent().getStringExtra("counselorId");
    }

    /**
     * 咨询师详情
     */
    private void getCounselorDetails() {
        // Loads the consultant details. On code 2000 it fills the header and profile views, parses
        // the service list into prices and open flags, fills the experience and skill lists, and
        // starts the schedule request. The views it writes exist only once rows 0 and 1 have been
        // bound, so it relies on both binds finishing before the response arrives.
        OkGo.<String>post(AllUrl.MAIN_CONSULTANT_DETAILS)
                .tag(this)
                .params("counselorId", counselorId)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored and the header stays empty.
                        if (s != null) {
                            try {
                                dataJson = new JSONObject(s);
                                // Only code 2000 reads data; any other code shows the server's
                                // message as a toast.
                                int code = Integer.parseInt(dataJson.getString("code"));
                                if (code == 2000) {
                                    // From here dataJson is the inner "data" object, which the
                                    // later getJSONArray calls read.
                                    dataJson = dataJson.getJSONObject("data");
                                    Gson gson = new Gson();
                                    mMainConsultantBeen = gson.fromJson(dataJson.toString(), new TypeToken<MainConsultantBean>() {
                                    }.getType());

                                    // Header texts are written directly into the views captured by
                                    // convert for row 0.
                                    tv_consultant_name.setText(mMainConsultantBeen.getName());
                                    tv_consultant_title.setText(mMainConsultantBeen.getJobName());
                                    tv_consultant_address.setText(mMainConsultantBeen.getRegionName());
                                    // A count of 12 shows as "12人咨询"; the fan count is built the
                                    // same way with "粉丝".
                                    tv_consultant_count.setText(mMainConsultantBeen.getConsultCount() + "人咨询");
                                    tv_consultant_haoping.setText(mMainConsultantBeen.getFansCount() + "粉丝");
                                    // Without this check the concatenation below would show
                                    // "null回答"; a null count shows "0回答" instead, and infos is
                                    // handled the same way.
                                    if (mMainConsultantBeen.getAnswers() == null) {
                                        tv_consultant_fans.setText("0回答");
                                    } else {
                                        tv_consultant_fans.setText(mMainConsultantBeen.getAnswers() + "回答");
                                    }
                                    if (mMainConsultantBeen.getInfos() == null) {
                                        tv_consultant_love.setText("0发布");
                                    } else {
                                        tv_consultant_love.setText(mMainConsultantBeen.getInfos() + "发布");
                                    }
                                    Glide.with(mContext).load(mMainConsultantBeen.getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(my_zixunshi_img);
                                    // A missing aServiceList key makes getJSONArray throw, which
                                    // lands in the outer catch and skips everything below,
                                    // including the schedule request.
                                    if (dataJson.getJSONArray("aServiceList") != null) {
                                        methodsItems = JsonUtils.getListFromJSON(MainConsultantBeanMethodsItem.class, dataJson.getJSONArray("aServiceList").toString());

                                        // Type "1" is skipped; "2", "3" and "4" fill the phone,
                                        // video and face panels; other types are ignored. A price
                                        // of 100 and unit 50 shows as "￥100/50分钟". A later item of
                                        // the same type overwrites an earlier one.
                                        for (int i = 0; i < methodsItems.size(); i++) {
                                            if (!"1".equals(methodsItems.get(i).getType())) {
                                                if ("2".equals(methodsItems.get(i).getType())) {
                                                    tv_phone_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_phone_name.setText(methodsItems.get(i).getName());
                                                    // The open flag comes from isVisable; when false,
                                                    // the panel is dimmed and its click shows the "not
                                                    // yet open" toast instead of booking.
                                                    phoneTag = methodsItems.get(i).isVisable();
                                                    if (!phoneTag) {
                                                        ll_phone_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_phone_name.setTextColor(0XFF7ECEF4);
                                                    }
                                                } else if ("3".equals(methodsItems.get(i).getType())) {
                                                    tv_video_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_video_name.setText(methodsItems.get(i).getName());
                                                    videoTag = methodsItems.get(i).isVisable();
                                                    if (!videoTag) {
                                                        ll_video_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_video_name.setTextColor(0XFF7ECEF4);
                                                    }
                                                } else if ("4".equals(methodsItems.get(i).getType())) {
                                                    tv_face_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_face_name.setText(methodsItems.get(i).getName());
                                                    faceTag = methodsItems.get(i).isVisable();
                                                    if (!faceTag) {
                                                        ll_facetoface_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_face_name.setTextColor(0XFF7ECEF4);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Chained here so the schedule is requested only after the
                                    // details succeed, using the id from the response rather than
                                    // the intent extra.
                                    getConsultantSchedule(mMainConsultantBeen.getId());
                                    // With no profile model, all five profile fields get their
                                    // "暂无" placeholder texts.
                                    if (mMainConsultantBeen.getProfieListModel() != null) {
                                        // TextUtils.isEmpty treats null and "" alike, so either
                                        // shows the placeholder.
                                        if (TextUtils.isEmpty(mMainConsultantBeen.getProfieListModel().getMentalPosition())) {
                                            tv_mental_position.setText("暂无心理相关职位");
                                        } else {
                                            tv_mental_position.setText(mMainConsultantBeen.getProfieListModel().getMentalPosition());
                                        }
                                        if (TextUtils.isEmpty(mMainConsultantBeen.getProfieListModel().getPersonalExperience())) {
                                            tv_personal_experience.setText("暂无个人经历");
                                        } else {
                                            tv_personal_experience.setText(mMainConsultantBeen.getProfieListModel().getPersonalExperience());
                                        }
                                        if (TextUtils.isEmpty(mMainConsultantBeen.getProfieListModel().getPersonalWord())) {
                                            tv_person_word.setText("暂无个人寄语");
                                        } else {
                                            tv_person_word.setText(mMainConsultantBeen.getProfieListModel().getPersonalWord());
                                        }
                                        if (TextUtils.isEmpty(mMainConsultantBeen.getProfieListModel().getMethod())) {
                                            tv_method.setText("暂无擅长领域");
                                        } else {
                                            tv_method.setText(mMainConsultantBeen.getProfieListModel().getMethod());
                                        }
                                        if (TextUtils.isEmpty(mMainConsultantBeen.getProfieListModel().getStyle())) {
                                            tv_style.setText("暂无咨询风格");
                                        } else {
                                            tv_style.setText(mMainConsultantBeen.getProfieListModel().getStyle());
                                        }

                                        // A separate try, so a missing experienceList or
                                        // skillNameList only stops these lists; the profile texts
                                        // above are already set.
                                        try {
                                            if (dataJson.getJSONArray("experienceList") != null) {
                                                String itemStr = dataJson.getJSONArray("experienceList").toString();
                                                experienceList = JsonUtils.getListFromJSON(ExperienceListItemBean.class, itemStr);
                                                // The adapter is created once; later loads replace
                                                // its mDatas contents and notify, keeping the same
                                                // adapter on the list.
                                                if (mExperienceListAdapter == null) {
                                                    mExperienceListAdapter = new MyExperienceListAdapter(experienceList, mContext, R.layout.item_my_experience_list);
                                                    my_peixun_list.setAdapter(mExperienceListAdapter);
                                                } else {
                                                    mExperienceListAdapter.mDatas.clear();
                                                    mExperienceListAdapter.mDatas.addAll(experienceList);
                                                    mExperienceListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            // Each name is appended to mStrings and a new
                                            // FlowAdapter is set over the whole list.
                                            if (dataJson.getJSONArray("skillNameList") != null) {
                                                JSONArray jsonArray = dataJson.getJSONArray("skillNameList");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    mStrings.add(jsonArray.get(i).toString());
                                                }

                                                flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                                my_folwlayout.setAdapter(flowAdapter);
                                                // The tag click listener is attached only after the
                                                // flow layout has an adapter.
                                                initTeacherLabel();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Same placeholders as the empty-field cases above, set
                                        // when the profile model is null.
                                        tv_mental_position.setText("暂无心理相关职位");
                                        tv_personal_experience.setText("暂无个人经历");
                                        tv_person_word.setText("暂无个人寄语");
                                        tv_method.setText("暂无擅长领域");
                                        tv_style.setText("暂无咨询风格");
                                    }


                                } else {
                                    // Non-2000 details: only the server message is shown; the
                                    // header keeps its layout defaults.
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network failure only calls super; the header stays unfilled and no schedule
                    // is requested.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 咨询师排期
     */
    private void getConsultantSchedule(String id) {
        // Requests the schedule with pageSize 3. On code 2000 it keeps the "data" object in
        // object, which getData and getPopData read from then on, and shows the phone tab's list.
        OkGo.<String>post(AllUrl.GET_MAIN_CONSULTANT_SCHEDULE)
                .tag(this)
                .params("counselorId", id)
                .params("pageSize", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject mDataJson = new JSONObject(s);
                                int code = Integer.parseInt(mDataJson.getString("code"));
                                if (code == 2000) {
                                    // Replaces the schedule JSON for every later tab switch and
                                    // popup open.
                                    object = mDataJson.getJSONObject("data");
                                    // If "phone" is missing, getData throws and the catch below
                                    // only prints it; the main list stays empty.
                                    getData(0);

                                } else {
                                    Toast.makeText(mContext, mDataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 咨询师档期列表
     *
     * @param tag
     * @throws JSONException
     */
    private void getData(int tag) throws JSONException {
        // Fills the header's schedule list for one tab from the saved schedule JSON.
        JSONArray phoneJsonArray = new JSONArray();
        // tag 0 is phone, 1 is video, and anything else selects the "line" array, the same order
        // as the three radio buttons.
        // Takes at most the first three entries of the chosen array, matching pageSize 3 in the
        // request. A shorter array is taken whole.
        JSONArray schedule = object.getJSONArray(tag == 0 ? "phone" : tag == 1 ? "video" : "line");
        for (int i = 0; i < Math.min(3, schedule.length()); i++) {
            phoneJsonArray.put(schedule.get(i));
        }
        // A new adapter is created on each call rather than refilled, so a tab switch replaces the
        // whole list; distance is whatever the ruler last reported.
        mScheduleBeen = JsonUtils.getListFromJSON(ConsultantScheduleBean.class, phoneJsonArray.toString());
        mMainScheduleListAdapter = new ConsultantMainScheduleListAdapter(mScheduleBeen, mContext, R.layout.item_consultant_schedule_list, distance);
        my_schedule_list.setAdapter(mMainScheduleListAdapter);
    }

    /**
     * 咨询师弹框档期列表
     *
     * @param tag
     * @throws JSONException
     */
    private void getPopData(int tag) throws JSONException {
        // Like getData but for the popup, and it takes the whole array: with seven entries the
        // popup lists all seven while the header shows three. It writes to my_schedule_pop_list,
        // so phonePopwindow must have run first.
        String infoString = "";
        if (tag == 0) {
            infoString = object.getJSONArray("phone").toString();
        } else if (tag == 1) {
            infoString = object.getJSONArray("video").toString();
        } else {
            infoString = object.getJSONArray("line").toString();
        }
        mpopScheduleBeen = JsonUtils.getListFromJSON(ConsultantScheduleBean.class, infoString);
        mpopScheduleListAdapter = new ConsultantMainScheduleListAdapter(mpopScheduleBeen, mContext, R.layout.item_consultant_schedule_list, distance);
        my_schedule_pop_list.setAdapter(mpopScheduleListAdapter);
    }

    /**
     * Created on the first open and reused; its content view is replaced on each open.
     */
    PopupWindow popupWindow;
    private ListView my_schedule_pop_list;

    /**
     * Opens the seven-day schedule popup. Each call inflates a new content view, wires its close
     * button and tab listener, reads the ruler distance and shows it centered over the swipe
     * layout. It does not fill the list; the caller runs getPopData next.
     */
    private void phonePopwindow() {
        // Inflated anew on each open, so the list and radio buttons are new and start in their
        // layout defaults.
        View view = getLayoutInflater().inflate(R.layout.pop_consultant_look_seven_day, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Gives the popup a background, which PopupWindow needs on older platform versions for
            // outside touches to dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        MyRuleViews myRuleViews = view.findViewById(R.id.rulerView);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // Points the shared field at the new view's list so the following getPopData fills the
        // visible one.
        my_schedule_pop_list = view.findViewById(R.id.my_schedule_list);
        RadioGroup rg_view = view.findViewById(R.id.rg_pop_radiogroup);
        RadioButton rd_left = view.findViewById(R.id.rd_pop_phone);
        RadioButton rd_middle = view.findViewById(R.id.rd_pop_video);
        RadioButton rd_right = view.findViewById(R.id.rd_pop_face_to);
        rg_view.setOnCheckedChangeListener(checkedPopChangeListener);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Overwrites the shared distance, so later header tab switches also use the popup ruler's
        // value.
        distance = myRuleViews.getDistance();
        popupWindow.setContentView(view);
        // Anchored to the swipe layout's window and centered with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.information_swipe_refresh), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Header schedule tabs: phone, video and face map to 0, 1 and 2 for getData. A JSON failure is
     * only printed, and the previous list stays on screen.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                case R.id.rd_phone:
                    try {
                        getData(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rd_video:
                    try {
                        getData(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rd_face_to:
                    try {
                        getData(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Popup schedule tabs, using the same 0, 1, 2 mapping but filling the popup list through
     * getPopData.
     */
    RadioGroup.OnCheckedChangeListener checkedPopChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                case R.id.rd_pop_phone:
                    try {
                        getPopData(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rd_pop_video:
                    try {
                        getPopData(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rd_pop_face_to:
                    try {
                        getPopData(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the two-row adapter: row 0 inflates the header layout and row 1 the bottom-tabs
     * layout. Its convert captures the views of each row into fields and wires their listeners, so
     * every bind of a row re-captures them.
     */
    private RcyCommonAdapter<AllBean> getAdapter() {
        RcyCommonAdapter<AllBean> adapter = new RcyCommonAdapter<AllBean>(mContext, mAllBeen, false, mRcInformation) {
            @Override
            public int getmLayoutId(int position) {
                if (position == 0) {
                    return R.layout.activity_consultant_details;
                } else {
                    return R.layout.item_all_recyclerview;
                }
            }

            @Override
            public void convert(RcyViewHolder holder, AllBean all) {
                // Row identity comes from the bean's index in mDatas rather than a position
                // argument; the two placeholders are separate objects, so 0 and 1 are found.
                int tag = mDatas.indexOf(all);
                if (tag == 0) {
                    // Header view lookups; these are the views getCounselorDetails and getData
                    // write into.
                    my_zixunshi_img = holder.getView(R.id.my_zixunshi_img);
                    tv_consultant_name = holder.getView(R.id.tv_consultant_name);
                    tv_consultant_title = holder.getView(R.id.tv_consultant_title);
                    tv_consultant_address = holder.getView(R.id.tv_consultant_address);
                    tv_consultant_count = holder.getView(R.id.tv_consultant_count);
                    tv_consultant_fans = holder.getView(R.id.tv_consultant_fans);
                    tv_consultant_love = holder.getView(R.id.tv_consultant_love);
                    tv_consultant_haoping = holder.getView(R.id.tv_consultant_haoping);
                    tv_phone_mehtods = holder.getView(R.id.tv_phone_mehtods);
                    tv_video_mehtods = holder.getView(R.id.tv_video_mehtods);
                    tv_face_mehtods = holder.getView(R.id.tv_face_mehtods);
                    my_schedule_list = holder.getView(R.id.my_schedule_list);
                    tv_type_phone_name = holder.getView(R.id.tv_type_phone_name);
                    tv_type_video_name = holder.getView(R.id.tv_type_video_name);
                    tv_type_face_name = holder.getView(R.id.tv_type_face_name);
                    ll_facetoface_advisory = holder.getView(R.id.ll_facetoface_advisory);
                    ll_video_advisory = holder.getView(R.id.ll_video_advisory);
                    ll_phone_advisory = holder.getView(R.id.ll_phone_advisory);
                    rg_radiogroup = holder.getView(R.id.rg_radiogroup);
                    rd_phone = holder.getView(R.id.rd_phone);
                    rd_video = holder.getView(R.id.rd_video);
                    rd_face_to = holder.getView(R.id.rd_face_to);
                    // Reattached on every bind of row 0, so the listener follows the current view.
                    rg_radiogroup.setOnCheckedChangeListener(checkedChangeListener);

                    my_rule = holder.getView(R.id.rulerView);
                    // The first value for distance, read before any schedule adapter is made.
                    distance = my_rule.getDistance();
                    rl_look_seven_day = holder.getView(R.id.rl_look_seven_day);

                    ImageView iv_left_img = holder.getView(R.id.iv_left_img);
                    ImageView iv_consultant_share = holder.getView(R.id.iv_consultant_share);
                    iv_left_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    // Before the details load there is no bean, so a tap does nothing. After
                    // loading, the share window gets the name as title, the skill name as text and
                    // a link built from the consultant id.
                    iv_consultant_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != mMainConsultantBeen) {
                                String url = "http://share.example/jsp/treatment/shareCounselor/details.jsp?id="
                                        + mMainConsultantBeen.getId();
                                String title = mMainConsultantBeen.getName();
                                String hospitalName = mMainConsultantBeen.getJobName();
                                // The first child of the content frame anchors the share window at
                                // the bottom.
                                ViewGroup contentView = (ViewGroup) ActivityConsultantDetails.this
                                        .findViewById(android.R.id.content);
                                View rootView = contentView.getChildAt(0);
                                new ShareWindow(ActivityConsultantDetails.this, title,
                                        mMainConsultantBeen.getSkillName(), url).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });

                    // Opens the popup first, then fills its list with the phone tab; the reverse
                    // order would fill a list that is not yet attached to the new popup view.
                    rl_look_seven_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            phonePopwindow();
                            try {
                                getPopData(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Phone panel: gate order is service open, logged in, role set, phone bound,
                    // then booking with the phone service item.
                    ll_phone_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Once the details have loaded, the name is published through a static
                            // field on every click, even when the service is closed or login is
                            // still needed.
                            if (mMainConsultantBeen != null) {
                                AllUrl.consultantName = mMainConsultantBeen.getName();
                            }
                            // Marks the phone flow with the same number as its login request code.
                            bandTag = 2;
                            if (phoneTag) {
                                // Not logged in: login starts for result with code 2, and
                                // onActivityResult resumes the phone booking when login returns
                                // data.
                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 2);
                                } else {
                                    // Role is read fresh from the singleton here rather than from
                                    // the role field; a null or empty role sends the user to
                                    // complete the profile.
                                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        // The phone counts as unbound when it is "0" or the
                                        // literal string "null"; either opens the bind dialog.
                                        if ("0".equals(userPhone) || "null".equals(userPhone)) {
                                            bandPhone();
                                        } else {
                                            bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                                            // The service item is picked by fixed index, not by
                                            // type: 1 for phone, 2 for video and 3 for face to
                                            // face. This holds only while aServiceList
                                            // keeps that order and has at least four entries. The
                                            // type loop in getCounselorDetails does not enforce
                                            // it.
                                            bundle.putSerializable("methodsItems", methodsItems.get(1));
                                            mIntent.putExtras(bundle);
                                            mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                                            startActivity(mIntent);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Face-to-face panel: same gate as the phone panel, with login request code 4
                    // and service item index 3.
                    ll_facetoface_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMainConsultantBeen != null) {
                                AllUrl.consultantName = mMainConsultantBeen.getName();
                            }
                            bandTag = 4;
                            if (faceTag) {
                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 4);
                                } else {
                                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        if ("0".equals(userPhone) || "null".equals(userPhone)) {
                                            bandPhone();
                                        } else {
                                            bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                                            bundle.putSerializable("methodsItems", methodsItems.get(3));
                                            mIntent.putExtras(bundle);
                                            mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                                            startActivity(mIntent);

                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Video panel: same gate as the phone panel, with login request code 3 and
                    // service item index 2.
                    ll_video_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMainConsultantBeen != null) {
                                AllUrl.consultantName = mMainConsultantBeen.getName();
                            }
                            bandTag = 3;
                            if (videoTag) {
                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 3);
                                } else {
                                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                    } else {
                                        if ("0".equals(userPhone) || "null".equals(userPhone)) {
                                            bandPhone();
                                        } else {
                                            bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                                            bundle.putSerializable("methodsItems", methodsItems.get(2));
                                            mIntent.putExtras(bundle);
                                            mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                                            startActivity(mIntent);

                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // The bottom tab group lives in the header row, so its listener is attached on
                    // the row 0 bind.
                    rd_group_details = holder.getView(R.id.rd_group_details);
                    rd_group_details.setOnCheckedChangeListener(checkListener);
                } else {
                    // Binding row 1 starts a page-1 request for the current tab; on first show
                    // this is what loads the reviews. The request is asynchronous, so the lookups
                    // below finish before its callback touches these views.
                    onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    rl_no_huati_data = holder.getView(R.id.rl_no_huati_data);
                    iv_iv = holder.getView(R.id.iv_iv);
                    ll_info_layout = holder.getView(R.id.ll_info_layout);
                    // A new manager for the inner list; the field no longer refers to the outer
                    // list's manager afterwards.
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    // Installs the adapter for the tab named by buttomTag, the same choice
                    // checkListener makes on a tab switch.
                    if ("wenda".equals(buttomTag)) {
                        ll_info_layout.setVisibility(View.GONE);
                        mWendaAdapter = getWendaAdapter();
                        rc_list_view.setAdapter(mWendaAdapter);
                    } else if ("fabu".equals(buttomTag)) {
                        ll_info_layout.setVisibility(View.GONE);
                        mAdapter = new InforMationListAdapter(mContext, new ArrayList<InformationListBean>(), false, rc_list_view);
                        rc_list_view.setAdapter(mAdapter);
                    } else {
                        // Info mode captures the profile views that getCounselorDetails writes;
                        // they stay null until row 1 binds in this mode.
                        ll_info_layout.setVisibility(View.VISIBLE);
                        tv_mental_position = holder.getView(R.id.tv_mental_position);
                        tv_personal_experience = holder.getView(R.id.tv_personal_experience);
                        tv_person_word = holder.getView(R.id.tv_person_word);
                        tv_method = holder.getView(R.id.tv_method);
                        tv_style = holder.getView(R.id.tv_style);
                        my_peixun_list = holder.getView(R.id.my_peixun_list);
                        my_folwlayout = holder.getView(R.id.my_folwlayout);
                        tv_pingjia = holder.getView(R.id.tv_pingjia);
                        // A new empty review adapter, which the page-1 callback fills through
                        // refresh.
                        mcommintAdapter = new ConsultantDetailsHotCommentAdapter(mContext, new ArrayList<CommintItemBean>(), false, rc_list_view);
                        rc_list_view.setAdapter(mcommintAdapter);
                    }
                }

            }
        };
        return adapter;
    }

    /**
     * Switching to any tab installs a new empty adapter for that tab and reloads page 1.
     */
    RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                // Shows the profile block and list, hides the empty panel, then reloads reviews.
                case R.id.rd_info:
                    // 资料
                    ll_info_layout.setVisibility(View.VISIBLE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    rl_no_huati_data.setVisibility(View.GONE);
                    buttomTag = "info";
                    // onRefresh only starts an asynchronous request, so the adapter set two lines
                    // down is the one its callback fills.
                    onRefresh();
                    mcommintAdapter = new ConsultantDetailsHotCommentAdapter(mContext, new ArrayList<CommintItemBean>(), false, rc_list_view);
                    rc_list_view.setAdapter(mcommintAdapter);
                    break;

                case R.id.rd_wenda:
                    // Q&A tab hides the profile block; the empty panel is left for the callback to
                    // decide.
                    ll_info_layout.setVisibility(View.GONE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    buttomTag = "wenda";
                    onRefresh();
                    mWendaAdapter = getWendaAdapter();
                    rc_list_view.setAdapter(mWendaAdapter);
                    break;
                // Posts tab works like the Q&A tab, with a new empty post adapter.
                case R.id.rb_fabu:
                    ll_info_layout.setVisibility(View.GONE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    buttomTag = "fabu";
                    onRefresh();
                    mAdapter = new InforMationListAdapter(mContext, new ArrayList<InformationListBean>(), false, rc_list_view);
                    rc_list_view.setAdapter(mAdapter);
                    break;
            }
        }
    };

    /**
     * Loads one page of the consultant's posts, sending counselorId as userId. On code 2000 the
     * spinner stops; an empty array shows the empty panel with the no-post icon, otherwise ictag
     * true replaces the adapter's items and false appends them.
     */
    private void getFabuList(String pageNo, boolean ictag) {
        OkGo.<String>post(AllUrl.COUNDELOR_FABU)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", counselorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dateJSON = new JSONObject(s);
                                int code = Integer.parseInt(dateJSON.getString("code"));
                                if (code == 2000) {
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    String fabuString = dateJSON.getJSONArray("data").toString();
                                    // The array is checked through its JSON text, so an empty list
                                    // arrives as "[]".
                                    if (StringUtils.isEmpty(fabuString) || "[]".equals(fabuString)) {
                                        rc_list_view.setVisibility(View.GONE);
                                        rl_no_huati_data.setVisibility(View.VISIBLE);
                                        iv_iv.setImageResource(R.mipmap.icon_conusltnat_details_no_fabu);
                                    } else {
                                        List<InformationListBean> beans = JsonUtils.getListFromJSON(InformationListBean.class, fabuString);
                                        // Refresh also restores the list and hides the empty
                                        // panel, undoing an earlier empty state.
                                        if (ictag) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mAdapter.refresh(beans);
                                        } else {
                                            mAdapter.loadMore(beans);
                                        }
                                    }
                                } else {
                                    // On a non-2000 code only the message is shown.
                                    Toast.makeText(mContext, dateJSON.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });

    }


    /**
     * 问答列表
     *
     * @param pageNo
     * @param ictag
     */
    private void getWendaList(String pageNo, boolean ictag) {
        // Loads one page of Q&A answers, sending counselorId as userId and the current user as
        // answerUserId. A first page with no answers shows the empty panel with the no-answer
        // icon; a later page is appended even when empty.
        OkGo.<String>post(AllUrl.COUNDELOR_WENDA)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", counselorId)
                .params("answerUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dateJSON = new JSONObject(s);
                                int code = Integer.parseInt(dateJSON.getString("code"));
                                if (code == 2000) {
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    JSONObject dataJSON = dateJSON.getJSONObject("data");
                                    // Answers sit in data.answerList, one level deeper than the
                                    // posts array.
                                    String wendaString = dataJSON.getJSONArray("answerList").toString();
                                    List<WenDaDeatilsBean> beans = JsonUtils.getListFromJSON(WenDaDeatilsBean.class, wendaString);
                                    if (ictag) {
                                        if (beans.size() != 0) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mWendaAdapter.refresh(beans);
                                        } else {
                                            rc_list_view.setVisibility(View.GONE);
                                            rl_no_huati_data.setVisibility(View.VISIBLE);
                                            iv_iv.setImageResource(R.mipmap.icon_conusltnat_details_no_huida);
                                        }
                                    } else {
                                        mWendaAdapter.loadMore(beans);
                                    }
                                } else {
                                    Toast.makeText(mContext, dateJSON.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 问答列表数据
     *
     * @return
     */
    private RcyCommonAdapter<WenDaDeatilsBean> getWendaAdapter() {
        // Builds the Q&A adapter over an empty list; isDoing picks the right-hand bubble layout,
        // otherwise the left one. Only left-hand items show likes and take a like click.
        RcyCommonAdapter<WenDaDeatilsBean> adapter = new RcyCommonAdapter<WenDaDeatilsBean>(mContext, new ArrayList<WenDaDeatilsBean>(), false, rc_list_view) {
            @Override
            public int getmLayoutId(int position) {
                if (mDatas.get(position).isDoing()) {
                    return R.layout.item_wenda_details_right;
                } else {
                    return R.layout.item_wenda_details_left;
                }
            }

            // Overwritten on each left-hand bind; the click listener is attached to the view just
            // captured, so each row keeps its own handler.
            LinearLayout ll_zan_layout;

            @Override
            public void convert(RcyViewHolder holder, WenDaDeatilsBean bill) {
                int indexOf = mDatas.indexOf(bill);
                if (mDatas.get(indexOf).isDoing()) {
                    CircleImageView right_headImage = holder.getView(R.id.ci_right_avatar);
                    TextView right_tv_name = holder.getView(R.id.ci_right_name);
                    TextView right_tv_content = holder.getView(R.id.ci_right_content);
                    TextView right_tv_date = holder.getView(R.id.ci_right_date);
                    RelativeLayout right_rl_wenda_layout = holder.getView(R.id.rl_right_layout);
                    right_tv_name.setText(bill.getNickName());
                    right_tv_content.setText(bill.getContent());
                    String date = MyTools.getDateForStr(bill.getAnswerDate());
                    right_tv_date.setText(date);
                    String roleName = bill.getRoleName();
                    String sex = bill.getSex();
                    // Bubble style follows the author's roleName; student bubbles pick a boy or
                    // girl style from sex, and this right side styles only "男" and "女".
                    if ("teacher".equals(roleName)) {
                        right_tv_content.setTextColor(0XFF442509);
                        right_tv_date.setTextColor(0XFF442509);
                        right_rl_wenda_layout.setBackgroundResource(R.drawable.icon_teacher_right);
                    } else if ("student".equals(roleName)) {
                        if ("男".equals(sex)) {
                            right_tv_content.setTextColor(0XFF442509);
                            right_tv_date.setTextColor(0XFF442509);
                            right_rl_wenda_layout.setBackgroundResource(R.drawable.icon_boy_right);
                        } else if ("女".equals(sex)) {
                            right_tv_content.setTextColor(0XFF442509);
                            right_tv_date.setTextColor(0XFF442509);
                            right_rl_wenda_layout.setBackgroundResource(R.drawable.icon_girl_right);
                        }
                    } else if ("parent".equals(roleName)) {
                        right_tv_content.setTextColor(0XFFFFFFFF);
                        right_tv_date.setTextColor(0XFFFFFFFF);
                        right_rl_wenda_layout.setBackgroundResource(R.drawable.icon_parent_right);
                    } else if ("counselor".equals(roleName)) {
                        right_tv_content.setTextColor(0XFF442509);
                        right_tv_date.setTextColor(0XFF442509);
                        right_rl_wenda_layout.setBackgroundResource(R.drawable.icon_cousult_right);
                    }

                    // A non-empty headImg names one of the built-in avatars; unknown names leave
                    // the image unchanged. An empty one falls back by the viewer's role field, not
                    // the author's.
                    String headImg = bill.getHeadImg();
                    if (!StringUtils.isEmpty(headImg)) {
                        if ("teacherM".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(headImg)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            right_headImage.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }
                } else {
                    CircleImageView left_headImage = holder.getView(R.id.ci_left_avatar);
                    TextView left_tv_name = holder.getView(R.id.tv_left_name);
                    TextView left_tv_content = holder.getView(R.id.tv_left_content);
                    TextView left_tv_date = holder.getView(R.id.tv_left_date);
                    TextView left_tv_zan = holder.getView(R.id.tv_left_zan);
                    ll_zan_layout = holder.getView(R.id.ll_zan_layout);
                    ImageView left_iv_zan_img = holder.getView(R.id.iv_zan_img);
                    RelativeLayout left_rl_wenda_layout = holder.getView(R.id.rl_left_layout);
                    left_tv_name.setText(bill.getNickName());
                    left_tv_content.setText(bill.getContent());

                    String date = MyTools.getDateForStr(bill.getAnswerDate());
                    left_tv_date.setText(date);
                    // The like count is shown as a plain number, for example 5 as "5".
                    left_tv_zan.setText("" + bill.getPraises());
                    // isPraise 0 shows the unliked icon; any other value shows the liked one.
                    if (bill.getIsPraise() == 0) {
                        left_iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_nochick);
                    } else {
                        left_iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_chick);
                    }
                    String roleName = bill.getRoleName();
                    String sex = bill.getSex();
                    if ("teacher".equals(roleName)) {
                        left_tv_content.setTextColor(0XFF442509);
                        left_tv_date.setTextColor(0XFF442509);
                        left_rl_wenda_layout.setBackgroundResource(R.drawable.icon_teacher_left);
                    } else if ("student".equals(roleName)) {
                        // Unlike the right side, any sex other than "男" gets the girl style here.
                        if ("男".equals(sex)) {
                            left_tv_content.setTextColor(0XFF442509);
                            left_tv_date.setTextColor(0XFF442509);
                            left_rl_wenda_layout.setBackgroundResource(R.drawable.icon_boy_left);
                        } else {
                            left_tv_content.setTextColor(0XFF442509);
                            left_tv_date.setTextColor(0XFF442509);
                            left_rl_wenda_layout.setBackgroundResource(R.drawable.icon_girl_left);
                        }
                    } else if ("parent".equals(roleName)) {
                        left_tv_content.setTextColor(0XFFFFFFFF);
                        left_tv_date.setTextColor(0XFFFFFFFF);
                        left_rl_wenda_layout.setBackgroundResource(R.drawable.icon_parent_left);
                    } else if ("counselor".equals(roleName)) {
                        left_tv_content.setTextColor(0XFF442509);
                        left_tv_date.setTextColor(0XFF442509);
                        left_rl_wenda_layout.setBackgroundResource(R.drawable.icon_cousult_left);
                    }
                    String headImg = bill.getHeadImg();
                    if (!StringUtils.isEmpty(headImg)) {
                        if ("teacherM".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(headImg)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            left_headImage.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }

                    //点赞
                    ll_zan_layout.setOnClickListener(new View.OnClickListener() {
                        // Like gate: not logged in opens login without a result, an empty role
                        // opens profile completion, otherwise the like is sent for this answer's
                        // id.
                        @Override
                        public void onClick(View view) {
                            if ("".equals(userId) || "0".equals(userId)) {
                                mIntent.setClass(mContext, ActivityLogin.class);
                                startActivity(mIntent);
                            } else {
                                if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                    startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                                } else {
                                    addLove(bill.getId());
                                }
                            }
                        }
                    });
                }
            }
        };
        return adapter;
    }

    /**
     * 点赞
     */
    private void addLove(String id) {
        // Sends a like for one answer. On code 2000 it calls onRefresh, so the count and icon come
        // back from the server with page 1 of the current tab.
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dateJSON = new JSONObject(s);
                                int code = Integer.parseInt(dateJSON.getString("code"));
                                if (code == 2000) {
                                    onRefresh();
                                } else {
                                    Toast.makeText(mContext, dateJSON.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 评论列表集合
     *
     * @param pageNo
     * @param i
     */
    private void getCommintList(String pageNo, final boolean i) {
        // Loads one page of reviews by counselorId from data.dataList. On an empty page it shows
        // tv_pingjia and leaves the adapter as it was; otherwise i true hides tv_pingjia and
        // replaces the items, and false appends them.
        OkGo.<String>post(AllUrl.GET_COMMINT_LIST)//评价列表
                .tag(this)
                .params("pageNo", pageNo)
                .params("counselorId", counselorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    jsonObject = jsonObject.getJSONObject("data");
                                    String commintString = jsonObject.getJSONArray("dataList").toString();
                                    if (StringUtils.isEmpty(commintString) || "[]".equals(commintString)) {
                                        tv_pingjia.setVisibility(View.VISIBLE);
                                    } else {
                                        mItemBeen = JsonUtils.getListFromJSON(CommintItemBean.class, commintString);
                                        if (i) {
                                            tv_pingjia.setVisibility(View.GONE);
                                            mcommintAdapter.refresh(mItemBeen);
                                        } else {
                                            mcommintAdapter.loadMore(mItemBeen);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 咨询师标签
     */
    private void initTeacherLabel() {
        // Tapping a skill tag only marks that view selected; nothing clears it, so several tags
        // can be selected at once.
        my_folwlayout.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                TextView textView = (TextView) view;
                textView.setSelected(true);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bandPhone() {
        // Non-cancelable dialog asking to bind a phone. "前去绑定" opens the phone-change screen with
        // changPhoneTag 3, using the layout resource id as request code. onActivityResult handles
        // only 2, 3 and 4, so the return runs no case; onResume picks up the new phone.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("您还未绑定手机号");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mIntent.setClass(mContext, ActivityChangePhoneNum.class);
                mIntent.putExtra("changPhoneTag", 3);
                startActivityForResult(mIntent, R.layout.activity_change_phone_num);
            }
        });
        builder.show();
    }

    /**
     * Resets to page 1 and reloads the list for buttomTag, with refresh semantics so the adapter's
     * items are replaced; "info" and any unknown tag load reviews.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        if ("wenda".equals(buttomTag)) {
            getWendaList(pageNo + "", true);
        } else if ("fabu".equals(buttomTag)) {
            getFabuList(pageNo + "", true);
        } else {
            getCommintList(pageNo + "", true);
        }

    }

    /**
     * Free talk needs loaded details. It publishes the name, runs the login, role and phone gate,
     * then opens a RongIM private chat with parentId as target; an empty parentId opens nothing.
     * Login here starts without a result, so nothing resumes afterwards.
     */
    @OnClick(R.id.tv_free_talk)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_free_talk:
                if (mMainConsultantBeen == null) {
                    break;
                }
                AllUrl.consultantName = mMainConsultantBeen.getName();
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        if ("0".equals(userPhone) || "null".equals(userPhone)) {
                            bandPhone();
                        } else {
                            if (!StringUtils.isEmpty(mMainConsultantBeen.getParentId())) {
                                RongIM.getInstance().startPrivateChat(mContext, mMainConsultantBeen.getParentId() + "", "");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resumes a panel booking after login. Request codes 2, 3 and 4 map to service items 1, 2 and
     * 3, as in the click handlers. Null data means login returned nothing, and the flow stops. The
     * phone is read fresh from the singleton; only the literal "null" opens the bind dialog here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String phone= YeWuBaseUtil.getInstance().getUserInfo().mobile;
        Log.d("123",phone+"------onresult");

        switch (requestCode) {
            // Phone flow from code 2, continuing with the phone service item.
            case 2:
                if (data != null) {
                    if ("null".equals(phone)) {
                        bandPhone();
                    } else {
                        bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                        bundle.putSerializable("methodsItems", methodsItems.get(1));
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
            // Video flow from code 3, continuing with service item 2.
            case 3:
                if (data != null) {
                    if ("null".equals(phone)) {
                        bandPhone();
                    } else {
                        bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                        bundle.putSerializable("methodsItems", methodsItems.get(2));
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
            // Face-to-face flow from code 4, continuing with service item 3.
            case 4:
                if (data != null) {
                    if ("null".equals(phone)) {
                        bandPhone();
                    } else {
                        bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                        bundle.putSerializable("methodsItems", methodsItems.get(3));
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
        }
    }
}
