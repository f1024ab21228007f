/*
 * Shows consultant cards in a RecyclerView through RcyCommonAdapter. convert fills one item's
 * texts and photo from a MainConsultantBean, getmLayoutId gives the same item layout for every
 * position, and tapping an item opens ActivityConsultantDetails for that consultant. The list
 * passed to the constructor goes to the superclass, and the click handler reads rows through the
 * superclass's mDatas.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityConsultantDetails;
import com.obretor.bean.MainConsultantBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsultantListAdapter extends RcyCommonAdapter<MainConsultantBean> {
    private List<String> mStrings;
    private Context mContext;
    private List<MainConsultantBean> datas;

    /**
     * Reassigned on every convert call, so it holds the flow layout of the item bound most
     * recently, and that is the one initTeacherLabel attaches its listener to.
     */
    FlowLayout my_consultant_flow;
    FlowAdapter flowAdapter;

    private ArrayList<Integer> checkList = new ArrayList<>();
    private ArrayList<String> data;

    public ConsultantListAdapter(Context context, List<MainConsultantBean> datas, boolean loadMore, RecyclerView rv) {
        super(context, datas, loadMore, rv);
        mContext = context;
        this.datas = datas;
    }

    @Override
    public void convert(RcyViewHolder holder, MainConsultantBean mBean) {
        //标签流式布局
        my_consultant_flow = (FlowLayout) holder.getView(R.id.my_consultant_flow);

        LinearLayout ll_consultant_layout = (LinearLayout) holder.getView(R.id.ll_consultant_layout);
        // An alpha of 127 out of 255 draws the item's background at about half opacity.
        ll_consultant_layout.getBackground().setAlpha(127);
        ImageView iv_consultant_img = (ImageView) holder.getView(R.id.iv_consultant_img);
        TextView tv_consultant_address = (TextView) holder.getView(R.id.tv_consultant_address);
        TextView tv_consultant_zixun = (TextView) holder.getView(R.id.tv_consultant_zixun);
        TextView tv_consultant_fans = (TextView) holder.getView(R.id.tv_consultant_fans);
        TextView tv_consultant_good = (TextView) holder.getView(R.id.tv_consultant_good);
        TextView tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
        TextView tv_consultant_dengji = (TextView) holder.getView(R.id.tv_consultant_dengji);
        TextView tv_consultant_title = (TextView) holder.getView(R.id.tv_consultant_title);


        tv_consultant_name.setText(mBean.getName());
        tv_consultant_dengji.setText(mBean.getJobName());
        tv_consultant_address.setText(mBean.getCityName());
        // Counts are joined to a fixed suffix; for example, a consult count of 12 is shown as
        // "12人咨询过".
        tv_consultant_zixun.setText(mBean.getConsultCount() + "人咨询过");
        tv_consultant_fans.setText(mBean.getFansCount() + "问答");
        // praiseCount is shown as a percentage, so a value of 98 reads "98%好评".
        tv_consultant_good.setText(mBean.getPraiseCount() + "%好评");
        tv_consultant_title.setText(mBean.getSendWord());

        // The same default image is shown while the photo loads and in place of it when loading
        // fails.
        Glide.with(mContext).load(mBean.getLiveUrl())
                .placeholder(R.mipmap.icon_defult_img_chang)
                .error(R.mipmap.icon_defult_img_chang)
                .into(iv_consultant_img);
    }

    @Override
    public int getmLayoutId(int pos) {
        // Every position uses one item layout, so the list has a single view type.
        return R.layout.item_consultant_list;
    }

    /**
     * A tapped label is marked selected, and nothing here clears the selection again.
     */
    private void initTeacherLabel() {
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                TextView tv = (TextView) v;
                tv.setSelected(true);
            }
        });
    }

    @Override
    public void onItemClickListener(int pos) {
        Intent intent = new Intent();
        intent.putExtra("counselorId",mDatas.get(pos).getId());
        intent.setClass(mContext,ActivityConsultantDetails.class);
        mContext.startActivity(intent);
    }
}
