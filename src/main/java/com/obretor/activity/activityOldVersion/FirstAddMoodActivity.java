/*
 * Shows a first-time mood screen that greets the current user with their avatar and a time-of-day
 * salutation, then lists two choices. Tapping a choice opens either AddMoodActivity or
 * IThinkBecomeWarmTeacherActivity and closes this screen. initView fills the header, avatar,
 * greeting and list. The anonymous adapter binds each string row and picks the target screen from
 * the row's position at click time. The user's avatar and nickname both come from the YeWuBaseUtil
 * singleton.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.fragment.AddMoodActivity;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *第一次添加心情时，让用户选择做什么
 */

public class FirstAddMoodActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.clv_img_head)
    ImageView mClvImgHead;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.clv_img_user)
    CircleImageView mClvImgUser;
    /**
     * Set to this activity in initView; the row click handlers use it to build their intents and
     * the list uses it for its layout manager.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields from the inflated layout, so none of them may be touched
        // before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_mood;
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        // Clears the title and makes the shared header transparent so the screen behind it shows
        // through.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the avatar URL through an application-scoped Glide request, so the load is not
        // bound to this activity's lifecycle.
        Glide.with(MyApplication.getInstance())
                .load(YeWuBaseUtil.getInstance().getUserInfo().headImg)
                .apply(Utils.glideLoadApplyYuanJiao())
                .into(mClvImgUser);

        //早上 上午 下午 晚上 凌晨
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The default morning greeting covers hours 5 to 11, which no case below matches; at 09:30
        // the switch matches nothing and keeps it.
        String timeName = "早上好";
        // Hours 0–4 and 19–23 give the evening greeting and 12–18 the afternoon one, so hour 18 (6
        // pm) still counts as afternoon.
        switch (hour) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4://凌晨
            case 19://晚上
            case 20:
            case 21:
            case 22:
            case 23:
                timeName = "晚上好";
                break;
            case 12://下午
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                timeName = "下午好";
                break;
        }
        // The greeting and the nickname are joined with two spaces.
        mTvName.setText(timeName + "  " + YeWuBaseUtil.getInstance().getUserInfo().nickName);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Row order decides the action: index 0 starts adding a mood and index 1 opens the
        // warm-teacher path, matching the branches in the adapter's click handler.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("我们开始吧");
        arrayList.add("我想成为帮助别人的暖心师");
        mBaseQuickAdapter.setNewData(arrayList);
    }

    @Override
    protected void initData() {

    }

    /**
     * This field is initialized with the instance, before initView runs, so it can be attached
     * there; each row shows its string in R.id.text.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_do_what_first_add_mood) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ((TextView) helper.getView(R.id.text)).setText(item);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so any other value, such
                    // as -1 for a row no longer in the adapter, does nothing. The finish() after
                    // each start removes this screen from the back stack.
                    if (helper.getAdapterPosition() == 0) {
                        startActivity(new Intent(mContext, AddMoodActivity.class));
                        finish();
                    } else if (1 == helper.getAdapterPosition()) {
                        startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
                        finish();
                    }
                }
            });
        }
    };
}
