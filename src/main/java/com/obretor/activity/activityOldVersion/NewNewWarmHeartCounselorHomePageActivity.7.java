package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.R;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pages start at 1, and onRefresh resets to it.
     */
    private int pageNo = 1;
    private String type = "info";

    RecyclerView mRecyclerView;

    private int index = 0;
    private String updateType = "";

    private PopupWindow mPopupWindow;

    private Context mContext;

    private String questionId;
    private String userBaseId;

    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;

    public void attentionUser(String attenderId) {
        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, attenderId, new OkGoCallback() {
            @Override
            public void success(String data) throws JSONException {
                // Subscribers to AllSearchEvent are told with "pageAtten"; on error nothing is
                // posted.
                EventBus.getDefault().post(new AllSearchEvent("pageAtten", ""));
            }

            @Override
            public void error(String errorCode, String e) {

            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the request, so the first load-more after a refresh asks for
        // page 2.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the page named by pageNo. A non-empty list completes the load; an empty or missing
     * list ends load-more; success false or a network error reports a failed load.
     */
    private void getMoreData() {
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(bean.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void error(String errorCode, String e) {
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Shows a confirm popup and, on confirm, posts the adoption of answer id. Code "2000" marks
     * strings[position] adopted, swaps the icon and disables iv so the same answer cannot be
     * adopted twice. Code "5000" only shows a toast and leaves the popup open. Any other code
     * changes nothing. Position indexes strings, not mList.
     */
    private void caiNa(final String id, final int position, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings, final ImageView iv, final String adoptUserId) {
        View popViewLiuYan = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btnCaiNa = (Button) popViewLiuYan.findViewById(R.id.btn_confirm_cai_na);
        Button btnCancle = (Button) popViewLiuYan.findViewById(R.id.btn_cancle);
        mPopupWindow = new PopupWindow(popViewLiuYan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        // The background is dimmed to 0.6 while the popup shows. The dismiss listener restores it
        // to 1f on every close path, including cancel.
        Utils.beijing((Activity) mContext, 0.6f);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btnCaiNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this)
                        .params("adoptUserId", adoptUserId)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject tempJsonObject = new JSONObject(s);
                                    String tempCode = tempJsonObject.getString("code");
                                    if ("2000".equals(tempCode)) {
                                        strings.get(position).setAdopt("1");
                                        iv.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(tempCode)) {
                                        Utils.showToast(mContext, "凡豆不足请去充值");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is RESULT_OK. Only request code 10 closes this page; the phone binding
        // result uses 0x100 (256), so it never matches.
        if (resultCode == -1 && requestCode == 10) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void bandPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("您还未绑定手机号");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reuses this activity's own Intent, so its extras, including "id", travel along
                // to ActivityChangePhoneNum.
                Intent intent1 = getIntent();
                intent1.setClass(mContext, ActivityChangePhoneNum.class);
                intent1.putExtra("changPhoneTag", 3);
                startActivityForResult(intent1, 0x100);
            }
        });
        builder.show();
    }

    /**
     * Replaces the entry at position with the first returned item and redraws the whole list. The
     * list is left unchanged on failure or on an empty result.
     */
    private void updateData(String id, final int position) {
        Model2033Version.getInstance().selectUserTalk(mContext, id, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    mList.set(position, bean.getData().getDataList().get(0));
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String errorCode, String e) {

            }
        });
    }

    /**
     * The "result" extra picks the action, and both actions act on mList at index. index must
     * still point at the same entry when the broadcast arrives, or get and remove throw
     * IndexOutOfBoundsException.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // This local type shadows the paging field type, which stays unchanged here.
                String type = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(type)) {
                    if ("liu_lan_count_update_warm_teacher".equals(type)) {
                        Model221Version.getInstance().selectUserTalk(mContext, questionId, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                            @Override
                            public void success(String data) throws Exception {
                                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    // Only the answer list, like count and dms are copied into the
                                    // existing entry, and its other fields keep their values.
                                    mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                    mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                    mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(String errorCode, String e) {

                            }
                        });
                    } else if ("warm_teacher_question_delete".equals(type)) {
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void showCommentInputDialog(String hint, boolean isLouZhu) {
        // A forbidden user gets no dialog at all.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        String sendHint = "有感而发，直抒胸臆...";
        // An empty hint falls back to the default prompt.
        if (!TextUtils.isEmpty(hint)) {
            sendHint = hint;
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, sendHint, isLouZhu, mCommentDialogSendListener, getSupportFragmentManager());
    }

    private void showEditPersonalJiYuDialog(String hint, boolean isJieYu) {//去掉无
        // "无" is treated like an empty hint and replaced by the edit placeholder.
        if (TextUtils.isEmpty(hint) || "无".equals(hint)) {
            hint = "编辑你的个人寄语...";
        }
        // Any earlier dialog with the same tag is removed in the same transaction before show, so
        // only one "InputDialogFragment" is attached. This uses the platform FragmentManager, not
        // the support one used for comment dialogs.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendPersonalJiYuDialogFragment sendPersonalJiYuDialogFragment = SendPersonalJiYuDialogFragment.newInstance(hint, isJieYu);
        sendPersonalJiYuDialogFragment.setDialogListener(mPersonalJiYuSendListener, mContext);
        sendPersonalJiYuDialogFragment.show(ft, "InputDialogFragment");
    }

    private void updateList() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_warm_heart_counselor_home_page;
    }

    /**
     * Binds mail cards from datas. getCount needs datas to be non-null.
     */
    private class MoodCardAdapter extends BaseCardAdapter {
        private Context context;
        private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas;

        public MoodCardAdapter(Context context, List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getCardLayoutId() {
            return R.layout.include_new_mail;
        }

        @Override
        public void onBindData(int position, View cardview) {
            if (datas == null || datas.size() == 0) {
                return;
            }
            NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity dataEntity = datas.get(position);
            TextView tvTitle = (TextView) cardview.findViewById(R.id.tv_title_new_mail);
            TextView tvContent = (TextView) cardview.findViewById(R.id.tv_content_new_mail);
            TextView tvDate = (TextView) cardview.findViewById(R.id.tv_date_new_mail);
            TextView tvName = (TextView) cardview.findViewById(R.id.tv_name_new_mail);
            CircleImageView yuanPic = (CircleImageView) cardview.findViewById(R.id.clv_img_new_mail);
            ImageView backImage = (ImageView) cardview.findViewById(R.id.iv_img_mi_mail_new_mail);
            if (userBaseId.equals(dataEntity.getUserId()) || userBaseId.equals(dataEntity.getGetUserId())) {//mails sent or received by the current user never show the marker
                backImage.setVisibility(View.GONE);
            } else {
                // The marker shows only when state is 0 and uState is not 1. Appending "" turns a
                // null value into "null", which matches neither check and hides the marker.
                if ("0".equals(dataEntity.getState() + "")) {
                    if ("1".equals(dataEntity.getuState() + "")) {
                        backImage.setVisibility(View.GONE);
                    } else {
                        backImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    backImage.setVisibility(View.GONE);
                }
            }
            tvTitle.setText("TO:" + dataEntity.getNickname());
            tvContent.setText(dataEntity.getReContent());
            // getReDate is read as epoch milliseconds and printed as a date only, in the device
            // time zone.
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(dataEntity.getReDate())));
            tvName.setText(dataEntity.getDms() + "");
            Glide.with(context).load(dataEntity.getGetHeadImg()).into(yuanPic);
            ImageView backgroundImage = (ImageView) cardview.findViewById(R.id.iv_img_bg_new_mail);
            ImageView topImage = (ImageView) cardview.findViewById(R.id.iv_img_new_mail);
            // The stamp loads only when its URL is non-empty; a failed load shows the default
            // stamp.
            if (!Utils.isNullAndEmpty(dataEntity.getStampImg())) {
                Glide.with(mContext).load(dataEntity.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(topImage);
            }
            if (!Utils.isNullAndEmpty(dataEntity.getStampImg())) {
                Glide.with(mContext).load(dataEntity.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg)).into(backgroundImage);
            }
        }
    }
}
