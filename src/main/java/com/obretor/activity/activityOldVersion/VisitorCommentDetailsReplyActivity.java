/*
 * Collects a text reply to one visitor comment and posts it to the server. initView wires the
 * header and the confirm button, then getIntentData reads the comment id, counselor id and tag
 * that VisitorCommentDetailsActivity put in the intent. Tapping confirm with non-blank text shows
 * the inherited progress dialog and calls feedBack. Its callbacks dismiss the dialog and, when the
 * server returns code 2000, open VisitorCommentListActivity and close this screen.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorCommentDetailsReplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header views assigned by VisitorCommentDetailsReplyActivity_ViewBinding during
     * ButterKnife.bind; initView relies on them being set.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    /**
     * Empty intent from initView that the success path reuses to open the comment list; callPhone
     * replaces it with a dial intent.
     */
    Intent mIntent;
    private Context mContext;
    private TextView tv_comment_ok;
    private EditText et_comment_content;
    /**
     * These start as empty strings, but getStringExtra overwrites them and leaves null when an
     * extra is absent.
     */
    private String estimateId = "", counselorId = "";
    /**
     * Defaults to -1 when the launcher supplies no commentTag.
     */
    private int commentTag;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_comment_detials_reply);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        tv_comment_ok = (TextView) findViewById(R.id.tv_comment_ok);
        tv_comment_ok.setOnClickListener(this);
        et_comment_content = (EditText) findViewById(R.id.et_comment_content);
        mTvCenter.setText("回复评论");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getIntentData();
    }

    private void getIntentData() {
        estimateId = getIntent().getStringExtra("estimateId");
        counselorId = getIntent().getStringExtra("counselorId");
        commentTag = getIntent().getIntExtra("commentTag", -1);
    }

    /*订单回复*/
    private void feedBack(String comment) {
        // The request is tagged with this activity so OkGo can cancel it by tag. The body carries
        // the comment id, the counselor id and the trimmed reply text.
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/api_order/order_reply").tag(this)   //测试环境
                .params("estimateId", estimateId)          //评论id
                .params("counselorId", counselorId)          //咨询师id
                .params("content", comment);                  //回复内容
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed first so the progress dialog opened in onClick closes whatever the
                // response contains.
                dismissDialog();
                if (s != null) {
                    try {
                        JSONObject re_data = new JSONObject(s);
                        // The code field is read as a string and parsed. Only 2000 counts as
                        // success; any other code, or a JSONException, leaves the user on this
                        // screen with the typed text still there.
                        int code = Integer.parseInt(re_data.getString("code"));
                        if (code == 2000) {
                            Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
                            // mIntent has no extras at this point, so the list screen starts
                            // plain; finish then removes this reply screen from the back stack.
                            mIntent.setClass(mContext, VisitorCommentListActivity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or HTTP failures only close the progress dialog and show no message.
                dismissDialog();
            }
        });
    }

    /**
     * Confirm dialog that cannot be cancelled. The positive button dials with ACTION_CALL, which
     * needs the CALL_PHONE permission, and the negative button only dismisses it.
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
            case R.id.tv_comment_ok:
                // Trimmed so that input made only of spaces counts as empty; for example, "   "
                // becomes "" and is rejected below.
                String comment_content = et_comment_content.getText().toString().trim();
                if ("".equals(comment_content) || comment_content == null) {
                    Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog must open before the request is sent, because both feedBack
                    // callbacks dismiss it.
                    showDialog();
                    feedBack(comment_content);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // A granted result for request code 1 reopens the dial dialog; an empty array,
                // which Android returns on cancellation, falls through to the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(VisitorCommentDetailsReplyActivity.this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
