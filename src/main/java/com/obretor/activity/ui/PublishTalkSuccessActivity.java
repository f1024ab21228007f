/*
 * Shows a recommendation list after a post or a registration and lets the user act on the chosen
 * entries with one tap. The "center" intent extra, read into type in initView, picks the mode.
 * "注册完成" adds a header with a two-column circle grid and loads user and circle suggestions page by
 * page for following; any other value loads users to invite to the question given by the "id"
 * extra. Each row's select field holds the choice, and the bottom button joins the chosen ids,
 * sends them and, on success, calls initData again to refresh. Closing through finish posts reward
 * events depending on intent extras.
 */
package com.obretor.activity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.bean.YaoQingRenAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller221Version;
import com.obretor.dialogFragment.PublishOrRegisterSuccessDialogFragment;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 微聊发布成功
 */

public class PublishTalkSuccessActivity extends BaseMoodActivity {

    /**
     * Filled by PublishTalkSuccessActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * null until then.
     */
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;
    //集合
    private List<YaoQingRenAnswerBean.DataEntity.DataListEntity> mList;

    /**
     * Page requested by the register-mode load. It is incremented before every request, so the
     * first call asks for page 1 and each later follow or empty submission moves to the next page.
     */
    private int pageNo = 0;

    /**
     * Mode string from the "center" extra. Every check compares it with equals on a literal, so a
     * null value takes the non-register paths.
     */
    private String type;
    /**
     * Row adapter for suggested users. An empty select marks a row as chosen and "1" marks it as
     * not chosen, so rows arriving with an empty select start out chosen.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<YaoQingRenAnswerBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_one_click_invitaion) {

        @Override
        protected void convert(BaseViewHolder helper, final YaoQingRenAnswerBean.DataEntity.DataListEntity item) {
            // In register mode the header view takes adapter position 0, so one is subtracted to
            // index mList: the first user row sits at adapter position 1 and maps to index 0.
            int position = "注册完成".equals(type) ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();

            CircleImageView clv_img = helper.getView(R.id.clv_img);
            ImageView iv_img_nuan_tag = helper.getView(R.id.iv_img_nuan_tag);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content = helper.getView(R.id.tv_content);
            View view = helper.getView(R.id.view);
            YeWuBaseUtil.getInstance().loadPic(item.getHeadImg(), clv_img);
            YeWuBaseUtil.getInstance().showWarmTeacherIsHelperExamine(item.isHelper, item.examine, iv_img_nuan_tag);
            tv_name.setText("" + item.getNickName());
            tv_content.setText("" + item.sendContent);
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, item.isHelper, item.id);

            final ImageView iv_img_invitation = helper.getView(R.id.iv_img_invitation);
            final int finalPosition = position;
            // Empty select shows the selected icon and anything else the unselected one; the click
            // handler below toggles between these two states.
            if (Utils.isNullAndEmpty(item.select)) {
                iv_img_invitation.setImageResource(R.mipmap.icon_one_click_selected);
            } else {
                iv_img_invitation.setImageResource(R.mipmap.icon_one_click_select);
            }
            iv_img_invitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle writes into the element of mList at finalPosition, the list the
                    // submit handler scans, and swaps the icon directly instead of rebinding the
                    // row.
                    if (Utils.isNullAndEmpty(item.select)) {
                        mList.get(finalPosition).select = "1";
                        iv_img_invitation.setImageResource(R.mipmap.icon_one_click_select);
                    } else {
                        mList.get(finalPosition).select = "";
                        iv_img_invitation.setImageResource(R.mipmap.icon_one_click_selected);
                    }
                }
            });

            // Only the last user row shows its bottom view. Because of the register offset, this
            // is the row whose index equals mList.size() - 1.
            if (position == (mList.size() - 1)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

        }
    };
    /**
     * These views are assigned only in getHeadView, so they exist only in register mode; initData
     * touches them only on the register path.
     */
    private LinearLayout ll_layout_recommend_circle;
    private View include_data_null;
    /**
     * Circle suggestions from the latest register-mode load, null until the first successful
     * response.
     */
    private List<CircleListBean> mCircleListBeanList;
    /**
     * Binding of each circle cell is handed to Controller221Version, which receives this adapter
     * and mCircleListBeanList along with the row.
     */
    private BaseQuickAdapter recommendAttentionAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_group_circle_list) {

        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initGroupCircleData(mContext, helper, item, recommendAttentionAdapter, mCircleListBeanList, false, "recommendAttentionCircleList");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_talk_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The left header icon is hidden, which leaves the right-hand text as the way out; its
        // listener calls finish.
        mIvHeaderLeft.setVisibility(View.INVISIBLE);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("关闭");
        mTvRightText.setTextColor(Color.parseColor("#333333"));
        type = getIntent().getStringExtra("center");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //适配器状态页
        if ("注册完成".equals(type)) {
            // Register mode puts the circle header above the users, which is why convert subtracts
            // one from positions. Other modes show a no-data view when the list is empty.
            mBaseQuickAdapter.addHeaderView(getHeadView());
        } else {
            mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        }
        mTvInvitation.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "fde23d", 17));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mTvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("注册完成".equals(type)) {
                    // Both lists must be loaded, and they stay null until initData succeeds, with
                    // at least one non-empty; otherwise the tap does nothing.
                    if (mList != null && mCircleListBeanList != null && (mList.size() > 0 || mCircleListBeanList.size() > 0)) {
                        // Joins the ids of rows whose select is empty and adds a comma only once
                        // the builder holds something: ids 7 (chosen), 9 (not chosen) and 12
                        // (chosen) give "7,12".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (YaoQingRenAnswerBean.DataEntity.DataListEntity data : mList) {
                            if (Utils.isNullAndEmpty(stringBuilder.toString()) && Utils.isNullAndEmpty(data.select)) {
                                stringBuilder.append(data.id);
                            } else if (Utils.isNullAndEmpty(data.select)) {
                                stringBuilder.append(",").append(data.id);
                            }
                        }

                        StringBuilder friendStringBuilder = new StringBuilder();
                        // Chosen circles follow the same joining rule, kept in a separate string
                        // that is sent as the group ids.
                        for (CircleListBean data : mCircleListBeanList) {
                            if (Utils.isNullAndEmpty(friendStringBuilder.toString()) && Utils.isNullAndEmpty(data.select)) {
                                friendStringBuilder.append(data.id);
                            } else if (Utils.isNullAndEmpty(data.select)) {
                                friendStringBuilder.append(",").append(data.id);
                            }
                        }
                        // Sends nothing at all if both the user list and the circle list are
                        // empty.
                        recommendAtten(stringBuilder.toString(), friendStringBuilder.toString());

                    }

                } else {
                    // Invite mode needs only the user list, so a tap before the first load or on
                    // an empty list does nothing.
                    if (mList != null && mList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (YaoQingRenAnswerBean.DataEntity.DataListEntity data : mList) {
                            if (Utils.isNullAndEmpty(stringBuilder.toString()) && Utils.isNullAndEmpty(data.select)) {
                                stringBuilder.append(data.id);
                            } else if (Utils.isNullAndEmpty(data.select)) {
                                stringBuilder.append(",").append(data.id);
                            }
                        }
                        // An empty string here means nothing was chosen, and recommendInvitation
                        // then only reloads.
                        recommendInvitation(stringBuilder.toString());
                    }
                }
            }
        });

        // Both post types and register mode show PublishOrRegisterSuccessDialogFragment for the
        // type 200 ms later. Any other type only sets the invite texts and shows no dialog.
        if ("悬赏发布成功".equals(type) || "说说发布成功".equals(type)) {
            mTvCenter.setText("推荐邀请");
            mTvRightText.setText("关闭");
            mTvInvitation.setText("一键邀请");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PublishOrRegisterSuccessDialogFragment.newInstance(type).show(getSupportFragmentManager(), "");
                }
            }, 200);
        } else if ("注册完成".equals(type)) {
            mTvCenter.setText("推荐关注");
            mTvRightText.setText("完成");
            mTvInvitation.setText("一键关注");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PublishOrRegisterSuccessDialogFragment.newInstance(type).show(getSupportFragmentManager(), "");
                }
            }, 200);
        } else {
            mTvCenter.setText("推荐邀请");
            mTvRightText.setText("关闭");
            mTvInvitation.setText("一键邀请");
        }


        // This button exits through the overridden finish, which may post reward events.
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Inflates the register-mode header, keeps its circle section and empty-state view in fields
     * for initData, and attaches the circle adapter to its grid. It is called only from initView.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_recommend_attention, null);
        ll_layout_recommend_circle = view.findViewById(R.id.ll_layout_recommend_circle);
        include_data_null = view.findViewById(R.id.include_data_null);
        RecyclerView recycler_view_recommend_circle = view.findViewById(R.id.recycler_view_recommend_circle);
        recycler_view_recommend_circle.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler_view_recommend_circle.setAdapter(recommendAttentionAdapter);

        return view;
    }

    /**
     * With no ids it reloads the list without sending anything. Otherwise it shows the success
     * toast before posting, sends the question id, the chosen ids and userId, and reloads only on
     * success.
     */
    private void recommendInvitation(String userAnswerIds) {
        if (Utils.isNullAndEmpty(userAnswerIds)) {
            initData();
        } else {
            Utils.showToast(mContext, "邀请成功");
            OkGo.post(AllUrl.inviteAnswer)
                    .params("questionId", getIntent().getStringExtra("id"))
                    .params("userAnswerIds", userAnswerIds)
                    .params("userBaseId", userId)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            initData();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A failed invite leaves the current list on screen.
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * Follows the same pattern as recommendInvitation, but a successful batch follow loads the
     * next page through initData.
     */
    private void recommendAtten(String userBaseIds, String friendGroupIds) {
        Utils.isBindPhone(mContext);
        // With no user id and no circle id, the follow request is skipped and the next page is
        // loaded instead.
        if (Utils.isNullAndEmpty(userBaseIds) && Utils.isNullAndEmpty(friendGroupIds)) {
            initData();
        } else {
            Utils.showToast(mContext, "关注成功");
            // The error callback is empty, so a failed follow leaves the current page on screen.
            Model2130Version.getInstance().insertBatchUserAttention(mContext, userBaseIds, friendGroupIds, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    initData();
                }

                @Override
                public void error(String errcode, String msg) {

                }
            });
        }
    }


    /**
     * Replaces the adapter data rather than appending to it, so each register-mode page takes the
     * place of the previous one.
     */
    @Override
    protected void initData() {
        if ("注册完成".equals(type)) {
            pageNo++;
            Model2130Version.getInstance().RecommendedConcern(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    final JSONObject jsonObject = new JSONObject(result);
                    // Both lists are reset first, so the circle list is an empty list, not null,
                    // when the response has no circles; the users come from data.userList.
                    mList = new ArrayList<>();
                    mCircleListBeanList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(YaoQingRenAnswerBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("userList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    // A missing, null or empty circleList hides the header section and clears the
                    // grid.
                    if (!jsonObject.getJSONObject("data").isNull("circleList") && jsonObject.getJSONObject("data").getJSONArray("circleList").length() > 0) {
                        ll_layout_recommend_circle.setVisibility(View.VISIBLE);
                        mCircleListBeanList = GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONObject("data").getJSONArray("circleList").toString());
                        recommendAttentionAdapter.setNewData(mCircleListBeanList);

                    } else {
                        recommendAttentionAdapter.setNewData(new ArrayList<CircleListBean>());
                        ll_layout_recommend_circle.setVisibility(View.GONE);
                    }
                    // The button shows when either list has entries; when both are empty, the
                    // header's empty-state view appears instead.
                    if ((mCircleListBeanList != null && mCircleListBeanList.size() > 0) || (mList != null && mList.size() > 0)) {
                        mTvInvitation.setVisibility(View.VISIBLE);
                        include_data_null.setVisibility(View.GONE);
                    } else {
                        mTvInvitation.setVisibility(View.GONE);
                        include_data_null.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void error(String errcode, String msg) {
                    // On error the button and the circle section are hidden, and the user list
                    // keeps what it showed.
                    mTvInvitation.setVisibility(View.GONE);
                    ll_layout_recommend_circle.setVisibility(View.GONE);
                }
            });
        } else {
            // Invite mode fetches candidates for the question id from the intent without paging,
            // so a reload after inviting calls the same request again.
            Model2130Version.getInstance().invitationList(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    final JSONObject jsonObject = new JSONObject(result);
                    mList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(YaoQingRenAnswerBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    // Button visibility follows Utils.dataListNotIsNullAndEmpty applied to the
                    // whole response, not mList directly.
                    if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                        mTvInvitation.setVisibility(View.VISIBLE);
                    } else {
                        mTvInvitation.setVisibility(View.GONE);
                    }

                }

                @Override
                public void error(String errcode, String msg) {
                    mTvInvitation.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Runs on every finish of this activity, the right-hand button included. "isRegister" equal to
     * "true" and "isNew" equal to "1" each post their own MainActivityEvent, so both can be sent
     * before the activity closes.
     */
    @Override
    public void finish() {
        if ("true".equals(getIntent().getStringExtra("isRegister"))) {
            EventBus.getDefault().post(new MainActivityEvent("注册绑定手机号获得25凡豆奖励"));
        }
        if ("1".equals(getIntent().getStringExtra("isNew"))) {
            EventBus.getDefault().post(new MainActivityEvent("第三方注册获得5凡豆奖励"));
        }
        super.finish();
    }
}
