/*
 * Shows one consultant's profile page as a two-row RecyclerView. Row 0 is the header, with the
 * avatar, counts, service prices, a three-item schedule and the booking buttons. Row 1 is a tabbed
 * lower section that switches between profile details with comments, Q&A answers, and published
 * posts. onCreate binds views, builds the outer adapter and posts the details request. The details
 * response fills header views that convert() stored in fields, then requests the schedule, which
 * is cached in `object` for the header and popup lists. The shared buttomTag field decides which
 * list onRefresh loads and which adapter row 1 installs. Booking taps check login, then phone
 * binding, then open the advisory screen.
 */
package com.obretor.activity;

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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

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
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.obretor.widgets.MyRuleViews;
import com.obretor.widgets.My_ListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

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
 * Implements the swipe-refresh callback so that a pull on the outer list reloads page 1 of
 * whichever lower tab buttomTag names.
 */
public class ActivityConsultantDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bound by ButterKnife in onCreate. The three list loaders stop its spinner when the server
     * returns code 2000 and in their onError handlers.
     */
    @BindView(R.id.information_swipe_refresh)
    SwipeRefreshLayout mInformationSwipeRefresh;
    @BindView(R.id.tv_free_talk)
    TextView mTvFreeTalk;
    /**
     * The outer list that holds the header row and the tabbed lower row; both rows come from
     * getAdapter.
     */
    @BindView(R.id.rc_information)
    RecyclerView mRcInformation;
    /**
     * onRefresh resets it to 1 and sends it as a string, so every list request in this class asks
     * for the first page.
     */
    private int pageNo = 1;
    /**
     * Holds two empty AllBean entries whose content is never read; only their positions matter, 0
     * for the header layout and 1 for the lower section.
     */
    private List<AllBean> mAllBeen;
    /**
     * Shared between the outer list (set in initView) and the inner list (reassigned when row 1
     * binds), so after the first bind it points at the inner list's manager.
     */
    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<AllBean> adapter;
    /**
     * Price labels for the three paid services, filled from aServiceList entries of type 4, 3 and
     * 2 in getCounselorDetails.
     */
    private TextView tv_face_mehtods,
            tv_video_mehtods, tv_phone_mehtods;

    /**
     * The profile text views are assigned only when row 1 binds with the "info" tab.
     * getCounselorDetails writes into them, so that bind has to happen before the details response
     * arrives.
     */
    private TextView tv_mental_position;

    private TextView tv_personal_experience;
    private TextView tv_person_word;
    private TextView tv_method;
    private TextView tv_style;
    /**
     * Lists the consultant's training and experience entries through mExperienceListAdapter.
     */
    private My_ListView my_peixun_list;
    /**
     * Shows skill names from skillNameList as tappable labels, with clicks handled by
     * initTeacherLabel.
     */
    private FlowLayout my_folwlayout;
    /**
     * Ruler view from the header; its getDistance value feeds the schedule adapters through the
     * distance field.
     */
    private MyRuleViews my_rule;
    /**
     * The lower section's inner list. checkListener and the row 1 bind each swap its adapter
     * according to buttomTag.
     */
    RecyclerView rc_list_view;

    /**
     * One Intent reused for login, phone binding and advisory launches. Extras put on it earlier,
     * such as changPhoneTag or the bundle contents, remain on it for later launches.
     */
    private Intent mIntent;
    /**
     * Null until the details request succeeds. The share button and the free-talk button return
     * early while it is null.
     */
    MainConsultantBean mMainConsultantBeen;
    private RadioGroup rg_radiogroup;

    /**
     * Parsed from aServiceList. The booking handlers and onActivityResult read entries at fixed
     * positions 1, 2 and 3, not by their type field.
     */
    List<MainConsultantBeanMethodsItem> methodsItems;
    private CircleImageView my_zixunshi_img;

    private TextView tv_consultant_name, tv_consultant_title,
            tv_consultant_address,
            tv_consultant_count,
            tv_consultant_fans,
            tv_consultant_love,
            tv_consultant_haoping,
            tv_pingjia;

    private LinearLayout ll_facetoface_advisory, ll_video_advisory, ll_phone_advisory;
    private TextView tv_type_phone_name,
            tv_type_video_name,
            tv_type_face_name;
    private RelativeLayout rl_look_seven_day;
    private Context mContext;
    /**
     * Header schedule list, refilled by getData whenever the header radio group changes or
     * schedule data arrives.
     */
    private My_ListView my_schedule_list;
    private List<ConsultantScheduleBean> mScheduleBeen;
    /**
     * Set to "2" at declaration and not read anywhere in this class.
     */
    private String mainTag = "2";
    private ConsultantMainScheduleListAdapter mMainScheduleListAdapter;
    /**
     * First holds the whole details response, then is replaced by its "data" object, which later
     * lookups in the same callback read.
     */
    JSONObject dataJson;
    /**
     * Skill names are appended on every successful details response, and nothing in this class
     * clears the list first.
     */
    private List<String> mStrings;
    FlowAdapter flowAdapter;
    /**
     * Created once on the first phonePopwindow call and reused afterwards; only its content view
     * is replaced.
     */
    PopupWindow popupWindow;
    private RelativeLayout rl_no_huati_data;
    private ImageView iv_iv;

    private RadioButton rd_phone;
    private RadioButton rd_video;
    private RadioButton rd_face_to;
    private InforMationListAdapter mAdapter;
    private ConsultantDetailsHotCommentAdapter mcommintAdapter;
    /**
     * Assigned from each freshly inflated popup view in phonePopwindow; getPopData needs this
     * assignment to run first.
     */
    private ListView my_schedule_pop_list;
    private List<ConsultantScheduleBean> mpopScheduleBeen;
    private ConsultantMainScheduleListAdapter mpopScheduleListAdapter;


    /**
     * Container for the profile text shown only on the "info" tab; the other tabs hide it.
     */
    private LinearLayout ll_info_layout;
    /**
     * Rebuilt each time the "wenda" tab is chosen or row 1 binds on that tab, so refreshes go into
     * whichever instance is currently installed.
     */
    private RcyCommonAdapter<WenDaDeatilsBean> mWendaAdapter;
    /**
     * Schedule data keyed "phone", "video" and "line". It starts as an empty object, so getData or
     * getPopData called before the schedule response arrives throws JSONException, which the
     * callers only log.
     */
    JSONObject object = new JSONObject();
    private RadioGroup rd_group_details;
    /**
     * Availability flags taken from each service's isVisable value. They default to false, so a
     * booking tap before the details arrive shows the not-open toast.
     */
    boolean phoneTag = false;
    boolean videoTag = false;
    boolean faceTag = false;
    /**
     * Read from the launching intent's "counselorId" extra and sent with the details, schedule,
     * comment, answer and publish requests.
     */
    private String counselorId = "";
    /**
     * Read from shared preferences on start and on every resume. The empty string and "0" are both
     * treated as logged out.
     */
    private String userId = "";
    private String role = "";
    /**
     * Also read from preferences. The values "0" and "null" are treated as no phone bound, which
     * routes booking and chat to bandPhone.
     */
    private String userPhone = "";
    /**
     * Names the selected lower tab. It holds "info", "wenda" or "fabu", and any value other than
     * the last two is handled as "info".
     */
    private String buttomTag = "info";
    private MyExperienceListAdapter mExperienceListAdapter;
    private List<ExperienceListItemBean> experienceList;
    private ArrayList<Integer> checkList = new ArrayList<Integer>();
    /**
     * Reused for every advisory launch; each launch overwrites the same two keys before the bundle
     * is copied into mIntent.
     */
    Bundle bundle;
    /**
     * Records the last tapped service: 2 for phone, 3 for video and 4 for face-to-face, the same
     * numbers used as login request codes.
     */
    private int bandTag;
    private ArrayList<String> data;

    /**
     * Ruler distance passed to every schedule adapter. It is updated when the header binds and
     * again whenever the popup opens, and the most recent value is used.
     */
    int distance;

    private List<CommintItemBean> mItemBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView
        // touches the bound views.
        setContentView(R.layout.activity_consutlant_details_zhuye);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that counselorId and userId are already loaded when the request
        // parameters are built.
        getCounselorDetails();
    }


    private void initView() {
        mIntent = new Intent();
        bundle = new Bundle();
        mStrings = new ArrayList<>();

        // These preference reads happen before getIntentData and before the first request, so the
        // details call already carries the viewer's userId.
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        userPhone = MyTools.getSharePreStr(mContext, "USER_DATE", "user_phone");

        mAllBeen = new ArrayList<>();
        // Two placeholder rows: the adapter tells them apart by position, with 0 giving the header
        // and any other position the lower section.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcInformation.setLayoutManager(mLayoutManager);

        // Must run after mAllBeen and mRcInformation are ready, because the adapter captures both.
        adapter = getAdapter();
        mRcInformation.setAdapter(adapter);
        mInformationSwipeRefresh.setOnRefreshListener(this);
        mInformationSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // Must come last, since getCounselorDetails, which onCreate calls next, reads counselorId.
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login or phone binding finished in another screen is
        // seen by the next tap.
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        userPhone = MyTools.getSharePreStr(mContext, "USER_DATE", "user_phone");
    }


    private void getIntentData() {
        // Yields null when the extra is missing; the value is then sent as-is in requests.
        counselorId = getIntent().getStringExtra("counselorId");
    }

    private void getCounselorDetails() {
        // Loads the full profile for counselorId as seen by userId. On success it fills the
        // header, then chains the schedule request; errors only reach the default onError.
        OkGo.<String>post(AllUrl.MAIN_CONSULTANT_DETAILS)
                .tag(this)
                .params("counselorId", counselorId)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored, and the page keeps its empty views.
                        if (s != null) {
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 counts as success; any other numeric code shows
                                // the server's message as a toast.
                                if (Integer.parseInt(code) == 2000) {
                                    //添加数据
                                    dataJson = dataJson.getJSONObject("data");
                                    Gson gson = new Gson();
                                    // Gson maps the data object onto MainConsultantBean; the same
                                    // object is then read again below for the arrays.
                                    mMainConsultantBeen = gson.fromJson(dataJson.toString(), new TypeToken<MainConsultantBean>() {
                                    }.getType());

                                    // These header views were stored in fields when row 0 was
                                    // bound, so this callback writes into whatever row 0 last
                                    // bound.
                                    tv_consultant_name.setText(mMainConsultantBeen.getName());
                                    tv_consultant_title.setText(mMainConsultantBeen.getJobName());
                                    tv_consultant_address.setText(mMainConsultantBeen.getRegionName());
                                    // Counts are shown with a unit suffix appended. Note that
                                    // tv_consultant_haoping shows the fans count,
                                    // tv_consultant_fans the answer count, and tv_consultant_love
                                    // the publish count.
                                    tv_consultant_count.setText(mMainConsultantBeen.getConsultCount() + "人咨询");
                                    tv_consultant_haoping.setText(mMainConsultantBeen.getFansCount() + "粉丝");
                                    // A null answer count is shown as zero rather than as the text
                                    // "null" that concatenation would give.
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
                                    // Glide loads the avatar asynchronously and falls back to the
                                    // default avatar image when the load fails.
                                    Glide.with(mContext)
                                            .load(mMainConsultantBeen.getHeadUrl())
                                            .error(R.mipmap.icon_defult_avatar)
                                            .into(my_zixunshi_img);
                                    // With org.json, a missing key makes getJSONArray throw rather
                                    // than return null. That jumps to the outer catch and skips
                                    // the schedule request and the profile text.
                                    if (dataJson.getJSONArray("aServiceList") != null) {
                                        methodsItems = JsonUtils.getListFromJSON(MainConsultantBeanMethodsItem.class,
                                                dataJson.getJSONArray("aServiceList").toString());
                                        // Type "1" entries are skipped; "2" fills the phone row,
                                        // "3" the video row and "4" the face-to-face row. Price
                                        // text is built as currency sign, price, slash, unit, then
                                        // a minutes suffix; for example price 100 with unit 50
                                        // gives "￥100/50" followed by that suffix.
                                        for (int i = 0; i < methodsItems.size(); i++) {
                                            //当type = 1时，此时不处理
                                            if (!"1".equals(methodsItems.get(i).getType())) {
                                                if ("2".equals(methodsItems.get(i).getType())) {
                                                    tv_phone_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_phone_name.setText(methodsItems.get(i).getName());
                                                    // A service marked not visible keeps its text but
                                                    // gets the not-clickable background and a fixed text
                                                    // color; its flag stays false, so taps show the
                                                    // not-open toast.
                                                    phoneTag = methodsItems.get(i).isVisable();
                                                    if (!phoneTag) {
                                                        ll_phone_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_phone_name.setTextColor(0xff7ecef4);
                                                    }
                                                } else if ("3".equals(methodsItems.get(i).getType())) {
                                                    tv_video_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_video_name.setText(methodsItems.get(i).getName());
                                                    videoTag = methodsItems.get(i).isVisable();
                                                    if (!videoTag) {
                                                        ll_video_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_video_name.setTextColor(0xff7ecef4);
                                                    }
                                                } else if ("4".equals(methodsItems.get(i).getType())) {
                                                    tv_face_mehtods.setText("￥" + methodsItems.get(i).getPrice() + "/" + methodsItems.get(i).getUnit() + "分钟");
                                                    tv_type_face_name.setText(methodsItems.get(i).getName());
                                                    faceTag = methodsItems.get(i).isVisable();
                                                    if (!faceTag) {
                                                        ll_facetoface_advisory.setBackgroundResource(R.drawable.shap_consultant_details_all_nochick_bg);
                                                        tv_type_face_name.setTextColor(0xff7ecef4);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Chains the schedule request using the id from the parsed
                                    // bean, not the counselorId extra.
                                    getConsultantSchedule(mMainConsultantBeen.getId());
                                    // With a profile model, each empty field gets its own
                                    // placeholder text; without one, the else branch sets all five
                                    // placeholders.
                                    if (mMainConsultantBeen.getProfieListModel() != null) {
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

                                        // This inner try means a missing experienceList or
                                        // skillNameList only loses those sections; the header and
                                        // profile text above are already set.
                                        try {

                                            if (dataJson.getJSONArray("experienceList") != null) {
                                                String str = dataJson.getJSONArray("experienceList").toString();
                                                experienceList = JsonUtils.getListFromJSON(ExperienceListItemBean.class, str);
                                                // The first response creates the experience adapter.
                                                // Later ones replace its data in place and notify
                                                // it, so the ListView keeps the same adapter.
                                                if (mExperienceListAdapter == null) {
                                                    mExperienceListAdapter = new MyExperienceListAdapter(experienceList, mContext, R.layout.item_my_experience_list);
                                                    my_peixun_list.setAdapter(mExperienceListAdapter);
                                                } else {
                                                    mExperienceListAdapter.mDatas.clear();
                                                    mExperienceListAdapter.mDatas.addAll(experienceList);
                                                    mExperienceListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (dataJson.getJSONArray("skillNameList") != null) {
                                                JSONArray array = dataJson.getJSONArray("skillNameList");
                                                // Each array element is converted with toString and
                                                // appended to mStrings, then a new FlowAdapter is
                                                // built over the whole list.
                                                for (int i = 0; i < array.length(); i++) {
                                                    mStrings.add(array.get(i).toString());
                                                }

                                                flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                                my_folwlayout.setAdapter(flowAdapter);
                                                // Click handling is attached after the adapter is
                                                // set on the flow layout.
                                                initTeacherLabel();
                                            }



                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        tv_mental_position.setText("暂无心理相关职位");
                                        tv_personal_experience.setText("暂无个人经历");
                                        tv_person_word.setText("暂无个人寄语");
                                        tv_method.setText("暂无擅长领域");
                                        tv_style.setText("暂无咨询风格");
                                    }


                                } else {
                                    // Non-2000 codes show the server's "message" field; if that
                                    // field is missing, the JSONException is only logged.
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

    //获取日程
    private void getConsultantSchedule(String counselorId) {
        // Asks for the schedule with pageSize 3. On success the "data" object is cached in
        // `object` and the header list is drawn from its phone array.
        OkGo.<String>post(AllUrl.GET_MAIN_CONSULTANT_SCHEDULE)
                .tag(this)
                .params("counselorId", counselorId)
                .params("pageSize", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // This local variable shadows the dataJson field, so the details
                                // response held by the field is left untouched.
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    object = dataJson.getJSONObject("data");
                                    // Always starts from index 0, the phone schedule, whatever
                                    // radio button is currently checked in the header.
                                    getData(0);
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

    // 主页只显示前三条日程
    private void getData(int index) throws JSONException {
        // Index 0 reads "phone", 1 reads "video" and any other value reads "line". A missing key
        // throws JSONException to the caller.
        JSONArray arr = new JSONArray();

        // Copies at most the first three entries of the chosen array, matching the pageSize of 3
        // sent in getConsultantSchedule. A shorter array is copied whole.
        JSONArray schedule = object.getJSONArray(index == 0 ? "phone" : index == 1 ? "video" : "line");
        for (int i = 0; i < Math.min(3, schedule.length()); i++) {
            arr.put(schedule.get(i));
        }
        // The copied entries are parsed into beans, and a new adapter is built with the current
        // distance, replacing the header list's previous adapter.
        mScheduleBeen = JsonUtils.getListFromJSON(ConsultantScheduleBean.class, arr.toString());
        mMainScheduleListAdapter = new ConsultantMainScheduleListAdapter(mScheduleBeen, mContext, R.layout.item_consultant_schedule_list, distance);
        my_schedule_list.setAdapter(mMainScheduleListAdapter);
    }

    //pop中的日程
    private void getPopData(int index) throws JSONException {
        // Uses the same index mapping as getData, but converts the whole array with no three-item
        // cap, for the popup's longer list.
        String str;
        if (index == 0) {
            str = object.getJSONArray("phone").toString();
        } else if (index == 1) {
            str = object.getJSONArray("video").toString();
        } else {
            str = object.getJSONArray("line").toString();
        }
        mpopScheduleBeen = JsonUtils.getListFromJSON(ConsultantScheduleBean.class, str);
        mpopScheduleListAdapter = new ConsultantMainScheduleListAdapter(mpopScheduleBeen, mContext, R.layout.item_consultant_schedule_list, distance);

        // my_schedule_pop_list comes from the most recent phonePopwindow call, so this must run
        // after the popup has been built.
        my_schedule_pop_list.setAdapter(mpopScheduleListAdapter);
    }


    private void phonePopwindow() {
        // A new content view is inflated on every call, so the radio group and list inside the
        // popup start fresh each time it opens.
        View view = getLayoutInflater().inflate(R.layout.pop_consultant_look_seven_day, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable with a background drawable lets outside touches and the back key dismiss
            // the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        MyRuleViews rulerView = (MyRuleViews) view.findViewById(R.id.rulerView);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Overwrites the shared field that getPopData fills, tying later pop data to this newly
        // inflated view.
        my_schedule_pop_list = (ListView) view.findViewById(R.id.my_schedule_list);
        RadioGroup rg_pop_radiogroup = (RadioGroup) view.findViewById(R.id.rg_pop_radiogroup);
        RadioButton phone = (RadioButton) view.findViewById(R.id.rd_pop_phone);

        RadioButton video = (RadioButton) view.findViewById(R.id.rd_pop_video);
        RadioButton faceTo = (RadioButton) view.findViewById(R.id.rd_pop_face_to);
        rg_pop_radiogroup.setOnCheckedChangeListener(checkedPopChangeListener);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Read before the popup is shown; the value replaces the header's distance for every
        // adapter built from now on.
        distance = rulerView.getDistance();
        popupWindow.setContentView(view);
        // Anchored to the swipe layout and centered, so the popup does not move with the scrolled
        // content.
        popupWindow.showAtLocation(findViewById(R.id.information_swipe_refresh), Gravity.CENTER, 0, 0);
        popupWindow.update();

    }

    /**
     * Builds the outer two-row adapter. convert wires the header in row 0 and the tab content in
     * row 1, storing many views in activity fields that the network callbacks later write.
     */
    private RcyCommonAdapter<AllBean> getAdapter() {
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, false, mRcInformation) {


            @Override
            public void convert(RcyViewHolder holder, AllBean bill) {
                // The row is identified by looking up the bound item's index in the list rather
                // than from the holder.
                final int position = mDatas.indexOf(bill);
                if (position == 0) {

                    // These assignments publish row 0's views to fields; getCounselorDetails and
                    // getData write into them later.
                    my_zixunshi_img = (CircleImageView) holder.getView(R.id.my_zixunshi_img);
                    tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
                    tv_consultant_title = (TextView) holder.getView(R.id.tv_consultant_title);
                    tv_consultant_address = (TextView) holder.getView(R.id.tv_consultant_address);
                    tv_consultant_count = (TextView) holder.getView(R.id.tv_consultant_count);
                    tv_consultant_fans = (TextView) holder.getView(R.id.tv_consultant_fans);
                    tv_consultant_love = (TextView) holder.getView(R.id.tv_consultant_love);
                    tv_consultant_haoping = (TextView) holder.getView(R.id.tv_consultant_haoping);
                    tv_phone_mehtods = (TextView) holder.getView(R.id.tv_phone_mehtods);
                    tv_video_mehtods = (TextView) holder.getView(R.id.tv_video_mehtods);
                    tv_face_mehtods = (TextView) holder.getView(R.id.tv_face_mehtods);
                    my_schedule_list = (My_ListView) holder.getView(R.id.my_schedule_list);
                    tv_type_phone_name = (TextView) holder.getView(R.id.tv_type_phone_name);
                    tv_type_video_name = (TextView) holder.getView(R.id.tv_type_video_name);
                    tv_type_face_name = (TextView) holder.getView(R.id.tv_type_face_name);
                    ll_facetoface_advisory = (LinearLayout) holder.getView(R.id.ll_facetoface_advisory);
                    ll_video_advisory = (LinearLayout) holder.getView(R.id.ll_video_advisory);
                    ll_phone_advisory = (LinearLayout) holder.getView(R.id.ll_phone_advisory);
                    rg_radiogroup = (RadioGroup) holder.getView(R.id.rg_radiogroup);
                    rd_phone = (RadioButton) holder.getView(R.id.rd_phone);
                    rd_video = (RadioButton) holder.getView(R.id.rd_video);
                    rd_face_to = (RadioButton) holder.getView(R.id.rd_face_to);
                    // The header radio group redraws the three-item schedule from the cached
                    // schedule data without a new request.
                    rg_radiogroup.setOnCheckedChangeListener(checkedChangeListener);
                    my_rule = (MyRuleViews) holder.getView(R.id.rulerView);
                    // Takes the header ruler's distance before any schedule adapter is built from
                    // the response.
                    distance = my_rule.getDistance();
                    rl_look_seven_day = (RelativeLayout) holder.getView(R.id.rl_look_seven_day);

                    ImageView iv_left_img = (ImageView) holder.getView(R.id.iv_left_img);
                    ImageView iv_consultant_share = (ImageView) holder.getView(R.id.iv_consultant_share);

                    iv_left_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The back arrow closes this screen.
                            finish();
                        }
                    });

                    iv_consultant_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing is shared until the details have loaded, because the title,
                            // URL and image all come from the bean.
                            if (mMainConsultantBeen == null) {
                                return;
                            }
                            final String name = mMainConsultantBeen.getName();
                            final String jobname = mMainConsultantBeen.getJobName();
                            // The share link is a fixed prefix followed by the consultant's id.
                            final String url = "http://counsel.example/" + "share/jsp/treatment/shareCounselor/details.jsp?id=" + mMainConsultantBeen.getId();
                            OnekeyShare oks = new OnekeyShare();
                            oks.disableSSOWhenAuthorize();
                            oks.setText(mMainConsultantBeen.getSkillName());
                            oks.setTitle(name + " " + jobname);
                            oks.setUrl(url);
                            oks.setTitleUrl(url);
                            oks.setImageUrl(mMainConsultantBeen.getHeadUrl());
                            // Per-platform changes: "WechatMoments" gets the name and job title as
                            // its title, and "SinaWeibo" gets the URL as its text; other platforms
                            // keep the defaults set above.
                            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    if ("WechatMoments".equals(platform.getName())) {
                                        paramsToShare.setTitle(name + " " + jobname);
                                    }
                                    if ("SinaWeibo".equals(platform.getName())) {
                                        paramsToShare.setText(url);

                                    }
                                }
                            });
                            oks.show(mContext);
                        }
                    });


                    rl_look_seven_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup has to be built first so that getPopData fills its list;
                            // the phone schedule is shown by default.
                            phonePopwindow();

                            try {
                                getPopData(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Phone booking: the service must be enabled; logged-out users go to login
                    // with request code 2, users without a phone get the binding dialog, and
                    // everyone else opens the advisory screen.
                    ll_phone_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bandTag = 2;
                            if (phoneTag) {
                                // Stores the consultant's name in a static field on AllUrl for
                                // screens opened from here.
                                AllUrl.consultantName = mMainConsultantBeen.getName();
                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 2);
                                } else {
                                    if ("0".equals(userPhone) || "null".equals(userPhone)) {
                                        bandPhone();

                                    } else {
                                        bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                                        // Passes the entry at position 1 of the parsed service
                                        // list; onActivityResult uses the same position for
                                        // request code 2.
                                        bundle.putSerializable("methodsItems", methodsItems.get(1));
                                        mIntent.putExtras(bundle);
                                        mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                                        startActivity(mIntent);
                                    }
                                }

                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Face-to-face booking uses request code 4 and the service entry at position
                    // 3; otherwise it follows the phone flow.
                    ll_facetoface_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bandTag = 4;
                            if (faceTag) {
                                AllUrl.consultantName = mMainConsultantBeen.getName();
                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 4);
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
                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Video booking uses request code 3 and the service entry at position 2.
                    ll_video_advisory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bandTag = 3;
                            if (videoTag) {
                                AllUrl.consultantName = mMainConsultantBeen.getName();

                                if ("".equals(userId) || "0".equals(userId)) {
                                    mIntent.setClass(mContext, ActivityLogin.class);
                                    startActivityForResult(mIntent, 3);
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
                            } else {
                                Toast.makeText(mContext, "暂未开通，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    rd_group_details = (RadioGroup) holder.getView(R.id.rd_group_details);
                    // The lower tab group switches buttomTag and swaps the inner list's adapter.
                    rd_group_details.setOnCheckedChangeListener(checkListener);
                } else {
                    // Reloads page 1 of the current tab on every bind of row 1. The request
                    // completes asynchronously, after the view assignments below have run.
                    onRefresh();
                    rc_list_view = (RecyclerView) holder.getView(R.id.rc_list_view);
                    rl_no_huati_data = (RelativeLayout) holder.getView(R.id.rl_no_huati_data);
                    iv_iv = (ImageView) holder.getView(R.id.iv_iv);
                    ll_info_layout = (LinearLayout) holder.getView(R.id.ll_info_layout);

                    // Gives the inner list its own layout manager; this reassigns the shared
                    // field, while the outer list keeps the one set in initView.
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);


                    // The inner adapter is chosen from buttomTag, so a rebind restores whichever
                    // tab was last selected.
                    if ("wenda".equals(buttomTag)) {


                        ll_info_layout.setVisibility(View.GONE);
                        mWendaAdapter = getWendaAdapter();
                        rc_list_view.setAdapter(mWendaAdapter);
                    } else if ("fabu".equals(buttomTag)) {

                        ll_info_layout.setVisibility(View.GONE);
                        mAdapter = new InforMationListAdapter(mContext, new ArrayList<>(), false, rc_list_view);
                        rc_list_view.setAdapter(mAdapter);
                    } else {
                        // Only the "info" branch assigns the profile views and tv_pingjia, which
                        // getCounselorDetails and getCommintList write into.
                        ll_info_layout.setVisibility(View.VISIBLE);
                        tv_mental_position = (TextView) holder.getView(R.id.tv_mental_position);
                        tv_personal_experience = (TextView) holder.getView(R.id.tv_personal_experience);
                        tv_person_word = (TextView) holder.getView(R.id.tv_person_word);
                        tv_method = (TextView) holder.getView(R.id.tv_method);
                        tv_style = (TextView) holder.getView(R.id.tv_style);

                        my_peixun_list = (My_ListView) holder.getView(R.id.my_peixun_list);
                        my_folwlayout = (FlowLayout) holder.getView(R.id.my_folwlayout);
                        tv_pingjia = (TextView) holder.getView(R.id.tv_pingjia);

                        // A new empty comment adapter is installed; onRefresh, called above, fills
                        // it when its response arrives.
                        mcommintAdapter = new ConsultantDetailsHotCommentAdapter(mContext, new ArrayList<>(), false, rc_list_view);
                        rc_list_view.setAdapter(mcommintAdapter);

                    }


                }
            }


            @Override
            public int getmLayoutId(int position) {
                // Position 0 gets the header layout and every other position the lower-section
                // layout.
                return position == 0 ? R.layout.activity_consultant_details : R.layout.item_all_recyclerview;
            }

        };
    }


    /**
     * Loads the consultant's published posts, sending counselorId under the "userId" key. A
     * refresh replaces the list and a later page appends to it.
     */
    private void getFabuList(String pageNo, final boolean isRefresh) {

        OkGo.<String>post(AllUrl.COUNDELOR_FABU)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", counselorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // The spinner is stopped only on a 2000 code here and in
                                    // onError.
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    String str = dataJson.getJSONArray("data").toString();
                                    // An empty data array hides the list and shows the empty
                                    // placeholder with the no-posts image.
                                    if (StringUtils.isEmpty(str) || "[]".equals(str)) {
                                        rc_list_view.setVisibility(View.GONE);
                                        rl_no_huati_data.setVisibility(View.VISIBLE);
                                        iv_iv.setImageResource(R.mipmap.icon_conusltnat_details_no_fabu);
                                    } else {

                                        List<InformationListBean> informationListBeen = JsonUtils.getListFromJSON(InformationListBean.class,
                                                str);
                                        // A refresh also restores list visibility, undoing an
                                        // earlier empty state; a later page just appends.
                                        if (isRefresh) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mAdapter.refresh(informationListBeen);
                                        } else {
                                            mAdapter.loadMore(informationListBeen);
                                        }
                                    }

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

                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });
    }


    /**
     * Loads the consultant's answers, sending counselorId as "userId" and the viewer as
     * "answerUserId", which lets the server report whether the viewer has liked each answer.
     */
    private void getWendaList(String pageNo, final boolean isRefresh) {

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
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    List<WenDaDeatilsBean> informationListBeen = JsonUtils.getListFromJSON(WenDaDeatilsBean.class,
                                            dataJson.getJSONObject("data").getJSONArray("answerList").toString());
                                    if (isRefresh) {
                                        // An empty first page shows the no-answers placeholder; a
                                        // later page is appended even when it is empty.
                                        if (informationListBeen.size() != 0) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mWendaAdapter.refresh(informationListBeen);
                                        } else {
                                            rc_list_view.setVisibility(View.GONE);
                                            rl_no_huati_data.setVisibility(View.VISIBLE);
                                            iv_iv.setImageResource(R.mipmap.icon_conusltnat_details_no_huida);
                                        }

                                    } else {
                                        mWendaAdapter.loadMore(informationListBeen);
                                    }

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

                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });
    }


    /**
     * Builds the answers adapter with two item layouts chosen by isDoing. Right-side items show
     * the author's styling only, while left-side items also show likes and a like button.
     */
    private RcyCommonAdapter<WenDaDeatilsBean> getWendaAdapter() {
        return new RcyCommonAdapter<WenDaDeatilsBean>(mContext, new ArrayList<WenDaDeatilsBean>(), false, rc_list_view) {

            // Overwritten on every left-side bind; each click listener still acts on its own item,
            // because it captures the final bill parameter.
            LinearLayout ll_zan_layout;

            @Override
            public void convert(RcyViewHolder holder, final WenDaDeatilsBean bill) {
                final int position = mDatas.indexOf(bill);
                // isDoing true selects the right-side views; getmLayoutId uses the same flag, so
                // the views looked up here exist in the inflated layout.
                boolean isdoing = mDatas.get(position).isDoing();
                if (isdoing) {
                    CircleImageView ci_right_avatar = (CircleImageView) holder.getView(R.id.ci_right_avatar);
                    TextView tv_right_name = (TextView) holder.getView(R.id.ci_right_name);
                    TextView tv_right_content = (TextView) holder.getView(R.id.ci_right_content);
                    TextView tv_right_date = (TextView) holder.getView(R.id.ci_right_date);
                    RelativeLayout rl_right_layout = (RelativeLayout) holder.getView(R.id.rl_right_layout);

                    tv_right_name.setText(bill.getNickName());
                    tv_right_content.setText(bill.getContent());
                    tv_right_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));

                    String str = bill.getRoleName();
                    String sex = bill.getSex();

                    // Bubble styling follows the item's role name. Students are styled by sex,
                    // parents get white text, and other roles get the dark text; an unmatched role
                    // leaves the view as it was.
                    if ("teacher".equals(str)) {
                        tv_right_content.setTextColor(0xff442509);
                        tv_right_date.setTextColor(0xff442509);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_teacher_right);
                    } else if ("student".equals(str)) {
                        // On the right side only the two listed sex values change the styling; any
                        // other value leaves the colors and background unchanged.
                        if ("男".equals(sex)) {
                            tv_right_content.setTextColor(0xff442509);
                            tv_right_date.setTextColor(0xff442509);
                            rl_right_layout.setBackgroundResource(R.drawable.icon_boy_right);
                        } else if ("女".equals(sex)) {
                            tv_right_content.setTextColor(0xff442509);
                            tv_right_date.setTextColor(0xff442509);
                            rl_right_layout.setBackgroundResource(R.drawable.icon_girl_right);
                        }
                    } else if ("parent".equals(str)) {
                        tv_right_content.setTextColor(0xffffffff);
                        tv_right_date.setTextColor(0xffffffff);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_parent_right);
                    } else if ("counselor".equals(str)) {
                        tv_right_content.setTextColor(0xff442509);
                        tv_right_date.setTextColor(0xff442509);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_cousult_right);
                    }

                    // Avatar keys map to bundled images; a non-empty key not in the list leaves
                    // the image unchanged.
                    String avatar = bill.getHeadImg();
                    if (!StringUtils.isEmpty(avatar)) {
                        if ("teacherM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        // An empty avatar key falls back to a default image chosen by the viewer's
                        // own role from preferences, not by the item's role.
                        if ("student".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }
                } else {
                    CircleImageView ci_left_avatar = (CircleImageView) holder.getView(R.id.ci_left_avatar);
                    TextView tv_left_name = (TextView) holder.getView(R.id.tv_left_name);
                    TextView tv_left_content = (TextView) holder.getView(R.id.tv_left_content);
                    TextView tv_left_date = (TextView) holder.getView(R.id.tv_left_date);
                    TextView tv_left_zan = (TextView) holder.getView(R.id.tv_left_zan);
                    ll_zan_layout = (LinearLayout) holder.getView(R.id.ll_zan_layout);
                    ImageView iv_zan_img = (ImageView) holder.getView(R.id.iv_zan_img);
                    RelativeLayout rl_left_layout = (RelativeLayout) holder.getView(R.id.rl_left_layout);

                    tv_left_name.setText(bill.getNickName());
                    tv_left_content.setText(bill.getContent());
                    tv_left_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                    tv_left_zan.setText("" + bill.getPraises());


                    // An isPraise of 0 shows the not-liked icon, and any other value shows the
                    // liked icon.
                    int isshow = bill.getIsPraise();
                    if (isshow == 0) {
                        iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_nochick);
                    } else {
                        iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_chick);
                    }


                    String str = bill.getRoleName();
                    String sex = bill.getSex();

                    if ("teacher".equals(str)) {
                        tv_left_content.setTextColor(0xff442509);
                        tv_left_date.setTextColor(0xff442509);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_teacher_left);
                    } else if ("student".equals(str)) {
                        // Unlike the right side, any student sex other than the first value falls
                        // to the girl styling.
                        if ("男".equals(sex)) {
                            tv_left_content.setTextColor(0xff442509);
                            tv_left_date.setTextColor(0xff442509);
                            rl_left_layout.setBackgroundResource(R.drawable.icon_boy_left);
                        } else {
                            tv_left_content.setTextColor(0xff442509);
                            tv_left_date.setTextColor(0xff442509);
                            rl_left_layout.setBackgroundResource(R.drawable.icon_girl_left);
                        }
                    } else if ("parent".equals(str)) {
                        tv_left_content.setTextColor(0xffffffff);
                        tv_left_date.setTextColor(0xffffffff);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_parent_left);
                    } else if ("counselor".equals(str)) {
                        tv_left_content.setTextColor(0xff442509);
                        tv_left_date.setTextColor(0xff442509);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_cousult_left);
                    }

                    String avatar = bill.getHeadImg();
                    if (!StringUtils.isEmpty(avatar)) {
                        if ("teacherM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }


                    // Logged-in viewers send a like for this answer's id; logged-out viewers are
                    // sent to login without a request code, so nothing here resumes after login.
                    ll_zan_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!"".equals(userId) && !"0".equals(userId)) {
                                addLove(bill.getId());
                            } else {
                                mIntent.setClass(mContext, ActivityLogin.class);
                                startActivity(mIntent);
                            }


                        }
                    });
                }


            }

            @Override
            public int getmLayoutId(int position) {
                // Uses the same isDoing flag as convert to pick the right or left layout for each
                // position.
                boolean isdoing = mDatas.get(position).isDoing();
                return isdoing ? R.layout.item_wenda_details_right : R.layout.item_wenda_details_left;
            }
        };
    }

    /**
     * Posts a like from userId for the given answer id; on success the current tab is reloaded so
     * the count and icon reflect the server state.
     */
    private void addLove(String cont) {
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", cont)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {

                                    // onRefresh reloads page 1 of whatever tab buttomTag names,
                                    // normally the answers tab where the like was made.
                                    onRefresh();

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


    /**
     * Loads comments for the consultant from data.dataList into mcommintAdapter, which the "info"
     * tab created.
     */
    private void getCommintList(String pageNo, final boolean isRefresh) {

        OkGo.<String>post(AllUrl.GET_COMMINT_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("counselorId", counselorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    mInformationSwipeRefresh.setRefreshing(false);
                                    String str = dataJson.getJSONObject("data").getJSONArray("dataList").toString();
                                    // An empty array shows the no-comments text, but the adapter
                                    // keeps its existing items.
                                    if (StringUtils.isEmpty(str) || "[]".equals(str)) {
                                        tv_pingjia.setVisibility(View.VISIBLE);
                                    } else {
                                        List<CommintItemBean> informationListBeen = JsonUtils.getListFromJSON(CommintItemBean.class,
                                                str);
                                        // A non-empty refresh hides the no-comments text and
                                        // replaces the items; a later page appends.
                                        if (isRefresh) {
                                            tv_pingjia.setVisibility(View.GONE);
                                            mcommintAdapter.refresh(informationListBeen);
                                        } else {
                                            mcommintAdapter.loadMore(informationListBeen);
                                        }
                                    }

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

                        mInformationSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    private void initTeacherLabel() {
        // A tapped label is marked selected. Nothing in this class clears the selection, so
        // selections build up until the labels are rebuilt.
        my_folwlayout.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {

            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                ((TextView) v).setSelected(true);
            }
        });
    }

    /**
     * 这里要绑定手机号
     */
    private void bandPhone() {
        // Non-cancelable dialog, so the user must pick one of the two buttons.
        AlertDialog.Builder dBuilder = new AlertDialog.Builder(mContext);
        dBuilder.setTitle("您还未绑定手机号");
        dBuilder.setCancelable(false);
        dBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dBuilder.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the phone change screen with changPhoneTag 3. The request code is a layout
                // id that onActivityResult has no case for, so the returned result starts nothing;
                // onResume rereads the phone instead.
                mIntent.setClass(mContext, ActivityChangePhoneNum.class);
                mIntent.putExtra("changPhoneTag", 3);
                startActivityForResult(mIntent, R.layout.activity_change_phone_num);
            }
        });
        dBuilder.show();

    }

    @Override
    public void onRefresh() {
        // Every refresh starts again from page 1 and replaces the list of the tab named by
        // buttomTag; any other tag value loads comments.
        pageNo = 1;
        if ("wenda".equals(buttomTag)) {
            getWendaList("" + pageNo, true);
        } else if ("fabu".equals(buttomTag)) {
            getFabuList("" + pageNo, true);
        } else {
            getCommintList("" + pageNo, true);
        }
    }


    /**
     * Header schedule switcher: it redraws the three-item list from the cached schedule data and
     * makes no network request.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {


            // Header radio ids map to getData indexes: 0 phone, 1 video, 2 face-to-face. A
            // JSONException is only logged, and the list keeps its old content.
            switch (checkedId) {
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
     * Popup schedule switcher: it shows the full array for the chosen service in the popup list.
     */
    RadioGroup.OnCheckedChangeListener checkedPopChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {


            switch (checkedId) {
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
     * Lower tab switcher: it sets buttomTag, then starts the tab's load and installs its adapter.
     */
    RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {


            switch (checkedId) {
                case R.id.rd_wenda:
                    ll_info_layout.setVisibility(View.GONE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    buttomTag = "wenda";
                    // The request is asynchronous, so the adapter installed on the next lines is
                    // already in place when the refreshed answers arrive.
                    onRefresh();
                    mWendaAdapter = getWendaAdapter();
                    rc_list_view.setAdapter(mWendaAdapter);
                    break;
                // The info tab reuses the existing comment adapter and starts no load, so it shows
                // the comments fetched earlier.
                case R.id.rd_info:
                    ll_info_layout.setVisibility(View.VISIBLE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    rl_no_huati_data.setVisibility(View.GONE);
                    buttomTag = "info";
                    rc_list_view.setAdapter(mcommintAdapter);

                    break;
                // Publish tab: a new empty adapter is installed and filled by the refresh
                // response.
                case R.id.rb_fabu:
                    ll_info_layout.setVisibility(View.GONE);
                    rc_list_view.setVisibility(View.VISIBLE);
                    buttomTag = "fabu";
                    onRefresh();
                    mAdapter = new InforMationListAdapter(mContext, new ArrayList<>(), false, rc_list_view);
                    rc_list_view.setAdapter(mAdapter);
                    break;

            }

        }
    };


    @OnClick(R.id.tv_free_talk)
    public void onViewClicked(View view) {
        // Free chat: nothing happens before details load; logged-out users go to login, users
        // without a phone get the binding dialog, and otherwise a private chat opens with the
        // consultant's parentId when it is not empty.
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
                    if ("0".equals(userPhone) || "null".equals(userPhone)) {
                        bandPhone();

                    } else {
                        if (!StringUtils.isEmpty(mMainConsultantBeen.getParentId())) {
                            // RongIM opens the private chat screen for that target id with an
                            // empty title.
                            RongIM.getInstance().startPrivateChat(mContext,
                                    mMainConsultantBeen.getParentId(), "");
                        }
                    }
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles returns from the login screen opened by the booking buttons with request codes
        // 2, 3 and 4.
        super.onActivityResult(requestCode, resultCode, data);
        // The phone is re-read into a local variable that shadows the field; only the "null" value
        // triggers binding here, not "0".
        String userPhone = MyTools.getSharePreStr(mContext, "USER_DATE", "user_phone");
        Log.d("123", userPhone + "------onresult");
        switch (requestCode) {
            case 2:
                // A null result intent, for example when the login screen closes without returning
                // data, starts nothing.
                if (data != null) {
                    if ("null".equals(userPhone)) {
                        bandPhone();
                    } else {
                        bundle.putSerializable("mainConsultantBean", mMainConsultantBeen);
                        // Uses the same service list positions as the tap handlers: 1 for code 2,
                        // 2 for code 3, 3 for code 4.
                        bundle.putSerializable("methodsItems", methodsItems.get(1));
                        mIntent.putExtras(bundle);
                        mIntent.setClass(mContext, AdvisoryNewsActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
            case 3:
                if (data != null) {
                    if ("null".equals(userPhone)) {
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
            case 4:
                if (data != null) {
                    if ("null".equals(userPhone)) {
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
