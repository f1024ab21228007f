/*
 * Shows the user's saved custom stickers as a tab in the RongIM emoticon panel and sends the
 * tapped one as a CustomizeMessage. The sticker list is read as JSON from shared preferences,
 * split into pages of eight by StickerPagerAdapter and shown as a four-column grid per ViewPager
 * page, with an indicator kept in step with the selected page. All state is static, so
 * obtainTabPager must run before updateData, which re-reads the list and rebuilds the adapter of
 * the most recently created pager. setTargetId must be called before a sticker is tapped so the
 * send has a conversation.
 */
package com.obretor.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.MyCollectEmojActivity;
import com.obretor.bean.CustomEmojBean;
import com.obretor.globals.MyApplication;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MyEmoticon implements IEmoticonTab {

    /**
     * Static view and data fields are shared by every instance; each obtainTabPager call
     * overwrites them with the latest inflated views.
     */
    private static IndicatorView indicatorView;
    private static ViewPager viewPager;
    private static PagerAdapter adapter;
    private static List<CustomEmojBean> stickerPackage = null;
    private static String targetId;
    private static Conversation.ConversationType conversationType;

    public MyEmoticon() {
        // When nothing usable is stored, a one-item list holding only the add-sticker entry is
        // used, so the tab always has at least the "add" cell.
        stickerPackage = getList();
        if (stickerPackage == null) {
            stickerPackage = new ArrayList<>();
            stickerPackage.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji, ""));
        }
    }

    /**
     * Parses the JSON array stored under "custom_emoj" in the "USER_DATE_SELF_EMOJ" preferences
     * into sticker beans; callers treat a null result as "no saved stickers".
     */
    private static List<CustomEmojBean> getList() {
        Gson gson = new Gson();
        return (gson.fromJson(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE_SELF_EMOJ", "custom_emoj"), new TypeToken<List<CustomEmojBean>>() {
        }.getType()));
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_custom_emoj_icon);
    }

    /**
     * Reloads the stored list and replaces the pager's adapter and indicator count; viewPager and
     * indicatorView are assigned only in obtainTabPager, so that must have run first.
     */
    public static void updateData() {
        stickerPackage = getList();
        if (stickerPackage == null) {
            stickerPackage = new ArrayList<>();
            stickerPackage.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji, ""));
        }
        adapter = new StickerPagerAdapter(stickerPackage);
        viewPager.setAdapter(adapter);
        indicatorView.setCount(adapter.getCount());
    }

    /**
     * Stores the conversation that sticker taps send to; the value is static and applies to every
     * page until set again.
     */
    public static void setTargetId(String targetId, Conversation.ConversationType conversationType) {
        MyEmoticon.targetId = targetId;
        MyEmoticon.conversationType = conversationType;
    }

    @Override
    public View obtainTabPager(Context context) {
        View pagerContainer = LayoutInflater.from(context).inflate(R.layout.rong_yun_rc_sticker_pages, null);
        viewPager = (ViewPager) pagerContainer.findViewById(R.id.sticker_view_pager);

        adapter = new StickerPagerAdapter(stickerPackage);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // indicatorView is assigned a few lines below, after the listener is registered;
                // this works because the callback only fires on a later page change.
                indicatorView.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicatorView = (IndicatorView) pagerContainer.findViewById(R.id.indicator_view);
        // The indicator is sized from the page count, e.g. nine stickers give two dots.
        indicatorView.setCount(adapter.getCount());
        return pagerContainer;
    }

    @Override
    public void onTableSelected(int position) {
        // Tab selection is only logged; no state changes here.
        YeWuBaseUtil.getInstance().Loge(position + "=MyEmoticon");
    }

    /**
     * Pages a sticker list eight items at a time, with the first cell of page 0 reserved for the
     * add-sticker entry.
     */
    private static class StickerPagerAdapter extends PagerAdapter {

        /**
         * Eight per page with four grid columns gives two rows on each page.
         */
        private static final int STICKERS_PER_PAGE = 8;

        /**
         * Holds the list passed in rather than a copy, so changes to that list show up in later
         * page builds.
         */
        private List<CustomEmojBean> stickerList = null;

        StickerPagerAdapter(List<CustomEmojBean> stickerList) {
            this.stickerList = stickerList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            final Context context = container.getContext();
            RecyclerView rv = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.rong_yun_sticker_recyclerview, container, false);
            //recyclerView 的常规操作
            rv.setLayoutManager(new GridLayoutManager(context, 4));

            // Builds one grid page; position is the pager page index and is captured by each
            // cell's bind and click logic.
            BaseQuickAdapter<CustomEmojBean, BaseViewHolder> adapter = new BaseQuickAdapter<CustomEmojBean, BaseViewHolder>(R.layout.item_image_custom) {
                @Override
                protected void convert(final BaseViewHolder helper, final CustomEmojBean item) {
                    final ImageView imageView = ((ImageView) helper.getView(R.id.imageView));
                    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Makes each cell square: once the image view is measured, its height is set
                    // to its measured width, and the listener removes itself so this runs only
                    // once per bind.
                    imageView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    params.height = imageView.getMeasuredWidth();
                                    imageView.setLayoutParams(params);
                                    return true;
                                }
                            });
                    // The first cell of page 0 always shows the add icon, whatever path the bean
                    // at that index holds.
                    if (helper.getAdapterPosition() == 0 && position == 0) {
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_add_custom_emoji, (imageView));
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(item.stringPath, (imageView));
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first cell of the first page opens the collection screen. Any
                            // other cell sends its sticker.
                            if (helper.getAdapterPosition() == 0 && position == 0) {
                                context.startActivity(new Intent(context, MyCollectEmojActivity.class));
                            } else {
                                // The sticker's url is encoded into message bytes and decoded into
                                // a new CustomizeMessage, which is what gets sent; String.valueOf
                                // turns a null url into the text "null".
                                byte[] msgData = new CustomizeMessage(String.valueOf(item.url)).encode();
                                CustomizeMessage image = new CustomizeMessage(msgData);
                                // Uses the static targetId and conversationType from setTargetId,
                                // and sends with no push text, push data or callback.
                                Message message = Message.obtain(targetId, conversationType, image);
                                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                            }
                        }
                    });
                }
            };
            rv.setAdapter(adapter);
            // Each page gets only its own slice of the list; see getStickersForPage.
            adapter.setNewData(getStickersForPage(position));
            container.addView(rv);
            return rv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Rounds up to whole pages and never returns less than one: 8 items give 7/8+1 = 1, 9
            // items give 8/8+1 = 2, and an empty list gives -1/8+1 = 1 because integer division
            // truncates toward zero.
            return (stickerList.size() - 1) / STICKERS_PER_PAGE + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 获取分页之后每一页的数据
         *
         * @param position ViewPager的position
         * @return 该页的数据
         */
        private List<CustomEmojBean> getStickersForPage(int position) {
            // The end index is clamped to the list size. For 10 items, page 1 gives min(16, 10) =
            // 10 and subList(8, 10), which holds two stickers.
            int nextLastIndex = Math.min((position + 1) * STICKERS_PER_PAGE, stickerList.size());
            return stickerList.subList(position * STICKERS_PER_PAGE, nextLastIndex);
        }
    }
}
