/*
 * Shows a question card and, once the question has an answer, switches it to an answered view. The
 * launching Intent supplies outId and an optional isshow flag, and getQuestion posts outId with
 * the stored user id to AllUrl.get_questions_answers. On code 2000, the question's first image,
 * content, praise count and attention count fill the card. When the answers array is non-empty,
 * the question text moves to tv_a1 and the first answer goes to tv_content; the counters and
 * avatar are hidden, and the reply icon gives way to the share text. Share passes tv_a1 and
 * tv_content to ShareWorryCardActivity, and reply passes the content and outId to
 * ReplyWorryCardActivity.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class WorryCardActivity extends BaseActivity {
	TextView tv_content, tv_share, tv_a1, tv_a2, tv_a3, tv_attens,
			praise_count, header_center;
	/**
	 * outId is the question id sent as questionId; isshow only decides whether the draw-again icon
	 * is shown.
	 */
	String outId, userBaseId, isshow;
	SimpleDraweeView iv_txlian;
	ImageView tg, iv_reply, iv_finish, iv_drawcard_again, att;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worrycard);
		initView();
		initData();
		setListener();
	}

	private void initView() {
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_a1 = (TextView) findViewById(R.id.tv_a1);
		tv_a2 = (TextView) findViewById(R.id.tv_a2);
		tv_a3 = (TextView) findViewById(R.id.tv_a3);
		tg = (ImageView) findViewById(R.id.tg);
		att = (ImageView) findViewById(R.id.att);
		iv_finish = (ImageView) findViewById(R.id.iv_finish);
		iv_reply = (ImageView) findViewById(R.id.iv_reply);
		iv_drawcard_again = (ImageView) findViewById(R.id.iv_drawcard_again);
		iv_txlian = (SimpleDraweeView) findViewById(R.id.iv_txlian);
		tv_content = (TextView) findViewById(R.id.tv_content);
		praise_count = (TextView) findViewById(R.id.praise_count);
		tv_attens = (TextView) findViewById(R.id.tv_attens);
		ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
		// Placeholder and error are both worrycardbg, so the background shows that image whether
		// the load is pending or fails.
		Glide.with(this).load("").placeholder(R.mipmap.worrycardbg)
				.error(R.mipmap.worrycardbg).into(iv_bg);
	}

	public void initData() {
		Intent mIntent = getIntent();
		isshow = mIntent.getStringExtra("isshow");
		// The null check comes first, so a missing extra keeps the icon; only the exact string
		// "false" hides it.
		if (null != isshow && isshow.equals("false")) {
			iv_drawcard_again.setVisibility(View.GONE);
		}
		outId = mIntent.getStringExtra("outId");
		getQuestion();
	}

	public void setListener() {
		tv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setClass(WorryCardActivity.this,
						ShareWorryCardActivity.class);
				// In the answered view, tv_a1 holds the question and tv_content the first answer;
				// before the response arrives, both hold the layout's text.
				mIntent.putExtra("question", tv_a1.getText().toString());
				mIntent.putExtra("answer", tv_content.getText().toString());
				startActivity(mIntent);
			}
		});
		iv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_reply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("content", tv_content.getText().toString());
				// outId is forwarded so that the reply screen targets the same question.
				mIntent.putExtra("outId", outId);
				mIntent.setClass(WorryCardActivity.this,
						ReplyWorryCardActivity.class);
				startActivity(mIntent);
			}
		});
		// Drawing again simply finishes this activity and returns to the previous screen.
		iv_drawcard_again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getQuestion() {
		userBaseId = MyTools.getSharePreStr(WorryCardActivity.this, "USER_DATE",
				"user_id");
		// The same stored user id is sent under three parameter names, next to the question id.
		OkGo.<String> post(AllUrl.get_questions_answers)
				.params("questionId", outId)
				.params("praiseUserId", userBaseId)
				.params("userBaseId", userBaseId)
				.params("answerUserId", userBaseId).tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONObject dataObj = dataJson
											.getJSONObject("data");
									JSONObject dataQues = dataObj
											.getJSONObject("question");
									// img is a comma-separated list and only its first entry is
									// shown; "a.jpg,b.jpg" yields a.jpg, while an empty value
									// splits to a single empty entry that the check below skips.
									if (null != dataQues.getString("img")) {
										String[] img = dataQues.getString("img")
												.split(",");
										if (null != img[0] && !img[0].equals("")) {
											iv_txlian.setImageURI(Uri
													.parse(img[0]));
										}
									}
									tv_content.setText(dataQues
											.getString("content"));
									praise_count.setText(dataQues
											.getString("praises"));
									tv_attens.setText(dataQues
											.getString("attentions"));
									// With at least one answer, answers[0].content overwrites the
									// question text just set in tv_content, and that question text
									// is copied into tv_a1 instead.
									if (dataObj.getJSONArray("answers").length() > 0) {
										tv_content.setText(dataObj
												.getJSONArray("answers")
												.getJSONObject(0)
												.getString("content"));
										iv_txlian.setVisibility(View.INVISIBLE);
										praise_count.setVisibility(View.INVISIBLE);
										tv_attens.setVisibility(View.INVISIBLE);
										tg.setVisibility(View.INVISIBLE);
										att.setVisibility(View.INVISIBLE);
										tv_a2.setVisibility(View.GONE);
										tv_a3.setVisibility(View.GONE);
										tv_a1.setText(dataQues
												.getString("content"));
										tv_share.setVisibility(View.VISIBLE);
										iv_reply.setVisibility(View.GONE);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response,
							Exception e) {
						super.onError(call, response, e);
					}
				});
	}
}
