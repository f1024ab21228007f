/*
 * Binds the views of XingQiuDetailActivity by id and releases them again. The constructor looks up
 * each required view under the given root, casts it to the field's type and assigns it straight
 * into the activity's fields. The one-argument form uses the window's decor view as that root, so
 * the content view must already be set. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class XingQiuDetailActivity_ViewBinding implements Unbinder {
    private XingQiuDetailActivity target;

    public XingQiuDetailActivity_ViewBinding(XingQiuDetailActivity target) {
        // Searching from the decor view covers the whole window, the content layout included.
        this(target, target.getWindow().getDecorView());
    }

    public XingQiuDetailActivity_ViewBinding(XingQiuDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent under source
        // or the view is not of the requested type, so the layout must contain all fourteen views.
        target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
        target.iv_to_all_xing_qiu = Utils.findRequiredViewAsType(source, R.id.iv_to_all_xing_qiu, "field 'iv_to_all_xing_qiu'", ImageView.class);
        target.iv_header_right = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'iv_header_right'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerViewZhiDing = Utils.findRequiredViewAsType(source, R.id.recycler_view_zhi_ding, "field 'mRecyclerViewZhiDing'", RecyclerView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.clv_img = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'clv_img'", CircleImageView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_tag_jie_shao = Utils.findRequiredViewAsType(source, R.id.tv_tag_jie_shao, "field 'tv_tag_jie_shao'", TextView.class);
        target.rb_jing_hua = Utils.findRequiredViewAsType(source, R.id.rb_jing_hua, "field 'rb_jing_hua'", RadioButton.class);
        target.rb_new_door = Utils.findRequiredViewAsType(source, R.id.rb_new_door, "field 'rb_new_door'", RadioButton.class);
        target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
        target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", CheckBox.class);
    }

    @Override
    public void unbind() {
        XingQiuDetailActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than quietly do
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.header_left = null;
        target.iv_to_all_xing_qiu = null;
        target.iv_header_right = null;
        target.mRecyclerView = null;
        target.mRecyclerViewZhiDing = null;
        target.ll_layout = null;
        target.clv_img = null;
        target.tv_tag = null;
        target.tv_tag_jie_shao = null;
        target.rb_jing_hua = null;
        target.rb_new_door = null;
        target.tv_line1 = null;
        target.tv_line2 = null;
        target.btn_add = null;
    }
}
