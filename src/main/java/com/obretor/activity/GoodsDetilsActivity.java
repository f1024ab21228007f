/*
 * Shows a goods detail screen for the goodsId passed in the launching Intent. The id is posted to
 * a detail endpoint, and a code 2000 reply fills the name, bean and price views, renders the HTML
 * content in a WebView and feeds the comma-separated image list to a Banner. The same reply stores
 * name, image and beans in fields that the exchange click listener later reads to build a
 * SelectExchangeGiftBean for ExchangeGiftActivity. The iscan extra from the Intent decides whether
 * that listener opens the exchange screen or only shows a toast.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.bean.SelectExchangeGiftBean;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetilsActivity extends BaseActivity {
	TextView header_center,tv_name,tv_beans,tv_yuan,tv_exchange;
	ImageView header_left;
	LinearLayout ll_goexchange;
	Banner banner;
	WebView webview;
	ArrayList alist = new ArrayList();
	ArrayList<String> images = new ArrayList<String>();
	/**
	 * name, image and beans are written only by the detail response; goodsId and iscan come from
	 * the Intent extras and stay null when an extra is absent.
	 */
	String goodsId,iscan,beans,name,image;
	/**
	 * These two constants are passed to loadDataWithBaseURL so the content string is rendered as
	 * UTF-8 HTML.
	 */
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetils);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsId");
		iscan = intent.getStringExtra("iscan");
		// initView must run first: the views it binds are used by the request callback, by
		// setToolbar and by setListener.
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		ll_goexchange = (LinearLayout) findViewById(R.id.ll_goexchange);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_beans = (TextView) findViewById(R.id.tv_beans);
		tv_yuan = (TextView) findViewById(R.id.tv_yuan);
		tv_exchange = (TextView) findViewById(R.id.tv_exchange);
		banner = (Banner) findViewById(R.id.banner);
		Uri uri = Uri.parse("");
		// The loader is installed before any images are set, so the banner can draw its entries
		// once start() runs.
		banner.setImageLoader(new GlideImageLoader());
		webview = (WebView) findViewById(R.id.webview);

	}

	public void initData() {
		OkGo.post(AllUrl.CHECK_GOODS_DETILS)//
				.tag(this)//
				.params("goodsId",goodsId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {

						if (s != null){
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000){
									JSONObject dataObj = dataJson.getJSONObject("data");
									String imgs = dataObj.getString("imgs");
									// Example: imgs "a.jpg,b.jpg" gives two entries and image
									// "a.jpg". An empty imgs still yields one empty entry, so
									// image is empty and the banner is not started.
									String[] split = imgs.split(",");
									image = split[0];
									name = dataObj.getString("name");
									beans = dataObj.getString("beans");
									String price = dataObj.getString("price");
									String content = dataObj.getString("content");
									try {
										// A failure here is only printed, so the text views below
										// are still filled.
										webview.loadDataWithBaseURL(null, content, mimeType, encoding, null);
									}catch (Exception e){
										e.printStackTrace();
									}

									tv_name.setText(name);
									tv_beans.setText(beans);
									tv_yuan.setText("￥"+price);
									// images is a field, so every successful response appends to
									// what is already there.
									for (int i=0;i<split.length;i++){
										images.add(split[i]);
									}
									if (image.length()!=0){
										banner.setImages(images);
										banner.start();
									}
								}else {
									// Any code other than 2000 shows the server's message text and
									// leaves the views empty.
									Toast.makeText(GoodsDetilsActivity.this,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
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

		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
		alist.add("a");
	}

	public void setToolbar() {
		header_center.setText("商品详情");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}

	public void setListener() {
		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "0" blocks the exchange. Any other value opens ExchangeGiftActivity with iscan
				// passed along. Until the detail response arrives, name, image and beans are still
				// null, and a tap does nothing.
				if (name == null) {
					return;
				}
				if (iscan!=null){
					//能否兑换
					if (iscan.equals("0")){
						Toast.makeText(GoodsDetilsActivity.this,"你不满足领取条件",Toast.LENGTH_SHORT).show();
					}else {
						// The bean always carries count 1 and selected true, with the price in
						// beans taken from the detail response.
						SelectExchangeGiftBean secgb = new SelectExchangeGiftBean();
						secgb.setGoodsId(goodsId);
						secgb.setName(name);
						secgb.setImgurl(image);
						secgb.setSelect(true);
						secgb.setCount(1);
						secgb.setBean(beans);
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("secgb", secgb);
						intent.putExtras(bundle);
						// iscan is forwarded only on this branch; the null-iscan branch below
						// starts the same screen without the extra.
						intent.putExtra("iscan",iscan);
						intent.setClass(GoodsDetilsActivity.this, ExchangeGiftActivity.class);
						startActivity(intent);
					}
				}else {
					SelectExchangeGiftBean secgb = new SelectExchangeGiftBean();
					secgb.setGoodsId(goodsId);
					secgb.setName(name);
					secgb.setImgurl(image);
					secgb.setSelect(true);
					secgb.setCount(1);
					secgb.setBean(beans);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("secgb", secgb);
					intent.putExtras(bundle);
					intent.setClass(GoodsDetilsActivity.this, ExchangeGiftActivity.class);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * Each banner entry is loaded with Picasso. The cast to String holds because images only ever
	 * receives strings.
	 */
	public class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			Picasso.with(context).load((String) path).into(imageView);
		}
	}
}
