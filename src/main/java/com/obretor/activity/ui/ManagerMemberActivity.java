/*
 * Shows one circle member passed in the launching Intent, with controls to change that member's
 * manager status or remove them from the circle. initView reads the Intent extras "manager",
 * "circleListBean" and "id", fills in the avatar and name, and wires the switch and the remove
 * button to Model221Version requests. A successful request posts a GroupCircleEvent on EventBus so
 * other screens can react. The view fields are filled by ButterKnife in onCreate.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.event.GroupCircleEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import org.greenrobot.eventbus.EventBus;

//管理成员
public class ManagerMemberActivity extends BaseMoodActivity{

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_set_manager)
    TextView mTvSetManager;
    @BindView(R.id.switch_open)
    Switch mSwitchOpen;
    @BindView(R.id.rl_layout_set_manager)
    RelativeLayout mRlLayoutSetManager;
    @BindView(R.id.tv_remove_circle)
    TextView mTvRemoveCircle;

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, and every id bound below must exist in it.
        return R.layout.activity_manager_member;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvCenter.setText("管理成员");
        // "1" lets the current user change this member's manager status
        String manager = getIntent().getStringExtra("manager");
        // The launching Intent must carry a CircleListBean under "circleListBean", because its
        // headImg, nickName, manage and userId are used throughout this method and its callbacks.
        final CircleListBean entity = (CircleListBean) getIntent().getSerializableExtra(
                "circleListBean");
        YeWuBaseUtil.getInstance().loadPic(entity.headImg, mClvImg);
        mTvName.setText(Utils.isNullGetEmpty(entity.nickName));
        if ("1".equals(manager)) {
            mRlLayoutSetManager.setVisibility(View.VISIBLE);
            // A manage value of "2" marks the member as a manager already, so the switch starts
            // on. Any other value, including null, starts it off.
            if ("2".equals(entity.manage)) {
                mSwitchOpen.setChecked(true);
            } else {
                mSwitchOpen.setChecked(false);
            }
            // The listener is attached only after the initial setChecked, so setting the starting
            // state sends no request.
            mSwitchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                    // The same listener instance is kept so the error path can detach it and then
                    // restore it.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    // b is the new switch state and is sent as the requested manager flag. On
                    // error a toast shows and the switch goes back, without a second request.
                    Model221Version.getInstance().setManger(mContext, getIntent().getStringExtra("id"), b, entity.userId, new OkGoCallback() {
                        @Override
                        public void success(String json) throws Exception {
                            // Turning the switch on posts "setManagerCircleMember", and turning it
                            // off posts "removeManagerCircleMember", both with an empty second
                            // argument.
                            if (b) {
                                EventBus.getDefault().post(new GroupCircleEvent("setManagerCircleMember", ""));
                            } else {
                                EventBus.getDefault().post(new GroupCircleEvent("removeManagerCircleMember", ""));
                            }
                        }

                        @Override
                        public void error(String errorCode, String errorReason) {
                            // Example: a failed switch-on arrives with b true, so the switch is
                            // set back to false while no listener is attached, then this listener
                            // is restored for later taps.
                            mSwitchOpen.setOnCheckedChangeListener(null);
                            mSwitchOpen.setChecked(!b);
                            mSwitchOpen.setOnCheckedChangeListener(listener);
                            Utils.showToast(mContext, errorReason);
                        }
                    });
                }
            });
        } else {
            // Without manager rights the row stays hidden and no switch listener is ever attached,
            // but removal is still offered below.
            mRlLayoutSetManager.setVisibility(View.GONE);
        }
        // A tap asks for confirmation before calling quitCircle.
        mTvRemoveCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showNormalDialog(mContext, "是否将TA移出圈子",
                        "取消", "确认",
                        new CurrencyDialogCallBack() {
                            // Cancelling does nothing, so a request is sent only from confirm.
                            @Override
                            public void close() {

                            }

                            @Override
                            public void confirm() {
                                // The circle id comes from the "id" extra, and "out" is passed
                                // along with the member's userId.
                                Model221Version.getInstance().quitCircle(mContext, getIntent().getStringExtra("id"), "out", entity.userId, new OkGoCallback() {
                                    @Override
                                    public void success(String json) throws Exception {
                                        Utils.showToast(mContext, "该成员已被踢出圈子");
                                        EventBus.getDefault().post(new GroupCircleEvent("removeCircleMember", ""));
                                        // The screen closes only on success. On error it stays
                                        // open after the toast so the user can try again.
                                        finish();
                                    }

                                    @Override
                                    public void error(String errorCode, String errorReason) {
                                        Utils.showToast(mContext, errorReason);
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate and fills every @BindView field through
        // ManagerMemberActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
