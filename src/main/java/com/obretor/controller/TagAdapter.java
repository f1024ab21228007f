/*
 * Shows each tag string wrapped in "#" marks. A tap opens the label tag screen with the tag text
 * and, when tagId holds an entry at the row's adapter position, that entry as a String id;
 * otherwise the id is null.
 */
package com.obretor.controller;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;

import java.util.List;

class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    final Controller2025Version controller;
    /**
     * Raw list read in parallel with the tag strings by position; its entries are cast to String
     * on use.
     */
    final List tagId;

    TagAdapter(Controller2025Version  controller, int item_question_or_answer, List tagId) {
        super(item_question_or_answer);
        this.controller = controller;
        this.tagId=tagId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_tag, "#" + item + "#");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or short tagId, or a row with no valid adapter position, still opens
                    // the screen, just without an id.
                    if (tagId != null && tagId.size() > 0&&helper.getAdapterPosition()>=0&&helper.getAdapterPosition()<tagId.size()) {
                        YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item, (String) tagId.get(helper.getAdapterPosition()));
                    }else {
                        YeWuBaseUtil.getInstance().startLabelTagActivity(mContext,item,null);
                    }
                }
            });

    }
}
