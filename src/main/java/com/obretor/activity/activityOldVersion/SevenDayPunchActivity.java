/*
 * Shows the prize for a seven-day wake-up check-in. onCreate starts the viewPrize POST before
 * looking up the views. The response callback later fills in the prize image and name and stores
 * the first prize's id in goodsid. Clicking the exchange text opens GoodsDetilsActivity with that
 * id and join "notJoin". A click before the response arrives passes the empty initial id.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//7天起床打卡奖品页面
public class SevenDayPunchActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    TextView tv_go_exchange;
    TextView tv_name;
    SimpleDraweeView iv_smallicon;
    ArrayList alist = new ArrayList();
    /**
     * Stays empty until a successful prize response sets it.
     */
    String goodsid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sevendaypunch);
        // Calling initData before initView works because the response callback runs after onCreate
        // returns, by which time the views are assigned.
        initData();
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        tv_go_exchange = (TextView) findViewById(R.id.tv_go_exchange);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_smallicon = (SimpleDraweeView) findViewById(R.id.iv_smallicon);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    //请求7天起床奖品接口
    public void initData() {
        OkGo.post(AllUrl.viewPrize).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // Only code 2000 counts as success; any other code shows the server's
                        // message field as a toast.
                        if (Integer.parseInt(object.getString("code")) == 2000) {
                            JSONArray ja = object.getJSONArray("data");
                            // Only the first prize in the data array is used. An empty array
                            // throws JSONException, which is printed, leaving the default name,
                            // image and id.
                            goodsid = ja.getJSONObject(0).getString("id");
                            // imgs is a comma-separated URL list, and only the first entry is
                            // shown: "a.jpg,b.jpg" displays a.jpg.
                            String[] arr = ja.getJSONObject(0).getString("imgs").split(",");
                            //显示奖品图片
                            if (arr.length != 0) {
                                iv_smallicon.setImageURI(Uri.parse(arr[0]));
                            }
                            //显示奖品名称
                            tv_name.setText(ja.getJSONObject(0).getString("name"));
                        } else {
                            Toast.makeText(SevenDayPunchActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void setToolbar() {
        header_center.setText("7天起床打卡奖品");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        tv_go_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The id comes from the last successful response, or "" if none has arrived yet.
                intent.putExtra("goodsId", goodsid);
                intent.putExtra("join", "notJoin");
                intent.setClass(SevenDayPunchActivity.this, GoodsDetilsActivity.class);
                startActivity(intent);
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
