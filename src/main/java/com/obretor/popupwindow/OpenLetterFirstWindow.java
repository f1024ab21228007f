/*
 * Shows a full-screen popup that asks whether to open a letter. It is a dimmed overlay holding a
 * panel with cancel and OK buttons, inflated from pop_openletterfirst. All four constructors build
 * the same window and differ in the element type of the letter list they accept. Cancel only
 * dismisses. OK dismisses, then starts WarmHeartReplyActivity with the chosen letter's fields as
 * intent extras, read from the list at the given position. A release above the panel also
 * dismisses, and every other touch on the overlay is swallowed.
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

public class OpenLetterFirstWindow extends PopupWindow{

	/**
	 * Root of the inflated layout; it is both the popup's content and the view whose touch
	 * coordinates are compared against the panel's top.
	 */
	private View menuview;
	private TextView tv_cancle, tv_ok;
	
	/**
	 * Builds the popup from an AllReidMailBean list; position has to be a valid index into armList
	 * when OK is tapped, because the list is only read at that moment.
	 */
	public OpenLetterFirstWindow(final Activity context, final List<AllReidMailBean> armList, final int position) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletterfirst, null);
		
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
				// Dismissing first means the overlay is already closing when the reply screen is
				// started, so it is not left over the activity when the user comes back.
				dismiss();
				Intent intent = new Intent();
				// Each extra looks up armList.get(position) again at click time, so changes made
				// to the list after construction are seen, and an index past the end throws
				// IndexOutOfBoundsException here rather than in the constructor.
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
				intent.putExtra("mailId", armList.get(position).getId());
				// The intent names its target class directly, and the Activity passed in is what
				// starts it.
				intent.setClass(context, WarmHeartReplyActivity.class);
				context.startActivity(intent);
			}
			
		});

		this.setContentView(menuview);

		// Matching the parent in both directions makes the popup cover the whole window, so the
		// dim background fills the screen and taps above the panel land on menuview instead of the
		// activity below.
		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.MATCH_PARENT);

		// Focusable lets the popup take input focus, so key presses such as Back go to it rather
		// than to the activity underneath.
		this.setFocusable(true);

		// ColorDrawable reads the int as ARGB, so this is a partly transparent black that dims
		// whatever lies behind the popup.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		// Sees only touches that no child consumed; taps on the two buttons are handled by their
		// click listeners and never reach this code.
		menuview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击的时候窗口就不会消失

				int height = menuview.findViewById(R.id.rl_bg).getTop();
				// y is in menuview's own coordinates, while getTop is measured from rl_bg's
				// parent, so the two match only when that parent starts at menuview's top.
				// Example: with the panel's top at 600 px, a release at y 400 dismisses and a
				// release at y 800 keeps the popup open.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true for every action, ACTION_DOWN included, is what keeps later
				// events, and so the ACTION_UP, coming to this listener.
				return true;
			}
		});

	}

	/**
	 * Same window built from a WarmHeartCounselorHomePageBean mail list; the extra String
	 * parameter keeps this overload apart from the others.
	 */
	public OpenLetterFirstWindow(final Activity context, final List<WarmHeartCounselorHomePageBean.DataEntity.MailListEntity> armList, final int position, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletterfirst, null);
		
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
				// Closes the popup before the reply screen starts, as in the first constructor.
				dismiss();
				Intent intent = new Intent();
				// The seven extras come from the mail entity at position, looked up at click time.
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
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
				// Only the release is checked, so a press that starts above the panel but ends on
				// it leaves the popup open.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Swallowing every action stops touches on the overlay from reaching the activity
				// underneath.
				return true;
			}
		});

	}
	
	/**
	 * Same window built from an AllCounselorLetterBean.DataEntity list; the two String parameters
	 * only distinguish this overload's signature.
	 */
	public OpenLetterFirstWindow(final Activity context, final List<AllCounselorLetterBean.DataEntity> armList, final int position, String nickName, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletterfirst, null);
		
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
				// Dismiss, then collect the letter's fields from armList and start the reply
				// screen.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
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
				// The panel's top is read on each event rather than cached, so it follows any
				// relayout of the panel.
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
	public OpenLetterFirstWindow(final Activity context, final List<ShouYeLetterBean.DataEntity> armList, final int position, String nickName, String headImg, String from) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.pop_openletterfirst, null);
		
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
				// Dismisses first, then hands the letter at position to WarmHeartReplyActivity as
				// extras.
				dismiss();
				Intent intent = new Intent();
				intent.putExtra("getNickname", armList.get(position).getGetNickname());
				intent.putExtra("nickname", armList.get(position).getNickname());
				intent.putExtra("headImg",armList.get(position).getHeadImg());
				intent.putExtra("content", armList.get(position).getContent());
				intent.putExtra("createDate", armList.get(position).getCreateDate());
				intent.putExtra("title", armList.get(position).getTitle());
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
					// A release at or below the panel's top does nothing, since the comparison is
					// strict.
					if (y < height) {
						dismiss();
					}
				}
				// Consumes the touch whether or not the popup was dismissed.
				return true;
			}
		});

	}
	

}
