/*
 * Builds a tabbed screen: a grid of tab titles above a pager of letter lists. addTabs fills the
 * titles and pages in parallel and picks the starting tab. initView sizes the grid to one column
 * per title and hands the pages to AllFragmentVPAdapter. A title click and a page change both go
 * through setIndex, which updates index, moves the pager and redraws the titles. title and addTabs
 * are protected so that a subclass can supply another heading and other tabs.
 */
package com.obretor.activity.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.fragment.ForwardLetterFragment;
import com.obretor.fragment.LaoLetterFragment;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 来信认领：捞信（待认领的信）与转接给我的信两个页签
 * Letter claim page: the letters waiting to be claimed and the letters forwarded to me. The extra
 * "type" = "turn" opens on the forwarded letters.
 */
public class LetterClaimActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerViewMessageHead;
    NoScrollViewPager mViewPager;

    /**
     * Selected tab; the header rows and the pager pages share one order.
     */
    private int index = 0;
    /**
     * Replaced in initView before use; the list given to the pager adapter is the one addTabs
     * filled.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Every title is rebound on each notifyDataSetChanged. The selected one gets the line, bold
     * text, colour all_three and size sp_18; the others get sp_15, colour all_six and no line.
     */
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head_gird) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            // Title rows never show the message text of the row layout.
            tvMessage.setVisibility(View.GONE);
            View view = helper.getView(R.id.view_line);

            tvTitle.setText(item);
            TextPaint textPaint = tvTitle.getPaint();
            if (index == helper.getAdapterPosition()) {
                view.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
                // getDimension returns pixels and setTextSize(float) expects sp, so the value is
                // converted back to sp; otherwise it would be scaled twice.
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                textPaint.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                tvTitle.setTextColor(getResources().getColor(R.color.all_six));
                view.setVisibility(View.GONE);
            }

            // getAdapterPosition is read at click time rather than captured at bind time, so the
            // index stays right after rows are rebound.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_letter_box;
    }

    @Override
    protected void initView() {
        mIvHeaderLeft = findViewById(R.id.iv_header_left);
        mTvCenter = findViewById(R.id.tv_center);
        mRecyclerViewMessageHead = findViewById(R.id.recycler_view_message_head);
        mViewPager = findViewById(R.id.view_pager);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText(title());

        List<String> strings = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        index = addTabs(strings, mFragmentList);
        // One column per title puts all tabs on one line at equal width; two titles give two
        // columns.
        mRecyclerViewMessageHead.setLayoutManager(new GridLayoutManager(mContext, strings.size()));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);
        messageHeadAdapter.setNewData(strings);

        // The cast holds because mFragmentList was just set to an ArrayList and addTabs only adds
        // to it.
        AllFragmentVPAdapter allFragmentVPAdapter = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(allFragmentVPAdapter);
        // Opens on the tab that addTabs returned, e.g. 1 for type "turn".
        mViewPager.setCurrentItem(index);
        // A title click calls setIndex, whose setCurrentItem fires onPageSelected and so calls
        // setIndex again with the same position. The repeat ends there, because the pager is
        // already on that page.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面标题
     */
    protected String title() {
        return "来信认领";
    }

    /**
     * Adds each tab's title and page, in the same order; returns the tab to open on.
     */
    protected int addTabs(List<String> titles, List<Fragment> pages) {
        titles.add("待认领");
        pages.add(LaoLetterFragment.newInstance("claim"));
        titles.add("转接信件");
        pages.add(ForwardLetterFragment.newInstance("turn"));
        // Any other type, or no extra at all, opens on tab 0, the claim tab.
        return "turn".equals(getIntent().getStringExtra("type")) ? 1 : 0;
    }

    /**
     * The field must change before notifyDataSetChanged, so that convert sees the new selection.
     */
    private void setIndex(int index) {
        this.index = index;
        mViewPager.setCurrentItem(index);
        messageHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }
}
