/*
 * Lets the user pick up to three tags, typed into a dialog or tapped in a tag cloud loaded from
 * the server, and hands them back through EventBus. mTagBeanList is the shared state: index 0
 * holds a placeholder "自定义标签" entry that is drawn as the add button, and the chosen tags follow
 * it, seeded from the "tagList" intent extra. The outer RecyclerView has a single empty-string row
 * whose binding builds a flow-layout inner list over mTagBeanList and also sets the confirm button
 * state, so any change to the list reaches the screen by calling
 * mBaseQuickAdapter.notifyDataSetChanged(). Cloud taps and dialog input both go through
 * addTagList, which enforces the limit and rejects repeated titles.
 */
package com.obretor.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.CustomAddTagDialogFragment;
import com.obretor.bean.OnUploadEvent;
import com.obretor.bean.TagBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishTalkLabelPlanetActivity extends BaseMoodActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tag_cloud)
    TagCloudView mTagCloud; //标签云
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    /**
     * Placeholder plus chosen tags, so size minus one is the number of real selections; addTagList
     * refuses to grow it past 4. It is created in initData, which has to run before any click
     * handler or the outer row's binding reads it.
     */
    private List<TagBean> mTagBeanList;
    private Context mContext;
    /**
     * Tag管理器
     */
    private ViewTagsAdapter mViewTagsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PublishTalkLabelPlanetActivity_ViewBinding, searching
        // the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled so that a tag response handled by mHandler after destruction is dropped.
        mViewTagsAdapter = null;
        mHashMap.clear();
        mStringList.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_talk_label_planet;
    }

    @Override
    protected void initView() {
        Sofia.with(this).statusBarLightFont() //字体颜色
                .invasionStatusBar() //侵入状态栏
                .statusBarBackground(Color.TRANSPARENT); //状态栏背景色

        mTvCenter.setText("选择标签");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setTextColor(getResources().getColor(R.color.white));

        mContext = PublishTalkLabelPlanetActivity.this;

        // Starts disabled and grey; the outer row's binding enables it once the list holds at
        // least one real tag.
        mTvRightText.setEnabled(false);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("确定");
        mTvRightText.setTextColor(Color.parseColor("#333333"));
        mTvRightText.setBackground((YeWuBaseUtil.getInstance().
                setCustomStyleBg(mContext, "ECECEC", 15)));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two or more entries means at least one real tag besides the placeholder. The
                // placeholder is removed before posting, so [自定义标签, A, B] is sent as [A, B]; the
                // list is changed in place and the screen closes right after.
                if (mTagBeanList != null && mTagBeanList.size() >= 2) {
                    mTagBeanList.remove(0);
                    EventBus.getDefault().post(new OnUploadEvent("addTag", "", mTagBeanList));
                    finish();
                } else {
                    Utils.showToast(mContext, "请选择标签");
                }
            }
        });
    }

    @Override
    protected void initData() {
        mRecyclerViewTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewTag.setAdapter(mBaseQuickAdapter);
        mTagBeanList = new ArrayList<>();
        TagBean tagBean = new TagBean();
        tagBean.setTitle("自定义标签");
        mTagBeanList.add(tagBean);
        // Earlier choices arrive as a Serializable list and are appended after the placeholder; an
        // absent or empty extra leaves only the placeholder.
        List list = (List) getIntent().getSerializableExtra("tagList");
        if (list != null && list.size() > 0) {
            mTagBeanList.addAll(list);
        }
        // One dummy row: its convert ignores the string and binds mTagBeanList instead.
        List<String> stringList = new ArrayList<>();
        stringList.add("");
        mBaseQuickAdapter.setNewData(stringList);

        // The cloud starts empty and is filled by mHandler when the request returns.
        mViewTagsAdapter = new ViewTagsAdapter(mContext, new ArrayList<TagBean>());
        mTagCloud.setAdapter(mViewTagsAdapter);
        // The request goes out 200 ms later, carrying the current user's id and the "type" intent
        // extra.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PostRequest postRequest = OkGo.post(AllUrl.getQuestionTags)
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("type", getIntent().getStringExtra("type"));
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                // Only code 2000 yields tags; any other code or malformed JSON
                                // leaves the cloud empty. The parsed list is passed to mHandler as
                                // message what=1, which applies it.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    List<TagBean> jsonListToList = JsonUtils.getListFromJSON(TagBean.class, jsonObject.getJSONArray("data").toString());
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = jsonListToList;
                                    mHandler.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Created during field initialization, so it is tied to the main looper the activity is
     * constructed on; messages other than what=1 are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<TagBean> tagBeanList = (List<TagBean>) msg.obj;
                // the adapter is cleared in onDestroy, the response may arrive later
                if (tagBeanList != null && tagBeanList.size() > 0 && mViewTagsAdapter != null) {
                    mViewTagsAdapter.setDatas(tagBeanList);
                }
            }
        }
    };

    /**
     * tag标签
     */
    public class ViewTagsAdapter extends TagsAdapter {
        /**
         * Backing list of the cloud; the constructor swaps a null argument for an empty list, and
         * setDatas replaces the reference wholesale instead of merging.
         */
        private List<TagBean> list = new ArrayList<>();
        private Context context;

        ViewTagsAdapter(Context context, List<TagBean> list) {
            this.context = context;
            this.list = list;
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void setDatas(List<TagBean> beans) {
            list = beans;
            // Makes the TagCloudView rebuild its tag views from the new list.
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(Context context, final int position, ViewGroup parent) {
            // A new view is inflated for each position with its background image and title;
            // tapping it offers the tag to addTagList, which may refuse it.
            View view = LayoutInflater.from(context).inflate(R.layout.tag_item_view, parent, false);
            TextView mTextView = view.findViewById(R.id.message_category_unread_count);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            RelativeLayout rlLayout = view.findViewById(R.id.rl_layout);
            final TagBean lable = list.get(position);
            YeWuBaseUtil.getInstance().loadPic(lable.getBackImg(), ivImg, null);
            mTextView.setText("" + lable.getTitle());
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTagList(lable);
                }
            });
            return view;
        }

        @Override
        public TagBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getPopularity(int position) {
            // Every tag reports the same popularity, so none is weighted above another.
            return 1;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {
        }
    }

    /**
     * Receives the tag typed into CustomAddTagDialogFragment and runs it through the same checks
     * as a cloud tap.
     */
    private CustomAddTagDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new CustomAddTagDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(TagBean indexBean) {
            addTagList(indexBean);
        }
    };

    /**
     * Four entries means the placeholder plus three chosen tags, so with [自定义标签, A, B, C] any
     * further tag is refused with a toast.
     */
    private void addTagList(TagBean indexBean) {
        if (mTagBeanList != null && mTagBeanList.size() >= 4) {
            Utils.showToast(mContext, "最多选择3个标签");
            return;
        }
        // Titles are compared, not objects, so a cloud tag and a typed tag with the same text
        // count as one; the placeholder is included, so a typed "自定义标签" is refused as a repeat.
        for (TagBean tagBean : mTagBeanList) {
            if (indexBean.getTitle().equals(tagBean.getTitle())) {
                Utils.showToast(mContext, "您已添加过该标签");
                return;
            }
        }
        mTagBeanList.add(indexBean);
        // Rebinding the single outer row rebuilds the inner list and re-evaluates the confirm
        // button.
        mBaseQuickAdapter.notifyDataSetChanged();
        // Logs the chosen title; both callbacks are empty, so the selection stands whatever the
        // call's outcome.
        Model2033Version.getInstance().insertUserOwnTagLog(mContext, indexBean.getTitle(), new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {

            }

            @Override
            public void error(String msg, String errorCode) {

            }
        });
    }

    private HashMap<String, String> mHashMap = new HashMap();


    /**
     * Outer adapter for the one dummy row; each convert call creates a new flow layout and inner
     * adapter over mTagBeanList.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_talk_base_tag) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            NestedRecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
            recyclerViewTag.setLayoutManager(new FlowLayoutManager());
            //布局和item
            BaseQuickAdapter<TagBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_publish_talk_tag) {
                @Override
                protected void convert(final BaseViewHolder helper, final TagBean item) {
                    TextView item_tag_view = helper.getView(R.id.tv_tag);
                    // Position 0 is the placeholder: below the limit (size under 4) it is an
                    // active add button that opens the input dialog; at the limit it is drawn
                    // greyed with another icon.
                    if (helper.getAdapterPosition() == 0 && mTagBeanList.size() < 4) {
                        item_tag_view.setText(item.getTitle());
                        item_tag_view.setTextColor(Color.parseColor("#666666"));
                        item_tag_view.setBackground((YeWuBaseUtil.getInstance().
                                setCustomStyleBg(mContext, "EEEEEE", 12)));
                        item_tag_view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_publish_tag_add_translate), null);
                        item_tag_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomAddTagDialogFragment commentDialogFragment = CustomAddTagDialogFragment.newInstance("");
                                commentDialogFragment.setDialogListener(mCommentDialogSendListener);
                                commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment");
                            }
                        });
                    } else if (helper.getAdapterPosition() == 0 && mTagBeanList.size() >= 4) {
                        item_tag_view.setText(item.getTitle());
                        item_tag_view.setTextColor(Color.parseColor("#D7D7D7"));
                        item_tag_view.setBackground((YeWuBaseUtil.getInstance().
                                setCustomStyleLineColorBg(mContext, "8C8C8C", "FAFAFA", 1, 12)));
                        item_tag_view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_publish_add_tag), null);
                        // The listener is cleared explicitly because RecyclerView reuses views,
                        // and an add listener from an earlier bind would otherwise stay active.
                        item_tag_view.setOnClickListener(null);
                    } else {
                        // Chosen tags are shown as #title# with a delete icon.
                        item_tag_view.setText("#" + item.getTitle() + "#");
                        item_tag_view.setTextColor(Color.parseColor("#EFB608"));
                        item_tag_view.setBackground((YeWuBaseUtil.getInstance().
                                setCustomStyleLineColorBg(mContext, "8C8C8C", "FAFAFA", 1, 12)));
                        item_tag_view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_publish_tag_delete), null);
                        item_tag_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time rather than captured at bind,
                                // so it matches the tag's current index in mTagBeanList; position
                                // 0 never gets this listener, so the placeholder cannot be deleted
                                // here.
                                mTagBeanList.remove(helper.getAdapterPosition());
                                mBaseQuickAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            recyclerViewTag.setAdapter(baseQuickAdapter);
            // only the "custom tag" entry left: nothing selected yet
            if (mTagBeanList != null && mTagBeanList.size() == 1) {
                mTvRightText.setEnabled(false);
                mTvRightText.setBackground((YeWuBaseUtil.getInstance().
                        setCustomStyleBg(mContext, "ECECEC", 15)));
            } else {
                mTvRightText.setEnabled(true);
                mTvRightText.setBackground((YeWuBaseUtil.getInstance().
                        setCustomStyleBg(mContext, "FFFD70", 15)));
            }
            // The inner list is given mTagBeanList, so its positions line up with the list's
            // indexes.
            baseQuickAdapter.setNewData(mTagBeanList);
        }
    };

    private StringBuilder tag = new StringBuilder();
    private StringBuilder tagId = new StringBuilder();

    private ArrayList<String> mStringList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when the screen started with request code 100 returns RESULT_OK or
        // result code 100; all other results are ignored.
        if (resultCode == RESULT_OK || resultCode == 100) {
            if (requestCode == 100) {
                finish();
            }
        }
    }
}
