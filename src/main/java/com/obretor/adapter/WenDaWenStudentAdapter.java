/*
 * Binds question-and-answer rows for a RecyclerView, choosing a text layout when an item has
 * content and an audio layout when it has none. convert styles each row by its author's role, sex
 * and avatar key, fills in the name, date and answer count, and wires up touch and long-press
 * handlers, plus a tap handler on audio rows. The touch handlers store the raw ACTION_DOWN
 * coordinates in mrawX/mrawY, and the long-press popup then opens at that point. Popup choices
 * leave through the two listeners set by the setters, and audio rows share one current player,
 * mPlay, which stopMuic pauses.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsWenDa;
import com.obretor.bean.WenDaListBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioAnimationUtils;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.PopupList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WenDaWenStudentAdapter extends RcyCommonAdapter<WenDaListBean> {

	private MyWenDaListTiWenAdapter.ItemOnClickListener mItemOnClickListener;
	private ItemOnDeleteClickListener mItemOnDeleteClickListener;
	/**
	 * Raw screen coordinates of the last ACTION_DOWN on any row, shared by all rows; the touch
	 * listeners write them and the long-press popup reads them as its anchor.
	 */
	private float mrawX;
	private float mrawY;
	/**
	 * Menu entries for the long-press popup, filled once in the constructor; the popup handler
	 * treats index 0 as the delete entry and any other index as the second entry.
	 */
	private List<String> popupMenuItemList = new ArrayList<>();
	/**
	 * Reread from YeWuBaseUtil on every popup choice; an empty id or "0" counts as not logged in.
	 */
	private String userId = "";
	private Context mContext;
	private String type;
	/**
	 * Player of the current audio row: null until the first audio row is bound, then replaced
	 * whenever an audio row is tapped.
	 */
	private AudioGushihuiPlay mPlay;

	public WenDaWenStudentAdapter(Context context, List<WenDaListBean> dates, boolean isOpenLoadMore, RecyclerView recyclerView,String type) {
		super(context, dates, isOpenLoadMore, recyclerView);
		mContext = context;
		this.type = type;
		// The order matters: the popup handler maps index 0 to the ownership-checked delete and
		// every other index to mItemOnClickListener.
		popupMenuItemList.add("删除");
		popupMenuItemList.add("举报");
	}
	/**
	 * The popup handler calls this listener directly with the item id when any entry other than
	 * index 0 is chosen, so it has to be set before such a choice is made.
	 */
	public void setmItemOnClickListener(MyWenDaListTiWenAdapter.ItemOnClickListener mItemOnClickListener) {
		this.mItemOnClickListener = mItemOnClickListener;
	}

	/**
	 * The popup handler calls this listener directly with the item id once the logged-in user has
	 * chosen delete on an item they own, so it has to be set before that happens.
	 */
	public void setmItemOnDeleteClickListener(ItemOnDeleteClickListener mItemOnDeleteClickListener){
		this.mItemOnDeleteClickListener = mItemOnDeleteClickListener;
	}

	/**
	 * viewType is used here as an index into mDatas: non-empty content picks the text layout,
	 * while empty or null content, or a viewType of -1, picks the audio layout. For example,
	 * viewType 2 with mDatas.get(2).getContent() equal to "hi" gives item_wenda_student.
	 */
	@Override
	public int getmLayoutId(int viewType) {
		// text items use the plain layout, everything else the audio layout
		if(viewType != -1 && !StringUtils.isEmpty(mDatas.get(viewType).getContent())){
			return R.layout.item_wenda_student;
		}
		return R.layout.item_wenda_student_audio;
	}

	@Override
	public void convert(RcyViewHolder holder, final WenDaListBean mBean) {
		// indexOf returns the first element equal to mBean, so duplicate beans all get the first
		// one's position; this position is also handed to the popup.
		final int position = mDatas.indexOf(mBean);
		// Uses the same content test as getmLayoutId, so each branch reads views from the layout
		// chosen there; the audio branch also reads iv_tiwen_audio, tv_gone and seekbar_gone.
		if(!StringUtils.isEmpty(mDatas.get(position).getContent())){
			final CircleImageView cvAvatar = (CircleImageView) holder.getView(R.id.cv_avatar);
			final TextView tvName = (TextView) holder.getView(R.id.tv_name);
			final RelativeLayout rlTalkLayout = (RelativeLayout) holder.getView(R.id.rl_talk_layout);
			TextView tvContent = (TextView) holder.getView(R.id.tv_content);
			TextView tvDate = (TextView) holder.getView(R.id.tv_date);
			TextView tvHuida = (TextView) holder.getView(R.id.tv_huida);
			final ImageView ivHotImg = (ImageView) holder.getView(R.id.iv_hot_img);
			String roleName = mBean.getRoleName();
			String sex = mBean.getSex();
			// Parent rows get white text and every other matched role gets 0xFF442509; an empty or
			// unmatched roleName leaves the colours and background as they were. A student whose
			// sex is "男" gets the boy background, and any other value, null included, gets the
			// girl one.
			if (!StringUtils.isEmpty(roleName)) {
				if ("teacher".equals(roleName)) {
					tvContent.setTextColor(0xFF442509);
					tvDate.setTextColor(0xFF442509);
					rlTalkLayout
							.setBackgroundResource(R.drawable.icon_teacher_left);
				} else if ("student".equals(roleName)) {
					if ("男".equals(sex)) {
						tvContent.setTextColor(0xFF442509);
						tvDate.setTextColor(0xFF442509);
						rlTalkLayout
								.setBackgroundResource(R.drawable.icon_boy_left);
					} else {
						tvContent.setTextColor(0xFF442509);
						tvDate.setTextColor(0xFF442509);
						rlTalkLayout
								.setBackgroundResource(R.drawable.icon_girl_left);
					}
				} else if ("parent".equals(roleName)) {
					tvContent.setTextColor(0xFFFFFFFF);
					tvDate.setTextColor(0xFFFFFFFF);
					rlTalkLayout
							.setBackgroundResource(R.drawable.icon_parent_left);
				} else if ("counselor".equals(roleName)) {
					tvContent.setTextColor(0xFF442509);
					tvDate.setTextColor(0xFF442509);
					rlTalkLayout
							.setBackgroundResource(R.drawable.icon_cousult_left);
				}
			}
			String headImg = mBean.getHeadImg();
			// headImg is a key compared against twelve fixed values, and a key that matches none
			// of them leaves the avatar unchanged.
			if (!StringUtils.isEmpty(headImg)) {
				if ("teacherM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_teacher_man);
				} else if ("teacherF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_teacher_woman);
				} else if ("parentF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
				} else if ("parentM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_parents_man_one);
				} else if ("counselorF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_consultant_woman);
				} else if ("counselorM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_consultant_man);
				} else if ("studentOne".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_one);
				} else if ("studentTwo".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_two);
				} else if ("studentThree".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_three);
				} else if ("studentFour".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_one);
				} else if ("studentFive".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_two);
				} else if ("studentSix".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_three);
				}
			} else {
				// With no headImg, the default avatar follows the logged-in user's role, read
				// through YeWuBaseUtil, rather than the role of this row's author.
				String role = YeWuBaseUtil.getInstance().getUserInfo().role;
				if("student".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_student);
				}else if("parent".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
				}else if("teacher".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
				}else if("counselor".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
				}
			}
			tvContent.setText(mBean.getContent());
			tvName.setText(mBean.getNickName());
			tvDate.setText(MyTools.getDateForStr(mBean.getAskTime()));
			// Concatenating with "" turns the answer count into a String before it reaches
			// setText.
			tvHuida.setText(""+mBean.getAnswers());
			// A long press opens PopupList at the coordinates that the touch listener below stored
			// on the preceding ACTION_DOWN.
			rlTalkLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mDatas.indexOf(mBean);
					PopupList popupList = new PopupList(mContext);
					popupList.showPopupListWindow(v, position, mrawX, mrawY, popupMenuItemList,
							new PopupList.PopupListListener() {
								@Override
								public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
									return true;
								}
								@Override
								public void onPopupListClick(View contextView, int contextPosition, int position) {
									userId = YeWuBaseUtil.getInstance().getUserInfo().id;
									// A user who is not logged in only gets a toast, whichever
									// entry was chosen.
									if("".equals(userId)||"0".equals(userId)){
										Toast.makeText(mContext,"您还未登录,请先登录",Toast.LENGTH_SHORT).show();
									}else {
										if(contextPosition==0&&position==0){
											if(mDatas.get(contextPosition).getUserBaseId().equals(userId)){
												mItemOnDeleteClickListener.itemOnDeleteClickListener(mDatas.get(contextPosition).getId());
											}else {
												Toast.makeText(contextView.getContext(), "只能删除自己发布的问答", Toast.LENGTH_SHORT).show();
											}
										}else if(position != 0){
											mItemOnClickListener.itemOnClickListener(mDatas.get(contextPosition).getId());
										}else{
											if(mDatas.get(contextPosition).getUserBaseId().equals(userId)){
												mItemOnDeleteClickListener.itemOnDeleteClickListener(mDatas.get(contextPosition).getId());
											}else {
												Toast.makeText(contextView.getContext(), "只能删除自己发布的问答", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
					// Returns false, so this long press is not reported as consumed.
					return false;
				}
			});
			// Records where the finger went down so that the popup opens there; returning false
			// lets the event go on to the view's own click and long-click handling.
			rlTalkLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						mrawX = event.getRawX();
						mrawY = event.getRawY();
					}
					return false;
				}
			});
		}else {
			final CircleImageView cvAvatar = (CircleImageView) holder.getView(R.id.cv_avatar);
			final TextView tvName = (TextView) holder.getView(R.id.tv_name);
			// rl_talk, tv_gone and seekbar_gone are fields that every audio bind overwrites, so
			// afterwards they point to the row bound last; this row's listeners are attached to
			// rl_talk before any other bind can change it.
			rl_talk = (RelativeLayout) holder.getView(R.id.rl_talk_layout);
			TextView tvContent = (TextView) holder.getView(R.id.tv_content);
			TextView tvDate = (TextView) holder.getView(R.id.tv_date);
			TextView tvHuida = (TextView) holder.getView(R.id.tv_huida);
			final ImageView ivTiwenAudio = (ImageView) holder.getView(R.id.iv_tiwen_audio);
			ImageView ivHotImg = (ImageView) holder.getView(R.id.iv_hot_img);
			tv_gone = (TextView) holder.getView(R.id.tv_gone);
			seekbar_gone = (SeekBar) holder.getView(R.id.seekbar_gone);
			String roleName = mBean.getRoleName();
			String sex = mBean.getSex();
			// Same role styling as text rows, plus the audio icon: parent rows get
			// icon_all_write_audio to go with their white text, and all other matched roles get
			// icon_all_black_audio.
			if (!StringUtils.isEmpty(roleName)) {
				if ("teacher".equals(roleName)) {
					tvContent.setTextColor(0xFF442509);
					tvDate.setTextColor(0xFF442509);
					ivTiwenAudio.setImageResource(R.mipmap.icon_all_black_audio);
					rl_talk
							.setBackgroundResource(R.drawable.icon_teacher_left);
				} else if ("student".equals(roleName)) {
					if ("男".equals(sex)) {
						tvContent.setTextColor(0xFF442509);
						tvDate.setTextColor(0xFF442509);
						ivTiwenAudio.setImageResource(R.mipmap.icon_all_black_audio);
						rl_talk
								.setBackgroundResource(R.drawable.icon_boy_left);
					} else {
						tvContent.setTextColor(0xFF442509);
						tvDate.setTextColor(0xFF442509);
						ivTiwenAudio.setImageResource(R.mipmap.icon_all_black_audio);
						rl_talk
								.setBackgroundResource(R.drawable.icon_girl_left);
					}
				} else if ("parent".equals(roleName)) {
					tvContent.setTextColor(0xFFFFFFFF);
					tvDate.setTextColor(0xFFFFFFFF);
					ivTiwenAudio.setImageResource(R.mipmap.icon_all_write_audio);
					rl_talk
							.setBackgroundResource(R.drawable.icon_parent_left);
				} else if ("counselor".equals(roleName)) {
					tvContent.setTextColor(0xFF442509);
					tvDate.setTextColor(0xFF442509);
					ivTiwenAudio.setImageResource(R.mipmap.icon_all_black_audio);
					rl_talk
							.setBackgroundResource(R.drawable.icon_cousult_left);
				}
			}
			String headImg = mBean.getHeadImg();
			if (!StringUtils.isEmpty(headImg)) {
				if ("teacherM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_teacher_man);
				} else if ("teacherF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_teacher_woman);
				} else if ("parentF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
				} else if ("parentM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_parents_man_one);
				} else if ("counselorF".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_consultant_woman);
				} else if ("counselorM".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_consultant_man);
				} else if ("studentOne".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_one);
				} else if ("studentTwo".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_two);
				} else if ("studentThree".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_girl_three);
				} else if ("studentFour".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_one);
				} else if ("studentFive".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_two);
				} else if ("studentSix".equals(headImg)) {
					cvAvatar
							.setImageResource(R.mipmap.icon_avatar_student_boy_three);
				}
			} else {
				String role = YeWuBaseUtil.getInstance().getUserInfo().role;
				if("student".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_student);
				}else if("parent".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
				}else if("teacher".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
				}else if("counselor".equals(role)){
					cvAvatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
				}
			}
			// Rows in this branch always have empty content, so the voice length is what gets
			// displayed.
			if(StringUtils.isEmpty(mBean.getContent())){
				tvContent.setText(mBean.getVoiceLength());
			}else {
				tvContent.setText(mBean.getContent());
			}
			tvName.setText(mBean.getNickName());
			tvDate.setText(MyTools.getDateForStr(mBean.getAskTime()));
			tvHuida.setText(""+mBean.getAnswers());
			// Each audio bind creates a player for this row; the first one bound becomes mPlay. A tap
			// pauses the player tapped before and makes mPlay the tapped row's player.
			final AudioGushihuiPlay play = new AudioGushihuiPlay(seekbar_gone,tv_gone,tv_gone);
			if(mPlay == null){
				mPlay = play;
			}
			rl_talk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Always true in this branch. Example: tap row A and A plays and becomes
					// mPlay; tap row B and A is paused, mPlay becomes B and B starts; tap B again
					// and B pauses because it is playing.
					if(StringUtils.isEmpty(mBean.getContent())){
						if(mPlay != play){
							mPlay.pause();
						}
						mPlay = play;
						if (play.mediaPlayer.isPlaying()) {
							play.pause();
						} else {
							// The row's voice source is loaded with playUrl before play is called,
							// on every tap that starts playback.
							play.playUrl(mBean.getVoiceSrc());
							play.play();
						}
						// isWrite is true exactly for parent rows, the same rows given white text
						// and icon_all_write_audio, and it is passed on to AudioAnimationUtils
						// together with this row's player.
						if("parent".equals(mBean.getRoleName())){
							isWrite = true;
						}else {
							isWrite = false;
						}
						AudioAnimationUtils.audioAnimation(ivTiwenAudio,isWrite,play.mediaPlayer);
					}
				}
			});
			rl_talk.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					PopupList popupList = new PopupList(mContext);
					popupList.showPopupListWindow(v, position, mrawX, mrawY, popupMenuItemList,
							new PopupList.PopupListListener() {
								@Override
								public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
									return true;
								}
								@Override
								public void onPopupListClick(View contextView, int contextPosition, int position) {
									// Same handling as on text rows: a login check, then an
									// ownership-checked delete for index 0 and
									// mItemOnClickListener for every other index.
									userId = YeWuBaseUtil.getInstance().getUserInfo().id;
									if("".equals(userId)||"0".equals(userId)){
										Toast.makeText(mContext,"您还未登录,请先登录",Toast.LENGTH_SHORT).show();
									}else {
										if(contextPosition==0&&position==0){
											if(mDatas.get(contextPosition).getUserBaseId().equals(userId)){
												mItemOnDeleteClickListener.itemOnDeleteClickListener(mDatas.get(contextPosition).getId());
											}else {
												Toast.makeText(contextView.getContext(), "只能删除自己发布的问答", Toast.LENGTH_SHORT).show();
											}
										}else if(position != 0){
											mItemOnClickListener.itemOnClickListener(mDatas.get(contextPosition).getId());
										}else{
											if(mDatas.get(contextPosition).getUserBaseId().equals(userId)){
												mItemOnDeleteClickListener.itemOnDeleteClickListener(mDatas.get(contextPosition).getId());
											}else {
												Toast.makeText(contextView.getContext(), "只能删除自己发布的问答", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
					// Returning true consumes the long press, so releasing the finger does not
					// run the click listener above.
					return true;
				}
			});
			// Same coordinate capture as on text rows, which the popup above needs.
			rl_talk.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						mrawX = event.getRawX();
						mrawY = event.getRawY();
					}
					return false;
				}
			});
		}
	}

	/**
	 * Opens ActivityDetailsWenDa for the item at position, passing its id as the "wenDetailsId"
	 * extra; position must be a valid index into mDatas.
	 */
	@Override
	public void onItemClickListener(int position) {
		Intent intent = new Intent();
		intent.putExtra("wenDetailsId",mDatas.get(position).getId());
		intent.setClass(mContext, ActivityDetailsWenDa.class);
		mContext.startActivity(intent);
	}

	/**
	 * Implemented by the host to delete the question with the given id; it is called only after
	 * both the login check and the ownership check pass.
	 */
	public interface ItemOnDeleteClickListener{
		public void itemOnDeleteClickListener(String wendaId);
	}
	public interface ItemOnClickListener{
		public void itemOnClickListener(String wendaId);
	}

	/**
	 * Shared by all audio rows and recomputed on each tap just before it is passed to
	 * AudioAnimationUtils.
	 */
	boolean isWrite;
	RelativeLayout rl_talk;
	TextView tv_gone;
	SeekBar seekbar_gone;

	/**
	 * mPlay is set when the first audio row is bound and when an audio row is tapped. This call needs
	 * at least one audio row to have been bound first, and it pauses the player of the row tapped last.
	 */
	public void stopMuic() {
		mPlay.pause();
	}
}
