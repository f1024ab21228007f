/*
 * Shows a test's intro card and lets the user either start the test or go back to draw another.
 * The launching intent supplies outId, which names the test, and isshow, which can hide the
 * draw-again button. One POST request fills the title, summary and header image. Starting the test
 * passes outId on to the question screen, and the draw-again and back buttons both just close this
 * card.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.DoingTestQuestionCardActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TestCardActivity extends BaseActivity{
	ImageView header_left,iv_draw_again,iv_test_now;
	TextView tips,tv_title;
	SimpleDraweeView sdv_heade_img;
	/**
	 * outId comes from the launching intent and identifies the test, both for the detail request
	 * and for the question screen.
	 */
	String outId,userBaseId,isshow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testcard);
		initView();
		// Must follow initView, because initData hides iv_draw_again and the detail reply writes
		// into views found there.
		initData();
		setListener();
	}

	private void initView() {
		tips = (TextView) findViewById(R.id.tips);
		sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_test_now = (ImageView) findViewById(R.id.iv_test_now);
		iv_draw_again = (ImageView) findViewById(R.id.iv_draw_again);
		ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
		header_left = (ImageView) findViewById(R.id.header_left);
	}

	public void initData() {
		Intent mIntent = getIntent();
		outId = mIntent.getStringExtra("outId");
		isshow = mIntent.getStringExtra("isshow");
		// Only the exact string "false" hides the button. A missing extra or any other value
		// leaves it visible.
		if(isshow != null && isshow.equals("false")){
			iv_draw_again.setVisibility(View.GONE);
		}
		getTestDetails();
	}
	public void setListener() {
		// Drawing again only closes this card.
		iv_draw_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		iv_test_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进回答问题的界面
               Intent mIntent = new Intent();
				mIntent.putExtra("outId",outId);
				mIntent.setClass(TestCardActivity.this,DoingTestQuestionCardActivity.class);
				startActivity(mIntent);
            }
        });
		header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //头布局点击的返回
                finish();
            }
        });
	}
	public void getTestDetails() {
		userBaseId = MyTools.getSharePreStr(this,"USER_DATE", "user_id");
		OkGo.post(AllUrl.NEW_TEST_DETAILS)
				.tag(this)
				.params("testId", outId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, okhttp3.Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// Any other code leaves the views as they are and shows no
								// message.
								if (Integer.parseInt(code) == 2000) {
									JSONObject dataObj = dataJson.getJSONObject("data");
									//把取到的那个数据填充
									tv_title.setText(dataObj.getString("name"));
									tips.setText(dataObj.getString("summary"));
									// detailImg is parsed as a URI and loaded into the
									// SimpleDraweeView.
									sdv_heade_img.setImageURI(Uri.parse(dataObj.getString("detailImg")));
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
}
