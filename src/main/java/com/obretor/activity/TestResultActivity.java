/*
 * Fetches one test's results for the staff and test ids passed in the Intent and shows each result
 * as a page of a ViewPager, with a page counter kept in step with the page shown. onCreate binds
 * the views before the request starts, because the asynchronous callback fills them. On code 2000
 * the callback builds beans from the first data element's resultList, makes one fragment per bean,
 * and installs the adapter and the page listener. Any other code shows the server's message as a
 * toast. The retest button opens EnterpriseDetailActivity with the same two ids.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.adapter.FragmentVPAdapter;
import com.obretor.bean.TestResutBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.TestResultFm;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestResultActivity extends FragmentActivity {
	/**
	 * Read from the Intent extras in onCreate and sent both with the request and to the retest
	 * screen.
	 */
	String staffId, testId;
	private ViewPager vp;
	TextView all_current, tv_current, test_again, maxValue;
	/**
	 * Filled only in the success callback; the cast to ArrayList when building the adapter relies
	 * on this field holding an ArrayList.
	 */
	private List<TestResultFm> fragmentList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testresult);
		staffId = getIntent().getStringExtra("staffId");
		testId = getIntent().getStringExtra("testId");
		// The views must be bound before getTestResult runs, since its callback writes to
		// all_current and vp.
		initView();
		getTestResult();
		initListener();
	}

	public void initView() {
		all_current = (TextView) findViewById(R.id.all_current);
		tv_current = (TextView) findViewById(R.id.tv_current);
		vp = (ViewPager) findViewById(R.id.viewPager);
		test_again = (TextView) findViewById(R.id.test_again);
		maxValue = (TextView) findViewById(R.id.maxValue);
	}

	public void initListener() {
		test_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("testId", testId);
				mIntent.putExtra("staffId", staffId);
				mIntent.setClass(TestResultActivity.this,
						EnterpriseDetailActivity.class);
				startActivity(mIntent);
			}
		});

	}

	/**
	 * Turns the zero-based page index into a one-based label: position 2 shows "3".
	 */
	public void setSelect(int position) {
		vp.setCurrentItem(position);
		tv_current.setText("" + (position + 1));
	}

	private void getTestResult() {
		// The card number comes from the "USER_DATE" shared preferences under "user_cardNo".
		String cardNo = MyTools
				.getSharePreStr(TestResultActivity.this, "USER_DATE",
						"user_cardNo");
		OkGo.post(AllUrl.TEST_RESULT).tag(this)
				.params("staffId", staffId).params("testId", testId)
				.params("cardNo", cardNo).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (response != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// A non-numeric code throws NumberFormatException, which the
								// JSONException handler below does not catch.
								if (Integer.parseInt(code) == 2000) {
									JSONArray dataArry = dataJson
											.getJSONArray("data");
									// Only the first element of data is read. Four results give
									// the label "/4)".
									all_current.setText("/"
											+ dataArry.getJSONObject(0)
													.getJSONArray("resultList")
													.length() + ")");
									List<TestResutBean> list = new ArrayList<TestResutBean>();
									// Each entry must have both resultPic and resultDesc. A
									// missing key throws JSONException, which ends the loop before
									// any adapter is set.
									for (int i = 0; i < dataArry
											.getJSONObject(0).getJSONArray(
													"resultList").length(); i++) {
										TestResutBean bean = new TestResutBean();
										String url = dataArry
												.getJSONObject(0)
												.getJSONArray("resultList")
												.getJSONObject(i)
												.getString("resultPic");
										String content = dataArry
												.getJSONObject(0)
												.getJSONArray("resultList")
												.getJSONObject(i)
												.getString("resultDesc");
										bean.setContent(content);
										bean.setUrl(url);
										list.add(bean);
									}
									for (int i = 0; i < list.size(); i++) {
										TestResultFm testFm = new TestResultFm();
										// newInstance is called on a throwaway instance. Each
										// fragment gets the whole list plus its own index.
										testFm = testFm.newInstance(list, i);
										fragmentList.add(testFm);
									}
									vp.setAdapter(new FragmentVPAdapter(
											getSupportFragmentManager(),
											(ArrayList<TestResultFm>) fragmentList));
									// Only onPageSelected updates the counter, so tv_current
									// changes on the first swipe and not when the pages first
									// load.
									vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

										@Override
										public void onPageSelected(int position) {
											setSelect(position);
										}

										@Override
										public void onPageScrolled(
												int position, float positionOffset, int positionOffsetPixels) {
										}

										@Override
										public void onPageScrollStateChanged(
												int state) {
										}
									});
								} else {
									Toast.makeText(TestResultActivity.this,
											dataJson.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// On malformed JSON the trace is printed and the pager stays
								// empty.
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
