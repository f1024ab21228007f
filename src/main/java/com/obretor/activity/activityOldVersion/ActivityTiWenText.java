/*
 * Screen where the user writes a question, picks up to three tags and submits it to the role
 * chosen on the previous screen. onCreate binds the views and calls initView, which reads the role
 * from the intent to pick a tag group and avatar, then requests that group's tags. When the tags
 * arrive, the adapter is set and the tag click listener is installed. The selected tag values in
 * data, the see flag and the typed text are sent by addCommint. That only happens after
 * onViewClicked has checked login, profile role, non-empty content and at least one tag.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.FlowAdapter2;
import com.obretor.bean.TiwenTagBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc  我要提问内容页面
 */

public class ActivityTiWenText extends BaseActivity {
	/**
	 * View fields are package-private so ActivityTiWenText_ViewBinding can assign them during
	 * ButterKnife.bind and null them on unbind.
	 */
	TextView mHeaderCenter;
	ImageView mHeaderLeft;
	TextView mHeaderRight;
	CircleImageView mIvTiwenAvatar;
	ToggleButton mTbSwitcher;
	EditText mEtTiwenContent;
	FlowLayout2 mMyFolwlayout;

	private Context mContext;
	private Intent mIntent;
	private ArrayList<Integer> checkList = new ArrayList<>();
	/**
	 * Kept equal to data.size() by the tag click handler and capped at 3 there.
	 */
	private int checkSize = 0;//已经选中的数目
	/**
	 * Values of the selected tags in click order, joined by MyTools.listToString into the "tag"
	 * request parameter on submit.
	 */
	private ArrayList<String> data; //获取选中的标签
	/**
	 * Role string from the "role" intent extra; it picks the tag group and is sent as "askTo".
	 */
	private String role = "";
	private String userId = "";
	/**
	 * Tag group key sent as the "tag" parameter of the tag-list request; stays "" when role
	 * matches none of the four known values.
	 */
	private String tiwenTag = "";
	/**
	 * Mirrors the toggle's checked state and is sent as the "see" parameter.
	 */
	private boolean see = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiwen_text);
		mContext = this;
		// Must follow setContentView so the views exist, and precede initView, which uses the
		// bound fields.
		ButterKnife.bind(this);
		initView();
	}

	//初始化控件
	private void initView() {
		mIntent = new Intent();
		data = new ArrayList<>();
		userId = YeWuBaseUtil.getInstance().getUserInfo().id;
		mHeaderCenter.setText(R.string.tiwen);
		mHeaderLeft.setVisibility(View.VISIBLE);
		mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
		mHeaderRight.setVisibility(View.VISIBLE);
		mHeaderRight.setText("发送");

		// Keeps see equal to isChecked on every toggle change.
		mTbSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					see = true;
				} else {
					see = false;
				}
			}
		});

		//1.获取身份对应的标签
		getIntentData();

		//2.热门标签
		getHotTagList();
	}

	//获取身份对应的标签内容
	private void getIntentData() {
		// Literal-first equals makes a missing extra (null) fall through every branch, leaving
		// tiwenTag "" and the avatar unchanged.
		role = getIntent().getStringExtra("role");
		if ("student".equals(role)) {
			tiwenTag = "student_tag";
			mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_student_chick);
		} else if ("parent".equals(role)) {
			tiwenTag = "parent_tag";
			mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_parent_chick);
		} else if ("teacher".equals(role)) {
			tiwenTag = "teacher_tag";
			mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_teacher_chick);
		} else if ("counselor".equals(role)) {
			tiwenTag = "counselor_tag";
			mIvTiwenAvatar.setImageResource(R.mipmap.icon_tiwen_consultant_chick);
		}
	}

	//动态生成热门标签
	private void initTeacherLabel() {
		// Positions index into been, the same list given to FlowAdapter2, so a clicked item maps
		// to its bean.
		mMyFolwlayout.setOnItemClickListrener(new FlowLayout2.OnItemClickListrener() {

			@Override
			public void onItemClick(ViewGroup parent, View view, int position) {
				//选中和非选中变色，这里没有涉及到与后台交互
				TextView tv = (TextView) view;
				// The view's own selected flag is the selection state; no separate per-position
				// record is read.
				if (tv.isSelected()) {
					tv.setSelected(false);
					tv.setTextColor(0xffcacaca);  //非选中是灰色字体
					view.setBackgroundResource(R.drawable.shap_tiwen_all_text_nochick_bg);
					// Removes by looking the tag value up in data. Example: after selecting A, B
					// and C, deselecting B leaves data [A, C] and checkSize 2.
					int indexOf = data.indexOf(been.get(position).getValue());
					data.remove(indexOf);
					checkSize--;
				} else {
					// With three selected, a fourth click only shows a toast and changes nothing.
					if (checkSize >= 3) {
						Toast.makeText(getApplicationContext(), "最多选3个", Toast.LENGTH_SHORT).show();
					} else {
						tv.setSelected(true);
						tv.setTextColor(0xff442509);   //选中是深色字体
						view.setBackgroundResource(R.drawable.shap_tiwen_all_text_chick_bg);
						data.add(been.get(position).getValue());
						checkSize++;
					}
				}
			}
		});
	}

	/**
	 * Null until the tag request succeeds; replaced wholesale on each successful response.
	 */
	List<TiwenTagBean> been;
	FlowAdapter2 flowAdapter;

	//1.热门标签（根据角色身份获取不同标签内容）
	private void getHotTagList() {
		// Must run after getIntentData so tiwenTag already holds the role's group key.
		OkGo.<String>post(AllUrl.TIWEN_TAG_LIST)
				.tag(this)
				.params("tag", tiwenTag)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String str, Call call, Response response) {
						if (str != null) {
							try {
								JSONObject jsonObject = new JSONObject(str);
								// The code field is read as a string and parsed; 2000 means
								// success here and in addCommint.
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code == 2000) {
									JSONArray arr = jsonObject.getJSONArray("data");
									been = JsonUtils.getListFromJSON(TiwenTagBean.class, arr.toString());
									flowAdapter = new FlowAdapter2(mContext, been);
									// The click listener is installed only after the adapter is
									// set, on the success path.
									mMyFolwlayout.setAdapter(flowAdapter);
									//2.初始化标签
									initTeacherLabel();
								} else {
									Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Failures go only to the base callback; no message is shown to the user.
						super.onError(call, response, e);
					}
				});
	}

	//发起提问
	private void addCommint(String et_content) {
		OkGo.<String>post(AllUrl.COMMINT_QUESTION)
				.tag(this)
				.params("userBaseId", userId)
				.params("askTo", role)
				.params("content", et_content)
				.params("see", see)
				.params("tag", MyTools.listToString(data))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String str, Call call, Response response) {
						if (str != null) {
							try {
								JSONObject jsonObject = new JSONObject(str);
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code == 2000) {
									// On success, both this screen and the ActivityTiWen screen
									// are closed before the toast is shown.
									finish();
									ActivityCollector.getAppManager().finishActivity(ActivityTiWen.class);
									Toast.makeText(mContext, "提问成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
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


	/**
	 * Reached through the binding's debounced listeners for header_left (back) and header_right
	 * (send).
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.header_left:
				finish();
				break;
			case R.id.header_right:
				if (MyTools.isFastDoubleClick(this)) //重复点击过滤
					return;
				//判断是否登陆
				if ("".equals(userId) || "0".equals(userId)) {
					mIntent.setClass(mContext, ActivityLogin.class);
					startActivity(mIntent);
				} else {
					//判断是否完善身份
					if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
						Intent intent = new Intent(mContext, ImprovePersonalInfoActivity.class);
						startActivity(intent);
					} else {
						//点击提交
						String et_content = mEtTiwenContent.getText().toString().trim();
						// Text is trimmed first, so whitespace-only input is rejected as empty.
						if (StringUtils.isEmpty(et_content)) {
							Toast.makeText(mContext, "提问内容不能为空", Toast.LENGTH_SHORT).show();
							return;
						} else if (data.size() == 0) {
							Toast.makeText(mContext, "请先选择标签", Toast.LENGTH_SHORT).show();
							return;
						}
						addCommint(et_content);
					}
				}
				break;
		}
	}
}
