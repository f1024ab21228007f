/*
 * Shows the user's remaining bean balance and a list of goods those beans can be exchanged for.
 * onCreate finds the views and attaches an empty adapter to the ListView, then initData starts two
 * independent OkGo POST requests. The first fills tv_bean with the balance, and the second turns
 * each JSON item into a BeansCanExchangeGoods stored in alist and hands the list to the adapter.
 * setToolbar and setListener then set the title, the back icon and the back action.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.SpareBeansConvertibleAdapter;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpareBeansConvertibleActivity extends BaseActivity {
    ImageView header_left;
    TextView  header_center;
    TextView tv_bean;
    SpareBeansConvertibleAdapter Sadapter;
    /**
     * Sent as "pageNo". A value of 1 makes the goods callback clear alist before appending, so a
     * first-page response replaces earlier results instead of adding to them.
     */
    int pagenum = 1;
    /**
     * Shared between the goods callback, which appends to it, and the adapter, which receives this
     * same list through setDatas.
     */
    ArrayList<BeansCanExchangeGoods> alist = new ArrayList<BeansCanExchangeGoods>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparebeansconvertible);
        initView();
        initData();
        setToolbar();
        setListener();
    }


    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        tv_bean = (TextView) findViewById(R.id.tv_bean);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView listview = (ListView) findViewById(R.id.lv_sparebeansconvertible);
        // The ListView gets the adapter before any data arrives, so it starts empty and fills in
        // when the goods request succeeds.
        Sadapter = new SpareBeansConvertibleAdapter(this, this);
        listview.setAdapter(Sadapter);
    }

    public void initData() {

        // Both requests are tagged with this activity, which lets OkGo cancel them together by
        // tag. Their responses can arrive in either order because the two calls do not depend on
        // each other.
        OkGo.post(AllUrl.CHECK_MY_BEANS).params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // The server sends "code" as a field whose string form is an integer. Only
                        // 2000 is treated as success; for the balance, any other code leaves
                        // tv_bean unchanged.
                        int code = Integer.parseInt(json.getString("code"));
                        if (code == 2000) {
                            String countbean = json.getString("data");
                           tv_bean.setText(countbean);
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

        OkGo.post(AllUrl.CHECK_BEANS_EXCHANGE_GOODS).tag(this).params("pageNo", pagenum).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int code = Integer.parseInt(json.getString("code"));
                        if (code == 2000) {
                            if (pagenum == 1) {
                                alist.clear();
                            }
                            JSONArray datas = json.getJSONArray("data");
                            for (int i = 0; i < datas.length(); i++) {
                                BeansCanExchangeGoods b = new BeansCanExchangeGoods();
                                b.setBeans(datas.getJSONObject(i).getString("beans"));
                                b.setContent(datas.getJSONObject(i).getString("content"));
                                b.setFreight(datas.getJSONObject(i).getString("freight"));
                                // Only the first comma-separated entry of "imgs" is kept. For
                                // example, "a.jpg,b.jpg" becomes "a.jpg", and a value without
                                // commas is kept whole.
                                b.setImgs(datas.getJSONObject(i).getString("imgs").split(",")[0]);
                                b.setPrice(datas.getJSONObject(i).getString("price"));
                                b.setId(datas.getJSONObject(i).getString("id"));
                                b.setName(datas.getJSONObject(i).getString("name"));
                                alist.add(b);

                                // The adapter is handed the same growing list after each item is
                                // added, so once the loop ends it holds every parsed item.
                                Sadapter.setDatas(alist);

                            }
                        } else {
                            // On a non-2000 code, the server's "message" text is shown as a toast
                            // and the list stays as it was.
                            Toast.makeText(SpareBeansConvertibleActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * setToolbar runs after initView in onCreate because it writes to header_center and
     * header_left, which are only found there.
     */
    public void setToolbar() {
        header_center.setText("剩余凡豆还可兑换");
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

    }


}
