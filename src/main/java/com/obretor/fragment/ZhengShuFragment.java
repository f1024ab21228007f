/*
 * Loads the entries for the user id passed to getInstance and shows one entry per page in a
 * ViewPager, with a current/total counter. The root view is inflated once and kept in mView, so
 * later onCreateView calls reuse it and the request and listeners are set up only once per
 * fragment. VpEquipmentStateAdapter builds pages lazily and caches them in the fragment-level
 * list, which destroyItem never shrinks. The share button draws the pager into a bitmap, saves it
 * to a file and gives that file's path to OnekeyShare.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.obretor.R;
import com.obretor.bean.ZhengShuBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CustomViewpager;
import com.obretor.utils.FileUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhengShuFragment extends Fragment {

    private List<View> list = new ArrayList<>();
    private View mView;
    private List<ZhengShuBean.DataEntity> mZhengShuList;
    private VpEquipmentStateAdapter mVpEquipmentStateAdapter;
    CustomViewpager vpEquipmentState;
    TextView tv_position;
    Button btn_share;

    /**
     * Use this factory: initView reads the id back from the arguments under the key "id".
     */
    public static ZhengShuFragment getInstance(String id) {
        ZhengShuFragment zhengShuFragment = new ZhengShuFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        zhengShuFragment.setArguments(args);
        return zhengShuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mView keeps the pages and the counter when the view is recreated; binding has to
        // come before initView, which uses the bound pager, counter and button.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_zheng_shu, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        return mView;
    }

    private void initView() {
        getData(getArguments().getString("id"));
        vpEquipmentState.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based page index into a one-based counter, e.g. page index 1 of 3
                // entries shows "2/3".
                tv_position.setText((position+1)+"/"+mZhengShuList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures whatever the pager currently draws; the file is named with the
                        // current time in milliseconds.
                        Bitmap bitmapPhoto1 = createViewBitmap(vpEquipmentState);
                        File file = FileUtils.saveBitmap(bitmapPhoto1, String.valueOf(System.currentTimeMillis()));

                        OnekeyShare oks = new OnekeyShare();
                        // title标题，微信、QQ和QQ空间等平台使用
                        oks.setTitle("");
                        // titleUrl QQ和QQ空间跳转链接
                        oks.setTitleUrl("");
                        // text是分享文本，所有平台都需要这个字段
                        oks.setText("");
                        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
                        oks.setImagePath(file.getPath());
                        // url在微信、Facebook等平台中使用
                        oks.setUrl("");
                        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
                        oks.setComment("");
                        // site是分享此内容的网站名称，仅在QQ空间使用
                        oks.setSite("暖心喵");
                        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
                        oks.setSiteUrl("");

                        // Per-platform changes applied when the user picks a target: the title is
                        // blanked for WechatMoments and the text for SinaWeibo.
                        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                            @Override
                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                                if ("WechatMoments".equals(platform.getName())) {    //如果点击微信朋友圈
                                    paramsToShare.setTitle("");
                                }
                                if ("SinaWeibo".equals(platform.getName())) {

                                    paramsToShare.setText("");

                                }
                            }
                        });

                        // 启动分享GUI
                        oks.show(getActivity());

                    }
                });
    }

    private void getData(String id) {
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.ZHENG_SHU_DATA_URL)
                .tag(this)
                .params("userId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // The response can arrive after the fragment is detached; with no Activity
                        // there is no context for the adapter's inflater, so the result is
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        ZhengShuBean bean = new Gson().fromJson(response, ZhengShuBean.class);
                        if (bean.isSuccess()) {
                            // Only a successful, non-empty response installs an adapter; otherwise
                            // the pager stays empty and the counter keeps its layout text.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mZhengShuList = new ArrayList<>();
                                mZhengShuList.addAll(bean.getData());
                                mVpEquipmentStateAdapter = new VpEquipmentStateAdapter(getActivity(), mZhengShuList);
                                vpEquipmentState.setAdapter(mVpEquipmentStateAdapter);
                                tv_position.setText("1/" + mZhengShuList.size());

                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 将view绘制为Bitmap
     *
     * @param view
     */
    public Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the three text views of one page; it is set as the page view's tag but never read back
     * in this class.
     */
    private class ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tv_text;

    }

    /**
     * Builds one page per entry of data; inflated pages live in the outer list and are reused by
     * position rather than recycled.
     */
    private class VpEquipmentStateAdapter extends PagerAdapter {

        private List<ZhengShuBean.DataEntity> data;
        private Activity context;
        private LayoutInflater inflater;
        private View convertView;

        public VpEquipmentStateAdapter(Activity context, List<ZhengShuBean.DataEntity> data) {
            this.context = context;
            this.data = data;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate only when no cached view exists for this position, e.g. position 0 with an
            // empty list inflates a view and appends it; positions must be requested in increasing
            // order so the appended view lands at index position.
            if (list.size() < position + 1) {
                ViewHolder holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_huan_bao_zheng_shu, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
                holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);


                convertView.setTag(holder);

                list.add(convertView);

                holder.tvName.setText(data.get(position).getNickname());
                holder.tvCode.setText(data.get(position).getCertNo());
                // getCreateDate is read as epoch milliseconds and formatted with the
                // year-month-day pattern before the fixed text.
                holder.tv_text.setText("于" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(data.get(position).getCreateDate())) + "申请种植的梭梭树，已被中国绿化基金会认领，将种植到阿拉善地区谢谢你为环保做出的贡献！");

            }
            // 如果分页View已有父布局
            ViewGroup parent = (ViewGroup) list.get(position).getParent();
            // destroyItem removes nothing, so a cached view may still be attached; a view can have
            // only one parent, and adding it again without removing it first throws
            // IllegalStateException.
            if (parent != null) {
                // 移出view
                parent.removeView(list.get(position));
            }
            // Gives the page view and its position to vpEquipmentState before the page is
            // attached.
            vpEquipmentState.setObjectForPosition(list.get(position), position);
            // 添加view
            container.addView(list.get(position));

            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
