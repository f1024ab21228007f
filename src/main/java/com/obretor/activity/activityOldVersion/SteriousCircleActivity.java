/*
 * Shows the mystery-circle screen: a horizontal RecyclerView of circles across the top and a paged
 * ListView of circle topics below, both loaded over HTTP by initData. pageNo is the shared paging
 * state. Pull-down resets it to 1, pull-up increments it, and rollBackPage undoes an increment
 * when that page's request fails. Tapping a topic opens ActivityDetailsQuanzi with the tapped
 * bean, and the list adapter can ask for a reload through mRefresh.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.SteriouCircleAdapter;
import com.obretor.adapter.SteriousCircleRecycleAdapter;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.bean.SteriousCircleTopicBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.SteriousCircleRefresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SteriousCircleActivity extends BaseActivity {

    SmartPullableLayout mPullableLayout;
    RecyclerView recycleview;
    ImageView iv_header_right;
    TextView header_center;
    ImageView header_left;
    ListView lv_steriouscircle;

    List<CircleTopicListBean> ctlist = new ArrayList<>();
    SteriousCircleRecycleAdapter recycleAdapter;
    SteriouCircleAdapter sadapter;
    List<SteriousCircleTopicBean> alist = new ArrayList<>();
    /**
     * Page number sent with the topic-list request. Page 1 is handed to sadapter.setDatas and
     * later pages to setRefreshDatas.
     */
    int pageNo = 1;
    boolean refresh =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steriouscircle);
        // initView must run first, because initData and setListener use the adapters and views it
        // assigns.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        recycleview= (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the circle strip scroll sideways above the vertical
        // ListView.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleAdapter = new SteriousCircleRecycleAdapter(this);
        recycleview.setAdapter(recycleAdapter);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        lv_steriouscircle = (ListView) findViewById(R.id.lv_steriouscircle);
        sadapter = new SteriouCircleAdapter(this);
        lv_steriouscircle.setAdapter(sadapter);
    }

    /**
     * Fires two independent requests whose callbacks may arrive in either order. The first fetches
     * the circle list and takes no parameters or paging. The second fetches one page of topics for
     * the current user. Every reload or page turn therefore refetches the circle strip as well.
     */
    public void initData(){
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Captures the page now, so the callback picks setDatas or setRefreshDatas, and rolls
        // back, by the page actually requested. Example: pull-up moves pageNo from 1 to 2 and the
        // request carries 2. A quick pull-down then sets pageNo to 1, yet the old response still
        // knows it was page 2.
        final int requestPage = pageNo;

        OkGo.post(AllUrl.getTopicsCircles)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                // The code field arrives as a string and 2000 is the only value
                                // taken as success. Any other value shows the server's message.
                                if (Integer.parseInt(jb.getString("code")) == 2000) {
                                    JSONArray array = jb.getJSONArray("data");
                                    alist = JsonUtils.getListFromJSON(SteriousCircleTopicBean.class, array.toString());
                                    // The adapter receives the very list just parsed, and alist
                                    // keeps pointing to it until the next response replaces it.
                                    recycleAdapter.setDatas(alist);
                                } else {
                                    Toast.makeText(SteriousCircleActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

        OkGo.post(AllUrl.GET_CIRCLES_TOPICS_NEW_LIST)
                .params("praiseUserId", id)
                .params("pageNo", requestPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                if (Integer.parseInt(jb.getString("code")) == 2000) {
                                    JSONArray array = jb.getJSONArray("data");
                                    ctlist = JsonUtils.getListFromJSON(CircleTopicListBean.class, array.toString());
                                    // mRefresh goes with every page so the adapter can trigger a
                                    // reload through RefreshHttp.
                                    if (requestPage==1){
                                        sadapter.setDatas(ctlist, mRefresh);
                                    }else {
                                        sadapter.setRefreshDatas(ctlist, mRefresh);
                                    }
                                } else {
                                    // A non-success code also undoes the page step, so the next
                                    // pull-up asks for the same page again.
                                    rollBackPage(requestPage);
                                    Toast.makeText(SteriousCircleActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is treated like a failed page.
                                rollBackPage(requestPage);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure undoes the page step as well.
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Steps pageNo back only when the failed request was above page 1 and pageNo still equals it.
     * Example: page 3 fails while pageNo is 3, so pageNo becomes 2. If a later pull already moved
     * it to 4, or the request was page 1, nothing changes.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void setToolbar() {
        header_center.setText("神秘圈子");
        iv_header_right.setImageResource(R.mipmap.allcircleicon);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);

    }

    public void setListener() {
        lv_steriouscircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Position i indexes the adapter's own list field, so the bean sent is the one the
                // row shows. ActivityDetailsQuanzi receives it under the key mTopicBean.
                bundle.putSerializable("mTopicBean", sadapter.list.get(i));
                intent.putExtras(bundle);
                intent.setClass(SteriousCircleActivity.this, ActivityDetailsQuanzi.class);
                startActivity(intent);
            }
        });
        recycleAdapter.setOnItemClickLitener(new SteriousCircleRecycleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // initData only queues asynchronous HTTP calls, so the 500 ms sleep decides when
                // onPostExecute stops the pull indicator, not the arrival of the responses.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // Resetting to 1 makes the topic response go through setDatas.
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

                    ;
                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // Advances before requesting, and rollBackPage steps it back if this
                            // page fails.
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

                    ;
                }.execute();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


    }
    List<SteriousCircleTopicBean> qqqlist = new ArrayList<>();
    /**
     * The reload triggered here uses whatever pageNo currently holds, not page 1.
     */
    public SteriousCircleRefresh mRefresh = new SteriousCircleRefresh() {
        @Override
        public void RefreshHttp() {
            refresh = true;
            initData();
        }
    };
}
