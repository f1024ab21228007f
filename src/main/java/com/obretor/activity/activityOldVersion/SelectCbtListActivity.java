/*
 * Shows a fixed list of ten CBT entries in a RecyclerView, lets the user mark one, and reports the
 * choice by broadcast. initView sets up the header, reads the preselected position from the
 * "index" intent extra, builds the list and hands it to the quick adapter. The shared field index
 * is both what the adapter draws as selected and what the header's right button sends. Tapping a
 * row changes index and redraws every row; the right button broadcasts the marked entry's title
 * and position, then closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.CbtBean;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectCbtListActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;

    /**
     * Rows rendered by the adapter; positions in this list are the same numbers held in index.
     */
    private List<CbtBean> mList;
    /**
     * Position of the marked row, compared with each row's adapter position in convert; 0 marks
     * the first entry until the intent extra or a tap changes it.
     */
    private int index=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cbt_list;
    }

    @Override
    protected void initView() {
        mContext = SelectCbtListActivity.this;

        mTvCenter.setText("");
        // Pull-to-refresh is off; the list is built in memory here and nothing reloads it.
        mSwipeRefreshLayout.setEnabled(false);
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        //手机顶部状态栏占位
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);
        // A caller may preselect an entry; with no "index" extra the first row starts marked.
        index=getIntent().getIntExtra("index",0);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
        mTvRightText.setText("完成");
        mTvRightText.setTextColor(getResources().getColor(R.color.white));

        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast carries the action "com.obretor.record_mood", the chosen title,
                // the marker "updateCbt" under "result" and the position. A receiver registered
                // for that action can tell which entry was picked.
                Intent intent=new Intent();
                intent.setAction("com.obretor.record_mood");
                intent.putExtra("cbtTitle",mList.get(index).getTitle());
                intent.putExtra("result", "updateCbt");
                intent.putExtra("index",index);
                sendBroadcast(intent);
                // Closing right after sending means the choice leaves this screen only through the
                // broadcast, not through setResult.
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached while it still has no data; setNewData further down supplies the
        // rows.
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Ten entries are built in code, each a CbtBean of "0", a title and a longer explanatory
        // text shown under the title.
        mList=new ArrayList<>();
        mList.add(new CbtBean("0", "非黑即白的绝对性思考", "患者坚持一种不现实的标准，认为自己达不到这个标准，就是失败。这种思考方式导致完美主义，害怕任何错误和缺点。比如，一位教师因为上课讲错一句话，于是认为“现在全完了”、“我已经一文不值”。"));
        mList.add(new CbtBean("0", "任意推断", "任意推断指缺乏事实根据，草率地下结论。“我什么地方得罪他了?他生我的气了?”实际上没有。"));
        mList.add(new CbtBean("0", "选择性概括", "如街上见一位同事匆匆走过，未打招呼，于是心里想这位同事心中有事，没有注意到他。选择性概括仅仅根据个别细节，不考虑其他情况，就对整个事件做出结论。如某青年向女同学提出一起去听音乐会的邀请，遭到婉言谢绝后，认定自己为女同学所讨厌，没有任何女青年再会和他交往了。这是一种“以偏概全”。"));
        mList.add(new CbtBean("0", "过度引申", "过度引申指在一个小小失误的基础上，做出关于整个人生价值的结论。如一位母亲不慎打碎一只碗，遂认为自己“不是一个好母亲”。"));
        mList.add(new CbtBean("0", "过度夸大和过分缩小", "过度夸大和过分缩小指夸大自己的失误、缺陷的重要性，而贬低自己的成绩或优点。偶尔出现的一次失误，如拍照时手抖了一下，一张照片拍坏了，就觉得不得了，别人要把她看成无用的人了。当然这也是一种过度引申。而在做成一件事时，又觉得微不足道，纯属侥幸。"));
        mList.add(new CbtBean("0", "个人化", "个人化指患者主动为别人的过失或不幸承担责任。将一切不幸、事故或别人生病均归因于自己的过失，引咎自责。如一位朋友生病去世，患者责备自己忙于个人的事务，未能照顾朋友的健康状况，为此内疚不已。"));
        mList.add(new CbtBean("0", "选择性消极注视", "选择性消极注视指选择一个消极的细节，并且总是记住这个细节，而忽略其他方面，以致觉得整个情境都染上了消极的色彩。如一位学生考试时答错了几道题，于是对这几道题念念不忘，甚至想到学校可能要她退学。而事实上，她考试成绩优秀。正是由于这种消极的信息选择倾向，使病人在某种情境中只让消极信息滤过，造成了不必要的烦恼。"));
        mList.add(new CbtBean("0", "情绪推理", "认为自己的消极情绪必然反映了事物的真实情况，如：“我觉得像一个失败的人，所以我是一个失败的人。”“我觉得失望，所以我的问题不可能解决。”“我有内疚感，说明我一定做了什么不好的事。”这种“跟着感觉走”的情绪推理，阻碍了对事物真实情况的了解，使人陷于认知曲解而不能自拔。"));
        mList.add(new CbtBean("0", "“应该倾向”", "“应该倾向”指病人常用“应该”或“必须”等词，要求自己和别人，如“我应该做这个”，“我必须做那个”，这意味着对自己坚持一种标准，如果行为未达到这种标准，就会以“不该”这样的字眼责难自己，产生内疚、悔恨。如果别人的所作所为不合自己的期待，就会觉得失望或怨恨，认为“他不该那样”。"));
        mList.add(new CbtBean("0", "乱贴标签", "这也是一种以偏概全的形式，以为将自己的问题贴上一个标签就可以完事。例如：“我是一个天生的失败者。”“我这样贪吃，丑恶可恨，简直像一头猪。”其实，这是将对整个人的评价与别人的某些行为失误混同起来了，而“人不等于人的错误”。"));
        mBaseQuickAdapter.setNewData(mList);

    }

    /**
     * Row renderer for item_select_cbt: fills title and content from the CbtBean and picks the
     * selected or unselected icon by comparing the row's adapter position with index. Being an
     * instance field lets its anonymous class read index and call setIndex.
     */
    private BaseQuickAdapter mBaseQuickAdapter=new BaseQuickAdapter<CbtBean,BaseViewHolder>(R.layout.item_select_cbt) {

        @Override
        protected void convert(BaseViewHolder helper, CbtBean item) {
            ImageView iv_img_select = helper.getView(R.id.iv_img_select);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);

            tv_title.setText(item.getTitle());
            tv_content.setText(item.getContent());

            // With index 3, only the fourth row shows icon_cbt_selected and every other row gets
            // icon_cbt_select. Setting the icon in both branches also resets recycled views.
            if(index==helper.getAdapterPosition()){
                iv_img_select.setImageResource(R.mipmap.icon_cbt_selected);
            }else{
                iv_img_select.setImageResource(R.mipmap.icon_cbt_select);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right if rows shift after binding.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    /**
     * Stores the tapped position and redraws all rows, since both the newly marked row and the
     * previously marked one must change icon.
     */
    private void setIndex(int adapterPosition) {
        this.index=adapterPosition;
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty; all data is prepared in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定初始控件
        ButterKnife.bind(SelectCbtListActivity.this);
    }


}
