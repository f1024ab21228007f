/*
 * Binds one day entry per grid cell of a booking calendar, sizes each cell and styles it from the
 * entry's supply, used and overdue flags. The chosen cell is stored with setSeclection, and
 * convert reads it again on every bind, so the highlight changes only when cells are bound again.
 * A day that is not supplied, already booked or overdue gets a white-text background and is made
 * unclickable and unfocusable. Only a supplied day that is neither used nor overdue shows the
 * available label, highlighted when its list index equals the stored selection.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.CommonAdapter;
import com.obretor.adapter.ViewHolder;
import com.obretor.bean.old.OrderDayShowListItemBean;
import com.obretor.utils.MyTools;

import java.util.List;

public class ConsultantDateGridviewAdapter extends CommonAdapter<OrderDayShowListItemBean> {

    Context mContext;
    /**
     * Same list handed to the base adapter; convert calls indexOf on it to turn a bound item back
     * into the position compared with clickTemp.
     */
    public List<OrderDayShowListItemBean> mDatas;
    boolean isFlag = true;
    WindowManager manager;

    private boolean isShow;
    private int clickTemp = -1; //当前选中的位置

    RelativeLayout rl_date_bg;


    public ConsultantDateGridviewAdapter(List<OrderDayShowListItemBean> mDatas, Context mContext, int mLayoutId) {
        super(mDatas, mContext, mLayoutId);
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Stores a position in mDatas without range checks; a value that matches no index highlights
     * nothing, and a negative one clears the highlight.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public void convert(ViewHolder holder, OrderDayShowListItemBean item) {
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tvStatus = holder.getView(R.id.tv_status);
        // Overwritten on every bind, so after a pass it refers to the background view of whichever
        // cell was bound last.
        rl_date_bg = holder.getConvertView().findViewById(R.id.rl_date_bg);
        //每行四个格子
        int width = (manager.getDefaultDisplay().getWidth() - MyTools.dip2px(mContext, 54)) / 4;
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT);
        // Applied to the recycled cell view itself, so every cell gets the computed width while
        // its height wraps its content.
        holder.getConvertView().setLayoutParams(param);
        tv_date.setText(item.getName());
        boolean supply = item.isSupply();
        boolean used = item.isUsed();
        boolean overdue = item.isOverdue();
        // The flags are checked in a fixed priority: not supplied gives the rest state, then used
        // beats overdue, and only the remaining case is selectable.
        if (supply) {
            if (used) {
                holder.getConvertView().setClickable(false);
                holder.getConvertView().setFocusable(false);
                tvStatus.setText("已约");
                tv_date.setTextColor(0xffffffff);
                tvStatus.setTextColor(0xffffffff);
                holder.getConvertView().setBackgroundResource(R.drawable.shap_zixun_selete_date_bg);
            } else {
                if (overdue) {
                    holder.getConvertView().setClickable(false);
                    holder.getConvertView().setFocusable(false);
                    tvStatus.setText("已逾期");
                    tv_date.setTextColor(0xffffffff);
                    tvStatus.setTextColor(0xffffffff);
                    holder.getConvertView().setBackgroundResource(R.drawable.shap_zixun_selete_date_bg);
                } else {
                    tvStatus.setText("可约");
                    // Any value below 0, such as the initial -1, draws every available cell
                    // unselected.
                    if (clickTemp < 0) {
                        tv_date.setTextColor(0xff2fccab);
                        tvStatus.setTextColor(0xff2fccab);
                        holder.getConvertView().setBackgroundResource(R.drawable.shap_order_pay_bg);
                    } else if (clickTemp == mDatas.indexOf(item)) {
                        tv_date.setTextColor(0xffffffff);
                        tvStatus.setTextColor(0xffffffff);
                        holder.getConvertView().setBackgroundResource(R.drawable.shap_chick_focus_button);

                    } else {
                        tv_date.setTextColor(0xff2fccab);
                        tvStatus.setTextColor(0xff2fccab);
                        holder.getConvertView().setBackgroundResource(R.drawable.shap_order_pay_bg);
                    }
                }
            }
        } else {
            holder.getConvertView().setClickable(false);
            holder.getConvertView().setFocusable(false);
            tvStatus.setText("休息");
            tv_date.setTextColor(0xffffffff);
            tvStatus.setTextColor(0xffffffff);
            holder.getConvertView().setBackgroundResource(R.drawable.shap_zixun_selete_date_bg);
        }

    }
}
