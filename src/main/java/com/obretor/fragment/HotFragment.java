/*
 * Shows a paged list of questions in a ListView, fetched by POST with "answers" as the sort key
 * and the current user's id, and rendered by HotAdapter. onCreateView binds the views and adapter,
 * sends the first request, then attaches the listeners; onResume also resets to page 1 and
 * reloads. pageNo and hostlistbean are shared by every path: a page-1 response replaces the list,
 * later pages append to it, and a failed later page steps pageNo back. Pulling down reloads page
 * 1, pulling up asks for the next page, and tapping a row opens the detail screen with that row's
 * id.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.adapter.HotAdapter;
import com.obretor.bean.HotList;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends Fragment {


    View view;
    RelativeLayout rl_hot;
    /**
     * Holds every row loaded so far across pages; the adapter is handed this same list after each
     * successful response, and item clicks index into it by position.
     */
    ArrayList<HotList> hostlistbean = new ArrayList<HotList>();
    ListView lv_hot;
    HotAdapter hotAdapter;
    /**
     * One-based page number sent with each request: set to 1 on pull-down and resume, incremented
     * on pull-up, decremented when a later page fails.
     */
    int pageNo = 1;
    /**
     * Re-read from the user info on every request, then sent as praiseUserId and passed to the
     * adapter.
     */
    String userBaseId;
    public SmartPullableLayout mPullableLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot, container, false);
        // initView must run first because the response handler and both listeners use hotAdapter,
        // rl_hot, lv_hot and mPullableLayout; initData only queues the request, so rows arrive
        // later.
        initView();
        initData();
        initListenenr();
        return view;
    }

    public void initView() {
        rl_hot = (RelativeLayout) view.findViewById(R.id.rl_hot);

        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        lv_hot = (ListView) view.findViewById(R.id.lv_hot);
        hotAdapter = new HotAdapter(getActivity());
        lv_hot.setAdapter(hotAdapter);
    }

    public void initListenenr() {
        lv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The click position indexes hostlistbean directly; no header views are added
                // here, so list positions and list indices match.
                intent.putExtra("id", hostlistbean.get(i).getId());
                intent.setClass(getActivity(), QuestionAndTalkDetailActivity.class);
                startActivity(intent);
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to the first page makes the response clear hostlistbean
                            // before adding rows.
                            pageNo = 1;
                            initData();
                            // initData only queues the request, so onPostExecute, which ends the
                            // pull gesture, runs about 500 ms after queuing, not when the response
                            // arrives.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // If this page fails, the else branch or onError steps pageNo back, so
                            // the next pull-up asks for the same page again: 3 becomes 4 here, and
                            // a failure returns it to 3.
                            pageNo++;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }

    public void initData() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // The request is tagged with this fragment; pageNo is read when the request is built, so a
        // later change does not alter this request.
        OkGo.post(AllUrl.GET_ALL_QUESTIONS)
                .params("pageNo", pageNo)
                .params("orderBy", "answers")
                .params("praiseUserId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body does nothing: the list stays as it is and pageNo is not
                        // rolled back.
                        if (s != null) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                // The code is read as a string and parsed; a non-numeric value
                                // throws NumberFormatException, which the JSONException handler
                                // below does not catch.
                                if (Integer.parseInt(obj.getString("code")) == 2000) {
                                    if (pageNo == 1) {
                                        // 加载网络数据前删除结果集中原有的数据
                                        hostlistbean.clear();
                                    }
                                    JSONArray dataJson = obj.getJSONArray("data");
                                    // Every key read below is required. A missing key throws
                                    // JSONException, which abandons the remaining rows; the catch
                                    // then hands the rows already added to the adapter.
                                    for (int i = 0; i < dataJson.length(); i++) {
                                        HotList bean = new HotList();
                                        bean.setImg(dataJson.getJSONObject(i).getString("img"));
                                        bean.setHeadImg(dataJson.getJSONObject(i).getString("headImg"));
                                        bean.setPraises(dataJson.getJSONObject(i).getInt("praises"));
                                        bean.setAnswers(dataJson.getJSONObject(i).getInt("answers"));
                                        bean.setContent(dataJson.getJSONObject(i).getString("content"));
                                        bean.setIsPraisel(dataJson.getJSONObject(i).getString("isPraise"));
                                        bean.setNickName(dataJson.getJSONObject(i).getString("nickName"));
                                        bean.setUserBaseId(dataJson.getJSONObject(i).getString("userBaseId"));
                                        bean.setIsAttention(dataJson.getJSONObject(i).getString("isAttention"));
                                        bean.setId(dataJson.getJSONObject(i).getString("id"));
                                        ArrayList<HotList.PraisesList> praiseList = new ArrayList<>();
                                        // 点赞图片列表
                                        for (int j = 0; j < dataJson.getJSONObject(i).getJSONArray("praiseList").length(); j++) {
                                            // PraisesList is an inner class, so each instance is
                                            // created through its owning bean.
                                            HotList.PraisesList mBean = bean.new PraisesList();
                                            mBean.setHeadImg(dataJson.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("headImg"));
                                            praiseList.add(mBean);
                                        }
                                        bean.setPraiseList(praiseList);
                                        hostlistbean.add(bean);
                                    }
                                    // The whole accumulated list goes to the adapter on every
                                    // success, and the background resource is set only on this
                                    // path.
                                    hotAdapter.setDatas(hostlistbean, userBaseId);
                                    rl_hot.setBackgroundResource(R.mipmap.bgggg);
                                } else {
                                    // A non-2000 code rolls the page back but never below 1: a
                                    // failed page 2 leaves pageNo at 1, and a failed page 1 stays
                                    // at 1.
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    // getActivity() is null once the fragment is detached, so the
                                    // toast is skipped then.
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // pageNo is not rolled back on this path, so the next pull-up
                                // moves past the page that failed to parse.
                                hotAdapter.setDatas(hostlistbean, userBaseId);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport or HTTP failures use the same rollback as a non-2000 code but
                        // show no message and leave the list unchanged.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, replacing the list.
        pageNo = 1;
        initData();
    }
}
