/*
 * Shows the current user's exchanged goods in a list, opens an item's order-state screen on tap,
 * and closes on the header back icon. onCreate looks up the views and attaches the adapter before
 * initData posts the request, so the response callback can fill mydapter. eList is replaced when a
 * response with code 2000 arrives, and it is the list that item clicks index into. Pull-down and
 * pull-up gestures each run a short background wait and then stop the pull animation.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.MyExchangeAdapter;
import com.obretor.bean.ExchangeBean;
import com.obretor.contants.AllUrl;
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

//我的兑换的界面
public class MyExchangeActivity extends BaseActivity {
    // 下拉刷新组件
    SmartPullableLayout mPullableLayout;
    ListView lv_myexchange;
    /**
     * Mirrors the adapter's rows: the click handler reads position i from it, so it must be
     * replaced together with the adapter's data, as getMyExchangeGoods does.
     */
    List<ExchangeBean> eList = new ArrayList<ExchangeBean>();
    TextView header_center;
    ImageView header_left;
    MyExchangeAdapter mydapter;
    /**
     * Set from the stored user info each time the goods are requested, and sent as the userId
     * parameter.
     */
    String userBaseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myexchange);
        // initView must run first, because initData, setToolbar and setListener all use the views
        // and adapter it assigns.
        initView();
        initData();
        setToolbar();
        setListener();
    }
    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        lv_myexchange = (ListView) findViewById(R.id.lv_myexchange);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        lv_myexchange = (ListView) findViewById(R.id.lv_myexchange);
        // The adapter is attached before any data exists; getMyExchangeGoods later hands it the
        // parsed list through setDatas.
        mydapter = new MyExchangeAdapter(this);
        lv_myexchange.setAdapter(mydapter);
    }
    public void initData() {
        getMyExchangeGoods();
    }
    public void setToolbar() {
        header_center.setText("我的兑换");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    public void setListener() {
        // Position i indexes eList, which matches the adapter rows because both are set from the
        // same parsed list; the chosen item's id goes to ExchangeOrderStateActivity as the "id"
        // extra.
        lv_myexchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(MyExchangeActivity.this, ExchangeOrderStateActivity.class);
                intent.putExtra("id",eList.get(i).getId());
                startActivity(intent);
            }
        });
        header_left.setOnClickListener(mOnClickListener);
        // 设置监听动作，刷新时会通过回调来告知
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // 处理下拉刷新...
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        // 一般在这里处理刷新动作
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        // 这里用线程睡眠来模拟网络请求，真实环境应该是去访问网络拉取数据
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // 一定要通知刷新头部停止刷新，并弹上去隐藏。否则会一直显示刷新状态
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
            @Override
            public void onPullUp() {
                // 处理上拉加载...
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        // 一般在这里处理加载动作
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        // 这里用线程睡眠来模拟网络请求，真实环境应该是去访问网络拉取更多历史数据
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // 一定要通知加载尾部停止加载，并把头部弹上去隐藏。否则会一直显示加载状态
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }
    /**
     * Dispatches clicks by view id; header_left is the only view registered with it, and a click
     * there finishes the activity.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.header_left:
                    finish();
                    break;
            }
        }
    };
//  得到兑换的所有商品
    public void getMyExchangeGoods(){
        // The user id is read at request time, so each call uses whatever user info is stored
        // then.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Tagging the request with the activity lets OkGo cancel requests by this tag.
        PostRequest getMyExchangeGoods = OkGo.post(AllUrl.getMyExchangeGoods)
                .tag(this)
                .params("userId", userBaseId);
        getMyExchangeGoods.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The list is updated only when the "code" field parses to 2000. Other codes,
                // malformed JSON or a missing "data" array (both raise JSONException) leave the
                // previous list shown.
                if(s!=null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The array is turned back into text so JsonUtils can map each element
                            // to an ExchangeBean.
                            eList = JsonUtils.getListFromJSON(ExchangeBean.class, jsonArray.toString());
                            mydapter.setDatas(eList);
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
}
