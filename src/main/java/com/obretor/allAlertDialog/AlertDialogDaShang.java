/*
 * Builds a full-screen dialog anchored to the bottom of the screen, where the user picks a bean
 * amount from a three-column grid and submits it for a source. builder() creates and shows the
 * dialog, binds the layout, sets the title from type, and requests the amount list; only when that
 * list arrives is the confirm button wired up. The confirm tap closes the dialog and sends the
 * selected amount with sourceId, type and getUserId, then reports the result through toasts and
 * EventBus events. The fields index and beans are changed together by grid taps, so the
 * highlighted cell is the amount that gets sent. builder() must run before show() or cancle(),
 * because it creates alertDialog.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2014Version.DaShangBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AlertDialogDaShang implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;

    /**
     * When equal to "1", closing the dialog also posts a MainActivityEvent. Any other value,
     * including null, just cancels it.
     */
    private String closeState;
    private String type;
    private String sourceId;
    private String getUserId;
    /**
     * The amount to send, taken from beansNum as a string. It is preset to the first entry when
     * the list loads and is overwritten on each grid tap.
     */
    private String beans;

    public AlertDialogDaShang(Context context, String type, String sourceId, String getUserId, String closeState) {
        this.context = context;
        this.type = type;
        this.getUserId = getUserId;
        this.sourceId = sourceId;
        this.closeState = closeState;
    }

    public AlertDialogDaShang builder() {
        // show() runs before the window is configured, so the setContentView call below replaces
        // the content the AlertDialog installs by default.
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_2).create();
        alertDialog.show();
        // 获取Dialog的窗口，并设置布局参数
        Window window = alertDialog.getWindow();
        // The decor padding is zeroed so that the MATCH_PARENT width really reaches the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_da_shang);


        RecyclerView mRecyclerView = window.findViewById(R.id.recycler_view);
        ImageView iv_img_confirm = window.findViewById(R.id.iv_img_confirm);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts empty and is filled later by the asynchronous list request.
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        View view = window.findViewById(R.id.view);
        TextView tv_title = window.findViewById(R.id.tv_title);

        LinearLayout mLinearLayout = window.findViewById(R.id.ll_layout);
        // This empty listener makes the panel consume its own taps, so they stop there instead of
        // reaching views behind it.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        // Tapping this view closes the dialog, following the same closeState rule as the confirm
        // button.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if ("1".equals(closeState)) {
                    alertDialog.cancel();
                    EventBus.getDefault().post(new MainActivityEvent("关闭打赏弹框和页面"));
                } else {
                    alertDialog.cancel();
                }
            }
        });
        if ("article".equals(type)) {
            tv_title.setText("作者辛苦了，打赏凡豆鼓励一下TA吧");
        } else {
            tv_title.setText("暖心师辛苦了，打赏凡豆鼓励一下TA吧");
        }
        Model2_0_14Version.getInstance().selectSetBeansList(context, new OkGoCallback() {
            @Override
            public void success(String s) throws JSONException {
                DaShangBean bean = GsonUtils.fromJson(s, DaShangBean.class);
                // With a non-empty list, the first amount is preselected to match index 0. For
                // example, amounts 10, 50 and 100 give beans "10" with the first cell yellow. An
                // empty or missing list just clears the grid.
                if (bean.data != null && bean.data.size() > 0) {
                    mList = new ArrayList<>();
                    mList.addAll(bean.data);
                    beans =  mList.get(0).beansNum;
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<DaShangBean.DataEntity>());
                }
                // The listener is attached only on a successful load, so confirm taps do nothing
                // before the data arrives or after a load error.
                iv_img_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(closeState)) {
                            alertDialog.cancel();
                            EventBus.getDefault().post(new MainActivityEvent("关闭打赏弹框和页面"));
                        } else {
                            alertDialog.cancel();
                        }
                        // The dialog is already cancelled before this request starts, so its
                        // outcome appears only as a toast and events.
                        Model2_0_14Version.getInstance().insertSetBeansLog(context, beans, sourceId, type, getUserId, new OkGoCallback() {

                            @Override
                            public void success(String s) throws JSONException {
                                Utils.showToast(context, "打赏成功");
                                // Both events are posted on success whatever the value of type.
                                EventBus.getDefault().post(new MainActivityEvent("文章打赏成功"));
                                EventBus.getDefault().post(new MainActivityEvent("信件打赏成功"));
                            }

                            @Override
                            public void error(String s, String s1) {
                                // The error code "5001" gets its own toast and calls quChongZhi.
                                // Every other code shows the generic failure toast.
                                if ("5001".equals(s)) {
                                    Utils.showToast(context, "凡豆数量不足，请去充值");
                                    YeWuBaseUtil.getInstance().quChongZhi(context);
                                } else {
                                    Utils.showToast(context, "打赏失败");
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void error(String s, String s1) {
                // A failed load leaves the grid empty.
                mBaseQuickAdapter.setNewData(new ArrayList<DaShangBean.DataEntity>());
            }
        });
        return this;
    }

    /**
     * The adapter position of the highlighted cell. It starts at 0 to agree with the beans preset.
     */
    private int index = 0;


    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DaShangBean.DataEntity, BaseViewHolder>(R.layout.item_li_ke_da_shang) {

        @Override
        protected void convert(final BaseViewHolder helper, final DaShangBean.DataEntity item) {
            TextView tv_fan_dou_count = helper.getView(R.id.tv_fan_dou_count);
            tv_fan_dou_count.setText(item.beansNum + "");

            // Each cell is compared with index on every bind, so exactly the selected position is
            // drawn yellow.
            if (index == helper.getAdapterPosition()) {
                tv_fan_dou_count.setBackgroundResource(R.drawable.shape_li_ke_da_shang_yellow);
            } else {
                tv_fan_dou_count.setBackgroundResource(R.drawable.shape_li_ke_da_shang);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // beans and index are updated in the same tap so the visible highlight and the
                    // amount sent cannot disagree.
                    beans = item.beansNum;
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    private void setIndex(int position) {
        index = position;
        // A full rebind is needed so that the previously selected cell loses its yellow background
        // as well as the new one gaining it.
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    List<DaShangBean.DataEntity> mList;


    /**
     * alertDialog is null until builder() has run.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Only the tv_cancle id is handled, and it closes the dialog. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            cancle();
        }
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String tag);
    }

    private ZhanDuiClickListener zhanDuiClickListener;

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }
}
