/*
 * Stand-in for com.moxun.tagcloudlib.view.TagsAdapter (TagCloudView library, jcenter, not on Maven
 * Central): supplies the tags of a TagCloudView. notifyDataSetChanged() makes the cloud rebuild.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    /** The cloud showing this adapter, told when the data changes. */
    Runnable mOnDataSetChanged;

    public TagsAdapter() {
    }

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    /** Called as a tag turns towards the front or the back, with a colour for its depth. */
    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (mOnDataSetChanged != null) {
            mOnDataSetChanged.run();
        }
    }
}
