/*
 * Displays a card whose four images come as URI strings in the launching Intent, and handles taps
 * on its buttons. The left button passes the front image URI and the card code on to
 * SharePropCardActivity, while the right button and the close icon both finish the screen. An
 * "isshow" extra equal to "false" hides the retry area and the right button.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;

public class PropCardActivity extends BaseActivity {
    ImageView iv_finish;
    SimpleDraweeView backImg;
    SimpleDraweeView frontImg;
    SimpleDraweeView leftBtn;
    SimpleDraweeView rightBtn;
    RelativeLayout rl_again;
    String userBaseId;
    /**
     * Raw value of the "isshow" extra; only the exact string "false" changes the layout, and a
     * missing extra leaves everything visible.
     */
    String isshow;
    /**
     * Stored as fields because the left-button handler sends them on to the sharing screen after
     * initData has run.
     */
    String strfrontImg, cardCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propcard);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        rl_again = (RelativeLayout) findViewById(R.id.rl_again);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        backImg = (SimpleDraweeView) findViewById(R.id.backImg);
        frontImg = (SimpleDraweeView) findViewById(R.id.frontImg);
        leftBtn = (SimpleDraweeView) findViewById(R.id.leftBtn);
        rightBtn = (SimpleDraweeView) findViewById(R.id.rightBtn);
    }

    public void initData() {
        Intent intent = getIntent();
        isshow = intent.getStringExtra("isshow");
        // The null check comes first, so a launch without this extra keeps both views visible
        // instead of failing in equals.
        if(isshow != null && isshow.equals("false")){
            rl_again.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
        }
        String strbackImg = intent.getStringExtra("backImg");
        strfrontImg = intent.getStringExtra("frontImg");
        String strleftBtn = intent.getStringExtra("leftBtn");
        String strrightBtn = intent.getStringExtra("rightBtn");
        cardCode = intent.getStringExtra("cardCode");

        // Each of the four image extras must be present, since Uri.parse does not accept null.
        backImg.setImageURI(Uri.parse(strbackImg));
        frontImg.setImageURI(Uri.parse(strfrontImg));
        leftBtn.setImageURI(Uri.parse(strleftBtn));
        rightBtn.setImageURI(Uri.parse(strrightBtn));
    }

    public void setToolbar() {

    }

    public void setListener() {
        // A single listener serves all three views and chooses its action from the clicked view's
        // id.
        iv_finish.setOnClickListener(mOnClickListener);
        leftBtn.setOnClickListener(mOnClickListener);
        rightBtn.setOnClickListener(mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_finish:
                    finish();
                    break;
                case R.id.leftBtn:
                    Intent mIntent = new Intent();
                    mIntent.putExtra("strfrontImg", strfrontImg);
                    mIntent.putExtra("cardCode", cardCode);
                    mIntent.setClass(PropCardActivity.this, SharePropCardActivity.class);
                    startActivity(mIntent);
                    break;
                // Same effect as the close icon: the screen simply finishes.
                case R.id.rightBtn:
                    finish();
                    break;
            }
        }
    };
}
