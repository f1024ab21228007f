/*
 * Bottom dialog that lets the user pick an existing tag or type a new one. While the input is
 * empty, mRecyclerView shows mBaseQuickAdapter, one row per section title, filled from
 * selectUserOwnTagLog. Once text is entered it switches to mBaseQuickAdapterList, which is filled
 * from selectTagLogByTagName and paged through onLoadMoreRequested with pageNo. A tapped section
 * tag, a tapped search row and the add button all cancel the dialog first and then pass a TagBean
 * to the listener from setDialogListener. The view fields are only set between ButterKnife.bind in
 * onCreateView and unbind in onDestroyView.
 */
package com.obretor.allAlertDialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.TagBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener so that onViewCreated can register this fragment as the
 * load-more handler of mBaseQuickAdapterList.
 */
public class CustomAddTagDialogFragment extends DialogFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in onAttach. The adapters, style helpers and network calls all read it, so they rely on
     * the fragment being attached.
     */
    private Context mContext;
    /**
     * Created in onCreateView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Argument key under which newInstance stores the hint.
     */
    private static String MESSAGE_HINT = "";

    /**
     * The view fields below are filled by the binding's constructor during ButterKnife.bind and
     * set back to null by unbind, so they are null before onCreateView and after onDestroyView.
     */
    TextView mTvCancel;
    TextView mTvAdd;
    RelativeLayout mRlLayoutEdit;
    EditText mEtContent;
    ImageView mIvImgDelete;
    TextView mTvLine;
    RecyclerView mRecyclerView;
    LinearLayout mLlLayoutMain;
    /**
     * Replaced, not appended to, on every successful selectUserOwnTagLog response: logList goes to
     * mHistoryList and hotList to mHotList.
     */
    private List<TagBean> mHistoryList;
    private List<TagBean> mHotList;
    /**
     * First page of results for the current search text. Later pages go straight into the adapter.
     */
    private List<TagBean> mSearchList;
    /**
     * Section titles for mBaseQuickAdapter. A title is added only for a list that is non-null and
     * non-empty, so an empty section gets no row.
     */
    private List<String> strings;
    /**
     * Search page last requested. It is reset to 1 for each new text, incremented before every
     * load-more request and stepped back when one fails.
     */
    private int pageNo = 1;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    /**
     * One row per section title. The title string picks the list: "历史记录" binds mHistoryList,
     * "热门推荐" binds mHotList, and any other title leaves the row's tags empty. These literals must
     * match the ones added to strings after each selectUserOwnTagLog response.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cutom_add_tag_hot) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            NestedRecyclerView tagRecyclerView = helper.getView(R.id.recycler_view);
            // Each bind sets a new FlowLayoutManager, so the tags wrap across lines inside the
            // row.
            tagRecyclerView.setLayoutManager(new FlowLayoutManager());
            // A new inner adapter is built on every bind. A recycled row therefore gets fresh
            // click listeners for its current tags.
            BaseQuickAdapter tagAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_publish_talk_custom_tag) {
                @Override
                protected void convert(BaseViewHolder helper, TagBean item) {
                    TextView tvTag = helper.getView(R.id.tv_tag);
                    tvTag.setText("#" + item.getTitle() + "#");
                    // Rounded tag background in colour FFF4F4F4 with radius 13, built through
                    // YeWuBaseUtil.
                    tvTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFF4F4F4",13));

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is cancelled before delivery, and the tag is delivered
                            // only when setDialogListener has set a listener.
                            getDialog().cancel();
                            if (mDialogListener != null) {
                                mDialogListener.sendComment(item);
                            }
                        }
                    });
                }
            };
            // The title is shown as it is. The same string then decides which list the row binds.
            tvTitle.setText(item);
            tagRecyclerView.setAdapter(tagAdapter);

            // mHistoryList and mHotList are read at bind time. The fetch callback replaces them
            // before calling setNewData(strings), so rows bind to the latest response.
            if("历史记录".equals(item)){
                tagAdapter.setNewData(mHistoryList);
            }else if("热门推荐".equals(item)){
                tagAdapter.setNewData(mHotList);
            }
        }
    };

    /**
     * One row per search result: the title wrapped in # marks and the tag's sayNum followed by a
     * fixed count label.
     */
    private BaseQuickAdapter mBaseQuickAdapterList = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_custom_add_tag_list) {
        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            helper.setText(R.id.tv_title,"#"+ item.getTitle()+"#");
            helper.setText(R.id.tv_count, item.sayNum +"条动态");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same order as for the section tags: cancel the dialog first, then deliver
                    // the tag only if a listener is set.
                    getDialog().cancel();
                    if (mDialogListener != null) {
                        mDialogListener.sendComment(item);
                    }
                }
            });
        }
    };

    /**
     * May stay null. In that case a pick or an add only closes the dialog.
     */
    private CommentDialogSendListener mDialogListener;

    public void setDialogListener(CommentDialogSendListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields. unbinder is set in onCreateView, so this relies on onCreateView
        // having run.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. The first search loads page 1, so the first load-more
        // asks for page 2. If that fails, error sets pageNo back to 1, and the next retry asks for
        // page 2 again.
        pageNo++;
        // Searches with the text in the field at the moment of the request.
        Model2033Version.getInstance().selectTagLogByTagName(mContext, mEtContent.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                //----------------看看dataList内有没有值---------------
                if(Utils.dataListNotIsNullAndEmpty(jsonObject)){
                    //-------------需要的数据-------------------
                    JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("dataList");
                    List<TagBean> list = GsonUtils.getListFromJSON(TagBean.class, dataList.toString());
                    // addData appends after the rows already shown, which keeps earlier pages.
                    mBaseQuickAdapterList.addData(list);
                    mBaseQuickAdapterList.loadMoreComplete();
                }else{
                    //-------------没有数据了,显示已全部加载完毕---------------
                    mBaseQuickAdapterList.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapterList.loadMoreFail();
            }
        });
    }

    /**
     * Receives either a tag the user picked or a new tag the user typed.
     */
    public interface CommentDialogSendListener {
        void sendComment(TagBean bean);
    }

    /**
     * Empty public constructor, which the framework uses when it recreates the fragment. Arguments
     * therefore go through newInstance and setArguments.
     */
    public CustomAddTagDialogFragment() {
    }

    /**
     * Stores hint in the arguments Bundle under MESSAGE_HINT, so it is kept when the framework
     * recreates the fragment.
     */
    public static CustomAddTagDialogFragment newInstance(String hint) {
        CustomAddTagDialogFragment frag = new CustomAddTagDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, hint);
        frag.setArguments(args);
        return frag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content, which is why the title bar
        // is removed here rather than in onViewCreated.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.dialog_custom_add_tag, container, false);
        // Fills every view field through the generated binding. All of onViewCreated depends on
        // this having happened.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRlLayoutEdit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFF4F4F4", 18));
        mTvLine.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FF7D7D7D", 2));
        // White background for the main layout, built from eight radius values passed to the style
        // helper.
        mLlLayoutMain.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 5, 5, 5, 5, 0, 0, 0, 0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // The field starts empty, so the section list is shown first.
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Load-more is registered on the search adapter with mRecyclerView. It can only fire while
        // that adapter is attached.
        mBaseQuickAdapterList.setOnLoadMoreListener(this, mRecyclerView);

        /*
        * 取消
        * */
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        // Initial fetch of the history and hot tags. On error nothing is set, so the section list
        // stays empty.
        Model2033Version.getInstance().selectUserOwnTagLog(mContext, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // Each list ends up holding whatever getListFromJSON returns, which is why the
                // title checks below test for null as well as for empty.
                mHistoryList = new ArrayList<>();
                JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("logList");
                mHistoryList = GsonUtils.getListFromJSON(TagBean.class, dataList.toString());

                mHotList = new ArrayList<>();
                JSONArray hotDataList = jsonObject.getJSONObject("data").getJSONArray("hotList");
                mHotList = GsonUtils.getListFromJSON(TagBean.class, hotDataList.toString());

                // Example: 3 entries in logList and an empty hotList give strings ["历史记录"], so
                // only one section row is shown.
                strings = new ArrayList<>();
                if(mHistoryList !=null && mHistoryList.size()>0){
                    strings.add("历史记录");
                }
                if(mHotList !=null && mHotList.size()>0){
                    strings.add("热门推荐");
                }
                // setNewData replaces the rows and rebinds them, so each row reads the lists that
                // were just assigned.
                mBaseQuickAdapter.setNewData(strings);
            }
            @Override
            public void error(String code, String msg) {

            }
        });

        // Start state while the field is empty: add is disabled and grey, and the delete icon is
        // hidden.
        mTvAdd.setEnabled(false);
        mTvAdd.setTextColor(Color.parseColor("#FF9A9A9A"));
        mIvImgDelete.setVisibility(View.INVISIBLE);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text (also reached by tapping the delete icon): swap back to the section
                // adapter and fetch the history and hot tags again, so the sections reflect the
                // latest data.
                if(Utils.isNullAndEmpty(editable.toString())){
                    mIvImgDelete.setVisibility(View.INVISIBLE);
                    mRecyclerView.setAdapter(mBaseQuickAdapter);

                    Model2033Version.getInstance().selectUserOwnTagLog(mContext, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {
                            JSONObject jsonObject = new JSONObject(result);
                            mHistoryList = new ArrayList<>();
                            JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("logList");
                            mHistoryList = GsonUtils.getListFromJSON(TagBean.class, dataList.toString());

                            mHotList = new ArrayList<>();
                            JSONArray hotDataList = jsonObject.getJSONObject("data").getJSONArray("hotList");
                            mHotList = GsonUtils.getListFromJSON(TagBean.class, hotDataList.toString());

                            strings = new ArrayList<>();
                            if (mHistoryList != null && mHistoryList.size() > 0) {
                                strings.add("历史记录");
                            }
                            if (mHotList != null && mHotList.size() > 0) {
                                strings.add("热门推荐");
                            }
                            mBaseQuickAdapter.setNewData(strings);
                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
                    // Add stays disabled and grey while there is nothing to add.
                    mTvAdd.setEnabled(false);
                    mTvAdd.setTextColor(Color.parseColor("#FF9A9A9A"));
                }else{
                    mIvImgDelete.setVisibility(View.VISIBLE);
                    // The empty view is shown when a search returns no rows or fails.
                    mBaseQuickAdapterList.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
                    mRecyclerView.setAdapter(mBaseQuickAdapterList);
                    // Each text change starts a new search from page 1. Typing "ab" sends a
                    // request for "a" and then one for "ab", each with page 1.
                    pageNo = 1;
                    Model2033Version.getInstance().selectTagLogByTagName(mContext, mEtContent.getText().toString(), pageNo, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray dataList = jsonObject.getJSONObject("data").getJSONArray("dataList");
                            List<TagBean> list = GsonUtils.getListFromJSON(TagBean.class, dataList.toString());
                            mSearchList = list;
                            // Replaces all rows, dropping pages loaded for earlier text.
                            mBaseQuickAdapterList.setNewData(mSearchList);
                        }

                        @Override
                        public void error(String code, String msg) {
                            // An empty list on error makes the adapter show the no-data view.
                            mBaseQuickAdapterList.setNewData(new ArrayList<>());
                        }
                    });
                    // Enabled for any non-empty text, including text made only of spaces.
                    mTvAdd.setEnabled(true);
                    mTvAdd.setTextColor(Color.parseColor("#FFF0BA00"));
                }
            }
        });

        /*
         * 添加
         * */
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces is refused with a toast even though the
                // button is enabled.
                if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                    Utils.showToast(mContext, "请输入内容");
                } else {
                    TagBean bean = new TagBean();
                    // Every comma is removed from the untrimmed text, so "a,b" becomes "ab". The
                    // new tag's id is set to "0".
                    bean.setTitle(mEtContent.getText().toString().replace(",", ""));
                    bean.setId("0");
                    getDialog().cancel();
                    if (mDialogListener != null) {
                        mDialogListener.sendComment(bean);
                    }
                }
            }
        });

        /*
         *删除
         * */
        mIvImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field triggers afterTextChanged with empty text, which restores the
                // section list.
                mEtContent.setText("");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog宽度
        Window window = getDialog().getWindow();
        if (window != null) {
            // Anchored to the bottom, full width and wrapped height. The window background is
            // transparent, so only the layout's own backgrounds are drawn.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
