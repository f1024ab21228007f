/*
 * Renders HomeSortQuestions as question rows showing the author avatar and name, content, answer
 * count, first image, like count, and up to five liker avatars. Tapping the author avatar opens
 * FriendHomepageActivity for that author. setDatas swaps in the list and redraws, and getView
 * reads every field from that list by position, inflating a new row each time. The like icon only
 * reflects getIsPraise; no request is sent from here.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.FriendHomepageActivity;
import com.obretor.bean.HomeSortQuestions;

import java.util.ArrayList;
import java.util.List;

public class AskListviewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	List<HomeSortQuestions> list=new ArrayList<HomeSortQuestions>();
	Context context;
	public AskListviewAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	OnItemClickLintener mListener;
	public interface OnItemClickLintener{
		void clickListener(int position);
	}
	public void setOnListener(OnItemClickLintener mListener){
		this.mListener=mListener;
	}

	/**
	 * Stores the caller's list by reference rather than copying it, then redraws.
	 */
	public void setDatas(List<HomeSortQuestions> list){
		this.list=list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem returns null and getItemId 0 for every row, so the list field is the only way to
	 * reach row data.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = mInflater.inflate(R.layout.item_ask, null);
		SimpleDraweeView sdvImg=(SimpleDraweeView)convertView.findViewById(R.id.sdv_img);
		SimpleDraweeView sdvIcon=(SimpleDraweeView)convertView.findViewById(R.id.sdv_icon);
		ImageView ivSame=(ImageView)convertView.findViewById(R.id.iv_same);
		// Because && short-circuits, getNickName is read only when getHeadImg is non-null, and
		// then it must be non-null too. Anonymous authors keep the layout's default avatar.
		if(list.get(position).getHeadImg() != null
				&&!list.get(position).getNickName().equals("匿名用户")){
			sdvIcon.setImageURI(list.get(position).getHeadImg());
		}
		TextView tvAskname=(TextView)convertView.findViewById(R.id.tv_askname);
		tvAskname.setText(list.get(position).getNickName());
		TextView tvAskContent=(TextView)convertView.findViewById(R.id.tv_askcontent);
		tvAskContent.setText(list.get(position).getContent());
		TextView tvAnswerCount=(TextView)convertView.findViewById(R.id.tv_answercount);
		tvAnswerCount.setText(list.get(position).getAnswers());
		TextView tvSame=(TextView)convertView.findViewById(R.id.tv_same);
		//显示头像
		SimpleDraweeView ivIcon1=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon1);
		SimpleDraweeView ivIcon2=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon2);
		SimpleDraweeView ivIcon3=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon3);
		SimpleDraweeView ivIcon4=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon4);
		SimpleDraweeView ivIcon5=(SimpleDraweeView)convertView.findViewById(R.id.iv_icon5);
		// praiseList must be non-null; its size is the like count shown, even when it exceeds the
		// five avatars.
		ArrayList<HomeSortQuestions.PraiseUser> praiseList=list.get(position).getPraiseList();
		tvSame.setText(""+praiseList.size());
		if(list.get(position).getImg()!=null){
			// The image field is comma-separated and only the first entry is shown, so
			// "a.jpg,b.jpg" shows a.jpg. split drops trailing empty strings, so ",,".split(",")
			// yields an empty array; the length check prevents indexing it.
			String[] imgSize=list.get(position).getImg().split(",");
			if(imgSize.length!=0){
				sdvImg.setImageURI(imgSize[0]);
			}
		}
		// Exactly "0" selects samea and any other value selects samel. getIsPraise must be
		// non-null.
		if(list.get(position).getIsPraise().equals("0")){
			ivSame.setImageResource(R.mipmap.samea);
		}else{
			ivSame.setImageResource(R.mipmap.samel);
		}
		// The body does not depend on i, so each pass repeats the same assignments. Avatars appear
		// for up to the first 5 likers: with 0, no branch matches and all five stay as
		// the layout sets them.
		for(int i=0;i<praiseList.size();i++){
			if(praiseList.size()==1){
				ivIcon1.setVisibility(View.VISIBLE);
				ivIcon1.setImageURI(Uri.parse(praiseList.get(0).getHeadImg()));
			}
			if(praiseList.size()==2){
				ivIcon1.setVisibility(View.VISIBLE);
				ivIcon1.setImageURI(Uri.parse(praiseList.get(0).getHeadImg()));
				ivIcon2.setVisibility(View.VISIBLE);
				ivIcon2.setImageURI(Uri.parse(praiseList.get(1).getHeadImg()));
			}
			if(praiseList.size()==3){
				ivIcon1.setVisibility(View.VISIBLE);
				ivIcon1.setImageURI(Uri.parse(praiseList.get(0).getHeadImg()));
				ivIcon2.setVisibility(View.VISIBLE);
				ivIcon2.setImageURI(Uri.parse(praiseList.get(1).getHeadImg()));
				ivIcon3.setVisibility(View.VISIBLE);
				ivIcon3.setImageURI(Uri.parse(praiseList.get(2).getHeadImg()));
			}
			if(praiseList.size()==4){
				ivIcon1.setVisibility(View.VISIBLE);
				ivIcon1.setImageURI(Uri.parse(praiseList.get(0).getHeadImg()));
				ivIcon2.setVisibility(View.VISIBLE);
				ivIcon2.setImageURI(Uri.parse(praiseList.get(1).getHeadImg()));
				ivIcon3.setVisibility(View.VISIBLE);
				ivIcon3.setImageURI(Uri.parse(praiseList.get(2).getHeadImg()));
				ivIcon4.setVisibility(View.VISIBLE);
				ivIcon4.setImageURI(Uri.parse(praiseList.get(3).getHeadImg()));
			}
			// With more than five likers, only the first five avatars appear. For example, eight
			// likers fill icons 1–5 with likers 0–4, while tvSame still reads 8.
			if(praiseList.size()>=5){
				ivIcon1.setVisibility(View.VISIBLE);
				ivIcon1.setImageURI(Uri.parse(praiseList.get(0).getHeadImg()));
				ivIcon2.setVisibility(View.VISIBLE);
				ivIcon2.setImageURI(Uri.parse(praiseList.get(1).getHeadImg()));
				ivIcon3.setVisibility(View.VISIBLE);
				ivIcon3.setImageURI(Uri.parse(praiseList.get(2).getHeadImg()));
				ivIcon4.setVisibility(View.VISIBLE);
				ivIcon4.setImageURI(Uri.parse(praiseList.get(3).getHeadImg()));
				ivIcon5.setVisibility(View.VISIBLE);
				ivIcon5.setImageURI(Uri.parse(praiseList.get(4).getHeadImg()));
			}
		}
		sdvIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The author id is read when the tap happens, not when the row is built. If
				// setDatas swapped the list in between, the id comes from the new list at this
				// position.
				final String userKey = list.get(position).getUserBaseId();
				Intent intent = new Intent();
				// The author id travels to FriendHomepageActivity under the key "getUserBaseId".
				intent.putExtra("getUserBaseId", userKey);
				intent.setClass(context, FriendHomepageActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
