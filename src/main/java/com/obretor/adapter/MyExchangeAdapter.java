/*
 * Shows ExchangeBean rows for exchanged goods, each with its first image, name, formatted creation
 * date, bean cost, price and quantity. setDatas replaces the backing list and asks for a redraw;
 * getView inflates a new row for each position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.ExchangeBean;
import com.obretor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	List<ExchangeBean> list = new ArrayList<>();
	OnItemClickLintener mListener;
	Context context;

	public MyExchangeAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public interface OnItemClickLintener {
		void clickListener(int position);
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Stores the caller's list by reference; it must be non-null, since getCount calls size() on
	 * it.
	 */
	public void setDatas(List<ExchangeBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = mInflater.inflate(R.layout.item_myexchange, null);
		SimpleDraweeView sdvSmallicon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_smallicon);
		TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
		TextView tvDate = (TextView) itemView.findViewById(R.id.tv_date);
		TextView tvBean = (TextView) itemView.findViewById(R.id.tv_bean);
		TextView tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
		TextView tvCount = (TextView) itemView.findViewById(R.id.tv_count);


		// imgs is a comma-separated string and only its first entry is shown; for example,
		// "a.jpg,b.jpg" gives "a.jpg". A value with no commas is used whole.
		sdvSmallicon.setImageURI(Uri.parse(list.get(position).getImgs().split(",")[0]));
		tvName.setText(list.get(position).getName());
		// The raw createDate is passed to DateUtil.getYYMMDDTime, and whatever it returns is
		// displayed.
		tvDate.setText(DateUtil.getYYMMDDTime(list.get(position).getCreateDate()));
		// Each number gets a text label: beans get a unit suffix, price gets a "￥" prefix, and
		// quantity gets an "X  " prefix, so a num of 2 shows "X  2".
		tvBean.setText(list.get(position).getBeans()+"凡豆");
		tvMoney.setText("￥"+list.get(position).getPrice());
		tvCount.setText("X  "+list.get(position).getNum());

		return itemView;
	}
}
