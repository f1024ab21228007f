// Stand-in for RongCloud IMKit's io.rong.imkit.emoticon.IEmoticonTab: one tab of the emoticon panel
// (its icon, its page, and the notice that it was selected).
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {

    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int position);
}
