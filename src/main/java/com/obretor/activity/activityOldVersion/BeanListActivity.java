/*
 * Shows the user's bean total and a paged history list. onCreate reads the user id and builds the
 * views and adapter. initData then sends two independent OkGo posts tagged with the activity: one
 * puts the total into tv_bean, the other parses the history page named by pageNo into BeanList
 * items, appends them to alist and hands alist to the adapter. Pulling down resets pageNo to 1 so
 * the next list reply clears alist first, and pulling up advances pageNo. When a page request
 * fails, rollBackPage steps pageNo back so the same page is asked for again.
 */
package com.obretor.activity.activityOldVersion;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.BeanListAdapter;
import com.obretor.bean.BeanList;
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

//我的凡豆
public class BeanListActivity extends BaseActivity {
    public SmartPullableLayout mPullableLayout;
    TextView header_center, tv_bean;
    ImageView header_left;
    BeanListAdapter badapter;
    /**
     * Holds every history row loaded so far; after each successful page, the whole list goes to
     * the adapter.
     */
    ArrayList<BeanList> alist = new ArrayList<BeanList>();
    String userBaseId;
    /**
     * Page asked for by the next list request, starting at 1. The pull listeners and rollBackPage
     * change it.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beanlist);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        tv_bean = (TextView) findViewById(R.id.tv_bean);
        ListView lv = (ListView) findViewById(R.id.lv_beanlist);
        badapter = new BeanListAdapter(this);
        lv.setAdapter(badapter);
    }

    public void initData() {
        // tag(this) labels both requests with this activity, so OkGo can look them up or cancel
        // them as a group.
        OkGo.post(AllUrl.CHECK_MY_BEANS).params("userBaseId", userBaseId).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (result != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // Only a "code" of 2000 shows the returned total; any other code
                                // shows the server's "message" as a toast.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    String beans = jsonObject.getString("data");
                                    tv_bean.setText(beans);
                                } else {
                                    Toast.makeText(BeanListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
        // Keeps the page this request asks for, because another pull may change pageNo before the
        // reply arrives; rollBackPage compares against this copy.
        final int requestPage = pageNo;
        OkGo.post(AllUrl.CHECK_MY_BEANS_LIST)
                .params("userBaseId", userBaseId)
                .params("pageNo", pageNo).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (result != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                                    // 刷新时先清空旧数据
                                    if (pageNo == 1) {
                                        alist.clear();
                                    }
                                    // Each element must have "beans", "source" and "createDate". A
                                    // missing key throws JSONException before setDatas, and rows
                                    // already added stay in alist.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        BeanList bl = new BeanList();
                                        bl.setBeans(jsonarray.getJSONObject(i).getString("beans"));
                                        bl.setSource(jsonarray.getJSONObject(i).getString("source"));
                                        bl.setCreateDate(jsonarray.getJSONObject(i).getString("createDate"));
                                        alist.add(bl);
                                    }
                                    // The adapter always receives the whole accumulated list, not
                                    // just the new page.
                                    badapter.setDatas(alist);
                                } else {
                                    // A page the server rejects is undone only when pageNo has not
                                    // moved since the request.
                                    rollBackPage(requestPage);
                                    Toast.makeText(BeanListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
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
        // Steps back only if no later pull has moved pageNo. For example, a failed request for
        // page 3 with pageNo still at 3 sets it to 2, so the next pull-up asks for page 3 again.
        // Page 1 is never rolled back.
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void setToolbar() {
        header_center.setText("凡豆清单");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // demo 使用 AsyncTask 模拟耗时的刷新操作
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        try {
                            // With pageNo at 1, the list reply clears alist before adding, so a
                            // refresh replaces the rows instead of appending to them.
                            pageNo = 1;
                            initData();
                            // initData only queues the requests, so this fixed pause, not the
                            // replies, decides when onPostExecute stops the pull indicator.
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
                // demo 使用 AsyncTask 模拟耗时的加载操作
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        try {
                            // Advancing first makes initData ask for the next page; if that page
                            // fails, rollBackPage undoes the step.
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
                        // Stops the pull-up indicator after the pause, whether or not the page has
                        // arrived.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }
}
