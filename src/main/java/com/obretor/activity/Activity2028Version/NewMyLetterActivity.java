package com.obretor.activity.Activity2028Version;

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
import com.obretor.fragment.ApplyLookLetterFragment;
import com.obretor.fragment.MyRealLetterFragment;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信件：收到的信、寄出的信、申请看信，暖心师另有待回的信
 * My letters: letters received, letters sent and requests to read my letters; a warm teacher
 * also gets the letters waiting for a reply.
 */
public class NewMyLetterActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerViewMessageHead;
    NoScrollViewPager mViewPager;

    /**
     * Selected tab; the header rows and the pager pages share one order.
     */
    private int index = 0;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head_gird) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            tvMessage.setVisibility(View.GONE);
            View view = helper.getView(R.id.view_line);

            tvTitle.setText(item);
            TextPaint textPaint = tvTitle.getPaint();
            if (index == helper.getAdapterPosition()) {
                view.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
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
        mTvCenter.setText("我的信件");

        List<String> strings = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        strings.add("收到的信");
        mFragmentList.add(MyRealLetterFragment.newInstance("collect"));
        strings.add("寄出的信");
        mFragmentList.add(MyRealLetterFragment.newInstance("send"));
        // 暖心师才有待回的信
        if ("1".equals(isHelper)) {
            strings.add("暖心回信");
            mFragmentList.add(MyRealLetterFragment.newInstance("warm"));
        }
        strings.add("申请看信");
        mFragmentList.add(ApplyLookLetterFragment.newInstance("user"));
        // 刚寄出信时打开寄出的信
        if ("sendLetter".equals(getIntent().getStringExtra("sendLetter"))) {
            index = 1;
        }
        mRecyclerViewMessageHead.setLayoutManager(new GridLayoutManager(mContext, strings.size()));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);
        messageHeadAdapter.setNewData(strings);

        AllFragmentVPAdapter allFragmentVPAdapter = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(allFragmentVPAdapter);
        mViewPager.setCurrentItem(index);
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

    private void setIndex(int index) {
        this.index = index;
        mViewPager.setCurrentItem(index);
        messageHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }
}
