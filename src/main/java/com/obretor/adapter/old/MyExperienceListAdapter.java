/*
 * Fills an experience row with organization, description and a date range built from start and end
 * values.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.CommonAdapter;
import com.obretor.adapter.ViewHolder;
import com.obretor.bean.ExperienceListItemBean;

import java.util.List;

public class MyExperienceListAdapter extends CommonAdapter<ExperienceListItemBean> {

    Context mContext;
    public List<ExperienceListItemBean> mDatas;
    Intent mIntent;

    public MyExperienceListAdapter(List<ExperienceListItemBean> mDatas, Context mContext, int mLayoutId) {
        super(mDatas, mContext, mLayoutId);
        this.mContext = mContext;
        this.mDatas = mDatas;
        mIntent = new Intent();
    }

    @Override
    public void convert(ViewHolder holder, ExperienceListItemBean strings) {
        TextView tv_organization = holder.getView(R.id.tv_organization);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(strings.getContent());
        tv_organization.setText(strings.getOrganization());
        // An empty end date or the picker's placeholder text both count as still ongoing, giving
        // "<start> 至 至今"; any other end value is printed as "<start> 至 <end>".
        if ("".equals(strings.getEndDate()) || "请选择".equals(strings.getEndDate())) {
            tv_date.setText(strings.getStartDate() + " 至 至今");
        } else {
            tv_date.setText(strings.getStartDate() + " 至 " + strings.getEndDate());
        }
    }
}
