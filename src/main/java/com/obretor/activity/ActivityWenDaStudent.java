/*
 * Shows a paged list of questions aimed at one audience (student, parent, teacher or counselor,
 * picked by the "wenTag" intent extra) and loads it from the server with OkGo POST requests.
 * onResume rereads the user id and role from shared preferences and calls onRefresh, which
 * restarts at page 1; scrolling to the end asks for the next page, and a failed load-more rolls
 * pageNo back. Header controls switch the sort order between "answers" and "ask_time", open a tag
 * filter popup whose choice sets skillTag and refreshes, or open the ask-question or login screen.
 * After each successful list load, item callbacks are attached again that open a report popup or
 * delete a question, and a successful delete refreshes the list.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.adapter.MyWenDaListTiWenAdapter;
import com.obretor.adapter.WenDaWenStudentAdapter;
import com.obretor.adapter.old.WendaFilterGridviewAdapter;
import com.obretor.bean.TiwenTagBean;
import com.obretor.bean.WenDaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWenDaStudent extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_wenda_hot)
    TextView mTvWendaHot;
    @BindView(R.id.view_wenda_hot)
    ImageView mViewWendaHot;
    @BindView(R.id.rl_wenda_hot)
    RelativeLayout mRlWendaHot;
    @BindView(R.id.tv_wenda_new)
    TextView mTvWendaNew;
    @BindView(R.id.view_wenda_new)
    ImageView mViewWendaNew;
    @BindView(R.id.rl_wenda_new)
    RelativeLayout mRlWendaNew;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.iv_wenda_hot)
    ImageView mIvWendaHot;
    @BindView(R.id.iv_wenda_new)
    ImageView mIvWendaNew;
    @BindView(R.id.tv_commint_wenti)
    TextView mTvCommintWenti;
    /**
     * Audience selector read from the intent, -1 when the extra is absent; values 1 to 4 set role
     * and tiwenTag, and the value is also passed on to ActivityTiWen.
     */
    private int wenTag;
    private Intent mIntent;
    /**
     * Last page requested: set to 1 by onRefresh, raised before each load-more, and lowered again
     * when a load-more fails.
     */
    private int pageNo = 1;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    /**
     * Sent as "askTo" on list and question requests; stays empty when wenTag is not 1 to 4.
     */
    private String role = "";
    private String userId = "";
    /**
     * Sent as "userRole"; getWenDaList replaces a stored "0" with an empty string before sending.
     */
    private String allrole = "";
    /**
     * Sent as "orderBy"; the hot tab sets "answers" (the default) and the new tab sets "ask_time".
     */
    private String wendaTag = "answers";
    private WenDaWenStudentAdapter mAdapter;
    /**
     * Anchor view that the filter popup drops down from.
     */
    private View ic_match_consultant;
    /**
     * Both popups are built on first use and reused; only their content views are inflated again
     * on each show.
     */
    PopupWindow filterPopWindow, reportWindow;

    private WendaFilterGridviewAdapter mGridviewAdapter;
    /**
     * Grid position of the last chosen filter tag, -1 until the user picks one; getHotTagList
     * marks this key as selected each time the grid is rebuilt.
     */
    private int goodatPositon = -1;
    private List<TiwenTagBean> mSearchCityBeen;
    /**
     * Tag group name sent to the tag list endpoint, derived from wenTag.
     */
    private String tiwenTag = "";
    /**
     * Sent as "tag" on list requests; empty until a tag is chosen in the filter popup, then kept
     * for every later page and refresh.
     */
    private String skillTag = "";
    private String reportText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenda_student);
        // Binding must come before initView, which uses the bound header and list views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereading on every resume means a login done on another screen is used by the next
        // request; onResume also runs right after onCreate, so this refresh is the first list
        // load.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        allrole = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        onRefresh();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_new_wenda);

        ic_match_consultant = findViewById(R.id.ic_match_consultant);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);

        // The adapter starts with an empty list; rows arrive only through refresh or loadMore in
        // getWenDaList.
        mAdapter = new WenDaWenStudentAdapter(mContext, new ArrayList<WenDaListBean>(), true, mRcMentalTest, "student");
        //设置adapter
        mRcMentalTest.setAdapter(mAdapter);

        //刷新
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        // Page numbers go out as strings: after a refresh to page 1, the first load-more asks for
        // "2". isLoadFinish is checked only after pageNo is raised.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;

                if (!mAdapter.isLoadFinish()) {
                    getWenDaList("" + pageNo, false);
                }
            }
        });

        // Runs inside initView, so the title, role and tiwenTag are set before the first onRefresh
        // in onResume.
        getIntentData();
    }


    private void getIntentData() {
        allrole = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        wenTag = getIntent().getIntExtra("wenTag", -1);

        // Each branch sets the title, the "askTo" role and the tag group together; any other value
        // leaves the title unchanged and both strings empty.
        if (wenTag == 1) {
            mHeaderCenter.setText("问学生");
            role = "student";
            tiwenTag = "student_tag";
        } else if (wenTag == 2) {
            mHeaderCenter.setText("问家长");
            role = "parent";
            tiwenTag = "parent_tag";
        } else if (wenTag == 3) {
            mHeaderCenter.setText("问老师");
            role = "teacher";
            tiwenTag = "teacher_tag";
        } else if (wenTag == 4) {
            mHeaderCenter.setText("问咨询师");
            role = "counselor";
            tiwenTag = "counselor_tag";
        }
    }

    /**
     * isRefresh chooses between replacing the adapter's list (page 1) and appending to it (later
     * pages), and it also decides whether pageNo is rolled back on failure.
     */
    private void getWenDaList(String pageNo, final boolean isRefresh) {

        // A stored role of "0" is sent as an empty userRole; the field keeps the empty value for
        // later calls.
        if ("0".equals(allrole)) {
            allrole = "";
        }

        // The request is tagged with this activity so it can be looked up by that tag, and it
        // carries the current sort, filter tag and audience.
        PostRequest request = OkGo.post(AllUrl.WENDA_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("askTo", role)
                .params("orderBy", wendaTag)
                .params("tag", skillTag)
                .params("userRole", allrole);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                JSONObject dataJson = null;
                try {
                    if (body != null) {
                        dataJson = new JSONObject(body);

                        String code = dataJson.getString("code");
                        //2000成功
                        if (Integer.parseInt(code) == 2000) {
                            List<WenDaListBean> mAllBean = JsonUtils.getListFromJSON(WenDaListBean.class, dataJson.getJSONArray("data").toString());

                            // Only a refresh stops the swipe spinner here; a load-more appends
                            // without touching it.
                            if (isRefresh) {
                                mMentalTestSwipeRefresh.setRefreshing(false);
                                mAdapter.refresh(mAllBean);
                            } else {
                                mAdapter.loadMore(mAllBean);
                            }

                            // The click listeners are attached again after every successful load,
                            // each one opening the report popup or sending a delete for the
                            // clicked question id.
                            mAdapter.setmItemOnClickListener(new MyWenDaListTiWenAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(String id) {

                                    reportPopwindow(id);

                                }
                            });

                            mAdapter.setmItemOnDeleteClickListener(new WenDaWenStudentAdapter.ItemOnDeleteClickListener() {
                                @Override
                                public void itemOnDeleteClickListener(String id) {
                                    deleteWenda(id);
                                }
                            });
                        } else {
                            // Rolling back keeps the counter on the last page that loaded: if page
                            // 3 fails, pageNo returns to 2, so the next scroll asks for page 3
                            // again.
                            if (!isRefresh) {
                                ActivityWenDaStudent.this.pageNo--;
                            }
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error always stops the spinner, and a failed load-more gets the same
                // pageNo rollback as a server error code.
                mMentalTestSwipeRefresh.setRefreshing(false);
                if (!isRefresh) {
                    ActivityWenDaStudent.this.pageNo--;
                }
            }
        });
    }

    /**
     * Deletes by "questionId"; on success the whole list reloads from page 1, so the removed row
     * disappears together with any appended pages.
     */
    private void deleteWenda(String id) {

        PostRequest request = OkGo.post(AllUrl.DELETE_WENDA)
                .tag(this)
                .params("questionId", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                JSONObject dataJson = null;
                try {
                    if (body != null) {
                        dataJson = new JSONObject(body);

                        String code = dataJson.getString("code");
                        //2000成功
                        if (Integer.parseInt(code) == 2000) {
                            onRefresh();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Shows the report choices for one question; the content view is inflated on each call, so
     * every row listener captures the current id even though the window itself is reused.
     */
    private void reportPopwindow(final String id) {
        View view = getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(mContext);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            // The window is given a background drawable so the outside-touch setting can dismiss
            // it.
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);

        // Each of the four rows stores its fixed reason text in reportText and posts it with the
        // question id; the window closes only after the server accepts the report.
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
        reportWindow.setContentView(view);
        // The window is centered over the list container.
        reportWindow.showAtLocation(mMentalTestSwipeRefresh, Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    /**
     * Reports are sent with type "1", the question id as "sourceId" and the current user as
     * "createId"; on success the report window is dismissed and a thank-you toast is shown.
     */
    private void reportText(String reason, String id) {
        PostRequest request = OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "1")
                .params("sourceId", id)
                .params("reason", reason)
                .params("createId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                JSONObject dataJson = null;
                try {
                    if (body != null) {
                        dataJson = new JSONObject(body);

                        String code = dataJson.getString("code");
                        //2000成功
                        if (Integer.parseInt(code) == 2000) {
                            reportWindow.dismiss();
                            Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * addCommint dismisses this window after a successful question post.
     */
    PopupWindow popupWindow;

    /**
     * Posts a new question from the current user to the current audience; on success it closes
     * popupWindow and reloads the list from page 1.
     */
    private void addCommint(String cont) {

        PostRequest request = OkGo.post(AllUrl.COMMINT_QUESTION)
                .tag(this)
                .params("userBaseId", userId)
                .params("askTo", role)
                .params("content", cont);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                JSONObject dataJson = null;
                try {
                    if (body != null) {
                        dataJson = new JSONObject(body);

                        String code = dataJson.getString("code");
                        //2000成功
                        if (Integer.parseInt(code) == 2000) {
                            popupWindow.dismiss();
                            onRefresh();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Called by the swipe gesture, onResume, both sort tabs, the filter choice, a successful
     * delete and a successful question post; each call drops the loaded pages and asks for page 1.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getWenDaList("" + pageNo, true);
    }

    /**
     * Fetches the filter tags for the current audience's tag group, then shows the filter popup
     * filled with them.
     */
    private void getHotTagList() {
        PostRequest request = OkGo.post(AllUrl.TIWEN_TAG_LIST)
                .tag(this)
                .params("tag", tiwenTag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                JSONObject dataJson = null;
                try {
                    if (body != null) {
                        dataJson = new JSONObject(body);

                        String code = dataJson.getString("code");
                        //2000成功
                        if (Integer.parseInt(code) == 2000) {
                            mSearchCityBeen = JsonUtils.getListFromJSON(TiwenTagBean.class, dataJson.getJSONArray("data").toString());

                            // The popup must be built before the adapter calls, because
                            // seletePopwindow creates mGridviewAdapter the first time it runs.
                            seletePopwindow();
                            mGridviewAdapter.initDate(mSearchCityBeen);
                            // Marks the earlier choice again, so a reopened filter shows the tag
                            // that is still in effect; before any choice the key is -1.
                            mGridviewAdapter.getIsSelected().put(goodatPositon, true);
                            mGridviewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Full-screen filter popup that is neither focusable nor closed by outside touch; it closes
     * when the background layout is tapped or a tag is chosen.
     */
    private void seletePopwindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_selete_wenda_filter, null);
        if (filterPopWindow == null) {
            filterPopWindow = new PopupWindow(mContext);
            filterPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopWindow.setFocusable(false);
            filterPopWindow.setOutsideTouchable(false);
            filterPopWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        RelativeLayout rl_pop_layout = (RelativeLayout) view.findViewById(R.id.rl_pop_layout);
        GridView gd_filter_data = (GridView) view.findViewById(R.id.gd_filter_data);

        filterPopWindow.setContentView(view);
        // Shown before the grid adapter is attached, so the grid fills as soon as the adapter is
        // set below.
        filterPopWindow.showAsDropDown(ic_match_consultant);
        filterPopWindow.update();
        //接口回调
        gd_filter_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mGridviewAdapter.initDate(mSearchCityBeen);
                goodatPositon = position;
                mGridviewAdapter.getIsSelected().put(goodatPositon, true);
                //给选择的资质赋值
                skillTag = mSearchCityBeen.get(position).getValue();

                onRefresh();

                //刷新，页面也要刷新，
                mGridviewAdapter.notifyDataSetChanged();

                filterPopWindow.dismiss();
            }
        });
        // The adapter is created once and later given the new tag list, so the selection state it
        // holds carries over between popups.
        if (mGridviewAdapter == null) {
            //这边新建adapeter
            mGridviewAdapter = new WendaFilterGridviewAdapter(mContext, mSearchCityBeen);
        } else {
            mGridviewAdapter.beans = mSearchCityBeen;
            mGridviewAdapter.notifyDataSetChanged();//刷新，页面也要刷新，
        }
        //设置adapter
        gd_filter_data.setAdapter(mGridviewAdapter);

        rl_pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopWindow.dismiss();
            }
        });

    }

    /**
     * One handler for the header, sort tabs and ask button; the sort tabs and filter both end in
     * onRefresh, so the list always restarts at page 1 after the criteria change.
     */
    @OnClick({R.id.header_left, R.id.rl_wenda_hot, R.id.rl_wenda_new, R.id.iv_header_right, R.id.tv_commint_wenti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                //筛选
                getHotTagList();
                break;

            case R.id.rl_wenda_hot:
                wendaTag = "answers";
                mIvWendaHot.setImageResource(R.mipmap.icon_wenda_hot_chick);
                mIvWendaNew.setImageResource(R.mipmap.icon_wenda_new_nochick);
                // The chosen tab's text is dark brown (0xFF442509) and the other is grey
                // (0xFF999999); the underline image is shown only under the chosen tab.
                mTvWendaHot.setTextColor(0xFF442509);
                mTvWendaNew.setTextColor(0xFF999999);
                mViewWendaHot.setVisibility(View.VISIBLE);
                mViewWendaNew.setVisibility(View.GONE);

                onRefresh();

                // Returns the view to the top, since the refresh replaces the list with page 1 of
                // the new order.
                mRcMentalTest.smoothScrollToPosition(0);
                break;
            case R.id.rl_wenda_new:
                wendaTag = "ask_time";
                mIvWendaNew.setImageResource(R.mipmap.icon_wenda_new_chick);
                mIvWendaHot.setImageResource(R.mipmap.icon_wenda_hot_nochick);
                mTvWendaNew.setTextColor(0xFF442509);
                mTvWendaHot.setTextColor(0xFF999999);
                mViewWendaNew.setVisibility(View.VISIBLE);
                mViewWendaHot.setVisibility(View.GONE);

                onRefresh();
                mRcMentalTest.smoothScrollToPosition(0);
                break;

            //提问
            case R.id.tv_commint_wenti:

                // An empty or "0" user id counts as not logged in and leads to the login screen
                // instead of the ask screen.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    // wenTag is forwarded so the ask screen knows the audience; mIntent is shared
                    // across clicks, so its extras stay on it for later launches.
                    mIntent.putExtra("tiwenTag", wenTag);
                    mIntent.setClass(mContext, ActivityTiWen.class);
                    startActivity(mIntent);
                }

                break;
        }
    }
}
