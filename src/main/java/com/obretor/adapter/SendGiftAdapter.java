/*
 * Lists MySendGiftBean gift records, each row showing the giver's avatar and name, the gift image,
 * name and quantity, and the creation time. getView inflates a fresh item_sendgift row per call
 * and fills it from the bean at that position. Rows whose name is 匿名用户 get a fixed local avatar
 * and no link, while other avatars open UserHomePageActivity for that user.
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
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.MySendGiftBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 赠送礼物
 */
public class SendGiftAdapter extends BaseAdapter {
	public interface OnItemClickLintener {
		void clickListener(int i);
	}
	OnItemClickLintener mListener;
	private LayoutInflater mInflater;
	List<MySendGiftBean> list = new ArrayList<>();
	Context context;
	public SendGiftAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}
	public void setDatas(List<MySendGiftBean> list) {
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
		convertView = mInflater.inflate(R.layout.item_sendgift, null);
		SimpleDraweeView ivAvatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_txlian);//头像
		if (list.get(position).getgHeadImg() != null){
			if (list.get(position).getgName().equals("匿名用户")){
				ivAvatar.setImageURI(Uri.parse("res://com.obretor/2131558606"));
			}else {
				ivAvatar.setImageURI(Uri.parse(list.get(position).getgHeadImg()));
			}
		}else {
			ivAvatar.setImageURI(Uri.parse("res://com.obretor/2131558606"));
		}

		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_nick_name);//昵称
		tv_name.setText(list.get(position).getgName());

		SimpleDraweeView sd_Img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_giftimg);//礼物图片
		if (!list.get(position).getGiftName().equals("匿名用户")){
			sd_Img.setImageURI(Uri.parse(list.get(position).getGiftImg()));
		}

		TextView tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);//礼物名称
		tv_gift_name.setText(list.get(position).getGiftName());

		TextView tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);//数量
		tv_quantity.setText(list.get(position).getQuantity());

		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		// The date arrives as a string that may hold the text null. Otherwise it is read as
		// milliseconds since the epoch and shown as yyyy-MM-dd HH:mm in the device's default time
		// zone, and non-numeric text makes Long.valueOf throw.
		if (!list.get(position).getCreateDate().equals("null")){
			long time = Long.valueOf(list.get(position).getCreateDate());
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			tv_time.setText(format.format(date));
		}

		// The same 匿名用户 check guards the click, so taps on anonymous rows are ignored;
		// getUserGiftId is passed as the getUserBaseId extra.
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!list.get(position).getgName().equals("匿名用户")){
					String getUserBaseId = list.get(position).getUserGiftId();
					Intent intent = new Intent();
					intent.putExtra("getUserBaseId",getUserBaseId);
					intent.setClass(context,UserHomePageActivity.class);
					context.startActivity(intent);
				}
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
