/*
 * Shows a two-tab screen of a user's follow list and fan list: a two-column grid of tab titles
 * above a pager with one fragment per tab. The field index holds the single shared selection.
 * setIndex writes it, moves the pager and redraws the grid, and convert highlights the title whose
 * position equals index. Taps on a title and page changes reported by the pager both go through
 * setIndex, which keeps the titles and pages in step. The intent extra "type" picks the first tab,
 * and "taUserId" sets whose lists load and which title set appears.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.fragment.AttentionAndAttentionedFragment;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AttentionAndAttentionedActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerViewMessageHead;
    NoScrollViewPager mViewPager;

    /**
     * Position of the selected tab, 0 or 1; the tab adapter reads it on every bind.
     */
    private int index = 0;
    private List<String> strings;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head_gird) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);//消息更新
            // The update badge is hidden for every tab on this screen.
            tvMessage.setVisibility(View.GONE);
            View view = helper.getView(R.id.view_line);

            tvTitle.setText(item);
            TextPaint textPaint = tvTitle.getPaint();//设置字体加粗

            // Both branches set divider visibility, colour, weight and size, because rows are
            // recycled and would otherwise keep the other state.
            if (index == helper.getAdapterPosition()) {
                view.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
                // getDimension returns pixels, while setTextSize(float) expects sp, so the value
                // is converted back.
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                textPaint.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                tvTitle.setTextColor(getResources().getColor(R.color.all_six));
                view.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than at bind time, so the value
                    // matches the row's current place.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    private boolean isSelf() {
        // Compares the base class's userId with the intent's taUserId; if the extra is missing the
        // result is false, and the other-user titles are shown.
        return userId.equals(getIntent().getStringExtra("taUserId"));
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any other type value, including a missing extra, opens the second tab.
        if ("关注".equals(getIntent().getStringExtra("type"))) {
            index = 0;
        } else {
            index = 1;
        }

        mRecyclerViewMessageHead.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);

        strings = new ArrayList<>();
        if (isSelf()) {
            strings.add("我的关注");
            strings.add("我的粉丝");
            mTvCenter.setText("我的好友");
        } else {
            strings.add("TA的关注");
            strings.add("TA的粉丝");
            mTvCenter.setText("TA的好友");
        }

        messageHeadAdapter.setNewData(strings);

        mFragmentList = new ArrayList<>();
        // Fragment order must match title order, with position 0 for attention and 1 for fans, so
        // one index addresses both.
        mFragmentList.add(AttentionAndAttentionedFragment.newInstance("attention", getIntent().getStringExtra("taUserId")));
        mFragmentList.add(AttentionAndAttentionedFragment.newInstance("fans", getIntent().getStringExtra("taUserId")));
        AllFragmentVPAdapter allFragmentVPAdapter = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(allFragmentVPAdapter);
        // Sets the first page before the listener is attached, so no callback fires; the grid
        // already reads index on its first bind.
        mViewPager.setCurrentItem(index);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setIndex moves the pager to the page it is already on, so no new selection is
                // reported and the calls do not loop.
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setIndex(int index) {
        this.index = index;
        mViewPager.setCurrentItem(index);
        // A full refresh rebinds both the previous and the new title, so each one picks up the new
        // index.
        messageHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the header, grid and pager ids that the binding class looks up.
        return R.layout.activity_new_my_letter_box;
    }
}
