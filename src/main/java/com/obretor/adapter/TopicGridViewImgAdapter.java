/*
 * Binds a list of topic images into a RecyclerView grid, loading each cell's URL through Glide
 * with a shared set of request options. Tapping any cell first configures the Universal Image
 * Loader singleton. It then copies every item's URL, in list order, into a new list and hands that
 * list to an image pager shown over the hosting screen. The context given to the constructor must
 * be an Activity, because the click path casts it to one.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.TopicImgBean;
import com.obretor.globals.MyApplication;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.Utils;
import com.obretor.utils.showImg.ImagPagerUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

/** 话题图片列表adapter */
public class TopicGridViewImgAdapter extends RcyCommonAdapter<TopicImgBean> {

    /**
     * Kept because the click path needs it twice: cast to Activity for the pager, and passed to
     * the ImageLoader configuration builder.
     */
    private Context mContext;
    /**
     * Replaced with a new list on every click, so it always matches mDatas at the moment of the
     * tap.
     */
    private ArrayList<String> picList;//存放网络图片url数组

    /**
     * multiSelect and rcy go unchanged to the base adapter; only the context is kept here.
     */
    public TopicGridViewImgAdapter(Context context, List<TopicImgBean> datas, boolean multiSelect, RecyclerView rcy) {
        super(context, datas, multiSelect, rcy);
        this.mContext = context;
    }

    @Override
    public int getmLayoutId(int position) {
        // Every position uses the same cell layout, so the grid has a single view type.
        return R.layout.item_topic_img;
    }

    @Override
    public void convert(RcyViewHolder holder, TopicImgBean topicImgBean) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        String url=topicImgBean.getUrl();
        Glide.with(MyApplication.getInstance())
                .load(topicImgBean.getUrl())
                .apply(Utils.glideLoadApplyZhiJiao())
                .into(iv_img);//加载图片
    }

    @Override
    public void onItemClickListener(int position) {
       //得到图片集合
        initImageLoader();
        picList = new ArrayList<>();
        // The tapped position is not passed on; the pager always receives the full URL list.
        for (int i = 0; i < mDatas.size(); i++) {
            picList.add(mDatas.get(i).getUrl());
        }
        // Throws ClassCastException if the adapter was built with a non-Activity context.
        ImagPagerUtil imagePagerUtil = new ImagPagerUtil((Activity) mContext, picList);
        imagePagerUtil.setContentText("");
        imagePagerUtil.show();
    }

    public void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(3)//priority设置图片加载线程的优先级，值是1-10之间的数字，越大优先级越高
                .denyCacheImageMultipleSizesInMemory()//内存中不缓存同一图片的多种尺寸
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//diskCacheFileNameGenerator设置缓存的文件名字
                .tasksProcessingOrder(QueueProcessingType.LIFO)//tasksProcessingOrder(QueueProcessingType.LIFO)这里的任务执行顺序,Queue栈FIFO（先进先出），LIFO(后进先出)
                .writeDebugLogs() // Remove for release app
                .build();//完成配置
        // Applies the configuration to the process-wide ImageLoader singleton, not to this adapter
        // alone.
        ImageLoader.getInstance().init(config);//初始化ImageLoader
    }

}
