/*
 * Pages through a list of image urls, one ImageView per page, built when the pager asks for it and
 * removed when the pager drops it.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obretor.utils.YeWuBaseUtil;

import java.util.List;

/**
 * 大图浏览的ViewPager适配器
 * Pager of the image browser: one full-size image per url it is given.
 */
public class ViewPageAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;

    public ViewPageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The url at this position and the new view go to YeWuBaseUtil's loadPic, which fills the
        // image.
        YeWuBaseUtil.getInstance().loadPic(images.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ImageView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem can cast the key back to a View to remove it.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
