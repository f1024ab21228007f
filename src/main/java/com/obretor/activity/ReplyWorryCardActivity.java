/*
 * Shows a card's text passed in by Intent and lets the user post a reply to it. initData reads the
 * card id and text from the extras, the submit button forwards non-empty input to pushReply, and
 * pushReply posts it with the stored user id and closes the screen once the server accepts it.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyWorryCardActivity extends BaseActivity {

    ImageView go_back;
    TextView tv_push;
    TextView tv_content;
    EditText et_content;
    SimpleDraweeView iv_txlian;
    TextView header_center;
    String content;
    /**
     * Id of the card being answered, taken from the outId extra and sent as questionId.
     */
    String outId;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replyworrycard);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        go_back = findViewById(R.id.go_back);
        tv_push = findViewById(R.id.tv_push);
        tv_content = findViewById(R.id.tv_content);
        et_content = findViewById(R.id.et_content);
        iv_txlian = findViewById(R.id.iv_txlian);
        ImageView iv_bg = findViewById(R.id.iv_bg);
        // Placeholder and error drawable are the same resource, so iv_bg shows that background
        // whatever the load does.
        Glide.with(ReplyWorryCardActivity.this).load("").placeholder(R.mipmap.worrycardbg).error(R.mipmap.worrycardbg).into(iv_bg);
    }

    public void initData() {

        Intent mIntent = getIntent();
        outId = mIntent.getStringExtra("outId");
        content = mIntent.getStringExtra("content");

        tv_content.setText(content);
    }

    public void setListener() {
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty string is blocked; text made of spaces is still sent.
                if (et_content.getText() != null && !et_content.getText().toString().equals("")) {
                    pushReply(et_content.getText().toString());
                }
            }
        });
    }


    public void pushReply(String content) {
        // Read at send time, so the id stored under USER_DATE when the button is pressed is the
        // one posted.
        userBaseId = MyTools.getSharePreStr(ReplyWorryCardActivity.this, "USER_DATE", "user_id");

        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .params("userBaseId",userBaseId)
                .params("questionId",outId)
                .params("content",content)
                .params("doing",0)
                .params("type", 4)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    // Both reads discard their values but throw JSONException if
                                    // data or module is missing, which skips finish and leaves the
                                    // screen open; any code other than 2000 also keeps it open
                                    // with no message.
                                    dataJson.get("data").toString();
                                    dataJson.getString("module");
                                    finish();

                                }

                            } catch (JSONException e) {
                                // A parse failure only logs, so the typed reply stays in the field
                                // for another try.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
