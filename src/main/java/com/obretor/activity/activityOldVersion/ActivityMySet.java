/*
 * Settings screen that shows the app version and the phone-binding state, and opens the related
 * screens. initView runs once after binding and sets visibility from the stored user info: the
 * logout text only for an id other than empty or "0", and the change-role row only when forAdmin
 * is "1". onResume re-reads the id and phone each time the screen comes back, picking the phone
 * label and the changPhoneTag that is passed on. onViewClicked takes the bound row clicks and
 * sends the user to login, to profile completion or to the chosen screen, depending on id and
 * role.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的设置
 */

public class ActivityMySet extends BaseActivity{

    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    RelativeLayout mRlBind;
    RelativeLayout mRlFeedBack;
    RelativeLayout mRlContactUs;
    RelativeLayout mRlAboutUs;
    RelativeLayout mRlAddress;
    RelativeLayout mRlVersion;
    TextView mTvOutLogin;
    TextView mTvSetVersion;      //版本号
    TextView mTvSetPhone;        //手机号

    /**
     * One Intent is shared by several click cases. Each use calls setClass first, which replaces
     * the target screen, and it never carries extras.
     */
    private Intent mIntent;
    private Context mContext;
    String userId;                       //此功能需要User-Id
    /**
     * Set in onResume to 3 when no phone is bound and 4 when one is. It is sent as an extra to
     * CountManagementActivity.
     */
    private int changPhoneTag;

    RelativeLayout rl_change_role;

    /**
     * Both get their own click listeners in initView rather than going through onViewClicked.
     */
    TextView mTvCanNotification;
    TextView mTvBackOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login or phone change made on another screen shows here
        // without recreating the activity. onResume follows onCreate, so the views are already
        // bound.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;  //获取ID
        String user_Phone = YeWuBaseUtil.getInstance().getUserInfo().mobile; //获取手机号
        //如果用户手机号为空就去绑定手机号，反之就是解绑或修改
        if(Utils.isNullAndEmpty(user_Phone)){
            mTvSetPhone.setText("去绑定");
            changPhoneTag = 3;//去绑定
        }else{
            mTvSetPhone.setText(user_Phone);
            changPhoneTag = 4;//修改或解绑
        }
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // An empty id or "0" means logged out. onViewClicked repeats the same test before opening
        // account and address screens.
        if (!"".equals(userId) && !"0".equals(userId)) {
            mTvOutLogin.setVisibility(View.VISIBLE);
        } else { //未登录
            mTvOutLogin.setVisibility(View.GONE);
        }
        mIntent = new Intent();
        mHeaderCenter.setText(R.string.my_set_name);          //中心文字
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui); //返回
        //当前版本
        try {
            // Any exception while reading the version is only printed, and the text keeps its
            // layout value.
            mTvSetVersion.setText(MyTools.getVersionName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The change-role row is shown only when forAdmin is exactly "1".
        if ("1".equals(YeWuBaseUtil.getInstance().getUserInfo().forAdmin)) {
            rl_change_role.setVisibility(View.VISIBLE);
        } else {
            rl_change_role.setVisibility(View.GONE);
        }

        // Shows a dialog with the settings path for allowing auto-start. Neither callback takes
        // any action.
        mTvBackOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showNormalDialog(mContext, "更多设置-->权限管理-->暖心喵-->勾选自启动", "", "去设置", new CurrencyDialogCallBack() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void confirm() {

                    }
                });
            }
        });

        // Shows a dialog with the settings path for allowing notifications. Neither callback takes
        // any action.
        mTvCanNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showNormalDialog(mContext, "更多设置-->状态栏与通知-->暖心喵-->勾选允许通知", "", "去设置", new CurrencyDialogCallBack() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void confirm() {

                    }
                });
            }
        });

    }

    /**
     * The view binding sends clicks from nine views here. Ids with no case, such as rl_version,
     * reach default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_role: //切换角色
                startActivity(new Intent(mContext, ChangeRoleActivity.class));
                break;
            case R.id.header_left:                 //返回
                finish();
                break;
            case R.id.rl_contact_us:               //联系我们
                mIntent.setClass(mContext, ActivityContactUs.class);
                startActivity(mIntent);
                break;
            case R.id.rl_about_us:                //关于我们
                mIntent.setClass(mContext, ActivityAboutUs.class);
                startActivity(mIntent);
                break;
            case R.id.rl_feed_back:              //意见反馈
                mIntent.setClass(mContext, ActivityFeedBack.class);
                startActivity(mIntent);
                break;
            case R.id.rl_bind:                  //绑定或修改手机号
                // A logged-in user whose role is not null, empty or "0" opens the account screen
                // with changPhoneTag. A logged-in user without a role is sent to fill in the
                // profile first, and a logged-out user goes to login.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    if (YeWuBaseUtil.getInstance().getUserInfo().role != null && !"".equals(YeWuBaseUtil.getInstance().getUserInfo().role)
                            && !"0".equals(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, CountManagementActivity.class).putExtra("changPhoneTag", changPhoneTag));
                    } else {
                        startActivity(new Intent(ActivityMySet.this, ImprovePersonalInfoActivity.class));
                    }
                } else {
                    mIntent.setClass(ActivityMySet.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_address:  //地址
                // Uses the same login and role gate as rl_bind, with the address list as the
                // destination.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    if (YeWuBaseUtil.getInstance().getUserInfo().role != null && !"".equals(YeWuBaseUtil.getInstance().getUserInfo().role)
                            && !"0".equals(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(ActivityMySet.this, MyAddressActivity.class));
                    } else {
                        startActivity(new Intent(ActivityMySet.this, ImprovePersonalInfoActivity.class));
                    }
                } else {
                    mIntent.setClass(ActivityMySet.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_out_login:                //退出登录
                //删除保存在本地的用户信息
                MyTools.deleteField(mContext, "USER_DATE");
                YeWuBaseUtil.getInstance().rongYunLoginOut();
                startActivity(new Intent(mContext, ActivityLogin.class));
                YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                EventBus.getDefault().post(new MainActivityEvent("关闭个人中心"));
                EventBus.getDefault().post(new MainActivityEvent("goToMoodFragment"));
                MainActivity.unReadCount = 0;
                finish();
                break;
            default:
                break;
        }
    }
}
