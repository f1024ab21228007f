/*
 * A test screen: a vertical RecyclerView of eight placeholder rows, each holding a
 * CanDoBlankGridView of seven copies of one image. The outer adapter ignores the row's string and
 * builds a new GridAdapter on every bind. GridAdapter loads each image through YeWuBaseUtil and
 * reuses cell views through a holder kept in the view tag. A tap on a row and a tap on an image
 * each show a toast and log a message, and the two messages differ, so it is clear which one
 * handled the tap.
 */
package com.obretor.activity.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class TestGridViewActivity extends BaseMoodActivity {
    RecyclerView mRecyclerView;
    /**
     * Each bind creates a fresh seven-URL list and GridAdapter, so a recycled row replaces its
     * grid contents instead of keeping the previous ones.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test_grid) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CanDoBlankGridView grid = helper.getView(R.id.grid);
            List<String> data = new ArrayList<>();
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            data.add("http://image.demo.example/app/share.png");
            grid.setAdapter(new GridAdapter(mContext, data));
            // The row tap shows and logs 列表; image taps inside the grid use grid instead.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showToast(mContext, "列表");
                    YeWuBaseUtil.getInstance().Loge("列表");
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.test_grid;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Only the number of these empty strings matters: convert never reads them, so eight rows
        // appear.
        List<String> test = new ArrayList<>();
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        mBaseQuickAdapter.setNewData(test);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Adapts a list of image URLs to grid cells, one ImageView per entry.
     */
    public class GridAdapter extends BaseAdapter {
        private List<String> mNameList = new ArrayList<>();
        private LayoutInflater mInflater;

        public GridAdapter(Context context, List<String> nameList) {
            super();
            mNameList = nameList;
            // GridAdapter declares no mContext, so this writes the enclosing activity's field,
            // which the toasts in getView then read.
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A holder is inflated and tagged only when no view is offered for reuse; a recycled
            // view supplies its holder from the tag and skips findViewById.
            ItemViewTag viewTag;
            // 构造一个convertView的实例对象
            if (view == null) {
                // 得到自定义布局文件的具体对象(单个的现实内容)
                view = mInflater.inflate(R.layout.item_dong_tai_img, null);
                // 构造一个视图持有者对象
                viewTag = new ItemViewTag((ImageView) view.findViewById(R.id.iv_img));
                // 将视图持有者存放到convertView中
                view.setTag(viewTag);
            } else {
                // 直接获取视图持有者即可
                viewTag = (ItemViewTag) view.getTag();
            }
            // The image and click listener are set on every call, so a reused view never keeps the
            // URL or listener of an earlier position.
            YeWuBaseUtil.getInstance().loadPic(mNameList.get(position), viewTag.mIcon);
            viewTag.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showToast(mContext, "grid");
                    YeWuBaseUtil.getInstance().Loge("grid");
                }
            });
            return view;
        }

        /**
         * Kept in the view tag so a recycled cell reaches its ImageView directly.
         */
        class ItemViewTag {
            ImageView mIcon;//单个布局文件里的内容

            ItemViewTag(ImageView image) {
                super();
                mIcon = image;
            }
        }
    }
}
