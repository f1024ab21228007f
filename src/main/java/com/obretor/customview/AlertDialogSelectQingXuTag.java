/*
 * Shows a centered full-screen dialog that loads the emotion options for a mood record into a
 * two-column grid and lets the user mark one. builder attaches the adapter, requests the list by
 * record id and fills mList from the response. The adapter binding and setIndex keep each item's
 * select flag in step with the checked row. On confirm, the flagged names and codes are joined
 * into comma lists, the dialog closes and the model saves them; a successful save broadcasts the
 * record-mood event. mList, index and the adapter are shared by the load callback, the row binding
 * and the confirm handler.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.bean.MoodFourQingXuBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:选择情绪
 */
public class AlertDialogSelectQingXuTag implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;
    private MoodDetailBean.DataEntity mDataEntity;
    /**
     * Position of the checked row. Because it starts at 0, the first row shows as checked and is
     * flagged "1" as soon as it is bound.
     */
    private int index=0;
    /**
     * Null until a load returns data. An empty or failed response leaves it unchanged and shows an
     * empty grid.
     */
    private List<MoodFourQingXuBean.DataEntity> mList;
    public AlertDialogSelectQingXuTag(Context context,MoodDetailBean.DataEntity mDataEntity){
        this.context=context;
        this.mDataEntity=mDataEntity;
    }
    public AlertDialogSelectQingXuTag builder(){
        alertDialog=new AlertDialog.Builder(context,R.style.DialogStyle_1).create();
        alertDialog.show();
        Window window=alertDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_select_qing_xu_tag);
        RecyclerView recyclerView=window.findViewById(R.id.recycler_view_grid);
        TextView confirm=window.findViewById(R.id.tv_confirm);
        // Two columns, so items fill left then right, row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(mBaseQuickAdapter);
        NewMoodDetailModel.getInstance().mood_record_queryEmotionList(context, mDataEntity.getId(), new OkGoCallback() {
            @Override
            public void success(String result) {
                MoodFourQingXuBean bean=GsonUtils.fromJson(result, MoodFourQingXuBean.class);
                // A response whose data is null or empty is handled like an error: the grid is
                // cleared.
                if(bean.getData()!=null&&bean.getData().size()>0){
                    mList=new ArrayList<>();
                    mList=bean.getData();
                    mBaseQuickAdapter.setNewData(mList);
                }else{
                    mBaseQuickAdapter.setNewData(new ArrayList<MoodFourQingXuBean.DataEntity>());
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.setNewData(new ArrayList<MoodFourQingXuBean.DataEntity>());
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder nameBuilder=new StringBuilder();
                StringBuilder codeBuilder=new StringBuilder();
                if(mList!=null&&mList.size()>0){

                }
                // 列表未加载时按未选择处理
                if(mList!=null){
                    // Every item flagged "1" is collected in list order, each followed by a comma.
                    for (MoodFourQingXuBean.DataEntity itemInfo: mList) {
                        if("1".equals(itemInfo.select)){
                            nameBuilder.append(itemInfo.emotionName)
                                    .append(",");
                            codeBuilder.append(itemInfo.emotionCode)
                                    .append(",");
                        }
                    }
                }
                // If nothing is flagged, or the list never loaded, the builders stay empty, only a
                // toast is shown and the dialog stays open.
                if(Utils.isNullAndEmpty(nameBuilder.toString())){
                    Utils.showToast(context,"请选择情绪");
                }else{
                    // The dialog is dismissed before the request, so it is gone whether or not the
                    // save succeeds; a failed save shows nothing.
                    alertDialog.dismiss();
                    // The trailing comma is cut by keeping the text up to the last comma, so
                    // "Happy,Calm," becomes "Happy,Calm". Names and codes are cut the same way, so
                    // both lists keep matching order.
                    NewMoodDetailModel.getInstance().mood_record_addViceEmotion(context, mDataEntity.getId(),
                            nameBuilder.toString().substring(0,nameBuilder.lastIndexOf(",")),
                            codeBuilder.toString().substring(0,codeBuilder.lastIndexOf(",")), new OkGoCallback() {
                                @Override
                                public void success(String result) {
                                    context.sendBroadcast(new Intent().setAction("com.obretor.record_mood")
                                            .putExtra("result","addEmotion"));
                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                }
            }
        });
        return this;
    }
    public void show(){
        alertDialog.show();
    }
    public void cancle(){
        alertDialog.cancel();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }
    public interface ZhanDuiClickListener{
        void zhanDui(String tag);
    }
    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener){
        this.zhanDuiClickListener=zhanDuiClickListener;
    }
    private BaseQuickAdapter mBaseQuickAdapter=new BaseQuickAdapter<MoodFourQingXuBean.DataEntity, BaseViewHolder>(R.layout.item_select_qing_xu){

        @Override
        protected void convert(BaseViewHolder helper, MoodFourQingXuBean.DataEntity item) {
            // The emotion name is written into all three text views of the item layout; only
            // tv_name_1 gets the colored pill background.
            helper.setText(R.id.tv_name_3,item.emotionName);
            helper.setText(R.id.tv_name_2,item.emotionName);
            TextView tvName=helper.getView(R.id.tv_name_1);
            tvName.setText(item.emotionName);
            // A new drawable on each bind gives every row its own 20 dp rounded background, tinted
            // with that item's emotion color.
            GradientDrawable tvNameXinXiDrawable=new GradientDrawable();
            tvNameXinXiDrawable.setCornerRadius(Utils.dp2px(mContext, 20));
            tvNameXinXiDrawable.setColor(Utils.getColor(item.emotionColor));
            tvName.setBackground(tvNameXinXiDrawable);
            ImageView imgSelect= helper.getView(R.id.iv_img_select);
            // Selection is mirrored into the data on every bind, and setIndex writes every row's
            // flag on a tap. Until the first tap, rows never bound keep the parsed select value.
            if(index==helper.getAdapterPosition()){
                imgSelect.setVisibility(View.VISIBLE);
                mList.get(helper.getAdapterPosition()).select="1";
            }else{
                imgSelect.setVisibility(View.GONE);
                mList.get(helper.getAdapterPosition()).select="0";
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a tap selects the row's current place
                    // in the list.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
    /**
     * Flags are written for every item, including rows not currently bound, and
     * notifyDataSetChanged refreshes the check marks of the bound rows.
     */
    private void setIndex(int i){
        index=i;
        for(int j=0;j<mList.size();j++){
            mList.get(j).select= j==i ? "1" : "0";
        }
        // The whole list is refreshed rather than single items, because the previously checked row
        // must also lose its mark.
        mBaseQuickAdapter.notifyDataSetChanged();
    }
}
