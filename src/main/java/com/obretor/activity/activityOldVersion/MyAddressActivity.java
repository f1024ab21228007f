/*
 * Lists the signed-in user's delivery addresses and lets them add a new one. onCreate runs
 * initView, initData, setToolbar and setListener in that order: the adapter and background view
 * must exist before the request callback uses them, and the listeners need the views. initData
 * posts the user id to the address endpoint. On code 2000 it hands the parsed list to
 * DeliveryAddressAdapter along with mRefresh, so the adapter can ask for a reload. The list is
 * fetched again in onResume and whenever the add-address screen returns.
 */
package com.obretor.activity.activityOldVersion;

import com.obretor.activity.NewAddAddressActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.DeliveryAddressAdapter;
import com.obretor.bean.AddressBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    TextView tv_add_new_address;
    RelativeLayout rl_bg;

    ListView lv_contactfriend;
    DeliveryAddressAdapter dadapter;
    /**
     * Replaced wholesale on each successful load; the adapter is given the new list rather than
     * having this one edited.
     */
    List<AddressBean> alist = new ArrayList<AddressBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        tv_add_new_address = (TextView) findViewById(R.id.tv_add_new_address);

        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
        dadapter = new DeliveryAddressAdapter(MyAddressActivity.this,MyAddressActivity.this);
        lv_contactfriend.setAdapter(dadapter);
    }

    public void initData(){
        String  userid= YeWuBaseUtil.getInstance().getUserInfo().id;
        // tag(this) marks the request with this activity, so OkGo can later cancel it by that tag.
        OkGo.post(AllUrl.getUserAddress).tag(this)
                .params("userBaseId",userid )
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // The code arrives as a string and is compared as a number;
                                // anything other than 2000 shows the server's message as a toast.
                                int errcode = Integer.parseInt(code);
                                if (errcode == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    String jsonStr = jsonArray.toString();
                                    alist = JsonUtils.getListFromJSON(AddressBean.class, jsonStr);
                                    // The background turns white only when at least one address
                                    // came back; an empty list keeps the layout's own background.
                                    if (alist.size() != 0) {
                                        rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }
                                    // The adapter gets the new data even when it is empty, which
                                    // replaces rows from an earlier load.
                                    dadapter.setDatas(alist, mRefresh);
                                } else {
                                    Toast.makeText(MyAddressActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Handed to the adapter so code inside it can rerun initData and show the latest list.
     */
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            initData();
        }
    };

    public void setToolbar() {
        header_center.setText("我的收货地址");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tv_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyAddressActivity.this,NewAddAddressActivity.class);
                // Request code 0 is not checked later; onActivityResult decides by the "class"
                // extra instead.
                startActivityForResult(intent,0);
            }
        });
        lv_contactfriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any address only closes the screen; no result is set here.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the returning screen put "class" = "NewAddressActivity" in its result
        // intent. A null intent, as when the user backs out without a result, skips the reload.
        if (data != null) {
            String result = data.getStringExtra("class");
            switch (result) {
                case "NewAddressActivity":
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again every time the screen comes back to the front, on top of the first load
        // from onCreate.
        initData();
    }
}
