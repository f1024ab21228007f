/*
 * Fills list rows for a consultant's service items, each showing a name, a price per time unit, a
 * type icon and an on/off switch drawn as two alternating images. convert binds one item per row
 * and attaches a tap handler to the row layout. A tap flips the shown switch, writes the new state
 * back into the item and posts the item's fields, with the current user's id, to the
 * switch_service endpoint. The row changes locally before the request is sent, and neither request
 * callback alters the row or the item.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.bean2026Version.AdvisoryTypeManagerBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 咨询师-管理-项目管理列表适配器
 */
public class AdvisoryTypeManagerAdapter extends CommonAdapter<AdvisoryTypeManagerBean> {
    Context mContext;
    /**
     * Holds the list reference given to the constructor.
     */
    public List<AdvisoryTypeManagerBean> mDatas;
    /**
     * Shared by every row: each bind and each tap overwrites it, and the tap handler assigns it
     * before passing it on.
     */
    boolean isOpen;
    Intent mIntent;

    public AdvisoryTypeManagerAdapter(List<AdvisoryTypeManagerBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        this.mContext = context;
        this.mDatas = datas;
        mIntent = new Intent();
    }

    @Override
    public void convert(ViewHolder helper, final AdvisoryTypeManagerBean item) {
        final TextView tv_type_money = helper.getView(R.id.tv_type_money);
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        final ImageView tb_switcher_open = helper.getView(R.id.tb_switcher_open);
        final ImageView tb_switcher_close = helper.getView(R.id.tb_switcher_close);
        final TextView tv_status_title = helper.getView(R.id.tv_status_title);
        final ImageView iv_type = helper.getView(R.id.iv_img_type);
        final RelativeLayout rl_layout = helper.getView(R.id.rl_layout);

        String name = item.getName();
        tv_type_name.setText(name);
        // The two values are joined as strings; for example, price 30 and unit 50 show as
        // "30元/50分钟".
        tv_type_money.setText(item.getPrice()+"元/"+item.getUnit()+"分钟");
        // Only these three names set an icon and a visibility, and the "线下咨询" row is hidden with
        // GONE. A row with any other name keeps whatever a recycled view already had.
        if ("电话咨询".equals(name)) {
            iv_type.setImageResource(R.mipmap.zixun_shi_phone);
            helper.getConvertView()
                    .setVisibility(View.VISIBLE);
        } else if ("视频咨询".equals(name)) {
            iv_type.setImageResource(R.mipmap.zixun_shi_xiangshang);
            helper.getConvertView()
                    .setVisibility(View.VISIBLE);
        } else if ("线下咨询".equals(name)) {
            iv_type.setImageResource(R.mipmap.zixun_shi_xianxia);
            helper.getConvertView()
                    .setVisibility(View.GONE);
        }
        // The drawn switch follows item.isVisable(): true shows the open image and "开", false
        // shows the closed image and "关".
        if (item.isVisable()) {
            //如果是开
            tv_status_title.setText("开");
            tb_switcher_open.setVisibility(View.VISIBLE);
            tb_switcher_close.setVisibility(View.GONE);
            isOpen = false;
        } else {//如果是关
            tv_status_title.setText("关");
            tb_switcher_open.setVisibility(View.GONE);
            tb_switcher_close.setVisibility(View.VISIBLE);
            isOpen = true;
        }
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from which switcher icon is visible, so each tap flips what
                // the row shows. isOpen then holds the new state, which is kept in item (so a
                // rebound row shows it) and sent to the server.
                if (tb_switcher_open.getVisibility() == View.VISIBLE) {
                    tb_switcher_open.setVisibility(View.GONE);
                    tb_switcher_close.setVisibility(View.VISIBLE);
                    tv_status_title.setText("关");
                    isOpen = false;
                } else {
                    tb_switcher_open.setVisibility(View.VISIBLE);
                    tb_switcher_close.setVisibility(View.GONE);
                    tv_status_title.setText("开");
                    isOpen = true;
                }
                item.setVisable(isOpen);
                //请求修改项目列表状态，（开和关）
                alterConsultantServier(item.getId(),isOpen,item.getPrice()+"",item.getName(),item.getType(),item.getUnit());

            }
        });

    }
    /**
     * 修改项目列表状态
     */
    private void alterConsultantServier( String id, boolean visable,  String price,
                                         String name, String type, String unit) {
        // supplierId is read from the logged-in user held by YeWuBaseUtil; a null user info throws
        // here before any request is sent.
        String supplierId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Every field of the item is sent, not only the flag, and price arrives as the string
        // built by the caller. Tagging with this adapter lets OkGo cancel the request by that tag.
        OkGo.post(AllUrl.DEBUG + "/api_counselor/switch_service")
                .tag(this).params("id", id)
                .params("visable", visable)
                .params("supplierId", supplierId)
                .params("price", price)
                .params("name",name)
                .params("type",type)
                .params("unit",unit)
                .execute(new StringCallback() {
                    // Errors go only to the base callback; the row keeps the state set by the tap.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                    }

                });
    }

}
