/*
 * Search screen for tests. Pressing the keyboard search action, or tapping a recent or hot tag,
 * runs recordSearch. That call hides the suggestion panel, reloads page 1 of results through
 * selectTestListByType, and prepends the query to a recent-search list kept as JSON in shared
 * preferences. Hot tags are fetched once in initData, while recent tags are reread from
 * preferences every time the single placeholder row of nearSearchRecyclerViewAdapter is bound.
 * pageNo is shared by refresh and onLoadMoreRequested, so a new search resets paging and scrolling
 * appends the next page; clearing the input to blank shows the suggestion panel again and rebinds
 * the placeholder row.
 */
package com.obretor.activity.Activity2028Version;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.bean2025Version.MajorAndInterestTestBean;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself both as the result list's load-more listener and as the input field's
 * editor-action listener, so paging requests and the search key both arrive in this class.
 */
public class SearchAllTestActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener {

    @BindView(R.id.iv_img_head_left)
    ImageView mIvImgHeadLeft;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_near)
    TextView mTvNear;
    @BindView(R.id.recycler_view_near_search)
    RecyclerView mRecyclerViewNearSearch;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.recycler_view_hot_search)
    RecyclerView mRecyclerViewHotSearch;
    @BindView(R.id.ll_layout_search)
    LinearLayout mLlLayoutSearch;
    /**
     * Set to this at the start of initView; the adapters read it in convert for dp conversion and
     * image loading, so it must be set before any adapter binds a row.
     */
    private Context mContext;
    /**
     * Shared empty-state view, reattached to the results adapter whenever a request returns no
     * data or fails.
     */
    private View noDataView;
    /**
     * Recent searches, newest first; stays null until the placeholder row binds and loads it from
     * preferences, or until a first search creates it in recordSearch.
     */
    private List<String> nearList;
    /**
     * Hot search texts parsed from the initData response and handed straight to hotSearchAdapter.
     */
    private List<String> hotList;

    /**
     * Outer adapter for the recent-search block; it is only given a one-item blank placeholder
     * list, whose single row hosts a nested flow-layout list, so each rebind rereads saved
     * searches and shows or hides the recent header.
     */
    private BaseQuickAdapter nearSearchRecyclerViewAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test_near_search_tag_nest_recycler_view) {

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            NestedRecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_near_search);
            FlowLayoutManager callLayoutManager = new FlowLayoutManager();
            recyclerViewTag.setLayoutManager(callLayoutManager);
            recyclerViewTag.setAdapter(nearSearchAdapter);
            nearList = new ArrayList<>();
            // Replaces nearList with what setList last saved, so recordSearch works on the
            // persisted order after every rebind.
            nearList = getList();
            // A null or empty result hides both the recent header and the nested tag list.
            if (nearList!=null&&nearList.size()>0){
                mTvNear.setVisibility(View.VISIBLE);
                recyclerViewTag.setVisibility(View.VISIBLE);
                nearSearchAdapter.setNewData(nearList);
            }else {
                mTvNear.setVisibility(View.GONE);
                recyclerViewTag.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtContent.setText(item);
                    recordSearch();
                }
            });
        }
    };

    /**
     * Inner flow-layout adapter for recent tags: rounded 13dp chips on an EBEBEB fill; tapping one
     * fills the input, moves the cursor to its end and runs the search.
     */
    private BaseQuickAdapter nearSearchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test_near_search_tag) {

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            TextView textView = helper.getView(R.id.tv_tag);
            GradientDrawable gradientDrawableAdd = new GradientDrawable();
            gradientDrawableAdd.setCornerRadius(Utils.dp2px(mContext, 13.0F));
            gradientDrawableAdd.setColor(Utils.getColor("EBEBEB"));
            textView.setBackground(gradientDrawableAdd);
            textView.setText(item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtContent.setText(item);
                    mEtContent.setSelection(item.length());
                    recordSearch();
                }
            });
        }
    };

    /**
     * Same chip layout and click behavior as the recent tags, but on a FFFFFF fill, for the hot
     * searches loaded in initData.
     */
    private BaseQuickAdapter hotSearchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test_near_search_tag) {

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            TextView textView = helper.getView(R.id.tv_tag);
            GradientDrawable gradientDrawableAdd = new GradientDrawable();
            gradientDrawableAdd.setCornerRadius(Utils.dp2px(mContext, 13.0F));
            gradientDrawableAdd.setColor(Utils.getColor("FFFFFF"));
            textView.setBackground(gradientDrawableAdd);
            textView.setText(item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtContent.setText(item);
                    mEtContent.setSelection(item.length());
                    recordSearch();
                }
            });
        }
    };

    /**
     * Result list from the last successful getData call, passed to the results adapter as its
     * data.
     */
    private List<MajorAndInterestTestBean> mList;
    /**
     * Result rows: a null testCount shows 0, and blank text fields are set to an empty string so a
     * recycled row never keeps the previous item's text. Tapping a row opens
     * EnterpriseDetailActivity with the item's testId as the testId extra.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MajorAndInterestTestBean, BaseViewHolder>(R.layout.item_major_test) {

        @Override
        protected void convert(BaseViewHolder helper, final MajorAndInterestTestBean item) {
            if (item.testCount != null) {
                helper.setText(R.id.tv_count, item.testCount);
            } else {
                helper.setText(R.id.tv_count, "0");
            }
            if (!Utils.isNullAndEmpty(item.categoryName)) {
                helper.setText(R.id.tv_tag, item.categoryName);
            } else {
                helper.setText(R.id.tv_tag, "");
            }
            if (!Utils.isNullAndEmpty(item.sclName)) {
                helper.setText(R.id.tv_title, item.sclName);
            } else {
                helper.setText(R.id.tv_title, "");
            }
            if (!Utils.isNullAndEmpty(item.summary)) {
                helper.setText(R.id.tv_content, item.summary);
            } else {
                helper.setText(R.id.tv_content, "");
            }
            ImageView imageView = helper.getView(R.id.iv_img);
            YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, imageView, Utils.dp2px(mContext, 8.0F));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId",item.testId));
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searh_all_test;
    }

    @Override
    protected void initView() {
        // Must come first, because noDataView creation and every adapter's convert read mContext.
        mContext = this;
        mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtContent.setOnEditorActionListener(this);
        // The empty view's image and text are set once here; getData reattaches this same instance
        // later.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        ImageView iv_img_mull = (ImageView) noDataView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = (TextView) noDataView.findViewById(R.id.tv_title_null);
        iv_img_mull.setImageResource(R.mipmap.icon_all_test_img_null);
        tv_title_null.setText("喵，这里什么都没有哦!");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The load-more listener is tied to mRecyclerView; together with the empty starting list,
        // disableLoadMoreIfNotFullPage keeps the empty initial list from triggering paging.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setNewData(new ArrayList<>());
        mBaseQuickAdapter.setEmptyView(noDataView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);


        mRecyclerViewNearSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewNearSearch.setAdapter(nearSearchRecyclerViewAdapter);
        mRecyclerViewHotSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewHotSearch.setAdapter(hotSearchAdapter);

        // a single placeholder row hosts the nested flow list of recent searches
        final List<String> strings = new ArrayList<>();
        strings.add("");
        // The same final list instance is reused by the TextWatcher below to force the placeholder
        // row to rebind.
        nearSearchRecyclerViewAdapter.setNewData(strings);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a blank or whitespace-only input reacts here. The placeholder row is
                // rebound so queries saved since the last bind appear, and the suggestion panel is
                // made visible when viewScaleBigAnimation's callback fires; non-blank edits leave
                // the results and panel unchanged.
                if (s.toString().trim().length() == 0) {
                    nearSearchRecyclerViewAdapter.setNewData(strings);
                    YeWuBaseUtil.getInstance().viewScaleBigAnimation(mLlLayoutSearch, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            mLlLayoutSearch.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches page pageNo (1 when reached through refresh) for the current input text and replaces
     * the adapter's data. A response without a data list and a failed request both end in an empty
     * list with noDataView, and the dialog opened here is dismissed in both callbacks.
     */
    private void getData() {
        showDialog();
        Model2025Version.getInstance().selectTestListByType(mContext, mEtContent.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mList = new ArrayList<>();
                    // Rows come from data.dataList in the response.
                    mList = GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                dismissDialog();
            }

            @Override
            public void error(String errorJson, String errorMsg) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                mBaseQuickAdapter.setEmptyView(noDataView);
                dismissDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Requests hot searches once; each element of the response's data array contributes its
        // content string as a tag, so data [{content:"A"},{content:"B"}] gives tags A and B.
        // Missing data or an error hides the hot header and list.
        Model2025Version.getInstance().selectHotTestSearchLog(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mTvHot.setVisibility(View.VISIBLE);
                    mRecyclerViewHotSearch.setVisibility(View.VISIBLE);
                    hotList = new ArrayList<>();
                    for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                        hotList.add(jsonObject.getJSONArray("data").getJSONObject(i).getString("content"));
                    }
                    hotSearchAdapter.setNewData(hotList);
                }else {
                    mTvHot.setVisibility(View.GONE);
                    mRecyclerViewHotSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String errorJson, String errorMsg) {
                mTvHot.setVisibility(View.GONE);
                mRecyclerViewHotSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Serializes the whole list with Gson and overwrites the all_test_search entry under
     * USER_DATE; getList reads the same entry, so the two names must stay in step.
     */
    private void setList(List<String> tempList) {
        Gson gson = new Gson();
        String json = gson.toJson(tempList);
        MyTools.putSharePre(mContext, "USER_DATE", "all_test_search", json);
    }

    /**
     * Returns the stored list, or null when the stored string is null, so callers check for null
     * before using it.
     */
    private List<String> getList() {
        Gson gson = new Gson();
        return gson.fromJson(MyTools.getSharePreStr(mContext, "USER_DATE", "all_test_search"), new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated SearchAllTestActivity_ViewBinding;
        // those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                Utils.showToast(mContext, "请输入搜索内容");
                return true;
            }
            recordSearch();
        }
        return true;
    }

    /**
     * Order matters: the results refresh runs before the history update, so a query already in the
     * list is still searched even though the early return skips saving. The history compares the
     * raw, untrimmed text, so entries that differ only in spaces count as distinct.
     */
    private void recordSearch(){
        YeWuBaseUtil.getInstance().yingCangKeyBord(mContext, mEtContent);
        mLlLayoutSearch.setVisibility(View.GONE);
        refresh();
        if (nearList!=null&&nearList.size()>0){
            // A duplicate query returns here without being reordered or saved, so it keeps its old
            // position.
            for (String item : nearList) {
                if (mEtContent.getText().toString().equals(item)) {
                    return;
                }
            }
            // keep at most 10 recent searches, newest first
            if (nearList.size() == 10) {
                nearList.remove(nearList.size()-1);
                nearList.add(0, mEtContent.getText().toString());
            } else {
                nearList.add(0, mEtContent.getText().toString());
            }
        }else {
            // When nothing was loaded or saved yet, the query starts a new one-item list.
            nearList = new ArrayList<>();
            nearList.add(mEtContent.getText().toString());
        }
        // Persists the list; the recent tags on screen update only when the placeholder row is
        // rebound, for example after the input is cleared.
        setList(nearList);
    }

    /**
     * Page of results last requested; refresh sets it to 1 and onLoadMoreRequested advances it.
     */
    private int pageNo = 1;

    /**
     * Resets paging so that getData replaces the results with page 1.
     */
    private void refresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model2025Version.getInstance().selectTestListByType(mContext, mEtContent.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errorJson, String errorMsg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
