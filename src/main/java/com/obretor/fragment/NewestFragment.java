/*
 * Shows a paged list of questions fetched with OkGo from AllUrl.GET_ALL_QUESTIONS, kept in
 * newestlistbean and passed to NewestAdapter. onCreateView inflates the layout, finds the views,
 * runs a first load and attaches the listeners, and onResume loads page 1 again. On the
 * SmartPullableLayout, pull-down resets pageNo to 1 and pull-up raises it. Each pull calls
 * initData from an AsyncTask and stops the pull animation afterwards. initData parses every item
 * and its praise avatars into NewestList objects, clearing the list only for page 1, so later
 * pages append. Tapping a row opens QuestionAndTalkDetailActivity with that row's id.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.adapter.NewestAdapter;
import com.obretor.bean.NewestList;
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

/**
 * 最新
 */
public class NewestFragment extends Fragment {
    /**
     * Inflated root, kept so initView can look up its children.
     */
    View view;
    /**
     * Read again from the user info on every initData, sent as praiseUserId and also given to the
     * adapter.
     */
    String userBaseId;
    ListView lv_newest;
    NewestAdapter hotAdapter;
    /**
     * Accumulates all loaded pages; a ListView row position indexes straight into it on item
     * click.
     */
    ArrayList<NewestList> newestlistbean = new ArrayList<NewestList>();
    /**
     * 1-based page number shared with the pull callbacks; it is stepped back after a failed or
     * rejected request for any page above 1.
     */
    int pageNo = 1;
    public SmartPullableLayout mPullableLayout;
    public NewestFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newest, container, false);
        initView();
        initData();
        initListenenr();
        return view;
    }

    public void initView() {
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        lv_newest = (ListView) view.findViewById(R.id.lv_newest);
        hotAdapter = new NewestAdapter(getActivity());
        lv_newest.setAdapter(hotAdapter);
    }

    public void initListenenr() {
        lv_newest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position is used directly as an index into newestlistbean, so the adapter must
                // show that list in the same order with no extra rows.
                intent.putExtra("id", newestlistbean.get(position).getId());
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
                    protected Void doInBackground(Void... urls) {
                        try {
                            // initData only queues the request; the sleep keeps the pull indicator
                            // visible for at least half a second before onPostExecute stops it,
                            // whether or not the response has arrived.
                            pageNo = 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // onPostExecute runs on the main thread, where the pull indicator can be
                        // stopped.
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
                    protected Void doInBackground(Void... urls) {
                        try {
                            // Worked example: after page 2 has loaded, a pull-up requests page 3;
                            // an error or a code other than 2000 sets pageNo back to 2.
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
        // The request is tagged with this fragment, which lets OkGo find or cancel it by tag; the
        // page and user id are sent as POST parameters.
        OkGo.post(AllUrl.GET_ALL_QUESTIONS)
                .tag(this)
                .params("pageNo",pageNo)
                .params("praiseUserId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            if (response!= null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only code 2000 counts as success; any other code leaves the list
                                // unchanged and rolls back pageNo for pages after the first.
                                if (Integer.parseInt(jsonObject.getString("code"))==2000) {
                                    // Clearing only on page 1 makes a refresh replace the list
                                    // while later pages extend it.
                                    if (pageNo == 1) {
                                        newestlistbean.clear();
                                    }
                                    NewestList newstList;
                                    JSONArray jsArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsArray.length(); i++) {
                                        newstList = new NewestList();
                                        // getString and getInt throw JSONException when a key is
                                        // missing. The catch below then hands the items parsed
                                        // earlier in this response to the adapter through setDatas.
                                        newstList.setImg(jsArray.getJSONObject(i).getString("img"));
                                        newstList.setHeadImg(jsArray.getJSONObject(i).getString("headImg"));
                                        newstList.setPraises(jsArray.getJSONObject(i).getInt("praises"));
                                        newstList.setAnswers(jsArray.getJSONObject(i).getInt("answers"));
                                        newstList.setContent(jsArray.getJSONObject(i).getString("content"));
                                        newstList.setIsPraisel(jsArray.getJSONObject(i).getString("isPraise"));
                                        newstList.setNickName(jsArray.getJSONObject(i).getString("nickName"));
                                        newstList.setUserBaseId(jsArray.getJSONObject(i).getString("userBaseId"));
                                        newstList.setId(jsArray.getJSONObject(i).getString("id"));
                                        newstList.setIsAttention(jsArray.getJSONObject(i).getString("isAttention"));
                                        NewestList.NewestPraiseList praiseList;
                                        ArrayList<NewestList.NewestPraiseList> praiselist = new ArrayList<NewestList.NewestPraiseList>();
                                        // Only each praise entry's headImg is kept, so every item
                                        // gets one avatar-only entry per praise.
                                        for (int j = 0; j < jsArray.getJSONObject(i).getJSONArray("praiseList").length(); j++) {
                                            // NewestPraiseList is an inner class and needs an
                                            // enclosing NewestList, so it is built from newstList.
                                            praiseList = newstList.new NewestPraiseList();
                                            praiseList.setHeadImg(jsArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("headImg"));
                                            praiselist.add(praiseList);
                                        }
                                        newstList.setPraiseList(praiselist);
                                        newestlistbean.add(newstList);
                                    }
                                    // After each successful page the adapter receives the whole
                                    // accumulated list, not just the new items.
                                    hotAdapter.setDatas(newestlistbean, userBaseId);
                                } else if (pageNo > 1) {
                                    pageNo--;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hotAdapter.setDatas(newestlistbean, userBaseId);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The current list is kept; a failed later page is asked for again on
                        // the next pull-up.
                        super.onError(call, response, e);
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
