/*
 * Collects a feedback message and an optional email, posts them with the current user's id and
 * nickname to the feedback endpoint, and reports the outcome. ButterKnife binds the header and
 * form views in onCreate before initView touches them. A click on the submit view trims both
 * fields, stops an empty message with a toast, and otherwise calls feedBack. When the reply's code
 * parses to 2000, the screen returns RESULT_OK with an "ok" extra to its caller and closes; any
 * other code shows the server's message, and a network error shows a retry toast.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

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
    private Context mContext;
    /**
     * Created once in initView and reused as the result intent, so the "ok" extra is attached only
     * on a successful reply.
     */
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {

        mIntent = new Intent();

        mHeaderCenter.setText("反馈建议");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
    }
    private void feedBack(String content, String email) {
        // The id and nickName are read from the YeWuBaseUtil singleton on every submission, so
        // they reflect whoever is logged in at that moment.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        String name = YeWuBaseUtil.getInstance().getUserInfo().nickName;

        // The request is tagged with this activity so OkGo can find it by that tag. The four
        // values go as form parameters, and email is sent even when it is an empty string.
        OkGo.post(AllUrl.FEED_BACK)
                .tag(this)
                .params("userId", userId)
                .params("name", name)
                .params("content", content)
                .params("email", email)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored: no toast is shown and the screen stays open.
                        if (s != null) {
                            try {
                                JSONObject josnObject = new JSONObject(s);
                                String code = josnObject.getString("code");
                                int code_int = Integer.parseInt(code);
                                // 2000 means the server accepted the feedback
                                if (code_int == 2000) {
                                    Toast.makeText(mContext, "意见反馈成功", Toast.LENGTH_SHORT).show();
                                    mIntent.putExtra("ok", "ok");
                                    setResult(RESULT_OK, mIntent);
                                    finish();
                                } else {
                                    String message = josnObject.getString("message");
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks the code or message key, is
                                // only logged, so the user sees no toast.
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The library's default error handling runs first, then the user is told
                        // to retry later; the screen stays open so the input is kept.
                        super.onError(call, response, e);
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
                // The email is trimmed but not checked. Only the content is required: for example,
                // content of "   " trims to "" and is refused with a toast.
                String email = mEtFeedBackEmail.getText().toString().trim();
                String content = mEtFeedBackContent.getText().toString().trim();
                if ("".equals(content) || content == null) {
                    Toast.makeText(mContext, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    feedBack(content, email);
                }
                break;
        }
    }
}
