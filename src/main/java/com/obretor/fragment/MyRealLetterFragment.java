/*
 * Shows a paged list of letters for the mailbox kind given as "type".
 * Model2029Version.selectUserMailBox fetches the letters and an inline BaseQuickAdapter draws
 * them. initData loads page pageNo and replaces the rows, pull-to-refresh resets pageNo to 1 and
 * reloads, and onLoadMoreRequested appends the next page. Tapping a row opens a correspondence or
 * letter-detail screen and may change that row's mail state in memory. In the "warm" list the
 * tapped position is saved so that a later SendLetterSuccessEvent can mark that row as answered.
 * ButterKnife fills the view fields through MyRealLetterFragment_ViewBinding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.NewLetterDetailActivity;
import com.obretor.activity.activityOldVersion.CorrespondenceActivity;
import com.obretor.activity.activityOldVersion.HaveBackLetterDetailActivity;
import com.obretor.bean.MyLetterListBean;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener because initView registers this fragment with the adapter,
 * which then calls onLoadMoreRequested when the list is scrolled to its end.
 */
public class MyRealLetterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by MyRealLetterFragment_ViewBinding when onCreateView binds the view, and set back to
     * null when onDestroyView unbinds.
     */
    RecyclerView mRecyclerView;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views; a second
     * unbind on the same object throws IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Mailbox kind read from the arguments in initView. It is sent as the query kind, and it also
     * chooses which user id the avatar opens, whether taps post counter events, and whether the
     * tapped position is saved.
     */
    private String type;
    /**
     * Row views are recycled, so any visibility, text or enabled state set in one branch must also
     * be set in the other branches, or the value from an earlier item stays on screen.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyLetterListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_layout_conselor_and_personal_letter) {

        @Override
        protected void convert(BaseViewHolder helper, MyLetterListBean.DataEntity.DataListEntity item) {
            RelativeLayout rl_layout_head = helper.getView(R.id.rl_layout_head);
            CircleImageView user_clv_img = helper.getView(R.id.clv_img_user);//头像
            CircleImageView clv_img_new_mail = helper.getView(R.id.clv_img_new_mail);//新邮件头像
            ImageView iv_img_new_mail = helper.getView(R.id.iv_img_new_mail);//新邮件邮票
            ImageView iv_img_bg_new_mail = helper.getView(R.id.iv_img_bg_new_mail);//新邮件信封背景
            ImageView iv_img_state = helper.getView(R.id.iv_img_state);//状态
            TextView tv_name_user = helper.getView(R.id.tv_name_user);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_title_new_mail = helper.getView(R.id.tv_title_new_mail);//邮件标题
            TextView tv_content_new_mail = helper.getView(R.id.tv_content_new_mail);
            TextView tv_date_new_mail = helper.getView(R.id.tv_date_new_mail);
            TextView tv_name_new_mail = helper.getView(R.id.tv_name_new_mail);
            // Removes every compound drawable from the small name view so that none is carried
            // over from a recycled row.
            tv_name_new_mail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ImageView iv_img_mi_mail_new_mail = helper.getView(R.id.iv_img_mi_mail_new_mail);
            // Any other state, including null, hides the icon, because "0".equals(null) is false.
            if ("0".equals(item.getState())) {//秘密状态
                iv_img_mi_mail_new_mail.setVisibility(View.VISIBLE);
            } else {
                iv_img_mi_mail_new_mail.setVisibility(View.GONE);
            }
            rl_layout_head.setVisibility(View.VISIBLE);
            // The call runs equals on the fragment's userId and passes the item's userId as the
            // argument, so an item whose userId is null takes the else branch.
            if (userId.equals(item.getUserId())) {//用户是写信者,头像和户名显示被写信者
                tv_name_user.setText("" + item.getGetNickname());
                Glide.with(mContext).load(item.getGetHeadImg()).into(user_clv_img);
                // An urgent value of "1" disables the avatar view, and a disabled view does not
                // fire its click listeners. Any other value, including null, enables it again.
                if ("1".equals(item.urgent)) {
                    user_clv_img.setEnabled(false);
                } else {
                    user_clv_img.setEnabled(true);
                }
                // The "warm" kind opens the home page of the item's getUserId; every other kind
                // opens getGetUserId.
                if ("warm".equals(type)) {
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, user_clv_img, item.isHelper, item.getUserId());
                } else {
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, user_clv_img, item.isHelper, item.getGetUserId());
                }
            } else {//用户是被写信者,头像和户名显示写信者
                // Adding "" turns getSee into text, so the comparison works whether getSee returns
                // a number or a string. A null becomes "null" and takes the hidden branch.
                if ("1".equals("" + item.getSee())) {//信是否可见(0:隐藏;1:公开)
                    // A visible letter with no nickname, or with no head image, falls back to the
                    // anonymous label or to the app logo.
                    if (Utils.isNullAndEmpty(item.getNickname())) {
                        tv_name_user.setText("匿名用户");
                    } else {
                        tv_name_user.setText("" + item.getNickname());
                    }
                    if (Utils.isNullAndEmpty(item.getHeadImg())) {
                        Glide.with(mContext).load(R.mipmap.icon_app_logo).into(user_clv_img);
                    } else {
                        Glide.with(mContext).load(item.getHeadImg()).into(user_clv_img);
                    }
                    if ("1".equals(item.urgent)) {
                        user_clv_img.setEnabled(false);
                    } else {
                        user_clv_img.setEnabled(true);
                    }
                    if ("warm".equals(type)) {
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, user_clv_img, item.isHelper, item.getUserId());
                    } else {
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, user_clv_img, item.isHelper, item.getGetUserId());
                    }
                } else {
                    // A hidden letter always shows the anonymous label and the app logo, whatever
                    // nickname or image it stores.
                    tv_name_user.setText("匿名用户");
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(user_clv_img);
                }
            }
            // Unanswered-count badge: null, empty and "0" all set it INVISIBLE, so its space is
            // kept. For example, "3" shows the badge with the text 3. Non-empty text reaches
            // parseInt, so it must be numeric.
            if (Utils.isNullAndEmpty(item.getNoBackCount())) {
                tv_num.setVisibility(View.INVISIBLE);
            } else {
                if (Integer.parseInt(item.getNoBackCount()) == 0) {
                    tv_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText(item.getNoBackCount());
                }
            }

            // System letters use the default stamp image, show the reply text and the recipient's
            // name and avatar, take their date from reDate, and hide the state icon.
            if ("1".equals("" + item.getSystem())) {
                Glide.with(mContext).load(R.mipmap.mo_ren_you_piao).into(iv_img_new_mail);
                tv_title_new_mail.setText("" + item.getTitle());
                tv_content_new_mail.setText(item.getReContent());
                clv_img_new_mail.setVisibility(View.VISIBLE);
                tv_name_new_mail.setVisibility(View.VISIBLE);
                tv_name_new_mail.setText(item.getGetNickname());
                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_new_mail);
                // The long value goes into java.util.Date as epoch milliseconds and is printed as
                // year.month.day in the default time zone.
                tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                iv_img_state.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(item.getStampImg()).into(iv_img_new_mail);
                // An empty envelope image falls back to the bundled icon_letter_bg.
                if (Utils.isNullAndEmpty(item.getEnvelopeImg())) {
                    Glide.with(mContext).load(R.mipmap.icon_letter_bg).into(iv_img_bg_new_mail);
                } else {
                    Glide.with(mContext).load(item.getEnvelopeImg()).into(iv_img_bg_new_mail);
                }

                // A letter with no mail state shows its own title and content, dated by
                // createDate, with the icon_jia_ji state image.
                if (Utils.isNullAndEmpty(item.getMailState())) {
                    tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                    tv_content_new_mail.setText("" + item.getContent());
                    clv_img_new_mail.setVisibility(View.GONE);
                    tv_name_new_mail.setVisibility(View.GONE);
                    iv_img_state.setVisibility(View.VISIBLE);
                    tv_name_new_mail.setText(item.getNickname());
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img_new_mail);
                    tv_title_new_mail.setText("" + item.getTitle());
                    iv_img_state.setImageResource(R.mipmap.icon_jia_ji);
                } else {
                    // Every case below hides the small name and avatar views and shows the state
                    // icon. The cases differ in title, content, date source and icon. A value
                    // outside 0 to 6 reaches default and changes none of these views.
                    switch (item.getMailState()) {
                        case "0"://MailState  0:未读; 1:已读; 2:已回; 3:已寄出; 4:已签收; 5:有回信; 6:有回信(已阅)
                            tv_content_new_mail.setText("" + item.getContent());
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                            clv_img_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_title_new_mail.setText(item.getGetNickname() + "亲启");
                            iv_img_state.setImageResource(R.mipmap.icon_dai_hui);
                            break;
                        case "1":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                            tv_content_new_mail.setText(item.getContent());
                            clv_img_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_title_new_mail.setText(item.getTitle());
                            iv_img_state.setImageResource(R.mipmap.icon_dai_hui);
                            break;
                        case "2":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                            tv_content_new_mail.setText(item.getContent());
                            clv_img_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_title_new_mail.setText(item.getTitle());
                            iv_img_state.setImageResource(R.mipmap.icon_yi_hui);
                            break;
                        case "3":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                            tv_content_new_mail.setText("信件正在派送中，请耐心等待1-3天");
                            clv_img_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_name_new_mail.setText(item.getNickname());
                            Glide.with(mContext).load(item.getHeadImg()).into(clv_img_new_mail);
                            // A sendState of "throw" keeps the letter's own title; any other value
                            // titles the row with the recipient's nickname.
                            if ("throw".equals(item.sendState)) {
                                tv_title_new_mail.setText("" + item.getTitle());
                            } else {
                                tv_title_new_mail.setText(item.getGetNickname() + "（收）");
                            }
                            iv_img_state.setImageResource(R.mipmap.icon_yi_ji_chu);
                            break;
                        case "4":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                            tv_content_new_mail.setText("暖心师正在回信中，请耐心等待1-3天");
                            clv_img_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_name_new_mail.setText(item.getNickname());
                            Glide.with(mContext).load(item.getHeadImg()).into(clv_img_new_mail);
                            tv_title_new_mail.setText(item.getGetNickname() + "（收）");
                            iv_img_state.setImageResource(R.mipmap.icon_yi_qian_shou);
                            break;
                        // States 5 and 6 take their date from reDate instead of createDate.
                        case "5":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                            tv_content_new_mail.setText("你有回信啦");
                            clv_img_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_new_mail);
                            tv_title_new_mail.setText(item.getNickname() + "亲启");
                            iv_img_state.setImageResource(R.mipmap.icon_no_read);
                            tv_name_new_mail.setVisibility(View.GONE);
                            tv_name_new_mail.setText(item.getGetNickname());
                            break;
                        case "6":
                            tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                            tv_content_new_mail.setText(item.getReContent());
                            clv_img_new_mail.setVisibility(View.GONE);
                            Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_new_mail);
                            tv_title_new_mail.setText("" + item.getTitle());
                            iv_img_state.setImageResource(R.mipmap.icon_read);
                            tv_name_new_mail.setVisibility(View.GONE);
                            iv_img_state.setVisibility(View.VISIBLE);
                            tv_name_new_mail.setText(item.getGetNickname());
                            break;
                        default:
                            break;
                    }
                }
            }

            // Arrow tap: opens CorrespondenceActivity for this pair of users, passing see, type
            // and sendState along.
            ImageView iv_img_jian_tou = helper.getView(R.id.iv_img_jian_tou);
            iv_img_jian_tou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each arrow tap in the "collect" list posts a MainActivityEvent carrying the
                    // collect-counter decrement message.
                    if ("collect".equals(type)) {
                        EventBus.getDefault().post(new MainActivityEvent("collectNum减少"));
                    }
                    // This isHelper is the fragment's own field, not item.isHelper. A value of "1"
                    // passes the sender's nickname; anything else passes the recipient's.
                    if ("1".equals(isHelper)) {
                        startActivity(new Intent(mContext, CorrespondenceActivity.class).putExtra("getUserId", item.getGetUserId()).putExtra("userId", item.getUserId()).putExtra("nickName", item.getNickname()).putExtra("see", item.getSee()).putExtra("type", type).putExtra("sendState", item.sendState));
                    } else {
                        startActivity(new Intent(mContext, CorrespondenceActivity.class).putExtra("getUserId", item.getGetUserId()).putExtra("userId", item.getUserId()).putExtra("nickName", item.getGetNickname()).putExtra("see", item.getSee()).putExtra("type", type).putExtra("sendState", item.sendState));
                    }
                }
            });
            // The badge always passes the sender's nickname, while the arrow chooses the nickname
            // by isHelper.
            tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, CorrespondenceActivity.class).putExtra("getUserId", item.getGetUserId()).putExtra("userId", item.getUserId()).putExtra("nickName", item.getNickname()).putExtra("see", item.getSee()).putExtra("type", type).putExtra("sendState", item.sendState));
                }
            });
            // Whole-row tap: opens a detail screen chosen by whether the letter has reply content,
            // and may move the row to its next mail state.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("collect".equals(type)) {
                        EventBus.getDefault().post(new MainActivityEvent("collectNum减少"));
                    }
                    // Only the "warm" list saves the tapped position. SendLetterSuccessEvent later
                    // uses it to update this row after a reply is sent.
                    if ("warm".equals(type)) {
                        position = helper.getAdapterPosition();
                    }
                    if (!Utils.isNullAndEmpty(item.getReContent())) {//已回（去信详情）(有正式回复内容)
                        // A system letter with a reply opens NewLetterDetailActivity with the
                        // reply as its content and request code 100. Other replied letters open
                        // HaveBackLetterDetailActivity with only the id and code 101.
                        if ("1".equals(item.getSystem())) {
                            startActivityForResult(new Intent(mContext, NewLetterDetailActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("nickName", item.getNickname())
                                            .putExtra("getUserId", item.getGetUserId())
                                            .putExtra("userId", item.getUserId())
                                            .putExtra("title", item.getTitle())
                                            .putExtra("content", item.getReContent())
                                            .putExtra("nickName", item.getNickname())
                                            .putExtra("headImg", item.getHeadImg())
                                            .putExtra("getHeadImg", item.getGetHeadImg())//被写信者的头像
                                            .putExtra("createDate", item.getCreateDate() + "")
                                            .putExtra("getNickName", item.getGetNickname())
                                            .putExtra("system", item.getSystem())
                                    , 100);
                        } else {
                            startActivityForResult(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()), 101);
                            // Opening a letter in state 5 sets it to 6 in memory, so the row
                            // switches from icon_no_read to icon_read and shows the reply text
                            // without a new fetch.
                            if ("5".equals(item.getMailState())) {
                                mList.get(helper.getAdapterPosition()).setMailState("6");
                                mBaseQuickAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {//未回（去信封详情）(没有正式回复内容)
                        // A letter without a reply passes its original content and leaves out
                        // getHeadImg, which the system branch above does send.
                        startActivityForResult(new Intent(mContext, NewLetterDetailActivity.class)
                                        .putExtra("id", item.getId())
                                        .putExtra("nickName", item.getNickname())
                                        .putExtra("getUserId", item.getGetUserId())
                                        .putExtra("userId", item.getUserId())
                                        .putExtra("title", item.getTitle())
                                        .putExtra("content", item.getContent())
                                        .putExtra("nickName", item.getNickname())
                                        .putExtra("headImg", item.getHeadImg())
                                        .putExtra("createDate", item.getCreateDate() + "")
                                        .putExtra("getNickName", item.getGetNickname())
                                        .putExtra("system", item.getSystem())
                                , 100);
                        // Opening a letter in state 0 sets it to 1 in memory. The title then
                        // changes from the nickname-plus-亲启 form to getTitle, and the icon stays
                        // icon_dai_hui.
                        if ("0".equals(item.getMailState())) {
                            mList.get(helper.getAdapterPosition()).setMailState("1");
                            mBaseQuickAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            /**
             * 观信申请的处理结果
             */
            if (item.getType()!=null){
                // This check runs after the state switch, so for "apply" items it replaces the
                // title and content and hides the state icon. A uState other than "1" or "2"
                // leaves the earlier values in place.
                if (item.getType().equals("apply")){
                    if(item.getuState().equals("1")){
                        tv_title_new_mail.setText(item.getNickname()+"同意了你的观信申请");
                        tv_content_new_mail.setText("《"+item.getTitle()+"》");
                        iv_img_state.setVisibility(View.GONE);
                    }else if (item.getuState().equals("2")){
                        tv_title_new_mail.setText(item.getNickname()+"拒绝了你的观信申请");
                        tv_content_new_mail.setText("《"+item.getTitle()+"》");
                        iv_img_state.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * Page requested next. It starts at 1, refresh resets it, and onLoadMoreRequested raises it.
     */
    private int pageNo = 1;
    /**
     * Built once in initView and reused whenever a first-page load returns nothing or fails.
     */
    private View noDataView;
    /**
     * Items from the last successful initData. Row taps and SendLetterSuccessEvent change entries
     * here by position; the list stays null until the first non-empty response.
     */
    private List<MyLetterListBean.DataEntity.DataListEntity> mList;
    /**
     * Adapter position of the row last tapped in the "warm" list; it starts at 0.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    /**
     * Stores type in the arguments bundle so that it comes back when the fragment is re-created.
     * initView reads it from there.
     */
    public static MyRealLetterFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyRealLetterFragment fragment = new MyRealLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the event bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param event 写完回信(回完信)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendLetterSuccessEvent(SendLetterSuccessEvent event) {
        // Runs on the main thread. Only the "warm" list reacts, and only to "backLetterSuccess":
        // the saved row becomes state 2 with the sent reply as reContent, then the warm-counter
        // decrement is posted. The bounds check skips the update when position is past the end,
        // for example position 5 with 3 items.
        if ("warm".equals(type)) {
            if ("backLetterSuccess".equals(event.msg)) {
                if (mList != null && mList.size() > 0) {
                    if (position <= mList.size() - 1) {
                        mList.get(position).setMailState("2");
                        mList.get(position).setReContent(event.content);
                        mBaseQuickAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MainActivityEvent("warmNum减少"));
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments() holds "type" only when the fragment was built by newInstance or was given
        // equivalent arguments.
        type = getArguments().getString("type");
        // The pull gesture calls refresh, which restarts the list from page 1.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Turns load-more off while the first page does not fill the RecyclerView, so a short list
        // does not ask for more pages on its own.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }

    @Override
    protected void initData() {
        // Requests page pageNo and replaces all rows. An empty dataList or an error leaves zero
        // rows and shows the no-data view.
        Model2029Version.getInstance().selectUserMailBox(mContext, type, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mList = new ArrayList<>();
                    // The parsed list replaces the empty ArrayList created on the line above, and
                    // it becomes the list used by position lookups.
                    mList = GsonUtils.getListFromJSON(MyLetterListBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    // Gives the adapter an empty list rather than null, so it has zero rows and
                    // shows the empty view.
                    mBaseQuickAdapter.setNewData(new ArrayList());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
            }

            @Override
            public void error(String call, String e) {
                mBaseQuickAdapter.setNewData(new ArrayList());
                mBaseQuickAdapter.setEmptyView(noDataView);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind finds MyRealLetterFragment_ViewBinding for this class, and that class
        // fills mRecyclerView and mSwipeRefreshLayout from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references that onCreateView set.
        unbinder.unbind();
    }

    private void refresh() {
        // pageNo must be reset before initData runs, so that the request asks for page 1 and its
        // result replaces the rows instead of adding to them.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; a failure steps it back, and refresh sets it to 1.
        pageNo++;
        // A non-empty page is appended and load-more is marked complete. An empty dataList calls
        // loadMoreEnd, so no further pages are requested.
        Model2029Version.getInstance().selectUserMailBox(mContext, type, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(MyLetterListBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String call, String e) {
                // For example, a failed request for page 3 leaves pageNo at 2, so the retry asks
                // for page 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

}
