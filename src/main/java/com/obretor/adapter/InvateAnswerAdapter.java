/*
 * Binds a list of question and invitation messages to ListView rows. Each row shows the sender's
 * avatar, an optional first picture, the nickname, a date, the text, the answered state and a
 * tinted background while unread. Data arrives through setDatas, which appends, or
 * setRefreshDatas, which swaps in the caller's list; both trigger a redraw. The delete button asks
 * for confirmation, posts the current user id and the message id to the server, and on success
 * removes that item from the shared list and redraws. Tapping the answer area starts
 * RichTextActivity with the message content and question id.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.androideditor.RichTextActivity;
import com.obretor.bean.InvateAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvateAnswerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Context context;
	Activity mActivity;
	OnItemClickLintener mListener;
	/**
	 * getView and the click handlers read this list when they run, so replacing or changing it
	 * changes what later clicks act on.
	 */
	public List<InvateAnswerBean> list = new ArrayList<InvateAnswerBean>();

	String userBaseId;



	public InvateAnswerAdapter(Context context) {

		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setOnListener(OnItemClickLintener listener) {
		mListener = listener;
	}

	/**
	 * Appends to the current list rather than replacing it; after setRefreshDatas this is the
	 * caller's own list object, so the append lands there too.
	 */
	public void setDatas(List<InvateAnswerBean> list,Activity activity) {
		this.mActivity=activity;
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list by reference instead of copying it.
	 */
	public void setRefreshDatas(List<InvateAnswerBean> list,Activity activity) {
		this.mActivity=activity;
		this.list = list;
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
		// A fresh row is inflated on every call and convertView is ignored, so every view starts
		// from the layout defaults. Anything left unset below (avatar, picture visibility,
		// answered label) shows those defaults.
		convertView = mInflater.inflate(R.layout.item_invate_answer, null);
		final SimpleDraweeView iv_img = convertView.findViewById(R.id.iv_smallicon);
		final SimpleDraweeView iv_one = convertView.findViewById(R.id.iv_one);
		final TextView tv_name = convertView.findViewById(R.id.tv_name);
		final TextView tv_delete = convertView.findViewById(R.id.tv_delete);
		final TextView time =  convertView.findViewById(R.id.tv_creatdate);
		final TextView reply_content = convertView.findViewById(R.id.reply_content);
		final TextView isAnswer = convertView.findViewById(R.id.tv_ans_he);
		final LinearLayout ansnow = convertView.findViewById(R.id.ans_he);
		final LinearLayout  llBg=convertView.findViewById(R.id.ll_bg);


		// An avatar URL counts only when it is non-null, non-empty and not the literal text
		// "null". Senders with an empty nickname or the anonymous-user nickname get the app logo
		// instead of their picture.
		if (list.get(position).getHeadImg()!=null&& !list.get(position).getHeadImg().equals("")&& !list.get(position).getHeadImg().equals("null")){
			if(!Utils.isNullAndEmpty(list.get(position).getNickName()) && !"匿名用户".equals(list.get(position).getNickName())){
				iv_img.setImageURI(Uri.parse(list.get(position).getHeadImg()));	//加载小头像
			}else{
				YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, iv_img);	//加载小头像
			}
		}

		if (list.get(position).getImg()!=null&& !list.get(position).getImg().equals("")&& !list.get(position).getImg().equals("null")){
			// The picture field may hold several comma-separated URLs and only the first is shown;
			// for example, "a.jpg,b.jpg" shows "a.jpg".
			if (list.get(position).getImg().contains(",")){
				iv_one.setImageURI(Uri.parse(list.get(position).getImg().split(",")[0]));
				iv_one.setVisibility(View.VISIBLE);
			}else {
				iv_one.setImageURI(Uri.parse(list.get(position).getImg()));
				iv_one.setVisibility(View.VISIBLE);
			}


		}



		tv_name.setText(list.get(position).getNickName()+"");

		if (list.get(position).getAskTime()!=null&&!list.get(position).getAskTime().equals("")){
			time.setText(DateUtil.getYMDTime(list.get(position).getaTime()));
		}
		// Falls back to the title when the content is null, empty or the literal text "null".
		if (list.get(position).getContent()!=null&&!"null".equals(list.get(position).getContent())&&!"".equals(list.get(position).getContent())){
			reply_content.setText(list.get(position).getContent());

		}else {
			reply_content.setText(list.get(position).getTitle());
		}

		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(context,R.style.DialogStyle_1);
				dialog.setTitle("温馨提示");
				dialog.setMessage("是否删除这条消息记录？");
				dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {


						dialogInterface.dismiss();
					}
				});
				dialog.setNegativeButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						// The item is captured before the request so the success callback removes
						// that exact object, even if the list has shifted by then.
						final InvateAnswerBean item = list.get(position);
						// The current user's id is read when delete is confirmed and stored in the
						// field.
						userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
						OkGo.post(AllUrl.DEBUG + "/fxf_own/delMsgById")
								.params("userId",userBaseId)
								.params("msgId",list.get(position).getMsgId())
								.execute(new StringCallback() {
									@Override
									public void onSuccess(String s, Call call, Response response) {

										// Runs for any successful HTTP response; the response body
										// is not inspected.
										list.remove(item);
										notifyDataSetChanged();

										Utils.showToast(context,"删除成功");

									}
								});
					}
				});
				dialog.show();
			}
		});
		// Only the value 1 changes the label; any other value keeps the layout's text.
		if (list.get(position).getIsAnswer()==1){
		isAnswer.setText("已回答");
		}



		ansnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent in = new Intent();
				in.putExtra("content", list.get(position).getContent());
				in.putExtra("questionId", list.get(position).getId());
				in.setClass(context, RichTextActivity.class);
				context.startActivity(in);
			}
		});

		// The value "0" marks an unread message, which gets the tinted background; every other
		// value gets white.
		if (list.get(position).getIsRead().equals("0")){
			llBg.setBackgroundColor(Color.parseColor("#fffeee"));
		}else{
			llBg.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		return convertView;
	}

}
