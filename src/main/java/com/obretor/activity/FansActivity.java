/*
 * Loads the current user's fans from the server and shows them in a list. initData starts the
 * asynchronous request before the views and adapter exist. That works because the callback arrives
 * after onCreate has run initAdapter, which assigns fadapter. Each fan entry in the response
 * becomes a FansBeans appended to fList, which is then handed to FansAdapter.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.FansAdapter;
import com.obretor.bean.FansBeans;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    String userBaseId;
    ListView lv_contactfriend;
    FansAdapter fadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fans);
        initData();
        initView();
        initAdapter();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) this.findViewById(R.id.header_center);
        header_left = (ImageView) this.findViewById(R.id.header_left);
    }

    public void initAdapter() {
        lv_contactfriend = (ListView) this.findViewById(R.id.lv_contactfriend);
        fadapter = new FansAdapter(FansActivity.this);
        lv_contactfriend.setAdapter(fadapter);
    }

    public void initData() {
        getFansList();
    }

    public void setToolbar() {
        header_center.setText("粉丝");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener shared by id; only header_left is registered, and it closes the screen.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_left:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only ever appended to, so a second successful load would add the same fans again after the
     * first set.
     */
    ArrayList<FansBeans> fList = new ArrayList<FansBeans>();

    public void getFansList() {
        // The user id is read from the "USER_DATE" preferences under "user_id" and sent as
        // "userId".
        userBaseId = MyTools.getSharePreStr(FansActivity.this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.getUserFans)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Codes other than 2000 are dropped with no message, leaving the
                                // list empty.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Every field is read with getString, so an entry missing a
                                    // key throws. Entries added before it stay in fList, but
                                    // setDatas is then skipped.
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        FansBeans fansBeans = new FansBeans();
                                        fansBeans.setAttens(dataArray.getJSONObject(j).getString("attens"));
                                        fansBeans.setHeadImg(dataArray.getJSONObject(j).getString("headImg"));
                                        fansBeans.setNickname(dataArray.getJSONObject(j).getString("nickname"));
                                        fansBeans.setUserAttentionId(dataArray.getJSONObject(j).getString("userAttentionId"));
                                        fansBeans.setUserId(dataArray.getJSONObject(j).getString("userId"));
                                        fList.add(fansBeans);
                                    }
                                    // The adapter gets the list only after every entry has been
                                    // parsed.
                                    fadapter.setDatas(fList);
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
