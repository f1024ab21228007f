/*
 * Runs the message tab: a header with a mark-all-read action, the user's avatar with VIP
 * decorations, the bean balance, a letter counter and an embedded RongCloud conversation list.
 * initView wires the header and adds the list as a child fragment. initData loads the avatar, the
 * helper status and the letter count, and onResume refreshes the bean balance each time the tab
 * returns. Later updates arrive as EventBus events, dispatched on the main thread by their string
 * message, from registration in initView until unregistration in onDestroy. Every request is
 * asynchronous, and each callback writes straight into the bound views.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.bean.CircleHelperVersion.VipDetailBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.rongyun.coustomfragment.RongYunCustomAddHeadViewConversationFragment;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseImmersionFragment {
    ImageView mIvHeaderLeft;
    ImageView mIvHeaderRight;
    TextView mTvCenter;
    TextView mTvQuChongZhi;
    TextView mTvLetterMessage;
    CircleImageView mClvImgMiaoHead;
    ImageView mIvImgUserVip;
    ImageView mIvImgVipGif;
    ImageView mIvImgVipMedal;
    RelativeLayout mIncludeVipGifTag;
    Unbinder unbinder;

    private RongYunCustomAddHeadViewConversationFragment listFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // Registering here pairs with unregister in onDestroy; the subscriber methods below
        // receive nothing before this line runs.
        EventBus.getDefault().register(this);
        mIvHeaderLeft.setVisibility(View.INVISIBLE);
        mTvCenter.setText("全部已读");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_message_icon);
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showNormalDialog(mContext, "确认将所有信息标记已读", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void confirm() {
                        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_updateUserAllNoticeRead(mContext, new OkGoCallback() {
                            @Override
                            public void success(String response) throws JSONException {
                                // Clearing all notices zeroes the shared counter on MainActivity
                                // and tells the com.obretor.rongyun broadcast listeners to drop
                                // their unread count. It then posts the refresh event that this
                                // fragment's own onMessageMiaoNotify handles by recounting unread
                                // messages.
                                MainActivity.unReadCount = 0;
                                mContext.sendBroadcast(new Intent().setAction("com.obretor.rongyun").putExtra("result", "deleteUnreadMessage"));
                                EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                            }

                            @Override
                            public void error(String errcode, String msg) {

                            }
                        });
                    }
                });
            }
        });
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_san_ge_dian_black);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, DayMyActivity.class));
            }
        });
        listFragment = (RongYunCustomAddHeadViewConversationFragment) RongYunCustomAddHeadViewConversationFragment.instantiate(mContext, RongYunCustomAddHeadViewConversationFragment.class.getName());
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.subconversationlist, listFragment);
        // commitAllowingStateLoss lets the add go through even after the host's state was saved,
        // at the cost that the add can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
        mTvQuChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MyBeanActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bean balance is fetched again each time the tab comes back
        // into view.
        updateFandou();
    }


    /**
     * Shows or hides the letter counter based on the server's data field and picks where a tap
     * leads; it runs from initData and again on the takeMailUpdateNum event.
     */
    private void init() {
        //查询紧急信件数量
        Model2029Version.getInstance().selectUrgentMailCount(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject obj = new JSONObject(response);
                // When data is absent, getString throws before any view changes, leaving the
                // counter as it was; a value that isNullAndEmpty accepts hides it.
                if (Utils.isNullAndEmpty(obj.getString("data"))) {
                    mTvLetterMessage.setVisibility(View.GONE);
                } else {
                    mTvLetterMessage.setVisibility(View.VISIBLE);
                    mTvLetterMessage.setText(obj.getString("data") + "");
                    // module is read only when data is non-empty, and it must be present then. The
                    // value urgent opens the claim screen plainly, and any other value opens it
                    // with type turn.
                    if ("urgent".equals(obj.getString("module"))) {
                        //查看紧急信件列表
                        mTvLetterMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, LetterClaimActivity.class));
                            }
                        });
                    } else {
                        //查看转接信件列表
                        mTvLetterMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, LetterClaimActivity.class).putExtra("type","turn"));
                            }
                        });
                    }
                }
              }

              @Override
              public void error(String errcode, String msg) {

              }
          });
    }
    /**
     * Resets the avatar to the stored head image with the VIP decorations hidden, then asks for
     * VIP details; if that request fails, the decorations stay hidden.
     */
    private void setHeadImg() {
        //设置头像
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImgMiaoHead);
        //隐藏vip标签
        mIvImgUserVip.setVisibility(View.GONE);
        //隐藏自定义头像框
        mIncludeVipGifTag.setVisibility(View.GONE);
        AllModel.getInstance().selectUserVip(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject obj = new JSONObject(response);
                VipDetailBean vipDetailBean = GsonUtils.fromJson(obj.getJSONObject("data").toString(), VipDetailBean.class);
                // The title colour is set after setVipMedalAndHeadFrame, which is also handed
                // mTvCenter, so #333333 overrides any colour that call gives the title.
                YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, mTvCenter, mClvImgMiaoHead, mIncludeVipGifTag, mIvImgVipGif, mIvImgVipMedal, mIvImgUserVip, vipDetailBean.vipHeadframe, vipDetailBean.vipMedal, vipDetailBean.vipIdentity);
                mTvCenter.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public void error(String errcode, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        mClvImgMiaoHead.setVisibility(View.VISIBLE);
        setHeadImg();
        // The helper flag is passed with the avatar view to goToPersonHomePage. On error -99 it is
        // passed as 0, and on any other error this call does not pass it at all.
        Model2_0_14Version.getInstance().isHelper(mContext, YeWuBaseUtil.getInstance().getUserInfo().id, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject obj = new JSONObject(response);
                String isHelper = obj.getJSONObject("data").getString("isHelper");
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgMiaoHead, isHelper, YeWuBaseUtil.getInstance().getUserInfo().id);
            }

            @Override
            public void error(String errcode, String msg) {
                if ("-99".equals(errcode)) {
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgMiaoHead, "0", YeWuBaseUtil.getInstance().getUserInfo().id);
                }
            }
        });
        // The requests started here run concurrently, so their callbacks may arrive in any order.
        init();
    }
    private void updateFandou() {
        Model2033Version.getInstance().viewMyBeans(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject obj = new JSONObject(response);
                // formatBigNum turns the raw data string into display text, and the balance view
                // is made visible only on success.
                mTvQuChongZhi.setText(YeWuBaseUtil.getInstance().formatBigNum(obj.getString("data")) + "");
                mTvQuChongZhi.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String errcode, String msg) {

            }
        });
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
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMiaoNotify(final MainActivityEvent event) {
        // Events are matched by exact message text, and any message not listed is ignored.
        // allMainFragmentUpdate reruns initData, while the avatar-change and VIP-opened messages
        // only redo the avatar and its decorations.
        if ("融云会话列表刷新".equals(event.msg)) {
            updateHuiHua();
        } else if ("takeMailUpdateNum".equals(event.msg)) {
            init();
        } else if ("未读消息数量刷新".equals(event.msg)) {
            YeWuBaseUtil.getInstance().updateUnReadMessageCount();
        } else if ("allMainFragmentUpdate".equals(event.msg)) {
            initData();
        } else if ("头像修改刷新".equals(event.msg) || "VIP会员开通成功".equals(event.msg)) {
            setHeadImg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVanDouMessage(final AllSearchEvent event) {
        "updateFanDou".equals(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AllNotifyMessageBean.DataEntity event) {
        // Forwards the notice to the com.obretor.rongyun broadcast listeners, with result
        // updateHeadViewUnreadMessage and the entity itself as the event extra.
        mContext.sendBroadcast(new Intent().setAction("com.obretor.rongyun").putExtra("result", "updateHeadViewUnreadMessage").putExtra("event",event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent event) {
        // Only the updateQuestionAndAnswerNum type triggers an unread recount; other types are
        // ignored.
        if ("updateQuestionAndAnswerNum".equals(event.type)) {
            YeWuBaseUtil.getInstance().updateUnReadMessageCount();
        }
    }

    private void updateHuiHua() {
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();
        listFragment.setUri(uri);
        // onRestoreUI reloads the embedded list after its URI is reset, which is how the
        // conversation-list refresh event takes effect.
        listFragment.onRestoreUI();
    }

    /**
     * Gives a white status bar with dark text. fitsSystemWindows keeps the layout below the status
     * bar, and keyboardEnable(false) keeps the library from adjusting the layout for the soft
     * keyboard.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }
}
