/*
 * Shows circle entries in a grid, each cell holding a remote head image and a name taken from the
 * list given to setDatas. The list starts empty, so getCount returns zero until setDatas supplies
 * data and triggers a redraw.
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
import com.obretor.bean.AllCircleBean;

import java.util.ArrayList;
import java.util.List;

public class AllCircleGridViewAdapter extends BaseAdapter {
	List<AllCircleBean> gridinffo_list=new ArrayList<AllCircleBean>();
	private LayoutInflater mInflater;
	OnItemClickLintener mListener;
	Context context;
	public AllCircleGridViewAdapter(Context context){
		super();
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}
	public interface OnItemClickLintener
	{
		void clickListener(int index);
	}
	public void setOnListener(OnItemClickLintener listener){
		this.mListener=listener;
	}
	/**
	 * Keeps the caller's list reference, so later edits to that list appear after the next
	 * notifyDataSetChanged.
	 */
	public void setDatas(List<AllCircleBean> gridinffo_list){
		this.gridinffo_list=gridinffo_list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gridinffo_list.size();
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
		// A new cell is inflated on every call and convertView is not reused. With a null parent,
		// the item layout's root layout params are not applied.
		convertView = mInflater.inflate(R.layout.item_allcircle, null);
		SimpleDraweeView sdv_dmimg =  convertView.findViewById(R.id.sdv_dmimg);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		// getHeadImg() is parsed as a URI and loaded by Fresco's SimpleDraweeView.
		sdv_dmimg.setImageURI(Uri.parse(gridinffo_list.get(position).getHeadImg()));
		tv_title.setText(gridinffo_list.get(position).getName());
		return convertView;
	}
}
