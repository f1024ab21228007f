/*
 * Lets the user pick one recipient for a letter, either a row from a paged list or the fixed
 * urgent-letter option. With the intent type "turn" it forwards an existing mail to that user;
 * otherwise it posts the choice on EventBus for the letter writer. A horizontal tag row filters
 * the vertical list. Tag taps and keyboard searches reset to page 1 and reload through initData,
 * while scrolling appends pages through onLoadMoreRequested. The choice is held in index, select
 * and getUserId, and the confirm button is enabled only by a row or urgent tap and disabled again
 * by dropChosenRow.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.SelectRecipientBean;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.bean.bean2025Version.WarmTeacherTagBean;
import com.obretor.event.WriteLetterEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择写信
 */
public class SelectWriteWarmTeacherActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.tv_search)
    EditText mTvSearch;
    @BindView(R.id.sdv_smallicon)
    CircleImageView mSdvSmallicon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.iv_isselect)
    ImageView mIvIsselect;
    /**
     * Set in initView; both adapters and every request use it, so nothing here may run before
     * initView.
     */
    private Context mContext;
    private List<SelectRecipientBean> mList;
    /**
     * Page last requested. It starts at 1, onRefresh resets it, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNo = 1;

    /**
     * Binds one recipient row. The tick shows only on the row whose adapter position equals index,
     * so index -1 (nothing chosen, or the urgent letter chosen) leaves every row unticked.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<SelectRecipientBean, BaseViewHolder>(R.layout.item_select_write_warm_teacher) {
        @Override
        protected void convert(BaseViewHolder helper, SelectRecipientBean item) {
            ImageView ivSelect = helper.getView(R.id.iv_select);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            CircleImageView clvImgBadge = helper.getView(R.id.clv_img_badge);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvContent = helper.getView(R.id.content);
            TextView tvNum = helper.getView(R.id.tv_num);

            if (index == helper.getAdapterPosition()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            YeWuBaseUtil.getInstance().loadPic(item.headImg, clvImg);
            // The mail count follows a fixed prefix: a count of 12 shows 已解忧/12.
            tvNum.setText(String.format("已解忧/%s", item.getMailNum()));
            if (!Utils.isNullAndEmpty(item.getContent())) {
                tvContent.setText(item.getContent());
            } else {
                tvContent.setText("签名是一种状态，我想我可以更酷。");
            }

            if (!Utils.isNullAndEmpty(item.getNickname())) {
                tvName.setText(item.getNickname());
            } else {
                // The name is cleared explicitly because a recycled view would otherwise keep the
                // text of an earlier row.
                tvName.setText("");
            }

            if (!Utils.isNullAndEmpty(item.badge)) {
                clvImgBadge.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(item.badge, clvImgBadge);
            } else {
                // Hidden explicitly for the same reason: a recycled view could still show another
                // row's badge.
                clvImgBadge.setVisibility(View.GONE);
            }

            // Choosing a row replaces any earlier choice, including the urgent one, whose tick is
            // hidden. setIndex then rebinds every row so the tick moves here.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvIsselect.setVisibility(View.GONE);
                    select = item.getNickname();
                    getUserId = item.getUserId();
                    mTvRightText.setEnabled(true);
                    mTvRightText.setTextColor(getResources().getColor(R.color.bg_ask_color));
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    /**
     * Set only when the tag list loads; it feeds the tag adapter.
     */
    private List<WarmTeacherTagBean> mTagList;
    /**
     * Label sent with each list query. It comes from the intent extra, from whichever tag is bound
     * as highlighted, from tag taps, or is set to 推荐 by a search.
     */
    private String label;
    /**
     * Position of the highlighted tag. It stays 0 unless the loaded tag list contains the intent's
     * label.
     */
    private int tagIndex = 0;
    /**
     * Adapter position of the chosen row, or -1 when no row is chosen.
     */
    private int index = -1;
    /**
     * Holds "-1" when the urgent letter is chosen.
     */
    private String getUserId;//接收人的id
    private String select;//选中的是谁
    /**
     * Binds one tag tab. The highlighted tab is bold, larger, differently coloured and underlined;
     * the others are plain.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<WarmTeacherTagBean, BaseViewHolder>(R.layout.item_message_head) {
        @Override
        protected void convert(BaseViewHolder helper, WarmTeacherTagBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            tvMessage.setVisibility(View.GONE);
            View viewLine = helper.getView(R.id.view_line);

            tvTitle.setText(item.lable);
            TextPaint paint = tvTitle.getPaint();
            if (tagIndex == helper.getAdapterPosition()) {
                viewLine.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                // Binding the highlighted tag also writes label, so every rebind of the tag list
                // makes label follow tagIndex.
                label = item.lable;
                paint.setFakeBoldText(true);
                // The dimension resource is read in pixels, but setTextSize takes sp by default,
                // hence the conversion.
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                paint.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                tvTitle.setTextColor(getResources().getColor(R.color.all_nice));
                viewLine.setVisibility(View.GONE);
            }

            // A tag tap clears both kinds of choice, moves the highlight and reloads page 1 under
            // the new label.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvIsselect.setVisibility(View.GONE);
                    label = item.lable;
                    dropChosenRow();
                    setTagIndex(helper.getAdapterPosition());
                    // The search text is cleared before onRefresh, so the reload queries the tag
                    // alone and not the old keyword.
                    mTvSearch.setText("");
                    onRefresh();
                }
            });
        }
    };

    @Override
    protected void initView() {
        mContext = this;
        // With the gesture disabled, onRefresh runs only when tag taps or searches call it.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //禁用下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        // Scrolling near the end of mRecyclerView triggers onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        noDataView.findViewById(R.id.rl_layout_bg).setBackgroundColor(Color.WHITE);
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mTvRightText.setVisibility(View.VISIBLE);
        mTvCenter.setText("选择收件人");
        mTvRightText.setText("选好了");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_nice));
        // Confirm starts disabled until a row or the urgent letter is chosen.
        mTvRightText.setEnabled(false);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if ("turn".equals(getIntent().getStringExtra("type"))) {
            mTvCenter.setText("转信给\tTA");
            // The urgent option is removed in turn mode, so only a listed user can receive the
            // forwarded mail.
            mRlLayoutJinJi.setVisibility(View.GONE);
        } else {
            mTvCenter.setText("选择收件人");
        }

        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("turn".equals(getIntent().getStringExtra("type"))) {
                    // The button is disabled before the request, so a second tap cannot forward
                    // the mail twice while the first is in flight.
                    mTvRightText.setTextColor(getResources().getColor(R.color.all_nice));
                    mTvRightText.setEnabled(false);
                    // Sends the chosen user id and the mail id taken from the intent's "id" extra.
                    Model2120Version.getInstance().turnMail(mContext, getUserId, getIntent().getStringExtra("id"), new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            Utils.showToast(mContext, "此信已转寄，等待" + select + "领取。");
                            EventBus.getDefault().post(new SendLetterSuccessEvent("转信成功"));
                            finish();
                        }

                        @Override
                        public void error(String code, String message) {
                            Utils.showToast(mContext, message);
                        }
                    });
                } else {
                    // Write mode does no network work: the chosen name and id, "-1" for urgent, go
                    // back through the event, and the screen closes.
                    WriteLetterEvent writeLetterEvent = new WriteLetterEvent();
                    writeLetterEvent.name = select;
                    writeLetterEvent.getUserId = getUserId;
                    writeLetterEvent.type = "select_warm_teacher";
                    EventBus.getDefault().post(writeLetterEvent);
                    finish();
                }
            }
        });

        mRecyclerViewTag.setBackgroundColor(Color.WHITE);
        mRecyclerViewTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        mRecyclerViewTag.setAdapter(tagAdapter);

        // Any search ignores the highlighted tag and queries under the "推荐" label with the typed
        // text. Like a tag tap, it drops a row chosen from the old list; an urgent choice stays.
        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    label = "推荐";
                    if (index != -1) {
                        dropChosenRow();
                    }
                    onRefresh();//重新请求数据
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });

        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_jin_ji_letter, mSdvSmallicon);
        mTvName.setText("紧急信");
        mContent.setText(Utils.getMoodTextChangeColor("立刻领取,15凡豆", "紧急信件会被空闲的暖心师立刻领取，但需要支付额外15凡豆打赏给积极的暖心师哦~", "D94F44,D94F44"));
        // setIndex(-1) unticks every list row, so the urgent tick is the only one shown.
        mRlLayoutJinJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvIsselect.setVisibility(View.VISIBLE);
                setIndex(-1);
                mTvRightText.setEnabled(true);
                mTvRightText.setTextColor(getResources().getColor(R.color.bg_ask_color));
                select = "紧急信";
                getUserId = "-1";
            }
        });

        //请求暖心标签数据
        Model2025Version.getInstance().selectHelperLabelList(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject object = new JSONObject(response);
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    mTagList = new ArrayList<>();
                    mTagList = JsonUtils.getListFromJSON(WarmTeacherTagBean.class, object.getJSONArray("data").toString());
                    for (int i = 0; i < mTagList.size(); i++) {
                        // The first tag whose lable equals the intent's label becomes highlighted.
                        // The "" + prefix turns a null extra into text rather than passing null to
                        // equals.
                        if (mTagList.get(i).lable.equals("" + getIntent().getStringExtra("label"))) {
                            tagIndex = i;
                            break;
                        }
                    }

                    // Binding the new list runs convert, which sets label from the highlighted
                    // tag.
                    tagAdapter.setNewData(mTagList);
                    mRecyclerViewTag.smoothScrollToPosition(tagIndex);
                } else {
                    // Data judged empty clears the tabs.
                    tagAdapter.setNewData(new ArrayList());
                }
            }

            @Override
            public void error(String code, String message) {

            }
        });

        // The intent label is applied only when non-empty; otherwise label keeps its current
        // value.
        if (!Utils.isNullAndEmpty(getIntent().getStringExtra("label"))) {
            label = getIntent().getStringExtra("label");
        }
    }

    private View getHeadView() {
        return LayoutInflater.from(mContext).inflate(R.layout.head_view_select_write_warm_teacher, null);
    }

    /**
     * The urgent-letter row. Its tap sets the urgent choice, and it is hidden in turn mode.
     */
    @BindView(R.id.rl_layout_jin_ji)
    RelativeLayout mRlLayoutJinJi;

    /**
     * Loads page pageNo as a fresh list, replacing the adapter's data. The query uses the intent
     * id, the current label and the search text. Empty data and failure both leave an empty list,
     * so the empty view set in initView shows.
     */
    @Override
    protected void initData() {
        Model2025Version.getInstance().queryProHelperList(mContext, getIntent().getStringExtra("id"), label, mTvSearch.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject object = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    mList = new ArrayList<>();
                    mList = JsonUtils.getListFromJSON(SelectRecipientBean.class, object.getJSONObject("data").getJSONArray("dataList").toString());
                    // Stops load-more when the first page does not fill the screen, so a short
                    // list does not request page 2 at once.
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    mBaseQuickAdapter.setNewData(new ArrayList());
                }
            }

            @Override
            public void error(String code, String message) {
                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                mBaseQuickAdapter.setNewData(new ArrayList());
            }
        });
    }

    @BindView(R.id.include_data_null)
    View noDataView;

    /**
     * Rebinds every tab so the highlight moves, and convert rewrites label from the new position.
     */
    private void setTagIndex(int index) {
        this.tagIndex = index;
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the chosen recipient and disables the confirm button until another is chosen.
     */
    private void dropChosenRow() {
        // The row list is not rebound here. The tick disappears when the reload that follows each
        // call sets new data.
        index = -1;
        select = null;
        getUserId = null;
        mTvRightText.setEnabled(false);
        mTvRightText.setTextColor(getResources().getColor(R.color.all_nice));
    }

    private void setIndex(int index) {
        // Every row is rebound, not just two, because the previously ticked position is not kept.
        this.index = index;
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selct_write_warm_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow super.onCreate, which sets the layout. The @BindView fields stay
        // null until ButterKnife.bind runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the reload replaces the list rather than appending.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and the callbacks decide whether it stands.
        pageNo++;
        Model2025Version.getInstance().queryProHelperList(mContext, getIntent().getStringExtra("id"), label, mTvSearch.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject object = new JSONObject(response);
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    // Appends the new page and lets the list ask for the next one.
                    mBaseQuickAdapter.addData(JsonUtils.getListFromJSON(SelectRecipientBean.class, object.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    // An empty page marks the end, and no further load-more requests are made.
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                // Undoes the increment so a retry asks for the same page: if page 3 fails, pageNo
                // returns to 2 and the retry requests 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
