/*
 * Lists past topics fetched for the logged-in user and opens ToTheTopicDetailsActivity2 with the
 * id of the tapped topic. onCreate attaches an empty adapter, starts the request, sets the header
 * and wires the listeners. On code 2000 the callback replaces Tlist and passes it, with the parsed
 * "module" number, to the adapter. The click handler indexes Tlist by row position, so it relies
 * on Tlist being the list the adapter shows.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.ToTheTopicAdapter;
import com.obretor.bean.ToTheTopicBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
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

public class ToTheTopicActivity extends BaseActivity
{

	TextView				header_center;
	ImageView				header_left;
	ToTheTopicAdapter	tadapter;
	/**
	 * Starts empty and is replaced as a whole on each successful response, never appended to.
	 */
	List<ToTheTopicBean>	Tlist		= new ArrayList<>();
	String					userBaseId;
	ListView				lv_contactfriend;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tothetopic);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView()
	{
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
		// The adapter is attached empty, so the list exists before the data arrives.
		tadapter = new ToTheTopicAdapter(this);
		lv_contactfriend.setAdapter(tadapter);
	}


  public void initData(){
		getToTheTopicList();
  }

	public void setToolbar()
	{
		header_center.setText("往期话题");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}

	public void setListener()
	{
		lv_contactfriend.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent mIntent = new Intent();
				mIntent.setClass(ToTheTopicActivity.this, ToTheTopicDetailsActivity2.class);
				// A tap before the data loads cannot reach this, because the empty adapter has no
				// rows.
				mIntent.putExtra("id", Tlist.get(position).getId());
				startActivity(mIntent);
			}
		});
		header_left.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	public void getToTheTopicList()
	{
    // The user id comes from the "USER_DATE" shared preferences under "user_id".
    userBaseId=MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getDmBefore).tag(this).params("userId", userBaseId)
			.execute(new StringCallback()
			{
				@Override
				public void onSuccess(String s, Call call, Response response)
				{
					if (s != null)
					{
						try
						{

							JSONObject dataJson = new JSONObject(s);
							String code = dataJson.getString("code");
							if (Integer.parseInt(code) == 2000)
							{
								JSONArray dataArray = dataJson.getJSONArray("data");
								// "module" is read as a string and parsed to an int. A non-numeric
								// value throws NumberFormatException, which is not caught here.
								String moudle = dataJson.getString("module");
								int vol=Integer.parseInt(moudle);
								// JsonUtils turns the data array into ToTheTopicBean objects.
								Tlist = JsonUtils.getListFromJSON(ToTheTopicBean.class, dataArray.toString());
								tadapter.setDatas(Tlist,vol);
							}
						}
						catch (JSONException e)
						{
							// Codes other than 2000 are ignored without notice; on malformed JSON
							// the trace is printed and the list stays as it was.
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Call call, Response response, Exception e)
				{
					super.onError(call, response, e);

				}
			});
	}

}
