/*
 * Shows the progress timeline of one exchange order. It looks the order up with a POST using the
 * "id" extra. On code 2000 it fills the submit and preparing times from createDate, and shows the
 * shipped time from sendDate only when the state is "send". Any other code shows the server's
 * message as a toast, and a JSON error is only logged. The request callback runs later and writes
 * to views that initView has already looked up.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeOrderStateActivity extends BaseActivity {
    ImageView header_left;
    TextView header_center,tv_submittime, tv_fahuotime, tv_peihuotime, tv_time_submit, tv_time_peihuo, tv_time_yifahuo;
    LinearLayout ll_submit, ll_beihuo, ll_yifahuo, ll_state;
    ArrayList alist = new ArrayList<>();
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangeorderstate);
        // initView runs before initData so that the fields the async callback writes to are set.
        initView();
        initData();
        setToolbar();
        setListener();
    }
    private void initView() {
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        tv_time_submit = (TextView) findViewById(R.id.tv_time_submit);
        tv_time_peihuo = (TextView) findViewById(R.id.tv_time_peihuo);
        tv_time_yifahuo = (TextView) findViewById(R.id.tv_time_yifahuo);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_beihuo = (LinearLayout) findViewById(R.id.ll_beihuo);
        ll_yifahuo = (LinearLayout) findViewById(R.id.ll_yifahuo);
        tv_fahuotime = (TextView) findViewById(R.id.tv_fahuotime);
        tv_peihuotime = (TextView) findViewById(R.id.tv_peihuotime);
        tv_submittime = (TextView) findViewById(R.id.tv_submittime);

        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        PostRequest orderRequest = OkGo.post(AllUrl.getOrderById)
                .params("id", id).tag(this);
        orderRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(s);
                        int code = Integer.parseInt(json.getString("code"));
                        if (code == 2000) {
                            JSONObject object = json.getJSONObject("data");
                            // createDate comes as a string of epoch milliseconds, which the
                            // Date(long) constructor expects.
                            Long timestamp = Long.valueOf(object.getString("createDate"));
                            Date date = new Date(timestamp);
                            // SimpleDateFormat with only a pattern uses the device's default time
                            // zone and locale.
                            String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                            // Any state other than "send" hides both the shipped step and its
                            // time; INVISIBLE keeps their space in the layout.
                            if (!object.getString("state").equals("send")) {
                                ll_yifahuo.setVisibility(View.INVISIBLE);
                                tv_time_yifahuo.setVisibility(View.INVISIBLE);
                            } else {
                                // JSONObject.getString returns the text "null" for a JSON null, so
                                // that string is rejected too. Without a usable sendDate the
                                // shipped labels keep their layout text, but the progress
                                // background still switches.
                                if (object.getString("sendDate") != null && !object.getString("sendDate").equals("") && !object.getString("sendDate").equals("null")) {
                                    Long sendTimestamp = Long.valueOf(object.getString("sendDate"));
                                    Date sendDate = new Date(sendTimestamp);
                                    String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sendDate);
                                    tv_time_yifahuo.setText(sendTime);
                                    tv_fahuotime.setText(sendTime);
                                }
                                // This background marks the shipped stage of the progress bar.
                                ll_state.setBackgroundResource(R.mipmap.progress3);
                            }
                            // The submit and preparing stages both show the creation time, since
                            // only createDate and sendDate are read.
                            tv_submittime.setText(ts + "");
                            tv_peihuotime.setText(ts);
                            tv_time_submit.setText(ts);
                            tv_time_peihuo.setText(ts);


                        } else {
                            // A non-2000 code shows the server's message; no timeline fields are
                            // filled.
                            Toast.makeText(ExchangeOrderStateActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
        header_center.setText("兑换订单状态");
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
