/*
 * Shows the user's collected cards in a paged flip view with five category tabs, along with the
 * user's score and card count. The tab handler keeps exactly one of the five *_bool flags true,
 * naming the selected tab, and pageNo holds the 1-based page to fetch. Choosing a different tab
 * swaps in a fresh FlipAdapter, resets pageNo and requests page 1 of that category. Flipping sets
 * pageNo from the flip position and requests that page for the selected category. getMagicCards
 * writes each reply into the adapter that was current when its request started, and drops replies
 * that arrive after the adapter changed.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.FlipAdapter;
import com.obretor.bean.MagicCardBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.filpview.FlipView;
import com.obretor.customview.filpview.OverFlipMode;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMagicCardActivity extends BaseActivity implements FlipAdapter.Callback, FlipView.OnFlipListener, FlipView.OnOverFlipListener{
	String userBaseId;
	/**
	 * Selection flags, one per tab. all_bool starts true and the rest false, which matches the
	 * initial getMagicCards("") load.
	 */
	boolean worry_bool;
	boolean personality_bool;
	boolean prop_bool;
	boolean test_bool;
	List<MagicCardBean> mlist = new ArrayList<>();
	SimpleDraweeView iv_headimg;
	TextView tv_magic_num;
	TextView tv_magic_ph;
	TextView tv_all;
	TextView tv_personality;
	TextView tv_prop;
	TextView tv_test;
	TextView tv_worry;
	/**
	 * The 1-based page sent with the next request. It is reset to 1 on a tab change and set to
	 * position + 1 on a flip.
	 */
	int pageNo = 1;
	private FlipView mFlipView;
	private FlipAdapter mAdapter;
	boolean all_bool = true;
	ImageView header_left;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymagiccard);
        // initView must run first, because initData's request captures mAdapter and initData
        // writes to the header image.
        initView();
        initData();
        setListener();
    }


	private void initView() {
		tv_magic_num = (TextView) findViewById(R.id.tv_magic_num);
		tv_magic_ph = (TextView) findViewById(R.id.tv_magic_ph);
		iv_headimg = (SimpleDraweeView) findViewById(R.id.iv_headimg);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_personality = (TextView) findViewById(R.id.tv_personality);
		tv_prop = (TextView) findViewById(R.id.tv_prop);
		tv_test = (TextView) findViewById(R.id.tv_test);
		tv_worry = (TextView) findViewById(R.id.tv_worry);
		mFlipView = (FlipView) findViewById(R.id.flip_view);
		mAdapter = new FlipAdapter(this);
		// The callback lets the adapter ask the activity to flip pages through onPageRequested.
		mAdapter.setCallback(this);
		mFlipView.setAdapter(mAdapter);
		mFlipView.setOnFlipListener(this);
		mFlipView.peakNext(false);
		mFlipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
		// Overflips are reported to onOverFlip, which only logs the distance.
		mFlipView.setOnOverFlipListener(this);
		header_left = (ImageView) findViewById(R.id.header_left);
	}


	public void initData() {
		// The empty type matches the initially selected All tab, and pageNo is still 1 at this
		// point.
		getMagicCards("");
		// The avatar URI is read from the USER_DATE preferences under user_img.
		String headimg = MyTools.getSharePreStr(this, "USER_DATE", "user_img");
		iv_headimg.setImageURI(Uri.parse(headimg));
	}

	public void setListener() {
		tv_all.setOnClickListener(mOnClickListener);
		tv_personality.setOnClickListener(mOnClickListener);
		tv_prop.setOnClickListener(mOnClickListener);
		tv_test.setOnClickListener(mOnClickListener);
		tv_worry.setOnClickListener(mOnClickListener);
		header_left.setOnClickListener(mOnClickListener);
	}

	// Each tab resets the flip view and loads its card type from the first page
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.header_left:
				finish();
				break;
			case R.id.tv_all:
				// Each case is skipped when its tab is already selected, so tapping the active tab
				// sends no request. Otherwise the order matters: the new adapter must be in
				// mAdapter before getMagicCards runs, since the request captures it, and pageNo
				// must already be 1.
				if (!all_bool) {
					// A fresh adapter drops the previous tab's pages. Any of its replies still
					// pending then fail the adapter check in getMagicCards.
					mAdapter = new FlipAdapter(MyMagicCardActivity.this);
					mAdapter.setCallback(MyMagicCardActivity.this);
					mFlipView.setAdapter(mAdapter);
					pageNo = 1;
					all_bool = true;
					tv_all.setBackgroundResource(R.mipmap.allbig);
					getMagicCards("");
					tv_personality
							.setBackgroundResource(R.mipmap.personalitycardsmall);
					tv_prop.setBackgroundResource(R.mipmap.propcardsmall);
					tv_test.setBackgroundResource(R.mipmap.testcardsmall);
					tv_worry.setBackgroundResource(R.mipmap.worrycardsmall);
					// Clearing the other four flags stops onFlippedToPage from sending requests
					// for more than one category.
					worry_bool = false;
					personality_bool = false;
					prop_bool = false;
					test_bool = false;
				}
				break;
			case R.id.tv_personality:
				if (!personality_bool) {
					mAdapter = new FlipAdapter(MyMagicCardActivity.this);
					mAdapter.setCallback(MyMagicCardActivity.this);
					mFlipView.setAdapter(mAdapter);
					pageNo = 1;
					personality_bool = true;
					tv_personality
							.setBackgroundResource(R.mipmap.personalitycardbig);
					// This type string must match the one onFlippedToPage sends for
					// personality_bool, or later pages would come from a different category. The
					// same holds for each tab below.
					getMagicCards("gexingka");
					tv_all.setBackgroundResource(R.mipmap.allsmall);
					tv_prop.setBackgroundResource(R.mipmap.propcardsmall);
					tv_test.setBackgroundResource(R.mipmap.testcardsmall);
					tv_worry.setBackgroundResource(R.mipmap.worrycardsmall);
					worry_bool = false;
					all_bool = false;
					prop_bool = false;
					test_bool = false;
				}
				break;
			case R.id.tv_prop:
				if (!prop_bool) {
					mAdapter = new FlipAdapter(MyMagicCardActivity.this);
					mAdapter.setCallback(MyMagicCardActivity.this);
					mFlipView.setAdapter(mAdapter);
					pageNo = 1;
					prop_bool = true;
					tv_prop.setBackgroundResource(R.mipmap.propcardbig);
					getMagicCards("daojuka");
					tv_all.setBackgroundResource(R.mipmap.allsmall);
					tv_personality
							.setBackgroundResource(R.mipmap.personalitycardsmall);
					tv_test.setBackgroundResource(R.mipmap.testcardsmall);
					tv_worry.setBackgroundResource(R.mipmap.worrycardsmall);
					worry_bool = false;
					all_bool = false;
					personality_bool = false;
					test_bool = false;
				}
				break;
			case R.id.tv_test:
				if (!test_bool) {
					mAdapter = new FlipAdapter(MyMagicCardActivity.this);
					mAdapter.setCallback(MyMagicCardActivity.this);
					mFlipView.setAdapter(mAdapter);
					pageNo = 1;
					test_bool = true;
					tv_test.setBackgroundResource(R.mipmap.testcardbig);
					getMagicCards("ceshika");
					tv_all.setBackgroundResource(R.mipmap.allsmall);
					tv_personality
							.setBackgroundResource(R.mipmap.personalitycardsmall);
					tv_prop.setBackgroundResource(R.mipmap.propcardsmall);
					tv_worry.setBackgroundResource(R.mipmap.worrycardsmall);
					worry_bool = false;
					all_bool = false;
					personality_bool = false;
					prop_bool = false;
				}
				break;
			case R.id.tv_worry:
				if (!worry_bool) {
					mAdapter = new FlipAdapter(MyMagicCardActivity.this);
					mAdapter.setCallback(MyMagicCardActivity.this);
					mFlipView.setAdapter(mAdapter);
					pageNo = 1;
					worry_bool = true;
					tv_worry.setBackgroundResource(R.mipmap.worrycardbig);
					getMagicCards("paiyouka");
					tv_all.setBackgroundResource(R.mipmap.allsmall);
					tv_personality
							.setBackgroundResource(R.mipmap.personalitycardsmall);
					tv_prop.setBackgroundResource(R.mipmap.propcardsmall);
					tv_test.setBackgroundResource(R.mipmap.testcardsmall);
					all_bool = false;
					personality_bool = false;
					prop_bool = false;
					test_bool = false;
				}
				break;
			default:
				break;
			}

		}
	};


	@Override
	public void onPageRequested(int page) {
		// The adapter asks for a page by index, and the flip view animates to it.
		mFlipView.smoothFlipTo(page);
	}


	@Override
	public void onFlippedToPage(FlipView v, int position, long id) {
		Log.i("pageflip", "Page: " + position);
		// Flip positions are 0-based while the requested pages are 1-based. For example, flipping
		// to position 2 requests pageNo 3.
		pageNo = position + 1;
		// Since exactly one flag is true, only one of these branches sends a request.
		if (all_bool) {
			getMagicCards("");
		}
		if (personality_bool) {
			getMagicCards("gexingka");
		}
		if (prop_bool) {
			getMagicCards("daojuka");
		}
		if (test_bool) {
			getMagicCards("ceshika");
		}
		if (worry_bool) {
			getMagicCards("paiyouka");
		}
	}


	@Override
	public void onOverFlip(FlipView v, OverFlipMode mode,
			boolean overFlippingPrevious, float overFlipDistance,
			float flipDistancePerPage) {
		Log.i("overflip", "overFlipDistance = " + overFlipDistance);
	}

	
	public void getMagicCards(String type) {
		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		// A snapshot of the adapter that is current when the request starts. A tab change in
		// between replaces mAdapter, so the comparison below discards the stale reply instead of
		// filling the new tab with the old category's cards.
		final FlipAdapter requestAdapter = mAdapter;
		OkGo.post(AllUrl.getUserMagicCards).tag(this)
				.params("pageSize", 6)
				.params("pageNo", pageNo)
				.params("userId", userBaseId)
				.params("type", type)
				.execute(new StringCallback() {

					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							JSONObject dataJson = null;
							try {
								dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// Only code 2000 from a still-current adapter updates anything.
								// Other codes leave the flip view and labels unchanged.
								if (Integer.parseInt(code) == 2000 && requestAdapter == mAdapter) {
									JSONObject dataObj = dataJson.getJSONObject("data");
									// The card list sits in data.data, next to the paging, score
									// and count fields in data.
									mlist = JsonUtils.getListFromJSON(MagicCardBean.class,
											dataObj.getJSONArray("data").toString());
									// setDatas receives the total page count together with this
									// page's cards.
									mAdapter.setDatas(
											Integer.parseInt(dataObj.getInt("totalPage") + ""), mlist);
									// score and totalRecord are inserted as text into fixed
									// labels. For example, a totalRecord of 12 places 12 between
									// the two fixed parts of the count label.
									tv_magic_ph.setText(dataObj.getString("score") + "魔力值");
									tv_magic_num.setText("成功收集" + dataObj.getString("totalRecord")
											+ "张魔卡");
								}
							} catch (JSONException e) {
								// A missing key leaves any views set before it updated and the
								// rest unchanged.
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
