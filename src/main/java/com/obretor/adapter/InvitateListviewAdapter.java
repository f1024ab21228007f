/*
 * Lists users who can be invited to answer a question, each row with an avatar, a nickname and an
 * invite button. setDatas must run before any click, because it supplies the user id and question
 * id that each invite request sends. Tapping invite relabels the button as invited at once, then
 * posts the invitation and shows a toast with either a success note or the server's message.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitateListviewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	/**
	 * Holds the list passed to setDatas by reference; it is not copied.
	 */
	List<LastLoginUserBean> list = new ArrayList<LastLoginUserBean>();
	String questionId;
	String userBaseId;


	public InvitateListviewAdapter(Context context) {

		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setOnListener(OnItemClickLintener listener) {
		mListener = listener;
	}

	public void setDatas(List<LastLoginUserBean> list,String userBaseId,String questionId) {
		this.list= list;
		this.userBaseId=userBaseId;
		this.questionId=questionId;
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
		// A fresh row is inflated on every call, so the invited label comes back only from the
		// item's isInvite flag, not from an earlier tap.
		convertView = mInflater.inflate(R.layout.item_invitate, null);
		final SimpleDraweeView iv_img = (SimpleDraweeView) convertView.findViewById(R.id.iv_txlian);
		final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name_nick);
		final TextView tv_invitate = (TextView) convertView.findViewById(R.id.tv_invitate);
		if(list.get(position).getHeadImg()!=null){
			iv_img.setImageURI(Uri.parse(list.get(position).getHeadImg()));
		}
		tv_name.setText(list.get(position).getNickName());

       if (list.get(position).isInvite==1){
		tv_invitate.setText("已邀请");
	}
		tv_invitate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The label changes before the server answers and stays even if the request fails.
				tv_invitate.setText("已邀请");
				//通知接口
				inviteAnswerHttp(list.get(position).getId());
			}
		});

		return convertView;
	}

	/**
	 * 邀请回答别人的问题
	 * @param ansid 回答人id
	 */
	public void inviteAnswerHttp(String ansid){

		// Tagging the request with the adapter lets pending requests be cancelled by that tag
		// through OkGo.
		PostRequest postRequest=OkGo.post(AllUrl.inviteAnswer).tag(this);

		postRequest.params("questionId",questionId)
				.params("userAnswerIds",ansid)
				.params("userBaseId",userBaseId);
		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				if (s!=null){
					try {
						JSONObject jsonObject = new JSONObject(s);
						// The response code arrives as a string and is parsed; 2000 means success,
						// and any other number shows the server's message field.
						if(Integer.parseInt(jsonObject.getString("code"))==2000){
							Toast.makeText(context,"邀请成功", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						// Malformed JSON is only logged and no toast appears.
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}
		});


	}

}
