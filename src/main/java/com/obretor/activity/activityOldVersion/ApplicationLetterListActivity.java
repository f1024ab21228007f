/*
 * Shows the signed-in user's pending requests to view their letters as a paged, pull-to-refresh
 * list, plus a header summarising whether any requests are waiting. applyMailList posts the page
 * number and user id, parses the "data" array into ApplyMailListBean objects and hands them to the
 * adapter. The shared pageNo field drives every load: pull-down and onResume reset it to 1,
 * pull-up increments it, and rollBackPage undoes a failed increment. agreeMailAll and the
 * adapter's Refresh callback both reuse applyMailList to reload after a change.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.ApplicationLetterListAdapter;
import com.obretor.bean.ApplyMailListBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationLetterListActivity extends BaseActivity {
    String userBaseId;
    TextView header_center;
    ImageView header_left;
    TextView tv_countpeople,tv_all_agree;
    ListView fxflv_letter;
    ApplicationLetterListAdapter wadapter;
    SmartPullableLayout mPullableLayout;
    /**
     * Holds only the most recently parsed page; each successful response replaces it rather than
     * adding to it.
     */
    List<ApplyMailListBean> Alist = new ArrayList<>();
    RelativeLayout rl_applycount;
    /**
     * One-based page index read by every applyMailList call; since requests are asynchronous, it
     * may change between sending a request and handling its response.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicationletterlist);
        // Views and the adapter must exist before initData, because the response callbacks write
        // into wadapter, tv_countpeople and tv_all_agree.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout)findViewById(R.id.layout_pullable);
        tv_all_agree = (TextView) findViewById(R.id.tv_all_agree);
        rl_applycount = (RelativeLayout) findViewById(R.id.rl_applycount);
        tv_countpeople = (TextView) findViewById(R.id.tv_countpeople);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        fxflv_letter = (ListView) findViewById(R.id.fxflv_letter);
        // The adapter receives mRefresh so it can trigger a reload of the current page through
        // applyMailList.
        wadapter = new ApplicationLetterListAdapter(ApplicationLetterListActivity.this, ApplicationLetterListActivity.this, mRefresh);
        fxflv_letter.setAdapter(wadapter);
    }

    public void initData() {
        applyMailList();
        getApplayCount();
    }

    public void setToolbar() {
        header_center.setText("观信申请");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        tv_all_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeMailAll();
            }
        });
        fxflv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                // The adapter's own list is used so the position matches what is displayed;
                // putExtra only accepts the bean because it is Serializable or Parcelable.
                in.putExtra("list", wadapter.list.get(position));
                in.setClass(ApplicationLetterListActivity.this, ApplicationLetterActivity.class);
                startActivity(in);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The pull gesture only starts the request; OkGo delivers the response through its
                // callback, so the half-second sleep rather than the response decides when the
                // pull animation stops.
                new AsyncTask<Void, Void, Void>() {
                    // 后台处理部分
                    @Override
                    protected Void doInBackground(Void... params) {
                        // 处理后台逻辑
                        try {
                            // Resetting to 1 before the request makes the response go through
                            // setDatas, replacing the shown list.
                            pageNo = 1;
                            applyMailList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    // 这里的result是上面doInBackground执行后的返回值，所以这里是null
                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }

                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    // 后台处理部分
                    @Override
                    protected Void doInBackground(Void... params) {
                        // 处理后台逻辑
                        try {
                            // Incremented before sending; if this page fails, rollBackPage returns
                            // pageNo to its previous value so the next pull-up asks for the same
                            // page again.
                            pageNo++;
                            applyMailList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    // 这里的result是上面doInBackground执行后的返回值，所以这里是null
                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }

                }.execute();
            }
        });
    }

    public void getApplayCount() {
        // The user id is re-read from YeWuBaseUtil on every request instead of being cached once.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest post = OkGo.post(AllUrl.getApplayCount)
                .tag(ApplicationLetterListActivity.this).params("userId", userBaseId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        int code = Integer.parseInt(jb.getString("code"));
                        // Only a code of 2000 updates the header; any other code leaves the
                        // previous text and button visibility unchanged.
                        if (code == 2000) {
                            int shuliang = jb.getInt("data");
                            // A non-zero count shows the agree-all button, and zero hides it, so
                            // the button only appears while requests are pending.
                            if (shuliang != 0) {
                                tv_countpeople.setText("有人想看你的信");
                                tv_all_agree.setVisibility(View.VISIBLE);
                            } else {
                                tv_countpeople.setText("暂时没有新的申请");
                                tv_all_agree.setVisibility(View.GONE);
                            }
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
     * Reloads whatever page pageNo currently points to, without resetting it.
     */
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            applyMailList();
        }
    };

    public void applyMailList() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Captures the page this request asks for, so a failure can be matched against pageNo when
        // the callback runs later.
        final int requestPage = pageNo;
        PostRequest post = OkGo.post(AllUrl.applyMailList).tag(ApplicationLetterListActivity.this)
                .params("pageNo", pageNo)
                .params("userId", userBaseId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        int code = Integer.parseInt(jb.getString("code"));
                        if (code == 2000) {
                            JSONArray jsonArray = jb.getJSONArray("data");
                            Alist = JsonUtils.getListFromJSON(ApplyMailListBean.class, jsonArray.toString());
                            // The choice reads pageNo at response time: page 1 replaces the
                            // adapter data through setDatas, and any later page goes to
                            // setRefreshDatas.
                            if (pageNo == 1) {
                                wadapter.setDatas(Alist, userBaseId);
                            }else {
                                wadapter.setRefreshDatas(Alist, userBaseId);
                            }

                        } else {
                            // A non-2000 code is treated like a failure for paging purposes, as is
                            // malformed JSON below.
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
                // A network error rolls back the page counter the same way, so an empty or failed
                // pull-up does not skip a page.
                rollBackPage(requestPage);
            }
        });
    }

    /**
     * Lowers pageNo by one only when the failed request was for a page above 1 and no other load
     * has changed pageNo since. Example: pull-up sends page 3, the request fails and pageNo is
     * still 3, so it becomes 2. If a pull-down had reset pageNo to 1 in the meantime, 1 differs
     * from 3 and nothing changes.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void agreeMailAll() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest post = OkGo.post(AllUrl.agreeMailAll)
                .tag(ApplicationLetterListActivity.this).params("userId", userBaseId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        int code = Integer.parseInt(jb.getString("code"));
                        // After all requests are agreed, the list is reloaded at the current
                        // pageNo; the header count is not requested again here.
                        if (code == 2000) {
                            applyMailList();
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
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from the first page, so the list is replaced
        // rather than extended.
        pageNo = 1;
        applyMailList();
    }
}
