/*
 * Lists possible recipients fetched from the server and returns the one the user taps to the
 * calling screen. initData reads the current recipient id from the launching Intent, then
 * getProHelper loads the list and pre-marks the entry whose id matches. A tap marks only that row,
 * packs its label and user id into a result Intent with result code 11, and finishes; the back
 * button finishes without setting a result.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.SelectRecipientAdapter;
import com.obretor.bean.SelectRecipientBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRecipientActivity extends BaseActivity {

    ListView lv_selectrecipient;
    TextView header_center;
    ImageView header_left;
    List<SelectRecipientBean> srList = new ArrayList<>();
    SelectRecipientAdapter Sadapter;
    /**
     * Id of the recipient chosen earlier, from the getUserId extra; it is null when the caller
     * passed none, and is then ignored.
     */
    String getUserId;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectrecipient);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {

        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
        lv_selectrecipient = findViewById(R.id.lv_selectrecipient);
        Sadapter = new SelectRecipientAdapter(this);
        lv_selectrecipient.setAdapter(Sadapter);
    }

    public void initData() {
        getUserId = getIntent().getStringExtra("getUserId");
        getProHelper();
    }

    public void setToolbar() {
        header_center.setText("选择收件人");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        lv_selectrecipient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent();
                // The loop both rebuilds the selection flags and fills the result for the row at
                // index i; every other row is just unmarked.
                for (int j = 0; j < srList.size(); j++) {
                    if (i == j) {
                        // Row 0 is returned with a fixed label instead of its nickname, while its
                        // user id is still sent; tapping row 3, for example, returns that row's
                        // nickname and id.
                        if (i == 0) {
                            srList.get(j).setSelect(true);

                            mIntent.putExtra("select", "缘分信箱");
                            // Concatenating with an empty string turns the id into a String, so a
                            // null id becomes the text null.
                            mIntent.putExtra("getUserId", srList.get(i).getUserId() + "");
                        } else {
                            srList.get(j).setSelect(true);
                            mIntent.putExtra("select", srList.get(i).getNickname() + "");
                            mIntent.putExtra("getUserId", srList.get(i).getUserId() + "");
                        }
                    } else {
                        srList.get(j).setSelect(false);
                    }
                }
                // finish follows right after, so the caller reads the choice from the result
                // Intent, not from the list.
                Sadapter.setDatas(srList);

                // Result code 11 is what the caller must check for; both extras are set for any
                // tapped row.
                setResult(11, mIntent);
                finish();
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void getProHelper() {
        userBaseId = MyTools.getSharePreStr(SelectRecipientActivity.this, "USER_DATE", "user_id");
        OkGo.<String>post(AllUrl.getProHelper)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // The list reference is replaced here, so the item-click
                                    // handler reads the fetched entries; before this arrives
                                    // srList is empty and there are no rows to tap.
                                    srList = JsonUtils.getListFromJSON(SelectRecipientBean.class, dataArray.toString());

                                    for (int i = 0; i < srList.size(); i++) {
                                        // The null check covers callers that passed no id; every
                                        // entry whose id equals it is marked, so duplicate ids
                                        // would all be highlighted.
                                        if (getUserId != null && getUserId.equals(srList.get(i).getUserId())) {
                                            srList.get(i).setSelect(true);
                                        }
                                    }
                                    Sadapter.setDatas(srList);
                                }
                            } catch (JSONException e) {
                                // Parse failures only log, leaving the list as it was before the
                                // request.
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
