/*
 * Shows a full-screen dialog that lists tag sections, each a title above tag chips laid out in a
 * flow layout. builder() creates and shows the dialog, attaches the outer adapter, fills mHotList
 * and mHistoryList, and then sets the two section titles, so rows bind against lists already
 * filled. The outer adapter chooses each section's list by comparing its title string. show() and
 * cancle() act on the dialog that builder() created.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.TagBean;
import com.obretor.utils.YeWuBaseUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发布话题里面的自定义标签对话框
 */
public class AlertDialogCustomAddTag {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    /**
     * These two lists are read by the outer adapter when a row binds and stay null until builder()
     * assigns them.
     */
    private List<TagBean> mHotList;
    private List<TagBean> mHistoryList;
    /**
     * Each outer row is a section title. Every bind builds a fresh flow-layout inner adapter, so
     * nothing carries over between recycled rows. mHotList and mHistoryList are read at bind time.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cutom_add_tag_hot) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            NestedRecyclerView recyclerViewHot = helper.getView(R.id.recycler_view);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            recyclerViewHot.setLayoutManager(flowLayoutManager);
            BaseQuickAdapter mBaseQuickAdapterTag = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_publish_talk_custom_tag) {
                @Override
                protected void convert(BaseViewHolder helper, TagBean item) {
                    TextView tvTag = helper.getView(R.id.tv_tag);
                    // Each chip wraps its title in hash marks, so a title "abc" shows as "#abc#".
                    tvTag.setText("#" + item.getTitle() + "#");
                    tvTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFF4F4F4", 13));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            };
            recyclerViewHot.setAdapter(mBaseQuickAdapterTag);
            tvTitle.setText(item);
            // "热门推荐" takes mHotList and "历史搜索" takes mHistoryList. Any other title leaves the
            // inner adapter without data.
            switch (item) {
                case "热门推荐":
                    mBaseQuickAdapterTag.setNewData(mHotList);
                    break;
                case "历史搜索":
                    mBaseQuickAdapterTag.setNewData(mHistoryList);
                    break;
            }
        }
    };

    public AlertDialogCustomAddTag(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog before filling it, so it is already visible when this returns.
     */
    public AlertDialogCustomAddTag builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        alertDialog.show();
        //设置窗口里面的内容
        Window window = alertDialog.getWindow();
        // Removing the decor padding and using MATCH_PARENT in both directions lets the content
        // layout fill the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_custom_add_tag);
        RecyclerView recyclerView = window.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mBaseQuickAdapter);

        // Both lists are assigned before setNewData on the outer adapter, because binding reads
        // these fields and would otherwise hand a section null data.
        mHotList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        TagBean bean = new TagBean();
        bean.setTitle("覅奇偶i大家覅");
        bean.setTitle("覅奇偶i大家覅");
        bean.setTitle("覅奇偶i大家覅");
        bean.setTitle("覅奇偶i大家覅");
        bean.setTitle("覅奇偶i大家覅");
        bean.setTitle("覅奇偶i大家覅");
        // The same TagBean instance goes into both lists, so each section shows one chip with that
        // bean's title.
        mHotList.add(bean);
        mHistoryList.add(bean);
        // Sections appear in insertion order: "历史搜索" first, then "热门推荐", each matched to its list
        // in the outer adapter's switch.
        List<String> strings = new ArrayList<>();
        strings.add("历史搜索");
        strings.add("热门推荐");
        mBaseQuickAdapter.setNewData(strings);

        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {

        void zhanDui(String leiBie);

    }
}
