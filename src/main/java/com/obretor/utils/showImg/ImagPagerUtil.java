/*
 * Shows a list of picture URLs or paths full screen in a black dialog: a ViewPager fills it, a
 * page counter sits at the top and optional text at the bottom. setContentText must run before
 * show(), which reads mContentText once when it builds the layout. Each show() builds a new dialog
 * and stores it in mDialog, which the page click listeners use to close it.
 */
package com.obretor.utils.showImg;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看大图：左右滑动翻页，点击图片关闭
 */
public class ImagPagerUtil {

    private Activity mActivity;
    private List<String> mPicList;
    /**
     * Kept non-null, so show() can call length() on it.
     */
    private String mContentText = "";
    private Dialog mDialog;

    public ImagPagerUtil(Activity activity, ArrayList<String> picList) {
        this.mActivity = activity;
        this.mPicList = picList;
    }

    /**
     * Text shown under the pictures; "" shows none.
     */
    public void setContentText(String contentText) {
        this.mContentText = contentText == null ? "" : contentText;
    }

    /**
     * Opens the viewer on the first picture with a "1/n" counter at the top.
     */
    public void show() {
        // The black no-title fullscreen theme makes the dialog cover the whole screen.
        mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(mActivity);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView tvIndex = new TextView(mActivity);
        tvIndex.setTextColor(Color.WHITE);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        TextView tvContent = new TextView(mActivity);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setText(mContentText);
        tvContent.setVisibility(mContentText.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(tvContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPicList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so instantiateItem must return
                // the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads each picture into its page view as the pager creates it, tied to the
                // activity's lifecycle.
                Glide.with(mActivity).load(mPicList.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container, so only the pages the
                // pager keeps around stay attached.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the third of five pictures shows 3/5.
                tvIndex.setText((position + 1) + "/" + mPicList.size());
            }
        });
        // onPageSelected does not fire for the first page, so the counter is set here; an empty
        // list shows no counter.
        tvIndex.setText(mPicList.isEmpty() ? "" : "1/" + mPicList.size());

        mDialog.setContentView(root);
        mDialog.show();
    }
}
