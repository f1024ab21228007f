/*
 * Shows a team test screen that switches between a join form and the user's list of team tests,
 * depending on whether the cached user info holds a team id. onResume picks the mode: without a
 * team it fetches the school list for the join form, and with one it calls onRefresh, which loads
 * page 1 of tests, while scrolling loads later pages. Joining posts the chosen school, grade
 * structure and typed name, and exiting clears the team id; each updates the cached user info and
 * flips the same five views. Every request is tagged with this fragment so onDestroyView can
 * cancel them before the views are unbound.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.TeamTestListAdapter;
import com.obretor.bean.TeamTestSchoolListBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.XinliTestListBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.WheelUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTesTeam extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null after
     * that.
     */
    Unbinder unbinder;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rl_no_test_data)
    RelativeLayout mRlNoTestData;
    @BindView(R.id.rl_modify_team_layout)
    RelativeLayout mRlModifyTeamLayout;
    @BindView(R.id.tv_in_team_test)
    TextView mTvInTeamTest;
    @BindView(R.id.rl_info_layout)
    RelativeLayout mRlInfoLayout;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.cv_test_avatar)
    CircleImageView mCvTestAvatar;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_test_go_out)
    TextView mTvTestGoOut;
    @BindView(R.id.tv_ban_ji_remind)
    TextView tv_ban_ji_remind;
    @BindView(R.id.tv_name_remind)
    TextView tv_name_remind;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.view_bottom)
    View mViewBottom;

    /**
     * Labels for the most recently opened wheel dialog; the grade dialog's click handler reads the
     * picked name back from it by position.
     */
    private ArrayList<String> mList;
    private LinearLayoutManager mLayoutManager;
    private TeamTestListAdapter mAdapter;
    /**
     * Page of the test list to request; reset to 1 by onRefresh, raised by loadMore and lowered
     * again when a load-more request fails.
     */
    private int pageNo = 1;
    /**
     * Schools returned by getTeamList, each with its grade structures; null until that request
     * succeeds with code 2000.
     */
    private List<TeamTestSchoolListBean> teamTestSchoolListBean;
    private String userId = "";
    private String userImg = "";//头像地址
    /**
     * Index into teamTestSchoolListBean of the picked school; -1 means none is picked, which keeps
     * the grade picker from opening.
     */
    private int schoolPos = -1;
    /**
     * Team id of the picked school, sent by addTeamTestInfo and copied into the cached user info
     * when joining succeeds.
     */
    private String teamId = "";
    /**
     * Team id read from the cached user info; onResume uses it to choose between the join form and
     * the test list.
     */
    private String teaId = "";
    private String structureId = "";
    /**
     * Taken from data.resultShow of a non-empty refresh and passed to the adapter.
     */
    private boolean isShow = false;//是否显示结果

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_team, null);
        unbinder = ButterKnife.bind(this, view);
        userImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        teaId = YeWuBaseUtil.getInstance().getUserInfo().teamId;
        // An empty, "0", "null" or null team id all mean the user is not in a team: the join form
        // is shown, the test views are hidden and the school list is fetched for the pickers.
        if ("".equals(teaId) || "0".equals(teaId) || "null".equals(teaId) || teaId == null) {
            mRlModifyTeamLayout.setVisibility(View.VISIBLE);
            mRcMentalTest.setVisibility(View.GONE);
            mRlInfoLayout.setVisibility(View.GONE);
            mTvTestGoOut.setVisibility(View.GONE);
            mViewBottom.setVisibility(View.GONE);
            getTeamList();
        } else {
            // In a team: show the test views and reload page 1. This runs on every resume, so
            // returning to the screen always refreshes the list.
            mRlModifyTeamLayout.setVisibility(View.GONE);
            mRcMentalTest.setVisibility(View.VISIBLE);
            mRlInfoLayout.setVisibility(View.VISIBLE);
            mTvTestGoOut.setVisibility(View.VISIBLE);
            mViewBottom.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    /**
     * Sets up the recycler view with its layout manager, pull-to-refresh and paging, then attaches
     * an adapter that starts with an empty list.
     */
    private void initView() {
        tv_ban_ji_remind.setVisibility(View.GONE);
        tv_name_remind.setVisibility(View.GONE);
        teaId = YeWuBaseUtil.getInstance().getUserInfo().teamId;
        userImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        //LinearLayoutManager管理类
        mLayoutManager = new LinearLayoutManager(getActivity());
        //给mRcMentalTest设置layoutManager
        mRcMentalTest.setLayoutManager(mLayoutManager);
        //设置下拉刷新进度条样式
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // Pull-to-refresh calls onRefresh, which restarts from page 1.
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        //RecyclerView:设置滚动事件监听
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The page number is raised first so the request asks for the next page;
                // getMysteriousCircleList lowers it again if that request fails.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMysteriousCircleList("" + pageNo, false);
                }
            }
        });
        // The adapter starts empty; the refresh and loadMore calls in the request callback fill
        // it.
        mAdapter = new TeamTestListAdapter(getActivity(), new ArrayList<XinliTestListBean>(),
                true, mRcMentalTest, getActivity(), userId);
        mRcMentalTest.setAdapter(mAdapter);
    }

    /**
     * Fetches the schools for the join form into teamTestSchoolListBean. A code other than 2000
     * shows the server's message, and JSON errors are only printed.
     */
    private void getTeamList() {
        PostRequest request = OkGo.post(AllUrl.GET_TEAM_LIST)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (Integer.parseInt(object.getString("code")) == 2000) {
                            String dataJson = object.getJSONArray("data").toString();
                            teamTestSchoolListBean = JsonUtils.getListFromJSON(TeamTestSchoolListBean.class, dataJson);
                        } else {
                            Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取团体测评
     */
    private void getMysteriousCircleList(String pageNo, final boolean isRefresh) {
        PostRequest request = OkGo.post(AllUrl.GET_TEST_TEAM_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userBaseId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        Log.e("info", object.toString());
                        if (Integer.parseInt(object.getString("code")) == 2000) {
                            String testListJson = object.getJSONObject("data").getJSONArray("testList").toString();

                            // The avatar is loaded through the application context, so Glide ties
                            // the request to the app's lifecycle rather than to this fragment's.
                            Glide.with(MyApplication.getInstance()).load(userImg).apply(Utils.glideLoadApplyZhiJiao()).into(mCvTestAvatar);
                            // The greeting joins data.teamName, data.structureName and data.name;
                            // for example "A", "B" and "C" give "AB的C" followed by the fixed
                            // prompt.
                            mTvContent.setText(object.getJSONObject("data").getString("teamName") + object.getJSONObject("data").getString("structureName")
                                    + "的" + object.getJSONObject("data").getString("name") + "，欢迎进入暖心喵心理测评系统，你需要完成以下测评：");
                            List<XinliTestListBean> list = JsonUtils.getListFromJSON(XinliTestListBean.class, testListJson);
                            if (isRefresh) {
                                // An empty first page hides the swipe layout and shows the no-data
                                // view in its place.
                                if (list.size() != 0) {
                                    mMentalTestSwipeRefresh.setVisibility(View.VISIBLE);
                                    mRlNoTestData.setVisibility(View.GONE);
                                    mMentalTestSwipeRefresh.setRefreshing(false);
                                    mAdapter.refresh(list);
                                    // resultShow is read only on a non-empty refresh, so appended
                                    // pages keep the earlier value.
                                    isShow = object.getJSONObject("data").getBoolean("resultShow");
                                    mAdapter.setShow(isShow);
                                } else {
                                    mMentalTestSwipeRefresh.setVisibility(View.GONE);
                                    mRlNoTestData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mAdapter.loadMore(list);
                            }
                        } else {
                            // A failed load-more takes back the increment made in loadMore, so the
                            // next scroll asks for the same page again: if page 3 fails, pageNo
                            // returns to 2 and the next scroll requests 3.
                            if (!isRefresh) {
                                FragmentTesTeam.this.pageNo--;
                            }
                            Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network error the refresh spinner stops, and for a load-more request the
                // page number is restored as well.
                mMentalTestSwipeRefresh.setRefreshing(false);
                if (!isRefresh) {
                    FragmentTesTeam.this.pageNo--;
                }
            }
        });
    }

    /**
     * 加入团体测试
     */
    private void addTeamTestInfo(String name) {
        PostRequest request = OkGo.post(AllUrl.JOIN_TEAM)
                .tag(this)
                .params("userBaseId", userId)
                .params("teamId", teamId)
                .params("structureId", structureId)
                .params("name", name);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String codeStr = object.getString("code");
                        if (Integer.parseInt(codeStr) == 2000) {
                            // On success the new team id goes into the cached user info, so later
                            // onResume calls take the in-team branch, and the test list is loaded
                            // at once.
                            UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                            userInfo.teamId = teamId;
                            YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                            mRlModifyTeamLayout.setVisibility(View.GONE);
                            mRcMentalTest.setVisibility(View.VISIBLE);
                            mRlInfoLayout.setVisibility(View.VISIBLE);
                            mTvTestGoOut.setVisibility(View.VISIBLE);
                            mViewBottom.setVisibility(View.VISIBLE);
                            onRefresh();
                        } else if (Integer.parseInt(codeStr) == 3029) {
                            Toast.makeText(getActivity(), "只能使用同一姓名登录同一团体测评（之前的姓名是"
                                    + object.getString("data") + ")", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 退出团体测评
     */
    private void exitTeamTest() {
        PostRequest request = OkGo.post(AllUrl.EXIT_TEAM_TEST)
                .tag(this)
                .params("userBaseId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (Integer.parseInt(object.getString("code")) == 2000) {
                            Utils.showToast(getActivity(), "退出成功");
                            UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                            userInfo.teamId = "";
                            YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                            mRlModifyTeamLayout.setVisibility(View.VISIBLE);
                            mRcMentalTest.setVisibility(View.GONE);
                            mRlInfoLayout.setVisibility(View.GONE);
                            mTvTestGoOut.setVisibility(View.GONE);
                            mViewBottom.setVisibility(View.GONE);
                            getTeamList();
                        } else {
                            Utils.showToast(getActivity(), object.getString("message"));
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
        // Requests tagged with this fragment are cancelled before unbinding, because their
        // callbacks write to the bound views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and replaces the list rather than appending to it.
        pageNo = 1;
        getMysteriousCircleList("" + pageNo, true);
    }

    @OnClick({R.id.tv_in_team_test, R.id.tv_school, R.id.tv_grade, R.id.tv_test_go_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_in_team_test:
                String schoolText = mTvSchool.getText().toString().trim();
                String gradeText = mTvGrade.getText().toString().trim();
                String nameText = mEtName.getText().toString().trim();
                // Fields are checked in the order school, grade, name, and only the first empty
                // one is reported; the grade and name checks also show their reminder text.
                if (TextUtils.isEmpty(schoolText)) {
                    Toast.makeText(getActivity(), "学校不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(gradeText)) {
                    Toast.makeText(getActivity(), "年级不能为空", Toast.LENGTH_SHORT).show();
                    tv_ban_ji_remind.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(nameText)) {
                    Toast.makeText(getActivity(), "姓名不能为空", Toast.LENGTH_SHORT).show();
                    tv_name_remind.setVisibility(View.VISIBLE);
                    return;
                }
                addTeamTestInfo(nameText);
                break;
            case R.id.tv_school:
                // the school list may not have been loaded yet
                if (teamTestSchoolListBean == null) {
                    break;
                }
                // Wheel labels are the school names in list order, so the picked position indexes
                // teamTestSchoolListBean directly.
                mList = new ArrayList<>();
                for (int i = 0; i < teamTestSchoolListBean.size(); i++) {
                    mList.add(teamTestSchoolListBean.get(i).getName());
                }
                WheelUtils.alertBottomWheelOption(getActivity(), mList, new WheelUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        schoolPos = position;
                        String name = teamTestSchoolListBean.get(position).getName();
                        mTvSchool.setText(name);
                        // Picking a school presets the grade to its first structure when it has
                        // any; otherwise the grade text and structureId keep their earlier values.
                        if (teamTestSchoolListBean.get(position).getStructureList().size() != 0) {
                            mTvGrade.setText(teamTestSchoolListBean.get(position).getStructureList().get(0).getName());
                            structureId = teamTestSchoolListBean.get(position).getStructureList().get(0).getId();
                        }
                        teamId = teamTestSchoolListBean.get(position).getId();
                        // The name label shows the school's callName when it has one and falls
                        // back to the default text otherwise.
                        if (teamTestSchoolListBean.get(schoolPos).getCallName() != null)
                            tv_name.setText(teamTestSchoolListBean.get(schoolPos).getCallName());
                        else
                            tv_name.setText("姓名");

                    }
                });
                break;
            case R.id.tv_grade:
                mList = new ArrayList<>();
                // With no school picked (schoolPos is -1) the grade click does nothing, and a
                // school with no structures also returns without opening a dialog.
                if (schoolPos >= 0) {
                    if (teamTestSchoolListBean.get(schoolPos).getStructureList().size() == 0) {
                        return;
                    }
                    for (int i = 0; i < teamTestSchoolListBean.get(schoolPos).getStructureList().size(); i++) {
                        mList.add(teamTestSchoolListBean.get(schoolPos).getStructureList().get(i).getName());
                    }
                    WheelUtils.alertBottomWheelOption(getActivity(), mList, new WheelUtils.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int position) {
                            String name = mList.get(position);
                            mTvGrade.setText(name);
                            // The structure id is read from the school at schoolPos, using the
                            // same position as the label taken from mList.
                            structureId = teamTestSchoolListBean.get(schoolPos).getStructureList().get(position).getId();
                        }
                    });
                }
                break;

            case R.id.tv_test_go_out:
                // Exit sends the request directly, without asking for confirmation.
                exitTeamTest();
                break;
        }
    }
}
