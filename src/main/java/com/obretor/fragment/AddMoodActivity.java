/*
 * Records one mood entry: the user picks a mood from a server-loaded grid, picks a tag on a
 * separate screen that answers by broadcast, types diary text and may move the date back to an
 * earlier day. The selection lives in shared fields (index, recordMood, nextId, nId, recordTag,
 * tagId) that the mood grid's click handler, the text watcher and the broadcast receiver all write
 * and check. Each of them shows or hides the save button from that state. Saving posts everything
 * to the server; on success it opens the detail screen, broadcasts a refresh and finishes. When
 * the server asks for it, a three-step tap-through guide overlay is positioned over the real
 * widgets.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.activity.activityOldVersion.MoodDetailActivity;
import com.obretor.bean.selectMoodListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMoodActivity extends BaseMoodActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_select_tag)
    TextView tv_select_tag;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_img_record_mood)
    ImageView iv_img_record_mood;
    @BindView(R.id.recycler_view_mood)
    RecyclerView recycler_view_mood;
    @BindView(R.id.rl_layout_main)
    RelativeLayout mRlLayoutMain;
    @BindView(R.id.recycler_view_mood_yin_dao)
    RecyclerView mRecyclerViewMoodYinDao;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.iv_img_douzi)
    ImageView mClvImgDouZi;
    @BindView(R.id.rl_layout_first)
    RelativeLayout mRlLayoutFirst;
    @BindView(R.id.rl_layout_second)
    RelativeLayout mRlLayoutSecond;
    @BindView(R.id.rl_layout_third)
    RelativeLayout mRlLayoutThird;
    @BindView(R.id.tv_third)
    TextView mTvThird;
    @BindView(R.id.rl_layout_bg)
    RelativeLayout mRlLayoutBg;

    /**
     * Set in initView and cast to Activity when the popup dims the window, so it must stay this
     * activity.
     */
    private Context mContext;
    /**
     * Adapter position of the chosen mood; -1 means nothing is chosen, so no row matches and every
     * icon stays plain.
     */
    private int index = -1;
    /**
     * Empty until a mood is tapped; the save-button checks treat an empty or null value here as
     * "not chosen".
     */
    private String recordMood = "";
    private String recordTag = "";
    /**
     * Kept only so the tag picker can be reopened with the current tag id.
     */
    private String tagId = "";
    /**
     * Both ids come from the tapped mood item and are sent on save as "nodeId" and "nId"; nextId
     * is also handed to the detail screen.
     */
    private String nextId = "";
    private String nId = "";
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Holds the most recently built date popup; a new one is created on every tap of the date
     * label.
     */
    private PopupWindow setBornPopupWindow;
    /**
     * The same list instance is given to both adapters, so the guide grid and the real grid show
     * identical items.
     */
    private List<selectMoodListBean.DataEntity> moodList;
    /**
     * Binds the real mood grid; the icon is the colored variant only for the row whose adapter
     * position equals index, while the text color is fixed per title.
     */
    private BaseQuickAdapter moodAdapter = new BaseQuickAdapter<selectMoodListBean.DataEntity, BaseViewHolder>(R.layout.item_select_mood) {
        @Override
        protected void convert(BaseViewHolder helper, final selectMoodListBean.DataEntity item) {
            ImageView iv_img_mood = helper.getView(R.id.iv_img_mood);
            TextView tv_text = helper.getView(R.id.tv_text);
            tv_text.setText(item.getTitle());
            if ("很燃".equals(item.getTitle())) {
                if (index == helper.getAdapterPosition()) {
                    iv_img_mood.setImageResource(R.mipmap.icon_chao_ran_color);
                } else {
                    iv_img_mood.setImageResource(R.mipmap.icon_chao_ran);
                }
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_1));
            } else if ("燃".equals(item.getTitle())) {
                if (index == helper.getAdapterPosition()) {
                    iv_img_mood.setImageResource(R.mipmap.icon_ran_color);
                } else {
                    iv_img_mood.setImageResource(R.mipmap.icon_ran);
                }
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_2));
            } else if ("平静".equals(item.getTitle())) {
                if (index == helper.getAdapterPosition()) {
                    iv_img_mood.setImageResource(R.mipmap.icon_ping_jing_color);
                } else {
                    iv_img_mood.setImageResource(R.mipmap.icon_ping_jing);
                }
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_3));
            } else if ("丧".equals(item.getTitle())) {
                if (index == helper.getAdapterPosition()) {
                    iv_img_mood.setImageResource(R.mipmap.icon_sang_color);
                } else {
                    iv_img_mood.setImageResource(R.mipmap.icon_sang);
                }
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_4));
            } else if ("超丧".equals(item.getTitle())) {
                if (index == helper.getAdapterPosition()) {
                    iv_img_mood.setImageResource(R.mipmap.icon_chao_sang_color);
                } else {
                    iv_img_mood.setImageResource(R.mipmap.icon_chao_sang);
                }
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_5));
            }

            // Tapping a row stores that item's title and ids as the current mood.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordMood = item.getTitle();
                    nextId = item.getNextNodeId();
                    nId = item.getId();
                    // The save button appears only when a tag is set and the trimmed diary text is
                    // non-empty as well.
                    if (!Utils.isNullAndEmpty(recordTag) && !Utils.isNullAndEmpty(et_content.getText().toString().trim())) {
                        iv_img_record_mood.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_record_mood.setVisibility(View.INVISIBLE);
                    }
                    // Re-renders the grid so the old selection loses its colored icon and the new
                    // one gains it.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
    /**
     * Binds the guide overlay's copy of the grid: plain icons only and no click handler, because
     * it is only drawn over the real grid during the guide.
     */
    private BaseQuickAdapter moodYinDaoAdapter = new BaseQuickAdapter<selectMoodListBean.DataEntity, BaseViewHolder>(R.layout.item_select_mood) {
        @Override
        protected void convert(BaseViewHolder helper, final selectMoodListBean.DataEntity item) {
            ImageView iv_img_mood = helper.getView(R.id.iv_img_mood);
            TextView tv_text = helper.getView(R.id.tv_text);
            tv_text.setText(item.getTitle());
            if ("很燃".equals(item.getTitle())) {
                iv_img_mood.setImageResource(R.mipmap.icon_chao_ran);
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_1));
            } else if ("燃".equals(item.getTitle())) {
                iv_img_mood.setImageResource(R.mipmap.icon_ran);
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_2));
            } else if ("平静".equals(item.getTitle())) {
                iv_img_mood.setImageResource(R.mipmap.icon_ping_jing);
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_3));
            } else if ("丧".equals(item.getTitle())) {
                iv_img_mood.setImageResource(R.mipmap.icon_sang);
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_4));
            } else if ("超丧".equals(item.getTitle())) {
                iv_img_mood.setImageResource(R.mipmap.icon_chao_sang);
                tv_text.setTextColor(getResources().getColor(R.color.chart_line_color_5));
            }
        }
    };
    /**
     * Working date in yyyy-MM-dd form while the date popup is open; it is seeded from the label
     * and read back on confirm.
     */
    private String m_birthday = "";

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        // The header shows the screen behind it.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMoodActivity.this.finish();
            }
        });
        // The label starts at today's date in yyyy/MM/dd form; the save and date-picker code parse
        // this exact format back out of the label.
        SimpleDateFormat dff = new SimpleDateFormat("yyyy/MM/dd");
        tv_date.setText(dff.format(new Date()));
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouXBornPopupWindow(v);
            }
        });
        // Five-column grid, the same layout as the real grid, so the overlay's rows line up with
        // it.
        mRecyclerViewMoodYinDao.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerViewMoodYinDao.setAdapter(moodYinDaoAdapter);
        tv_select_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tag picker with the current tag and tag id; the chosen tag returns
                // through ReceiveBroadCast, not through an activity result.
                startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("writeLetter", "addMoodTag").putExtra("moodTag", recordTag).putExtra("moodTagId", tagId).putExtra("type", "robot"));
            }
        });
        recycler_view_mood.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_view_mood.setAdapter(moodAdapter);

        // Loads the mood list for this user; the same response also decides whether the guide
        // overlay is shown.
        OkGo.post(AllUrl.DEBUG + "/mood_record/userTips")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        selectMoodListBean mMood = gson.fromJson(body, selectMoodListBean.class);
                        if (mMood.isSuccess()) {
                            // Module "0" turns the guide on; any other value skips it, but the
                            // mood list below is still applied.
                            if ("0".equals(mMood.getModule())) {
                                mRlLayoutMain.setVisibility(View.VISIBLE);
                                mRlLayoutFirst.setVisibility(View.VISIBLE);
                                // Places the guide grid 40dp above the real grid's on-screen y, so
                                // the overlay lines up with the widget it explains.
                                int a[] = new int[2];
                                recycler_view_mood.getLocationOnScreen(a);
                                int y = a[1];
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerViewMoodYinDao.getLayoutParams();
                                layoutParams.setMargins(0, y - Utils.dp2px(mContext, 40), 0, 0);
                                mRecyclerViewMoodYinDao.setLayoutParams(layoutParams);
                                // Guide step 1 to 2: tapping the overlay hides step one and moves
                                // the second hint to the tag label's x, 35dp above it.
                                mRlLayoutFirst.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mRlLayoutFirst.setVisibility(View.INVISIBLE);
                                        mRlLayoutSecond.setVisibility(View.VISIBLE);
                                        int a[] = new int[2];
                                        tv_select_tag.getLocationOnScreen(a);
                                        int y = a[1];
                                        int x = a[0];
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTv1.getLayoutParams();
                                        layoutParams.setMargins(x, y - Utils.dp2px(mContext, 35), 0, 0);
                                        mTv1.setLayoutParams(layoutParams);
                                    }
                                });
                                // Guide step 2 to 3: the third hint is placed at the text box's x,
                                // 30dp above it.
                                mRlLayoutSecond.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mRlLayoutSecond.setVisibility(View.INVISIBLE);
                                        mRlLayoutThird.setVisibility(View.VISIBLE);
                                        int a[] = new int[2];
                                        et_content.getLocationOnScreen(a);
                                        int y = a[1];
                                        int x = a[0];
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvThird.getLayoutParams();
                                        layoutParams.setMargins(x, y - Utils.dp2px(mContext, 30), 0, 0);
                                        mTvThird.setLayoutParams(layoutParams);
                                    }
                                });
                                // The last tap hides both the step layer and the whole overlay,
                                // ending the guide.
                                mRlLayoutThird.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mRlLayoutThird.setVisibility(View.INVISIBLE);
                                        mRlLayoutMain.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                            // With no data, both grids stay empty and no mood can be chosen, so
                            // the save button cannot appear.
                            if (mMood.getData() != null) {
                                moodList = new ArrayList<>();
                                moodList = mMood.getData();
                                moodYinDaoAdapter.setNewData(moodList);
                                moodAdapter.setNewData(moodList);
                            }
                        }
                    }
                });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 500 characters, a toast is shown on every change, but the text is not cut;
                // the counter then reads, for example, "512/500".
                if (s.length() > 500) {
                    Utils.showToast(mContext, "限制500字以内");
                }
                tv_count.setText(s.length() + "" + "/500");

                // Here only the mood and tag are checked; an empty diary is caught when the save
                // button is tapped.
                if (!Utils.isNullAndEmpty(recordMood) && !Utils.isNullAndEmpty(recordTag)) {
                    iv_img_record_mood.setVisibility(View.VISIBLE);
                } else {
                    iv_img_record_mood.setVisibility(View.INVISIBLE);
                }
            }
        });

        iv_img_record_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text must be non-empty; whitespace-only input gets the "enter content"
                // toast and nothing is sent.
                if (!Utils.isNullAndEmpty(et_content.getText().toString().trim())) {
                    // Disabled before the request so repeated taps cannot save the same record
                    // twice. It is re-enabled when the server answers with a code other than
                    // "2000" or the request fails. On "2000" the activity finishes instead.
                    iv_img_record_mood.setEnabled(false);

                    // The label is turned from yyyy/MM/dd into yyyy-MM-dd and compared with today
                    // in the same form. A match sends a null "date"; an earlier day is sent as its
                    // yyyy-MM-dd string.
                    String time = tv_date.getText().toString().replaceAll("/", "-");
                    SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
                    String newTime = dff.format(new Date());
                    if (time.equals(newTime)) {
                        time = null;
                    } else {
                        time = tv_date.getText().toString().replaceAll("/", "-");
                    }

                    // The progress dialog is dismissed on both the success and the error callback.
                    showDialog();
                    OkGo.post(AllUrl.DEBUG + "/mood_record/saveMoodRecord")
                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                            .params("moodTitle", recordMood)
                            .params("nodeId", nextId)
                            .params("nId", nId)
                            .params("moodEvent", recordTag)
                            .params("moodDiary", et_content.getText().toString())
                            .params("date", time)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        String code = jsonObject.getString("code");
                                        // Only code "2000" counts as saved; the new record's id is
                                        // read from data.id for the detail screen.
                                        if ("2000".equals(code)) {
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                            String id = jsonObject1.getString("id");
                                            startActivity(new Intent(mContext, MoodDetailActivity.class).putExtra("id", id).putExtra("nextId", nextId));
                                            // Tells whatever listens on the
                                            // "com.obretor.MyMoodFragment" action to refresh, with
                                            // result "updateMyMoodFragment".
                                            sendBroadcast(new Intent().setAction("com.obretor.MyMoodFragment").putExtra("result", "updateMyMoodFragment"));
                                            finish();
                                        } else {
                                            iv_img_record_mood.setEnabled(true);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dismissDialog();
                                }

                                // A network failure re-enables the button, so the same entry can
                                // be sent again.
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    iv_img_record_mood.setEnabled(true);
                                    dismissDialog();
                                }
                            });
                } else {
                    Utils.showToast(mContext, "请输入内容");
                }
            }
        });

        // The chosen tag is received as a broadcast on action "com.obretor.record_mood". The
        // receiver is registered on mContext here and must stay paired with the unregister call in
        // onDestroy.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.record_mood");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initView; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    /**
     * Accepts only broadcasts whose result is "addMoodTag". The label shows Utils.getTagString of
     * the tag, while recordTag keeps the raw tag string that is sent to the server.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result) && "addMoodTag".equals(result)) {
                    tv_select_tag.setText(Utils.getTagString(intent.getExtras().getString("tag")));
                    recordTag = intent.getExtras().getString("tag");
                    tagId = intent.getExtras().getString("tagId");
                    // Same save-button rule as the grid click: the other two inputs must already
                    // be set.
                    if (!Utils.isNullAndEmpty(recordMood) && !Utils.isNullAndEmpty(et_content.getText().toString().trim())) {
                        iv_img_record_mood.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_record_mood.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Sets the highlighted position and rebinds every row of the real grid, because both the old
     * and the new row must change icon.
     */
    private void setIndex(int i) {
        index = i;
        moodAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh bottom popup with a date picker seeded from the label, and dims the activity
     * to 0.3 while it is open. The date only reaches the label through the confirm button.
     */
    private void setShouXBornPopupWindow(final View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_set_born, null);

        DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.date_picker);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBornPopupWindow.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates become yyyyMMdd numbers; with zero-padded fields in year, month, day
                // order, a later day is always numerically larger. If the picker was never moved,
                // m_birthday still holds the label's date.
                long pickedDay = Long.parseLong(m_birthday.replaceAll("-", ""));
                SimpleDateFormat dff = new SimpleDateFormat("yyyy/MM/dd");
                String date = dff.format(new Date());
                long today = Long.parseLong(date.replace("/", ""));
                // A future day shows a toast and leaves the popup open for another choice.
                if (pickedDay > today) {
                    Utils.showToast(mContext, "不能选择超过今天的时间，请重新选择");
                } else {
                    // An accepted date goes back to the label in slashes, the form that the save
                    // code parses.
                    tv_date.setText(m_birthday.replaceAll("-", "/"));
                    setBornPopupWindow.dismiss();
                }
            }
        });

        int year = 0, month = 0, dayOfMonth = 0;
        // Splits the label into year, month and day; the month is reduced by 1 because DatePicker
        // counts months from 0.
        m_birthday = tv_date.getText().toString().replaceAll("/", "-");
        year = Integer.parseInt(m_birthday.split("-")[0]);
        month = Integer.parseInt(m_birthday.split("-")[1]) - 1;
        dayOfMonth = Integer.parseInt(m_birthday.split("-")[2]);

        datePicker.init(year, month, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = (monthOfYear + 1) + "";
                String day = dayOfMonth + "";
                if (monthOfYear + 1 < 10) {
                    month = "0" + (monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    day = "0" + dayOfMonth;
                }
                m_birthday = year + "-" + month + "-" + day;
            }
        });

        //更改时间选择器的分割线颜色
        setDatePickerDividerColor(datePicker);

        // The popup is focusable and full width, and is anchored to the bottom of the window that
        // contains the tapped view.
        setBornPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBornPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBornPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window brightness however the popup is closed: by cancel, by
                // confirm, or by tapping outside.
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.3f);
    }

    /**
     * Recolors the divider lines of each spinner by walking DatePicker's children. The casts rely
     * on the platform's spinner-style layout: first child, then its first child, whose children
     * are NumberPickers. Reflection then sets the private mSelectionDivider field to a
     * bg_ask_color drawable.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Divider changing:

        // 获取 mSpinners 的父布局
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

        // 获取 mSpinners，其子 View 为各个 NumberPicker
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Stops at the first field with this name; any exception from setting it is
                // printed, and the loop moves on to the next picker.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(this.getResources().getColor(R.color.bg_ask_color)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose views the @BindView fields refer to.
        return R.layout.head_view_add_mood;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
