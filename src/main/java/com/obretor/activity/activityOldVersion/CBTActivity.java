/*
 * Holds two text fields and a one-row list standing for the chosen item, and listens on the same
 * broadcast action it sends. Tapping the row or the select icon opens SelectCbtListActivity with
 * the last index received. An updateCbt broadcast replaces the row with the chosen title, stores
 * its index and reveals the confirm button. Clearing the first field brings the placeholder row
 * back, and onDestroy unregisters the receiver that initView registered.
 */
package com.obretor.activity.activityOldVersion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an item through SelectCbtListActivity and announces completion with a
 * "com.obretor.record_mood" broadcast.
 */
public class CBTActivity extends BaseMoodActivity {


    ImageView mIvHeaderLeft;
    View include_head_layout;
    TextView mTvCenter;
    EditText mEtContent1;
    TextView mTvContent;
    EditText mEtContent2;

    RecyclerView mRecyclerViewList;
    ImageView mIvImgSelect;
    LinearLayout mLlLayoutSelected;

    ImageView iv_img_confirm;



    private Context mContext;
    private ReceiveBroadCast receiveBroadCast;
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cbt;
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext,include_head_layout);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty first field resets the list; the confirm button and the selected
                // layout stay as they were.
                if (Utils.isNullAndEmpty(s.toString())){
                    mList = new ArrayList<>();
                    mList.add("选取认知曲解");
                    mBaseQuickAdapter.setNewData(mList);
                    mIvImgSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        iv_img_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity's own receiver ignores addEmotion, because it acts on updateCbt
                // only.
                sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                finish();
            }
        });

        mTvCenter.setText("");

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setAdapter(mBaseQuickAdapter);



        // The placeholder row is the starting state, and convert shows the arrow icon for it.
        mList = new ArrayList<>();
        mList.add("选取认知曲解");
        mBaseQuickAdapter.setNewData(mList);


        //广播
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilterReceiver = new IntentFilter();
        intentFilterReceiver.addAction("com.obretor.record_mood");
        // Registered through mContext, which is this activity, so the unregisterReceiver call in
        // onDestroy matches it.
        mContext.registerReceiver(receiveBroadCast, intentFilterReceiver);


        mIvImgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is read at tap time, so it carries the most recent updateCbt value, or 0
                // before any.
                startActivity(new Intent(mContext, SelectCbtListActivity.class).putExtra("index",index));
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; Android reports a leaked receiver if it is
        // still registered when the activity is destroyed.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras, or with an empty result, are dropped.
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (Utils.isNullAndEmpty(result)) {
                    return;
                }
                if ("updateCbt".equals(result)) {
                    iv_img_confirm.setVisibility(View.VISIBLE);
                    mLlLayoutSelected.setVisibility(View.VISIBLE);
                    mList = new ArrayList<>();
                    // The list always holds exactly one row, the title of the latest pick.
                    mList.add(intent.getExtras().getString("cbtTitle"));
                    mBaseQuickAdapter.setNewData(mList);

                    mIvImgSelect.setVisibility(View.VISIBLE);
                    // Bundle.getInt returns 0 when the extra is absent.
                    index = intent.getExtras().getInt("index");


                }
            }
        }


    }


    /**
     * Sent as the index extra on each selection launch; it stays 0 until an updateCbt broadcast
     * sets it.
     */
    private int index = 0;


    /**
     * Built in the field initializer, so it exists before initView attaches it to the
     * RecyclerView.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cbt) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_select = helper.getView(R.id.tv_select);
            ImageView iv_img = helper.getView(R.id.iv_img);
            tv_select.setText(item);
            // The arrow icon marks only the placeholder row; a picked title hides it.
            if ("选取认知曲解".equals(item)){
                iv_img.setVisibility(View.VISIBLE);
            }else {
                iv_img.setVisibility(View.GONE);
            }
            // Every row opens the same selection screen as the select icon, with the current
            // index.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, SelectCbtListActivity.class).putExtra("index",index));
                }
            });

        }
    };

    @Override
    protected void initData() {


    }
}
