/*
 * Shows the outcome of a gift exchange passed in the "result" extra. Only "yes" swaps in the
 * success image; any other value keeps the layout's default image. Both the close text and the
 * back button just finish this screen.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

import java.util.ArrayList;

public class ExchangeResultActivity extends BaseActivity {
    ArrayList alist=new ArrayList();
    TextView close;
    ImageView iv_exchangeresult;
    TextView header_center;
    ImageView header_left;
    String result="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exchangeresult);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        close=(TextView)this.findViewById(R.id.close);
        iv_exchangeresult=(ImageView)this.findViewById(R.id.iv_exchangeresult);
        header_center=(TextView) this.findViewById(R.id.header_center);
        header_left=(ImageView)this.findViewById(R.id.header_left);
    }
    public  void initData(){
        Intent intent=getIntent();
        intent.getStringExtra("result");
        result=getIntent().getStringExtra("result");
        // The match is exact, so "no" and every other value leave the default image.
        if (result.equals("yes")){
            iv_exchangeresult.setImageResource(R.mipmap.exchangesuccess);
        }
    }
    public void setToolbar() {
        header_center.setText("兑换结果");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public  void setListener(){
        // Close and back do the same thing, so either one returns to whatever screen is
        // underneath.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
