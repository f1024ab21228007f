/*
 * Lets the user write an answer to a question, insert gallery images into a rich editor and post
 * the answer. onCreate reads the user id, then initView finds the views and hooks the layout
 * resize listener, and initData applies the intent's question id and visibility flag. setToolbar
 * and setListener then wire the header and the visibility toggle. Each layout resize becomes a
 * message to InputHandler, which records in currentStatus whether the keyboard is up, and
 * showTools reads that state. ossUpload stores image URLs in picPath by index, and pushInfo joins
 * them with stringContentList into the request sent to AllUrl.ADD_COMMINT.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.customview.CustomDialog;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.ResizeLinearLayout;
import com.obretor.widgets.RichEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加回答内容
 */
public class AddAnswerActivity extends BaseActivity {
    // 记录处理状态
    private static final int SHOW_TOOLS = 0x0001;

    // 软键盘处理状态
    private static final int RESIZE_LAYOUT = 0x0001;

    /**
     * SHOW_TOOLS and RESIZE_LAYOUT share a value without clashing because one is read from
     * Message.what and the other from Message.arg1; SHOW_KEY_BOARD is the second possible arg1
     * value.
     */
    private static final int SHOW_KEY_BOARD = 0x0002;
    private ResizeLinearLayout baseContent;
    private RichEditText contentRichEditText;
    private EditText articleTitle;
    /**
     * Written only when a resize shrinks the layout, so it holds the editor root's height while
     * the keyboard is shown.
     */
    private int baseLayoutHeight;
    RelativeLayout add_state;

    private boolean flag = false;
    private ImageView mButton;
    ImageView choose;
    TextView tv_state;

    private int appHeight;
    /**
     * Holds RESIZE_LAYOUT or SHOW_KEY_BOARD once a resize has arrived; it starts at 0, which
     * matches neither, so showTools toggles nothing before the first resize.
     */
    private int currentStatus;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs on that thread.
     */
    private InputHandler inputHandler = new InputHandler();
    TextView header_right, tv_content, header_center;
    ImageView header_left;
    String id, userBaseId;
    CustomDialog customDialog;
    /**
     * img and content are appended to by pushInfo and never cleared, so each call extends what
     * earlier calls built.
     */
    StringBuilder img = new StringBuilder("");
    String usercontet = "", replycontent;

    List<String> pathList = new ArrayList<>();

    private List<String> stringContentList = new ArrayList();
    /**
     * Starts empty and is grown by the upload callbacks to fit the highest index seen; slots not
     * yet filled are null.
     */
    private String[] picPath = {};
    private StringBuilder content = new StringBuilder("");

    String questionId = "";
    /**
     * see is the value posted to the server: 0 for anonymous, 1 for public. initData overwrites
     * both starting values.
     */
    int see = 1, canseesee = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addanswer);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // initView must run before initData and setListener, because they write to tv_state and
        // choose and attach listeners to customDialog, which initView creates.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        choose = (ImageView) findViewById(R.id.choose);
        tv_state = (TextView) findViewById(R.id.tv_state);
        add_state = (RelativeLayout) findViewById(R.id.add_state);
        customDialog = new CustomDialog(this, "上传中");
        header_right = (TextView) findViewById(R.id.header_right);
        tv_content = (TextView) findViewById(R.id.tv_content);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        mButton = (ImageView) findViewById(R.id.button_add_picture);
        baseContent = (ResizeLinearLayout) findViewById(R.id.editor_base_content);
        contentRichEditText = (RichEditText) findViewById(R.id.editor_edit_area);
        // Computed once here from the display height minus the status bar height, and not
        // recomputed on rotation.
        appHeight = getAppHeight();
        // The image loader is initialized here because onActivityResult later calls loadImageSync
        // on the same singleton.
        initImageLoader(this);
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gallery();
            }
        });

        baseContent.setOnResizeListener(new ResizeLinearLayout.OnResizeListener() {

            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                // A shrinking height is read as the keyboard opening. For example, oldh 1800 and h
                // 1100 sends SHOW_KEY_BOARD, and any growth or equal height sends RESIZE_LAYOUT.
                int change = RESIZE_LAYOUT;
                if (h < oldh) {
                    change = SHOW_KEY_BOARD;
                }
                // currentStatus is updated by the handler when the message is processed, not
                // inside this resize callback.
                Message msg = new Message();
                msg.what = SHOW_TOOLS;
                msg.arg1 = change;
                inputHandler.sendMessage(msg);
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // A missing "see" extra defaults to false, which selects the anonymous label and see = 0.
        String see = (intent.getBooleanExtra("see", false)) ? "true" : "false";
        // id and questionId both come from the same "questionId" extra, so the post sends the same
        // value twice.
        id = intent.getStringExtra("questionId");
        if (see.equals("false")) {
            tv_state.setText("匿名回答");
            choose.setImageResource(R.mipmap.choose);
            canseesee = 0;
            this.see = 0;
        } else {
            tv_state.setText("公开回答");
            choose.setImageResource(R.mipmap.checknone);
            canseesee = 1;
            this.see = 1;
        }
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
        // The back key on the upload dialog finishes the activity. Returning false leaves the
        // event unconsumed, so the dialog still handles it as well.
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                        }
                        return false;
                    }
                }
        );
        add_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the toggle's state. Tapping flips it between the two labels
                // and sets see to 1 for public or 0 for anonymous, which pushInfo sends.
                if (tv_state.getText().equals("匿名回答")) {
                    tv_state.setText("公开回答");
                    choose.setImageResource(R.mipmap.checknone);
                    see = 1;
                } else {
                    tv_state.setText("匿名回答");
                    choose.setImageResource(R.mipmap.choose);
                    see = 0;
                }
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("info", contentRichEditText.getText().toString());
                // Splits the editor text on the "<>" marker and logs each piece.
                String[] contents = contentRichEditText.getText().toString().split("<>");
                for (int i = 0; i < contents.length; i++) {
                    Log.e("info", contents[i]);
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

    public void ossUpload(final String strPath, final int index) {
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        // The object key is Constants.objectKey followed by the file name after the last '/'. For
        // example, "/sdcard/DCIM/a.jpg" gives objectKey + "a.jpg", and a path with no '/' uses the
        // whole path.
        final PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + strPath.substring(strPath.lastIndexOf("/") + 1, strPath.length()), strPath);
        try {
            MyApplication.oss.putObject(put);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // picPath grows to fit index. The stored URL is built from oss_url and the
                // same key used for the upload.
                synchronized (AddAnswerActivity.this) {
                    // Grows the array so index fits. For example, an empty array and index 2 give
                    // length 3, with slots 0 and 1 left null until their uploads finish; the lock
                    // keeps concurrent callbacks from losing each other's copy.
                    if (index >= picPath.length) {
                        picPath = Arrays.copyOf(picPath, index + 1);
                    }
                    // The saved URL uses the same key as the upload, prefixed by Constants.oss_url
                    // and a '/'.
                    picPath[index] = Constants.oss_url + "/" + Constants.objectKey + strPath.substring(strPath.lastIndexOf("/") + 1);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                // The dialog is touched only inside runOnUiThread. The STS token is refreshed
                // through initOssStsToken before the retry message is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.dismiss();
                        YeWuBaseUtil.getInstance().initOssStsToken();
                        Utils.showToast(AddAnswerActivity.this, "上传失败请稍后重试");
                    }
                });
            }
        });
    }

    private void saveImg(String path, final int index) {
        File file = new File(path);
        // The file is posted as the "fileName" parameter; a reply with code 2000 is silent, and
        // any other code shows the server's message.
        OkGo.post(AllUrl.UPLAD_PHOTO).tag(this)
                .params("fileName", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // code is parsed from a string field. A non-numeric value throws
                                // NumberFormatException, which the JSONException catch below does
                                // not cover.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code != 2000) {
                                    Toast.makeText(AddAnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void pushInfo() {
        // Joins the URLs with commas in index order. For example, {"u0","u1"} appends "u0,u1" to
        // img.
        if (picPath.length > 0) {
            for (int i = 0; i < picPath.length; i++) {
                if (i == 0) {
                    img.append(picPath[i]);
                } else {
                    img.append(",").append(picPath[i]);
                }
            }
        }
        // The first item is always appended, and later items are skipped when empty. For example,
        // ["a","","b"] appends "a,b".
        if (stringContentList.size() > 0) {
            for (int i = 0; i < stringContentList.size(); i++) {
                if (i == 0) {
                    content.append(stringContentList.get(i));
                } else {
                    if (!TextUtils.isEmpty(stringContentList.get(i))) {
                        content.append(",").append(stringContentList.get(i));
                    }
                }
            }
        }
        Log.e("info", img + "////");
        Log.e("info", String.valueOf(content).replaceAll("\n", "") + "----");
        // Newlines are stripped from content before posting, and doing and type are sent as fixed
        // 0 and 1 alongside see and the joined img string.
        OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                .params("id", id)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("see", see)
                .params("content", String.valueOf(content).replaceAll("\n", ""))
                .params("img", String.valueOf(img))
                .params("doing", 0)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // When the server replies with a parsable body, each outcome
                                // dismisses the dialog and finishes the activity; only code 2000
                                // shows the success toast. A null body leaves the dialog showing.
                                if (code == 2000) {
                                    Toast.makeText(AddAnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                    AddAnswerActivity.this.finish();
                                } else {
                                    finish();
                                    customDialog.dismiss();
                                    Toast.makeText(AddAnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
                        customDialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 捕获返回键按下事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Finishing on the back key's down event still passes the event to super, so the
            // default back handling runs as well.
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    public int getAppHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int result = 0;
        try {
            // Reads the status bar height resource id by reflection. If any step throws, result
            // stays 0 and the full display height is returned.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a display height of 1920 and a status bar of 72 pixels return 1848.
        return dm.heightPixels - result;
    }

    private class InputHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only SHOW_TOOLS messages are handled. arg1 chooses the new state, and anything other
            // than RESIZE_LAYOUT counts as the keyboard showing.
            if (msg.what == SHOW_TOOLS) {
                if (msg.arg1 == RESIZE_LAYOUT) {
                    currentStatus = RESIZE_LAYOUT;
                } else {
                    currentStatus = SHOW_KEY_BOARD;
                    baseLayoutHeight = baseContent.getHeight();
                }
            }
            super.handleMessage(msg);
        }
    }

    // 底部工具条的展开与收缩
    private void showTools(int resourceId) {
        // The gallery button id means the toolbar should close, so the keyboard is toggled open
        // only if it is currently hidden. Any other id opens the toolbar and toggles the keyboard
        // closed only if it is showing.
        if (resourceId == R.id.editor_gallery_img) {
            flag = false;
            if (currentStatus == RESIZE_LAYOUT) {
                showSoftKeyBoard();
            }
        } else {
            flag = true;
            if (currentStatus == SHOW_KEY_BOARD) {
                showSoftKeyBoard();
            }
        }
    }

    private void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility, so the caller must already know
        // its state from currentStatus to get the intended result.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**************** 上传图片 ***********************************/

    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes leave the editor unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Bitmap bitmap = null;
            Uri originalUri = intent.getData();
            // loadImageSync decodes on the calling thread, which here is the UI thread, before the
            // bitmap and its file path are inserted.
            bitmap = ImageLoader.getInstance().loadImageSync(originalUri.toString());
            if (null != bitmap) {
                String imagePath = getAbsoluteImagePath(originalUri);
                contentRichEditText.addImage(bitmap, imagePath);
            } else {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG).show();
            }

        }
    }

    protected String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries only the DATA column and reads the first row, so the result is the file path of
        // the picked image.
        Cursor cursor = managedQuery(uri, proj, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);
        return imagePath;
    }

    public void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO runs the most recently queued load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
}
