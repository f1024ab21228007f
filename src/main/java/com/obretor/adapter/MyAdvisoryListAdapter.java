/*
 * Declares a RecyclerView adapter over AllBean items for the RcyCommonAdapter base class, using
 * item_my_advisory for every position. convert binds no data, so each row shows its layout exactly
 * as inflated.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obretor.R;
import com.obretor.bean.AllBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;

import java.util.List;

public class MyAdvisoryListAdapter extends RcyCommonAdapter<AllBean> {

    private Context mContext;
    private List<AllBean> datas;

    public MyAdvisoryListAdapter(Context context, List<AllBean> datas, boolean isHasFooterVIEW, RecyclerView recyclerView) {
        super(context, datas, isHasFooterVIEW, recyclerView);
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public void convert(RcyViewHolder holder, AllBean dataBean) {

    }

    @Override
    public int getmLayoutId(int position) {
        return R.layout.item_my_advisory;
    }
}
