/*
 * Shows MyAnswerFragmentBean rows with the answer text, question text, praise count and attention
 * value, plus a delete control on each row. setDatas replaces the backing list and setRefreshDatas
 * appends to it; both then trigger a redraw. Deleting asks for confirmation in a dialog, posts the
 * answer id to the server, and after a successful reply removes the captured item and redraws.
 */
package com.obretor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.MyAnswerFragmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAnswerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	public List<MyAnswerFragmentBean> list = new ArrayList<>();
	OnItemClickLintener mListener;
	Context context;

	public MyAnswerAdapter(Context context) {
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
	 * Replaces the list by reference, so later setRefreshDatas calls append into the caller's list
	 * object.
	 */
	public void setDatas(List<MyAnswerFragmentBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to whatever list is current. For example, 10 rows plus a page of 10 gives
	 * 20 rows, and the list given to setDatas grows along with it.
	 */
	public void setRefreshDatas(List<MyAnswerFragmentBean> list) {
		this.list.addAll(list);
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
		View itemView = mInflater.inflate(R.layout.item_myanswer, null);
		TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
		TextView tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
		TextView tvQuestionContent = (TextView) itemView.findViewById(R.id.tv_questioncontent);
		TextView tvPraises = (TextView) itemView.findViewById(R.id.tv_praises);
		TextView tvAns = (TextView) itemView.findViewById(R.id.tv_ans);


		// Shows the title instead when the content is empty or the literal text "null"; for
		// example, content "null" with title "Q" shows "Q". A Java null content passes both checks
		// and is handed to setText as is.
		if ("".equals(list.get(position).getContent()) || "null".equals(list.get(position).getContent())){
			tvContent.setText(list.get(position).getTitle());
		}else {
			tvContent.setText(list.get(position).getContent());
		}
		tvQuestionContent.setText(list.get(position).getQuestionContent());
		tvPraises.setText(list.get(position).getPraises());
		tvAns.setText(list.get(position).getAtten());


		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the confirmation dialog with the DialogStyle_1 theme from the adapter's
				// context.
				AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle_1);
				builder.setTitle("温馨提示");
				builder.setMessage("是否删除这条记录？");

				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});

				// The delete action is registered as the dialog's negative button; the other
				// button only dismisses.
				builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Taken when the user confirms, before the request starts, so the callback
						// removes this exact item.
						final MyAnswerFragmentBean item = list.get(position);
						YeWuBaseUtil.getInstance().Loge(list.get(position).getId()+"=answerId");
						// Posts the confirmed item's id as answerId. The reply body is not read,
						// so reaching onSuccess is enough to remove the row.
						OkGo.post(AllUrl.DEBUG + "/fxf_question/delete_answer")
								.params("answerId", list.get(position).getId())
								.execute(new StringCallback() {
									@Override
									public void onSuccess(String body, Call call, Response response) {
										// The item was captured when the delete was confirmed, so
										// it is removed by reference even if the list has changed.
										list.remove(item);
										notifyDataSetChanged();
										// Shows a toast after the list has already been redrawn
										// without the item.
										Utils.showToast(context, "删除成功");
									}
								});
					}
				});
				builder.show();
			}
		});

		return itemView;
	}
}
