/*
 * Binds each ConsultantScheduleBean as one day row with a timeline strip eight times the given
 * distance wide. convert labels the row, sizes and offsets the strip, and clears the slot bars
 * added on an earlier bind. It then adds one colored bar for each slot marked as set, placed and
 * sized from that slot's percentage strings.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.ConsultantScheduleBean;
import com.obretor.bean.ConsultantScheduleItemBean;
import com.obretor.utils.MyTools;

import java.util.List;

public class ConsultantMainScheduleListAdapter extends CommonAdapter<ConsultantScheduleBean>{

    Context mContext;
    public List<ConsultantScheduleBean> mDatas;
    Intent mIntent;
    private int distance;
    private static final Object SLOT_TAG = new Object();

    public ConsultantMainScheduleListAdapter(List<ConsultantScheduleBean> datas, Context context, int layoutId, int distance) {
        super(datas, context, layoutId);
        this.mContext = context;
        this.mDatas = datas;
        this.distance = distance;
        mIntent = new Intent();
    }

    @Override
    public void convert(ViewHolder holder, final ConsultantScheduleBean item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        RelativeLayout ll_today = holder.getView(R.id.ll_today);

        //设置值
        if (mDatas.indexOf(item)==2) {
            // Reached when indexOf, which compares with equals and returns the first match, finds
            // the item at position 2. The third entry gets this fixed label, and every other entry
            // uses its own day name.
            tv_name.setText("后天");
        }else {
            tv_name.setText(item.getDayName());
        }

        // The strip is 8 × distance wide and starts 50dp from the left. The bar math below uses
        // the same total width.
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)ll_today.getLayoutParams();
        params.width = distance * 8;
        ll_today.setLayoutParams(params);
        ll_today.setX(MyTools.dip2px(mContext, 50));

        // Walks the children backwards so each removal does not shift indices still to be visited.
        // Only views tagged SLOT_TAG are removed, so the layout's own children stay. Without this
        // step a reused row would pile up bars from earlier days.
        for (int i = ll_today.getChildCount() - 1; i >= 0; i--) {
            if (ll_today.getChildAt(i).getTag() == SLOT_TAG) {
                ll_today.removeViewAt(i);
            }
        }

        if (item.isCanBespeak()){
            for (int j = 0; j < item.getDaySetList().size(); j++) {
                if (item.getDaySetList().get(j).isSetting()) {
                    // The percentages are parsed after "%" is stripped. With distance 40 the strip
                    // is 320 px, so width "25%" gives an 80 px bar, and left "50%" puts it at x
                    // 160.
                    double setWidth = Double.parseDouble(item.getDaySetList().get(j).getWidth().replace("%", ""));
                    double totoalWidth=8 * distance;
                    double displayWidth=totoalWidth * (setWidth/100);
                    double startWidth=totoalWidth * (Double.parseDouble(item.getDaySetList().get(j).getLeft().replace("%", ""))/100);

                    RelativeLayout.LayoutParams cLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cLayoutParam.width  = (int)displayWidth;
                    View view = new View(mContext);
                    view.setLayoutParams(cLayoutParam);
                    view.setX((int)startWidth);
                    view.setBackgroundColor(0xfff7e003);
                    view.setTag(SLOT_TAG);
                    ll_today.addView(view);
                }
            }
        }
    }
}
