/*
 * Shows WatchListBean rows, each with a head image in a Fresco SimpleDraweeView, a nickname and a
 * watch label. setDatas replaces the backing list and asks for a redraw; getView then reads the
 * list by position and inflates a new row every time.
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
import com.obretor.bean.WatchListBean;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	List<WatchListBean> list = new ArrayList<>();
	OnItemClickLintener mListener;
	Context context;

	public MyAddressAdapter(Context context) {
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
	 * Stores the caller's list by reference; it must not be null, because getCount calls size() on
	 * it.
	 */
	public void setDatas(List<WatchListBean> list) {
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
		View itemView = mInflater.inflate(R.layout.item_myaddress, null);
		TextView tvWatch = (TextView) itemView.findViewById(R.id.tv_watch);
		TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
		SimpleDraweeView sdvSmallicon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_smallicon);

		// The head image string must not be null, because Uri.parse throws on null.
		sdvSmallicon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
		tvName.setText(list.get(position).getNickname());

		// Any attens value other than "1" swaps tv_watch's text for a fixed label; "1" keeps the
		// layout's text. A null attens throws, because equals is called on it.
		if (!list.get(position).getAttens().equals("1")){
			tvWatch.setText("互相关注");
		}
		return itemView;
	}
}
