/*
 * Shows a daily sign-in ranking: a header holds the first three entries and the current user's own
 * entry, and a scrolling list below it holds the entries from fourth place on. On first creation
 * the layout is inflated once and the header is built. Building the header starts a POST whose
 * response fills both the header slots and the list, and each pull-to-refresh sends the same
 * request again. Every entry carries a checkbox whose text is its praise count. Toggling it
 * changes that count on screen and posts a request through dianZan. Tapping an entry posts a role
 * lookup for that user and opens one of two home page activities depending on the answer.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.QianDaoDayRankBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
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
 * The fragment is its own pull-to-refresh listener. Its View.OnClickListener method has an empty
 * body, so every tap in this screen is handled by anonymous listeners set on each view.
 */
public class QianDaoDayRankFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached root view. onCreateView inflates it only while it is null, so a second call returns
     * the same tree and initView does not run again for this instance.
     */
    View view;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout ll_data_null_layout;
    /**
     * The hosting activity, captured at first creation. Glide loads and activity launches from the
     * network callbacks both use it.
     */
    private Context mContext;

    /**
     * Text views for the header slots: first, second and third show list positions 0, 1 and 2, and
     * self shows the current user's own entry.
     */
    private TextView tv_first_nick_name, tv_second_nick_name, tv_third_nick_name, tv_self_nick_name;
    private TextView tv_first_content, tv_second_content, tv_third_content, tv_self_content;
    private TextView tv_first_sun_count, tv_second_sun_count, tv_third_sun_count, tv_self_sun_count;
    private TextView tv_self_rank;

    /**
     * Avatar views for the same four header slots, filled by Glide from each entry's head image
     * or, for the self slot, from the stored user info.
     */
    private CircleImageView clv_first_img, clv_second_img, clv_third_img, clv_self_img;

    /**
     * Praise boxes for the top three slots. The text of each box is its count, and that text is
     * parsed back as an integer on every toggle, so it must stay a plain number.
     */
    private CheckBox check_dian_zan_first, check_dian_zan_second, check_dian_zan_third;

    /**
     * Containers for the four header slots. Their visibility decides how many slots show, and
     * their click listeners open the matching user's home page.
     */
    private LinearLayout ll_first_layout, ll_second_layout, ll_third_layout, ll_self_layout;

    /**
     * Id of the logged-in user, read once in initView. It is sent as both ids in the ranking
     * request and as userId in every dianZan request.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view. Later calls skip binding and initView, so listeners
        // and the header are never added twice to the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tree_rank_list, null);
            mContext = getActivity();
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        // Read before the header is built, because getHeadView immediately sends the ranking
        // request and that request uses this id.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager((new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)));
        // The header must be added to the adapter before it is attached. Building the header also
        // starts the first load, so the request goes out during initView.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Inflates the header layout into a local view that shadows the cached root field. It stores
     * each slot widget in a field, starts the ranking load, and returns the header to the adapter.
     * Every later response writes into these same widget references.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_qian_dao_day, null);
        ll_first_layout = (LinearLayout) view.findViewById(R.id.ll_first_layout);
        ll_second_layout = (LinearLayout) view.findViewById(R.id.ll_second_layout);
        ll_third_layout = (LinearLayout) view.findViewById(R.id.ll_third_layout);
        ll_self_layout = (LinearLayout) view.findViewById(R.id.ll_self_layout);
        clv_self_img = (CircleImageView) view.findViewById(R.id.clv_self_img);
        clv_first_img = (CircleImageView) view.findViewById(R.id.clv_first_img);
        clv_second_img = (CircleImageView) view.findViewById(R.id.clv_second_img);
        clv_third_img = (CircleImageView) view.findViewById(R.id.clv_third_img);
        check_dian_zan_first = (CheckBox) view.findViewById(R.id.check_dian_zan_first);
        check_dian_zan_second = (CheckBox) view.findViewById(R.id.check_dian_zan_second);
        check_dian_zan_third = (CheckBox) view.findViewById(R.id.check_dian_zan_third);
        tv_self_nick_name = (TextView) view.findViewById(R.id.tv_self_nick_name);
        tv_self_content = (TextView) view.findViewById(R.id.tv_self_content);
        tv_self_sun_count = (TextView) view.findViewById(R.id.tv_self_sun_count);
        tv_self_rank = (TextView) view.findViewById(R.id.tv_self_rank);
        tv_first_nick_name = (TextView) view.findViewById(R.id.tv_first_nick_name);
        tv_first_content = (TextView) view.findViewById(R.id.tv_first_content);
        tv_first_sun_count = (TextView) view.findViewById(R.id.tv_first_sun_count);
        tv_second_nick_name = (TextView) view.findViewById(R.id.tv_second_nick_name);
        tv_second_content = (TextView) view.findViewById(R.id.tv_second_content);
        tv_second_sun_count = (TextView) view.findViewById(R.id.tv_second_sun_count);
        tv_third_nick_name = (TextView) view.findViewById(R.id.tv_third_nick_name);
        tv_third_content = (TextView) view.findViewById(R.id.tv_third_content);
        tv_third_sun_count = (TextView) view.findViewById(R.id.tv_third_sun_count);

        getHeadViewData();
        return view;
    }

    /**
     * POSTs the daily ranking with the user id as both userBaseId and praiseUserId, then fills the
     * header and the list from the reply. It runs for the first load and for every pull. The
     * request is tagged with this fragment, so onDestroy cancels it if it is still pending.
     */
    private void getHeadViewData() {
        // A pull gesture leaves the spinner running, so it is stopped at once. The layout is then
        // disabled so no second pull can start while this request is in flight; onSuccess or
        // onError enables it again.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.viewSignUpRankingDaily)
                .tag(this)
                .params("userBaseId", userId)
                .params("praiseUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole body is parsed into the ranking bean, and its success flag
                        // decides whether anything below is applied.
                        QianDaoDayRankBean bean = new Gson().fromJson(s, QianDaoDayRankBean.class);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Pull is enabled again before the success flag is checked, so a reply
                        // that reports failure still lets the user try again.
                        mSwipeRefreshLayout.setEnabled(true);
                        // When success is false, the header, the list and the self slot all keep
                        // whatever an earlier load put there.
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // A null or empty list skips both the slot update and the list
                                // update, so entries from an earlier load stay shown. The self
                                // entry further down is still applied.
                                if (bean.getData().getSignList() != null && bean.getData().getSignList().size() > 0) {
                                    ll_data_null_layout.setVisibility(View.GONE);
                                    // A fresh local copy is captured by the listeners built below.
                                    // Each load replaces the listeners on the slots it fills, so
                                    // those slots act on the newest entries.
                                    final List<QianDaoDayRankBean.DataEntity.SignListEntity> signList = new ArrayList<>();
                                    signList.addAll(bean.getData().getSignList());
                                    // The size picks how many slots to fill: 1 fills the first
                                    // slot, 2 fills the first two, and 3 or more fills all three.
                                    // Slots without an entry are set INVISIBLE rather than GONE,
                                    // so they still take their space and the filled slots keep
                                    // their places.
                                    if (1 == signList.size()) {
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.INVISIBLE);
                                        ll_third_layout.setVisibility(View.INVISIBLE);
                                        tv_first_nick_name.setText(signList.get(0).getNickname());
                                        // Concatenating with an empty string turns a null school
                                        // into the text "null".
                                        tv_first_content.setText("" + signList.get(0).getSchool());
                                        // Only the time of day is shown, formatted in the device's
                                        // default time zone. The date part of createDate is
                                        // dropped.
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(0).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(0).getHeadImg()).into(clv_first_img);
                                        // A tap runs the role lookup for this entry's user id and
                                        // then opens the matching home page.
                                        ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(0).getUserBaseId());
                                            }
                                        });

                                        // The listener is removed before setChecked, because
                                        // setChecked fires it. Without this step, loading an entry
                                        // whose isPraise is 1 would add one to the count and send
                                        // a request on every refresh.
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        check_dian_zan_first.setText("" + signList.get(0).getPraises());

                                        // Only an isPraise value of 1 shows as checked. Any other
                                        // value leaves the box unchecked.
                                        if (signList.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }

                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                // The count comes from the current text, not from
                                                // the entry. A box showing "12" becomes "13" when
                                                // checked and goes back to "12" when unchecked. Both
                                                // branches send the same request, and only the local
                                                // flag and the count direction differ.
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    // The flag is set on the entry held by this
                                                    // listener's list copy. The header does not redraw
                                                    // from it; it only matters to code that reads the
                                                    // same entry object later.
                                                    signList.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    signList.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                }
                                            }
                                        });
                                    } else if (2 == signList.size()) {
                                        // Two entries fill the first and second slots exactly as
                                        // the single-entry case fills the first, while the third
                                        // slot stays invisible and keeps its old content.
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.VISIBLE);
                                        ll_third_layout.setVisibility(View.INVISIBLE);
                                        tv_first_nick_name.setText(signList.get(0).getNickname());
                                        tv_first_content.setText("" + signList.get(0).getSchool());
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(0).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(0).getHeadImg()).into(clv_first_img);
                                        ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(0).getUserBaseId());
                                            }
                                        });
                                        tv_second_nick_name.setText(signList.get(1).getNickname());
                                        tv_second_content.setText("" + signList.get(1).getSchool());
                                        tv_second_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(1).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(1).getHeadImg()).into(clv_second_img);
                                        ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(1).getUserBaseId());
                                            }
                                        });

                                        // Both listeners are removed before either box is set, so
                                        // neither programmatic setChecked sends a request.
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        check_dian_zan_second.setOnCheckedChangeListener(null);
                                        check_dian_zan_first.setText("" + signList.get(0).getPraises());

                                        if (signList.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }

                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    signList.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    signList.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                }
                                            }
                                        });
                                        check_dian_zan_second.setText("" + signList.get(1).getPraises());

                                        if (signList.get(1).getIsPraise() == 1) {
                                            check_dian_zan_second.setChecked(true);
                                        } else {
                                            check_dian_zan_second.setChecked(false);
                                        }

                                        check_dian_zan_second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) + 1));
                                                    signList.get(1).setIsPraise(1);
                                                    dianZan(check_dian_zan_second, signList.get(1).getId());
                                                } else {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) - 1));
                                                    signList.get(1).setIsPraise(0);
                                                    dianZan(check_dian_zan_second, signList.get(1).getId());
                                                }
                                            }
                                        });
                                    } else if (3 <= signList.size()) {
                                        // Three or more entries fill all three slots from
                                        // positions 0 to 2. Any further entries go only to the
                                        // list below.
                                        ll_first_layout.setVisibility(View.VISIBLE);
                                        ll_second_layout.setVisibility(View.VISIBLE);
                                        ll_third_layout.setVisibility(View.VISIBLE);
                                        tv_first_nick_name.setText(signList.get(0).getNickname());
                                        tv_first_content.setText("" + signList.get(0).getSchool());
                                        tv_first_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(0).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(0).getHeadImg()).into(clv_first_img);
                                        ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(0).getUserBaseId());
                                            }
                                        });
                                        tv_second_nick_name.setText(signList.get(1).getNickname());
                                        tv_second_content.setText("" + signList.get(1).getSchool());
                                        tv_second_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(1).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(1).getHeadImg()).into(clv_second_img);
                                        ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(1).getUserBaseId());
                                            }
                                        });
                                        tv_third_nick_name.setText(signList.get(2).getNickname());
                                        tv_third_content.setText("" + signList.get(2).getSchool());
                                        tv_third_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(signList.get(2).getCreateDate())));
                                        Glide.with(mContext).load(signList.get(2).getHeadImg()).into(clv_third_img);
                                        ll_third_layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goToHomePage(signList.get(2).getUserBaseId());
                                            }
                                        });

                                        // All three listeners are removed before any box is set,
                                        // for the same reason as in the smaller cases.
                                        check_dian_zan_first.setOnCheckedChangeListener(null);
                                        check_dian_zan_second.setOnCheckedChangeListener(null);
                                        check_dian_zan_third.setOnCheckedChangeListener(null);
                                        check_dian_zan_first.setText("" + signList.get(0).getPraises());

                                        if (signList.get(0).getIsPraise() == 1) {
                                            check_dian_zan_first.setChecked(true);
                                        } else {
                                            check_dian_zan_first.setChecked(false);
                                        }

                                        check_dian_zan_first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) + 1));
                                                    signList.get(0).setIsPraise(1);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                } else {
                                                    check_dian_zan_first.setText("" + (Integer.parseInt(check_dian_zan_first.getText().toString()) - 1));
                                                    signList.get(0).setIsPraise(0);
                                                    dianZan(check_dian_zan_first, signList.get(0).getId());
                                                }
                                            }
                                        });
                                        check_dian_zan_second.setText("" + signList.get(1).getPraises());

                                        if (signList.get(1).getIsPraise() == 1) {
                                            check_dian_zan_second.setChecked(true);
                                        } else {
                                            check_dian_zan_second.setChecked(false);
                                        }

                                        check_dian_zan_second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) + 1));
                                                    signList.get(1).setIsPraise(1);
                                                    dianZan(check_dian_zan_second, signList.get(1).getId());
                                                } else {
                                                    check_dian_zan_second.setText("" + (Integer.parseInt(check_dian_zan_second.getText().toString()) - 1));
                                                    signList.get(1).setIsPraise(0);
                                                    dianZan(check_dian_zan_second, signList.get(1).getId());
                                                }
                                            }
                                        });
                                        check_dian_zan_third.setText("" + signList.get(2).getPraises());

                                        if (signList.get(2).getIsPraise() == 1) {
                                            check_dian_zan_third.setChecked(true);
                                        } else {
                                            check_dian_zan_third.setChecked(false);
                                        }

                                        check_dian_zan_third.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                if (isChecked) {
                                                    check_dian_zan_third.setText("" + (Integer.parseInt(check_dian_zan_third.getText().toString()) + 1));
                                                    signList.get(2).setIsPraise(1);
                                                    dianZan(check_dian_zan_third, signList.get(2).getId());
                                                } else {
                                                    check_dian_zan_third.setText("" + (Integer.parseInt(check_dian_zan_third.getText().toString()) - 1));
                                                    signList.get(2).setIsPraise(0);
                                                    dianZan(check_dian_zan_third, signList.get(2).getId());
                                                }
                                            }
                                        });
                                    }
                                    // entries after the top three go into the list below the header
                                    mDataEntityList = new ArrayList<>();
                                    // Only indices 3 and up go into the list. With 5 entries,
                                    // indices 3 and 4 are added; with 3 or fewer entries the list
                                    // is empty.
                                    for (int i = 0; i < signList.size(); i++) {
                                        if (i > 2) {
                                            mDataEntityList.add(signList.get(i));
                                        }
                                    }
                                    // Replaces the adapter's items with the new list. The header
                                    // view stays in place above them.
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
                                }
                                // The own entry is applied whenever the reply has one, even when
                                // the ranking list was null or empty.
                                if (bean.getData().getMySign() != null) {
                                    ll_self_layout.setVisibility(View.VISIBLE);
                                    final QianDaoDayRankBean.DataEntity.MySignEntity mySign = bean.getData().getMySign();
                                    // The avatar and nickname come from the locally stored user
                                    // info, not from the reply. Only school, time, rank and user
                                    // id come from the own entry.
                                    Glide.with(mContext).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).into(clv_self_img);
                                    tv_self_nick_name.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);
                                    tv_self_content.setText("" + mySign.getSchool());
                                    tv_self_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(mySign.getCreateDate())));
                                    // The text set here is overwritten by the checks below. Each
                                    // check first turns the value into text with an empty-string
                                    // concatenation, so it tests that text form; a rank of 7 is
                                    // tested as "7".
                                    tv_self_rank.setText("" + mySign.getRownum());

                                    // When the check treats the rank text as empty, a fixed
                                    // placeholder text is shown instead of a number.
                                    if (Utils.isNullAndEmpty("" + mySign.getRownum())) {
                                        tv_self_rank.setText("未上榜");
                                    } else {
                                        tv_self_rank.setText("" + mySign.getRownum());
                                    }

                                    // An empty createDate text leaves the time blank. Otherwise
                                    // the time of day is formatted the same way as in the slots.
                                    if (Utils.isNullAndEmpty("" + mySign.getCreateDate())) {
                                        tv_self_sun_count.setText("");
                                    } else {
                                        tv_self_sun_count.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(mySign.getCreateDate())));
                                    }

                                    // When the check treats the school text as empty, a fixed
                                    // placeholder text takes its place.
                                    if (Utils.isNullAndEmpty("" + mySign.getSchool())) {
                                        tv_self_content.setText("来自火星");
                                    } else {
                                        tv_self_content.setText("" + mySign.getSchool());
                                    }


                                    // Tapping the own entry runs the same role lookup, using the
                                    // user id from the own entry.
                                    ll_self_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            goToHomePage(mySign.getUserBaseId());
                                        }
                                    });
                                }
                            } else {
                                // When data is null, all three top slots and the empty-state
                                // layout are hidden. The self slot and the list keep their earlier
                                // content.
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
                        // On failure the empty-state layout is hidden and pull is enabled again.
                        // The header slots and the list keep whatever was shown before.
                        ll_data_null_layout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                });
    }

    /**
     * Sends one praise request for an entry. The box stays disabled until onSuccess or onError
     * enables it again, so a second toggle cannot send an overlapping request for the same box.
     */
    private void dianZan(final CheckBox check_dian_zan, String answerId) {
        check_dian_zan.setEnabled(false);
        // Sends the user id and the entry id. The same call is made for both check and uncheck, so
        // the request does not carry the box's new state. It has no tag, so onDestroy does not
        // cancel it.
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The box is enabled again before the body is read, so a malformed body
                        // still frees it. The count was already changed on screen, and nothing in
                        // this callback changes it back, whatever the reply says.
                        check_dian_zan.setEnabled(true);
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String resultCode = object.getString("code");
                                Integer.parseInt(resultCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the box is enabled again, and the locally changed count and
                        // checked state stay as the user left them.
                        check_dian_zan.setEnabled(true);
                    }
                });
    }

    /**
     * The adapter shows entries from fourth place on below the header. It is created as a field
     * initializer, so it already exists when initView adds the header. Rows are recycled, so every
     * bind resets the row's text, checkbox state and listeners from the bound item.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<QianDaoDayRankBean.DataEntity.SignListEntity, BaseViewHolder>(R.layout.item_qian_dao_day_rank) {
        @Override
        protected void convert(final BaseViewHolder helper, final QianDaoDayRankBean.DataEntity.SignListEntity item) {
            // the header takes position 0, so the first list item shows rank 4
            helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 3));
            helper.setText(R.id.tv_nick_name, item.getNickname());
            helper.setText(R.id.tv_content, item.getSchool());
            // Shows only the time of day of createDate in the default time zone, matching the
            // header slots.
            helper.setText(R.id.tv_sun_count, new SimpleDateFormat("HH:mm:ss").format(new Date(item.getCreateDate())));

            CircleImageView clv_img = (CircleImageView) helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
            // A recycled row's box may still hold the listener of its previous item. The listener
            // is cleared before setChecked so that restoring the state does not count as a toggle
            // or send a request.
            final CheckBox check_dian_zan = (CheckBox) helper.getView(R.id.check_dian_zan);
            check_dian_zan.setText("" + item.getPraises());
            check_dian_zan.setOnCheckedChangeListener(null);
            if (item.getIsPraise() == 1) {
                check_dian_zan.setChecked(true);
            } else {
                check_dian_zan.setChecked(false);
            }
            check_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        check_dian_zan.setText("" + (Integer.parseInt(check_dian_zan.getText().toString()) + 1));
                        // Storing the flag on the item means that when this row is rebound after
                        // scrolling, its box shows the toggled state.
                        item.setIsPraise(1);
                        dianZan(check_dian_zan, item.getId());
                    } else {
                        check_dian_zan.setText("" + (Integer.parseInt(check_dian_zan.getText().toString()) - 1));
                        item.setIsPraise(0);
                        dianZan(check_dian_zan, item.getId());
                    }
                }
            });
            // A tap anywhere on the row opens the home page of the row's user through the role
            // lookup.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToHomePage(item.getUserBaseId());
                }
            });
        }
    };

    /**
     * Asks the server for the role of the given user and opens a home page based on the reply. The
     * same user id is passed on to the opened activity.
     */
    private void goToHomePage(final String getUserId) {
        // The lookup is not tagged and has no error handler, so a failed or cancelled request just
        // leaves the user on this screen.
        OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                .params("userId", getUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String resultCode = object.getString("code");
                                // Only a code of "2000" leads anywhere. Any other code, or a data
                                // value that matches none of the three roles below, opens nothing.
                                if ("2000".equals(resultCode)) {
                                    // Both of the first two role values open the same counselor
                                    // home page activity, with the user id passed under the key
                                    // "id".
                                    if ("counsoler".equals(object.getString("data"))) {
                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", getUserId));
                                    } else if ("prohelper".equals(object.getString("data"))) {
                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", getUserId));
                                    } else if ("student".equals(object.getString("data"))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("getUserBaseId", getUserId);
                                        intent.setClass(mContext, UserHomePageActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Entries from fourth place on, rebuilt as a new list on each successful load and handed to
     * the adapter.
     */
    private List<QianDaoDayRankBean.DataEntity.SignListEntity> mDataEntityList;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment, which is the ranking request.
        // dianZan and the role lookup carry no tag and are not cancelled here.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A pull reloads the whole ranking, both header and list. getHeadViewData stops the spinner
     * and disables pulling until the reply or error arrives.
     */
    @Override
    public void onRefresh() {
        getHeadViewData();
    }

}
