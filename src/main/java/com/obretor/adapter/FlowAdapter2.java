/*
 * Turns TiwenTagBean items into uniformly styled tag TextViews for FlowLayout2, each labeled with
 * its bean's name.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.TiwenTagBean;
import com.obretor.widgets.FlowLayout2;

import java.util.List;

public class FlowAdapter2 {
    public List<TiwenTagBean> fbeans;
    private Context mContext;

    public FlowAdapter2(Context context, List<TiwenTagBean> fbeans) {
        this.mContext = context;
        this.fbeans = fbeans;
    }

    /**
     * @return 数据数量
     */
    public int getCount() {
        return fbeans == null ? 0 : fbeans.size();
    }

    /**
     * Only swaps the list; nothing here tells a layout to rebuild its views.
     */
    public void setData(List<TiwenTagBean> tfbeans) {
        this.fbeans = tfbeans;
    }

    /**
     * 获取每一项显示的内容
     * @param parent 父类容器
     * @param position 子项坐标
     * @return 子项内容
     */
    public View getView(FlowLayout2 parent, int position) {
        TextView tv = new TextView(mContext);
        tv.setPadding(30, 0, 30, 0);
        tv.setText(fbeans.get(position).getName());
        // The id is the position and the tag starts as Boolean false, so code holding the view can
        // read back its index and a flag.
        tv.setId(position);
        tv.setGravity(Gravity.CENTER);
        tv.setTag(false);
        tv.setTextSize(12);
        tv.setHeight(60);
        tv.setTextColor(0xffcacaca);
        tv.setBackgroundResource(R.drawable.shap_tiwen_all_text_nochick_bg);
        return tv;
    }

}
