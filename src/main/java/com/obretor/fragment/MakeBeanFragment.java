/*
 * Shows a list of bean-earning tasks fetched from the server, and sends the user to the screen
 * that completes each one. initView sets up the RecyclerView with an adapter that starts empty,
 * and initData requests the rules and passes a non-empty result to that adapter. Each row's click
 * is routed by the task's state string. onStop raises reloadOnResume, so returning to the fragment
 * fetches the list again. The recycler_view field is assigned by ButterKnife in onCreateView and
 * cleared in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.activity.activityOldVersion.YaoQingZhuanFanDouActivity;
import com.obretor.bean.FanDouBean;
import com.obretor.bean.TeShuJiangLiBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MakeBeanFragment extends BaseFragment {
    RecyclerView recycler_view;
    Unbinder unbinder;

    String userBaseId;

    private List<FanDouBean.DataEntity> mDataEntityList1, mDataEntityList2;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_makebean;
    }

    @Override
    public void initView() {
        // mContext is the hosting activity and is used by every click and request below; it is
        // captured here, so those calls rely on initView having run.
        mContext = getActivity();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(mBaseQuickAdapter);
    }


    /**
     * reloadOnResume starts false, so the first resume does not reload through this path. After any onStop,
     * the next onResume fetches the rules again once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume){
            reloadOnResume=false;
            initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        reloadOnResume =true;
    }

    private List<TeShuJiangLiBean.DataEntity> mList;
    /**
     * Each row is a TeShuJiangLiBean.DataEntity from mList; the adapter holds no data until
     * initData calls setNewData.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TeShuJiangLiBean.DataEntity, BaseViewHolder>(R.layout.item_makebeanspecialreward) {
        @Override
        protected void convert(BaseViewHolder helper, final TeShuJiangLiBean.DataEntity item) {
            final TextView tv_titlename =helper.getView(R.id.tv_titlename);
            TextView tv_bean =helper.getView(R.id.tv_bean);
            final ImageView state =helper.getView(R.id.state);
            ImageView iv_bean =helper.getView(R.id.iv_bean);
            tv_titlename.setText(item.getName());
            // Concatenating with an empty string makes sure setText receives text; if getBeans
            // gives a bare int, setText would read it as a string resource id.
            tv_bean.setText(""+item.getBeans());
            // A value of 1 marks a finished task, which gets the finish icon and a disabled row.
            // Any other value shows the go-to icon and re-enables the row, which matters because
            // recycled holders keep the previous row's enabled state.
            if (1==item.getValue()){
                state.setImageResource(R.mipmap.finish);
                helper.itemView.setEnabled(false);
            }else {
                state.setImageResource(R.mipmap.gotoa);
                helper.itemView.setEnabled(true);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes by the task's state: register and login share the login screen, and a
                    // state not listed here does nothing on click.
                    switch (item.getState()){
                        case "register":
                        case "login":
                            startActivity(new Intent(mContext, ActivityLogin.class));
                            break;
                            case "invite":
                                startActivity(new Intent(mContext, YaoQingZhuanFanDouActivity.class));
                                break;
                            case "binding":
                                if (!Utils.isBindPhone(mContext)){
                                    Utils.showToast(mContext,"已绑定手机号");
                                }
                                break;
                            case "click":
                                // The click case both opens the check-in screen with type
                                // taskShare and sends a sign-in request tagged catSign. The two
                                // run independently, so the screen opens whether or not the
                                // request succeeds.
                                startActivity(new Intent(mContext, NewPunchTheClockActivity.class).putExtra("type", "taskShare"));
                                MyGradeModel.getInstance().FxfMyNewsController_userSignIn(mContext, "catSign", new OkGoCallback() {

                                    @Override
                                    public void success(String response) throws JSONException {
                                        Utils.showToast(mContext,"签到成功，获得成长");
                                        Utils.uMengTongJi(mContext,"punch","punch_in","点击签到");
                                    }

                                    @Override
                                    public void error(String errcode, String msg) {
                                        // Errors with code 3017 are passed over silently; any
                                        // other error shows the server's message.
                                        if (!"3017".equals(errcode)) {
                                            Utils.showToast(mContext,msg);
                                        }
                                    }
                                });
                                break;
                            case "perfect":
                                startActivity(new Intent(mContext, DayMyActivity.class).putExtra("headimg", YeWuBaseUtil.getInstance().getUserInfo().headImg));
                                break;
                            case "test":
                                startActivity(new Intent(mContext, AllTestActivity.class));
                                break;
                            case "seeVideo":
                                showDialog();
                                break;
                    }
                }
            });
        }
    };

    @Override
    public void initData() {
        MyGradeModel.getInstance().FxfMyNewsController_getMyRule(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws JSONException {
                TeShuJiangLiBean bean = GsonUtils.fromJson(response, TeShuJiangLiBean.class);
                // A null or empty data list leaves the adapter untouched, so rows from an earlier
                // load stay on screen; a non-empty list replaces them with a fresh list.
                if (bean.getData()!=null&&bean.getData().size()>0){
                    mList =new ArrayList<>();
                    mList.addAll(bean.getData());
                    mBaseQuickAdapter.setNewData(mList);
                }

            }
            // Failures are ignored, keeping whatever rows are already shown.
            @Override
            public void error(String errcode, String msg) {

            }
        });
    }


    private boolean reloadOnResume =false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind assigns recycler_view through MakeBeanFragment_ViewBinding and returns
        // the Unbinder kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recycler_view; the binding throws if unbind is reached twice for the same view.
        unbinder.unbind();

    }
}
