/*
 * Shows XinliTestListBean search results in a list, each row giving the title, summary, category,
 * a tested count, a price label and a list image loaded with Glide. getView reuses the recycled
 * row and its tagged ViewHolder when one is passed in; otherwise it inflates item_test and tags a
 * new holder. Tapping a row starts EnterpriseDetailActivity with the test id, summary and image
 * address as extras.
 */
package com.obretor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.XinliTestListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

public class SearchAdapter extends BaseAdapter {
	public interface OnItemClickLintener {
		void clickListener(int i);
	}

	OnItemClickLintener mListener;
	private LayoutInflater mInflater;
	List<XinliTestListBean> list = new ArrayList<>();
	Context mContext, context;

	public SearchAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Keeps the given list by reference; a null list makes getCount throw.
	 */
	public void setDatas(List<XinliTestListBean> newslist) {
		this.list = newslist;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is nothing to recycle, and storing the holder as the
		// view's tag lets later calls skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_test, null);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_fan_dou_count = (TextView) convertView.findViewById(R.id.tv_fan_dou_count);
			holder.tv_ren_ge = (TextView) convertView.findViewById(R.id.tv_ren_ge);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_test_count = (TextView) convertView.findViewById(R.id.tv_test_count);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(list.get(position).getName());
		holder.tv_content.setText(list.get(position).getSummary());
		holder.tv_ren_ge.setText(list.get(position).getCategoryName());
		holder.tv_test_count.setText("已测：" + (list.get(position).getVrTests() + list.get(position).getRlTests()));
		// Price is a decimal string: "0" or "0.0" shows 免费, while "1.5" shows 15.0凡豆, because the
		// parsed double times 10 is appended as a double. A price that is not a number makes
		// parseDouble throw.
		if (0 == Double.parseDouble(list.get(position).getPrice())) {
			holder.tv_fan_dou_count.setText("免费");
		} else {
			holder.tv_fan_dou_count.setText((Double.parseDouble(list.get(position).getPrice()) * 10) + "凡豆");
		}
		Glide.with(mContext).load(list.get(position).getListImg()).into(holder.iv_img);
		// The handler is set again on every call, so a recycled row opens the detail page for the
		// position it now shows rather than for its earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XinliTestListBean data = list.get(position);
				Intent intent = new Intent();
				intent.putExtra("testId", data.getId());
				intent.putExtra("content", list.get(position).getSummary());
				intent.putExtra("img", list.get(position).getListImg());//图片地址
				intent.setClass(mContext, EnterpriseDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	private class ViewHolder {
		TextView tv_title, tv_fan_dou_count, tv_ren_ge, tv_content, tv_test_count;
		ImageView iv_img;
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
}
