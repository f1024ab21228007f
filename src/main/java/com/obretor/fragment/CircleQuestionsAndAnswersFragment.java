/*
 * Shows one circle's questions and answers as a two-column grid. The grid's header shows the
 * owner's answered count, a horizontal strip of the current user's own questions, and a row of
 * overlapping avatars of users who praised answers. initData fetches page 1 for the circle id from
 * the arguments and fills both the header and the grid. onLoadMoreRequested fetches the following
 * page and appends it, and bus events reset to page 1 and reload. The header fields are assigned
 * only in getHeadView, which initView calls, so initView must run before any initData response
 * arrives. pageNo is shared by the refresh path and the load-more path.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.ui.MyQuestionsAndAnswersActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.event.GroupCircleEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class CircleQuestionsAndAnswersFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Question list that initData last handed to the grid adapter; convert passes it to the
     * controller along with each item.
     */
    private List<CircleListBean> mList;
    private View include_data_null;
    private String circleId;
    private LinearLayout ll_layout_head, ll_layout_head_img;
    private TextView tv_answered_count, tv_good_count;
    private RelativeLayout rl_layout_my_questions_and_answers;
    /**
     * The user's own questions shown in the header strip; a click on a strip item writes showNew
     * back into it by adapter position.
     */
    private List<CircleListBean> ownList;
    /**
     * Page of the grid last requested: starts at 1, reset to 1 by onRefresh, raised by load-more
     * and lowered again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Binds one card of the header's horizontal strip of the user's own questions.
     */
    private BaseQuickAdapter myQuestionsAndAnswersAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.head_view_item_my_questions_and_answers) {
        @Override
        protected void convert(final BaseViewHolder helper, final CircleListBean item) {
            TextView tv_new = (TextView) helper.getView(R.id.tv_new);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_count = (TextView) helper.getView(R.id.tv_count);
            ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
            // Only "1" shows the badge; INVISIBLE keeps the badge's space in the layout, unlike
            // GONE.
            if ("1".equals(item.showNew)) {
                tv_new.setVisibility(View.VISIBLE);
            } else {
                tv_new.setVisibility(View.INVISIBLE);
            }
            // A null, empty or "0" view count hides the counter; otherwise, for example, lookNum
            // "12" is shown as "12" followed by the onlooker suffix.
            if (Utils.isNullAndEmpty(item.lookNum) || "0".equals(item.lookNum)) {
                tv_count.setVisibility(View.GONE);
            } else {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(item.lookNum + "人围观");
            }
            tv_title.setText(Utils.isNullGetEmpty(item.content));
            if (Utils.isNullAndEmpty(item.img)) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(mContext, item.img, iv_img, 6, true, false, true, false);
            }
            tv_new.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFF2742", 6));
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Holders are recycled, so the else branch must reset the margin to 0; otherwise a
            // holder once bound at position 0 would keep its 6dp offset at later positions.
            if (helper.getAdapterPosition() == 0) {
                layoutParams.leftMargin = Utils.dp2px(mContext, 6);
            } else {
                layoutParams.leftMargin = Utils.dp2px(mContext, 0);
            }
            helper.itemView.setLayoutParams(layoutParams);
            // Opens the detail for item.id, hides the badge on screen and sets showNew to "0" in
            // ownList, the list given to this adapter, so the badge stays hidden on a later bind.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.id);
                    tv_new.setVisibility(View.INVISIBLE);
                    ownList.get(helper.getAdapterPosition()).showNew = "0";
                }
            });
        }
    };

    /**
     * The circle id is stored under the "type" key, which initView reads back into circleId.
     */
    public static CircleQuestionsAndAnswersFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("type", id);
        CircleQuestionsAndAnswersFragment fragment = new CircleQuestionsAndAnswersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both event types reload from page 1; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent groupCircleEvent) {
        if ("answerQuestionOperatorSuccess".equals(groupCircleEvent.type)) {
            onRefresh();
        } else if ("circleQuestionOnRefresh".equals(groupCircleEvent.type)) {
            onRefresh();
        }
    }

    @Override
    protected void initView() {
        // Needs the arguments set by newInstance; without them getArguments() is null here.
        circleId = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Building the header assigns the header fields that the callbacks in initData write to.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // Inflated without a parent because the grid adapter attaches it as its header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_circle_questions_and_answers, null);
        include_data_null = view.findViewById(R.id.include_data_null);
        ll_layout_head = view.findViewById(R.id.ll_layout_head);
        ll_layout_head_img = view.findViewById(R.id.ll_layout_head_img);
        tv_answered_count = view.findViewById(R.id.tv_answered_count);
        tv_good_count = view.findViewById(R.id.tv_good_count);
        rl_layout_my_questions_and_answers = view.findViewById(R.id.rl_layout_my_questions_and_answers);
        TextView tv_more = view.findViewById(R.id.tv_my_questions_and_answers_more);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_my_questions_answers);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(myQuestionsAndAnswersAdapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyQuestionsAndAnswersActivity.class).putExtra("id", circleId));
            }
        });
        // Scrolling the strip to its end opens the same full list screen as the "more" link,
        // instead of loading more items into the strip.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, MyQuestionsAndAnswersActivity.class).putExtra("id", circleId));
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Requests page pageNo, which is 1 on the first load and after onRefresh; "data" carries
        // answerNum, ownList, goodNum, userList and questionList.
        Model221Version.getInstance().questionAnswerList(mContext, circleId, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject object = new JSONObject(response).getJSONObject("data");
                tv_answered_count.setText("圈主已回答/" + object.getInt("answerNum"));
                // Reset before parsing so that ownList is an empty list, not stale data, when the
                // response has no "ownList".
                ownList = new ArrayList<>();
                if (object.isNull("ownList")) {
                    rl_layout_my_questions_and_answers.setVisibility(View.GONE);
                } else {
                    ownList = GsonUtils.getListFromJSON(CircleListBean.class, object.getJSONArray("ownList").toString());
                    // The null check also covers the parser returning null; an empty list hides
                    // the strip the same way a missing one does.
                    if (ownList != null && ownList.size() > 0) {
                        rl_layout_my_questions_and_answers.setVisibility(View.VISIBLE);
                        myQuestionsAndAnswersAdapter.setNewData(ownList);
                    } else {
                        rl_layout_my_questions_and_answers.setVisibility(View.GONE);
                    }
                }
                initGood(object);
                mList = GsonUtils.getListFromJSON(CircleListBean.class, object.getJSONArray("questionList").toString());
                // An empty page shows the empty-state view inside the header and gives the grid a
                // fresh empty list, so items from an earlier refresh or later pages are dropped.
                if (mList != null && mList.size() > 0) {
                    include_data_null.setVisibility(View.GONE);
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    include_data_null.setVisibility(View.VISIBLE);
                    mBaseQuickAdapter.setNewData(new ArrayList<CircleListBean>());
                }
            }

            @Override
            public void error(String code, String msg) {
                // Only the empty-state view changes; the grid keeps whatever it showed before.
                include_data_null.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the praise line from goodNum and rebuilds the avatar row from userList. An entry shows
     * its headImg when extSee is "1" and a fixed default image otherwise. Each refresh calls this
     * again, so the old avatars are removed first.
     */
    private void initGood(JSONObject object) throws JSONException {
        tv_good_count.setText("等" + object.getInt("goodNum") + "人对暖心回答给予好评");
        if (object.isNull("userList") || object.getJSONArray("userList").length() <= 0) {
            ll_layout_head_img.removeAllViews();
            ll_layout_head.setVisibility(View.GONE);
            return;
        }
        ll_layout_head.setVisibility(View.VISIBLE);
        ll_layout_head_img.removeAllViews();
        String headUrl;
        for (int i = 0; i < object.getJSONArray("userList").length(); i++) {
            if ("1".equals(object.getJSONArray("userList").getJSONObject(i).getString("extSee"))) {
                headUrl = object.getJSONArray("userList").getJSONObject(i).getString("headImg");
            } else {
                headUrl = "http://assets.example/app/roleHead/default.png";
            }
            if (Utils.isNullAndEmpty(headUrl)) {
                return;
            }
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
            // Inserting at index i lines up with the loop only because the row was emptied above.
            ll_layout_head_img.addView(simpleDraweeView, i);
            // The LinearLayout parent assigns LinearLayout.LayoutParams during addView, so this
            // cast works only after the view has been added.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            layoutParams.width = Utils.dp2px(mContext, 20);
            layoutParams.height = Utils.dp2px(mContext, 20);
            // Crops each avatar to a circle and shows mo_ren_pic if the image fails to load.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchy genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setRoundingParams(roundingParams)
                    .setFailureImage(R.mipmap.mo_ren_pic)
                    .build();
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);
            simpleDraweeView.setImageURI(headUrl);
            // 负的左边距让头像相互重叠
            if (i > 0) {
                layoutParams.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_6));
            }
            // The params were changed in place; setting them again asks for a new layout pass with
            // the new size and margin.
            simpleDraweeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets paging before the reload so that the response replaces the grid instead of being
     * treated as a later page.
     */
    private void onRefresh() {
        pageNo = 1;
        initData();
    }

    /**
     * Grid adapter; all binding for a question card is done by the controller, which also receives
     * this adapter, mList and a tag naming this screen.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_circle_questions_and_answers) {
        @Override
        protected void convert(BaseViewHolder holder, CircleListBean bean) {
            Controller221Version.getInstance().initQuestionsAndAnswersData(mContext, holder, bean,
                    mBaseQuickAdapter, mList, true, "circleQuestionsAndAnswersFragment");
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request and lowered in error(). For example, with page 1 loaded, the
        // first load-more asks for 2; on failure pageNo returns to 1 and the retry asks for 2
        // again.
        pageNo++;
        Model221Version.getInstance().questionAnswerList(mContext, circleId, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject object = new JSONObject(response).getJSONObject("data");
                List<CircleListBean> list = GsonUtils.getListFromJSON(CircleListBean.class, object.getJSONArray("questionList").toString());
                // A null or empty page calls loadMoreEnd, which tells the adapter that no further
                // pages remain.
                if (list != null && list.size() > 0) {
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mRecyclerView to the view created by the base class; onDestroyView releases it
        // through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mRecyclerView is null, so nothing may touch it once the view is gone.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_circle_questions_and_answers;
    }
}
