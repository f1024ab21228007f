/*
 * Shows one emotion's tag and a vertical seek bar for its rate on a page tinted with that
 * emotion's colour, with a horizontal row of accompanying colour tags the user can delete by
 * tapping them. Every input arrives as an Intent extra and is read in initView. initView sets up
 * the views and listeners. The arrow button posts the chosen rate to one of two endpoints, chosen
 * by whether the "b20" extra is empty. On a "2000" reply the page broadcasts the returned next id
 * and closes. A one-shot pre-draw pass and the seek bar listener keep the percentage label level
 * with the thumb.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.VerticalSeekBar;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectQingXuProgressActivity extends BaseMoodActivity {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until then.
     */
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
    @BindView(R.id.seek_bar)
    VerticalSeekBar mSeekBar;
    @BindView(R.id.tv_progress)
    TextView tv_quota;
    @BindView(R.id.recycler_view_grid)
    RecyclerView mRecyclerViewGrid;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    @BindView(R.id.tv_ban_sui)
    TextView tv_ban_sui;
    @BindView(R.id.tv_bg_init)
    TextView tv_bg_init;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.iv_img_jian_tou)
    ImageView mIvImgJianTou;
    @BindView(R.id.rl_layout_bg_color)
    RelativeLayout rl_layout_bg_color;
    @BindView(R.id.ll_layout_progress)
    LinearLayout ll_layout_progress;
    @BindView(R.id.ll_layout_progress_yin_ying)
    LinearLayout ll_layout_progress_yin_ying;

    /**
     * Assigned at the start of initView, before the adapter is attached, because convert reads it
     * for dp conversions.
     */
    private Context mContext;
    /**
     * Stays null unless the "appendColorList" extra is present. When set, the adapter is given
     * this same list, so delete taps and the name join at the arrow both work on the same
     * contents.
     */
    private List<MoodDetailBean.DataEntity.AppendColorListEntity> mList;

    /**
     * Dereferences the bound views throughout, so it needs ButterKnife binding to have happened
     * first.
     */
    @Override
    protected void initView() {
        rl_layout_bg_color.setBackgroundColor(Utils.getColor(getIntent().getStringExtra("emotionColor")));
        mContext = this;
        mTvCenter.setText("");
        // The emotion-coloured page shows through the header.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerViewGrid.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewGrid.setAdapter(mBaseQuickAdapter);

        mIvImgJianTou.setVisibility(View.VISIBLE);
        mIvImgJianTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty "b20" extra posts the main emotion by code; otherwise the remaining
                // accompanying tag names are posted as a revision. Both send the current seek bar
                // progress as the rate.
                if (Utils.isNullAndEmpty(getIntent().getStringExtra("b20"))) {
                    OkGo.post(AllUrl.DEBUG + "/mood_record/addMainEmotion")
                            .params("id", getIntent().getStringExtra("id"))
                            .params("emotionCode", getIntent().getStringExtra("emotionCode"))
                            .params("emotionRate", "" + mSeekBar.getProgress())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // A reply whose code isn't "2000" leaves the page open with no
                                    // feedback; a body that isn't valid JSON is only printed.
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        if ("2000".equals(code)) {
                                            // Tells a receiver registered for this action which
                                            // record to continue with: "nextId" is the reply's
                                            // data and "id" echoes the incoming id.
                                            Intent intent = new Intent();
                                            intent.setAction("com.obretor.record_mood");
                                            intent.putExtra("result", "addEmotion");
                                            intent.putExtra("nextId", jsonObject.getString("data"));
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    // Joins the tag names with commas and no spaces: tags A, B, C give "A,B,C",
                    // and a null or empty list gives "". Tags deleted in the row are already gone
                    // from mList and are left out.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == 0) {
                                stringBuilder.append(mList.get(i).getName());
                            } else {
                                stringBuilder.append(",");
                                stringBuilder.append(mList.get(i).getName());
                            }
                        }
                    }
                    OkGo.post(AllUrl.DEBUG + "/mood_record/addReviseEmotion")
                            .params("id", getIntent().getStringExtra("id"))
                            .params("reviseEmotionName", stringBuilder.toString())
                            .params("reviseEmotionRate", "" + mSeekBar.getProgress())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Same reply handling as the main-emotion branch.
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        if ("2000".equals(code)) {
                                            Intent intent = new Intent();
                                            intent.setAction("com.obretor.record_mood");
                                            intent.putExtra("result", "addEmotion");
                                            intent.putExtra("nextId", jsonObject.getString("data"));
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
        // With no starting rate the bar starts full and the shadow label is hidden.
        if (Utils.isNullAndEmpty("" + getIntent().getStringExtra("emotionRate"))) {
            mSeekBar.setProgress(100);
            ll_layout_progress_yin_ying.setVisibility(View.GONE);
        } else {
            // Integer.parseInt throws NumberFormatException if the extra isn't a whole number.
            mSeekBar.setProgress(Integer.parseInt(getIntent().getStringExtra("emotionRate")));
            ll_layout_progress_yin_ying.setVisibility(View.VISIBLE);
        }
        // Builds a pill for the emotion tag: 18dp corner radius, a 1dp outline in the emotion
        // colour, a white fill, and text in the emotion colour.
        GradientDrawable colorDrawableTagBg = new GradientDrawable();
        colorDrawableTagBg.setCornerRadius(Utils.dp2px(mContext, 18));
        colorDrawableTagBg.setStroke(Utils.dp2px(mContext, 1), Utils.getColor(getIntent().getStringExtra("emotionColor")));
        colorDrawableTagBg.setColor(getResources().getColor(R.color.white));
        tv_bg.setBackground(colorDrawableTagBg);
        tv_bg.setText(getIntent().getStringExtra("emotionName"));
        tv_bg_init.setText(getIntent().getStringExtra("emotionName"));
        tv_bg.setBackground(colorDrawableTagBg);
        tv_bg.setTextColor(Utils.getColor(getIntent().getStringExtra("emotionColor")));
        // Provisional label text; onPreDraw sets it again and also positions it.
        tv_quota.setText(mSeekBar.getProgress() + "%");

        // Only a present "appendColorList" extra shows the accompanying-tags caption and fills the
        // row.
        if (getIntent().getSerializableExtra("appendColorList") != null) {
            tv_ban_sui.setVisibility(View.VISIBLE);
            mList = (List<MoodDetailBean.DataEntity.AppendColorListEntity>) getIntent().getSerializableExtra("appendColorList");
            mBaseQuickAdapter.setNewData(mList);
        } else {
            tv_ban_sui.setVisibility(View.GONE);
            // The adapter gets its own empty list here, while mList stays null.
            mBaseQuickAdapter.setNewData(new ArrayList<MoodDetailBean.DataEntity.AppendColorListEntity>());
        }

        ViewTreeObserver vto = mSeekBar.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed first so the handler runs only once, even though changing layout params
                // below triggers another layout pass.
                mSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout.LayoutParams layoutParamsSeek = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
                // Shifts the seek bar by half the difference of the two widths: a 200px tag and a
                // 40px bar give a left margin of 100 − 20 = 80px.
                layoutParamsSeek.leftMargin = tv_bg.getMeasuredWidth() / 2 - mSeekBar.getMeasuredWidth() / 2;
                mSeekBar.setLayoutParams(layoutParamsSeek);
                tv_quota.setText(mSeekBar.getProgress() + "%");
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // An UNSPECIFIED spec gives the label its natural height, whatever space its
                // parent currently offers.
                ll_layout_progress.measure(w, h);
                int textViewHeight = ll_layout_progress.getMeasuredHeight();
                int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ll_layout_progress.measure(w2, h2);
                int seekHeight = mSeekBar.getMeasuredHeight();
                // Place the progress label level with the seek bar thumb
                RelativeLayout.LayoutParams layoutParamsQuota = (RelativeLayout.LayoutParams) ll_layout_progress.getLayoutParams();
                // The formula reduces to (max − progress) / max × (seekHeight − labelHeight). With
                // max 100, progress 75, a 400px bar and a 40px label it gives 0.25 × 360 = 90px.
                // The label sits at the top at full progress and ends flush with the bar's bottom
                // at 0.
                layoutParamsQuota.topMargin = (int) ((((double) (mSeekBar.getMax() - mSeekBar.getProgress())) / mSeekBar.getMax() * ((double) seekHeight) - ((double) (mSeekBar.getMax() - mSeekBar.getProgress()) * textViewHeight / mSeekBar.getMax())));
                ll_layout_progress.setLayoutParams(layoutParamsQuota);

                // The shadow label gets the same offset, but only here. Dragging later moves only
                // the main label, so the shadow stays at the starting rate.
                RelativeLayout.LayoutParams layoutParamsQuotaYinYing = (RelativeLayout.LayoutParams) ll_layout_progress_yin_ying.getLayoutParams();
                layoutParamsQuotaYinYing.topMargin = (int) ((((double) (mSeekBar.getMax() - mSeekBar.getProgress())) / mSeekBar.getMax() * ((double) seekHeight) - ((double) (mSeekBar.getMax() - mSeekBar.getProgress()) * textViewHeight / mSeekBar.getMax())));
                ll_layout_progress_yin_ying.setLayoutParams(layoutParamsQuotaYinYing);
                // Returning true lets this frame draw.
                return true;
            }

        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Runs for both user drags and programmatic setProgress calls.
                tv_quota.setText(progress + "%");

                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ll_layout_progress.measure(w, h);
                int textViewHeight = ll_layout_progress.getMeasuredHeight();
                int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ll_layout_progress.measure(w2, h2);
                int seekHeight = mSeekBar.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParamsQuota = (RelativeLayout.LayoutParams) ll_layout_progress.getLayoutParams();
                // Same placement as in onPreDraw, using the listener's progress argument instead
                // of reading it back from the bar.
                layoutParamsQuota.topMargin = (int) ((((double) (mSeekBar.getMax() - progress)) / mSeekBar.getMax() * ((double) seekHeight) - ((double) (mSeekBar.getMax() - progress) * textViewHeight / mSeekBar.getMax())));
                ll_layout_progress.setLayoutParams(layoutParamsQuota);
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
     * Draws each accompanying tag as a pill filled with the tag's own colour, with a 1dp white
     * outline and white text. The delete icon is always shown.
     */
    private BaseQuickAdapter<MoodDetailBean.DataEntity.AppendColorListEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.AppendColorListEntity, BaseViewHolder>(R.layout.item_select_qing_xu_tag) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.AppendColorListEntity item) {
            TextView tv_tag_bg = helper.getView(R.id.tv_tag_bg);
            ImageView iv_img_delete = helper.getView(R.id.iv_img_delete);
            iv_img_delete.setVisibility(View.VISIBLE);
            GradientDrawable colorDrawableTagBg = new GradientDrawable();
            colorDrawableTagBg.setStroke(Utils.dp2px(mContext, 1), getResources().getColor(R.color.white));
            colorDrawableTagBg.setCornerRadius(Utils.dp2px(mContext, 18));
            colorDrawableTagBg.setColor(Utils.getColor(item.getColor()));
            tv_tag_bg.setBackground(colorDrawableTagBg);
            tv_tag_bg.setText(item.getName());
            tv_tag_bg.setTextColor(getResources().getColor(R.color.white));

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row removes that position from mList, which the
                    // adapter shares, and then redraws the whole list.
                    mList.remove(helper.getAdapterPosition());
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the layout from getLayoutId must already be in place
        // for the ids to resolve.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Must contain every id bound above, or binding fails.
        return R.layout.head_view_select_qing_xu_progress;
    }

    @Override
    protected void initData() {
    }
}
