/*
 * Shows a feedback form and sends its contents to the server. After setContentView, ButterKnife
 * fills the view fields and routes clicks on the back icon and the submit view to onViewClicked.
 * Submitting non-empty text calls feedBack, which posts the text and email along with the user's
 * id and name from shared preferences. A reply with code 2000 returns RESULT_OK with an "ok" extra
 * to the caller and closes the screen, while other codes show the server's message.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class ActivityFeedBack extends BaseActivity {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.et_feed_back_email)
    EditText mEtFeedBackEmail;
    @BindView(R.id.et_feed_back_content)
    EditText mEtFeedBackContent;
    @BindView(R.id.tv_feed_back)
    TextView mTvFeedBack;
    /**
     * Set to the activity itself in onCreate, then used for the toasts and the preference reads.
     */
    private Context mContext;
    /**
     * Result intent created in initView and passed to setResult only after a successful
     * submission.
     */
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose lookups throw if the views are not
        // present.
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("意见反馈");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
    }

    private void feedBack(String content, String email) {
        // The user id and name are read from the USER_DATE preference store rather than passed in.
        String userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        String userName = MyTools.getSharePreStr(mContext, "USER_DATE", "user_name");
        // 网络请求，意见反馈
        ((PostRequest) OkGo.post(AllUrl.FEED_BACK)
                .tag(this)
                .params("userId", userId)
                .params("name", userName)
                .params("content", content)
                .params("email", email))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // A null body is ignored silently: no toast is shown and the form stays
                        // open.
                        if (data != null) {
                            try {
                                JSONObject dataJson = new JSONObject(data);
                                String code = dataJson.getString("code");
                                // The code arrives as a string and is converted before the
                                // comparison; for a reply with "code":"2000" the success branch
                                // runs, and any other number shows the server's message.
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(mContext, "意见反馈成功", Toast.LENGTH_SHORT).show();
                                    // The caller can check the "ok" extra together with RESULT_OK.
                                    // The result is set before finish closes the form.
                                    mIntent.putExtra("ok", "ok");
                                    setResult(RESULT_OK, mIntent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed reply, or one missing code or message, only logs the
                                // stack trace; the user sees nothing and can tap submit again.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure shows a retry message and leaves the form
                        // contents in place.
                        Toast.makeText(mContext, "意见反馈失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.header_left, R.id.tv_feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_feed_back:
                // The email is trimmed but not validated, so an empty email is still sent.
                String feedEmail = mEtFeedBackEmail.getText().toString().trim();
                String feedContent = mEtFeedBackContent.getText().toString().trim();
                // Because the text is trimmed first, whitespace-only input such as "   " becomes
                // "" and is rejected here.
                if ("".equals(feedContent) || feedContent == null){
                    Toast.makeText(mContext, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    feedBack(feedContent, feedEmail);
                }
                break;
        }
    }
}
