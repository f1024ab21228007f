/*
 * Lets the signed-in user submit a typed name to the server. The finish button rejects an empty
 * field with a toast. Otherwise it posts the text together with the current user's id. The
 * response's code decides the result. 2000 shows a success toast, toggles the keyboard and closes
 * the screen. 5001 reports that the name is already taken and keeps the screen open for another
 * try. The back arrow finishes without sending anything.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinVoteActivity extends BaseActivity{

    EditText et_make_name;
    TextView header_center, tv_finish_make_name;
    ImageView header_left;
    String userBaseId;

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

    public void initData(){
    }

    public void setToolbar() {
        header_center.setText("我要参加");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {

        tv_finish_make_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks only for an exact match on the empty string, so whitespace-only input is
                // still sent to the server.
                if(!et_make_name.getText().toString().equals("")){

                    saveActName(et_make_name.getText().toString());
                }else{
                    Toast.makeText(JoinVoteActivity.this, "请写下你取的名字！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    /**
     * Runs asynchronously. The callback below acts on the activity after the response arrives.
     */
    public void saveActName(final String actName) {

        // Read at submit time from the singleton, not cached from onCreate.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // The request is tagged with this activity so it can be cancelled by that tag. It sends
        // content and userId as parameters.
        OkGo.post(AllUrl.saveActName)
                .tag(this)
                .params("content", actName)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (body != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                // The code is read as a string and then parsed. Any code other
                                // than 2000 or 5001 gives the user no feedback.
                                if((Integer.parseInt(code)) == 2000){



                                    Toast.makeText(JoinVoteActivity.this, "取名成功！", Toast.LENGTH_SHORT).show();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Toggles the soft input before finish. This success branch is
                                    // the only place that touches the keyboard.
                                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();




                                }
                                if((Integer.parseInt(code)) == 5001) {

                                    Toast.makeText(JoinVoteActivity.this, "已有人为暖心喵吉祥物取过该名字，请重新输入", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                // Only JSONException is caught, so an unparsable body or a missing
                                // code key is just logged.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only delegates to the base callback, so a network or HTTP failure shows
                        // nothing to the user.
                        super.onError(call, response, e);
                    }
                });

    }

}
