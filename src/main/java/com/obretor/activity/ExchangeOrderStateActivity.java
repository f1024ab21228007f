/*
 * Loads one exchange order by the "id" extra and shows its progress as dated steps. The submit and
 * prepare steps both show the order's createDate. The shipped step shows only when the state is
 * "send", and its time shows only when sendDate has a value. initView runs before initData because
 * the asynchronous callback writes to the views it finds.
 */
package com.obretor.activity;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeOrderStateActivity extends BaseActivity {
    ArrayList alist=new ArrayList();
    TextView header_center;
    ImageView header_left;
    LinearLayout ll_submit,ll_beihuo,ll_yifahuo,ll_state;
    TextView tv_fahuotime,tv_peihuotime,tv_submittime,tv_time_peihuo,tv_time_yifahuo,tv_time_submit;
    /**
     * Order id taken from the launching intent and sent as the "id" parameter.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exchangeorderstate);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        ll_state=(LinearLayout)this.findViewById(R.id.ll_state);
        tv_time_submit=(TextView)this.findViewById(R.id.tv_time_submit);
        tv_time_peihuo=(TextView)this.findViewById(R.id.tv_time_peihuo);
        tv_time_yifahuo=(TextView)this.findViewById(R.id.tv_time_yifahuo);
        ll_submit=(LinearLayout)this.findViewById(R.id.ll_submit);
        ll_beihuo=(LinearLayout)this.findViewById(R.id.ll_beihuo);
        ll_yifahuo=(LinearLayout)this.findViewById(R.id.ll_yifahuo);
        tv_fahuotime=(TextView)this.findViewById(R.id.tv_fahuotime);
        tv_peihuotime=(TextView)this.findViewById(R.id.tv_peihuotime);
        tv_submittime=(TextView)this.findViewById(R.id.tv_submittime);
        header_center=(TextView) this.findViewById(R.id.header_center);
        header_left=(ImageView)this.findViewById(R.id.header_left);
    }
    public  void initData(){
        id=getIntent().getStringExtra("id");
        // OkGo runs the request asynchronously, so the views first show the layout's defaults
        // until onSuccess fills them.
        OkGo.post(AllUrl.getOrderById)
                .params("id",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The try covers the whole parse, so a missing "data", "createDate" or
                        // "state" key ends the update at that point.
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dataObj=dataJson.getJSONObject("data");
                                    // createDate arrives as a millisecond count in text form and
                                    // is turned into a Date for formatting.
                                    long lt = Long.valueOf(dataObj.getString("createDate"));
                                    Date d = new Date(lt);
                                    // Minute precision in the device's default time zone.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String createDate = sdf.format(d);

                                    // Only the exact state "send" counts as shipped; every other
                                    // state hides the shipped step.
                                    if (dataObj.getString("state").equals("send")){
                                        // An empty sendDate, or the text "null", skips the shipped
                                        // time, but the step is still drawn as reached.
                                        if (dataObj.getString("sendDate")!=null&&!dataObj.getString("sendDate").equals("")&&!dataObj.getString("sendDate").equals("null")) {
                                            long lt1 = Long.valueOf(dataObj.getString("sendDate"));
                                            Date d1 = new Date(lt1);
                                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                            String sendDate = sdf1.format(d1);
                                            tv_time_yifahuo.setText(sendDate);
                                            tv_fahuotime.setText(sendDate);
                                        }
                                        // The progress background for the shipped case is set only
                                        // here; otherwise the layout's default stays.
                                        ll_state.setBackgroundResource(R.mipmap.progress3);
                                    }else {
                                        // INVISIBLE hides the shipped step but keeps its space, so
                                        // the other steps keep their positions.
                                        ll_yifahuo.setVisibility(View.INVISIBLE);
                                        tv_time_yifahuo.setVisibility(View.INVISIBLE);
                                    }
                                    // All four time views get createDate, since the prepare step
                                    // has no separate time in this response.
                                    tv_submittime.setText(createDate);
                                    tv_peihuotime.setText(createDate);
                                    tv_time_submit.setText(createDate);
                                    tv_time_peihuo.setText(createDate);
                                } else {
                                    // For any code other than 2000 the server's message is shown,
                                    // and the views keep their defaults.
                                    Toast.makeText(ExchangeOrderStateActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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

    public  void setListener(){
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
