/*
 * Lists BeansCanExchangeGoods items that can be bought with 凡豆 and returns the chosen one to the
 * screen that started mActivity. Each getView call inflates a fresh item_sparebeansconvertible row
 * showing the item's image, name and bean price. Pressing a row's exchange button wraps that item
 * in a SelectExchangeGiftBean, sets it as mActivity's OK result under the key secgb and finishes
 * mActivity. The caller then receives the bean in onActivityResult.
 */
package com.obretor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.bean.SelectExchangeGiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 凡豆可兑换商品适配器
 */
public class SpareBeansConvertibleAdapter extends BaseAdapter {
	public interface OnItemClickLintener {
		void clickListener(int i);
	}
	OnItemClickLintener mListener;
	private LayoutInflater mInflater;
	List<BeansCanExchangeGoods> list = new ArrayList<>();
	Context context;
	Activity mActivity;
	/**
	 * context only feeds the inflater, while mActivity must be the activity hosting this list,
	 * since the exchange button sets its result and finishes it.
	 */
	public SpareBeansConvertibleAdapter(Context context, Activity mActivity) {
		this.mInflater = LayoutInflater.from(context);
		this.mActivity = mActivity;
		this.context = context;
	}
	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}
	public void setDatas(List  list) {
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
		convertView = mInflater.inflate(R.layout.item_sparebeansconvertible, null);
		SimpleDraweeView ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
		TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
		Button button = (Button) convertView.findViewById(R.id.bt_exchange);//兑换按钮

		// Uri.parse is given getImgs directly, so each item needs a non-null image address.
		ivIcon.setImageURI(Uri.parse(list.get(position).getImgs()));
		tvName.setText(list.get(position).getName());
		// A price of 30 shows as 30凡豆.
		tvCount.setText(list.get(position).getBeans() + "凡豆");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The returned bean is always marked selected with a count of 1, and it carries
				// the goods id, name, image address and bean price from this row.
				SelectExchangeGiftBean sendGiftBean = new SelectExchangeGiftBean();
				sendGiftBean.setGoodsId(list.get(position).getId());
				sendGiftBean.setName(list.get(position).getName());
				sendGiftBean.setImgurl(list.get(position).getImgs());
				sendGiftBean.setSelect(true);
				sendGiftBean.setCount(1);
				sendGiftBean.setBean(list.get(position).getBeans());
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("secgb", sendGiftBean);
				intent.putExtras(bundle);
				mActivity.setResult(Activity.RESULT_OK,intent);
				mActivity.finish();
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
