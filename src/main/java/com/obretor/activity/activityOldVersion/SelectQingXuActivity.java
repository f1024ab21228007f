/*
 * Loads a list of emotion tags from the server and lets the user pick from them in one of two
 * modes, chosen by the "reviseEmotion" intent extra. In the default mode one tag is picked, and
 * its code, color and name are passed on to SelectQingXuProgressActivity. In revise mode up to
 * four tags are toggled, and their names are posted as one comma-joined string. initData fills
 * mList, which both grid adapters and the arrow click handler share. A receiver for the
 * "com.obretor.record_mood" action closes the page when an "addEmotion" result arrives, and
 * onDestroy unregisters it.
 */
package com.obretor.activity.activityOldVersion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.SelectQingXuListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectQingXuActivity extends BaseMoodActivity {
    /**
     * Serves as the proceed control: its click handler submits the choice, the single-select tap
     * handler makes it visible, and in revise mode it is hidden whenever no tag is selected.
     */
    @BindView(R.id.iv_img_jian_tou)
    ImageView iv_img_jian_tou;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.rl_layout_bg_color)
    RelativeLayout rl_layout_bg_color;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    private Context mContext;
    /**
     * The outer list adapter has an empty convert and gets no items in this file, so it shows only
     * the header view that holds the tag grid.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_qing_xu_tag) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {

        }
    };
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Adapter position of the tag chosen in single-select mode, -1 until the first tap; tagAdapter
     * compares each row's position to it to decide between the filled and the outlined style.
     */
    private int index = -1;
    /**
     * These three hold the last tapped tag in single-select mode and stay empty strings until a
     * tap; the arrow handler forwards them as extras.
     */
    private String emotionCode = "";
    private String emotionColor = "";
    private String emotionName = "";

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        rl_layout_bg_color.setBackgroundColor(Color.parseColor("#ffffff"));
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        iv_img_jian_tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check only tests whether the extra is null or empty, whereas getHeadView
                // and initData compare it with the exact string "reviseEmotion"; the two agree
                // when the caller passes either nothing or that exact value.
                if (Utils.isNullAndEmpty(getIntent().getStringExtra("reviseEmotion"))) {
                    startActivity(new Intent(mContext, SelectQingXuProgressActivity.class)
                            .putExtra("id", getIntent().getStringExtra("id"))
                            .putExtra("emotionCode", emotionCode)
                            .putExtra("emotionColor", emotionColor)
                            .putExtra("emotionName", emotionName)
                    );
                } else {
                    // Joins the names of the rows whose select flag is "1", in list order; for
                    // example, selecting A and C out of A, B, C gives "A,C". isfirst suppresses
                    // the comma before the first name, and with nothing selected an empty string
                    // is sent.
                    StringBuilder stringBuilder = new StringBuilder();
                    boolean isfirst = false;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getSelect() != null && "1".equals(mList.get(i).getSelect())) {
                            if (isfirst){
                                stringBuilder.append(",");
                                stringBuilder.append(mList.get(i).getEmotionName());
                            }else{
                                stringBuilder.append(mList.get(i).getEmotionName());
                                isfirst=true;
                            }
                        }
                    }
                    // Posts the record id received from the caller together with the joined
                    // accompanying emotion names.
                    PostRequest request = OkGo.<String>post(AllUrl.DEBUG + "/mood_record/addViceEmotion")
                            .params("id", getIntent().getStringExtra("id"))
                            .params("appendEmotionName", stringBuilder.toString());

                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String json, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                // Only the code "2000" counts as success; any other code, or a
                                // response without these keys, leaves the page open with no
                                // message.
                                if ("2000".equals(code)) {
                                    Intent it = new Intent();
                                    // The broadcast carries the server's "data" value as nextId
                                    // plus the original id; this activity's own receiver listens
                                    // for the same action and result, and finish is also called
                                    // directly right after.
                                    it.setAction("com.obretor.record_mood");
                                    it.putExtra("result", "addEmotion");
                                    it.putExtra("nextId", jsonObject.getString("data"));
                                    it.putExtra("id", getIntent().getStringExtra("id"));
                                    sendBroadcast(it);
                                    SelectQingXuActivity.this.finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.record_mood");//只有持有相同的action的接受者才能接收此广播
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    class ReceiveBroadCast extends BroadcastReceiver {
        //收到添加情绪成功的广播后关闭当前页面

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras, or with an empty result or a result other than
            // "addEmotion", are ignored.
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    if ("addEmotion".equals(result)) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * The header holds the four-column tag grid. The same equality test as in initData picks the
     * adapter, so the list that initData later passes to setNewData reaches the adapter that is
     * actually attached here.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_select_main_qing_xu, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_grid);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        if ("reviseEmotion".equals(getIntent().getStringExtra("reviseEmotion"))){
            recyclerView.setAdapter(tag2Adapter);
            tv_title.setText("- 选择你的伴随情绪 -");
        }else{
            tv_title.setText("- 选择一个你现在主要的情绪 -");
            recyclerView.setAdapter(tagAdapter);
        }

        return view;
    }

    /**
     * Null until initData receives a non-empty list. The revise-mode click handlers change its
     * select flags in place, and the arrow handler reads those same flags to build the posted
     * names.
     */
    private List<SelectQingXuListBean.DataEntity> mList;
    /**
     * Single-select adapter: the row whose position equals index is drawn filled with its emotion
     * color and white text; every other row is outlined 1dp in that color on white. Both styles
     * have 18dp corners.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<SelectQingXuListBean.DataEntity, BaseViewHolder>(R.layout.item_select_qing_xu_tag) {
        @Override
        protected void convert(BaseViewHolder helper, SelectQingXuListBean.DataEntity item) {
            TextView tv_tag_bg = helper.getView(R.id.tv_tag_bg);
            if (index == helper.getAdapterPosition()) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                gradientDrawable.setColor(Utils.getColor(item.getEmotionColor()));
                tv_tag_bg.setBackground(gradientDrawable);
                tv_tag_bg.setText(item.getEmotionName());
                tv_tag_bg.setTextColor(getResources().getColor(R.color.white));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(Utils.dp2px(mContext, 1.0F), Utils.getColor(item.getEmotionColor()));
                gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                gradientDrawable.setColor(getResources().getColor(R.color.white));
                tv_tag_bg.setBackground(gradientDrawable);
                tv_tag_bg.setText(item.getEmotionName());
                tv_tag_bg.setTextColor(Utils.getColor(item.getEmotionColor()));
            }

            // A tap records the tag's code, color and name and then calls setIndex, which redraws
            // every row so the previously chosen tag falls back to the outline style.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emotionCode = item.getEmotionCode();
                    emotionColor = item.getEmotionColor();
                    emotionName = item.getEmotionName();
                    setIndex(helper.getAdapterPosition());
                    iv_img_jian_tou.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Multi-select adapter: each row's style follows the item's own select flag ("1" means filled)
     * rather than a shared position, so any number of rows can appear selected.
     */
    private BaseQuickAdapter tag2Adapter = new BaseQuickAdapter<SelectQingXuListBean.DataEntity, BaseViewHolder>(R.layout.item_select_qing_xu_tag) {
        @Override
        protected void convert(BaseViewHolder helper, SelectQingXuListBean.DataEntity item) {
            TextView tv_tag_bg = helper.getView(R.id.tv_tag_bg);
            if ("1".equals(item.getSelect())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                gradientDrawable.setColor(Utils.getColor(item.getEmotionColor()));
                tv_tag_bg.setBackground(gradientDrawable);
                tv_tag_bg.setText(item.getEmotionName());
                tv_tag_bg.setTextColor(getResources().getColor(R.color.white));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(Utils.dp2px(mContext, 1.0F), Utils.getColor(item.getEmotionColor()));
                gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                gradientDrawable.setColor(getResources().getColor(R.color.white));
                tv_tag_bg.setBackground(gradientDrawable);
                tv_tag_bg.setText(item.getEmotionName());
                tv_tag_bg.setTextColor(Utils.getColor(item.getEmotionColor()));
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting sets the flag to "0" and restyles this tag view directly to the
                    // outline look.
                    if ("1".equals(item.getSelect())) {
                        mList.get(helper.getAdapterPosition()).setSelect("0");
                        mBaseQuickAdapter.notifyDataSetChanged();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setStroke(Utils.dp2px(mContext, 1.0F), Utils.getColor(item.getEmotionColor()));
                        gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                        gradientDrawable.setColor(getResources().getColor(R.color.white));
                        tv_tag_bg.setBackground(gradientDrawable);
                        tv_tag_bg.setText(item.getEmotionName());
                        tv_tag_bg.setTextColor(Utils.getColor(item.getEmotionColor()));
                    } else {
                        // Counts the tags already selected before accepting another one. With 4
                        // selected the count is 4, which is greater than 3, so the toast shows and
                        // nothing changes; with 3 selected a fourth is accepted, which caps the
                        // selection at four.
                        int index = 0;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getSelect() != null && "1".equals(mList.get(i).getSelect())) {
                                index++;
                            }
                        }
                        if (index > 3) {
                            Utils.showToast(mContext, "最多选择4个伴随情绪");
                        } else {
                            // No header is added to this grid's adapter here, so its adapter
                            // position indexes mList directly.
                            mList.get(helper.getAdapterPosition()).setSelect("1");
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18.0F));
                            gradientDrawable.setColor(Utils.getColor(item.getEmotionColor()));
                            tv_tag_bg.setBackground(gradientDrawable);
                            tv_tag_bg.setText(item.getEmotionName());
                            tv_tag_bg.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    // Recounting after the change decides the arrow's visibility: it is hidden
                    // when zero tags are selected and shown otherwise.
                    int index = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getSelect() != null && "1".equals(mList.get(i).getSelect())) {
                            index++;
                        }
                    }
                    if (index==0){
                        iv_img_jian_tou.setVisibility(View.GONE);
                    }else{
                        iv_img_jian_tou.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Stores the chosen position and refreshes the whole grid, because both the newly chosen row
     * and the previously chosen row need their style redrawn.
     */
    private void setIndex(int index) {
        this.index = index;
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mood;
    }

    @Override
    protected void initData() {
        // The progress dialog opened here is closed in both onSuccess and onError, so it does not
        // stay up after either outcome.
        showDialog();
        OkGo.<String>post(AllUrl.DEBUG + "/mood_record/queryEmotionList")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        SelectQingXuListBean selectQingXuListBean = null;
                        try {
                            // Malformed JSON leaves the bean null; the grid then stays empty, but
                            // the dialog is still dismissed below.
                            selectQingXuListBean = new Gson().fromJson(json, SelectQingXuListBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (selectQingXuListBean != null && selectQingXuListBean.isSuccess()) {
                            // A missing or empty data list leaves mList null and shows no tags.
                            if (selectQingXuListBean.getData() != null && selectQingXuListBean.getData().size() > 0) {
                                mList = new ArrayList<>();
                                // The freshly created ArrayList is replaced at once, so mList is
                                // the bean's own list. setNewData receives that same reference,
                                // which means select flags changed through mList are exactly what
                                // tag2Adapter draws.
                                mList = selectQingXuListBean.getData();
                                // This must use the same test as getHeadView, otherwise the data
                                // would go to the adapter that is not attached to the grid.
                                if ("reviseEmotion".equals(getIntent().getStringExtra("reviseEmotion"))){
                                    tag2Adapter.setNewData(mList);
                                }else{
                                    tagAdapter.setNewData(mList);
                                }

                            }
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; each bound view must exist in the
        // layout returned by getLayoutId.
        ButterKnife.bind(this);
    }
}
