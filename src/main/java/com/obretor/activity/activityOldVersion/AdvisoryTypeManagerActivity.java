/*
 * Shows the current user's consultation service types in a ListView. Each time the activity
 * starts, and again when a result for request code 1 comes back, it shows a progress dialog and
 * posts the user's id as counselorId to the service list endpoint. A response with code 2000 is
 * parsed into beans that either fill a new adapter or refill the existing one. The isFirst flag
 * and mAdapter are the shared state that picks between those two paths, and both the success and
 * error callbacks dismiss the dialog.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.AdvisoryTypeManagerAdapter;
import com.obretor.bean.bean2026Version.AdvisoryTypeManagerBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvisoryTypeManagerActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    Intent mIntent;

    private List<AdvisoryTypeManagerBean> mBeen;
    private AdvisoryTypeManagerAdapter mAdapter;
    private Context mContext;
    /**
     * Stays true until the first successful response creates the adapter; every later response
     * reuses that adapter instead of building a new one.
     */
    private boolean isFirst = true;
    private ListView lv_consultant_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_type_manager);
        // Binding has to follow setContentView so the header views exist before initView sets
        // their text and listener.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so returning to this screen reloads the list
        // from the server.
        showDialog();
        getConsultantServiceList();
    }

    private void initView() {
        mIntent = new Intent();

        lv_consultant_service = (ListView) findViewById(R.id.lv_consultant_service);

        mTvCenter.setText("咨询类型管理");
        mTvCenter.setMaxEms(6);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvisoryTypeManagerActivity.this.finish();
            }
        });

        lv_consultant_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void getConsultantServiceList() {
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Tagging the request with the activity lets OkGo find or cancel it by that tag.
        OkGo.post(AllUrl.DEBUG + "/api_counselor/service_list")
                .tag(this)
                .params("counselorId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissDialog();
                        if (s != null) {
                            try {
                                JSONObject mObject = new JSONObject(s);
                                // The code arrives as a string and is parsed to an int. Only 2000
                                // takes the success branch; any other value shows the server's
                                // message field as a toast.
                                int code = Integer.parseInt(mObject.getString("code"));
                                if (code == 2000) {
                                    // The data array is turned back into text so JsonUtils can map
                                    // each element to an AdvisoryTypeManagerBean.
                                    String data = mObject.getJSONArray("data").toString();

                                    mBeen = JsonUtils.getListFromJSON(AdvisoryTypeManagerBean.class, data);
                                    // On the first success the adapter is built around the parsed
                                    // list and attached. After that, the adapter's own mDatas is
                                    // cleared and refilled and notifyDataSetChanged redraws the
                                    // rows.
                                    if (isFirst) {
                                        mAdapter = new AdvisoryTypeManagerAdapter(mBeen, mContext, R.layout.item_advisory_type_manager);
                                        lv_consultant_service.setAdapter(mAdapter);
                                        isFirst = false;
                                    } else {
                                        mAdapter.mDatas.clear();
                                        mAdapter.mDatas.addAll(mBeen);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String message = mObject.getString("message");
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Dismissing here too keeps the progress dialog from staying open after a
                        // failed request.
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a fresh load; results for other request codes are ignored.
        if (requestCode == 1) {
            showDialog();
            getConsultantServiceList();
        }
    }
}
