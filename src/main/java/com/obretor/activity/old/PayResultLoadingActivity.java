/*
 * Shows a payment loading screen that reports a "weixin" payment to the server and then opens a
 * result screen. initView reads the baseCode extra and sends the request. The request callback
 * opens PayResultOkActivity when baseCode is 0 and PayResultErrorActivity otherwise, whether the
 * request succeeds or fails. The server's code only decides whether its message is shown as a
 * toast.
 */
package com.obretor.activity.old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultLoadingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Reused for whichever result screen is launched; it always carries the payTag extra "weixin".
     */
    Intent mIntent;

    private TextView header_center;
    private int baseCode;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_loading);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        // Defaults to -1 when the extra is absent, and -1 is non-zero, so a missing extra leads to
        // the error screen.
        baseCode = getIntent().getIntExtra("baseCode", -1);

        header_center = (TextView) findViewById(R.id.header_center);
        header_center.setText("支付");

        weixinResult();
    }

    private void weixinResult() {

        // Both ids come from the "USER_DATE" preferences, so they must already be stored there
        // before this screen opens.
        String prepayId = MyTools.getSharePreStr(PayResultLoadingActivity.this, "USER_DATE", "prepay_id");
        String serialNumber = MyTools.getSharePreStr(PayResultLoadingActivity.this, "USER_DATE", "serial_number");


        // Tagging the request with this activity lets it be looked up through OkGo by that tag.
        OkGo.post(AllUrl.GREATE_PAY_RESULT_WEIXIN)
                .tag(this)
                .params("prepayId", prepayId)
                .params("serialNumber", serialNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        // A null body opens no result screen, so the user stays on this loading
                        // screen.
                        if (json == null) {
                            return;
                        }

                        try {
                            JSONObject object = new JSONObject(json);
                            String code = object.getString("code");
                            // A code other than 2000 only adds a toast; the navigation below runs
                            // either way.
                            if (Integer.parseInt(code) != 2000) {
                                Toast.makeText(PayResultLoadingActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                            // The result screen depends on baseCode alone: 0 opens the success
                            // screen, and any other value, including the -1 default, opens the
                            // error screen.
                            if(baseCode==0){
                                mIntent.putExtra("payTag", "weixin");
                                mIntent.setClass(PayResultLoadingActivity.this, PayResultOkActivity.class);
                                startActivity(mIntent);
                            }else{
                                mIntent.setClass(PayResultLoadingActivity.this,PayResultErrorActivity.class);
                                mIntent.putExtra("payTag", "weixin");
                                startActivity(mIntent);
                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing code or message key ends here, and no
                            // result screen is opened.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mIntent.putExtra("payTag", "weixin");
                        // A failed request still navigates, using the same baseCode rule as
                        // onSuccess.
                        mIntent.setClass(PayResultLoadingActivity.this, baseCode == 0 ? PayResultOkActivity.class : PayResultErrorActivity.class);
                        startActivity(mIntent);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
