/*
 * Shows the same kind of full-screen confirmation popup for opening a letter, inflated from
 * pop_openletter instead. Its four constructors build one window from four different letter list
 * types. Cancel dismisses. OK dismisses, then starts WarmHeartReplyActivity with the selected
 * letter's fields, which here include its notepaper image. Touches on the dimmed area above the
 * panel close it on release, and every other touch is consumed so it never reaches the activity
 * behind.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.WarmHeartReplyActivity;
import com.obretor.bean.AllCounselorLetterBean;
import com.obretor.bean.AllReidMailBean;
import com.obretor.bean.ShouYeLetterBean;
import com.obretor.bean.WarmHeartCounselorHomePageBean;

import java.util.List;

public class OpenLetterWindow extends PopupWindow{

	/**
	 * Inflated root view; the touch listener reads the panel's position from it and compares that
	 * with the event's coordinates.
	 */
	private View menuview;
	private TextView tv_cancle, tv_ok;
	
	/**
	 * Builds the popup from an AllReidMailBean list; position is not checked here and is only used
	 * when OK is tapped.
	 */
	public OpenLetterWindow(final Activity context, final List<AllReidMailBean> armList, final int position) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletter, null);
		
		tv_cancle = (TextView)menuview.findViewById(R.id.tv_cancle);
		tv_ok = (TextView)menuview.findViewById(R.id.tv_ok);
		
		tv_cancle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		
		tv_ok.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Closes the popup first so the reply screen is not opened beneath a still-visible
				// overlay.
				dismiss();
				Intent intent = new Intent();
				// armList.get(position) is called afresh for each extra, so all values reflect the
				// list's state at the moment of the click.
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
				// This extra is what separates this window's OK path from the pop_openletterfirst
				// one: the notepaper image is passed along, making eight extras in total.
				intent.putExtra("notepaperImg", armList.get(position).getNotepaperImg());
				intent.putExtra("mailId", armList.get(position).getId());
				// The target is named by class, so the intent goes straight to
				// WarmHeartReplyActivity, started from the Activity given to the constructor.
				intent.setClass(context, WarmHeartReplyActivity.class);
				context.startActivity(intent);
			}
			
		});

		this.setContentView(menuview);

		// Full width and height let the overlay cover the entire window, so the area around the
		// panel can be measured and tapped.
		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.MATCH_PARENT);

		// Taking focus routes key presses such as Back to the popup instead of the activity below.
		this.setFocusable(true);

		// An ARGB colour with a partial alpha, giving the translucent dark layer behind the panel.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		// Catches touches on the overlay that the buttons did not consume; the button taps are
		// handled by their own click listeners.
		menuview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击的时候窗口就不会消失

				int height = menuview.findViewById(R.id.rl_bg).getTop();
				// Compared with rl_bg's top, which is measured from its parent; the comparison
				// holds in menuview coordinates only when that parent's top is menuview's top.
				// With the top at 500 px, a release at y 120 closes the popup, one at y 700 does
				// not.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true on ACTION_DOWN is needed to keep receiving the gesture, so the
				// ACTION_UP check can run at all.
				return true;
			}
		});

	}

	/**
	 * Same window built from a WarmHeartCounselorHomePageBean mail list; the String parameter only
	 * sets this overload apart.
	 */
	public OpenLetterWindow(final Activity context, final List<WarmHeartCounselorHomePageBean.DataEntity.MailListEntity> armList, final int position, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletter, null);
		
		tv_cancle = (TextView)menuview.findViewById(R.id.tv_cancle);
		tv_ok = (TextView)menuview.findViewById(R.id.tv_ok);
		
		tv_cancle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		
		tv_ok.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Dismiss, then build the intent from the mail entry at position.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
				// Notepaper image included here as in every constructor of this class.
				intent.putExtra("notepaperImg", armList.get(position).getNotepaperImg());
				intent.putExtra("mailId", armList.get(position).getId());
				intent.setClass(context, WarmHeartReplyActivity.class);
				context.startActivity(intent);
			}
			
		});

		this.setContentView(menuview);

		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.MATCH_PARENT);

		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		menuview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击的时候窗口就不会消失

				int height = menuview.findViewById(R.id.rl_bg).getTop();
				int y = (int) event.getY();
				// Only releases count, so dragging a finger from the dim area onto the panel
				// leaves the popup open.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
	
	/**
	 * Same window built from an AllCounselorLetterBean.DataEntity list; the two String parameters
	 * distinguish its signature from the other overloads.
	 */
	public OpenLetterWindow(final Activity context, final List<AllCounselorLetterBean.DataEntity> armList, final int position, String nickName, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletter, null);
		
		tv_cancle = (TextView)menuview.findViewById(R.id.tv_cancle);
		tv_ok = (TextView)menuview.findViewById(R.id.tv_ok);
		
		tv_cancle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		
		tv_ok.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Closes first, then passes the letter's eight fields to the reply screen.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
				intent.putExtra("notepaperImg", armList.get(position).getNotepaperImg());
				intent.putExtra("mailId", armList.get(position).getId());
				intent.setClass(context, WarmHeartReplyActivity.class);
				context.startActivity(intent);
			}
			
		});

		this.setContentView(menuview);

		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.MATCH_PARENT);

		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		menuview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击的时候窗口就不会消失

				int height = menuview.findViewById(R.id.rl_bg).getTop();
				// The panel's top is read on every event, so it reflects the current layout.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
	
	/**
	 * Same window built from a ShouYeLetterBean.DataEntity list; the three trailing String
	 * parameters give this overload its own signature.
	 */
	public OpenLetterWindow(final Activity context, final List<ShouYeLetterBean.DataEntity> armList, final int position, String nickName, String headImg, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletter, null);
		
		tv_cancle = (TextView)menuview.findViewById(R.id.tv_cancle);
		tv_ok = (TextView)menuview.findViewById(R.id.tv_ok);
		
		tv_cancle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		
		tv_ok.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Dismisses, then starts the reply screen with the letter at position, notepaper
				// image included.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
				intent.putExtra("notepaperImg", armList.get(position).getNotepaperImg());
				intent.putExtra("mailId", armList.get(position).getId());
				intent.setClass(context, WarmHeartReplyActivity.class);
				context.startActivity(intent);
			}
			
		});

		this.setContentView(menuview);

		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.MATCH_PARENT);

		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		menuview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击的时候窗口就不会消失

				int height = menuview.findViewById(R.id.rl_bg).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Strict comparison: a release exactly at the panel's top edge keeps the popup
					// open.
					if (y < height) {
						dismiss();
					}
				}
				// Consumed either way, so nothing on the overlay passes through to the activity.
				return true;
			}
		});

	}
	
}
