/*
 * Pairs a tag's text, a custom-edit flag and an index with the TextView that shows the tag.
 */
package com.obretor.bean;

import android.widget.TextView;

public class TagItem {
    public String tagText;
    public boolean tagCustomEdit;
    public int idx;
    /**
     * Holds a strong reference to the view, so a TagItem that outlives its screen keeps that
     * TextView reachable.
     */
    public TextView mView;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isTagCustomEdit() {
        return tagCustomEdit;
    }

    public void setTagCustomEdit(boolean tagCustomEdit) {
        this.tagCustomEdit = tagCustomEdit;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public TextView getView() {
        return mView;
    }

    public void setView(TextView view) {
        mView = view;
    }
}
