/*
 * Shows a full-screen dialog where the user picks tags in three categories and saves the picks to
 * the server. builder() builds the dialog and asks the server for the tag catalogue. Its success
 * callback fills three lists and gives the outer adapter three fixed title rows, and each row
 * binds one nested flow-layout adapter to the matching list. Tapping a tag sets that entry's
 * choose flag to "1" or null, within a limit for each category. On confirm the chosen entries of
 * all three lists are joined into comma-separated label, id and color strings, which are sent in
 * an update request; on success an event asks the main screen to refresh.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2025Version.EditWarmTeacherTagListBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlertDialogEditWarmTeacherTag implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    private ZhanDuiClickListener zhanDuiClickListener;

    /**
     * The three category lists stay null until a catalogue response holds a non-empty array for
     * them, and the adapters and confirm handler below check for null before reading them.
     */
    private List<EditWarmTeacherTagListBean> goodList;//擅长分类
    private List<EditWarmTeacherTagListBean> characterList;//个人性格
    private List<EditWarmTeacherTagListBean> schoolsList;//擅长流派
    /**
     * Rebuilt on each confirm from the good, character and schools lists, in that order, so the
     * joined strings follow the same order.
     */
    private List<EditWarmTeacherTagListBean> allList;

    public AlertDialogEditWarmTeacherTag(Context context) {
        this.context = context;
    }

    public AlertDialogEditWarmTeacherTag builder() {
        // The dialog is shown before its window gets the custom layout, so the dialog's own setup
        // on first show does not replace that layout.
        alertDialog = new AlertDialog.Builder(context,R.style.DialogStyle_1).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT in both directions lets the layout cover the whole
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);

        window.setContentView(R.layout.dialog_view_edite_warm_teacher);

        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        RecyclerView recycler_view_tag = (RecyclerView)window.findViewById(R.id.recycler_view_tag);
        recycler_view_tag.setLayoutManager(new LinearLayoutManager(context,LinearLayout.VERTICAL,false));
        // The adapter is a field set up with the instance, so it already exists here; it stays
        // empty until the catalogue request succeeds.
        recycler_view_tag.setAdapter(mBaseQuickAdapter);

        Model2025Version.getInstance().selectAllHelperLable(context, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject mJsonObject = new JSONObject(response);
                JSONObject mJSONObjectData = mJsonObject.getJSONObject("data");
                // An empty array leaves the list as it was, which is null on the first load, and
                // that later hides the category's tag row.
                if (mJSONObjectData.getJSONArray("goodList")!=null&&mJSONObjectData.getJSONArray("goodList").length()>0){
                    goodList = new ArrayList<>();
                    goodList = JsonUtils.getListFromJSON(EditWarmTeacherTagListBean.class, mJSONObjectData.getJSONArray("goodList").toString());
                }
                if (mJSONObjectData.getJSONArray("characterList")!=null&&mJSONObjectData.getJSONArray("characterList").length()>0){
                    characterList = new ArrayList<>();
                    characterList = JsonUtils.getListFromJSON(EditWarmTeacherTagListBean.class, mJSONObjectData.getJSONArray("characterList").toString());
                }
                if (mJSONObjectData.getJSONArray("schoolsList")!=null&&mJSONObjectData.getJSONArray("schoolsList").length()>0){
                    schoolsList = new ArrayList<>();
                    schoolsList = JsonUtils.getListFromJSON(EditWarmTeacherTagListBean.class, mJSONObjectData.getJSONArray("schoolsList").toString());
                }

                // The titles are fixed and always three, so convert below maps row positions 0, 1
                // and 2 to the good, character and schools lists.
                List<String>mTitleList = new ArrayList<>();
                mTitleList.add("擅长分类");
                mTitleList.add("个人性格");
                mTitleList.add("擅长流派");
                mBaseQuickAdapter.setNewData(mTitleList);
            }

            @Override
            public void error(String errorNo, String msg) {

            }
        });

        // Set here so the builders are non-null before the first confirm; getChooseTag replaces
        // them on each confirm.
        mStringBuilderLabel = new StringBuilder();
        mStringBuilderLabelId = new StringBuilder();
        mStringBuilderLabelColor = new StringBuilder();
        allList = new ArrayList<>();
        //确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first stops the entries from a previous confirm tap from being counted
                // again.
                allList.clear();
                if (goodList != null) {
                    allList.addAll(goodList);
                }
                if (characterList != null) {
                    allList.addAll(characterList);
                }
                if (schoolsList != null) {
                    allList.addAll(schoolsList);
                }
                getChooseTag(allList);

                YeWuBaseUtil.getInstance().Loge(mStringBuilderLabel.toString()+"///"+mStringBuilderLabelId.toString()+"//"+mStringBuilderLabelColor.toString());
                // Saving is blocked only when no tag is chosen in any category, because only then
                // is the joined label string empty.
                if (Utils.isNullAndEmpty(mStringBuilderLabel.toString())){
                    Utils.showToast(context,"至少选择一个标签");
                }else {
                    // The id, label and color strings are passed exactly as getChooseTag built
                    // them, so their order matches entry by entry.
                    Model2025Version.getInstance().updateHelperLable(context, mStringBuilderLabelId.toString(), mStringBuilderLabel.toString(), mStringBuilderLabelColor.toString(), new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            EventBus.getDefault().post(new MainActivityEvent("刷新自己用户主页的详情"));
                        }

                        @Override
                        public void error(String errorNo, String msg) {
                            Utils.showToast(context,"标签保存失败，请重试");
                        }
                    });
                    // The dialog closes right away without waiting for the update response. A
                    // failed update is reported with a toast.
                    AlertDialogEditWarmTeacherTag.this.alertDialog.cancel();
                }
            }
        });
        return this;
    }

    /**
     * 显示alertDialog
     */
    public void show() {
        // Shows the dialog again; builder() must have run first, since alertDialog is only set
        // there.
        alertDialog.show();
    }
    /**
     * 隐藏alertDialog
     */
    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Outer adapter: each title row gets a new FlowLayoutManager and is made visible again before
     * binding, because a reused row may have been hidden for an empty category.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_edit_warm_teacher_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_title,item);
            NestedRecyclerView recycler_view_tag = (NestedRecyclerView)helper.getView(R.id.recycler_view_tag);
            recycler_view_tag.setLayoutManager(new FlowLayoutManager());
            recycler_view_tag.setVisibility(View.VISIBLE);
            // Position 0 gets the good list, 1 the character list and any other position the
            // schools list. Example: a response with an empty characterList hides row 1's tags
            // while its title still shows.
            if (helper.getAdapterPosition() == 0){
                recycler_view_tag.setAdapter(goodTagAdapter);
                if (goodList!=null&&goodList.size()>0){
                    goodTagAdapter.setNewData(goodList);
                }else {
                    recycler_view_tag.setVisibility(View.GONE);
                }
            }else if (1 == helper.getAdapterPosition()){
                recycler_view_tag.setAdapter(characterTagAdapter);
                if (characterList!=null&&characterList.size()>0){
                    characterTagAdapter.setNewData(characterList);
                }else {
                    recycler_view_tag.setVisibility(View.GONE);
                }
            }else {
                recycler_view_tag.setAdapter(schoolsTagAdapter);
                if (schoolsList!=null&&schoolsList.size()>0){
                    schoolsTagAdapter.setNewData(schoolsList);
                }else {
                    recycler_view_tag.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Tag adapter for the good category: a tag is drawn filled when its choose is "1" and outlined
     * otherwise.
     */
    private BaseQuickAdapter goodTagAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean,BaseViewHolder>(R.layout.item_recyclerview_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final EditWarmTeacherTagListBean item) {
            final TextView textView = helper.getView(R.id.tv_tag);
            textView.setText(""+item.lable);
            if ("1".equals(item.choose)) {
                setLabelBackGroundTianChong(textView, item.color);
            } else {
                setLabelBackGround(textView, item.color);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chosen tag always clears it. An unchosen tag is chosen only while
                    // fewer than three in this list are chosen: with three already chosen, a
                    // fourth tap shows the toast and changes nothing. The flag is written to the
                    // list entry at the row's adapter position, and getChooseTag later reads it
                    // there.
                    if ("1".equals(item.choose)){
                        setLabelBackGround(textView, item.color);
                        goodList.get(helper.getAdapterPosition()).choose = null;
                    }else {
                        if (getChooseTagCount(goodList)>=3){
                            Utils.showToast(context,"擅长分类：最多选择三个标签");
                        }else {
                            goodList.get(helper.getAdapterPosition()).choose = "1";
                            setLabelBackGroundTianChong(textView, item.color);
                        }
                    }
                }
            });
        }
    };

    /**
     * Same toggle rules as the good adapter, with a limit of three, working on characterList.
     */
    private BaseQuickAdapter characterTagAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean,BaseViewHolder>(R.layout.item_recyclerview_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final EditWarmTeacherTagListBean item) {
            final TextView textView = helper.getView(R.id.tv_tag);
            textView.setText(""+item.lable);
            if ("1".equals(item.choose)) {
                setLabelBackGroundTianChong(textView, item.color);
            } else {
                setLabelBackGround(textView, item.color);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.choose)){
                        setLabelBackGround(textView, item.color);
                        characterList.get(helper.getAdapterPosition()).choose = null;
                    }else {
                        if (getChooseTagCount(characterList)>=3){
                            Utils.showToast(context,"个人性格：最多选择三个标签");
                        }else {
                            characterList.get(helper.getAdapterPosition()).choose = "1";
                            setLabelBackGroundTianChong(textView, item.color);
                        }
                    }
                }
            });
        }
    };
    /**
     * Same toggle rules again, but with a limit of two on schoolsList: with two already chosen, a
     * third tap only shows the toast.
     */
    private BaseQuickAdapter schoolsTagAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean,BaseViewHolder>(R.layout.item_recyclerview_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, final EditWarmTeacherTagListBean item) {
            final TextView textView = helper.getView(R.id.tv_tag);
            textView.setText(""+item.lable);
            if ("1".equals(item.choose)) {
                setLabelBackGroundTianChong(textView, item.color);
            } else {
                setLabelBackGround(textView, item.color);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.choose)){
                        setLabelBackGround(textView, item.color);
                        schoolsList.get(helper.getAdapterPosition()).choose = null;
                    }else {
                        if (getChooseTagCount(schoolsList)>=2){
                            Utils.showToast(context,"擅长流派：最多选择两个标签");
                        }else {
                            schoolsList.get(helper.getAdapterPosition()).choose = "1";
                            setLabelBackGroundTianChong(textView, item.color);
                        }
                    }
                }
            });
        }
    };

    /**
     * Counts entries whose choose is exactly "1"; null or any other value counts as unchosen.
     */
    private int getChooseTagCount(List<EditWarmTeacherTagListBean>mList){
        int count = 0;
        for (EditWarmTeacherTagListBean bean:mList) {
            if ("1".equals(bean.choose)){
                count = count+1;
            }
        }
        return count;
    }

    /**
     * Results of getChooseTag, read by the confirm handler for the empty check, the log line and
     * the update request.
     */
    private StringBuilder mStringBuilderLabel;
    private StringBuilder mStringBuilderLabelId;
    private StringBuilder mStringBuilderLabelColor;
    /**
     * Appends the label, id and color of each chosen entry, each followed by a comma, then removes
     * the last comma from each builder. Example: chosen labels A and B with ids 5 and 7 and colors
     * c1 and c2 give "A,B", "5,7" and "c1,c2". With nothing chosen the builders stay empty and the
     * removal step is skipped.
     */
    private void getChooseTag(List<EditWarmTeacherTagListBean>mList){
        mStringBuilderLabel = new StringBuilder();
        mStringBuilderLabelId = new StringBuilder();
        mStringBuilderLabelColor = new StringBuilder();
        for (EditWarmTeacherTagListBean bean:mList) {
            if ("1".equals(bean.choose)){
                mStringBuilderLabel.append(bean.lable).append(",");
                mStringBuilderLabelId.append(bean.id).append(",");
                mStringBuilderLabelColor.append(bean.color).append(",");
            }
        }
        // Only the label builder is checked: all three builders get a comma for the same entries,
        // so each has a trailing comma exactly when the label builder does.
        if (mStringBuilderLabel.toString().contains(",")){
            mStringBuilderLabel.replace(mStringBuilderLabel.lastIndexOf(","), mStringBuilderLabel.lastIndexOf(",")+1, "");
            mStringBuilderLabelId.replace(mStringBuilderLabelId.lastIndexOf(","), mStringBuilderLabelId.lastIndexOf(",")+1, "");
            mStringBuilderLabelColor.replace(mStringBuilderLabelColor.lastIndexOf(","), mStringBuilderLabelColor.lastIndexOf(",")+1, "");
        }
    }

    /**
     * 标签描边样式
     */
    private void setLabelBackGround(TextView textView, String mColor) {
        // Outline style for an unchosen tag: 18dp rounded corners, with a 2px stroke and the text
        // both in the tag's color string.
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable .setCornerRadius(Utils.dp2px(context, 18));// 设置背景圆角半径
        mGradientDrawable.setStroke(2, Utils.getColor(mColor) );//设置边框线宽和颜色
        textView.setBackground(mGradientDrawable);
        textView.setTextColor(Utils.getColor(mColor)); //字体颜色
    }

    /**
     * 标签填充样式
     */
    private void setLabelBackGroundTianChong(TextView textView, String mColor) {
        // Filled style for a chosen tag: the same 18dp corners with the background in the tag's
        // color and white text, so a toggle switches between only these two looks.
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable .setCornerRadius(Utils.dp2px(context, 18));// 设置背景圆角半径
        mGradientDrawable.setColor(Utils.getColor(mColor));
        textView.setBackground(mGradientDrawable);
        textView.setTextColor(Utils.getColor("FFFFFF")); //字体颜色
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_cancle){
            cancle();
        }
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String zhanDui);
    }

    public void setShareClickListener(ZhanDuiClickListener shareClickListener) {
        this.zhanDuiClickListener = shareClickListener;
    }


}
