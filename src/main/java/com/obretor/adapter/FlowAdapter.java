package com.obretor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.widgets.FlowLayout;

import java.util.List;

/**
 * 文件描述：流式布局适配器，来填充数据和TagView的Item
 */

public class FlowAdapter {
    public List<String> fbeans;
    private Context mContext;
    int style;
    
    public FlowAdapter(Context context, List<String> fbeans, int style) {
        this.mContext = context;
        this.fbeans = fbeans;
        this.style = style;
    }

    /**
     * @return 数据数量
     */
    public int getCount() {
        return fbeans == null ? 0 : fbeans.size();
    }

    /**
     * Only swaps the list. Nothing here tells the FlowLayout to rebuild.
     */
    public void setData(List<String> tfbeans) {
        this.fbeans = tfbeans;
    }

    /**
     * 获取每一项显示的内容
     * @param parent 父类容器
     * @param position 子项坐标
     * @return 子项内容
     */
    public View getView(FlowLayout parent, int position) {
        TextView tv = new TextView(mContext);
        tv.setPadding(30, 0, 30, 0);
        tv.setText(fbeans.get(position));
        // The view id equals the position, so a view can be mapped back to its entry. The tag
        // starts as false.
        tv.setId(position);
        tv.setGravity(Gravity.CENTER);
        tv.setTag(false);
        // Only style 1 applies the tag styling: 12sp text and a height of 60 px. Any other value
        // keeps plain TextView defaults.
        if (style == 1){
            tv.setTextSize(12);
            tv.setHeight(60);
            tv.setTextColor(0xffec6e7c);
            tv.setBackgroundResource(R.drawable.shap_consultant_tag_bg);
        }
        return tv;
    }

}
