/*
 * Full-screen pager for browsing a list of image URLs. ImageBrowsePresenter reads the launching
 * intent through getDataIntent and calls setImageBrowse with the URLs and the starting index. Page
 * changes update the presenter's position and an "n/total" counter, and the save button asks the
 * presenter to save an image. The static startActivity helper builds the intent with the "images"
 * and "position" extras.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.ViewPageAdapter;
import com.obretor.listener.ImageBrowseView;
import com.obretor.presenter.ImageBrowsePresenter;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageBrowseView {

    private ViewPager vp;
    private TextView hint;
    private TextView save;
    private ImageView header_left;
    private TextView header_center;
    private ViewPageAdapter adapter;//viewpager的适配器
    private ImageBrowsePresenter presenter;//大图浏览activity的数据展示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        vp = (ViewPager) findViewById(R.id.viewPager);
        hint = (TextView) findViewById(R.id.hint);
        save = (TextView) findViewById(R.id.save);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_center = (TextView) findViewById(R.id.header_center);

        header_left.setVisibility(View.VISIBLE);
        header_center.setText("图片浏览");
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save.setOnClickListener(this);

        // The presenter must exist before loadImage runs, because loadImage feeds back into
        // setImageBrowse.
        initPresenter();
        presenter.loadImage();
    }

    public void initPresenter() {
        presenter = new ImageBrowsePresenter(ImageBrowseActivity.this);
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    /**
     * 在适配器为空的情况下初始化适配器
     *
     * @param images 数据的集合
     */
    @Override
    public void setImageBrowse(List<String> images, int position) {
        // The adapter is built only once. Later calls are ignored, and a null or empty list leaves
        // the pager with no adapter and the counter unchanged.
        if (adapter == null && images != null && images.size() != 0) {
            adapter = new ViewPageAdapter(this, images);
            vp.setAdapter(adapter);
            vp.setCurrentItem(position);
            vp.addOnPageChangeListener(this);
            // Converts the 0-based index into a 1-based counter, so index 2 of 5 images shows
            // "3/5".
            hint.setText(position + 1 + "/" + images.size());
        }
    }

    /**
     * 按钮显示图片张数信息
     *
     * @param position position
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the presenter's position in step with the visible page, so saveImage acts on the
        // image the user is looking at.
        presenter.setPosition(position);
        // Uses the presenter's image list for the total, so it must be the same list that was
        // passed to setImageBrowse.
        hint.setText(position + 1 + "/" + presenter.getImages().size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 点击事件
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Only the save view is registered with this listener, so any click that reaches here is a
        // save request.
        presenter.saveImage();
    }

    /**
     * image browse activity 的启动静态方法
     *
     * @param context       context
     * @param images        图片     String url
     * @param cur_image_num 当前展示图片在集合中的位置
     */
    public static void startActivity(Context context, ArrayList<String> images, int cur_image_num) {
        // "images" holds the URL list and "position" the starting index; the presenter reads them
        // back from this intent through getDataIntent.
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", cur_image_num);
        context.startActivity(intent);
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
