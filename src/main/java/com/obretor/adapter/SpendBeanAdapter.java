/*
 * Lists BeansCanExchangeGoods items on the 凡豆 spending page, each row showing the image, name,
 * bean price and an exchange control. getView inflates a fresh item_spendbean row per call and
 * fills it from the bean at that position. Tapping the exchange control opens GoodsDetilsActivity
 * through the adapter's context, passing the item's id as the goodsId extra.
 */
package com.obretor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.GoodsDetilsActivity;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 凡豆消费页面适配器
 */
public class SpendBeanAdapter extends BaseAdapter {
	public interface OnItemClickLintener {
		void clickListener(int i);
	}
	OnItemClickLintener mListener;
	private LayoutInflater mInflater;
	List<BeansCanExchangeGoods> list = new ArrayList<>();
	Context context;
	public SpendBeanAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}
	public void setDatas(List<BeansCanExchangeGoods> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.item_spendbean, null);
		SimpleDraweeView ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
		TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
		TextView btExchange = (TextView) convertView.findViewById(R.id.bt_exchange);//兑换按钮
		// Styling is applied on every call because each call inflates a new row; the colour string
		// and number are passed to YeWuBaseUtil as they stand.
		btExchange.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context,"FFFDF187",15));

		// Uri.parse receives getImgs directly, so each item needs a non-null image address.
		ivIcon.setImageURI(Uri.parse(list.get(position).getImgs()));
		tvName.setText(list.get(position).getName());
		tvCount.setText(list.get(position).getBeans() + "凡豆");
		btExchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is started straight from context without a new-task flag, so
				// context needs to be an Activity.
				Intent intent = new Intent();
				intent.putExtra("goodsId",list.get(position).getId());
				intent.setClass(context, GoodsDetilsActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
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
