// Stand-in for Umeng push (com.umeng.message.UmengNotifyClickActivity): the screen a vendor push
// channel opens when its notification is tapped. The launching intent carries the message (its
// "body" extra holds the payload as JSON text); once the subclass has finished onCreate, the
// intent is handed on to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("body") != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onMessage(intent);
                }
            });
        }
    }

    /** Receives the tapped message; subclasses read it from the intent. */
    public void onMessage(Intent intent) {
    }
}
