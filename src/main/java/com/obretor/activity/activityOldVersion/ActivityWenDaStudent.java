/*
 * Shows a pull-to-refresh, paged list of questions addressed to one audience (students, parents,
 * teachers or counselors), picked by the integer "wenTag" extra that getIntentData reads during
 * onCreate. Every list load goes through getWenDaList, and onRefresh resets the page counter to 1.
 * The sort field (wendaTag), tag filter (skillTag), audience (role) and user role are all kept in
 * fields and resent with each request. So any change to sorting, to the chosen tag, or a deletion
 * ends in onRefresh. Popups let the user report a question or pick a tag filter, and the ask
 * button sends the user to login or to the question form.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe gesture calls onRefresh directly. onResume also calls
 * onRefresh, so the list is reloaded from page 1 each time the screen comes back to the
 * foreground.
 */
public class ActivityWenDaStudent extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.iv_wenda_hot)
    ImageView mIvWendaHot;
    @BindView(R.id.tv_wenda_hot)
    TextView mTvWendaHot;
    @BindView(R.id.view_wenda_hot)
    ImageView mViewWendaHot;
    @BindView(R.id.rl_wenda_hot)
    RelativeLayout mRlWendaHot;
    @BindView(R.id.iv_wenda_new)
    ImageView mIvWendaNew;
    @BindView(R.id.tv_wenda_new)
    TextView mTvWendaNew;
    @BindView(R.id.view_wenda_new)
    ImageView mViewWendaNew;
    @BindView(R.id.rl_wenda_new)
    RelativeLayout mRlWendaNew;
    @BindView(R.id.tv_commint_wenti)
    TextView mTvCommintWenti;
    private LinearLayoutManager mLayoutManager;
    private WenDaWenStudentAdapter mAdapter;
    /**
     * Next page to request. Load-more increments it before requesting, refresh resets it to 1, and
     * a failed load-more decrements it so the same page is requested again on the next scroll.
     */
    private int pageNo = 1;
    private Context mContext;

    /**
     * Sent as "askTo" with list and submit requests. It stays empty unless wenTag is 1 to 4.
     */
    private String role = "";
    private String userId = "";
    /**
     * The current user's role, refreshed from the user info in getIntentData and onResume. The
     * value "0" is replaced by an empty string before it is sent.
     */
    private String allrole = "";
    private Intent mIntent;
    private View ic_match_consultant;
    private WendaFilterGridviewAdapter mGridviewAdapter;
    PopupWindow filterPopWindow;
    /**
     * Sort field for the list request. Only "answers" and "ask_time" are ever assigned, through
     * the two sort tabs in onViewClicked.
     */
    private String wendaTag = "answers";//默认按回复数排序
    private List<TiwenTagBean> mSearchCityBeen;
    /**
     * Grid position of the selected filter tag. It stays -1 until the user taps a cell, and that
     * value is what getHotTagList marks as selected on the first open.
     */
    private int goodatPositon = -1;
    private String tiwenTag = "";//问答标签
    /**
     * Tag value sent as "tag" with the list request. It starts empty and is set from the chosen
     * TiwenTagBean's value in the filter grid.
     */
    private String skillTag = "";//问答标签

    /**
     * Holds the last reason passed to reportText from a report row click.
     */
    private String reportText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenda_student);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user id and role on every resume, so a login done in another screen applies
        // before the refresh below runs.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        allrole = YeWuBaseUtil.getInstance().getUserInfo().role;
        onRefresh();
    }

    /**
     * Wires the header, the list, swipe refresh and paging, then reads the intent extras. It runs
     * from onCreate, so role and tiwenTag are set before the first onResume request.
     */
    private void initView() {
        mIntent = new Intent();
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_new_wenda);
        ic_match_consultant = findViewById(R.id.ic_match_consultant);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list, and rows arrive later through refresh and
        // loadMore in getWenDaList.
        mAdapter = new WenDaWenStudentAdapter(mContext, new ArrayList<WenDaListBean>(), true, mRcMentalTest, "student");
        mRcMentalTest.setAdapter(mAdapter);

        //设置下拉刷新
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        // The scroll listener calls loadMore near the list end. The request is skipped once the
        // adapter reports its loading is finished.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                //加载下一页
                pageNo++;
                if (!mAdapter.isLoadFinish())
                    getWenDaList(pageNo + "", false);
            }
        });

        getIntentData();
    }

    //获取intent携带过来的数据
    private void getIntentData() {
        // Maps wenTag to header title, list audience and tag category: for example, 3 gives title
        // "问老师", role "teacher" and tiwenTag "teacher_tag". Any other value, including the default
        // -1, leaves role and tiwenTag empty.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        allrole = YeWuBaseUtil.getInstance().getUserInfo().role;
        wenTag = getIntent().getIntExtra("wenTag", -1);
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
     * 获取心理问答列表数据
     */
    private void getWenDaList(String pageNo, final boolean isRefresh) {
        // A role of "0" is sent as an empty userRole, and the field itself is overwritten. So
        // later requests keep the empty value until onResume reloads it.
        if ("0".equals(allrole)) {
            allrole = "";
        }
        // The pageNo parameter shadows the field, which is why the callbacks below reach the field
        // through ActivityWenDaStudent.this. tag(this) ties the request to this activity in OkGo.
        PostRequest postRequest = OkGo.post(AllUrl.WENDA_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("askTo", role)//提问给谁 student(学生) parent(家长) teacher(老师) counselor(咨询师)
                .params("orderBy", wendaTag)//排序字段(answers: 回答数排序 , ask_time:问答时间排序)
                .params("tag", skillTag);//问答标签
        postRequest.params("userRole",allrole);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The "code" field is read as a string and parsed to int, so a non-numeric
                        // code throws NumberFormatException, which this catch block does not
                        // handle.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            //请求成功
                            String jsonValue = jsonObject.getJSONArray("data").toString();
                            List<WenDaListBean> list = JsonUtils.getListFromJSON(WenDaListBean.class, jsonValue);
                            // A refresh replaces the adapter contents and stops the spinner, while
                            // a load-more appends the page to the existing rows.
                            if (isRefresh) {
                                //刷新
                                mMentalTestSwipeRefresh.setRefreshing(false);
                                mAdapter.refresh(list);
                            } else {
                                //加载更多
                                mAdapter.loadMore(list);
                            }
                            // Both row listeners are set again after every successful load. The
                            // report click opens the report popup for that question, and the
                            // delete click sends the delete request.
                            mAdapter.setmItemOnClickListener(new MyWenDaListTiWenAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(String questionId) {
                                    //弹出举报批斗栏
                                    reportPopwindow(questionId);
                                }
                            });
                            mAdapter.setmItemOnDeleteClickListener(new WenDaWenStudentAdapter.ItemOnDeleteClickListener() {
                                @Override
                                public void itemOnDeleteClickListener(String questionId) {
                                    //删除问答
                                    deleteWenda(questionId);
                                }
                            });
                        } else {
                            // On a non-2000 reply to a load-more, the page counter is rolled back.
                            // For example, a failed request for page 3 leaves pageNo at 2, and the
                            // next scroll asks for page 3 again.
                            if (!isRefresh) {
                                ActivityWenDaStudent.this.pageNo--;
                            }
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
                // Stops the spinner on a network error whether the call was a refresh or a
                // load-more, and rolls back the counter only for load-more.
                mMentalTestSwipeRefresh.setRefreshing(false);
                if (!isRefresh) {
                    ActivityWenDaStudent.this.pageNo--;
                }
            }
        });

    }

    /**
     * 删除问答
     * @param questionId
     */
    private void deleteWenda(String questionId) {
        // Sends the question id to the delete endpoint. On code 2000 it reloads the list from page
        // 1, so the removed row disappears, and then shows a toast.
        PostRequest postRequest = OkGo.post(AllUrl.DELETE_WENDA)
                .tag(this)
                .params("questionId", questionId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            //删除成功
                            onRefresh();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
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
            }
        });
    }

    //举报回答的 弹出
    PopupWindow reportWindow;
    private int wenTag;

    /**
     * Builds the report popup for question id. The PopupWindow is created once and reused, but its
     * content view is inflated again on each call so the four row listeners capture the current
     * id.
     */
    private void reportPopwindow(final String id) {
        View reportView = getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(mContext);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            // Giving the window a background together with outside-touchable lets a tap outside
            // the popup dismiss it.
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        LinearLayout llOne = (LinearLayout) reportView.findViewById(R.id.ll_one);
        LinearLayout llTwo = (LinearLayout) reportView.findViewById(R.id.ll_two);
        LinearLayout llThree = (LinearLayout) reportView.findViewById(R.id.ll_three);
        LinearLayout llFour = (LinearLayout) reportView.findViewById(R.id.ll_four);
        // Each of the four rows sends a fixed reason string with the same question id. The popup
        // closes only after the server replies with code 2000.
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                reportText = "内容完全没有料哎";
                reportText(reportText, id);
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                reportText = "广告,我是拒绝的";
                reportText(reportText, id);
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                reportText = "内容太污了,辣眼睛";
                reportText(reportText, id);
            }
        });
        llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                reportText = "太暴力,看不下去";
                reportText(reportText, id);
            }
        });
        ((TextView) (reportView.findViewById(R.id.tv_report_cancel))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportWindow.dismiss();
            }
        });
        // Shows the popup centered over the swipe layout. The content view is replaced before
        // showing, so the previous question's listeners are dropped.
        reportWindow.setContentView(reportView);
        reportWindow.showAtLocation(mMentalTestSwipeRefresh, Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    /**
     * 举报
     *
     * @param reportText
     */
    private void reportText(String reportText, String id) {
        // Report request with type "1", the question id as sourceId, the reason text, and the
        // current user id as creator.
        PostRequest postRequest = OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "1")
                .params("sourceId", id)
                .params("reason", reportText)
                .params("createId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        // Code 2000 closes the report popup and thanks the user. Any other code
                        // shows the server message and leaves the popup open so another reason can
                        // be picked.
                        if (code == 2000) {
                            //请求成功
                            // 帖子举报成功
                            reportWindow.dismiss();
                            Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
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
            }
        });
    }

    /**
     * 提交问题
     */
    private void addCommint(String cimmint) {
        // Submits question text to the current audience (role) on behalf of userId. On code 2000
        // it dismisses popupWindow and reloads the list.
        PostRequest postRequest = OkGo.post(AllUrl.COMMINT_QUESTION)
                .tag(this)
                .params("userBaseId", userId)
                .params("askTo", role)
                .params("content", cimmint);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            //添加成功
                            popupWindow.dismiss();
                            onRefresh();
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
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Always restarts from page 1 in refresh mode, so getWenDaList replaces the rows instead
        // of appending. The sort tabs, the tag filter, deletion and onResume all call this.
        pageNo = 1;
        getWenDaList(pageNo + "", true);
    }

    PopupWindow popupWindow;

    /**
     * 获取问答热门标签
     */
    private void getHotTagList() {
        // Fetches the filter tags for the audience's category (tiwenTag) each time the header's
        // right icon is tapped, then builds and shows the filter popup from the result.
        PostRequest postRequest = OkGo.post(AllUrl.TIWEN_TAG_LIST)
                .tag(this)
                .params("tag", tiwenTag);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            //请求成功
                            String jsonValue = jsonObject.getJSONArray("data").toString();
                            // The fetched list replaces mSearchCityBeen, which the grid click
                            // handler reads later to turn a position into a tag value.
                            mSearchCityBeen = JsonUtils.getListFromJSON(TiwenTagBean.class, jsonValue);
                            // seletePopwindow must run first because it creates mGridviewAdapter
                            // on the first open, and the next lines use that adapter.
                            seletePopwindow();
                            mGridviewAdapter.initDate(mSearchCityBeen);
                            // Marks the previously chosen position as selected so the grid shows
                            // the current filter. Before any pick this puts -1.
                            mGridviewAdapter.getIsSelected().put(goodatPositon, true);
                            mGridviewAdapter.notifyDataSetChanged();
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
            }
        });
    }

    //初始化pop
    private void seletePopwindow() {
        // Builds the tag filter popup. The window is created once, but the grid layout is inflated
        // again and the adapter is given the latest tag list on each call.
        View selecteView = getLayoutInflater().inflate(R.layout.pop_selete_wenda_filter, null);
        if (filterPopWindow == null) {
            filterPopWindow = new PopupWindow(mContext);
            filterPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The window is full-screen, not focusable and not outside-touchable, so closing it
            // depends on the root layout's click listener below or on picking a tag.
            filterPopWindow.setFocusable(false);
            filterPopWindow.setOutsideTouchable(false);
            filterPopWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        RelativeLayout rlPopLayout = (RelativeLayout) selecteView.findViewById(R.id.rl_pop_layout);
        GridView gridView = (GridView) selecteView.findViewById(R.id.gd_filter_data);
        filterPopWindow.setContentView(selecteView);
        // Drops the popup below the ic_match_consultant view found in initView.
        filterPopWindow.showAsDropDown(ic_match_consultant);
        filterPopWindow.update();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a pick, the adapter is re-fed the tag list before the new position is marked.
                // The tag's value then becomes skillTag, and the list reloads from page 1 with
                // that filter before the popup closes.
                mGridviewAdapter.initDate(mSearchCityBeen);
                goodatPositon = position;
                mGridviewAdapter.getIsSelected().put(goodatPositon, true);
                skillTag = mSearchCityBeen.get(position).getValue();
                onRefresh();
                mGridviewAdapter.notifyDataSetChanged();
                filterPopWindow.dismiss();
            }
        });

        // The adapter is created on the first open and reused afterward, with its beans replaced
        // by the freshly fetched list.
        if (mGridviewAdapter == null) {
            mGridviewAdapter = new WendaFilterGridviewAdapter(mContext, mSearchCityBeen);
        } else {
            mGridviewAdapter.beans = mSearchCityBeen;
            mGridviewAdapter.notifyDataSetChanged();
        }
        gridView.setAdapter(mGridviewAdapter);

        // A tap on the popup's root layout, outside the grid cells, closes the filter without
        // changing skillTag.
        rlPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopWindow.dismiss();
            }
        });
    }

    /**
     * Handles the back arrow, the filter icon, the two sort tabs and the ask button. Each sort tab
     * sets wendaTag, swaps the highlighted icon, text color and underline, then refreshes.
     */
    @OnClick({R.id.header_left, R.id.iv_header_right, R.id.rl_wenda_hot, R.id.rl_wenda_new, R.id.tv_commint_wenti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                getHotTagList();
                break;
            case R.id.rl_wenda_hot:
                //热门排序
                wendaTag = "answers";
                mIvWendaHot.setImageResource(R.mipmap.icon_wenda_hot_chick);
                mIvWendaNew.setImageResource(R.mipmap.icon_wenda_new_nochick);
                mTvWendaHot.setTextColor(0xFF442509);
                mTvWendaNew.setTextColor(0xFF999999);
                mViewWendaHot.setVisibility(View.VISIBLE);
                mViewWendaNew.setVisibility(View.GONE);
                // The refresh is asynchronous, so the scroll to the top runs right away on the
                // current rows rather than waiting for the new order.
                onRefresh();
                mRcMentalTest.smoothScrollToPosition(0);
                break;
            case R.id.rl_wenda_new:
                //最新排序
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
            case R.id.tv_commint_wenti:
                //提问问题
                if ("".equals(userId) || "0".equals(userId)) {
                    // A user id of "" or "0" is treated as not logged in, so the user is sent to
                    // login instead of the question form.
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    // Passes the audience code (wenTag) to the question form as the "tiwenTag"
                    // extra. The reused mIntent keeps extras from earlier clicks.
                    mIntent.putExtra("tiwenTag", wenTag);
                    mIntent.setClass(mContext, ActivityTiWen.class);
                    startActivity(mIntent);
                }
                break;
        }
    }
}
