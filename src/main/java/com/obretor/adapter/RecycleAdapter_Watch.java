/*
 * Lists AttentionBean entries in a RecyclerView, each row showing a head image, a nickname and an
 * invitation view. setDatas swaps in the list and refreshes, onCreateViewHolder inflates the row
 * and caches its three views, and onBindViewHolder fills them by position. Rows report clicks
 * through the optional OnItemClickLitener with the row view and the position captured when the row
 * was bound.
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
import com.obretor.bean.AttentionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class RecycleAdapter_Watch extends RecyclerView.Adapter<RecycleAdapter_Watch.ViewHolder> {

	private LayoutInflater mInflater;
	private List<AttentionBean> mDatas = new ArrayList<AttentionBean>();
	private OnItemClickLitener mOnItemClickLitener;

	public RecycleAdapter_Watch(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Holds the caller's list by reference and redraws every row; passing null makes getItemCount
	 * throw.
	 */
	public void setDatas(List<AttentionBean> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	/**
	 * Takes effect only for rows bound after this call.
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
		final View view = mInflater.inflate(R.layout.recycleview_watch_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.sdv_img_head = (SimpleDraweeView) view.findViewById(R.id.sdv_img_head);
		viewHolder.tv_name_nick = (TextView) view.findViewById(R.id.tv_name_nick);
		viewHolder.tv_invitation = (TextView) view.findViewById(R.id.tv_invitation);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// Skipped for a null URL because Uri.parse throws on null. The image is cleared instead, so
		// a recycled holder does not keep the image from its previous row.
		if (mDatas.get(position).getHeadImg() != null) {
			viewHolder.sdv_img_head.setImageURI(Uri.parse(mDatas.get(position).getHeadImg()));
		} else {
			viewHolder.sdv_img_head.setImageURI((Uri) null);
		}

		// The nickname is set on every bind, so it overwrites whatever text the recycled holder
		// showed before.
		viewHolder.tv_name_nick.setText(mDatas.get(position).getNickName());

		viewHolder.tv_invitation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDatas.get(position).getUserid();
			}
		});
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			// A fresh handler replaces the old one on each bind, so a recycled holder reports its
			// current position rather than the one from its previous row.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView sdv_img_head;
		TextView tv_name_nick, tv_invitation;

		public ViewHolder(View view) {
			super(view);
		}
	}

	//创建ItemClickListener
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

	}
}
