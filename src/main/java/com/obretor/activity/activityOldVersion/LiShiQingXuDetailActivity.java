/*
 * Shows one saved mood record in detail and lets the user share it as an image. initView sets up
 * the header, three tag lists and the share button, then fetches the record by the intent's "id"
 * extra. loadData fills the views from the response. The source-list adapter and its click handler
 * share the index field and the floating mLlLayoutLiShiToast panel, which shows the title and name
 * of the tapped source. Sharing first draws the views into bitmaps and saves a file whose path is
 * held in imagePath. The share-dialog callbacks read that path later.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class LiShiQingXuDetailActivity extends BaseMoodActivity {

    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @BindView(R.id.rl_layout_mian)
    RelativeLayout mRlLayoutMian;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.clv_img_1)
    CircleImageView mClvImg1;
    @BindView(R.id.tv_name_1)
    TextView mTvName1;

    @BindView(R.id.clv_img_2)
    CircleImageView mClvImg2;
    @BindView(R.id.tv_name_2)
    TextView mTvName2;

    @BindView(R.id.clv_img_3)
    CircleImageView mClvImg3;
    @BindView(R.id.tv_name_3)
    TextView mTvName3;

    @BindView(R.id.clv_img_4)
    CircleImageView mClvImg4;
    @BindView(R.id.tv_name_4)
    TextView mTvName4;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.ll_layout_1_2)
    LinearLayout mLlLayout12;
    @BindView(R.id.ll_layout_3_4)
    LinearLayout mLlLayout34;

    @BindView(R.id.recycler_view_qing_xu_tag)
    RecyclerView mRecyclerViewQingXuTag;
    @BindView(R.id.recycler_view_text_tag)
    RecyclerView mRecyclerViewTextTag;
    @BindView(R.id.recycler_view_doing_tag)
    RecyclerView mRecyclerViewDoingTag;

    @BindView(R.id.ll_layout_li_shi_toast)
    LinearLayout mLlLayoutLiShiToast;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_source_content)
    TextView mTvSourceContent;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.iv_img_jie_tu)
    ImageView mIvImgJieTu;

    /**
     * Record last passed to loadData; set only once the network request has returned data with a
     * non-null body.
     */
    private MoodDetailBean.DataEntity mDataEntity;
    /**
     * Set to this activity in initView; the adapters and listeners below read it, so they rely on
     * initView having run first.
     */
    private Context mContext;

    /**
     * Renders each revised emotion as a pill: the selection icon is hidden, and the name gets a
     * rounded background (20dp radius) in the entry's own color.
     */
    private BaseQuickAdapter qingXuAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.ReviseColorListEntity, BaseViewHolder>(R.layout.item_select_qing_xu) {
        @Override
        protected void convert(BaseViewHolder helper, MoodDetailBean.DataEntity.ReviseColorListEntity item ) {
            helper.getView(R.id.iv_img_select).setVisibility(View.GONE);
            TextView view = helper.getView(R.id.tv_name_1);
            view.setText(item.getName());
            GradientDrawable selectedGradientDrawable = new GradientDrawable();     //创建drawable
            selectedGradientDrawable.setCornerRadius(Utils.dp2px(mContext, 20));
            selectedGradientDrawable.setColor(Utils.getColor(item.getColor()));
            view.setBackground(selectedGradientDrawable);
        }
    };

    /**
     * Turns each event string from the record into a tag label through Utils.getTagString.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_tag) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_tag, Utils.getTagString(item) );
        }
    };
    ShareImgDiaog shareImgDiaog;
    private String imagePath;

    private boolean flag = false;
    /**
     * Adapter position of the source item tapped most recently; starts at 0 and is updated on
     * every tap by setIndex.
     */
    private int index = 0;

    /**
     * Lists the record's sources; tapping one moves the floating detail panel next to that row and
     * fills it with the source's title and name.
     */
    private BaseQuickAdapter doingTagAdapter = new BaseQuickAdapter<MoodDetailBean.DataEntity.SourceListEntity, BaseViewHolder>(R.layout.item_li_shi_detail_doing_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final MoodDetailBean.DataEntity.SourceListEntity item) {
            final TextView tv_text = helper.getView(R.id.tv_text);
            final TextView tvText1 = helper.getView(R.id.tv_text_1);
            tv_text.setText(item.getSource());
            tvText1.setText(item.getSource());
            // The position modulo 4 picks one of four background colors in a repeating cycle, e.g.
            // position 5 gives 1 and so the second color.
            if (helper.getAdapterPosition() % 4 == 0) {
                tv_text.setBackgroundColor(Color.parseColor("#69C4B8"));
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                tv_text.setBackgroundColor(Color.parseColor("#DC6374"));
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                tv_text.setBackgroundColor(Color.parseColor("#A8BDBA"));
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                tv_text.setBackgroundColor(Color.parseColor("#DCB533"));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvTitle.setText(item.getSourceTitle());
                    mTvSourceContent.setText(item.getSourceName());
                    // Tapping the same row again toggles the panel, and tapping another row always
                    // shows it. Index starts at 0, so the first tap on row 0 takes the toggle
                    // branch.
                    if (index == helper.getAdapterPosition()) {
                        if (mLlLayoutLiShiToast.getVisibility() == View.VISIBLE) {
                            mLlLayoutLiShiToast.setVisibility(View.INVISIBLE);
                        } else {
                            mLlLayoutLiShiToast.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlLayoutLiShiToast.setVisibility(View.VISIBLE);
                    }
                    setIndex(helper.getAdapterPosition());
                    // Takes the row's on-screen y, then sets the panel's top margin to y minus the
                    // panel's measured height plus 50dp. The right margin is set to the list's
                    // measured width.
                    int[] location = new int[2];
                    tv_text.getLocationOnScreen(location);
                    int y = location[1];
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlLayoutLiShiToast.getLayoutParams();
                    lp.setMargins(0, y - mLlLayoutLiShiToast.getMeasuredHeight() + Utils.dp2px(mContext, 50)
                            , mRecyclerViewDoingTag.getMeasuredWidth(), 0);
                    mLlLayoutLiShiToast.setLayoutParams(lp);
                }
            });
        }
    };
    private String bitName;
    /**
     * Each share target sends the file at imagePath, so these callbacks need the share button's
     * click to have saved the image first.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareImageUtils.shareWechat(imagePath, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareImageUtils.sharepyq(imagePath, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareImageUtils.shareQQ(imagePath, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            // Shows a toast only, because the image file was already written by
            // ImageUtils.saveBitmap before the dialog opened.
            Utils.showToast(mContext, "保存成功");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };

    /**
     * Reports the outcome of a share through a toast: success, failure or cancel.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap ) {
            Utils.showToast(mContext, "分享成功" );
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable ) {
            Utils.showToast(mContext, "分享失败" );
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消" );
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's view hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_li_shi_qing_xu_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        // Adjusts the header's margin through Utils; the header itself is made transparent.
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the floating source panel hides it. It uses INVISIBLE rather than GONE, so it
        // keeps its layout space.
        mLlLayoutLiShiToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLayoutLiShiToast.setVisibility(View.INVISIBLE);
            }
        });

        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_white);
        // Every capture is saved under this same file name.
        bitName = "nuanxinmiaozhuanhuan.jpg";
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled for 1000 ms after a tap, so a fast second tap cannot
                // start another capture and dialog in the meantime.
                mIvHeaderRight.setEnabled(false);

                // The main card is drawn into a bitmap and placed in mIvImgJieTu before the scroll
                // view is captured.
                Bitmap bitmap = createBitmap2(mRlLayoutMian);
                mIvImgJieTu.setImageBitmap(bitmap);

                // Draws the whole scrollable content, not just the visible part, and saves it. The
                // returned path is the one the dialog callbacks will share.
                Bitmap scrollViewBitmap = getScrollViewBitmap(mScrollView);
                imagePath = ImageUtils.saveBitmap(scrollViewBitmap, mContext, bitName);

                shareImgDiaog = new ShareImgDiaog(mContext);
                shareImgDiaog.builder().show();
                shareImgDiaog.setShareClickListener(shareClickListener);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvHeaderRight.setEnabled(true);
                    }
                }, 1000);

            }
        });

        mTvCenter.setText("");

        // 心情变化标签
        mRecyclerViewQingXuTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewQingXuTag.setAdapter(qingXuAdapter);
        // 事件标签
        mRecyclerViewTextTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTextTag.setAdapter(tagAdapter);
        // 来源列表
        mRecyclerViewDoingTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewDoingTag.setAdapter(doingTagAdapter);

        // Loads the record for the "id" extra. A response whose data is null leaves the screen
        // empty, and the error callback does nothing, so failures are silent.
        NewMoodDetailModel.getInstance().mood_record_selectUserMoodRecord(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String result ) throws JSONException {
                // GsonUtils parses the raw JSON body into MoodDetailBean before the data check.
                MoodDetailBean moodDetailBean = GsonUtils.fromJson(result, MoodDetailBean.class);
                if (moodDetailBean.getData() != null) {
                    loadData(moodDetailBean.getData());
                }

            }

            @Override
            public void error(String code, String msg ) {

            }
        });


    }

    /**
     * Fills every section from one record: date, mood icons, rates, diary, change summary and the
     * three tag lists.
     */
    private void loadData(MoodDetailBean.DataEntity dataEntity) {
        mDataEntity = dataEntity;
        // 日期
        mTvDate.setText("- " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(dataEntity.getRecordDate())) + " -");

        // 心情图标
        switch (dataEntity.getMoodTitle()) {
            // All four avatar images get the icon for the record's mood. A title not among these
            // five cases leaves the icons unchanged.
            case "happiness":
                mClvImg1.setImageResource(R.mipmap.icon_mood_xi_p_big);
                mClvImg2.setImageResource(R.mipmap.icon_mood_xi_p_big);
                mClvImg3.setImageResource(R.mipmap.icon_mood_xi_p_big);
                mClvImg4.setImageResource(R.mipmap.icon_mood_xi_p_big);
                break;
            case "anger":
                mClvImg1.setImageResource(R.mipmap.icon_mood_nu_p_big);
                mClvImg2.setImageResource(R.mipmap.icon_mood_nu_p_big);
                mClvImg3.setImageResource(R.mipmap.icon_mood_nu_p_big);
                mClvImg4.setImageResource(R.mipmap.icon_mood_nu_p_big);
                break;
            case "worry":
                mClvImg1.setImageResource(R.mipmap.icon_mood_you_p_big);
                mClvImg2.setImageResource(R.mipmap.icon_mood_you_p_big);
                mClvImg3.setImageResource(R.mipmap.icon_mood_you_p_big);
                mClvImg4.setImageResource(R.mipmap.icon_mood_you_p_big);
                break;
            case "sad":
                mClvImg1.setImageResource(R.mipmap.icon_mood_bei_p_big);
                mClvImg2.setImageResource(R.mipmap.icon_mood_bei_p_big);
                mClvImg3.setImageResource(R.mipmap.icon_mood_bei_p_big);
                mClvImg4.setImageResource(R.mipmap.icon_mood_bei_p_big);
                break;
            case "fear":
                mClvImg1.setImageResource(R.mipmap.icon_mood_kong_p_big);
                mClvImg2.setImageResource(R.mipmap.icon_mood_kong_p_big);
                mClvImg3.setImageResource(R.mipmap.icon_mood_kong_p_big);
                mClvImg4.setImageResource(R.mipmap.icon_mood_kong_p_big);
                break;
        }
        // 心情指数
        mTvName1.setText("指数：" + mDataEntity.getEmotionRate());
        mTvName2.setText("指数：" + mDataEntity.getReviseEmotionRate());
        mTvName3.setText("指数：" + mDataEntity.getEmotionRate());
        mTvName4.setText("指数：" + mDataEntity.getReviseEmotionRate());
        // 心情日记
        mTvContent.setText(mDataEntity.getMoodDiary());
        // Lets the diary text scroll inside its own view when it is longer than the view.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 心情变化
        int emotionRate = Integer.parseInt(mDataEntity.getEmotionRate());
        int reviseEmotionRate = Integer.parseInt(mDataEntity.getReviseEmotionRate());
        // Original 60 and revised 75 give -15, which takes the first branch: it shows "raised by
        // 15", bolds "15分" and reveals layout 3_4. Original 80 and revised 70 give 10, which
        // reveals layout 1_2. Equal rates count as raised by 0.
        int shangsheng = emotionRate - reviseEmotionRate;
        if (shangsheng <= 0) {
            int jiangdi = reviseEmotionRate - emotionRate;
            mTvScore.setText(Utils.textJiaCu("心情指数提高了" + jiangdi + "分", jiangdi + "分"));
            mLlLayout34.setVisibility(View.VISIBLE);
        } else {
            mLlLayout12.setVisibility(View.VISIBLE);
            mTvScore.setText(Utils.textJiaCu("心情指数降低了" + shangsheng + "分", shangsheng + "分"));
        }

        // 标签
        if (dataEntity.getReviseColorList() != null && dataEntity.getReviseColorList().size() > 0) {
            qingXuAdapter.setNewData(dataEntity.getReviseColorList());
        } else {
            qingXuAdapter.setNewData(dataEntity.getReviseColorList());
        }

        List<String> title = new ArrayList<>();
        // A comma-separated event string becomes one tag per part, e.g. "a,b" gives two tags.
        // Without a comma the whole string becomes one tag.
        if (dataEntity.getMoodEvent().contains(",")) {
            String[] split = dataEntity.getMoodEvent().split(",");
            Collections.addAll(title, split);
        } else {
            title.add(dataEntity.getMoodEvent());
        }
        tagAdapter.setNewData(title);

        if (dataEntity.getSourceList() != null && dataEntity.getSourceList().size() > 0) {
            doingTagAdapter.setNewData(dataEntity.getSourceList());
        } else {
            doingTagAdapter.setNewData(dataEntity.getSourceList());
        }
    }

    private void setIndex(int adapterPosition) {
        index = adapterPosition;
    }

    //通过传入view视图，生成该视图的Bitmap
    public Bitmap createBitmap2(View view) {
        // The bitmap takes the view's current laid-out size; Bitmap.createBitmap throws if either
        // size is 0, e.g. before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    //scrollView  转换成bitmap
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取到ScrollView的全部高度，包括需要滑动的
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        //创建画布并绘制
        Canvas canvas = new Canvas(bitmap);
        // Drawing the scroll view onto this canvas renders its child at full height into the
        // bitmap.
        scrollView.draw(canvas);
        return bitmap;
    }


}
