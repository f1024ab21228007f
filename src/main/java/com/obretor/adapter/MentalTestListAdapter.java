/*
 * Shows XinliTestListBean items in a RecyclerView through the RcyCommonAdapter base class. convert
 * fills one row, getmLayoutId returns item_test for every position, and onItemClickListener opens
 * EnterpriseDetailActivity for the tapped item. The price label comes from parsing the item's
 * price string, and the list image is loaded through Glide with GlideRoundTransform applied.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.XinliTestListBean;
import com.obretor.customview.GlideRoundTransform;
import com.obretor.globals.MyApplication;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;

import java.util.List;

public class MentalTestListAdapter extends RcyCommonAdapter<XinliTestListBean> {

    private Context mContext;
    /**
     * Holds the same list reference passed to the base constructor; onItemClickListener reads the
     * base's mDatas instead.
     */
    private List<XinliTestListBean> datas;

    public MentalTestListAdapter(Context context, List<XinliTestListBean> datas, boolean isHasFooterVIEW, RecyclerView recyclerView) {
        super(context, datas, isHasFooterVIEW, recyclerView);
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public void convert(RcyViewHolder holder, XinliTestListBean dataBean) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_fan_dou_count = (TextView) holder.getView(R.id.tv_fan_dou_count);
        TextView tv_ren_ge = (TextView) holder.getView(R.id.tv_ren_ge);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tvTestCount = (TextView) holder.getView(R.id.tv_test_count);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);

        tv_title.setText(dataBean.getName());
        tv_content.setText(dataBean.getSummary());
        tv_ren_ge.setText(dataBean.getCategoryName());
        tvTestCount.setText("已测：" + (dataBean.getVrTests() + dataBean.getRlTests()));
        //        返回0.0是免费，否走else
        if (0.0 == Double.parseDouble(dataBean.getPrice())) {
            tv_fan_dou_count.setText("免费");
        } else {
            // A nonzero price is multiplied by 10 and printed as a double followed by the unit
            // text; for example, "1.5" becomes 15.0 and shows as "15.0" plus the unit.
            tv_fan_dou_count.setText(Double.parseDouble(dataBean.getPrice()) * 10 + "凡豆");
        }
        // Glide is started from the application object rather than mContext, so the load is not
        // tied to the activity's lifecycle.
        Glide.with(MyApplication.getInstance()).load(dataBean.getListImg()).apply(new RequestOptions().transform(new GlideRoundTransform
                (mContext, 6))).into(iv_img);
    }

    @Override
    public void onItemClickListener(int position) {
//        跳转至企业详情类
        XinliTestListBean entity = mDatas.get(position);
        // Passes the item's id, summary and list image as the extras "testId", "content" and
        // "img".
        Intent mIntent = new Intent();
        mIntent.putExtra("testId", entity.getId());
        mIntent.putExtra("content", mDatas.get(position).getSummary());
        mIntent.putExtra("img", mDatas.get(position).getListImg());
        mIntent.setClass(mContext, EnterpriseDetailActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getmLayoutId(int position) {
        return R.layout.item_test;
    }

}
