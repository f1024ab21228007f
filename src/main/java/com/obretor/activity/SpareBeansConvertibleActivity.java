/*
 * Loads a page of goods that can be exchanged for beans from the server and shows them in a list
 * under a header with a back button. onCreate starts the POST request before it binds the views,
 * sets the header text and attaches the back click. The callback runs later. It turns each JSON
 * item into a BeansCanExchangeGoods, appends it to the shared alist and hands that list to the
 * adapter. A reply code other than 2000 shows the server's message as a toast instead.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.SpareBeansConvertibleAdapter;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpareBeansConvertibleActivity extends BaseActivity{
	SpareBeansConvertibleAdapter Sadapter;
	TextView header_center;
	ImageView header_left;
	/**
	 * Page number sent as pageNo. When it is 1, the reply replaces the contents of alist instead
	 * of adding to them.
	 */
	int pagenum = 1;
	/**
	 * Accumulated item list that is handed to the adapter. It lives as long as the activity, so
	 * items from a later page would be appended after earlier ones.
	 */
	ArrayList<BeansCanExchangeGoods> alist = new ArrayList<BeansCanExchangeGoods>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sparebeansconvertible);
		initData();
		initView();
		setToolbar();
		setListener();
	}
	private void initView() {
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		ListView lv_sparebeansconvertible = (ListView) findViewById(R.id.lv_sparebeansconvertible);
		
		Sadapter = new SpareBeansConvertibleAdapter(this,this);
		lv_sparebeansconvertible.setAdapter(Sadapter);
		
	}
	public void initData() {
		OkGo.post(AllUrl.CHECK_BEANS_EXCHANGE_GOODS)
		.tag(this)
		.params("pageNo", pagenum)
		.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, okhttp3.Response response) {
				if (s != null) {
					try {
						JSONObject dataJson = new JSONObject(s) ;
						String code = dataJson.getString("code");
						// The code field arrives as a string and is compared as a number. Only
						// 2000 counts as success.
						if(Integer.parseInt(code) == 2000){
							//说明可以去兑换了
							if(pagenum ==1){
								//第一页时先清空原有数据
								alist.clear();
							}
							JSONArray dataArray = dataJson.getJSONArray("data");
							for(int i = 0;i<dataArray.length();i++){
								//把每一个属性得到给bean
								BeansCanExchangeGoods beansCanExchangeGoods = new BeansCanExchangeGoods();
								beansCanExchangeGoods.setBeans(dataArray.getJSONObject(i).getString("beans"));//贝豆
								beansCanExchangeGoods.setContent(dataArray.getJSONObject(i).getString("content"));//内容
								beansCanExchangeGoods.setFreight(dataArray.getJSONObject(i).getString("freight"));//运费
								// imgs holds comma-separated image addresses and only the first is
								// kept, e.g. "a.jpg,b.jpg" gives "a.jpg".
								beansCanExchangeGoods.setImgs(dataArray.getJSONObject(i).getString("imgs").split(",")[0]);//图片
								beansCanExchangeGoods.setPrice(dataArray.getJSONObject(i).getString("price"));
								beansCanExchangeGoods.setId(dataArray.getJSONObject(i).getString("id"));//兑换id
								beansCanExchangeGoods.setName(dataArray.getJSONObject(i).getString("name"));//名称
								alist.add(beansCanExchangeGoods);
								// The adapter gets the same growing list after every item, so
								// after the last pass it holds this page plus anything kept from
								// before.
								Sadapter.setDatas(alist);
							}
							
						}else{
							//如果是2000以外就是失败了
							Toast.makeText(SpareBeansConvertibleActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
	public void setToolbar() {
		header_center.setText("剩余凡豆还可兑换");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}
	public void setListener() {
		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//头布局点击的返回
				finish();
			}
		});
		
	}
}
