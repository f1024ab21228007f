/*
 * Lets the user write a letter: pick a recipient, type the body, switch between public and
 * anonymous, and choose a background from a server-fetched notepaper list or from a gallery image
 * that is then cropped. onCreate builds the views, reads the recipient from the launching intent,
 * requests the notepapers and then wires the listeners. The fields notepaperId, notepaperImg,
 * is_album and is_pubilc hold the current choices, and the right header button passes them to
 * SendLetterActivity. The draft body is stored in shared preferences under
 * "ET_CONTENT"/"et_content" when leaving by the header back icon or the back key, and initView
 * restores it.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.SelectRecipientActivity;
import com.obretor.activity.activityOldVersion.SendLetterActivity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.WriteLetterAdapter;
import com.obretor.bean.LetterCoverBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteLetterActivity extends BaseActivity{
    ImageView header_left, iv_cansee,iv_go_select,iv_bg;
    LinearLayout ll_content;
    TextView header_center,header_right,tv_content,tv_name,tv_cansee;
    RecyclerView recycleview;
    WriteLetterAdapter recycleAdapter;
    /**
     * Notepaper items shown in the adapter; adapter position 0 is the album entry, so list index i
     * sits at adapter position i + 1.
     */
    List<LetterCoverBean> LCBlist = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    SimpleDraweeView simple_view;
    EditText et_content;
    ScrollView sv_bar;
    RelativeLayout rl_bar,rl_name;
    String getUserId,intenturi;
    public static final int RESULT_CODE_1 = 201;
    public static final int RESULT_CODE_2 = 202; // 相册返回码
    String userBaseId,str_content;
    /**
     * Stays empty until the notepaper list loads or the user chooses; "00" marks a cropped or
     * picked album image instead of a server notepaper.
     */
    String notepaperId = "";
    String notepaperImg = "";
    /**
     * Kept as the strings "true"/"false". For is_pubilc, "1" means public and "0" anonymous,
     * matching the label that rl_bar toggles.
     */
    String is_album = "false";
    String is_pubilc = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData and setListener, because both use the view fields, and
        // the notepaper callback fills recycleAdapter and iv_bg.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeletter);
        initView();
        initData();
        setToolbar();
        setListener();
    }
    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_cansee = (ImageView) findViewById(R.id.iv_cansee);
        tv_cansee = (TextView) findViewById(R.id.tv_cansee);
        simple_view = (SimpleDraweeView)findViewById(R.id.simple_view);
        simple_view.setImageURI(Uri.parse("res://com.obretor/2130903469"));
        sv_bar = (ScrollView) findViewById(R.id.sv_bar);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        // A horizontal strip of notepaper thumbnails with the album entry first.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleAdapter = new WriteLetterAdapter(this);
        recycleview.setAdapter(recycleAdapter);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_go_select = (ImageView) findViewById(R.id.iv_go_select);
        rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);
        et_content =(EditText)findViewById(R.id.et_content);
        // The cursor stays hidden until the user taps tv_content or presses inside et_content.
        et_content.setCursorVisible(false);
        // Restores the saved draft; the value "0" is treated as no draft, so the field is left
        // empty.
        str_content = MyTools.getSharePreStr(this, "ET_CONTENT", "et_content");
        if(!str_content.equals("0")) {
            et_content.setText(str_content);
        }
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        header_right=(TextView)findViewById(R.id.header_right);
        header_center=(TextView)findViewById(R.id.header_center);
        header_left=(ImageView)findViewById(R.id.header_left);
    }

    public void initData() {
        String name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        // Recipient id from the caller; rl_name can replace it through SelectRecipientActivity.
        getUserId = getIntent().getStringExtra("getUserId");
        getAllNotepaper();
    }

    public void setToolbar() {
        header_center.setText("写信");
        header_center.setTextColor(Color.parseColor("#333333"));
        header_right.setText("下一步");
        header_right.setTextColor(Color.parseColor("#FFECD961"));
        header_right.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取EditText焦点
                et_content.setFocusable(true);
                //显示光标
                et_content.setCursorVisible(true);
                //显示键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown, so a second tap closes it.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        rl_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the state: "公开" switches to "匿名" with the lock icon and
                // is_pubilc "0", and any other text switches back to public with "1".
                if(tv_cansee.getText().toString().equals("公开")) {
                    tv_cansee.setText("匿名");
                    iv_cansee.setImageResource(R.mipmap.suo);
                    is_pubilc = "0";
                }else{
                    tv_cansee.setText("公开");
                    iv_cansee.setImageResource(R.mipmap.nosuo);
                    is_pubilc = "1";
                }
            }
        });
        //监听键盘状态
        et_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
            // Detects the keyboard by comparing the visible frame's bottom with the root view
            // height. For example, a root of 1920 and a visible bottom of 1200 give 720, so sv_bar
            // shows; equal values give 0 and hide it.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference == 0) {
                sv_bar.setVisibility(View.GONE);
            } else {
                sv_bar.setVisibility(View.VISIBLE);
            }
            }
        });

        //光标显示位置
        et_content.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Shows the cursor on the first touch of a press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_content.setCursorVisible(true);
                }
                // Stops the scrolling parent from taking the gesture so the text box can scroll
                // its own lines; returning false lets the EditText still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only marks the field focusable; it does not request focus or open the keyboard.
                et_content.setFocusable(true);
            }
        });
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        recycleAdapter.setOnItemClickLitener(new WriteLetterAdapter.OnItemClickLitener(){
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens the gallery; any other position selects notepaper position - 1.
                if (position == 0) {
                    if (ContextCompat.checkSelfPermission(WriteLetterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The permission request is asynchronous, and the pick intent below starts
                        // right away whatever the answer.
                        ActivityCompat.requestPermissions(WriteLetterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                    }
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, RESULT_CODE_2);
                } else {
                    // Exactly one item stays selected: tapping position 3 selects LCBlist index 2
                    // and clears all the others.
                    for (int i = 0; i < LCBlist.size(); i++) {
                        if (i == position - 1) {
                            LCBlist.get(i).setSelect(true);
                        } else {
                            LCBlist.get(i).setSelect(false);
                        }
                    }
                    recycleAdapter.setDatas(LCBlist);
                    // Shows the same image in simple_view and, through Picasso, in iv_bg, with
                    // letterkuang as the placeholder while it loads.
                    simple_view.setImageURI(Uri.parse(LCBlist.get(position - 1).getImg()).toString());
                    Picasso.with(WriteLetterActivity.this)
                            .load(LCBlist.get(position - 1).getImg())
                            .placeholder(R.mipmap.letterkuang)
                            .into(iv_bg);
                    notepaperId = LCBlist.get(position - 1).getId();
                    notepaperImg = LCBlist.get(position - 1).getImg();
                    // Resets the album flag, so a notepaper chosen after a gallery image wins.
                    is_album = "false";
                }
            }
        });
        header_right.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A userBaseId that is neither empty nor "0" counts as logged in; a null value
                // also passes these checks. Otherwise ActivityLogin opens and this screen stays.
                if(!"".equals(userBaseId)&&!"0".equals(userBaseId)) {
                    if(tv_name.getText().toString().equals("")){
                        Toast.makeText(WriteLetterActivity.this,"请选择收件人",Toast.LENGTH_LONG).show();
                    }else if(et_content.getText().length() < 140){
                        Toast.makeText(WriteLetterActivity.this,"信件内容最少为140字",Toast.LENGTH_LONG).show();
                    }else {
                        Intent mIntent = new Intent();
                        // The body travels under the key "aaa" together with the current
                        // background and visibility choices.
                        mIntent.putExtra("aaa", et_content.getText().toString());
                        mIntent.putExtra("getUserId", getUserId);
                        mIntent.putExtra("is_album", is_album);
                        mIntent.putExtra("notepaperId", notepaperId);
                        mIntent.putExtra("notepaperImg", notepaperImg);
                        mIntent.putExtra("is_pubilc", is_pubilc);
                        mIntent.setClass(WriteLetterActivity.this, SendLetterActivity.class);
                        startActivity(mIntent);
                        // Finishes after starting SendLetterActivity; this path does not write the
                        // draft to preferences.
                        finish();
                    }
                }else{
                    Intent mIntent = new Intent();
                    mIntent.setClass(WriteLetterActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the keyboard, then stores the body as the draft before closing.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if(et_content.getText().toString() != null) {
                    MyTools.putSharePre(WriteLetterActivity.this, "ET_CONTENT", "et_content", et_content.getText().toString());
                }
                finish();
            }
        });
        rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("getUserId", getUserId);
                mIntent.setClass(WriteLetterActivity.this, SelectRecipientActivity.class);
                // Request code 11; the reply is matched in onActivityResult by result code 11.
                startActivityForResult(mIntent, 11);
            }
        });
    }

    /**
     * Reads the current user id, then posts it to fetch notepapers. tag(this) groups the request
     * under this activity in OkGo.
     */
    public void getAllNotepaper() {
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.getAllNotepaper)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 fills the list; other codes leave the previous
                                // list and adapter unchanged.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Replaces LCBlist with a new list, so the adapter and
                                    // onItemClick see the server order.
                                    LCBlist = JsonUtils.getListFromJSON(LetterCoverBean.class, dataArray.toString());
                                    if (!LCBlist.isEmpty()) {
                                        // Preselects the first notepaper and makes its id and
                                        // image the default background.
                                        LCBlist.get(0).setSelect(true);
                                        Picasso.with(WriteLetterActivity.this).load(LCBlist.get(0).getImg()).placeholder(R.mipmap.letterkuang).into(iv_bg);
                                        notepaperId = LCBlist.get(0).getId();
                                        notepaperImg = LCBlist.get(0).getImg();
                                    }
                                    recycleAdapter.setDatas(LCBlist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Defers to the superclass only; the user sees no message, and the list
                        // stays as it was.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Three independent checks, so one result can match more than one branch.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            // Result code 11 carries the chosen display name under "select" and the user id under
            // "getUserId".
            tv_name.setText(data.getStringExtra("select"));
            getUserId = data.getStringExtra("getUserId");
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_2:
                    // The picked image goes to the cropper, which returns through
                    // UCrop.REQUEST_CROP.
                    cropRawPhoto(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    // Stores the real file path of the cropped output as the album background and
                    // clears every notepaper selection.
                    intenturi = Utils.getRealFilePath(this, UCrop.getOutput(data));
                    Glide.with(WriteLetterActivity.this).load(UCrop.getOutput(data)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv_bg);
                    // "00" together with is_album "true" tells SendLetterActivity that
                    // notepaperImg is a local file.
                    notepaperId = "00";
                    is_album = "true";
                    notepaperImg = intenturi;
                    for (int i = 0; i < LCBlist.size(); i++) {
                        LCBlist.get(i).setSelect(false);
                    }
                    recycleAdapter.setDatas(LCBlist);
                    break;
            }
        }
        // Handles a photo list returned under "SELECTED_PHOTOS" for request codes 233 or 666; only
        // the first path is used.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            Uri uri = Uri.parse("file://" + selectedPhotos.get(0).toString());
            simple_view.setImageURI(uri);
            Picasso.with(this)
                    .load("file://" + selectedPhotos.get(0).toString())
                    .placeholder(R.mipmap.letterkuang)
                    .into(iv_bg);
            notepaperId = "00";
            is_album = "true";
            notepaperImg = selectedPhotos.get(0);
            for (int i = 0; i < LCBlist.size(); i++) {
                LCBlist.get(i).setSelect(false);
            }
            recycleAdapter.setDatas(LCBlist);
        }
    }
    /**
     * Builds the crop screen with a JPEG output written to the cache directory, named by the
     * current time in milliseconds.
     */
    public void cropRawPhoto(Uri uri_crop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Quality 100 keeps the cropped JPEG at full quality.
        options.setCompressionQuality(100);
        // Free-style cropping lets the user resize the frame away from the starting ratio.
        options.setFreeStyleCropEnabled(true);

        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        // The screen size sets both the starting aspect ratio and the maximum output: a 1080x1920
        // display gives 9:16 and at most 1080x1920 pixels.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        UCrop.of(uri_crop, Uri.fromFile(new File(this.getCacheDir(), new Date().getTime() + ".jpg")))
                .withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .withOptions(options)
                .start(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the user id on every resume, so the login check in header_right sees a login
        // made in another screen.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for both the down and up events of the back key, so the draft is written each time
        // before the normal back handling in super.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            if(et_content.getText().toString() != null) {
                MyTools.putSharePre(WriteLetterActivity.this, "ET_CONTENT", "et_content", et_content.getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
