/*
 * Shows gift choices in a grid, one newly inflated cell per position, each with an image, its
 * getBeans value and a name. A cell whose bean reports isSelect gets a highlighted background.
 * setDatas swaps in the caller's list and redraws, so a change in selection shows only after the
 * beans change and the grid is redrawn.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.GiftBeans;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter{

	Context context;
	List<GiftBeans> gridinffo_list = new ArrayList<GiftBeans>();
	private LayoutInflater mInflater;
	OnItemClickLintener mListener;
	public interface OnItemClickLintener {
		void clickListener(int ii);
	}
	public void setOnListener(OnItemClickLintener listener) {
		mListener = listener;
	}
	public MyGridViewAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	/**
	 * Keeps the caller's list object itself, not a copy.
	 */
	public void setDatas(List<GiftBeans> gridinffo_list){
		this.gridinffo_list = gridinffo_list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return gridinffo_list.size();
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		View v = mInflater.inflate(R.layout.item_send, null);
		// Only selected cells get a background set. Every cell is newly inflated, so the others
		// keep the layout's default.
		if(gridinffo_list.get(position).isSelect()){
			LinearLayout llBg = (LinearLayout) v.findViewById(R.id.ll_bg);
			llBg.setBackgroundResource(R.drawable.bg_gridview);
		}
		SimpleDraweeView ivIcon = (SimpleDraweeView) v.findViewById(R.id.iv_icon);
		TextView tvBeans = (TextView) v.findViewById(R.id.tv_beans);
		TextView tvName = (TextView) v.findViewById(R.id.tv_name);
		ivIcon.setImageURI(Uri.parse(gridinffo_list.get(position).getImg()));
		// Appending "" turns the value into text before it reaches setText.
		tvBeans.setText(gridinffo_list.get(position).getBeans()+"");
		tvName.setText(gridinffo_list.get(position).getName());

        return v;
	}

}
