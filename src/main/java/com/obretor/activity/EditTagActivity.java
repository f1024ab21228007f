/*
 * Lets the user pick up to five tags for a post, either typed into the edit field or added through
 * the tag cloud's adapter callback, then publishes the post. Selected tags live in mAddTags and as
 * views in the flow layout at matching positions, and taps on a tag view first arm it and then
 * delete it. Publishing chains the network calls: the cover upload, if there is a cover, then
 * parallel photo uploads, then pushInfo, which sends the comma-joined tags with the form data from
 * the launching intent. The server's module value picks which popups show, and the activity
 * finishes when the last one shown is dismissed.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.ViewTagsAdapter;
import com.obretor.bean.TagBean;
import com.obretor.bean.TagItem;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CustomDialog;
import com.obretor.customview.FlowLayout;
import com.obretor.listener.AddTags;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTagActivity extends BaseActivity {

	/**
	 * mAddTagLayout holds the selected tag views as its first children, in the same order as
	 * mAddTags, so index i in the list is child i in the layout.
	 */
	FlowLayout mTagLayout, mAddTagLayout;
	EditText mEditText;
	private TagCloudView tagCloudView;
	TextView header_center, header_right;
	ImageView header_left;
	PopupWindow popWindow = null;
	View view;
	/**
	 * The single source of selected tags; its size gates publishing, capacity and the visibility
	 * of the edit field.
	 */
	private ArrayList<TagItem> mAddTags = new ArrayList<TagItem>();
	private int MAX_TAG_CNT = 5; // 允许添加的标签的最大数量
	String tag, userBaseId, title, content, img = "", cover, coverImg;
	ArrayList<String> selectedPhotos;
	/**
	 * Sized to the photo count before any upload starts; a null slot means that photo has not been
	 * uploaded yet.
	 */
	private String[] imgParts;
	CustomDialog customDialog;
	int see;
	private ViewTagsAdapter viewTagsAdapter;
	/**
	 * popWindow and popWindow_flag stay null until their popup is created; each dismiss listener
	 * checks the other to decide whether to finish.
	 */
	PopupWindow popWindow_flag = null;
	View parent;// 获取根view
	View view_share;
	List<TagBean> tlist = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because the tag request started by initData feeds its
		// result into the adapter that initView creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edittag);
		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		customDialog = new CustomDialog(this, "上传中");
		// maddtag is a field initializer, so it is already set when onCreate runs and the adapter
		// never receives null.
		viewTagsAdapter = new ViewTagsAdapter(this, maddtag);
		mAddTagLayout = (FlowLayout) findViewById(R.id.addtag_layout);
		mEditText = (EditText) findViewById(R.id.add_edit);
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		header_right = (TextView) findViewById(R.id.header_right);
		tagCloudView = (TagCloudView) findViewById(R.id.tag_cloud);
		tagCloudView.setBackgroundColor(Color.WHITE);
		tagCloudView.setAdapter(viewTagsAdapter);

	}

	public void setToolbar() {
		header_center.setText("编辑标签");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
		header_right.setText("发布");
		header_right.setTextColor(getResources().getColor(R.color.tool_text_color));
		header_right.setTextSize(15);
		header_right.setVisibility(View.VISIBLE);
	}

	public void initData() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		cover = intent.getStringExtra("cover");
		title = intent.getStringExtra("title");
		// selectedPhotos has no null check before pushContentHttp reads its size, so the launching
		// intent must carry this list.
		selectedPhotos = intent.getStringArrayListExtra("selectedPhotos");
		see = intent.getIntExtra("see", 0);
		getTag();
	}

	public void setListener() {
		header_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EditTagActivity.this.finish();
			}
		});
		mEditText.setOnEditorActionListener(new OnEditorActionListener() {
			// Returns true only for the Done action, even when the text is empty, so other IME
			// actions keep their default handling.
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = true;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String text = mEditText.getEditableText().toString().trim();
					// The field is cleared for any non-empty entry, including a duplicate or one
					// over ten characters, so rejected text is not kept for editing; for example,
					// an 11-character entry shows the toast and clears the field.
					if (text.length() > 0) {
						if (idxTextTag(text) < 0) { // 仅在列表中找不到时添加自定义标签
							if (text.length() > 10) {
								Toast.makeText(EditTagActivity.this, "不能超过10个字", Toast.LENGTH_SHORT).show();
							} else {
								doAddText(text, true, -1);
							}
						}
						mEditText.setText("");
					}
				} else {
					result = false;
				}
				return result;
			}
		});
		header_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Publishing needs at least one tag; otherwise the dialog shown next stays up
				// until an upload or publish callback dismisses it.
				if (mAddTags.size() == 0) {
					Toast.makeText(EditTagActivity.this, "标签必选", Toast.LENGTH_SHORT).show();
				} else {
					customDialog.show();
					pushContentHttp();
				}
			}
		});
	}

	/**
	 * Linear search by exact text; with tags ["a","b"], "b" stops at i=1 and returns 1, while "c"
	 * runs i up to 2 and returns -1.
	 */
	protected int idxTextTag(String text) {
		int mTagCnt = mAddTags.size();
		int i = 0;
		while (i < mTagCnt) {
			TagItem item = mAddTags.get(i);
			if (text.equals(item.tagText)) {
				break;
			} else {
				++i;
			}
		}
		return i >= mTagCnt ? -1 : i;
	}

	/**
	 * Returns false only when the tag is new and the limit is already reached. An existing tag is
	 * not added twice; it is marked non-custom and its idx is set to its own position.
	 */
	private boolean doAddText(String text, boolean bCustom, int idx) {
		final TextView view;
		boolean result = true;
		final int tempIdx = idxTextTag(text);
		if (tempIdx >= 0) {
			TagItem item = mAddTags.get(tempIdx);
			item.tagCustomEdit = false;
			item.idx = tempIdx;
		} else {
			int tagCnt = mAddTags.size();
			if (tagCnt == MAX_TAG_CNT) {
				Toast.makeText(EditTagActivity.this, "最多选择" + MAX_TAG_CNT + "个标签", Toast.LENGTH_SHORT).show();
				result = false;
			} else {
				TagItem item = new TagItem();
				item.tagText = text;
				item.tagCustomEdit = bCustom;
				item.idx = idx;
				mAddTags.add(item);
				// Inflated with the layout as parent but not attached, so the view gets the
				// layout's params and is then inserted at tagCnt, right after the existing tag
				// views.
				view = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
				item.mView = view;
				view.setText(text);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first tap clears the mark on every other tag, then appends "x" and
						// activates this one; a second tap on the activated view deletes the tag.
						if (view.isActivated()) {
							doDelText(text);
						} else {
							doResetAddTagsStatus();
							view.setText(view.getText() + "x");
							view.setActivated(true);
						}
					}
				});
				mAddTagLayout.addView(view, tagCnt);
				++tagCnt;
				// With MAX_TAG_CNT at 5, the fifth tag hides the edit field; doDelText shows it
				// again.
				if (tagCnt == MAX_TAG_CNT) {
					mEditText.setVisibility(View.GONE);
				}
			}
		}
		return result;
	}

	public void doDelText(String text) {
		int mTagCnt = mAddTags.size();
		// The field is shown again before the search, since any deletion leaves room below the
		// limit.
		mEditText.setVisibility(View.VISIBLE);
		for (int i = 0; i < mTagCnt; i++) {
			TagItem item = mAddTags.get(i);
			if (text.equals(item.tagText)) {
				// The layout child and the list entry are removed at the same index, which keeps
				// both in step for later deletions.
				mAddTagLayout.removeViewAt(i);
				mAddTags.remove(i);
				if (!item.tagCustomEdit) {
					mAddTagLayout.getChildAt(item.idx).setActivated(false);
				}
				break;
			}
		}
	}

	protected void doResetAddTagsStatus() {
		int cnt = mAddTags.size();
		for (int i = 0; i < cnt; ++i) {
			TagItem item = mAddTags.get(i);
			// Restoring the text from tagText drops the "x" appended when a tag was armed.
			item.mView.setActivated(false);
			item.mView.setText(item.tagText);
		}
	}

	public void pushContentHttp() {
		// The slots are created before any upload starts, so each saveImg callback can fill its
		// own index in any order.
		imgParts = new String[selectedPhotos.size()];
		// The cover goes first; saveCoverImg starts the photo uploads or pushInfo itself once it
		// succeeds, so no upload here runs alongside it.
		if (cover != null && !cover.equals("")) {
			saveCoverImg(cover);
		} else {
			if (selectedPhotos.size() != 0) {
				for (int i = 0; i < selectedPhotos.size(); i++) {
					saveImg(selectedPhotos.get(i), i);
				}
			} else {
				pushInfo();
			}
		}
	}

	public void getTag() {
		PostRequest request_tag = OkGo.post(AllUrl.getQuestionTags);
		// Tagging the request with the activity lets it be cancelled by that tag; the same holds
		// for every request below.
		request_tag.tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(String body, Call call, Response response) {
				try {
					if (body != null) {
						JSONObject dataJson = new JSONObject(body);
						String code = dataJson.getString("code");
						// Only code 2000 replaces tlist and refreshes the cloud; any other code
						// shows the server message, and JSON errors are only printed.
						if (Integer.parseInt(code) == 2000) {
							JSONArray dataArray = dataJson.getJSONArray("data");
							String dataStr = dataArray.toString();
							tlist = JsonUtils.getListFromJSON(TagBean.class, dataStr);
							viewTagsAdapter.setDatas(tlist);
						} else {
							String message = dataJson.getString("message");
							Toast.makeText(EditTagActivity.this, message, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}
		});
	}

	private void saveCoverImg(String path) {
		final File file = new File(path);
		PostRequest request = OkGo.post(AllUrl.UPLAD_PHOTO);// 请求方式和请求url
		request.tag(this)// 请求的 tag, 主要用于取消对应的请求
				.params("fileName", file).execute(new StringCallback() {
			@Override
			public void onSuccess(String body, Call call, Response response) {
				try {
					if (body != null) {
						JSONObject dataJson = new JSONObject(body);
						String code = dataJson.getString("code");
						if (Integer.parseInt(code) == 2000) {
							// coverImg stays null when there is no cover, and pushInfo sends it as
							// is.
							coverImg = dataJson.getString("data");
							// A failed cover upload stops the chain here; only the dialog is
							// dismissed, and no photo upload or publish starts.
							if (selectedPhotos.size() != 0) {
								for (int i = 0; i < selectedPhotos.size(); i++) {
									saveImg(selectedPhotos.get(i), i);
								}
							} else {
								pushInfo();
							}
						} else {
							String message = dataJson.getString("message");
							Toast.makeText(EditTagActivity.this, message, Toast.LENGTH_SHORT).show();
							customDialog.dismiss();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				customDialog.dismiss();
			}
		});
	}

	/**
	 * Uploads one photo and stores its returned value at its index. Once all have arrived, img is
	 * joined with commas, so three photos give "a,b,c" in photo order.
	 */
	private void saveImg(String path, final int index) {
		final File file = new File(path);
		PostRequest request = OkGo.post(AllUrl.UPLAD_PHOTO);// 请求方式和请求url
		request.tag(this)// 请求的 tag, 主要用于取消对应的请求
				.params("fileName", file).execute(new StringCallback() {
			@Override
			public void onSuccess(String body, Call call, Response response) {
				try {
					if (body != null) {
						JSONObject dataJson = new JSONObject(body);
						String code = dataJson.getString("code");
						if (Integer.parseInt(code) == 2000) {
							// Uploads run in parallel, so whichever response arrives last
							// completes the array and triggers publishing.
							imgParts[index] = dataJson.getString("data");
							// pushInfo runs once every index has succeeded. Nothing
							// else starts it after photo uploads.
							if (!Arrays.asList(imgParts).contains(null)) {
								img = TextUtils.join(",", imgParts);
								pushInfo();
							}
						} else {
							String message = dataJson.getString("message");
							Toast.makeText(EditTagActivity.this, message, Toast.LENGTH_SHORT).show();
							customDialog.dismiss();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				customDialog.dismiss();
			}
		});
	}

	public void pushInfo() {
		// Joins tag texts in selection order, so ["x","y"] gives "x,y"; at least one tag is
		// guaranteed by the publish button check.
		for (int i = 0; i < mAddTags.size(); i++) {
			if (i == 0) {
				tag = mAddTags.get(i).getTagText();
			} else {
				tag = tag + "," + mAddTags.get(i).getTagText();
			}
		}
		PostRequest request = OkGo.post(AllUrl.save_questions);// 请求方式和请求url
		request.tag(this)// 请求的 tag, 主要用于取消对应的请求
				.params("userBaseId", userBaseId).params("content", content).params("see", see).params("tag", tag)
				.params("img", img).params("title", title).params("cover", coverImg).execute(new StringCallback() {
					@Override
					public void onSuccess(String body, Call call, Response response) {
						try {
							if (body != null) {
								JSONObject dataJson = new JSONObject(body);
								String code = dataJson.getString("code");
								// For code 2000, a module of "1" or "2" shows the module popup and
								// finishing waits for its dismissal; any other module leaves
								// popWindow null and the activity finishes at once.
								if (Integer.parseInt(code) == 2000) {
									String module = dataJson.getString("module");
									if (module.equals("1")) {

										initPopview(module);
									} else if (module.equals("2")) {
										initPopview(module);


									}
									Toast.makeText(EditTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
										customDialog.dismiss();
									if (popWindow == null) {
										EditTagActivity.this.finish();
									}

								} else if (Integer.parseInt(code) == 2001) {
									String module = dataJson.getString("module");
									if (module.equals("1")) {

										initPopview(module);
									} else if (module.equals("2")) {
										initPopview(module);


									}
									Toast.makeText(EditTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
									customDialog.dismiss();
									showPopWindow();

								} else {
									String message = dataJson.getString("message");
									Toast.makeText(EditTagActivity.this, message, Toast.LENGTH_SHORT).show();
									customDialog.dismiss();

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						customDialog.dismiss();
					}
				});
	}

	/**
	 * Called from the tag cloud adapter; cloud tags are added as custom with idx -1, the same as
	 * typed ones.
	 */
	AddTags maddtag = new AddTags() {
		@Override
		public void Addtag(String tag) {
			doAddText(tag, true, -1);
		}
	};

	public void initPopview(String module) {
		// This local parent shadows the field of the same name; it is only the anchor for showing
		// the popup.
		View parent = ((ViewGroup) findViewById(R.id.addtag_layout));
		view = LayoutInflater.from(this).inflate(R.layout.pop_eggs, null);
		LinearLayout ll_back = (LinearLayout)view.findViewById(R.id.ll_back);
		ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
		iv_dissmiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// The module value only picks the popup's background image; other values keep the layout's
		// default.
		if (module.equals("1")){
			ll_back.setBackgroundResource(R.mipmap.onebean);
		}else if (module.equals("2")){
			ll_back.setBackgroundResource(R.mipmap.firstvoice);
		}

		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// Sets the window behind to 0.3 alpha while the popup shows. Dismissing it restores 1 and
		// finishes the activity once no other popup shows.
		popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.AnimBottom);
		// A background drawable plus outside-touchable lets a touch outside the popup dismiss it,
		// which runs the listener below.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				if (popWindow_flag == null || !popWindow_flag.isShowing()) {
					finish();
				}
			}
		});
	}

	public void showPopWindow() {

		parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);// 获取根view
		view_share = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
		initPopView();
		// The second popup is 150 px narrower than the screen, for example 930 px on a 1080 px
		// display.
		int width = getResources().getDisplayMetrics().widthPixels - 150;
		int height = getResources().getDisplayMetrics().heightPixels;
		popWindow_flag = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow_flag.setAnimationStyle(R.style.AnimBottom);
		popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
		popWindow_flag.setTouchable(true);
		// Unlike the first popup, touches outside do not dismiss this one; the close button in
		// initPopView does.
		popWindow_flag.setOutsideTouchable(false);
		WindowManager.LayoutParams params = EditTagActivity.this.getWindow().getAttributes();
		params.alpha = 0.3f;
		EditTagActivity.this.getWindow().setAttributes(params);
		popWindow_flag.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// Restores full window alpha after the 0.3 dim and finishes the activity once no other popup
		// shows.
		popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams params = EditTagActivity.this.getWindow().getAttributes();
				params.alpha = 1f;
				EditTagActivity.this.getWindow().setAttributes(params);
				if (popWindow == null || !popWindow.isShowing()) {
					finish();
				}
			}
		});
	}

	public void initPopView() {
		// Needs view_share inflated first, which is why showPopWindow inflates it before calling
		// this.
		ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
		pop_finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow_flag.dismiss();
			}
		});

	}

}
