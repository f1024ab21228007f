/*
 * Shows a list of MysteriousCircleBean items as RecyclerView rows on top of RcyCommonAdapter,
 * which gets the list, a load-more flag and the RecyclerView. convert fills one row's avatar,
 * title, description and topic count, and a tap on a row starts ActivityDetailsMysteriousCircle
 * with that item's id.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.ActivityDetailsMysteriousCircle;
import com.obretor.bean.MysteriousCircleBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.widgets.CircleImageView;

import java.util.List;

public class MysteriousCircleListAdapter extends RcyCommonAdapter<MysteriousCircleBean> {
    private List<MysteriousCircleBean> datas;
    private Context mContext;

    public MysteriousCircleListAdapter(Context context, List<MysteriousCircleBean> datas, boolean loadMore, RecyclerView rv) {
        super(context, datas, loadMore, rv);
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getmLayoutId(int position) {
        // Every position uses this one row layout, so the position argument is ignored.
        return R.layout.item_mysterous_circle;
    }

    @Override
    public void convert(RcyViewHolder holder, MysteriousCircleBean mBenn) {
        CircleImageView ci_circle_img = (CircleImageView) holder.getView(R.id.ci_circle_img);
        TextView tv_circle_title = (TextView) holder.getView(R.id.tv_circle_title);
        TextView tv_circle_content = (TextView) holder.getView(R.id.tv_circle_content);
        TextView tv_circle_num = (TextView) holder.getView(R.id.tv_circle_num);
        // When the avatar fails to load, Glide shows the default avatar image instead.
        Glide.with(mContext).load(mBenn.getHeadImg()).error(R.mipmap.icon_defult_avatar).into(ci_circle_img);
        tv_circle_title.setText(mBenn.getName());
        tv_circle_content.setText(mBenn.getDescription());
        tv_circle_num.setText(mBenn.getTopics());
    }

    @Override
    public void onItemClickListener(int postion) {
        // Reads the tapped item from the base class's mDatas list, and null entries are skipped
        // without opening anything.
        MysteriousCircleBean mBean = mDatas.get(postion);
        if (mBean != null) {
            Intent intent = new Intent();
            // The extra key is spelled exactly as shown, so any screen reading the id must use the
            // same string.
            intent.putExtra("cricleId", mBean.getId());
            intent.setClass(mContext, ActivityDetailsMysteriousCircle.class);
            mContext.startActivity(intent);
        }
    }
}
