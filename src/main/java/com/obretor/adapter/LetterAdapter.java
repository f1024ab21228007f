/*
 * Binds letters to list rows with a title, content, a nickname, a round avatar, a stamp image and
 * an envelope cover. setDatas replaces the list with the caller's object, while setRefreshDatas
 * appends another batch to it. The name and avatar prefer the values from getGetNickname and
 * getGetHeadImg and fall back to the plain fields.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;
import com.obretor.bean.AllReidMailBean;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	public List<AllReidMailBean> list = new ArrayList<AllReidMailBean>();

	public LetterAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setOnListener(OnItemClickLintener listener) {
		mListener = listener;
	}

	/**
	 * Stores the caller's list itself, so later appends from setRefreshDatas go into that same
	 * object.
	 */
	public void setDatas(List<AllReidMailBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setRefreshDatas(List<AllReidMailBean> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public interface OnItemClickLintener {
		void clickListener(int position);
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
		// Inflates a new row on every call instead of reusing convertView.
		convertView = mInflater.inflate(R.layout.item_letter, null);
		final TextView tv_title = convertView.findViewById(R.id.tv_title);
		final TextView tv_content = convertView.findViewById(R.id.tv_content);
		final TextView tv_nickname = convertView.findViewById(R.id.tv_nickname);
		final ImageView iv_cover = convertView.findViewById(R.id.iv_cover);
		final CircleImageView iv_img = convertView.findViewById(R.id.iv_smallicon);
		final ImageView sdv_letter_ticket=convertView.findViewById(R.id.sdv_letter_ticket);
		tv_title.setText(list.get(position).getTitle());
		tv_content.setText(list.get(position).getContent());


		// Uses the getGetNickname value whenever it is non-null, even if it is empty; only null
		// falls back to getNickname.
		if (list.get(position).getGetNickname()!=null){
			tv_nickname.setText(list.get(position).getGetNickname());
		}else {
			tv_nickname.setText(list.get(position).getNickname());
		}


		// Avatar order is getGetHeadImg, then getHeadImg, then the bundled default picture, each
		// drawn with the rounded options from Utils.
		if (list.get(position).getGetHeadImg()!=null){
			// Glide runs on the application context, so the load follows the application's
			// lifetime rather than that of the hosting activity.
			Glide.with(MyApplication.getInstance()).load(list.get(position).getGetHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(iv_img);
		}else if (list.get(position).getHeadImg()!=null) {
			Glide.with(MyApplication.getInstance()).load(list.get(position).getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(iv_img);
		}else{
			Glide.with(MyApplication.getInstance()).load(R.mipmap.mo_ren_pic).apply(Utils.glideLoadApplyYuanJiao()).into(iv_img);
		}
		// The stamp and the envelope each show their own default picture both while loading and
		// when the load fails.
		Glide.with(MyApplication.getInstance()).load(list.get(position).getStampImg()).apply(new RequestOptions().placeholder(R.mipmap.mo_ren_you_piao).error(R.mipmap.mo_ren_you_piao)).into(sdv_letter_ticket);
		Glide.with(MyApplication.getInstance()).load(list.get(position).getEnvelopeImg()).apply(new RequestOptions().placeholder(R.mipmap.lettermo).error(R.mipmap.lettermo)).into(iv_cover);
		return convertView;
	}



}
