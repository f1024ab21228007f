/*
 * Shows the outcome of an exchange attempt. It reads the "result" extra and shows the success
 * image only when it is "yes"; for any other value the layout's default image stays. The close
 * text and the back arrow both just finish the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

import java.util.ArrayList;

public class ExchangeResultActivity extends BaseActivity {
    ImageView header_left, iv_exchangeresult;
    TextView header_center, close;
    ArrayList alist = new ArrayList<>();
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangeresult);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        close = (TextView) findViewById(R.id.close);
        iv_exchangeresult = (ImageView) findViewById(R.id.iv_exchangeresult);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {

        Intent intent = getIntent();
        intent.getStringExtra("result");
        result = intent.getStringExtra("result");
        // result must be non-null; ExchangeGiftActivity always passes "yes" or "no".
        if (result.equals("yes")) {
            iv_exchangeresult.setImageResource(R.mipmap.exchangesuccess);
        }
    }

    public void setToolbar() {
        header_center.setText("兑换结果");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        close.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         finish();
                                     }
                                 }
        );
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
