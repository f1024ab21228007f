/*
 * Builds a full-screen update prompt. builder() shows the dialog, fills a list with the release
 * notes split on semicolons, sets the version label and wires the close and update buttons. The
 * update button checks storage read and write permissions: if both are granted it closes the
 * dialog and hands the APK URL to the listener from setShareClickListener. Otherwise it offers a
 * jump to the app settings. A mandatory update hides the close button and blocks cancelling by
 * back or outside touch. builder must run before show or cancle, and the listener must be set
 * before the update button is tapped.
 */
package com.obretor.allAlertDialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.customview.MaxHeightRecyclerView;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertDialogApkUpdate implements View.OnClickListener {

    private Context context;
    private AlertDialog alertDialog;
    /**
     * Boxed, so a null value is accepted and treated like false.
     */
    private Boolean mustUpdate;

    private String apkUrl;
    private String content;
    private String version;

    private ZhanDuiClickListener zhanDuiClickListener;

    //存储、读写权限
    private String[] readAndWritePermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public AlertDialogApkUpdate(Context context, String apkUrl, String content, String version, Boolean mustUpdate) {
        this.context = context;
        this.mustUpdate = mustUpdate;
        this.apkUrl = apkUrl;
        this.content = content;
        this.version = version;
    }

    /**
     * Created with the object; it shows one text row per release-note entry passed to setNewData.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_apk_update_text) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item);
        }
    };

    @SuppressWarnings("deprecation")
    public AlertDialogApkUpdate builder() {

        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // Shown before the window is changed, so the window's decor exists when the padding, size
        // and content view below are applied to it.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width and height lets the layout fill the
        // whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_version_view);
        RelativeLayout rl_layout_close = (RelativeLayout) window.findViewById(R.id.rl_layout_close);
        MaxHeightRecyclerView recycler_view_version_text = (MaxHeightRecyclerView) window.findViewById(R.id.recycler_view_version_text);
        TextView tv_version = window.findViewById(R.id.tv_version);
        ImageView iv_img_version_update = window.findViewById(R.id.iv_img_version_update);

        recycler_view_version_text.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view_version_text.setAdapter(mBaseQuickAdapter);
        tv_version.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "FFFADD76", 8));

        // String.split drops trailing empty parts: "fix A;add B;" becomes two rows, "fix A" and
        // "add B".
        if (!Utils.isNullAndEmpty(content) && content.contains(";")) {
            String newDes[] = content.split(";");
            mBaseQuickAdapter.setNewData(Arrays.asList(newDes));
        } else {
            // Text with no semicolon becomes a single row.
            List<String> newList = new ArrayList<>();
            newList.add(content + "");
            mBaseQuickAdapter.setNewData(newList);
        }

        // Only the part after the first underscore is shown: "x_y" gives "Vy", and in "a_b_c" only
        // b is used; without an underscore the label keeps the layout's text.
        if (!Utils.isNullAndEmpty(version) && version.contains("_")) {
            String newVersion[] = version.split("_");
            tv_version.setText("V" + newVersion[1]);
        }

        // The null check comes first so that unboxing a null flag cannot throw.
        if (mustUpdate != null && mustUpdate) {
            //禁止点外关闭
            alertDialog.setCancelable(false);
            rl_layout_close.setVisibility(View.INVISIBLE);
        } else {
            alertDialog.setCancelable(true);
            rl_layout_close.setVisibility(View.VISIBLE);
        }

        rl_layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        iv_img_version_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (YeWuBaseUtil.getInstance().isOpenPermissions(context, readAndWritePermission)) {
                    //开了权限
                    alertDialog.cancel();
                    // Called with no null check, so setShareClickListener must have run before
                    // this tap.
                    zhanDuiClickListener.zhanDui(apkUrl);
                } else {
                    //没开权限
                    Utils.showNormalDialog(context, "请打开解忧暖心喵的<存储/读写权限>", "取消", "确定", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            YeWuBaseUtil.getInstance().goToSetting(context);
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            }
        });

        return this;
    }


    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Cancels only when the source has id tv_cancle; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                cancle();
                break;
        }
    }

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String url);
    }
}
