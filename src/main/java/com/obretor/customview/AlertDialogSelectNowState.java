/*
 * Shows a full-screen mood dialog that either records a new main mood or revises an existing
 * record, depending on the stateFlag given to the constructor. builder() must run first: it
 * creates and shows the AlertDialog, finds the views, fills one of two grids and wires the confirm
 * button, then initSeekBar places a floating indicator and two colored strips along a SeekBar once
 * layout has been measured. In new-mood mode, a tap on one of five mood cells calls setIndex,
 * which narrows the grid to that mood and recolors the bar through setProgressColor. In revise
 * mode the saved mood, rate and color list come from mDataEntity, and setSecondProgressColor
 * colors the bar. Confirm sends the chosen mood or the remaining color names with emotionRate
 * through NewMoodDetailModel and, on success, broadcasts the returned ids.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.GetMoodNextNodeIdBean;
import com.obretor.bean.MoodDetailBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDialogSelectNowState implements View.OnClickListener{
    private Context context;
    private ZhanDuiClickListener zhanDuiClickListener;
    private AlertDialog alertDialog;

    private RecyclerView recycler_view_grid;
    /**
     * When true, the dialog uses mDataEntity's saved mood title, rate and color list and submits
     * through mood_record_addReviseEmotion. When false, the user picks one of five moods and the
     * dialog submits through mood_record_addMainEmotion.
     */
    private boolean stateFlag = false;
    private MoodDetailBean.DataEntity mDataEntity;
    private TextView tv_seek_bar_color, tv_second_seek_bar_color;
    private TextView tv_max, tv_0, tv_core;
    private SeekBar mSeekBar;
    private LinearLayout ll_layout_zhi_shu;
    private RelativeLayout ll_layout_progress;
    /**
     * String form of the current seek progress. It is written by the pre-draw pass and by every
     * progress change, and it is null until the first pre-draw has run.
     */
    private String emotionRate;
    /**
     * Used only in revise mode. The adapter holds this same list, so removing an entry here
     * changes both what is shown and what confirm submits.
     */
    private List<MoodDetailBean.DataEntity.ReviseColorListEntity> mList;
    /**
     * moodTitle is set only by setIndex and stays null until a mood is tapped, which is what the
     * confirm check relies on. color is set by setProgressColor.
     */
    private String color, moodTitle;

    /**
     * Grid of the saved color entries in revise mode. Each cell writes the same name into three
     * text views, gives tv_name_1 a 20dp rounded background in the entry's color, and always shows
     * the unselected check icon.
     */
    private BaseQuickAdapter qingXuAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.ReviseColorListEntity, BaseViewHolder>(R.layout.item_select_qing_xu) {

        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.ReviseColorListEntity item) {
            helper.setText(R.id.tv_name_3, item.getName());
            helper.setText(R.id.tv_name_2, item.getName());
            TextView tv_name_1 = helper.getView(R.id.tv_name_1);
            tv_name_1.setText(item.getName());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(Utils.dp2px(mContext, 20));
            drawable.setColor(Utils.getColor(item.getColor()));
            tv_name_1.setBackground(drawable);
            ImageView iv_img_select = helper.getView(R.id.iv_img_select);
            iv_img_select.setImageResource(R.mipmap.icon_mood_select_flase);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped entry is removed by its current adapter position, and the whole
                    // grid is rebound so the positions of later cells shift down. For example,
                    // removing position 1 of [A, B, C] leaves [A, C].
                    mList.remove(helper.getAdapterPosition());
                    qingXuAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Adapter position drawn as selected in the mood grid; -1 means none. After a tap, setIndex
     * resets it to 0 because the grid then holds only the chosen mood.
     */
    private int index = -1;

    /**
     * Allows a single mood tap. After the first tap the grid is reduced to one cell and later taps
     * return early.
     */
    private boolean clickFlag = true;

    /**
     * Five-column mood grid for new-mood mode. Each item is one of the five mood characters, and
     * the cell at index is drawn large (29dp) with the _f image while the others are drawn at 19dp
     * with the _p image.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_mood) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_img_mood_text = helper.getView(R.id.iv_img_mood_text);
            ImageView iv_img_mood = helper.getView(R.id.iv_img_mood);

            // All five branches share one shape: they resize the label icon by selection, load the
            // matching mood picture with Glide, and set the label image. A string that matches
            // none of them leaves the cell's views as they were.
            if ("喜".equals(item)) {
                if (index == helper.getAdapterPosition()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 29);
                    layoutParams.width = Utils.dp2px(mContext, 29);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_xi_f).into(iv_img_mood);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 19);
                    layoutParams.width = Utils.dp2px(mContext, 19);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_xi_p).into(iv_img_mood);
                }
                iv_img_mood_text.setImageResource(R.mipmap.icon_mood_xi);
            } else if ("怒".equals(item)) {
                if (index == helper.getAdapterPosition()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 29);
                    layoutParams.width = Utils.dp2px(mContext, 29);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_nu_f).into(iv_img_mood);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 19);
                    layoutParams.width = Utils.dp2px(mContext, 19);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_nu_p).into(iv_img_mood);
                }
                iv_img_mood_text.setImageResource(R.mipmap.icon_mood_nu);
            } else if ("忧".equals(item)) {
                if (index == helper.getAdapterPosition()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 29);
                    layoutParams.width = Utils.dp2px(mContext, 29);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_you_f).into(iv_img_mood);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 19);
                    layoutParams.width = Utils.dp2px(mContext, 19);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_you_p).into(iv_img_mood);
                }
                iv_img_mood_text.setImageResource(R.mipmap.icon_mood_you);
            } else if ("悲".equals(item)) {
                if (index == helper.getAdapterPosition()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 29);
                    layoutParams.width = Utils.dp2px(mContext, 29);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_bei_f).into(iv_img_mood);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 19);
                    layoutParams.width = Utils.dp2px(mContext, 19);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_bei_p).into(iv_img_mood);
                }
                iv_img_mood_text.setImageResource(R.mipmap.icon_mood_bei);
            } else if ("恐".equals(item)) {
                if (index == helper.getAdapterPosition()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 29);
                    layoutParams.width = Utils.dp2px(mContext, 29);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_kong_f).into(iv_img_mood);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img_mood_text.getLayoutParams();
                    layoutParams.height = Utils.dp2px(mContext, 19);
                    layoutParams.width = Utils.dp2px(mContext, 19);
                    iv_img_mood_text.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(R.mipmap.icon_mood_kong_p).into(iv_img_mood);
                }
                iv_img_mood_text.setImageResource(R.mipmap.icon_mood_kong);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores any tap after the first one, so the chosen mood cannot be changed
                    // inside the same dialog.
                    if (!clickFlag) {
                        return;
                    }

                    // setIndex replaces the grid data with just the tapped mood, so the progress
                    // row is only revealed once a mood exists.
                    setIndex(helper.getAdapterPosition());
                    ll_layout_progress.setVisibility(View.VISIBLE);
                    clickFlag = false;
                }
            });
        }
    };

    /**
     * Only stores the arguments. No views or dialog exist until builder() runs, and show() and
     * cancle() depend on the alertDialog that builder() creates.
     */
    public AlertDialogSelectNowState(Context context, boolean stateFlag, MoodDetailBean.DataEntity mDataEntity) {
        this.context = context;
        this.stateFlag = stateFlag;
        this.mDataEntity = mDataEntity;
    }

    /**
     * Creates the dialog, fills it and returns this for chaining. When stateFlag is true,
     * mDataEntity must be non-null with a non-null mood title and an integer emotion rate, because
     * both are switched on or parsed.
     */
    public AlertDialogSelectNowState builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // show() runs before window.setContentView because the AlertDialog installs its own
        // default content while showing. Setting the layout afterwards replaces that default with
        // dialog_select_now_state.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Clears the decor padding so the MATCH_PARENT width and height below really cover the
        // whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_select_now_state);

        recycler_view_grid = (RecyclerView) window.findViewById(R.id.recycler_view_grid);
        RecyclerView recycler_view_grid_qing_xu = (RecyclerView) window.findViewById(R.id.recycler_view_grid_qing_xu);

        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        window.findViewById(R.id.tv_cancle).setOnClickListener(this);


        tv_core = (TextView) window.findViewById(R.id.tv_core);

        mSeekBar = (SeekBar) window.findViewById(R.id.seek_bar);
        tv_second_seek_bar_color = (TextView) window.findViewById(R.id.tv_second_seek_bar_color);
        tv_seek_bar_color = (TextView) window.findViewById(R.id.tv_seek_bar_color);
        tv_max = (TextView) window.findViewById(R.id.tv_max);
        tv_0 = (TextView) window.findViewById(R.id.tv_0);
        TextView tv_seek_bar_text_1 = (TextView) window.findViewById(R.id.tv_seek_bar_text_1);
        TextView tv_seek_bar_text_2 = (TextView) window.findViewById(R.id.tv_seek_bar_text_2);
        ll_layout_zhi_shu = window.findViewById(R.id.ll_layout_zhi_shu);
        ll_layout_progress = window.findViewById(R.id.ll_layout_progress);
        LinearLayout ll_layout_qing_xu = window.findViewById(R.id.ll_layout_qing_xu);
        ImageView iv_img_mood_text = window.findViewById(R.id.iv_img_mood_text);
        ImageView iv_img_mood = window.findViewById(R.id.iv_img_mood);

        // Five columns put the five moods on one row. setIndex later switches this to one column
        // when only the chosen mood remains.
        recycler_view_grid.setLayoutManager(new GridLayoutManager(context, 5));
        recycler_view_grid.setAdapter(mBaseQuickAdapter);


        if (stateFlag) {
            ll_layout_qing_xu.setVisibility(View.VISIBLE);

            recycler_view_grid_qing_xu.setLayoutManager(new GridLayoutManager(context, 2));
            recycler_view_grid_qing_xu.setAdapter(qingXuAdapter);

            // Starts from an empty list so that mList is never null in this mode. If the entity
            // has no saved entries, the grid is simply empty and confirm sends a null color
            // string.
            mList = new ArrayList<>();
            if (mDataEntity.getReviseColorList() != null && mDataEntity.getReviseColorList().size() > 0) {
                mList = mDataEntity.getReviseColorList();
                qingXuAdapter.setNewData(mList);
            } else {
                qingXuAdapter.setNewData(mList);
            }

            // A local index, separate from the field of the same name, that maps the saved title
            // to the same 0 to 4 order as the mood grid (喜, 怒, 忧, 悲, 恐). Switching on a null title
            // throws NullPointerException. An unknown title leaves -1 and no case below matches.
            int index = -1;
            switch (mDataEntity.getMoodTitle()) {
                case "anger":
                    //怒
                    index = 1;
                    break;
                case "worry":
                    //忧
                    index = 2;
                    break;
                case "sad":
                    //悲
                    index = 3;
                    break;
                case "fear":
                    //恐
                    index = 4;
                    break;
                case "happiness":
                    //喜
                    index = 0;
                    break;
            }

            // Sets the header mood images and the indicator background for the saved mood, since
            // the mood grid gets no data in this mode.
            switch (index) {
                case 0:
                    iv_img_mood_text.setImageResource(R.mipmap.icon_mood_xi);
                    iv_img_mood.setImageResource(R.mipmap.icon_mood_xi_p);
                    ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_1);
                    break;
                case 1:
                    iv_img_mood_text.setImageResource(R.mipmap.icon_mood_nu);
                    iv_img_mood.setImageResource(R.mipmap.icon_mood_nu_p);
                    ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_2);
                    break;
                case 2:
                    iv_img_mood_text.setImageResource(R.mipmap.icon_mood_you);
                    iv_img_mood.setImageResource(R.mipmap.icon_mood_you_p);
                    ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_3);
                    break;
                case 3:
                    iv_img_mood_text.setImageResource(R.mipmap.icon_mood_bei);
                    iv_img_mood.setImageResource(R.mipmap.icon_mood_bei_p);
                    ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_4);
                    break;
                case 4:
                    iv_img_mood_text.setImageResource(R.mipmap.icon_mood_kong);
                    iv_img_mood.setImageResource(R.mipmap.icon_mood_kong_p);
                    ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_5);
                    break;
            }
        } else {
            // The progress row stays hidden but still takes its space (INVISIBLE, not GONE) until
            // a mood is tapped.
            ll_layout_progress.setVisibility(View.INVISIBLE);

            // This local list of the five mood characters is separate from the mList field. Its
            // order must match the index cases in setIndex and setProgressColor.
            List<String> mList = new ArrayList<>();
            mList.add("喜");
            mList.add("怒");
            mList.add("忧");
            mList.add("悲");
            mList.add("恐");
            mBaseQuickAdapter.setNewData(mList);
        }

        // The user id is read once, when the dialog is built, and reused by every confirm tap.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stateFlag) {
                    StringBuilder mStringBuilder = null;
                    // Joins the remaining color names with commas. Each name is followed by a
                    // comma, and the substring below cuts at the last one. For example, A and B
                    // build "A,B,", lastIndexOf gives 3, and substring(0, 3) yields "A,B".
                    if (mList != null && mList.size() > 0) {
                        mStringBuilder = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            mStringBuilder.append(mList.get(i).getName());
                            mStringBuilder.append(",");
                        }
                    }
                    String revieseColor = null;
                    if (mStringBuilder != null) {
                        revieseColor = mStringBuilder.toString().substring(0, mStringBuilder.lastIndexOf(","));
                    }
                    // The request is sent with the record id, the joined names (null when none
                    // remain) and the current rate. On success the JSON "data" field becomes the
                    // nextId extra, and getString throws JSONException if that field is absent.
                    NewMoodDetailModel.getInstance().mood_record_addReviseEmotion(context, mDataEntity.getId(), revieseColor, emotionRate, new OkGoCallback() {
                        @Override
                        public void success(String result) throws JSONException {
                            JSONObject jsonObject = new JSONObject(result);
                            Intent intent = new Intent();
                            intent.setAction("com.obretor.record_mood");
                            intent.putExtra("result", "addEmotion");
                            intent.putExtra("nextId", jsonObject.getString("data"));
                            context.sendBroadcast(intent);
                        }

                        @Override
                        public void error(String errorCode, String callServerMsg) {

                        }
                    });
                    // Dismisses right after starting the request, so the dialog closes whatever
                    // the server answers. The broadcast arrives later, and only on success.
                    alertDialog.dismiss();
                } else {
                    // moodTitle is empty until setIndex has run, so confirm without a tapped mood
                    // only shows the toast and keeps the dialog open.
                    if (Utils.isNullAndEmpty(moodTitle)) {
                        Utils.showToast(context, "请选择你现在的心情");
                    } else {
                        alertDialog.dismiss();
                        NewMoodDetailModel.getInstance().mood_record_addMainEmotion(context, userId, moodTitle, emotionRate, new OkGoCallback() {
                            @Override
                            public void success(String result) {
                                // The success body is parsed into GetMoodNextNodeIdBean. Its
                                // nodeId and id are both broadcast, unlike revise mode, which
                                // sends only nextId.
                                GetMoodNextNodeIdBean mGetMoodNextNodeIdBean = GsonUtils.fromJson(result, GetMoodNextNodeIdBean.class);

                                Intent intent = new Intent();
                                intent.setAction("com.obretor.record_mood");
                                intent.putExtra("result", "addEmotion");
                                intent.putExtra("nextId", mGetMoodNextNodeIdBean.getData().nodeId);
                                intent.putExtra("id", mGetMoodNextNodeIdBean.getData().id);
                                context.sendBroadcast(intent);
                            }

                            @Override
                            public void error(String errorCode, String callServerMsg) {

                            }
                        });
                    }
                }
            }
        });

        // Runs after all views are found, because its listeners read the seek bar, strips, labels
        // and indicator fields.
        initSeekBar(tv_seek_bar_text_1, tv_seek_bar_text_2);

        return this;
    }

    /**
     * Sets up the indicator ll_layout_zhi_shu, which floats above the SeekBar. tv_seek_bar_color
     * is the filled strip up to the thumb, and tv_second_seek_bar_color is a second strip 10dp
     * longer. The first layout is done in a pre-draw callback because measured widths are zero
     * before layout.
     */
    private void initSeekBar(TextView tv_seek_bar_text_1, TextView tv_seek_bar_text_2) {
        mSeekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this block run once. Returning true at the end
                // lets that first frame draw.
                mSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);

                if (stateFlag) {
                    // The saved rate must be an integer string, or parseInt throws
                    // NumberFormatException.
                    mSeekBar.setProgress(Integer.parseInt(mDataEntity.getEmotionRate()));
                } else {
                    // New-mood mode starts at 100 with grey strips and labels. setProgressColor
                    // recolors them once a mood is tapped.
                    mSeekBar.setProgress(100);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(Utils.dp2px(context, 8));
                    drawable.setColor(Utils.getColor("dcdcdc"));
                    tv_seek_bar_color.setBackground(drawable);
                    tv_second_seek_bar_color.setBackground(drawable);

                    tv_0.setTextColor(Utils.getColor("dcdcdc"));
                    tv_max.setTextColor(Utils.getColor("dcdcdc"));
                }

                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
                RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) tv_seek_bar_color.getLayoutParams();
                // The seek bar and both strips are inset by half the indicator's measured width on
                // each side. For example, a 120px indicator gives 60px margins.
                mLayoutParams.leftMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;
                mLayoutParams.rightMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;
                mLayoutParams1.leftMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;
                mLayoutParams1.rightMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;

                RelativeLayout.LayoutParams mLayoutParams2 = (RelativeLayout.LayoutParams) tv_second_seek_bar_color.getLayoutParams();
                mLayoutParams2.leftMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;
                mLayoutParams2.rightMargin = ll_layout_zhi_shu.getMeasuredWidth() / 2;
                mSeekBar.setLayoutParams(mLayoutParams);
                tv_seek_bar_color.setLayoutParams(mLayoutParams1);
                tv_second_seek_bar_color.setLayoutParams(mLayoutParams2);

                tv_seek_bar_text_1.setText("心情指数");
                tv_seek_bar_text_2.setText(mSeekBar.getProgress() + "");
                emotionRate = mSeekBar.getProgress() + "";

                // Shows the change from the saved rate. A difference of zero falls into the raised
                // branch and reads 提高了0分. For example, saved 60 and current 75 gives 15, and saved
                // 80 and current 70 gives a drop of 10. textJiaCu receives the full sentence and
                // the number-with-unit part.
                if (stateFlag) {
                    tv_core.setVisibility(View.VISIBLE);
                    int savedRate = Integer.parseInt(mDataEntity.getEmotionRate());
                    int currentRate = mSeekBar.getProgress();
                    if (savedRate - currentRate <= 0) {
                        tv_core.setText(Utils.textJiaCu("心情指数提高了" + (currentRate - savedRate) + "分", (currentRate - savedRate) + "分"));
                    } else {
                        tv_core.setText(Utils.textJiaCu("心情指数降低了" + (savedRate - currentRate) + "分", (savedRate - currentRate) + "分"));
                    }
                }

                // Measuring with UNSPECIFIED specs gives the indicator's natural width,
                // independent of its current margins.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新计算控件的宽值和高值
                ll_layout_zhi_shu.measure(w, h);
                //获取view的宽度
                int width = ll_layout_zhi_shu.getMeasuredWidth();

                w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新计算控件的宽值和高值
                ll_layout_zhi_shu.measure(w, h);

                // Usable track length is the seek bar width less 20dp. 10dp of that is added back
                // as a fixed left margin below.
                int mLinMeasuredWidth = mSeekBar.getMeasuredWidth() - Utils.dp2px(context, 20);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout_zhi_shu.getLayoutParams();
                // Here the offset is progress/max of the track, minus the same fraction of the
                // indicator width. For example, progress 50, max 100, a 600px bar with 20dp at
                // 60px and a 120px indicator give 0.5×540 − 0.5×120 = 210, so leftMargin is 210 +
                // 30 = 240.
                int offset = (int) ((double) mSeekBar.getProgress() / (double) mSeekBar.getMax() * mLinMeasuredWidth - ((double) width * mSeekBar
                        .getProgress() / mSeekBar.getMax()));
                layoutParams.leftMargin = offset + Utils.dp2px(context, 10);
                ll_layout_zhi_shu.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_seek_bar_color.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_second_seek_bar_color.getLayoutParams();
                // The filled strip ends at offset. The second strip is 10dp longer, matching the
                // indicator's extra 10dp margin.
                layoutParams2.width = offset;
                layoutParams3.width = offset + Utils.dp2px(context, 10);
                tv_seek_bar_color.setLayoutParams(layoutParams2);
                tv_second_seek_bar_color.setLayoutParams(layoutParams3);

                // Only revise mode colors the strips here. New-mood mode stays grey from the
                // branch above.
                if (stateFlag) {
                    setSecondProgressColor();
                }

                return true;
            }
        });

        // Keeps the value text, emotionRate, the difference text and the indicator position in
        // step with every progress change, including changes made by setProgress.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_seek_bar_text_1.setText("心情指数");
                tv_seek_bar_text_2.setText(mSeekBar.getProgress() + "");
                // Confirm reads this field, so the value submitted is the last progress seen here.
                emotionRate = mSeekBar.getProgress() + "";

                if (stateFlag) {
                    int savedRate = Integer.parseInt(mDataEntity.getEmotionRate());
                    int currentRate = mSeekBar.getProgress();
                    if (savedRate - currentRate <= 0) {
                        tv_core.setText(Utils.textJiaCu("心情指数提高了" + (currentRate - savedRate) + "分", (currentRate - savedRate) + "分"));
                    } else {
                        tv_core.setText(Utils.textJiaCu("心情指数降低了" + (savedRate - currentRate) + "分", (savedRate - currentRate) + "分"));
                    }
                }

                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新计算控件的宽值和高值
                ll_layout_zhi_shu.measure(w, h);
                //获取view的宽度
                int width = ll_layout_zhi_shu.getMeasuredWidth();

                w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新计算控件的宽值和高值
                ll_layout_zhi_shu.measure(w, h);

                int mLinMeasuredWidth = mSeekBar.getMeasuredWidth() - Utils.dp2px(context, 20);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout_zhi_shu.getLayoutParams();
                // Both measure calls use the same specs with nothing changed between them, so the
                // last term equals the subtracted one and offset reduces to progress/max × track
                // length. With the example numbers above that is 270, giving leftMargin 300.
                int offset = (int) ((double) mSeekBar.getProgress() / (double) mSeekBar.getMax() * mLinMeasuredWidth - ((double) width * mSeekBar
                        .getProgress() / mSeekBar.getMax()) + ((double) mSeekBar.getProgress() / mSeekBar.getMax() * ll_layout_zhi_shu.getMeasuredWidth()));

                layoutParams.leftMargin = offset + Utils.dp2px(context, 10);
                ll_layout_zhi_shu.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_seek_bar_color.getLayoutParams();
                layoutParams2.width = offset;
                tv_seek_bar_color.setLayoutParams(layoutParams2);

                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_second_seek_bar_color.getLayoutParams();
                // Only this strip is lengthened by 10dp. The filled strip stops at offset.
                layoutParams3.width = offset + Utils.dp2px(context, 10);

                tv_second_seek_bar_color.setLayoutParams(layoutParams3);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Colors the strips and end labels from the saved mood title. The switch throws
     * NullPointerException on a null title. The hex codes follow the same mood order as
     * setProgressColor.
     */
    private void setSecondProgressColor() {
        String color = null;
        switch (mDataEntity.getMoodTitle()) {
            case "anger":
                //怒
                color = "E74547";
                break;
            case "worry":
                //忧
                color = "3065C7";
                break;
            case "sad":
                //悲
                color = "8B56AD";
                break;
            case "fear":
                //恐
                color = "408030";
                break;
            case "happiness":
                //喜
                color = "D58906";
                break;
        }

        tv_0.setTextColor(Utils.getColor(color));
        tv_max.setTextColor(Utils.getColor(color));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Utils.dp2px(context, 8));
        drawable.setColor(Utils.getColor(color));
        tv_seek_bar_color.setBackground(drawable);


        GradientDrawable drawable_4 = new GradientDrawable();
        drawable_4.setCornerRadius(Utils.dp2px(context, 8));
        // Puts 60 in front of the six-digit hex, for example "60E74547" for anger. In AARRGGBB
        // order that leading pair is the alpha, so this second strip uses the same hue with
        // partial alpha.
        drawable_4.setColor(Utils.getColor("60" + color));
        tv_second_seek_bar_color.setBackground(drawable_4);
    }

    /**
     * Handles the first mood tap. It recolors using the tapped position, records the API title for
     * that position (0 happiness through 4 fear), and then reloads the grid with only that mood in
     * one column. Setting index to 0 keeps that lone cell drawn as selected. A position outside 0
     * to 4 changes only the layout manager.
     */
    private void setIndex(int index) {
        this.index = index;
        setProgressColor(index);
        List<String> mList = new ArrayList<>();
        recycler_view_grid.setLayoutManager(new GridLayoutManager(context, 1));

        switch (index) {
            case 0:
                moodTitle = "happiness";
                mList.add("喜");
                this.index = 0;
                mBaseQuickAdapter.setNewData(mList);
                break;
            case 1:
                moodTitle = "anger";
                mList.add("怒");
                this.index = 0;
                mBaseQuickAdapter.setNewData(mList);
                break;
            case 2:
                moodTitle = "worry";
                mList.add("忧");
                this.index = 0;
                mBaseQuickAdapter.setNewData(mList);
                break;
            case 3:
                moodTitle = "sad";
                mList.add("悲");
                this.index = 0;
                mBaseQuickAdapter.setNewData(mList);
                break;
            case 4:
                moodTitle = "fear";
                mList.add("恐");
                this.index = 0;
                mBaseQuickAdapter.setNewData(mList);
                break;
        }
    }

    /**
     * Picks the mood color and indicator background, then repositions the indicator and filled
     * strip for the current progress, the same way onProgressChanged does. In new-mood mode
     * progress starts at 100, so offset equals the full track length.
     */
    private void setProgressColor(int index) {
        switch (index) {
            case 0:
                //喜
                color = "D58906";
                ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_1);
                break;
            case 1:
                //怒
                color = "E74547";
                ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_2);
                break;
            case 2:
                //忧
                color = "3065C7";
                ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_3);
                break;
            case 3:
                //悲
                color = "8B56AD";
                ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_4);
                break;
            case 4:
                //恐
                color = "408030";
                ll_layout_zhi_shu.setBackgroundResource(R.mipmap.icon_mood_seek_bar_5);
                break;
        }

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //重新计算控件的宽值和高值
        ll_layout_zhi_shu.measure(w, h);
        //获取view的宽度
        int width = ll_layout_zhi_shu.getMeasuredWidth();

        w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //重新计算控件的宽值和高值
        ll_layout_zhi_shu.measure(w, h);

        // Track length again excludes 20dp, and 10dp of it returns as the fixed leftMargin.
        int mLinMeasuredWidth = mSeekBar.getMeasuredWidth() - Utils.dp2px(context, 20);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout_zhi_shu.getLayoutParams();
        int offset = (int) ((double) mSeekBar.getProgress() / (double) mSeekBar.getMax() * mLinMeasuredWidth - ((double) width * mSeekBar
                .getProgress() / mSeekBar.getMax()) + ((double) mSeekBar.getProgress() / mSeekBar.getMax() * ll_layout_zhi_shu.getMeasuredWidth()));

        layoutParams.leftMargin = offset + Utils.dp2px(context, 10);
        ll_layout_zhi_shu.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_seek_bar_color.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_second_seek_bar_color.getLayoutParams();
        layoutParams2.width = offset;
        layoutParams3.width = offset;
        tv_seek_bar_color.setLayoutParams(layoutParams2);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Utils.dp2px(context, 8));
        drawable.setColor(Utils.getColor(color));
        tv_seek_bar_color.setBackground(drawable);

        tv_0.setTextColor(Utils.getColor(color));
        tv_max.setTextColor(Utils.getColor(color));
    }

    /**
     * Re-shows a dialog that builder() created. Calling it before builder() fails because
     * alertDialog is still null.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }


    /**
     * Only the cancel view is registered with this listener, so any other id falls through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    /**
     * Callback with a single String value, stored through setShareClickListener.
     */
    public interface ZhanDuiClickListener {
        void zhanDui(String value);
    }
}
