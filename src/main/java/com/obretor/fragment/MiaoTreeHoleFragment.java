/*
 * Hosts MainBrightFragment in a frame layout beneath a header with a sign-in icon and a search
 * icon. It also holds a button that opens the publish dialog and a bottom bar that slides in or
 * out when events arrive. initView wires the clicks, adds or reuses the child fragment and shows
 * the guide dialog the first time. onMessageEvent reacts to MainActivityEvent messages on the main
 * thread. The view fields at the end are filled in onCreateView and cleared in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.AllUserAndWarmTeacherSearchActivity;
import com.obretor.activity.activityOldVersion.MyGradeActivity;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.allAlertDialog.AlertDialogPublishTalkLetter;
import com.obretor.allAlertDialog.AlertDialogTreeHoleGuideTalk;
import com.obretor.controller.Controller2025Version;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@BindEventBus
public class MiaoTreeHoleFragment extends BaseImmersionFragment {

    /**
     * Child fragment manager taken in initView. switchFragment needs it, so switchFragment must
     * not run before initView.
     */
    FragmentManager manager;
    MainBrightFragment co;
    /**
     * The fragment most recently passed to switchFragment.
     */
    Fragment mCurrent;
    private AlertDialogPublishTalkLetter alertDialogPublishTalkLetter;

    /**
     * 切换fragment
     *
     * @param target
     */
    public void switchFragment(Fragment target) {
        // Only the target is shown; no other child is hidden in this transaction.
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss does not throw when the host state has already been saved, but
        // the change can then be lost on restore.
        transaction.show(target).commitAllowingStateLoss();//显示目标fragment
        mCurrent = target;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_you_guang_hun_dun;
    }

    @Override
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent messageEvent) {
        // Comparing from the literal side means a null msg falls through every branch without an
        // exception.
        if ("visibleLlLayoutBottom".equals(messageEvent.msg)) {
            Controller2025Version.getInstance().TranslateVisible(mLlLayoutBottom,0.3f);
        } else if ("goneLlLayoutBottom".equals(messageEvent.msg)) {
            Controller2025Version.getInstance().TranslateGone(mLlLayoutBottom,0.3f);
        } else if ("等级考试刷新".equals(messageEvent.msg)) {
            // This message opens MyGradeActivity rather than changing the bottom bar.
            startActivity(new Intent(mContext, MyGradeActivity.class));
        }
    }

    @Override
    protected void initView() {
        mContext = getActivity();
        mTvCenter.setText("有光");
        mRecyclerViewMessageHead.setVisibility(View.GONE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_punch_the_clock);
        mIvHeaderRight.setImageResource(R.mipmap.icon_black_my_search);
        //点击打卡的点击监听
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign-in activity opens at once; the sign-in request below runs alongside it
                // and does not gate the launch.
                startActivity(new Intent(mContext, NewPunchTheClockActivity.class).putExtra("type", "catSign"));
                MyGradeModel.getInstance().FxfMyNewsController_userSignIn(mContext, "catSign", new OkGoCallback() {
                    @Override
                    public void success(String result) throws JSONException {
                        Utils.showToast(mContext, "签到成功，获得成长");
                        Utils.uMengTongJi(mContext, "punch", "punch_in", "点击签到");
                    }

                    @Override
                    public void error(String code, String errorInfo) {
                        // An error with code "3017" shows no toast; any other code shows the text
                        // the server returned.
                        if (!"3017".equals(code)) {
                            Utils.showToast(mContext, errorInfo);
                        }
                    }
                });

            }
        });

        //点击进入搜索界面的点击监听
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AllUserAndWarmTeacherSearchActivity.class));
            }
        });

        //添加fragment
        manager = getChildFragmentManager();
        // After recreation the manager may already hold a MainBrightFragment in the frame. Reusing
        // it avoids stacking a second copy on top.
        Fragment restored = manager.findFragmentById(R.id.frame_layout);
        if (restored instanceof MainBrightFragment) {
            co = (MainBrightFragment) restored;
        } else {
            co = new MainBrightFragment();
            // When co is new, the add and the show in switchFragment are two separate transactions.
            // They are queued in this order, so co is added before it is shown.
            manager.beginTransaction().add(R.id.frame_layout, co).commit();
        }
        // Runs on both branches, so the reused or new child is always made visible.
        switchFragment(co);
        mLlLayoutBottom.setVisibility(View.VISIBLE);
        //打开对话框
        mIvImgTiWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the animation ends, so taps during the animation
                // cannot open extra dialogs.
                mIvImgTiWen.setEnabled(false);
                Utils.viewScaleSmallAnimation(mIvImgTiWen, new DongHuaCallBack() {
                    @Override
                    public void animationEnd() {
                        // Any earlier dialog is cancelled before a new one is created, so this
                        // field never refers to more than one dialog.
                        if (null != alertDialogPublishTalkLetter) {
                            alertDialogPublishTalkLetter.cancle();
                            alertDialogPublishTalkLetter = null;
                        }
                        alertDialogPublishTalkLetter = new AlertDialogPublishTalkLetter(mContext);
                        alertDialogPublishTalkLetter.builder().show();
                        mIvImgTiWen.setEnabled(true);
                    }
                });
            }
        });

        //提取数据
        String treeHoleGuide = MyTools.getSharePreStr(mContext, "USER_DATE_TREE_HOLE_GUIDE", "TREE_HOLE_GUIDE");
        //判断是否已显示过引导
        if (Utils.isNullAndEmpty(treeHoleGuide)) {
            // The flag is saved before the dialog shows, so the guide appears only while this
            // preference is null or empty.
            MyTools.putSharePre(mContext, "USER_DATE_TREE_HOLE_GUIDE", "TREE_HOLE_GUIDE", "1");
            new AlertDialogTreeHoleGuideTalk(mContext).builder().show();
        }

        mLlLayoutCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an event for other subscribers; this class's onMessageEvent takes no
                // action on this message.
                EventBus.getDefault().post(new MainActivityEvent("scrollBrightTop"));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on a white bar, with the content fitted below the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(false).init();
    }

    /**
     * View fields assigned by MiaoTreeHoleFragment_ViewBinding. They are null before onCreateView
     * and after onDestroyView.
     */
    ImageView mIvHeaderLeft;
    CircleImageView mClvImgHead;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    RecyclerView mRecyclerViewMessageHead;
    CircleImageView mClvImgMiaoHead;
    ImageView mIvImgTiWen;
    LinearLayout mLlLayoutBottom;
    LinearLayout mLlLayoutCenter;

    Unbinder unbinder;

}
