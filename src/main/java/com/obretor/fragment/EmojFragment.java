/*
 * Shows emoji as a paged grid and reports taps to the listener passed to newInstance. initData
 * reads two parallel resource arrays, one of emoji images and one of integer codes, and builds a
 * flat list of EmojBean entries in which a delete entry closes each group of 24.
 * StickerPagerAdapter cuts that list into pages of 24, each shown as an 8-column grid. Tapping a
 * cell either sends its code, parsed back from hex, or calls delete when it is the last cell of a
 * page. The indicator is sized to the page count and follows page selection.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.rongyun.IndicatorView;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class EmojFragment extends BaseFragment {

    ViewPager mViewPagerEmoj;
    IndicatorView mIndicatorView;
    Unbinder unbinder;

    private EmojListener mEmojListener;

    private void setEmojListener(EmojListener emojListener) {
        this.mEmojListener = emojListener;
    }

    public static EmojFragment newInstance(EmojListener listener, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        EmojFragment fragment = new EmojFragment();
        fragment.setArguments(bundle);
        fragment.setEmojListener(listener);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_custom_emoj_show;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        emojList = new ArrayList<>();
        // Index i of both arrays describes the same emoji; getResourceId yields -1 where the image
        // array has no resource at i.
        TypedArray arr = getResources().obtainTypedArray(R.array.rc_emoji_res);
        int[] cod = getResources().getIntArray(R.array.rc_emoji_code);

        // The code array must not be empty, because cod[0] is read before the loop.
        YeWuBaseUtil.getInstance().Loge("" + Integer.toHexString(cod[0]));
        // Codes are stored as hex strings and turned back into ints with radix 16 on tap. Worked
        // count for 50 codes: deletes go in before i = 23 and i = 46, plus one more after the
        // loop, giving 53 entries. Indices 0..23 and 24..47 are full pages, and 48..52 hold emojis
        // 46 to 49 followed by delete.
        for (int i = 0; i < cod.length; i++) {

            int emojRes = arr.getResourceId(i, -1);
            // every 23 emojis a delete entry is inserted before the next one
            if (i != 0 && i % 23 == 0) {
                emojList.add(new EmojBean("1", R.mipmap.icon_emoj_delete));
                emojList.add(new EmojBean(Integer.toHexString(cod[i]), emojRes));
            } else {
                emojList.add(new EmojBean(Integer.toHexString(cod[i]), emojRes));
            }
        }
        // The last page gets its delete entry too, so its last emoji is not drawn as delete.
        emojList.add(new EmojBean("1", R.mipmap.icon_emoj_delete));

        //初始化适配器
        final StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(emojList);
        mViewPagerEmoj.setAdapter(pagerAdapter);
        mViewPagerEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                mIndicatorView.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter exists so the indicator count matches getCount; with the 53-entry
        // example above it receives 3.
        mIndicatorView.setCount(pagerAdapter.getCount());
    }
    private List<EmojBean> emojList ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //获取绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented inside EmojBaseFragment, which forwards both calls outward. sendEmoj receives
     * the code value, not an image resource id.
     */
    public interface EmojListener {
        void delete();

        void sendEmoj(Integer code);
    }

    private class StickerPagerAdapter extends PagerAdapter {

        //每页贴其数量
        private static final int STICKERS_PER_PAGE = 24;

        //贴其表情集合
        private List<EmojBean> list;


        /**
         * Keeps the list without copying. Pages are sub-list views of it, so the list must not
         * change once the adapter is set.
         */
        StickerPagerAdapter(List<EmojBean> list) {
            this.list = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            //得到上下文
            Context context = container.getContext();

            //加载recyclerView
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.rong_yun_sticker_recyclerview, container, false);

            //创建一个GridLayoutManager并设置其列数
            GridLayoutManager manager = new GridLayoutManager(context, 8);
            // Eight columns with 24 entries per page gives three full rows.
            recyclerView.setLayoutManager(manager);

            // Final so the convert callback can compare each position against this page's own
            // size.
            final List<EmojBean> emojBeanList = getStickersForPage(position);

            //设置适配器
            BaseQuickAdapter<EmojBean, BaseViewHolder> stickerAdapter = new BaseQuickAdapter<EmojBean, BaseViewHolder>(R.layout.item_image) {
                @Override
                protected void convert(final BaseViewHolder helper, final EmojBean item) {
                    ImageView imageView = helper.getView(R.id.imageView);
                    // The last cell of every page is drawn and handled as delete, whatever its
                    // bean holds. initData lines this up with the inserted delete entries, and
                    // with the one it appends for the last page.
                    if (emojBeanList.size() - 1 == helper.getAdapterPosition()) {
                        imageView.setImageResource(R.mipmap.icon_emoj_delete);
                    }else {
                        imageView.setImageResource(item.picResId);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The emoji branch relies on resId being hex text. Delete entries hold
                            // "1", but they always sit in a page's last slot, so they are never
                            // parsed.
                            if (emojBeanList.size() - 1 == helper.getAdapterPosition()) mEmojListener.delete();
                            else mEmojListener.sendEmoj(Integer.parseInt(item.resId, 16));
                        }
                    });
                }
            };

            recyclerView.setAdapter(stickerAdapter);

            //添加贴图list
            stickerAdapter.setNewData(emojBeanList);

            //将recyclerView添加到容器中
            container.addView(recyclerView);

            // Returning the RecyclerView itself lets isViewFromObject and destroyItem work on the
            // page view directly.
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //移除recyclerView
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Ceiling of size / 24: for example, 53 entries give (52 / 24) + 1 = 3 pages. An empty
            // list would still give 1 page, since -1 / 24 is 0 in integer division.
            return (list.size() - 1) / STICKERS_PER_PAGE + 1;
        }

        private List<EmojBean> getStickersForPage(int which) {

            // For page 2 of 53 entries this gives start 48 and end min(72, 53) = 53. The result is
            // a view over list, not a copy.
            int startIdx = which * STICKERS_PER_PAGE;
            int endIdx = Math.min((which + 1) * STICKERS_PER_PAGE, list.size());
            return list.subList(startIdx, endIdx);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * resId holds the hex code text, or "1" for delete entries, and picResId holds the drawable to
     * show.
     */
    private class EmojBean {
        public String resId;
        public Integer picResId;

        public EmojBean(String resId, Integer picResId) {
            this.resId = resId;
            this.picResId = picResId;
        }
    }
}
