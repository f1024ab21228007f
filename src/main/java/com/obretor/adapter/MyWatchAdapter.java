/*
 * Backs a list of followed topics built from MyWatchFragmentBean items. Each row shows the first
 * image from a comma-separated list, the content text (or the title when the content is empty), a
 * formatted ask time and three counters. Tapping a row opens VoiceBarrageActivity for "voice_wall"
 * items and QuestionAndTalkDetailActivity for all others, passing the item id. setDatas appends a
 * page of items and setPullDownDatas swaps in a whole new list.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.activityOldVersion.VoiceBarrageActivity;
import com.obretor.bean.MyWatchFragmentBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 我关注的话题的适配器
 *
 */
public class MyWatchAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * getCount, getView and the click handlers all read this one list, so whatever the two setters
	 * leave here is what the rows show.
	 */
	List<MyWatchFragmentBean> list = new ArrayList<MyWatchFragmentBean>();
	Context context;
	OnItemClickLintener mListener;

	public MyWatchAdapter(Context context) {
		// The context is stored because the click handlers use it to start activities.
		mInflater = LayoutInflater.from(this.context = context);
	}

	public void setOnListener(OnItemClickLintener listener) {
		mListener = listener;
	}

	/**
	 * Adds to the rows already shown, so passing the same items twice shows them twice.
	 */
	public void setDatas(List<MyWatchFragmentBean> data) {
		list.addAll(data);
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later setDatas calls add to that list.
	 */
	public void setPullDownDatas(List<MyWatchFragmentBean> data) {
		list = data;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new row is inflated on every call and filled from the item at this position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.item_mywatch, null);
		final LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_layout);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
		TextView tvWatch = (TextView) view.findViewById(R.id.tv_watch);
		TextView tvPraises = (TextView) view.findViewById(R.id.tv_praises);
		TextView tvAnswers = (TextView) view.findViewById(R.id.tv_answers);
		final SimpleDraweeView simpleView = (SimpleDraweeView) view.findViewById(R.id.simple_view);

		if (list.get(position).getImg() != null) {
			// Only the first entry is used: "a.jpg,b.jpg" shows a.jpg, and an empty or literal
			// "null" first entry hides the image.
			String[] images = list.get(position).getImg().split(",");
			if (images.length != 0) {
				if (images[0] != null && !images[0].equals("") && !images[0].equals("null")) {
					simpleView.setImageURI(images[0]);
					simpleView.setVisibility(View.VISIBLE);
				} else {
					simpleView.setVisibility(View.GONE);
				}
			} else {
				simpleView.setVisibility(View.GONE);
			}
		}

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Appending "" turns a null type into the text "null", so this comparison never
				// throws.
				if("voice_wall".equals(list.get(position).getType()+"")){
					intent.putExtra("id", list.get(position).getId());
					intent.setClass(context, VoiceBarrageActivity.class);
				}else {
					intent.putExtra("id", list.get(position).getId());
					intent.setClass(context, QuestionAndTalkDetailActivity.class);
				}
				context.startActivity(intent);
			}
		});

		// Falls back to the title when the content is empty or the literal text "null".
		if ("null".equals(list.get(position).getContent()) || "".equals(list.get(position).getContent())) {
			tvContent.setText(list.get(position).getTitle());
		} else {
			tvContent.setText(list.get(position).getContent());
		}
		// askTime is read as epoch milliseconds and shown in the device's default time zone.
		long i = Long.valueOf(list.get(position).getAskTime());
		Date date = new Date(i);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tvTime.setText(sdf.format(date));
		tvWatch.setText(list.get(position).getAttentions()+"");
		tvPraises.setText(list.get(position).getPraises()+"");
		tvAnswers.setText(list.get(position).getAnswers()+"");
		// For "voice_wall" items the icon becomes dm and the getDms count replaces the answer
		// count set above.
		if(list.get(position).getType() != null){
			if (list.get(position).getType().equals("voice_wall")) {
				ImageView ivDmOrOther = (ImageView) view.findViewById(R.id.dm_or_other);
				ivDmOrOther.setImageResource(R.mipmap.dm);
				tvAnswers.setText(list.get(position).getDms()+"");
			}
		}

		return view;
	}

	public interface OnItemClickLintener {
		void clickListener(int position);
	}
}
