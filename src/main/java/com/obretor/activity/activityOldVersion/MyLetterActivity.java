/*
 * Shows one letter: sender name and avatar, recipient name, title, body, date and a notepaper
 * background image. initData picks where the data comes from. When the intent carries a content
 * extra, the views are filled straight from extras. When it does not, only mailId is read, and
 * openMail posts it with the current user id and fills the views from the server reply. The back
 * icon in the header closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLetterActivity extends BaseActivity {
    ImageView iv_img;
    TextView tv_tip, tv_date, tv_nickname, tv_content, tv_name, header_center;
    SimpleDraweeView iv_smallicon;
    RelativeLayout rl_reply_info;
    ImageView header_left;
    /**
     * initData replaces these defaults with getStringExtra results, which are null for any extra
     * the intent lacks.
     */
    String nickname = "", getNickname = "", headImg = "", content = "", createDate = "", mailId = "";
    String userBaseId;
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myletter);
        // initView has to run first, since initData and the later setup steps write into the views
        // it looks up.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        iv_smallicon = (SimpleDraweeView) findViewById(R.id.iv_smallicon);
        rl_reply_info = (RelativeLayout) findViewById(R.id.rl_reply_info);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }
    public void initData() {
        nickname = getIntent().getStringExtra("nickname");
        headImg = getIntent().getStringExtra("headImg");
        content = getIntent().getStringExtra("content");
        createDate = getIntent().getStringExtra("createDate");
        title = getIntent().getStringExtra("title");
        getNickname = getIntent().getStringExtra("getNickname");
        // A missing content extra means the letter is loaded by mailId from the server. On that
        // path tv_tip stays visible, and the date and sender name are not filled.
        if (content == null) {
            mailId = getIntent().getStringExtra("mailId");
            openMail();
        } else {
            tv_tip.setVisibility(View.GONE);
            tv_content.setText(content);
            tv_name.setText(getNickname);
            header_center.setText(title);
            // The fixed anonymous name selects a bundled resource image instead of the headImg
            // URL.
            if (nickname.equals("匿名用户")) {
                iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            } else {
                iv_smallicon.setImageURI(Uri.parse(headImg));
            }
            // This check runs after the one above and sets the icon again in either branch, so it
            // decides the final image. It also treats the literal text "null" in headImg as no
            // avatar.
            if ("null".equals(headImg) || nickname.equals("匿名用户")) {
                iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            } else {
                iv_smallicon.setImageURI(Uri.parse(headImg));
            }
            Glide.with(MyLetterActivity.this).load(getIntent().getStringExtra("notepaperImg")).into(iv_img);
            // Either the literal "null" or the anonymous name shows the anonymous name; otherwise
            // the extra is shown as sent.
            if ("null".equals(nickname) || nickname.equals("匿名用户")) {
                tv_nickname.setText("匿名用户");
            } else {
                tv_nickname.setText(nickname);
            }
            tv_date.setText(DateUtil.getYMDTime(createDate));
            header_center.setText(title);
        }
    }
    public void setToolbar() {
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Posts userId and mailId and tags the request with this activity so OkGo can find it by tag.
     * The views are filled in the callback, not before this method returns.
     */
    public void openMail() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        Log.e("info", mailId);
        OkGo.post(AllUrl.openMail).tag(this)
                .params("userId", userBaseId)
                .params("mailId", mailId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jo = new JSONObject(s);
                                String code = jo.getString("code");
                                // Only code 2000 fills the views; any other code leaves the layout
                                // defaults and shows no message to the user.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject jo_data = jo.getJSONObject("data");
                                    tv_content.setText(jo_data.getString("content"));
                                    tv_name.setText(jo_data.getString("getNickname"));
                                    header_center.setText(jo_data.getString("title"));
                                    Glide.with(MyLetterActivity.this).load(jo_data.getString("notepaperImg")).into(iv_img);
                                    // The anonymous check reads the name just written to tv_name,
                                    // so it follows the reply's getNickname.
                                    if (tv_name.getText().toString().equals("匿名用户")) {
                                        iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
                                    } else {
                                        iv_smallicon.setImageURI(Uri.parse(jo_data.getString("headImg")));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key is printed, and the views filled
                                // before the error keep their values.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Failures only go to the superclass handler; nothing changes on screen.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }
}
