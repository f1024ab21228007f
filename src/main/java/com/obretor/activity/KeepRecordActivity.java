/*
 * Lets a logged-in user add a single photo to a record, and shows previously saved images in a
 * grid. On creation it reads the stored user id and fetches earlier images from the server into
 * the grid adapter. Adding a photo runs as a chain: the picker returns a local path in
 * onActivityResult, saveImg uploads that file, and on success the address returned by the server
 * goes to saveTopic, which records it against the user id. Every request is tagged with the
 * activity, and each step reports a non-2000 reply by showing its "message" field.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.KeepRecordGridViewAdapter;
import com.obretor.contants.AllUrl;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录一下
 */
public class KeepRecordActivity extends BaseActivity {

    TextView header_right, header_center;
    ImageView header_left;
    ImageButton iv_takephoto;//添加照片
    GridView gv_icon;
    KeepRecordGridViewAdapter kadapter;
    /**
     * Raw list of image address strings from the server. It is only ever appended to, and
     * getPhotos runs once from initData, so the list starts empty for that load.
     */
    ArrayList imgList = new ArrayList();
    String userBaseId; // 用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keeprecord);
        // Read here and again on each tap of the photo button. Both the login check and saveTopic use this value.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        iv_takephoto = (ImageButton) findViewById(R.id.iv_takephoto);
        gv_icon = (GridView) findViewById(R.id.gv_icon);
        header_right = (TextView) findViewById(R.id.header_right);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        // The adapter is attached empty here; getPhotos fills it later, when the server reply
        // arrives.
        kadapter = new KeepRecordGridViewAdapter(this);
        gv_icon.setAdapter(kadapter);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // 获取以前上传的图片
        getPhotos();
    }

    /**
     * 设置Toolbar
     */
    public void setToolbar() {
        header_center.setText("记录一下");
        header_right.setText("发布");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * 监听事件
     */
    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBaseId = MyTools.getSharePreStr(KeepRecordActivity.this, "USER_DATE", "user_id");
                // Both an empty id and "0" count as logged out. In that case the login screen
                // opens instead of the picker, and the user must tap again after logging in.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) { // 用户没登录
                    startActivity(new Intent(KeepRecordActivity.this, ActivityLogin.class));
                } else {
                    // The picker is limited to one photo, which is why onActivityResult uploads
                    // only the first returned path.
                    PhotoPicker.builder()
                            .setPhotoCount(1)// 最多选一张
                            .setShowCamera(true)
                            .start(KeepRecordActivity.this);
                }
            }
        });
    }
    /**
     * 获取以往保存的照片
     */
    public void getPhotos() {
        // No user id or other parameter is sent with this request.
        OkGo.post(AllUrl.GETUP_DYNAMIC)// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        // A null reply body skips all handling, so the grid stays empty and no
                        // message is shown.
                        if (str != null) {
                            try {
                                JSONObject json = new JSONObject(str);
                                String code = json.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataarray = json.getJSONArray("data");
                                    // Each element of "data" must be an object with an "img"
                                    // string. A missing key throws JSONException, which stops the
                                    // loop before setDatas, so the adapter is not updated.
                                    for (int i = 0; i < dataarray.length(); i++) {
                                        imgList.add(dataarray.getJSONObject(i).getString("img"));
                                    }
                                    kadapter.setDatas(imgList);
                                } else {
                                    Toast.makeText(KeepRecordActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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

    // 相册所用
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * 选择图片回调
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results for other request codes fall through without any upload.
        if (resultCode == RESULT_OK) { // 处理完成
            // Results for the picker and preview request codes are handled the same way, reading
            // the same selected-photos key.
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) { // 选择照片的请求码
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                if (photos != null) {
                    saveImg(photos.get(0)); // 上传图片
                }
            }
        }
    }

    /*
     * 上传图片
     */
    private void saveImg(String path) {
        // The file is sent as a file parameter named "fileName". On success, the server's "data"
        // string is treated as the stored image address.
        File f = new File(path);
        OkGo.post(AllUrl.UPLAD_PHOTO)// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("fileName", f)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (str != null) {
                            try {
                                JSONObject json = new JSONObject(str);
                                String code = json.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Chaining here means the record is saved only after the
                                    // upload succeeds; a failed upload never reaches saveTopic.
                                    saveTopic(json.getString("data"));
                                } else {
                                    Toast.makeText(KeepRecordActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * 保存上传的照片
     * @param imgs 上传后返回的图片地址
     */
    private void saveTopic(String imgs) {
        // Uses the user id read at the last photo-button tap. A success toast is the only visible
        // change, so the grid keeps the list loaded when the screen opened.
        OkGo.post(AllUrl.UPLOAD_PHOTO_RECORD)// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("userBaseId", userBaseId)
                .params("imgUrl", imgs)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (str != null) {
                            try {
                                JSONObject json = new JSONObject(str);
                                String code = json.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(KeepRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(KeepRecordActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
