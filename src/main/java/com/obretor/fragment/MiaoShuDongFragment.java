/*
 * Shows a five-column row of tab labels above a ViewPager of five HomePageDongTaiFragment pages
 * and keeps the two in step. A tab click and a page swipe both go through setButtonIndex, which
 * stores the chosen position in buttonIndex, moves the pager and redraws the tab row. When the row
 * redraws, convert reads buttonIndex to decide which label is highlighted. initView builds the
 * grid and the pager, and initData supplies the labels. The views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.BaseFragmentPagerAdapter;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MiaoShuDongFragment extends BaseFragment {

    /**
     * Selected tab position, shared by the tab adapter and the pager; 0 starts on the first tab
     * and page.
     */
    private int buttonIndex = 0;
    RecyclerView mRecyclerViewButton;
    ViewPager mViewPager;
    private Context mContext;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_mood;
    }

    @Override
    protected void initView() {
        mContext = getActivity();

        // Five columns match the five labels from initData, so all tabs sit in a single row.
        mRecyclerViewButton.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerViewButton.setAdapter(buttonAdapter);

        // Page order must match the label order in initData: position 0 is "new" under the first
        // label, position 4 is "attention" under the fifth.
        List<BaseFragment> mList = new ArrayList<>();
        mList.add(HomePageDongTaiFragment.newInstance("new"));
        mList.add(HomePageDongTaiFragment.newInstance("mail"));
        mList.add(HomePageDongTaiFragment.newInstance("info"));
        mList.add(HomePageDongTaiFragment.newInstance("hot"));
        mList.add(HomePageDongTaiFragment.newInstance("attention"));
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(buttonIndex);
        // Swipes report the new page here. setButtonIndex then asks the pager for the page it
        // already shows, so only the tab row changes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setButtonIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private BaseQuickAdapter buttonAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shou_ye_button_head) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView mTextView = helper.getView(R.id.tv_title);
            View mView = helper.getView(R.id.view_line);

            mTextView.setText(item);
            // getAdapterPosition is compared with buttonIndex, so exactly one row gets the line,
            // the darker colour and the larger size. Every other row is reset, because rows are
            // reused.
            if (buttonIndex == helper.getAdapterPosition()) {
                mView.setVisibility(View.VISIBLE);
                mTextView.setTextColor(getResources().getColor(R.color.all_three));
                // getDimension returns pixels but setTextSize(float) takes sp, so the value is
                // converted with px2sp first.
                mTextView.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                mView.setVisibility(View.GONE);
                mTextView.setTextColor(getResources().getColor(R.color.all_six));
                mTextView.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it stays correct after the list is rebuilt.
                    setButtonIndex(helper.getAdapterPosition());
                }
            });
        }
    };


    @Override
    protected void initData() {
        List<String> mList = new ArrayList<>();
        mList.add("最新");
        mList.add("信件");
        mList.add("专栏");
        mList.add("最热");
        mList.add("关注");
        buttonAdapter.setNewData(mList);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn in the same pass.
     */
    private void setButtonIndex(int index) {
        buttonIndex = index;
        mViewPager.setCurrentItem(index);
        buttonAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the binding nulls the view fields once the view is torn down.
        unbinder.unbind();
    }

}
