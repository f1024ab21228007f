/*
 * Binds one comment per RecyclerView row: author name, comment text, a timestamp formatted from
 * the entry's date value, and the avatar loaded through Glide with the request options from
 * Utils.glideLoadApplyYuanJiao. Every view type uses the same layout, and clicking a row triggers
 * no action.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.old.CommintItemBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsultantDetailsHotCommentAdapter extends RcyCommonAdapter<CommintItemBean> {

    private Context mContext;
    public ConsultantDetailsHotCommentAdapter(Context mContext, List<CommintItemBean> list, boolean isLoadMore, RecyclerView mRecyclerView) {
        super(mContext, list, isLoadMore, mRecyclerView);
        this.mContext=mContext;
    }

    @Override
    public int getmLayoutId(int viewType) {
        return R.layout.item_consultant_details_hot_comment;
    }

    @Override
    public void convert(RcyViewHolder viewHolder, CommintItemBean item) {
        CircleImageView cv_commint_photo = (CircleImageView) viewHolder.getView(R.id.cv_commint_photo);
        TextView tv_commint_name = (TextView) viewHolder.getView(R.id.tv_commint_name);
        TextView tv_commint_time = (TextView) viewHolder.getView(R.id.tv_commint_time);
        TextView tv_commint_content = (TextView) viewHolder.getView(R.id.tv_commint_content);
        TextView tv_reply_name = (TextView) viewHolder.getView(R.id.tv_reply_name);
        LinearLayout ll_isReply=(LinearLayout)viewHolder.getView(R.id.ll_isReply);
        RelativeLayout rl_Reply=(RelativeLayout)viewHolder.getView(R.id.rl_Reply);
        // A new formatter is built on each bind; the pattern gives a four-digit year, two-digit
        // month and day, and a 24-hour clock, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The value ends up in new Date(long), which reads it as milliseconds since the epoch; a
        // value of 0 would show the epoch start in local time.
        Long date = new Long(item.getEstimateDatetime());
        tv_commint_name.setText(item.getUserName());
        tv_commint_time.setText(format.format(new Date(date)));
        tv_commint_content.setText(item.getContent());
        String url=item.getHeadUrl();
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(mContext)
                .load(url)
                .apply(Utils.glideLoadApplyYuanJiao())
                .into(cv_commint_photo);
    }

    /**
     * Empty on purpose in effect: tapping a comment row does nothing.
     */
    @Override
    public void onItemClickListener(int position) {

    }
}
