/*
 * Feeds a RecyclerView with HomeSortCircles rows, each showing a head image and a name. The image
 * is loaded by Fresco's SimpleDraweeView from a URI string. setDatas swaps in the caller's list
 * and refreshes every row, onCreateViewHolder inflates one row layout and caches its two views in
 * the holder, and onBindViewHolder fills them for each position. An optional OnItemClickLitener
 * receives the row view and the position the row was bound at.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.HomeSortCircles;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private List<HomeSortCircles> mDatas = new ArrayList<HomeSortCircles>();
	private OnItemClickLitener mOnItemClickLitener;

	public RecycleAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list by reference, so later edits by the caller show up on the next bind; a
	 * null list makes getItemCount throw.
	 */
	public void setDatas(List mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	/**
	 * No rows are rebound here, so rows already bound get a click handler only the next time they
	 * are bound; set the listener before setDatas.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		final View view = mInflater.inflate(R.layout.recycleview_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.sd_headimg = (SimpleDraweeView) view.findViewById(R.id.sd_headimg);
		viewHolder.tv_headname = (TextView) view.findViewById(R.id.tv_headname);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		//设置图片
		viewHolder.sd_headimg.setImageURI(Uri.parse(mDatas.get(i).getHeadImg()));
		//设置文字
		viewHolder.tv_headname.setText(mDatas.get(i).getName());
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView sd_headimg;
		TextView tv_headname;

		public ViewHolder(View view) {
			super(view);
		}
	}

	//创建ItemClickListener
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

	}
}
