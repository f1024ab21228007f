/*
 * Receives a push notification click through Umeng's UmengNotifyClickActivity. onMessage starts
 * MainActivity, passes the body's non-null "extra" object as a string to
 * startNotificationClickChat when it has a non-null "type", and then closes itself.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushTestActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // MainActivity is started before the body is parsed, so it opens whatever the payload
        // holds.
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        try {
            JSONObject js = new JSONObject(body);
            // has plus isNull skips a key that is absent or explicitly null, and either case
            // leaves only MainActivity opened.
            if (js.has("extra") && !js.isNull("extra")) {
                JSONObject extra = js.getJSONObject("extra");
                if (extra.has("type") && !extra.isNull("type")) {
                    YeWuBaseUtil.getInstance().startNotificationClickChat(this,
                            extra.toString());
                }
            }
        } catch (JSONException e) {
            // A malformed body is only logged, and finish still runs below.
            e.printStackTrace();
        }
        finish();
    }
}
