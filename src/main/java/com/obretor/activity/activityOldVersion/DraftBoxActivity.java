/*
 * Shows the signed-in user's draft answers as a paged list that loads from the server, refreshes
 * on pull-down and loads the next page on pull-up. Every load goes through get_answer_vent, which
 * posts the shared pageNo and the user id and hands the parsed rows to the adapter; pageNo is the
 * one piece of state that every path reads and changes. A failed page load steps pageNo back, so
 * the next pull-up asks for the same page again. Tapping a row opens AddAnswerActivity with that
 * draft's fields, and returning to this screen reloads from page 1.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.DrawBoxAdapter;
import com.obretor.bean.HomeRecListByPageBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 草稿箱
 */
public class DraftBoxActivity extends BaseActivity {

    ListView lv_draftbox;
    /**
     * Holds only the most recently parsed page; each successful response replaces it before it is
     * handed to the adapter.
     */
    List<HomeRecListByPageBean> hrlbList = new ArrayList<>();
    /**
     * Pull-down and onResume set it to 1, pull-up adds one, and rollBackPage takes one off again
     * when that page fails to load.
     */
    int pageNo = 1;//第几页，上一页或下一页
    DrawBoxAdapter wadapter;

    SmartPullableLayout mPullableLayout;
    RelativeLayout rl_empty;
    TextView header_center;
    ImageView header_left;

    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_center = (TextView) findViewById(R.id.header_center);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        header_left = (ImageView) findViewById(R.id.header_left);
        lv_draftbox = (ListView) findViewById(R.id.lv_draftbox);
        // mRefresh is a field initializer, so it is already set when initView runs after
        // construction; the adapter can call it to reload the current page.
        wadapter = new DrawBoxAdapter(this, this, mRefresh);
        lv_draftbox.setAdapter(wadapter);
    }

    public void initData() {
        get_answer_vent();
    }

    public void setToolbar() {
        header_center.setText("草稿箱");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        lv_draftbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Every extra is read from the adapter's own list at the tapped position, so that
                // list must stay in the same order as the rows on screen.
                intent.putExtra("questionId", wadapter.list.get(position).getQuestionId());
                intent.putExtra("content", wadapter.list.get(position).getQuestionContent());
                intent.putExtra("replycontent", wadapter.list.get(position).getContent());
                intent.putExtra("see", wadapter.list.get(position).isSee());
                intent.putExtra("id", wadapter.list.get(position).getId());
                intent.setClass(DraftBoxActivity.this, AddAnswerActivity.class);
                startActivity(intent);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉加载，下拉刷新
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {

                // doInBackground only resets pageNo and starts the request, and the OkGo callback
                // arrives on its own, so the 500 ms sleep, not the response, decides when the pull
                // indicator stops.
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            //执行耗时任务，在里面不能进行UI更新
                            pageNo = 1;
                            get_answer_vent();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        //更新UI界面
                        mPullableLayout.stopPullBehavior();
                    }
                };
                task.execute();

            }

            @Override
            public void onPullUp() {

                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            //执行耗时任务，在里面不能进行UI更新
                            pageNo++;
                            get_answer_vent();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        //更新UI界面
                        mPullableLayout.stopPullBehavior();
                    }
                };
                task.execute();
            }
        });
    }

    //草稿箱查询
    public void get_answer_vent() {
        // The user id is read again on every call, so each request uses whoever is signed in at
        // that moment.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Captures the page this request asks for, so the callbacks can tell whether pageNo has
        // changed while the request was in flight.
        final int requestPage = pageNo;
        OkGo.post(AllUrl.get_answer_vent)
                .tag(this)
                .params("pageNo", pageNo)
                .params("answerUserId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code arrives as a string and is parsed to an int; any value
                                // other than 2000 is treated as a failed load.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    //解析JSONArry数组
                                    hrlbList = JsonUtils.getListFromJSON(HomeRecListByPageBean.class, dataArray.toString());
                                    // Chooses between the adapter's two setters by the current
                                    // pageNo, so a first page goes to setRefreshDatas and later
                                    // pages go to setDatas.
                                    if (pageNo == 1) {
                                        wadapter.setRefreshDatas(hrlbList, userBaseId);
                                    } else {
                                        wadapter.setDatas(hrlbList, userBaseId);
                                    }
                                    // The empty view depends on the adapter's whole list after the
                                    // update, not on the size of this page.
                                    if (wadapter.list.size() == 0) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_empty.setVisibility(View.GONE);
                                    }
                                } else {
                                    rollBackPage(requestPage);
                                }
                            } catch (JSONException e) {
                                rollBackPage(requestPage);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rollBackPage(requestPage);
                    }
                });
    }

    private void rollBackPage(int requestPage) {
        // Only a later page is rolled back, and only if nothing has moved pageNo since the request
        // was sent. For example, if page 3 fails while pageNo is still 3, pageNo becomes 2. If a
        // pull-down has reset pageNo to 1 in the meantime, it is left alone.
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    //刷新
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            get_answer_vent();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 means that coming back from the answer editor shows a fresh first
        // page; on first start this runs after the request already sent from onCreate.
        pageNo = 1;
        get_answer_vent();
        // Waits 500 ms on the main thread and then hides any soft keyboard still open for this
        // window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPullableLayout.getWindowToken(), 0);

            }
        }, 500);
    }
}
