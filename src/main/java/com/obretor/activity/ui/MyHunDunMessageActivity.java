package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.bean.bean2026Version.RedCountBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.MyHunDunAnswerListFragment;
import com.obretor.fragment.MyHunDunListFragment;
import com.obretor.fragment.MyHunDunListZhuLiFragment;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyHunDunMessageActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    View include_head_layout;
    TextView mTvCenter;
    TextView mTvQuChongZhi;
    RecyclerView mRecyclerView;
    ViewPager mViewPager;
    private int index = 0;
    private List<Fragment> mFragmentList;
    private List<RedCountBean> strings;
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<RedCountBean, BaseViewHolder>(R.layout.item_message_head_gird) {

        @Override
        protected void convert(BaseViewHolder helper, RedCountBean bean) {
            TextView view = helper.getView(R.id.tv_title);
            TextView messageView = helper.getView(R.id.tv_message);
            YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(bean.redCount, messageView);
            View lineView = helper.getView(R.id.view_line);
            view.setText(bean.title);
            TextPaint paint = view.getPaint();
            if (index == helper.getAdapterPosition()) {
                lineView.setVisibility(View.VISIBLE);
                view.setTextColor(Color.parseColor("#FFE3E3E3"));
                paint.setFakeBoldText(true);
                view.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
            } else {
                paint.setFakeBoldText(false);
                view.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
                view.setTextColor(Color.parseColor("#FFC9C9C9"));
                lineView.setVisibility(View.GONE);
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
        return R.layout.activity_my_hun_dun_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("updateFanDou".equals(event.type)) {
            Model2033Version.getInstance().viewMyBeans(mContext, new OkGoCallback() {
                @Override
                public void success(String str) throws Exception {
                    JSONObject jsonObject = new JSONObject(str);
                    mTvQuChongZhi.setText(YeWuBaseUtil.getInstance().formatBigNum(jsonObject.getString("data")) + "");
                }

                @Override
                public void error(String errorMessage, String errorCode) {
                }
            });
        } else if ("updateCleanNew".equals(event.type)) {
            Model2033Version.getInstance().un_read_message(mContext, new OkGoCallback() {
                @Override
                public void success(String str) throws Exception {
                    JSONObject jsonObject = new JSONObject(str);
                    strings = new ArrayList<>();
                    strings.add(new RedCountBean("我的混沌卡", jsonObject.getJSONObject("data").getInt("one")));
                    strings.add(new RedCountBean("我的回复", jsonObject.getJSONObject("data").getInt("two")));
                    strings.add(new RedCountBean("我的助力", 0));
                    messageHeadAdapter.setNewData(strings);
                    EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                }

                @Override
                public void error(String errorMessage, String errorCode) {
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTvCenter.setText("我的混沌卡");
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_message_icon_white), null);
        mTvCenter.setTextColor(Color.WHITE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvQuChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MyBeanActivity.class));
            }
        });
        Model2033Version.getInstance().viewMyBeans(mContext, new OkGoCallback() {
            @Override
            public void success(String str) throws Exception {
                JSONObject jsonObject = new JSONObject(str);
                mTvQuChongZhi.setText(YeWuBaseUtil.getInstance().formatBigNum(jsonObject.getString("data")) + "");
            }

            @Override
            public void error(String errorMessage, String errorCode) {
            }
        });
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showNormalDialog(mContext, "消息是否标记为全部已读", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        Model2033Version.getInstance().on_read(mContext, new OkGoCallback() {
                            @Override
                            public void success(String str) throws Exception {
                                EventBus.getDefault().post(new AllSearchEvent("hunDunMessageRead", ""));
                                EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                            }

                            @Override
                            public void error(String errorMessage, String errorCode) {
                            }
                        });
                    }

                    @Override
                    public void close() {
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        strings = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        strings.add(new RedCountBean("我的混沌卡", 0));
        strings.add(new RedCountBean("我的回复", 0));
        strings.add(new RedCountBean("我的助力", 0));
        mFragmentList.add(MyHunDunListFragment.newInstance("myReward"));
        mFragmentList.add(MyHunDunAnswerListFragment.newInstance("collect"));
        mFragmentList.add(MyHunDunListZhuLiFragment.newInstance("myPower"));
        mRecyclerView.setAdapter(messageHeadAdapter);
        messageHeadAdapter.setNewData(strings);
        Model2033Version.getInstance().un_read_message(mContext, new OkGoCallback() {
            @Override
            public void success(String str) throws Exception {
                JSONObject jsonObject = new JSONObject(str);
                strings = new ArrayList<>();
                strings.add(new RedCountBean("我的混沌卡", jsonObject.getJSONObject("data").getInt("one")));
                strings.add(new RedCountBean("我的回复", jsonObject.getJSONObject("data").getInt("two")));
                strings.add(new RedCountBean("我的助力", 0));
                messageHeadAdapter.setNewData(strings);
            }

            @Override
            public void error(String errorMessage, String errorCode) {
            }
        });

        AllFragmentVPAdapter adapterViewPager = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(adapterViewPager);
        mViewPager.setCurrentItem(index);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setIndex(int index) {
        this.index = index;
        mViewPager.setCurrentItem(index);
        messageHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
