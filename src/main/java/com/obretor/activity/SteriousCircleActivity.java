/*
 * Shows the circles screen: a horizontal row of all topic circles on top and a pageable list of
 * circle topics below, with pull-down to reload and pull-up for the next page. initData fires two
 * independent POST requests. One fills alist and the row's adapter; the other pages through the
 * topic list using the shared pageNo counter. Pull gestures and the adapter's mRefresh callback
 * change or reuse pageNo and then call initData again, and a failed page request winds pageNo back
 * through rollBackPage. Tapping either list opens a detail screen for the tapped item.
 */
package com.obretor.activity;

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
import com.obretor.utils.MyTools;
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

public class SteriousCircleActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    ImageView iv_header_right;
    ListView lv_steriouscircle;
    SmartPullableLayout mPullableLayout;//刷新控件
    SteriousCircleRecycleAdapter recycleAdapter;
    RecyclerView recycleview;
    SteriouCircleAdapter sadapter;
    /**
     * Latest page of circle topics parsed from the paged request. Each success replaces it rather
     * than appending to it.
     */
    List<CircleTopicListBean> ctlist = new ArrayList<>();
    /**
     * Topic circles for the horizontal row. Each successful reply replaces this list, and the
     * row's click listener reads from it, so positions match what the row adapter was given.
     */
    List<SteriousCircleTopicBean> alist = new ArrayList<>();
    int pageNo = 1;
    /**
     * Set to true by mRefresh just before it reloads.
     */
    boolean refresh = false;
    List<SteriousCircleTopicBean> qqqlist = new ArrayList<>();
    /**
     * Handed to the list adapter with every page of data so the adapter can ask for a reload. The
     * reload reruns both requests with whatever pageNo currently holds.
     */
    public SteriousCircleRefresh mRefresh = new SteriousCircleRefresh() {
        @Override
        public void RefreshHttp() {
            refresh = true;
            initData();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steriouscircle);
        initView();
        initData();
        setToolbar();
        setListener();
    }
    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        recycleview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        recycleview.setLayoutManager(linearLayoutManager);
        recycleAdapter = new SteriousCircleRecycleAdapter(this);
        recycleview.setAdapter(recycleAdapter);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);//头部右边的图标
        header_center = (TextView) findViewById(R.id.header_center);//头部的标题

        header_left = (ImageView) findViewById(R.id.header_left);//头部的左图标
        lv_steriouscircle = (ListView) findViewById(R.id.lv_steriouscircle);//listview
        sadapter = new SteriouCircleAdapter(this);
        lv_steriouscircle.setAdapter(sadapter);
    }
    public void initData() {
        // The stored user id is sent as praiseUserId on the paged request.
        final String userBaseId=(String) MyTools.getSharePreStr(this,"USER_DATE", "user_id");
        // Captures the page at call time. A later change to pageNo by a pull gesture then cannot
        // alter how this reply is handled or which page rollBackPage compares against.
        final int requestPage = pageNo;
        // The first request takes no parameters and is not paged, and each success replaces the
        // row's data entirely.
        OkGo.post(AllUrl.getTopicsCircles)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    alist = JsonUtils.getListFromJSON(SteriousCircleTopicBean.class, dataArray.toString());
                                    recycleAdapter.setDatas(alist);
                                } else {
                                    // 显示失败的部分
                                    Toast.makeText(SteriousCircleActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
        //以上获取的所有的话题列表
        OkGo.post(AllUrl.GET_CIRCLES_TOPICS_NEW_LIST)
                .params("praiseUserId", userBaseId)
                .params("pageNo", requestPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    ctlist = JsonUtils.getListFromJSON(CircleTopicListBean.class, dataArray.toString());
                                    //下边就是圈子listview的一些东西
                                    if (requestPage == 1) {
                                        // Page 1 replaces the adapter's list with this reply. Any
                                        // later page goes through setRefreshDatas instead.
                                        sadapter.setDatas(ctlist, mRefresh);
                                    } else {
                                        //刷新数据的用的
                                        sadapter.setRefreshDatas(ctlist, mRefresh);
                                    }

                                } else {
                                    // A code other than 2000 counts as a failed page, so the
                                    // counter is wound back before the message is shown.
                                    rollBackPage(requestPage);
                                    // 显示失败的部分
                                    Toast.makeText(SteriousCircleActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                rollBackPage(requestPage);
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rollBackPage(requestPage);
                    }
                });
    }
    /**
     * Undoes a pull-up's increment after a failed page. Page 1 is never rolled back, and nothing
     * changes if pageNo has moved since the request began. Example: pageNo is 3 and the request
     * for 3 fails, so pageNo becomes 2 and the next pull-up asks for 3 again. If a pull-down had
     * meanwhile set pageNo to 1, it stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }
    public void setToolbar() {
        header_center.setText("神秘圈子");
        iv_header_right.setImageResource(R.mipmap.allcircleicon);//右上角图片

        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    public void setListener() {
        lv_steriouscircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //圈子的bean跳圈子的详情
                bundle.putSerializable("mTopicBean", sadapter.list.get(position));
                intent.putExtras(bundle);
                intent.setClass(SteriousCircleActivity.this, ActivityDetailsQuanzi.class);
                startActivity(intent);
            }
        });
        recycleAdapter.setOnItemClickLitener(new SteriousCircleRecycleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //上面的头像列表就所有的一些神秘圈子的话题 点击跳到那个神秘圈详情
                Intent intent = new Intent();
                // Only the circle's id is passed, under the key cricleId, taken from alist at the
                // tapped position.
                intent.putExtra("cricleId", alist.get(position).getId());
                intent.setClass(SteriousCircleActivity.this, ActivityDetailsMysteriousCircle.class);
                startActivity(intent);
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // doInBackground runs off the main thread. It resets to page 1, starts both
                // requests and waits 500 ms. Then onPostExecute, on the main thread, ends the pull
                // animation whether or not the replies have arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            //刷新数据 然后等500ms让下拉UI回弹回去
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
            @Override
            public void onPullUp() {
                // Pull-up raises pageNo by one before reloading, e.g. 1 becomes 2, so the paged
                // reply goes to setRefreshDatas. The top row is fetched again as well.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            //网络请求加载更多数据
                            pageNo++;
                            //加载数据
                            initData();
                            //等500ms让上拉UI回弹回去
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
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //头布局点击的返回
                finish();
            }
        });
    }
}
