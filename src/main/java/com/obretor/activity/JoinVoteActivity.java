/*
 * Lets the user submit a name for the mascot vote: the entered text and the stored user id are
 * posted to the server, and the JSON reply decides the outcome. A code of 2000 shows a success
 * message, hides the keyboard and closes the screen, while 5001 reports that the name is already
 * taken. Any other code, a null body or malformed JSON leaves the screen open without a message.
 */
package com.obretor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要参加页面
 */
public class JoinVoteActivity extends BaseActivity {

    TextView header_center;
    ImageView header_left;
    TextView tv_finish_make_name;
    EditText et_make_name;
    /**
     * Filled only when a name is submitted, from the "user_id" entry of the "USER_DATE"
     * preferences.
     */
    String userBaseId; // 用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_vote);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        et_make_name = (EditText) findViewById(R.id.et_make_name);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        tv_finish_make_name = (TextView) findViewById(R.id.tv_finish_make_name);
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 设置Toolbar
     */
    public void setToolbar() {
        header_center.setText("我要参加");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * 监听事件
     */
    public void setListener() {
        tv_finish_make_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected; input made of spaces alone passes this
                // check and is sent as typed.
                if (!et_make_name.getText().toString().equals("")) {
                    saveActName(et_make_name.getText().toString());
                } else {
                    Toast.makeText(JoinVoteActivity.this, "请写下你取的名字！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Toolbar返回点击监听
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void saveActName(String content) {
        // Read at submit time, so a login that happened after this screen opened is still picked
        // up.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.saveActName)// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("content", content)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (str != null) {
                            try {
                                JSONObject json = new JSONObject(str);
                                String code = json.getString("code");
                                // The code arrives as a string and is parsed to an int before
                                // comparison; for example, "2000" matches the success branch.
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(JoinVoteActivity.this, "取名成功！", Toast.LENGTH_SHORT).show();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput flips the keyboard's current state rather
                                    // than only hiding it; the screen is finished right after
                                    // either way.
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
                                    finish();
                                }
                                // Checked independently of the 2000 branch, but the two codes
                                // cannot both match, so at most one toast appears.
                                if (Integer.parseInt(code) == 5001) {
                                    Toast.makeText(JoinVoteActivity.this, "已有人为飞小凡吉祥物取过该名字，请重新输入", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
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
