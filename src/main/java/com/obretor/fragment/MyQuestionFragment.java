/*
 * Shows the current user's questions as a paged list that supports pull-to-refresh, with an
 * empty-state prompt that opens LabelPlanetActivity to ask a new question. initData posts userId
 * and pageNo to the questions endpoint and fills the adapter from the JSON reply. Pull-down resets
 * pageNo to 1, which replaces the list; pull-up increments pageNo, which appends the next page.
 * The shared pageNo counter is rolled back when a page fails, so the next pull-up asks for the
 * same page again.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.adapter.MyQuestionAdapter;
import com.obretor.bean.MyQuestionBean;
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

public class MyQuestionFragment extends BaseFragment {
    View view;
    MyQuestionAdapter qadapter;
    SmartPullableLayout mPullableLayout;
    ImageView iv_gb, iv_goask;
    /**
     * Page to request next, starting at 1; read by initData and its callbacks, and changed by both
     * pull handlers.
     */
    int pageNo = 1;
    private LinearLayout ll_layout;
    TextView tv_all_count;

    /**
     * Questions collected across all loaded pages; cleared only when page 1 succeeds, and handed
     * whole to the adapter after each reply.
     */
    ArrayList<MyQuestionBean> myQuestionBean = new ArrayList<>();
    ArrayList<MyQuestionBean.PraisesList> pList = new ArrayList<>();

    ListView iv_sendgift;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs before initView, but it only queues the request; its callback later uses
        // tv_all_count, qadapter and the other views that initView assigns here.
        view = inflater.inflate(R.layout.fragment_myquestion, container, false);
        initData();
        initView();
        initListener();
        return view;
    }

    @Override
    public void initView() {
        iv_gb = view.findViewById(R.id.iv_gb);
        ll_layout = view.findViewById(R.id.ll_layout);
        iv_goask = view.findViewById(R.id.iv_goask);
        mPullableLayout = view.findViewById(R.id.layout_pullable);
        iv_sendgift = view.findViewById(R.id.iv_sendgift);
        qadapter = new MyQuestionAdapter(getActivity());
        iv_sendgift.setAdapter(qadapter);
        tv_all_count = view.findViewById(R.id.tv_all_count);
    }

    public void initListener() {
        iv_goask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LabelPlanetActivity.class));
            }
        });
        //上下拉刷新
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullUp() {
                // initData only queues an asynchronous request, so the 500 ms sleep merely keeps
                // the pull indicator visible; stopPullBehavior runs after the sleep whether or not
                // the reply has arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Incremented before the request so initData asks for the following
                            // page; a failed reply undoes this.
                            pageNo++;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Going back to page 1 makes the success branch clear the collected
                            // questions instead of appending to them.
                            pageNo = 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }

    @Override
    public void initData() {
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // The request is tagged with this fragment so OkGo can find or cancel it by that tag.
        OkGo.post(AllUrl.GET_QUESTIONS_BY_ROLE)
                .params("userId", userId)
                .params("pageNo", pageNo)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server sends code as a string, so it is parsed before being
                                // compared with the 2000 success value.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // module holds the total question count as text; it is shown
                                    // as is, and the exact text "0" switches to the empty-state
                                    // image and ask button and hides the list layout.
                                    String num = jsonObject.getString("module");
                                    tv_all_count.setText(num);
                                    if (num.equals("0")) {
                                        iv_gb.setVisibility(View.VISIBLE);
                                        iv_goask.setVisibility(View.VISIBLE);
                                        ll_layout.setVisibility(View.GONE);
                                    } else {
                                        iv_gb.setVisibility(View.GONE);
                                        iv_goask.setVisibility(View.GONE);
                                        ll_layout.setVisibility(View.VISIBLE);
                                    }
                                    // Only a successful first page clears the lists, so a refresh
                                    // keeps the old rows on screen until new data is ready; later
                                    // pages are appended.
                                    if (pageNo == 1) {
                                        pList.clear();
                                        myQuestionBean.clear();
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        MyQuestionBean bean = new MyQuestionBean();
                                        bean.setHeadImg(jsonArray.getJSONObject(i).getString("headImg"));
                                        bean.setPraises(jsonArray.getJSONObject(i).getInt("praises"));
                                        bean.setAnswers(jsonArray.getJSONObject(i).getInt("answers"));
                                        bean.setContent(jsonArray.getJSONObject(i).getString("content"));
                                        bean.setIsPraisel(jsonArray.getJSONObject(i).getString("isPraise"));
                                        bean.setNickName(jsonArray.getJSONObject(i).getString("nickName"));
                                        bean.setId(jsonArray.getJSONObject(i).getString("id"));
                                        bean.setAttentions(jsonArray.getJSONObject(i).getString("attentions"));
                                        bean.setAskTime(jsonArray.getJSONObject(i).getString("askTime"));
                                        bean.setImg(jsonArray.getJSONObject(i).getString("img"));
                                        bean.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                        // each question keeps its own list of praise avatars
                                        pList = new ArrayList<>();
                                        // Each praiseList entry contributes only its headImg,
                                        // stored in a PraisesList inner instance tied to the
                                        // current bean.
                                        for (int j1 = 0; j1 < jsonArray.getJSONObject(i).getJSONArray("praiseList").length(); j1++) {
                                            MyQuestionBean.PraisesList plist = bean.new PraisesList();
                                            plist.setHeadImg(jsonArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j1).getString("headImg"));
                                            pList.add(plist);
                                        }
                                        bean.setPraiseList(pList);
                                        myQuestionBean.add(bean);
                                    }
                                    // The adapter gets the whole accumulated list, not just this
                                    // page; for example, after pages 1 and 2 of 10 each, it holds
                                    // 20 questions.
                                    qadapter.setDatas(myQuestionBean);
                                } else {
                                    // On a non-2000 code the page number steps back so the next
                                    // pull-up retries it; for example, a failed page 3 leaves
                                    // pageNo at 2, and pull-up requests 3 again. Page 1 is never
                                    // reduced below 1.
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // If parsing stops partway through the array, the questions
                                // already added from this reply stay in the list and are still
                                // shown.
                                qadapter.setDatas(myQuestionBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure rolls back pageNo in the same way as a server
                        // error code, so the failed page is requested again on the next pull-up.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }


}
