/*
 * Lists reminder messages for the current user, each row showing an avatar, a name, a date cut to
 * 16 characters, the content and a type line. setDatas appends a page of messages and
 * setRefreshDatas replaces the whole list. Each row's delete label opens a confirm dialog;
 * confirming posts the message id to the server, and the entry leaves the list only once that
 * request succeeds.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.OtherRemindBeans;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OtherRemindAdapter extends BaseAdapter {
	/**
	 * The field is public and mutable: setDatas adds into this list, while setRefreshDatas swaps
	 * in the caller's list.
	 */
	public List<OtherRemindBeans> list = new ArrayList<OtherRemindBeans>();
	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	String userBaseId;
	Activity mActivity;

	public OtherRemindAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Appends rather than replaces, so two pages of 10 give 20 rows.
	 */
	public void setDatas(List<OtherRemindBeans> list, Activity mActivity) {
		this.mActivity=mActivity;
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Replaces the list with the caller's own reference, dropping all rows appended before.
	 */
	public void setRefreshDatas(List<OtherRemindBeans> list, Activity mActivity) {
		this.mActivity=mActivity;
		this.list =list;
		notifyDataSetChanged();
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
	public View
	getView( final int position, View
					 convertView, ViewGroup
					 parent) {

		convertView= mInflater.inflate(R.layout.item_otherremind, null);
		SimpleDraweeView smallIcon=(SimpleDraweeView)convertView.findViewById(R.id.iv_smallicon);
		TextView tv_delete=(TextView)convertView.findViewById
				(R.id.tv_delete);
		TextView
				tvName=(TextView)convertView. findViewById(R.id.tv_name);
		TextView
				tvCreatedate=(TextView)convertView. findViewById(R.id.tv_creatdate);
		TextView
				tvContent=(TextView)convertView. findViewById(R.id.tv_content);
		TextView
				tvType=(TextView)convertView.	findViewById(R.id.tv_type);
		// The avatar is set only for a headImg that is not null, not empty and not "null";
		// otherwise the view keeps whatever the layout gives it.
		if (list
				.get(position).getHeadImg
				()!=null&&!list.get
				(position).getHeadImg().equals("")
				&&!list.get
				(position).getHeadImg().equals("null")){
			smallIcon.
					setImageURI
							(Uri
									.parse(list.get(position).getHeadImg()));
		}
		tvContent.
				setText(list.get(position).getContent());
		if (list
				.get(position).getAdate()!=null){
			// The first 16 characters are kept, so a value in yyyy-MM-dd HH:mm:ss form is shown
			// down to the minute.
			tvCreatedate.
					setText(list.get(position).getAdate().substring(0,16));
		}
		tvName.
				setText(list.get(position).getNickname());
		// The type "采纳" is shown as a fixed sentence; any other type is shown as is, and +"" turns
		// a null type into the text "null".
		if ("采纳".equals(list.get(position).getType())){
			tvType.
					setText("采纳了你的回答，并奖励你2个凡豆");
		}else {
			tvType.
					setText(list.get(position).getType()+"");
		}
		tv_delete.
				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog
								.Builder(context,R.style.DialogStyle_1);
						builder.setTitle("温馨提示").setMessage("是否删除这条消息记录？");
						// The positive button is labelled "取消" and only closes the dialog; the
						// delete happens on the negative button, labelled "删除".
						builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The item is captured here and removed by reference, only after
								// the server replies with success.
								final OtherRemindBeans item = list.get(position);
								// The user id is read fresh from YeWuBaseUtil at confirm time
								// rather than taken from a value passed in earlier.
								userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
								OkGo.post(AllUrl.DEBUG + "/fxf_own/delMsgById").params("userId",userBaseId)
										.params("msgId",list
												.get
														(position).getMsgId())
										.
												execute(new StringCallback() {
											@Override
											public void onSuccess(String s, Call call, okhttp3.Response response) {
												list.remove(item);
												notifyDataSetChanged();
												Utils.showToast(context, "删除成功");

											}
										});
							}
						});
						builder.show();

					}
				});

		return convertView;
	}


	public interface OnItemClickLintener {
		void clickListener(int position);

	}
}
