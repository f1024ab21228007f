/*
 * Shows one visitor comment passed in through the launching intent and lets the user open a reply
 * screen for it. onCreate inflates the layout, lets ButterKnife fill the three header fields, and
 * then calls initView. initView looks up the other views, wires the header and reply clicks, and
 * finally calls getIntentData to fill the views from the comment. A tap on the reply text sends
 * the comment id and the current user's id to VisitorCommentDetailsReplyActivity through the
 * shared mIntent.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.bean2026Version.CommintItemBean;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

public class VisitorCommentDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header views are left unset here and are assigned by the generated
     * VisitorCommentDetailsActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvRightText;
    /**
     * Created empty in initView and reused by the reply click, so each click writes the same three
     * extras into one intent before launching; callPhone replaces it with a dial intent.
     */
    private Intent mIntent;
    private Context mContext;
    private TextView tv_order_details_num, tv_order_details_status, tv_order_time, tv_order_user_name, tv_order_comment_content, tv_reply;
    /**
     * Request code checked in onRequestPermissionsResult; only the value 1 leads to the dial path
     * there.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private ImageView iv_star_one, iv_star_two, iv_star_three, iv_star_four, iv_star_five;
    /**
     * Comment read from the launching intent in getIntentData; the reply click reads its id, so it
     * has to be set before any click is handled.
     */
    private CommintItemBean mOderListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the binding searches the
        // window's decor view for the header ids and throws if one is missing.
        setContentView(R.layout.activity_visitor_comment_details);
        ButterKnife.bind(this);
        mContext = this;
        // initView dereferences the ButterKnife-bound header fields, so it has to run after bind.
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        tv_order_details_num = (TextView) findViewById(R.id.tv_order_details_num);
        tv_order_details_status = (TextView) findViewById(R.id.tv_order_details_status);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_user_name = (TextView) findViewById(R.id.tv_order_user_name);
        tv_order_comment_content = (TextView) findViewById(R.id.tv_order_comment_content);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        // Only the reply text is routed to this activity's onClick; the header views get their own
        // anonymous listeners.
        tv_reply.setOnClickListener(this);
        iv_star_one = (ImageView) findViewById(R.id.iv_star_one);
        iv_star_two = (ImageView) findViewById(R.id.iv_star_two);
        iv_star_three = (ImageView) findViewById(R.id.iv_star_three);
        iv_star_four = (ImageView) findViewById(R.id.iv_star_four);
        iv_star_five = (ImageView) findViewById(R.id.iv_star_five);

        // The back arrow just finishes this screen and returns to whatever launched it.
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("联系客服");
        mTvRightText.setTextColor(Color.BLACK);
        mTvCenter.setText("评论详情");
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a fixed number through the Utils helper; onRequestPermissionsResult makes
                // the same call after a grant for request code 1.
                Utils.callPhone(mContext, "13000000000");
            }
        });
        // Runs last so that every view field above is assigned before it is filled.
        getIntentData();
    }

    private void getIntentData() {
        // Precondition: the launcher must put a serializable CommintItemBean under the key
        // "mOderListBeen", because every later line in this method reads from it.
        mOderListBeen = (CommintItemBean) getIntent().getSerializableExtra("mOderListBeen");
        tv_order_details_num.setText(mOderListBeen.getOrderNo());
        tv_order_user_name.setText(mOderListBeen.getUserName());
        tv_order_details_status.setText(mOderListBeen.getServiceName());
        // Builds the day, a space, then start~end; for example, start "09:00" and end "10:00" give
        // "<day> 09:00~10:00".
        tv_order_time.setText(mOderListBeen.getStartBespeakDay() + " " + mOderListBeen.getStartTime() + "~" + mOderListBeen.getEndTime());
        // Maps the rating to five star images: stars 1 to level use the on icon and the rest use
        // the off icon, so level 3 lights the first three. A level outside 1 to 5 matches no
        // branch, and the stars keep the images the layout gave them.
        int serviceLevel = mOderListBeen.getServiceLevel();
        if (serviceLevel == 1) {
            iv_star_one.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_two.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_three.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_four.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_five.setImageResource(R.mipmap.icon_ratingbar_off);
        } else if (serviceLevel == 2) {
            iv_star_one.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_two.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_three.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_four.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_five.setImageResource(R.mipmap.icon_ratingbar_off);
        } else if (serviceLevel == 3) {
            iv_star_one.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_two.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_three.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_four.setImageResource(R.mipmap.icon_ratingbar_off);
            iv_star_five.setImageResource(R.mipmap.icon_ratingbar_off);
        } else if (serviceLevel == 4) {
            iv_star_one.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_two.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_three.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_four.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_five.setImageResource(R.mipmap.icon_ratingbar_off);
        } else if (serviceLevel == 5) {
            iv_star_one.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_two.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_three.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_four.setImageResource(R.mipmap.icon_ratingbar_on);
            iv_star_five.setImageResource(R.mipmap.icon_ratingbar_on);
        }
        tv_order_comment_content.setText(mOderListBeen.getContent());
        // The reply entry is hidden once the comment already has a reply, so the reply screen
        // opens from here only while isReply is false.
        if (mOderListBeen.isReply()) {
            tv_reply.setVisibility(View.GONE);
        } else {
            tv_reply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a confirm dialog that cannot be cancelled. Only the positive button builds an
     * ACTION_CALL intent, which Android allows only with the CALL_PHONE permission.
     */
    private void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("4000000000");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //用intent启动拨打电话
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reply:
                // These extras are read by VisitorCommentDetailsReplyActivity.getIntentData:
                // commentTag 2, the comment's id as estimateId, and the logged-in user's id as
                // counselorId.
                mIntent.putExtra("commentTag", 2);
                mIntent.putExtra("estimateId", mOderListBeen.getId());
                // The user info from YeWuBaseUtil must already be loaded, because its id field is
                // read directly.
                mIntent.putExtra("counselorId", YeWuBaseUtil.getInstance().getUserInfo().id);
                mIntent.setClass(mContext, VisitorCommentDetailsReplyActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, which Android returns when the request is
                // cancelled, is handled like a denial and shows the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.callPhone(mContext, "13000000000");
                } else {
                    Toast.makeText(VisitorCommentDetailsActivity.this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
