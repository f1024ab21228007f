/*
 * Shows the result of a match between the signed-in user and another user. The signed-in user's
 * avatar and nickname come from cached user info. The other side comes from a
 * selectUserMatchimgInfo request keyed by the "whereType" and "sclId" intent extras. Every
 * listener that needs response data is attached only inside the success callback, so before the
 * response arrives only the back button acts. The buttons can open a cat detail dialog, a profile
 * page, a new match through RadarMatchActivity (with a bean-cost prompt once the quota is used) or
 * a private chat. Error codes decide whether the screen stays open.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogShowCatDetail;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import org.json.JSONObject;

public class RadarMatchSuccessActivity extends BaseMoodActivity {

    /**
     * Each of these view fields is assigned by RadarMatchSuccessActivity_ViewBinding when
     * ButterKnife.bind runs, and is null before that.
     */
    ImageView mIvImgSelf;
    CircleImageView mClvImgSelf;
    TextView mTvNameSelf;
    ImageView mIvImgTa;
    CircleImageView mClvImgTa;
    TextView mTvNameTa;
    TextView mTvHePaiDu;
    TextView mTvSelfCatName;
    TextView mTvTaCatName;

    TextView mTvHuanHuan;
    TextView mTvGoHomePage;

    View include_head_layout;
    ImageView mIvHeaderLeft;
    CircleImageView mClvImgMiaoHead;
    CircleImageView mClvImgHead;
    TextView mTvCenter;
    CircleImageView mClvImgBadge;
    LinearLayout mLlLayoutCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    TextView mTvChat;

    private Context mContext;
    /**
     * Holds the cat detail dialog currently shown, if any. Both image listeners cancel it and null
     * it before building a new one, so at most one is open.
     */
    private AlertDialogShowCatDetail mAlertDialogShowCatDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields above from the inflated layout. Code that touches them must run
        // after this call, or it finds null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up by the binding class must exist in this layout, because each lookup
        // there is required.
        return R.layout.activity_radar_match_success;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous listeners and network callbacks below can pass the activity as a
        // Context.
        mContext = this;
        // The shared header is made see-through and its title is blanked. Only the left arrow is
        // given a look and a click action.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mTvCenter.setText("");
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This empty handler means the button does nothing until the success callback below
        // attaches the real rematch handler.
        mTvHuanHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initData() {
        // The user's own avatar and name are filled from cached user info before the request, so
        // they show even if the request fails.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImgSelf);
        mTvNameSelf.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);
        // Both avatars get the same white border of width 2.
        mClvImgSelf.setBorderColor(getResources().getColor(R.color.white));
        mClvImgSelf.setBorderWidth(2);
        mClvImgTa.setBorderColor(getResources().getColor(R.color.white));
        mClvImgTa.setBorderWidth(2);

        // The two extras read here are passed through unchanged to RadarMatchActivity when the
        // user asks for another match.
        Model2023Version.getInstance().selectUserMatchimgInfo(mContext, getIntent().getStringExtra("whereType"),getIntent().getStringExtra("sclId"), new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                // All fields are read with getString or getInt, which throw JSONException when a
                // key is absent. A missing key stops the method at that point and leaves every
                // later listener unattached.
                JSONObject mJSONObjectData = new JSONObject(s).getJSONObject("data");
                Glide.with(MyApplication.getInstance()).load(mJSONObjectData.getString("userCat")).into(mIvImgSelf);
                Glide.with(MyApplication.getInstance()).load(mJSONObjectData.getString("matchUserCat")).into(mIvImgTa);

                YeWuBaseUtil.getInstance().loadPic(mJSONObjectData.getString("matchUserHeadUrl"), mClvImgTa);
                mTvNameTa.setText("" + mJSONObjectData.getString("matchUserName"));
                // The server value is shown with a percent sign appended, so "86" displays as
                // "86%".
                mTvHePaiDu.setText(mJSONObjectData.getString("matching") + "%");
                // matchHelper and taUserId are captured as effectively final locals so the
                // home-page listener can use them later.
                String matchHelper=mJSONObjectData.getString("matchHelper");
                String taUserId = mJSONObjectData.getString("matchUserId");

                mTvSelfCatName.setText("" + mJSONObjectData.getString("userCatName"));
                mTvTaCatName.setText("" + mJSONObjectData.getString("matchCatName"));

                String userCatTips = mJSONObjectData.getString("userCatTips");
                // The dialog's title is taken from the displayed cat name, and its body from the
                // tips read at response time.
                mIvImgSelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAlertDialogShowCatDetail != null) {
                            mAlertDialogShowCatDetail.cancle();
                            mAlertDialogShowCatDetail = null;
                        }
                        mAlertDialogShowCatDetail = new AlertDialogShowCatDetail(mContext, mTvSelfCatName.getText().toString(), userCatTips);
                        mAlertDialogShowCatDetail.builder().show();
                    }
                });

                String matchCatTips = mJSONObjectData.getString("matchCatTips");
                mIvImgTa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAlertDialogShowCatDetail != null) {
                            mAlertDialogShowCatDetail.cancle();
                            mAlertDialogShowCatDetail = null;
                        }
                        mAlertDialogShowCatDetail = new AlertDialogShowCatDetail(mContext, mTvTaCatName.getText().toString(), matchCatTips);
                        mAlertDialogShowCatDetail.builder().show();
                    }
                });

                mTvGoHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact string "1" opens the counselor page, passing the id as
                        // "id". Any other value, null included, opens the user page with
                        // "getUserBaseId". Writing it as "1".equals(...) keeps a null from
                        // throwing.
                        if("1".equals(matchHelper)){
                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", taUserId));
                        }else{
                            startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", taUserId));
                        }
                    }
                });
                String taParentId = mJSONObjectData.getString("matchParentId");
                String taUserName = mJSONObjectData.getString("matchUserName");

                // For the "testNatureMatch" source a rematch has no quota check and no cost
                // prompt. Every other source goes through the count check below.
                if("testNatureMatch".equals(getIntent().getStringExtra("whereType"))){
                    mTvHuanHuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chat button is disabled before finishing, so it cannot be
                            // triggered again while this screen closes.
                            mTvChat.setEnabled(false);
                            finish();
                            // This screen is finished and replaced by a fresh RadarMatchActivity
                            // that receives the same whereType and sclId.
                            startActivity(new Intent(mContext,RadarMatchActivity.class).putExtra("whereType",getIntent().getStringExtra("whereType")).putExtra("sclId",getIntent().getStringExtra("sclId")));
                        }
                    });
                }else{
                    // beans, allCount and count are read once per response and are not refreshed
                    // by later clicks. For example, with count 2 and allCount 3 a rematch is free.
                    // With count 3 and allCount 3 the cost prompt appears.
                    String beans = mJSONObjectData.getString("beans");
                    int allCount = mJSONObjectData.getInt("allCount");
                    int count = mJSONObjectData.getInt("count");
                    mTvHuanHuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(count<allCount){
                                mTvChat.setEnabled(false);
                                finish();
                                startActivity(new Intent(mContext,RadarMatchActivity.class).putExtra("whereType",getIntent().getStringExtra("whereType")).putExtra("sclId",getIntent().getStringExtra("sclId")));
                            }else{
                                // The prompt shows the beans value from the response. Confirm runs
                                // the same rematch steps as the free path. Close does nothing, so
                                // the user stays on this screen.
                                Utils.showNormalDialog(mContext, "本次匹配需要消耗" + beans + "个凡豆？", "取消", "确认", new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        mTvChat.setEnabled(false);
                                        finish();
                                        startActivity(new Intent(mContext,RadarMatchActivity.class).putExtra("whereType",getIntent().getStringExtra("whereType")).putExtra("sclId",getIntent().getStringExtra("sclId")));
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                            }
                        }
                    });
                }
                mTvChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If isBindPhone returns false, nothing else happens here.
                        if (Utils.isBindPhone(mContext)) {
                            // An empty or null matchParentId means chat cannot be opened, and only
                            // a toast is shown.
                            if (Utils.isNullAndEmpty(taParentId)) {
                                Utils.showToast(mContext, "对方暂不支持聊天功能");
                            } else {
                                mTvChat.setEnabled(false);
                                finish();
                                // The chat screen is opened first, and then sendMessage is sent
                                // for the same parent id and source. Both of that request's
                                // callbacks ignore the result.
                                YeWuBaseUtil.getInstance().startPrivateChat(mContext, taParentId, taUserName, getIntent().getStringExtra("whereType"),"");
                                Model2120Version.getInstance().sendMessage(mContext, taParentId, getIntent().getStringExtra("whereType"), new OkGoCallback() {
                                    @Override
                                    public void success(String s) throws Exception {

                                    }

                                    @Override
                                    public void error(String s, String s1) {

                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String s, String s1) {
                // The server message s1 is always shown. Code "3001" also calls quChongZhi, code
                // "4008" closes the screen, and any other code leaves it open.
                Utils.showToast(mContext, s1);
                if("3001".equals(s)){
                    YeWuBaseUtil.getInstance().quChongZhi(mContext);
                }else if("4008".equals(s)){
                    finish();
                }
            }
        });
    }
}
