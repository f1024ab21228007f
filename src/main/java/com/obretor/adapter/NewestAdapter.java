/*
 * Shows a list of question entries, each row with a cover image, up to five liker avatars, the
 * author's name and avatar, praise and answer counts, and a follow label. setDatas supplies both
 * the rows and the user id that attentionUser later sends, so it has to run before any follow tap
 * reaches the server. Tapping the avatar opens FriendHomepageActivity for authors other than
 * "匿名用户". Tapping the follow label flips its text, then calls attentionUser. That method posts the
 * toggle, updates the item's isAttention on success, and always redraws the rows, so the label
 * ends up matching the item.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.FriendHomepageActivity;
import com.obretor.bean.NewestList;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewestAdapter extends BaseAdapter {
	/**
	 * setDatas replaces this reference outright, and attentionUser changes items inside it in
	 * place, so later redraws read the updated isAttention values.
	 */
	List<NewestList>
			list = new ArrayList<NewestList>();
	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	/**
	 * Sent as "userId" by attentionUser; it stays null until setDatas runs.
	 */
	String userBaseId;

	public NewestAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Rows and user id are replaced together, then the list redraws with the new data.
	 */
	public void setDatas(List<NewestList> list, String userBaseId) {
		this.list = list;
		this.userBaseId = userBaseId;
		notifyDataSetChanged();
	}


	/**
	 * The list starts empty, so the view shows zero rows until setDatas is called.
	 */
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

		// A new row is inflated on every call, so any view the code below leaves untouched keeps
		// the state the layout gives it.
		convertView= mInflater.inflate(R.layout.item_newest, null);
		SimpleDraweeView sdvImg=(SimpleDraweeView)convertView.findViewById(R.id.sdv_img);
		SimpleDraweeView iv_icon1=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon1);
		SimpleDraweeView iv_icon2=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon2);
		SimpleDraweeView iv_icon3=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon3);
		SimpleDraweeView iv_icon4=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon4);
		SimpleDraweeView iv_icon5=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon5);
		SimpleDraweeView sdvIcon=(SimpleDraweeView)convertView.findViewById(R.id.sdv_icon);
		// The liker list drives the avatar loop below; only its first five entries can ever be
		// shown.
		ArrayList<NewestList.NewestPraiseList> praiseLists=list.get(position).getPraiseList();
		// The cover is loaded only when img is not null and is not one of the literals "null", ""
		// or "\"\","; the value is split on commas and the first part is used, so "a.jpg,b.jpg"
		// shows a.jpg.
		if (list.get(position).getImg()!=null&&!list.get(position).getImg().equals("null")&&!list.get(position).getImg().equals("")&&!list.get(position).getImg().equals("\"\",")){
			String[] imgs=list.get(position).getImg().split(",");
			// The length check matters because Java's split drops trailing empty strings: an img
			// of "," or ",," splits to an empty array, and without this check imgs[0] would throw.
			if (imgs.length!=0){
				sdvImg.
						setImageURI(Uri.parse(imgs[0]));
				sdvImg.
						setVisibility(View.VISIBLE);
			}
		}
		// The body never uses i. Each branch matches one exact list size from 1 to 4, and the last
		// one five or more likers, of whom the first five are shown.
		for (int i=0;i<praiseLists.size();i++){
			if (praiseLists
					.size()==1){
				iv_icon1.
						setVisibility(View.VISIBLE);
				iv_icon1.
						setImageURI(Uri.parse(praiseLists
						.get
								(0).
								getHeadImg()));

			}
			if (praiseLists
					.size()==2){
				iv_icon1.
						setVisibility(View.VISIBLE);
				iv_icon1.
						setImageURI(Uri.parse(praiseLists
						.get
								(0).
								getHeadImg()));
				iv_icon2.
						setVisibility(View.VISIBLE);
				iv_icon2.
						setImageURI(Uri.parse(praiseLists
						.get
								(1).
								getHeadImg()));
			}
			if (praiseLists
					.size()==3){
				iv_icon1.
						setVisibility(View.VISIBLE);
				iv_icon1.
						setImageURI(Uri.parse(praiseLists
						.get
								(0).
								getHeadImg()));
				iv_icon2.
						setVisibility(View.VISIBLE);
				iv_icon2.
						setImageURI(Uri.parse(praiseLists
						.get
								(1).
								getHeadImg()));
				iv_icon3.
						setVisibility(View.VISIBLE);
				iv_icon3.
						setImageURI(Uri.parse(praiseLists
						.get
								(2).
								getHeadImg()));
			}
			if (praiseLists
					.size()==4){
				iv_icon1.
						setVisibility(View.VISIBLE);
				iv_icon1.
						setImageURI(Uri.parse(praiseLists
						.get
								(0).
								getHeadImg()));
				iv_icon2.
						setVisibility(View.VISIBLE);
				iv_icon2.
						setImageURI(Uri.parse(praiseLists
						.get
								(1).
								getHeadImg()));
				iv_icon3.
						setVisibility(View.VISIBLE);
				iv_icon3.
						setImageURI(Uri.parse(praiseLists
						.get
								(2).
								getHeadImg()));
				iv_icon4.
						setVisibility(View.VISIBLE);
				iv_icon4.
						setImageURI(Uri.parse(praiseLists
						.get
								(3).
								getHeadImg()));
			}
			if (praiseLists
					.size()>=5){
				iv_icon1.
						setVisibility(View.VISIBLE);
				iv_icon1.
						setImageURI(Uri.parse(praiseLists
						.get
								(0).
								getHeadImg()));
				iv_icon2.
						setVisibility(View.VISIBLE);
				iv_icon2.
						setImageURI(Uri.parse(praiseLists
						.get
								(1).
								getHeadImg()));
				iv_icon3.
						setVisibility(View.VISIBLE);
				iv_icon3.
						setImageURI(Uri.parse(praiseLists
						.get
								(2).
								getHeadImg()));
				iv_icon4.
						setVisibility(View.VISIBLE);
				iv_icon4.
						setImageURI(Uri.parse(praiseLists
						.get
								(3).
								getHeadImg()));
				iv_icon5.
						setVisibility(View.VISIBLE);
				iv_icon5.
						setImageURI(Uri.parse(praiseLists
						.get
								(4).
								getHeadImg()));
			}
		}
		TextView
				tvAskname=(TextView)convertView. findViewById(R.id.tv_askname);
		TextView
				tvAskcontent=(TextView)convertView. findViewById(R.id.tv_askcontent);
		TextView
				tvAnswercount=(TextView)convertView. findViewById(R.id.tv_answercount);
		TextView
				tvSame=(TextView)convertView.	findViewById(R.id.tv_same);
		TextView
				tv_wenda_watch=(TextView)convertView.	findViewById(R.id.tv_wenda_watch);
		// The counts get +"" because TextView.setText with a bare int would treat the number as a
		// string resource id.
		tvAskname.
				setText(list.get(position).getNickName());
		tvAskcontent.
				setText(list.get(position).getContent());
		tvSame.
				setText(list.get(position).getPraises()+"");
		tvAnswercount.
				setText(list.get(position).getAnswers()+"");

		if(!list.get(position).getNickName().equals("匿名用户")){
			if (list
					.get(position).getHeadImg()!=null){
				sdvIcon.
						setImageURI(Uri.parse(list
						.get
								(position).
								getHeadImg()));
			}else {
				sdvIcon.
						setImageURI(Uri.parse
						("res://com.obretor/2131558606"));
			}

		}else {
			sdvIcon.
					setImageURI(Uri.parse
					("res://com.obretor/2131558606"));
		}
		// An isAttention of "0" means not following and shows "+ 关注"; any other value shows "已关注".
		if (list
				.get(position).getIsAttention
				().equals("0")){
			tv_wenda_watch.
					setText("+ 关注");
		}else {
			tv_wenda_watch.
					setText("已关注");
		}
		sdvIcon.
				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Repeats the nickname check from above, so tapping an anonymous author's
						// avatar does nothing; for other authors, their id is passed under the
						// extra key "getUserBaseId".
						if(!list
										.get(position)
										.
												getNickName().equals("匿名用户")){
							String
									getUserBaseId=list.get(position).getUserBaseId();
							Intent
									intent=new Intent();
							intent.
									putExtra("getUserBaseId",getUserBaseId);

							intent.
									setClass(context,
											FriendHomepageActivity.class);
							context.
									startActivity(intent);
						}
					}
				});
		tv_wenda_watch.
				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The label flips before the request is sent; the reply then decides the
						// row's state, so a failed call puts it back.
						if (tv_wenda_watch.
								getText().equals("已关注")){
							tv_wenda_watch.
									setText("+ 关注");
						}else {
							tv_wenda_watch.
									setText("已关注");
						}
						// The item object is passed rather than the position, so the reply updates
						// the same NewestList instance that the row was built from.
						attentionUser(list.get
								(position));
					}
				});
		return convertView;
	}

	/**
	 * Posts userId and questionId to toggle following on the server. The reply's message is shown
	 * whatever the code is, and the request is tagged with this adapter. An accepted toggle flips
	 * item's isAttention, and the rows are then rebuilt from the items.
	 */
	public void attentionUser(final NewestList item) {
		OkGo.post(AllUrl.
				attentionQuestionOrNo).
				tag(this).
				params("userId",
						userBaseId).
				params("questionId",item.getId()).
				execute(new StringCallback() {
					@Override
					public void
					onSuccess
							(String
									 data,
							 Call
									 call,
							 okhttp3.Response response) {
						if (data
								!=null) {
							try {
								JSONObject
										jsonObject=new JSONObject
										(data);
								// Example: isAttention is "0" and the user taps, so the label
								// reads "已关注". A code of 2000 sets "1", and the redraw keeps
								// "已关注". Any other code leaves "0", and the redraw shows "+ 关注"
								// again.
								if (Integer.parseInt
										(jsonObject.getString("code"))==2000) {
									// The flip always toggles between "0" and "1": "0" becomes
									// "1", and any other value becomes "0".
									item.setIsAttention("0".equals(item.getIsAttention()) ? "1" : "0");
									Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// The redraw runs even when data is null or parsing fails, so the label is
						// rebuilt from whatever isAttention now holds.
						notifyDataSetChanged();
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// On a network error isAttention was never changed, so this redraw undoes
						// the label flip made in the click handler.
						notifyDataSetChanged();
					}

				});
	}

	public interface OnItemClickLintener {
		void clickListener(int position);

	}
}
