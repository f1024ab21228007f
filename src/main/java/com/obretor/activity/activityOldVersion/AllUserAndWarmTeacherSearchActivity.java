/*
 * Runs a four-tab search screen: a recommend and history fragment fills a frame until a query is
 * submitted, then a result area with a tab strip and a pager takes its place. The grid tab strip
 * and the pager stay in step through setIndex, which stores the selected position, posts an
 * AllSearchEvent with the current query to the matching tab fragment, moves the pager and redraws
 * the strip so the highlight follows index. Each submitted query is added to a history list kept
 * as JSON in shared preferences, and an "updateHistoryTag" event is posted after each save.
 * EventBus also delivers history clicks and tab-switch requests here; the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.bean.ComprehensiveSearchEvent;
import com.obretor.bean.TagBean;
import com.obretor.bean.bean2026Version.RedCountBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.fragment.AllSearchComprehensiveFragment;
import com.obretor.fragment.AllSearchHunDunFragment;
import com.obretor.fragment.AllSearchRecommendFragment;
import com.obretor.fragment.AllSearchTagFragment;
import com.obretor.fragment.AllSearchWarmTeacherAndUserFragment;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 综合搜索：暖心师/用户、标签、混沌卡
 */

public class AllUserAndWarmTeacherSearchActivity extends BaseMoodActivity implements TextView.OnEditorActionListener{

    /**
     * These views are filled by AllUserAndWarmTeacherSearchActivity_ViewBinding when onCreate
     * calls ButterKnife.bind, and they are null before that.
     */
    EditText mEtContent;
    TextView mTvCancel;
    RecyclerView mRecyclerViewMessageHead;
    NoScrollViewPager mViewPager;
    FrameLayout mFrameLayout;
    LinearLayout mLlLayoutResult;

    /**
     * Pages are matched to titleList by position, so page i belongs to tab i and to case i in
     * setIndex.
     */
    private List<Fragment> mFragmentList;
    private List<RedCountBean> titleList;
    private AllSearchRecommendFragment allSearchRecommendFragment;
    private FragmentTransaction transaction;
    //默认展示第一页
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warm_teacher_search_all;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The recommend and history fragment goes into frame_layout, which is the visible area
        // before any search; commitAllowingStateLoss commits even if the activity state was
        // already saved, instead of throwing.
        allSearchRecommendFragment = AllSearchRecommendFragment.newInstance("");
        //推荐，历史版块
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout,allSearchRecommendFragment);
        transaction.commitAllowingStateLoss();

        mEtContent.setOnEditorActionListener(this);
        //搜索编辑框的背景
        mEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFF4F4F4",16));

        // Four columns put the four tab titles in a single row.
        mRecyclerViewMessageHead.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);
        titleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The title order must match the fragment order added below, because a tap on tab i
        // selects page i; every red count starts at 0.
        titleList.add(new RedCountBean("综合",0));
        titleList.add(new RedCountBean("暖心师/用户",0));
        titleList.add(new RedCountBean("标签",0));
        titleList.add(new RedCountBean("混沌卡",0));

        mFragmentList.add(AllSearchComprehensiveFragment.newInstance("AllSearchComprehensiveFragment"));
        mFragmentList.add(AllSearchWarmTeacherAndUserFragment.newInstance("collect"));
        mFragmentList.add(AllSearchTagFragment.newInstance("send"));
        mFragmentList.add(AllSearchHunDunFragment.newInstance("send"));

        messageHeadAdapter.setNewData(titleList);

        // The cast holds because mFragmentList is created as an ArrayList above.
        AllFragmentVPAdapter adapter = new AllFragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
        //设置页面跳转监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //position 跳转页面
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box switches back to the recommend and history view; non-empty text
                // changes nothing until a search is submitted.
                closeHistorySearch(editable.toString());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Only acts on null or empty input; typing text never shows the results area by itself.
     */
    private void closeHistorySearch(String searchStr){
        if(Utils.isNullAndEmpty(searchStr)){
            mLlLayoutResult.setVisibility(View.INVISIBLE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index is set before notifyDataSetChanged, because convert compares each row with index to
     * pick the highlight. For example, tapping the third tab gives position 2, which posts
     * "updateTagFragmentSearch" with the box's untrimmed text. A position outside 0 to 3 posts
     * nothing but still moves the pager.
     */
    private void setIndex(int position) {
        //赋值给index
        index = position;
        switch (position){
            case 0:
                //综合
                EventBus.getDefault().post(new AllSearchEvent("updateComprehensiveSearch",mEtContent.getText().toString()));
                break;
            case 1:
                //暖心师/用户
                EventBus.getDefault().post(new AllSearchEvent("updateWarmTeacherFragmentSearch",mEtContent.getText().toString()));
                break;
            case 2:
                //标签
                EventBus.getDefault().post(new AllSearchEvent("updateTagFragmentSearch",mEtContent.getText().toString()));
                break;
            case 3:
                //混沌卡
                EventBus.getDefault().post(new AllSearchEvent("updateHunDunFragmentSearch",mEtContent.getText().toString()));
                break;
        }
        //跳转到某一页面
        mViewPager.setCurrentItem(position);
        messageHeadAdapter.notifyDataSetChanged();
    }

    /**
     * Tab strip adapter, created as a field initializer so it exists before initView attaches it;
     * rows come from titleList through setNewData.
     */
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<RedCountBean, BaseViewHolder>(R.layout.item_message_head_gird) {
        @Override
        protected void convert(final BaseViewHolder helper, RedCountBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(item.redCount,tvMessage);
            View viewLine = helper.getView(R.id.view_line);
            tvTitle.setText(item.title);
            TextPaint tp = tvTitle.getPaint();
            // The row at position index gets dark text, fake bold and a visible underline; the
            // other rows get grey text and no underline. Both branches convert the same sp_14
            // dimension from px to sp.
            if(index == helper.getAdapterPosition()){
                viewLine.setVisibility(View.VISIBLE);
                //选中项使用粗体字
                tvTitle.setTextColor(Color.parseColor("#FF333333"));
                tp.setFakeBoldText(true);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
            }else {
                tp.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
                tvTitle.setTextColor(Color.parseColor("#FF666666"));
                viewLine.setVisibility(View.GONE);
            }
            // The position is read when the click happens, not when the row is bound, so the
            // correct tab is chosen even if rows have shifted.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                //默认综合
                if(Utils.isNullAndEmpty(mEtContent.getText().toString().trim())){
                    Utils.showToast(mContext,"请输入搜索内容");
                }else {
                    // The query is saved to history first, then tab 0 posts the comprehensive
                    // search, and then the frame is swapped for the results area.
                    isAddTag(mEtContent.getText().toString().trim());
                    setIndex(0);
                    mFrameLayout.setVisibility(View.INVISIBLE);
                    mLlLayoutResult.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 将搜索内容加入搜索历史
     *
     * @param searchTitle 搜索内容
     */
    private void isAddTag(String searchTitle) {
        // A title already in the history leaves the list unchanged: it is not moved to the front
        // and no event is posted.
        List<TagBean> list = getList();
        if(list != null && list.size()>0){
            boolean isAdd = true;
            for (TagBean bean : list) {
                if(searchTitle.equals(bean.getTitle())){
                    isAdd = false;
                }
            }
            if(isAdd){
                //不包含，就对其判断，若不到5个，则直接添加，否则添加后移除最后一个。
                if(list.size()<5){
                    TagBean bean = new TagBean();
                    // The title is read again from the edit box with commas removed, rather than
                    // taken from searchTitle. With five entries A to E and a new query F, the list
                    // becomes F, A, B, C, D, E and then E is dropped.
                    bean.setTitle(mEtContent.getText().toString().trim().replaceAll(",",""));
                    list.add(0,bean);
                    setList(list);
                    EventBus.getDefault().post(new AllSearchEvent("updateHistoryTag",""));
                }else {
                    TagBean bean = new TagBean();
                    bean.setTitle(mEtContent.getText().toString().trim().replaceAll(",",""));
                    list.add(0,bean);
                    list.remove(list.size() -1);
                    setList(list);
                    EventBus.getDefault().post(new AllSearchEvent("updateHistoryTag",""));
                }
            }
        }else {
            // A missing or empty history starts a new list holding only this query.
            List<TagBean> newHistory = new ArrayList<>();
            TagBean bean = new TagBean();
            bean.setTitle(mEtContent.getText().toString().trim().replaceAll(",",""));
            newHistory.add(0,bean);
            setList(newHistory);
            EventBus.getDefault().post(new AllSearchEvent("updateHistoryTag",""));
        }
    }

    /**
     * 存储搜索历史
     *
     * @param list 搜索历史
     */
    private void setList(List<TagBean> list) {
        // The whole list is written as JSON over the key all_search_history in the USER_DATE
        // preferences, which is the key getList reads.
        String json = new Gson().toJson(list);
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "all_search_history", json);
    }

    private List<TagBean> getList(){
        String result = MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "all_search_history");
        // The TypeToken keeps the List<TagBean> element type, so Gson builds TagBean objects
        // instead of generic maps.
        return new Gson().fromJson(result, new TypeToken<List<TagBean>>() {}.getType());
    }

    /**
     * Runs on the main thread, so the views can be changed directly. A history click fills the
     * box, moves the cursor to the end, selects tab 0 and saves the query to history; the other
     * three types only switch tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComprehensiveSearchEvet(ComprehensiveSearchEvent event){
        if("clickHistoryTag".equals(event.type)){
            //点击历史记录
            mEtContent.setText(event.msg);
            mEtContent.setSelection(mEtContent.getText().toString().length());
            setIndex(0);
            isAddTag(mEtContent.getText().toString().trim());
            mFrameLayout.setVisibility(View.INVISIBLE);
            mLlLayoutResult.setVisibility(View.VISIBLE);
        }else if("warmTeacher".equals(event.type)){
            setIndex(1);
        }else if("searchTag".equals(event.type)){
            setIndex(2);
        }else if("hunDunCard".equals(event.type)){
            setIndex(3);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so that events are not delivered to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
