/*
 * Runs a scripted chat: the server returns conversation nodes, shown as user or robot bubbles, and
 * a list of answer options. initData makes the first request with type "one". Tapping an option of
 * business type "b2" stores its id and next node id, and getMoreData then asks for the next step,
 * replaces the options and appends the new nodes. After each response a one-shot pre-draw listener
 * sizes a spacer in the footer from the option list's measured height. The shared fields headUrl,
 * optionId, nextNodeId and view carry state from one response or tap to the next.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.ObreTorChatBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ObreTorChatActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    /**
     * The header container, made transparent in initView so the chat background shows through.
     */
    View include_head_layout;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerViewOption;
    /**
     * Set in initView. Both adapters use it for Glide loads, and getFootView uses it for
     * inflation, so it must be set before the footer is built.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five view fields that initView and the network callbacks dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("闲聊");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerViewOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewOption.setAdapter(optionAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // getFootView also stores the footer's spacer in the field view, so it must run before any
        // pre-draw listener resizes that spacer.
        mBaseQuickAdapter.addFooterView(getFootView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerViewOption.setBackgroundColor(Color.TRANSPARENT);
        // The option list's height is known only after layout. The listener removes itself on its
        // first call, so it resizes the spacer once per registration, and it returns true so
        // drawing continues.
        mRecyclerViewOption.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mRecyclerViewOption.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: if the option list measures 300 pixels, the spacer becomes 340 pixels
                // tall and fills the whole width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRecyclerViewOption.getMeasuredHeight() + 40);
                view.setLayoutParams(layoutParams);
                return true;
            }
        });
    }

    private View getFootView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_foot_view, null);
        // The field keeps the inner spacer view, while the method returns the whole footer to
        // addFooterView.
        this.view = view.findViewById(R.id.view);
        return view;
    }

    /**
     * The spacer inside the footer. Every pre-draw listener resizes it to follow the option list's
     * height.
     */
    private View view;

    @Override
    protected void initData() {
        // The first request sends type "one" and empty option and node ids, which starts the
        // conversation from its beginning.
        PostRequest selectChat = OkGo.post(AllUrl.DEBUG + "/mood_record/selectChat")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("type", "one")
                .params("optionId", "")
                .params("nextNodeId", "");
        selectChat.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ObreTorChatBean obreTorChatBean = new Gson().fromJson(s, ObreTorChatBean.class);
                if (obreTorChatBean.isSuccess()) {
                    if (obreTorChatBean.getData() != null) {
                        robotUrl = obreTorChatBean.getData().getRobotHeadUrl();
                        headUrl = obreTorChatBean.getData().getHeadUrl();
                        mTvCenter.setText("" + obreTorChatBean.getData().getTitle());
                        // Options are replaced only when the list is non-empty, so an empty reply
                        // keeps whatever options were already shown.
                        if (obreTorChatBean.getData().getOptionList() != null) {
                            if (obreTorChatBean.getData().getOptionList().size() > 0) {
                                optionAdapter.setNewData(obreTorChatBean.getData().getOptionList());
                            }
                        }
                        if (obreTorChatBean.getData().getNodeList() != null) {
                            if (obreTorChatBean.getData().getNodeList().size() > 0) {
                                mBaseQuickAdapter.setNewData(obreTorChatBean.getData().getNodeList());
                            }
                        }
                        // New options change the list's height, so a fresh one-shot listener
                        // measures it again after the next layout.
                        mRecyclerViewOption.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mRecyclerViewOption.getViewTreeObserver().removeOnPreDrawListener(this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRecyclerViewOption.getMeasuredHeight() + 40);
                                view.setLayoutParams(layoutParams);
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    private BaseQuickAdapter optionAdapter = new BaseQuickAdapter<ObreTorChatBean.DataEntity.OptionListEntity, BaseViewHolder>(R.layout.item_select_do_what) {

        @Override
        protected void convert(BaseViewHolder helper, final ObreTorChatBean.DataEntity.OptionListEntity item) {
            helper.<TextView>getView(R.id.text).setText("" + item.getTitle());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "b2" moves the chat on with the tapped option, and "b3" closes the screen.
                    // Any other business type ignores the tap.
                    switch (item.getBusinessType()) {
                        case "b2":
                            // These fields carry the tapped option to getMoreData, which reads
                            // them when it builds its request.
                            optionId = item.getId();
                            nextNodeId = item.getNextNodeId();
                            getMoreData();
                            break;
                        case "b3":
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };
    private String robotUrl = "";
    /**
     * Read by mBaseQuickAdapter for the user avatar in every row. It is reassigned on each
     * response, so a row shows the new value only when it is bound again.
     */
    private String headUrl = "";

    private void getMoreData() {
        // Unlike initData, this request sends no type and continues from the option and node
        // stored at the last tap.
        PostRequest selectChat = OkGo.post(AllUrl.DEBUG + "/mood_record/selectChat")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("optionId", optionId)
                .params("nextNodeId", nextNodeId);
        selectChat.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ObreTorChatBean obreTorChatBean = new Gson().fromJson(s, ObreTorChatBean.class);
                if (obreTorChatBean.isSuccess()) {
                    if (obreTorChatBean.getData() != null) {
                        robotUrl = obreTorChatBean.getData().getRobotHeadUrl();
                        headUrl = obreTorChatBean.getData().getHeadUrl();
                        // Options are cleared when none come back, so choices from the previous
                        // step do not stay tappable.
                        if (obreTorChatBean.getData().getOptionList() != null && obreTorChatBean.getData().getOptionList().size() > 0) {
                            optionAdapter.setNewData(obreTorChatBean.getData().getOptionList());
                        } else {
                            optionAdapter.setNewData(new ArrayList());
                        }
                        if (obreTorChatBean.getData().getNodeList() != null) {
                            if (obreTorChatBean.getData().getNodeList().size() > 0) {
                                // Nodes are appended, so the conversation history grows with each
                                // step instead of being replaced.
                                mBaseQuickAdapter.addData(obreTorChatBean.getData().getNodeList());
                            }
                        }
                        mRecyclerViewOption.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mRecyclerViewOption.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The margin here is 70 pixels, not the 40 used in initView and
                                // initData. Example: a 300-pixel option list gives a 370-pixel
                                // spacer.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRecyclerViewOption.getMeasuredHeight() + 70);
                                view.setLayoutParams(layoutParams);
                                // No header is added, so the footer sits at the index equal to the
                                // item count. Example: with 5 nodes, position 5 is the footer, and
                                // scrolling there shows the newest message above the spacer.
                                mRecyclerView.scrollToPosition(mBaseQuickAdapter.getData().size());
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ObreTorChatBean.DataEntity.NodeEntity, BaseViewHolder>(R.layout.item_fei_xiao_fan_chat) {
        @Override
        protected void convert(BaseViewHolder helper, final ObreTorChatBean.DataEntity.NodeEntity item) {
            ImageView clv_img_1 = helper.getView(R.id.clv_img_1);
            CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
            RelativeLayout rl_layout_user = helper.getView(R.id.rl_layout_user);
            RelativeLayout rl_layout_robot = helper.getView(R.id.rl_layout_robot);
            TextView tv_text_1 = helper.getView(R.id.tv_text_1);
            TextView tv_text_2 = helper.getView(R.id.tv_text_2);
            Glide.with(mContext).load(R.mipmap.icon_xiao_dou_zi).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img_1);
            Glide.with(mContext).load(headUrl).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img_2);
            // A "user" node shows its title in the user bubble and a "robot" node shows it in the
            // robot bubble. Other types change nothing in the row.
            switch (item.getType()) {
                case "user":
                    rl_layout_user.setVisibility(View.VISIBLE);
                    rl_layout_robot.setVisibility(View.GONE);
                    tv_text_2.setText(item.getTitle());
                    break;
                case "robot":
                    rl_layout_user.setVisibility(View.GONE);
                    rl_layout_robot.setVisibility(View.VISIBLE);
                    tv_text_1.setText(item.getTitle());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Empty until an option is tapped; the first request sends empty strings directly rather than
     * reading these fields.
     */
    private String optionId = "";
    private String nextNodeId = "";

    @Override
    protected int getLayoutId() {
        // Supplies the layout for BaseMoodActivity, which owns the setContentView call.
        return R.layout.activity_fei_xiao_fan_chat;
    }
}
