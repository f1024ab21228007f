/*
 * Shows a two-column grid of question-and-answer items under a header. The header holds a
 * horizontal strip of the user's own entries and a "more" link that opens
 * MyQuestionsAndAnswersActivity. initView sets up the grid adapter, empty view and header, then
 * fills mList with fixed sample strings and gives it to the grid. initData hands that same list to
 * the header strip's adapter, so it relies on initView having run first, and both adapters share
 * one list.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.MyQuestionsAndAnswersActivity;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleGroupChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RelativeLayout rl_layout_my_questions_and_answers;
    private TextView tv_my_questions_and_answers_more;
    private RecyclerView recycler_view_my_questions_answers;
    private LinearLayout ll_layout_head;
    private LinearLayout ll_layout_head_img;
    private TextView tv_good_count;

    Unbinder unbinder;

    private int pageNo = 1;

    /**
     * The type string is stored in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static CircleGroupChatFragment newInstance(String type) {
        Bundle arg = new Bundle();
        arg.putString("type", type);
        CircleGroupChatFragment fragment = new CircleGroupChatFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Lays the grid items out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view is shown whenever the adapter has no data.
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));

        mBaseQuickAdapter.addHeaderView(getHeadView());

        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Sample entries
        mList = new ArrayList<>();
        mList.add("上的敢死队风格");
        mList.add("过的是法国电风扇广泛受到广泛的");
        mList.add("的撒发射点发");
        mList.add("发射点发射点犯得上发射点发射点");
        mList.add("士大夫士大夫大师傅士大夫");
        mList.add("士大夫士大夫首发式地方的");
        // The list object is not copied, so later changes to mList affect the grid and, after
        // initData, the header strip too.
        mBaseQuickAdapter.setNewData(mList);
    }

    /**
     * Inflates the header, keeps references to its child views in fields, and sets up the
     * horizontal strip and the "more" link before returning the view to addHeaderView.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_circle_questions_and_answers, null);
        ll_layout_head = view.findViewById(R.id.ll_layout_head);
        ll_layout_head_img = view.findViewById(R.id.ll_layout_head_img);
        tv_good_count = view.findViewById(R.id.tv_good_count);
        rl_layout_my_questions_and_answers = view.findViewById(R.id.rl_layout_my_questions_and_answers);
        tv_my_questions_and_answers_more = view.findViewById(R.id.tv_my_questions_and_answers_more);
        recycler_view_my_questions_answers = view.findViewById(R.id.recycler_view_my_questions_answers);
        // Lays the header's entries out in one horizontal row.
        recycler_view_my_questions_answers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_my_questions_answers.setAdapter(myQuestionsAndAnswersAdapter);

        tv_my_questions_and_answers_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyQuestionsAndAnswersActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Filled in initView and read again in initData.
     */
    private List<String> mList;

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_circle_questions_and_answers) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {

        }
    };

    /**
     * Adapter for the horizontal strip in the header; it receives its data in initData.
     */
    private BaseQuickAdapter myQuestionsAndAnswersAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.head_view_item_my_questions_and_answers) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView tv_new = holder.getView(R.id.tv_new);
            // The "new" badge is made visible on every item and given a background built by
            // YeWuBaseUtil.
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFF2742", 6));
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the first item is inset from the left edge. Every other position must set 0
            // explicitly, because a recycled holder may still carry the 6 dp margin from position
            // 0.
            if (holder.getAdapterPosition() == 0) {
                layoutParams.leftMargin = Utils.dp2px(mContext, 6);
            } else {
                layoutParams.leftMargin = Utils.dp2px(mContext, 0);
            }
            // The changed params have to be set back on the item view for the new margin to take
            // effect.
            holder.itemView.setLayoutParams(layoutParams);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the superclass inflated; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        myQuestionsAndAnswersAdapter.setNewData(mList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_circle_questions_and_answers;
    }

}
