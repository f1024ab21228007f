/*
 * Shows a paged list of the user's fans for one circle and lets the user pick which of them to
 * invite. Each CircleListBean carries its own selection in its select string: "" means selected,
 * "0" means not selected, and "-1" marks a row that already belongs to the circle and cannot be
 * picked. initData loads page 1 and replaces the list, onLoadMoreRequested appends later pages,
 * and a search on the keyboard restarts from page 1 with the typed name. Row clicks and the header
 * checkbox flip the select values and recount the button label. The invite button joins the chosen
 * user ids with commas and sends them with circleId.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleInvitationActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    //选择标识
    private String select = "0";
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.cb_select)
    CheckBox mCbSelect;
    @BindView(R.id.ll_layout_head)
    LinearLayout mLlLayoutHead;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;
    @BindView(R.id.rl_layout_invitation)
    RelativeLayout mRlLayoutInvitation;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    //页码
    private int pageNo = 1;
    //列表数据
    private List<CircleListBean> mList;
    //要邀请的数据集合
    private List<String> userIdList;
    //选择数据列表
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_circle_invitation) {
        // Binds one row and writes a normalised select value back into mList at the row's adapter
        // position. Later counting and collecting read mList, not the views.
        @Override
        protected void convert(final BaseViewHolder helper, final CircleListBean item) {
            CircleImageView iv_img = helper.getView(R.id.clv_img);
            ImageView iv_img_nuan_tag = helper.getView(R.id.iv_img_nuan_tag);
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_img_grade = helper.getView(R.id.iv_img_grade);
            TextView tv_send_word = helper.getView(R.id.tv_send_word);
            TextView tv_fans = helper.getView(R.id.tv_fans);
            TextView tv_joined = helper.getView(R.id.tv_joined);
            final ImageView cb_select = helper.getView(R.id.cb_select);

            // Search results and the fan list name the nickname field differently, so isSearchFlag
            // chooses which bean field to show.
            if (isSearchFlag) {
                tv_name.setText(Utils.isNullGetEmpty(item.nickName));
            } else {
                tv_name.setText(Utils.isNullGetEmpty(item.nickname));
            }
            tv_send_word.setText(Utils.isNullGetEmpty(item.content));
            tv_fans.setText("粉丝：" + item.fans);
            YeWuBaseUtil.getInstance().loadPic(item.headImg, iv_img);
            YeWuBaseUtil.getInstance().showWarmTeacherTag(item.isHelper, item.examine, iv_img_nuan_tag);
            YeWuBaseUtil.getInstance().loadPic(item.badge, iv_img_grade);
            //extJoin 1表示圈子成员不允许再选择邀请进圈
            if ("1".equals(item.extJoin)) {
                // A member row is disabled and gets no click listener. It is marked "-1", which is
                // non-empty, so the count and both collectors skip it.
                helper.itemView.setEnabled(false);
                cb_select.setImageResource(R.mipmap.icon_one_click_prohibit);
                tv_joined.setVisibility(View.VISIBLE);
                mList.get(helper.getAdapterPosition()).select = "-1";
            } else {
                tv_joined.setVisibility(View.GONE);
                helper.itemView.setEnabled(true);
                // A row arriving from the server with no select value is shown ticked and stored
                // as "", so every non-member starts out selected.
                if (Utils.isNullAndEmpty(item.select)) {
                    cb_select.setImageResource(R.mipmap.icon_one_click_selected);
                    if (mList != null && mList.size() > 0) {
                        // The position is checked against the list size before writing, so a row
                        // bound outside mList's range changes nothing.
                        if (helper.getAdapterPosition() <= mList.size() - 1) {
                            mList.get(helper.getAdapterPosition()).select = "";
                        }
                    }
                } else {
                    if (mList != null && mList.size() > 0) {
                        if (helper.getAdapterPosition() <= mList.size() - 1) {
                            mList.get(helper.getAdapterPosition()).select = "0";
                        }
                    }
                    cb_select.setImageResource(R.mipmap.icon_one_click_select);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this row: "0" becomes "" (selected); any other value becomes "0"
                        // (not selected), and the header checkbox is then unchecked.
                        if ("0".equals(mList.get(helper.getAdapterPosition()).select)) {
                            mList.get(helper.getAdapterPosition()).select = "";
                            cb_select.setImageResource(R.mipmap.icon_one_click_selected);
                        } else {
                            mList.get(helper.getAdapterPosition()).select = "0";
                            cb_select.setImageResource(R.mipmap.icon_one_click_select);
                            // While the box is checked, clearing this flag makes its listener skip
                            // the change caused by setChecked below, so unchecking one row does not
                            // deselect every row. The listener sets the flag back to true.
                            setCbSelect = !mCbSelect.isChecked();
                            mCbSelect.setChecked(false);
                        }
                        // Recounts after every toggle so the button label tracks the selection.
                        getALlSelectNum();
                    }
                });
            }

        }
    };
    /**
     * True while the search box held non-empty trimmed text at the last search action; it only
     * chooses which name field a row shows.
     */
    private boolean isSearchFlag = false;
    /**
     * Read from the intent extra "id"; sent with both the fan list request and the invite request.
     */
    private String circleId;
    /**
     * One-shot guard for the header checkbox listener. When it is false, the next check change is
     * ignored and the flag is set back to true.
     */
    private boolean setCbSelect = true;

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCenter.setText("邀请");
        //圈子id
        circleId = getIntent().getStringExtra("id");
        //关闭下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Stops the adapter from asking for another page while the first page does not fill the
        // screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        //搜索
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action runs a query. An empty or blank box clears isSearchFlag,
                // and onRefresh reloads page 1 using the box text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Utils.isNullAndEmpty(mEtSearch.getText().toString().trim())) {
                        isSearchFlag = false;
                    } else {
                        isSearchFlag = true;
                    }
                    onRefresh();
                }
                // Returns true for every editor action, so no other handler receives these
                // actions.
                return true;
            }
        });
        mRlLayoutInvitation.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "f5f5f5", "ffffff", 1, 0));
        mTvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The select field is sent to the server with the ids. When it is "1", the ids are
                // taken from the rows marked "0"; otherwise they come from the selected non-member
                // rows.
                if ("1".equals(select)) {
                    getAllInvitationData();
                } else {
                    getNotHaveAllInvitationData();
                }
                StringBuilder userId = new StringBuilder();
                if (userIdList != null && userIdList.size() > 0) {
                    // Joins the ids with commas and no trailing separator, for example ids 12, 34
                    // and 56 give "12,34,56".
                    for (int i = 0; i < userIdList.size(); i++) {
                        if (i == 0) {
                            userId.append(userIdList.get(i));
                        } else {
                            userId.append(",");
                            userId.append(userIdList.get(i));
                        }
                    }
                    // Disabled while the request is in flight so repeated taps do not send the
                    // same invitation twice.
                    mTvInvitation.setEnabled(false);
                    Model221Version.getInstance().inviteFans(mContext, circleId, userId.toString(), select, new OkGoCallback() {
                        @Override
                        public void success(String s) throws Exception {
                            // Reloads page 1; initData enables the button again if the new list is
                            // not empty.
                            onRefresh();
                            Utils.showToast(mContext, "邀请成功");
                        }

                        @Override
                        public void error(String e, String code) {
                            // Only a failed request re-enables the button here, so the user can
                            // try again.
                            mTvInvitation.setEnabled(true);
                        }
                    });
                } else {
                    // No ids were collected, so no request is sent and the button stays enabled.
                    Utils.showToast(mContext, "请选择邀请用户");
                }
            }
        });
    }

    /**
     * 获取未选中的用户数据集合，除去已经加入圈子的
     */
    private void getAllInvitationData() {
        // Starts a new list on each call. Member rows hold "-1", so testing for "0" leaves them
        // out.
        userIdList = new ArrayList<>();
        for (CircleListBean bean : mList) {
            if ("0".equals(bean.select)) {
                userIdList.add(bean.userId);
            }
        }
    }

    /**
     * 获取选中且没有加入圈子的用户数据集合
     */
    private void getNotHaveAllInvitationData() {
        userIdList = new ArrayList<>();
        for (CircleListBean bean : mList) {
            // A row counts when its select value is null or empty and it is not already a member.
            if (Utils.isNullAndEmpty(bean.select) && !"1".equals(bean.extJoin)) {
                userIdList.add(bean.userId);
            }
        }
    }

    /**
     * 全选
     */
    private void allSelect() {
        // Only rows marked "0" become ""; member rows keep "-1". There is no null check on mList,
        // because the header listener is the only caller and it is attached only after a non-empty
        // page has loaded.
        for (int i = 0; i < mList.size(); i++) {
            if ("0".equals(mList.get(i).select)) {
                mList.get(i).select = "";
            }
        }
        mBaseQuickAdapter.notifyDataSetChanged();
        getALlSelectNum();
    }

    /**
     * 全不选，除去已经加入圈子的
     */
    private void notSelect() {
        // Selected non-member rows become "0"; member rows are left as they are.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                CircleListBean bean = mList.get(i);
                if (Utils.isNullAndEmpty(bean.select) && !"1".equals(bean.extJoin)) {
                    mList.get(i).select = "0";
                }
            }
            mBaseQuickAdapter.notifyDataSetChanged();
            getALlSelectNum();
        }
    }

    /**
     * 获取已选中的数量
     */
    private void getALlSelectNum() {
        // For example, rows with select "", "0" and "-1" (the last being a member) give num = 1,
        // and the label reads "邀请（1）".
        int num = 0;
        if (mList != null && mList.size() > 0) {
            for (CircleListBean bean : mList) {
                if (Utils.isNullAndEmpty(bean.select) && !"1".equals(bean.extJoin)) {
                    num++;
                }
            }
        }
        mTvInvitation.setText("邀请（" + num + "）");
    }

    @Override
    protected void initData() {
        // The header checkbox stays disabled until a non-empty page arrives.
        mCbSelect.setEnabled(false);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        //先获取自己的粉丝
        Model221Version.getInstance().myFansListAndSelectUserByName(mContext, circleId, mEtSearch.getText().toString().trim(), pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Replaces mList with the fetched page, which drops earlier pages and their
                // selections.
                mList = GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                mBaseQuickAdapter.setNewData(mList);
                if (mList != null && mList.size() > 0) {
                    getALlSelectNum();
                    mTvInvitation.setBackgroundResource(R.mipmap.icon_circle_invitation_yellow);
                    mTvInvitation.setEnabled(true);
                    // The old listener is removed before setChecked(true), so checking the box
                    // here does not run allSelect. Rows are already shown as selected, because
                    // fresh beans have no select value.
                    mCbSelect.setOnCheckedChangeListener(null);
                    mCbSelect.setEnabled(true);
                    mCbSelect.setChecked(true);
                    mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Runs allSelect or notSelect for a user change. A change caused by a
                            // row click is skipped once, because that click cleared setCbSelect.
                            if (setCbSelect) {
                                if (isChecked) {
                                    allSelect();
                                } else {
                                    notSelect();
                                }
                            } else {
                                setCbSelect = true;
                            }

                        }
                    });

                } else {
                    //暂无数据
                    mTvInvitation.setBackgroundResource(R.mipmap.icon_circle_invitation_gray);
                    mTvInvitation.setEnabled(false);
                    mTvInvitation.setText("邀请（0）");

                }
                // Stops any refresh spinner whether or not the page had rows.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String e, String code) {
                // On failure the button is greyed, disabled and shows a zero count, the same as
                // for an empty list.
                mTvInvitation.setBackgroundResource(R.mipmap.icon_circle_invitation_gray);
                mTvInvitation.setEnabled(false);
                mTvInvitation.setText("邀请（0）");
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_invitatioin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page; initData replaces the list instead of appending to it.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, so the request asks for the next page.
        pageNo++;
        Model221Version.getInstance().myFansListAndSelectUserByName(mContext, circleId, mEtSearch.getText().toString().trim(), pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Rows are appended only when Utils.dataListNotIsNullAndEmpty accepts the
                // response. Otherwise the adapter is told there are no more pages.
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                    getALlSelectNum();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String e, String code) {
                // Undoes the increment on failure so that retrying asks for the same page again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
