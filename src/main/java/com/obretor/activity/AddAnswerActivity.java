/*
 * Screen for writing an answer to a question: it shows the question text passed in the intent and
 * lets the user mix text with pictures, picked one at a time, in an editor. Publishing splits the
 * editor's content into image paths and text pieces and uploads each image separately. Once every
 * upload has returned an address, it sends one request carrying the joined text, the joined image
 * addresses and the chosen visibility flag. A progress dialog stays up across these requests;
 * pressing back while it shows cancels all requests tagged with this activity and closes the
 * screen.
 */
package com.obretor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CustomDialog;
import com.obretor.customview.PictureAndTextEditorView;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAnswerActivity extends BaseActivity {

    private PictureAndTextEditorView mEditText;
    private ImageView mButton;
    /**
     * Comma-joined server addresses of the uploaded images; stays empty when the answer has no
     * pictures.
     */
    String img = "";
    /**
     * Upload results by position in pathList, allocated fresh on each publish that has images.
     */
    String[] imgs;
    /**
     * Count of uploads that succeeded in the current publish; compared with pathList.size() to
     * detect the last one.
     */
    int done = 0;
    TextView header_center;
    ImageView header_left, choose;
    TextView header_right, tv_content, tv_state;
    /**
     * Text pieces of the editor content joined with commas, rebuilt on each publish.
     */
    String usercontet = "";
    String userBaseId;
    /**
     * Local paths of the images found in the editor content, in editor order.
     */
    List pathList = new ArrayList();
    String questionId = "";
    RelativeLayout add_state;
    CustomDialog customDialog;
    /**
     * Visibility flag sent as "see": 1 in the starting state and 0 after the toggle switches to
     * the other label.
     */
    int see=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addanswer);
        // Read before the views are set up; it is sent unchanged as userBaseId with the answer.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        choose= (ImageView) findViewById(R.id.choose);
        tv_state= (TextView) findViewById(R.id.tv_state);
        add_state= (RelativeLayout) findViewById(R.id.add_state);
        // Shown for the whole publish sequence and dismissed on completion and on the error paths.
        customDialog = new CustomDialog(this, "上传中");
        header_right = (TextView) findViewById(R.id.header_right);
        tv_content = (TextView) findViewById(R.id.tv_content);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        mEditText = (PictureAndTextEditorView) findViewById(R.id.edit_text);
        mButton = (ImageView) findViewById(R.id.button_add_picture);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows a single photo and no camera; the choice comes back through
                // onActivityResult.
                PhotoPicker.builder()
                        .setShowCamera(false)
                        .setPhotoCount(1)
                        .start(AddAnswerActivity.this);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // questionId comes only from the launching intent and is sent unchanged with the answer.
        questionId = intent.getStringExtra("questionId");
        tv_content.setText(content);
    }

    public void setToolbar() {
        header_right.setText("发布");
        header_center.setText("添加回答");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_right.setVisibility(View.VISIBLE);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back while the dialog shows aborts the uploads and the post still running, by
                // tag, and leaves; returning false still lets the dialog handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (customDialog.isShowing()) {
                        OkGo.getInstance().cancelTag(AddAnswerActivity.this);
                        finish();
                    }

                }
                return false;
            }

        });
        add_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text itself is the state: each tap flips it and sets see to match,
                // starting from the state in which see is 1.
                if(tv_state.getText().equals("匿名回答"))
                {
                    tv_state.setText("公开回答");
                    choose.setImageResource(R.mipmap.checknone);
                    see=1;
                }
                else{
                    tv_state.setText("匿名回答");
                    choose.setImageResource(R.mipmap.choose);
                    see=0;
                }
            }
        });
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.show();
                pathList.clear();
                // Both collections are reset so that a second tap on publish does not reuse pieces
                // from an earlier attempt.
                usercontet = "";
// An item counts as an image if it contains .jpg, .png or .jpeg, and every ☆ is stripped from it
// to get the path. For example, items "hi", "☆/sdcard/a.jpg" and "there" give pathList
// ["/sdcard/a.jpg"] and usercontet "hi,there".
for(int i=0;i<mEditText.getmContentList().size();i++){
  if(((String) mEditText.getmContentList().get(i)).contains(".jpg")||((String) mEditText.getmContentList().get(i)).contains(".png")||((String) mEditText.getmContentList().get(i)).contains(".jpeg")){
      pathList.add(((String) mEditText.getmContentList().get(i)).replace("☆",""));
  }
  else{
      if(usercontet.equals(""))
      {
          usercontet=(String) mEditText.getmContentList().get(i);
      }
      else {
          usercontet=usercontet+","+(String) mEditText.getmContentList().get(i);
      }
  }
}
                // Nothing to send, so the dialog closes without any request.
                if(pathList.size()==0&&usercontet.equals("")){
                    Toast.makeText(AddAnswerActivity.this, "不能什么都不写哦", Toast.LENGTH_SHORT).show();
                    customDialog.dismiss();
                }
                else if(pathList.size()==0){
                    // Text only: posts directly, with img left at its current value.
                    pushInfo();
                }
                else{
                    // Starts one upload per picture. The index tells the callback where to store
                    // its result.
                    imgs = new String[pathList.size()];
                    done = 0;
                    for(int i=0;i<pathList.size();i++){
                        saveImg(pathList.get(i).toString(),i);
                    }
                }

            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker, 666: photo preview
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {

            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            if (photos != null) {
                // Only the first path is used, matching the picker's one-photo limit.
                mEditText.insertBitmap(photos.get(0));
                photos.clear();
            }
        }
    }

    private void saveImg(String path,int i) {
        // Each call sends one file as the fileName part; the tag lets cancelTag abort it.
        File f = new File(path);
        OkGo.<String>post(AllUrl.UPLAD_PHOTO)
                .tag(this)
                .params("fileName", f)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {

                            if(s!=null)
                            {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Success is a code field that parses to 2000; any other code
                                // takes the else branch with the server's message.
                                if (Integer.parseInt(code) == 2000) {
                                    // Each result is stored at its own index and all are joined in
                                    // order. For example, upload results "u1" and "u2" give "u1,u2".
                                    imgs[i]=dataJson.getString("data");
                                    // Counts only successful uploads, so after any failure the
                                    // total never reaches the list size and the post is not sent
                                    // from these callbacks.
                                    done++;
                                    // The callback that completes the last upload is the one that
                                    // starts the post.
                                    if(done==pathList.size()){
                                        img=TextUtils.join(",", imgs);
                                        pushInfo();
                                    }

                                } else {
                                    // A rejected upload shows the server message and closes the
                                    // dialog; other uploads still running are not cancelled here.
                                    Toast.makeText(AddAnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged and leaves the dialog up.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure closes the dialog, but the screen stays open.
                        customDialog.dismiss();
                        Toast.makeText(AddAnswerActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the answer in one request. usercontet, img and see must already be set, and every
     * reply that arrives dismisses the dialog, so it is expected to be showing.
     */
    public void pushInfo() {
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("see", see)
                .params("content", usercontet)
                .params("img", img)
                .params("doing", 0)
                .params("type",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any parsed reply closes the screen, whether the code is 2000 or not; a
                        // null body leaves both the dialog and the screen as they are.
                        if(s!=null)
                        {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(AddAnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                    finish();
                                } else {
                                    finish();
                                    customDialog.dismiss();
                                    Toast.makeText(AddAnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                finish();
                                customDialog.dismiss();
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed post also closes the screen, unlike a failed image upload.
                        customDialog.dismiss();
                        finish();
                    }
                });
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听按键的KeyCode
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With no publish under way, back closes the screen at once, and the false return
            // skips the default key handling.
            if(!customDialog.isShowing()){
                finish();
                return false;
            }
            // During a publish, the requests tagged with this activity are cancelled before
            // leaving, and the event then still goes on to the default handling.
            OkGo.getInstance().cancelTag(this);
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

}
