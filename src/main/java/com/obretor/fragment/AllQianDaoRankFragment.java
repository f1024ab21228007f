/*
 * Loads a ranking from the server and shows it in a fragment. One POST returns the whole list: the
 * first three entries fill fixed slots in a header view, entries from the fourth onward become
 * RecyclerView rows, and the current user's own entry (mySign) fills a separate header slot.
 * onCreateView inflates once, and initView builds the header, which also starts the first load;
 * pull-to-refresh runs the same load again. Every praise checkbox, in the header or in a row,
 * changes its number locally and calls dianZan, and tapping any person calls goToHomePage, which
 * asks the server for that user's type before opening a screen. The header views are fields
 * written by getHeadView and read by the async callbacks, so getHeadView must run before any
 * response is handled.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.QianDaoDayRankBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements OnRefreshListener so that initView can pass itself to the
 * SwipeRefreshLayout, and onRefresh then reloads the data.
 */
public class AllQianDaoRankFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the inflated root across onCreateView calls, so later calls return the same hierarchy
     * and skip ButterKnife binding, header creation and the first request.
     */
    View view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_data_null_layout)
    LinearLayout ll_data_null_layout;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Activity captured once in onCreateView before initView runs; the network callbacks, Glide
     * loads and the startActivity call for the counsoler and prohelper types all use it.
     */
    private Context mContext;
    /**
     * Read once in initView. It is sent as both userBaseId and praiseUserId in the ranking request
     * and as userId in dianZan, so a change of user after creation is not picked up by this
     * fragment.
     */
    private String userId;

    /**
     * Header views assigned in getHeadView: the first, second and third slots show list entries 0,
     * 1 and 2, and the self views show mySign.
     */
    private LinearLayout ll_first_layout;
    private LinearLayout ll_second_layout;
    private LinearLayout ll_third_layout;
    private LinearLayout ll_self_layout;
    private CircleImageView clv_self_img;
    private CircleImageView clv_first_img;
    private CircleImageView clv_second_img;
    private CircleImageView clv_third_img;
    private CheckBox check_dian_zan_first;
    private CheckBox check_dian_zan_second;
    private CheckBox check_dian_zan_third;
    private TextView tv_self_nick_name;
    private TextView tv_self_content;
    private TextView tv_self_sun_count;
    private TextView tv_self_rank;
    private TextView tv_first_nick_name;
    private TextView tv_first_content;
    private TextView tv_first_sun_count;
    private TextView tv_second_nick_name;
    private TextView tv_second_content;
    private TextView tv_second_sun_count;
    private TextView tv_third_nick_name;
    private TextView tv_third_content;
    private TextView tv_third_sun_count;

    /**
     * Entries from index 3 onward of the latest non-empty response. A new list is built on each
     * such load and handed to the adapter, which replaces the rows shown before.
     */
    private List<QianDaoDayRankBean.DataEntity.SignListEntity> mDataEntityList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts loading; the root is then kept in view
        // for later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tree_rank_list, null);
            mContext = getActivity();
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        // The user id must be read before getHeadView runs, because getHeadView starts the request
        // that sends it.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        //设置主题颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置recyclerview 刷新后的数据
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter field is already set here because field initializers run when the fragment
        // is constructed. getHeadView also starts the first request, and that request is
        // asynchronous, so setAdapter on the next line still runs before its callback fills the
        // rows.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // Inflated with no parent, so the header joins the list only through addHeaderView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_qian_dao_day, null);
        //前三名布局
        ll_first_layout = headView.findViewById(R.id.ll_first_layout);
        ll_second_layout = headView.findViewById(R.id.ll_second_layout);
        ll_third_layout = headView.findViewById(R.id.ll_third_layout);
        ll_self_layout = headView.findViewById(R.id.ll_self_layout);
        clv_self_img = headView.findViewById(R.id.clv_self_img);
        clv_first_img = headView.findViewById(R.id.clv_first_img);
        clv_second_img = headView.findViewById(R.id.clv_second_img);
        clv_third_img = headView.findViewById(R.id.clv_third_img);
        check_dian_zan_first = headView.findViewById(R.id.check_dian_zan_first);
        check_dian_zan_second = headView.findViewById(R.id.check_dian_zan_second);
        check_dian_zan_third = headView.findViewById(R.id.check_dian_zan_third);
        tv_self_nick_name = headView.findViewById(R.id.tv_self_nick_name);
        tv_self_content = headView.findViewById(R.id.tv_self_content);
        tv_self_sun_count = headView.findViewById(R.id.tv_self_sun_count);
        tv_self_rank = headView.findViewById(R.id.tv_self_rank);
        tv_first_nick_name = headView.findViewById(R.id.tv_first_nick_name);
        tv_first_content = headView.findViewById(R.id.tv_first_content);
        tv_first_sun_count = headView.findViewById(R.id.tv_first_sun_count);
        tv_second_nick_name = headView.findViewById(R.id.tv_second_nick_name);
        tv_second_content = headView.findViewById(R.id.tv_second_content);
        tv_second_sun_count = headView.findViewById(R.id.tv_second_sun_count);
        tv_third_nick_name = headView.findViewById(R.id.tv_third_nick_name);
        tv_third_content = headView.findViewById(R.id.tv_third_content);
        tv_third_sun_count = headView.findViewById(R.id.tv_third_sun_count);

        // Every header field is looked up before the request starts, so the callback finds all
        // slot views set.
        getHeadViewData();
        return headView;
    }
    /**
     *  获取前三数据和本人排名
     */
    private void getHeadViewData() {
        // While a request is running, the spinner is stopped and pull-to-refresh is disabled, so a
        // second pull cannot start an overlapping request. onSuccess or onError turns it back on.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Disabling the layout also prevents the refresh gesture until the response turns it back
        // on.
        mSwipeRefreshLayout.setEnabled(false);
        // Tagged with this fragment so that cancelTag in onDestroy can stop it. The same user id
        // goes under two parameter names.
        OkGo.post(AllUrl.DEBUG + "/fxf_sign/viewSignUpRankingAll")
                .tag(this)
                .params("userBaseId", userId)
                .params("praiseUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed into a QianDaoDayRankBean whose data carries
                        // signList, the ranked entries, and mySign, the current user's entry.
                        QianDaoDayRankBean userRankListBean = new Gson().fromJson(s, QianDaoDayRankBean.class);
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Pull-to-refresh is enabled again as soon as a response arrives, whatever
                        // the response contains. When isSuccess is false, nothing else on screen
                        // changes.
                        mSwipeRefreshLayout.setEnabled(true);
                        if (userRankListBean.isSuccess()) {
                            if (userRankListBean.getData() != null) {
                                // Only a non-empty signList touches the top slots and the rows. On
                                // a null or empty list they keep what the previous load left, and
                                // only the self row below can change.
                                if (userRankListBean.getData().getSignList() != null && userRankListBean.getData().getSignList().size() > 0) {
                                    ll_data_null_layout.setVisibility(View.GONE);
                                    // A local final copy is captured by the click and checkbox
                                    // listeners below, so each listener works on the entries of
                                    // the load that created it.
                                    final List<QianDaoDayRankBean.DataEntity.SignListEntity> entity = new ArrayList<>();
                                    entity.addAll(userRankListBean.getData().getSignList());
                                    // The size decides how many slots get filled: 1 fills the
                                    // first slot, 2 fills the first two, and 3 or more fill all
                                    // three. Empty slots are INVISIBLE rather than GONE, so they
                                    // keep their space and the filled slots do not shift.
                                    if (1 == entity.size()) {
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.INVISIBLE);
                                        ll_third_layout.setVisibility(View.INVISIBLE);
                                        tv_first_nick_name.setText(entity.get(0).getNickname());
                                        tv_first_content.setText("" + entity.get(0).getSchool());
                                        // createDate is read as epoch milliseconds and only the
                                        // time of day is shown, in the device's default time zone.
                                        // For example, 3661000 gives 01:01:01 when that zone is
                                        // UTC.
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(0).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(0).getHeadImg()).into(clv_first_img);
                                        // The listener is replaced on every load, so a tap opens
                                        // the entry from the most recent response.
                                        ll_first_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(0).getUserBaseId());
                                            }
                                        });
                                        // The listener is removed before setChecked, so restoring
                                        // the server's state does not fire onCheckedChanged and
                                        // send a dianZan request. It is attached again afterwards.
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        // The checkbox text holds the count, and the listener
                                        // later parses it back with Integer.parseInt to step it.
                                        check_dian_zan_first.setText(""+entity.get(0).getPraises());
                                        if (entity.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }
                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                // The shown count moves by one in the direction of
                                                // the tap, and isPraise on the entry is set to match
                                                // before the request is sent. For example, text 12
                                                // becomes 13 when checked and 11 when unchecked.
                                                // Both directions call dianZan with the same
                                                // arguments, so the request itself does not carry
                                                // the new state.
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    entity.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    entity.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                }
                                            }
                                        });
                                    } else if (2 == entity.size()) {
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.VISIBLE);
                                        ll_third_layout.setVisibility(View.INVISIBLE);
                                        tv_first_nick_name.setText(entity.get(0).getNickname());
                                        tv_first_content.setText("" + entity.get(0).getSchool());
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(0).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(0).getHeadImg()).into(clv_first_img);
                                        ll_first_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(0).getUserBaseId());
                                            }
                                        });
                                        tv_second_nick_name.setText(entity.get(1).getNickname());
                                        tv_second_content.setText("" + entity.get(1).getSchool());
                                        tv_second_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(1).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(1).getHeadImg()).into(clv_second_img);
                                        ll_second_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(1).getUserBaseId());
                                            }
                                        });
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        check_dian_zan_first.setText(""+entity.get(0).getPraises());
                                        if (entity.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }
                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    entity.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    entity.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                }
                                            }
                                        });
                                        // The second checkbox follows the same pattern: remove the
                                        // listener, restore the count and state from entry 1, then
                                        // attach a listener that steps the count and calls
                                        // dianZan.
                                        check_dian_zan_second.setOnCheckedChangeListener(null);
                                        check_dian_zan_second.setText(""+entity.get(1).getPraises());
                                        if (entity.get(1).getIsPraise() == 1) {
                                            check_dian_zan_second.setChecked(true);
                                        } else {
                                            check_dian_zan_second.setChecked(false);
                                        }
                                        check_dian_zan_second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) + 1));
                                                    entity.get(1).setIsPraise(1);
                                                    dianZan(check_dian_zan_second, entity.get(1).getId());
                                                } else {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) - 1));
                                                    entity.get(1).setIsPraise(0);
                                                    dianZan(check_dian_zan_second, entity.get(1).getId());
                                                }
                                            }
                                        });
                                    } else if (3 <= entity.size()) {
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.VISIBLE);
                                        ll_third_layout.setVisibility(View.VISIBLE);
                                        tv_first_nick_name.setText(entity.get(0).getNickname());
                                        tv_first_content.setText("" + entity.get(0).getSchool());
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(0).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(0).getHeadImg()).into(clv_first_img);
                                        ll_first_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(0).getUserBaseId());
                                            }
                                        });
                                        tv_second_nick_name.setText(entity.get(1).getNickname());
                                        tv_second_content.setText("" + entity.get(1).getSchool());
                                        tv_second_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(1).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(1).getHeadImg()).into(clv_second_img);
                                        ll_second_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(1).getUserBaseId());
                                            }
                                        });
                                        tv_third_nick_name.setText(entity.get(2).getNickname());
                                        tv_third_content.setText("" + entity.get(2).getSchool());
                                        tv_third_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.get(2).getCreateDate())));
                                        Glide.with(mContext).load(entity.get(2).getHeadImg()).into(clv_third_img);
                                        ll_third_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goToHomePage(entity.get(2).getUserBaseId());
                                            }
                                        });
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        check_dian_zan_first.setText(""+entity.get(0).getPraises());
                                        if (entity.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }
                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    entity.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    entity.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, entity.get(0).getId());
                                                }
                                            }
                                        });
                                        check_dian_zan_second.setOnCheckedChangeListener(null);
                                        check_dian_zan_second.setText(""+entity.get(1).getPraises());
                                        if (entity.get(1).getIsPraise() == 1) {
                                            check_dian_zan_second.setChecked(true);
                                        } else {
                                            check_dian_zan_second.setChecked(false);
                                        }
                                        check_dian_zan_second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) + 1));
                                                    entity.get(1).setIsPraise(1);
                                                    dianZan(check_dian_zan_second, entity.get(1).getId());
                                                } else {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) - 1));
                                                    entity.get(1).setIsPraise(0);
                                                    dianZan(check_dian_zan_second, entity.get(1).getId());
                                                }
                                            }
                                        });
                                        // The third checkbox is restored from entry 2 with the
                                        // same detach, set and reattach order, so binding does not
                                        // send a request.
                                        check_dian_zan_third.setOnCheckedChangeListener(null);
                                        check_dian_zan_third.setText(""+entity.get(2).getPraises());
                                        if (entity.get(2).getIsPraise() == 1) {
                                            check_dian_zan_third.setChecked(true);
                                        } else {
                                            check_dian_zan_third.setChecked(false);
                                        }
                                        check_dian_zan_third.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_third.setText("" + (Integer.parseInt(check_dian_zan_third.getText().toString()) + 1));
                                                    entity.get(2).setIsPraise(1);
                                                    dianZan(check_dian_zan_third, entity.get(2).getId());
                                                } else {
                                                    check_dian_zan_third.setText("" + (Integer.parseInt(check_dian_zan_third.getText().toString()) - 1));
                                                    entity.get(2).setIsPraise(0);
                                                    dianZan(check_dian_zan_third, entity.get(2).getId());
                                                }
                                            }
                                        });
                                    }
                                    // The loop skips indices 0 to 2 because the header already
                                    // shows them. For example, 5 entries give a list holding
                                    // indices 3 and 4, and with 3 or fewer entries the list is
                                    // empty and no rows are shown.
                                    mDataEntityList = new ArrayList<>();
                                    for (int i = 0; i < entity.size(); i++) {
                                        if (i > 2) {
                                            mDataEntityList.add(entity.get(i));
                                        }
                                    }
                                    // setNewData replaces all rows with this load's list, and the
                                    // adapter is attached to the RecyclerView again.
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
                                }
                                // 当mySign不为空时 显示我的排名
                                if (userRankListBean.getData().getMySign() != null) {
                                    ll_self_layout.setVisibility(View.VISIBLE);
                                    final QianDaoDayRankBean.DataEntity.MySignEntity entity = userRankListBean.getData().getMySign();
                                    Glide.with(mContext).load(entity.getHeadImg()).into(clv_self_img);
                                    tv_self_nick_name.setText(entity.getNickname());
                                    tv_self_content.setText("" + entity.getSchool());
                                    tv_self_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(entity.getCreateDate())));
                                    // rownum is shown as the user's place in the ranking.
                                    tv_self_rank.setText(""+entity.getRownum());
                                    ll_self_layout.setOnClickListener(new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            goToHomePage(entity.getUserBaseId());
                                        }
                                    });
                                }
                            } else {
                                // When data itself is null, all three top slots collapse with
                                // GONE. The self row and the list rows keep what they showed
                                // before.
                                ll_first_layout.setVisibility(View.GONE);
                                ll_second_layout.setVisibility(View.GONE);
                                ll_third_layout.setVisibility(View.GONE);
                                ll_data_null_layout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ll_data_null_layout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                });
    }

    /**
     * The box is disabled while its request runs so repeated taps cannot send overlapping requests
     * for the same entry. It is enabled again in onSuccess or onError. answerId is the entry's id,
     * not a user id.
     */
    private void dianZan(final CheckBox checkBox, String answerId) {
        checkBox.setEnabled(false);
        // The request is not tagged, so cancelTag in onDestroy does not stop it, and its callback
        // still enables the box again.
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userId)//收藏人id
                .params("answerId", answerId)//收藏内容的id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        checkBox.setEnabled(true);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code field is read and parsed, but the result does not
                                // change the box: the count and checked state set by the tap stay
                                // as they are whatever the server answers.
                                Integer.parseInt(jsonObject.getString("code"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error only the box is enabled again; its text and checked state keep
                        // the values the tap set.
                        checkBox.setEnabled(true);
                    }
                });
    }

    /**
     * The adapter shows entries from index 3 onward. It exists as soon as the fragment does, and
     * it gets its data only from setNewData in getHeadViewData.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<QianDaoDayRankBean.DataEntity.SignListEntity, BaseViewHolder>(R.layout.item_qian_dao_day_rank) {
        @Override
        protected void convert(BaseViewHolder helper, final QianDaoDayRankBean.DataEntity.SignListEntity item) {
            //设置名次
            helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 3));
            helper.setText(R.id.tv_nick_name, item.getNickname());
            helper.setText(R.id.tv_content, item.getSchool());
            // The time is formatted the same way as in the header: createDate as epoch
            // milliseconds, shown as HH:mm:ss in the default zone.
            helper.setText(R.id.tv_sun_count, new SimpleDateFormat("HH:mm:ss").format(new Date(item.getCreateDate())));
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
            final CheckBox checkBox = helper.getView(R.id.check_dian_zan);
            checkBox.setText("" + item.getPraises());
            // Rows are recycled, so the previous item's listener must be removed before
            // setChecked. Otherwise binding a recycled box would fire that listener and send a
            // request for the wrong item.
            checkBox.setOnCheckedChangeListener(null);
            if (item.getIsPraise() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPraise is written back to the item, so when this row is bound again after
                    // scrolling the box shows the tapped state.
                    if (isChecked) {
                        checkBox.setText("" + (Integer.parseInt(checkBox.getText().toString()) + 1));
                        item.setIsPraise(1);
                        dianZan(checkBox, item.getId());
                    } else {
                        checkBox.setText("" + (Integer.parseInt(checkBox.getText().toString()) - 1));
                        item.setIsPraise(0);
                        dianZan(checkBox, item.getId());
                    }
                }
            });

            // Tapping anywhere on the row, not just the avatar, opens the person's page through
            // goToHomePage.
            helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToHomePage(item.getUserBaseId());
                }
            });
        }
    };

    /**
     * Asks the server for the target's user type, then opens the matching screen. Slots, rows and
     * the self entry all route their taps through this method.
     */
    private void goToHomePage(final String targetUserId) {
        // The request is not tagged, so it is not cancelled in onDestroy.
        OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                .params("userId", targetUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                // The code is compared as a string. Only when it is 2000 does the
                                // data string pick a screen; any other code, or any other data
                                // value, opens nothing.
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    if ("counsoler".equals(jsonObject.getString("data"))) {
                                        // counsoler and prohelper open the same activity, and both
                                        // pass the target under the extra key id.
                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", targetUserId));
                                    } else if ("prohelper".equals(jsonObject.getString("data"))) {
                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", targetUserId));
                                    } else if ("student".equals(jsonObject.getString("data"))) {
                                        // student opens a different activity, which receives the
                                        // target under the extra key getUserBaseId.
                                        Intent intent = new Intent();
                                        intent.putExtra("getUserBaseId", targetUserId);
                                        intent.setClass(mContext, UserHomePageActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } catch (JSONException e1) {
                                // Malformed JSON is only printed, and no screen opens.
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this fragment, which in this file means the ranking
        // request. Requests from dianZan and goToHomePage are not affected.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        getHeadViewData();
    }
}
