/*
 * Shows the ranking rules screen: a transparent header drawn under the status bar, two gradient
 * divider lines, and two vertical lists of rule entries, each followed by a description text.
 * onCreate binds the view fields through ButterKnife. initView and initData are overrides that the
 * base activity invokes, and both use those bound fields. initData fetches the rule sets once:
 * element 0 of the response's data array fills the first list and its text, and element 1 fills
 * the second. Both adapters render rows the same way and differ only in which list they feed.
 */
package com.obretor.activity.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.RankRulerBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.yanzhenjie.sofia.Sofia;

import org.json.JSONObject;

public class AllUserRankRulerActivity extends BaseMoodActivity {
    /**
     * The view fields are filled by ButterKnife.bind through the matching _ViewBinding class; they
     * are null before binding and after unbind.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RelativeLayout mIncludeHeadLayout;
    RecyclerView mRecyclerViewMailRank;
    TextView mTvMailContent;
    RecyclerView mRecyclerViewColumnRank;
    TextView mTvColumnContent;
    View mViewLine1;
    View mViewLine2;

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setText("榜单规则");
        mTvCenter.setTextColor(Color.WHITE);

        // Lets the content draw under a transparent status bar with light icons; the header
        // background is cleared next so the screen behind it shows through.
        Sofia.with(this)
                .statusBarLightFont()
                .invasionStatusBar()
                .statusBarBackground(Color.TRANSPARENT);

        mIncludeHeadLayout.setBackgroundColor(Color.TRANSPARENT);

        // Both dividers get the same top-to-bottom two-colour gradient from the helper.
        mViewLine1.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "#FF23B6E6", "#FF6710DD", 1, GradientDrawable.Orientation.TOP_BOTTOM));
        mViewLine2.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "#FF23B6E6", "#FF6710DD", 1, GradientDrawable.Orientation.TOP_BOTTOM));

        mRecyclerViewMailRank.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapters start without rows; initData supplies them once the request succeeds.
        mRecyclerViewMailRank.setAdapter(mMailRulerAdapter);

        mRecyclerViewColumnRank.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewColumnRank.setAdapter(mColumnRulerAdapter);
    }

    /**
     * Renders one rule entry of the first list, using the bean's title and content text.
     */
    private BaseQuickAdapter mMailRulerAdapter = new BaseQuickAdapter<RankRulerBean.SetListBean, BaseViewHolder>(R.layout.item_mail_column_ruler) {
        @Override
        protected void convert(BaseViewHolder helper, RankRulerBean.SetListBean item) {
            RelativeLayout rlLayoutRanking = helper.getView(R.id.rl_layout_ranking);
            TextView tvRanking = helper.getView(R.id.tv_ranking);
            TextView tvRankingContent = helper.getView(R.id.tv_ranking_content);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLayoutRanking.getLayoutParams();
            // Only position 0 gets a 16dp top margin, and every row keeps 16dp below. For example,
            // row 0 gets top 16 / bottom 16 and row 2 gets top 0 / bottom 16. The else branch must
            // reset the top margin, because a recycled row may still carry the first row's value.
            if (helper.getAdapterPosition() == 0) {
                layoutParams.topMargin = Utils.dp2px(mContext, 16);
                layoutParams.bottomMargin = Utils.dp2px(mContext, 16);
            } else {
                layoutParams.topMargin = Utils.dp2px(mContext, 0);
                layoutParams.bottomMargin = Utils.dp2px(mContext, 16);
            }
            // Reassigning the params makes the row lay out again with the changed margins.
            rlLayoutRanking.setLayoutParams(layoutParams);

            tvRanking.setText(item.title);

            tvRankingContent.setText(item.content);
        }
    };

    /**
     * Renders rows exactly like the first adapter but holds the second list's data.
     */
    private BaseQuickAdapter mColumnRulerAdapter = new BaseQuickAdapter<RankRulerBean.SetListBean, BaseViewHolder>(R.layout.item_mail_column_ruler) {
        @Override
        protected void convert(BaseViewHolder helper, RankRulerBean.SetListBean item) {
            RelativeLayout rlLayoutRanking = helper.getView(R.id.rl_layout_ranking);
            TextView tvRanking = helper.getView(R.id.tv_ranking);
            TextView tvRankingContent = helper.getView(R.id.tv_ranking_content);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLayoutRanking.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                layoutParams.topMargin = Utils.dp2px(mContext, 16);
                layoutParams.bottomMargin = Utils.dp2px(mContext, 16);
            } else {
                layoutParams.topMargin = Utils.dp2px(mContext, 0);
                layoutParams.bottomMargin = Utils.dp2px(mContext, 16);
            }
            rlLayoutRanking.setLayoutParams(layoutParams);

            tvRanking.setText(item.title);

            tvRankingContent.setText(item.content);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the decor view of the activity window is the root
        // searched for every bound id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        AllModel.getInstance().rankSet(mContext, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A missing or JSON-null data key leaves both lists empty and both texts
                // unchanged.
                if (!jsonObject.isNull("data")) {
                    // Each present element is parsed into a RankRulerBean with Gson. With one
                    // element, only this block runs; with two or more, both run and any further
                    // elements are ignored.
                    if (jsonObject.getJSONArray("data").length() > 0) {
                        RankRulerBean rankRulerBean = GsonUtils.fromJson(jsonObject.getJSONArray("data").getJSONObject(0).toString(), RankRulerBean.class);
                        // setNewData replaces the adapter's rows and refreshes the list.
                        mMailRulerAdapter.setNewData(rankRulerBean.setList);
                        mTvMailContent.setText(rankRulerBean.actDesc);
                    }
                    if (jsonObject.getJSONArray("data").length() > 1) {
                        RankRulerBean rankRulerBean = GsonUtils.fromJson(jsonObject.getJSONArray("data").getJSONObject(1).toString(), RankRulerBean.class);
                        mColumnRulerAdapter.setNewData(rankRulerBean.setList);
                        mTvColumnContent.setText(rankRulerBean.actDesc);
                    }
                }
            }

            @Override
            public void error(String code, String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The base activity inflates this layout, and it must contain every id the binding class
        // looks up.
        return R.layout.activity_all_user_rank_ruler;
    }
}
