/*
 * Composes a titled post from a title, body text, a public or anonymous flag, up to three photos
 * and an optional cropped cover image, then passes them to the tag editor. Title and body are read
 * from shared preferences on start and written back when the header back button or the back key is
 * used, so a draft outlasts the screen. The cover goes from a gallery pick (request 202) through
 * uCrop into intenturi, a file path sent as the cover extra. The photos go through the picker and
 * preview flow into selectedPhotos. onActivityResult dispatches on the request code, and a return
 * from the tag editor (request 10) finishes the screen.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.EditTagActivity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.PhotoAdapter;
import com.obretor.listener.RecyclerItemClickListener;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class AskEveryBodyActivity2 extends BaseActivity {
    TextView header_center;
    ImageView header_left;


    TextView header_right;
    EditText et_comment;
    TextView tv_public_answer;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    RecyclerView recyclerView;
    ImageView choose;
    int see = 1;//1：公开，0：私有
    String content = "";

    private Uri mProviderUri;
    private Uri mUri;
    private String mFilepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "AndroidSamples";
    String title = "";
    TextView tv_title;
    ImageView iv_cover;
    public static final int RESULT_CODE_1 = 201;
    /**
     * Request code for the gallery pick started by both the upload area and the change button; a
     * successful result is passed to cropRawPhoto.
     */
    public static final int RESULT_CODE_2 = 202;//select
    LinearLayout ll_upload;
    Button bt_change;
    Button bt_delete;
    /**
     * Set when the cover upload area starts a gallery pick. While it is set, a picker or preview
     * result leaves selectedPhotos alone. Any 233/666 result, or the return from the gallery pick,
     * resets it.
     */
    boolean isupload_pic = false;
    private ArrayList<String> selectedPhoto_cover = new ArrayList<>();
    /**
     * File path of the cropped cover image, sent as the cover extra; it stays null until a crop
     * succeeds and goes back to null when the cover is deleted.
     */
    String intenturi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askeverybody2);

        initView();
        setToolbar();
        setLinstener();

    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        ll_upload = (LinearLayout) findViewById(R.id.ll_upload);
        bt_change = (Button) findViewById(R.id.bt_change);
        bt_delete = (Button) findViewById(R.id.bt_delete);

        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        et_comment = findViewById(R.id.et_comment);

        // Restores the saved draft; a stored value of "0" is skipped, and any other text,
        // including an empty one, is put into the field.
        title = MyTools.getSharePreStr(this,"TITLE","title");
          content = MyTools.getSharePreStr(this,"CONTENT","content");

        if (!title.equals("0")){
            tv_title.setText(title);
        }
        if (!content.equals("0")){
            et_comment.setText(content);
        }


        tv_public_answer = findViewById(R.id.tv_public_answer);

        tv_public_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (see == 1) {
                    tv_public_answer.setText("匿名提问");
                    choose.setImageResource(R.mipmap.suo);
                    see = 0;
                } else {
                    tv_public_answer.setText("公开提问");
                    choose.setImageResource(R.mipmap.nosuo);
                    see = 1;
                }

            }
        });
        choose = findViewById(R.id.choose);

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (see == 1) {
                    tv_public_answer.setText("匿名提问");
                    choose.setImageResource(R.mipmap.suo);
                    see = 0;
                } else {
                    tv_public_answer.setText("公开提问");
                    choose.setImageResource(R.mipmap.nosuo);
                    see = 1;
                }
            }
        });

        ImageView iv_choose = findViewById(R.id.iv_choose);
        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(AskEveryBodyActivity2.this);


            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(false)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(AskEveryBodyActivity2.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(AskEveryBodyActivity2.this);
                }
            }
        }));

    }

    public void setLinstener() {


        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the cover: the path goes back to null, so Next sends no cover, and the
                // image and its two buttons are hidden until a new crop succeeds.
                selectedPhoto_cover.clear();
                intenturi = null;
                iv_cover.setVisibility(View.GONE);
                bt_delete.setVisibility(View.GONE);
                bt_change.setVisibility(View.GONE);
            }
        });

        bt_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without storage write permission, only the request is made and the gallery does
                // not open; a later tap opens it once the permission is granted.
                if (ContextCompat.checkSelfPermission(AskEveryBodyActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AskEveryBodyActivity2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, RESULT_CODE_2);

                    // The current cover is hidden while a replacement is picked; it becomes
                    // visible again when a crop succeeds.
                    iv_cover.setVisibility(View.GONE);

                    header_left.setVisibility(View.GONE);
                }
            }
        });

        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks that a cover pick is in progress so a picker or preview result arriving
                // meanwhile leaves selectedPhotos untouched; unlike the change button, this path
                // asks for no permission.
                isupload_pic = true;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RESULT_CODE_2);


            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current title and body as the draft before closing, so an empty field
                // stores an empty string that is restored as empty next time.
                if (tv_title.getText().toString() != null) {
                    MyTools.putSharePre(AskEveryBodyActivity2.this, "TITLE", "title", tv_title.getText().toString());
                }
                if (et_comment.getText().toString() != null) {
                    MyTools.putSharePre(AskEveryBodyActivity2.this, "CONTENT", "content", et_comment.getText().toString());
                }

                AskEveryBodyActivity2.this.finish();
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next acts only when the title has more than four characters; for example, five
                // characters proceed and four do nothing, with no message.
                if (tv_title.getText().length() > 4) {
                    content = et_comment.getText().toString();
                    title = tv_title.getText().toString();
                    if (title.equals("")) {
                        Toast.makeText(AskEveryBodyActivity2.this, "标题必写哦！", Toast.LENGTH_SHORT).show();
                    } else {


                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("selectedPhotos", selectedPhotos);
                        intent.putExtra("see", see);
                        intent.putExtra("content", content);
                        intent.putExtra("title", title);
                        // Null when no cover was cropped or it was deleted.
                        intent.putExtra("cover", intenturi);
                        intent.setClass(AskEveryBodyActivity2.this, EditTagActivity.class);
                        startActivityForResult(intent, 10);
                    }
                }


            }
        });
    }


    public void setToolbar() {
        header_center.setText("倾诉心事");
        header_right.setText("下一步");
        header_right.setTextColor(Color.parseColor("#000000"));
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            finish();
        }
        // Cleared on any return from the gallery pick, including a cancel, before the other checks
        // run.
        if (requestCode == RESULT_CODE_2) {
            isupload_pic = false;
        }

        if (resultCode == RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {

                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                // While a cover pick is marked in progress the photo list is kept as it was; the
                // flag is cleared afterwards either way.
                if (!isupload_pic) {
                    selectedPhotos.clear();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                }
                isupload_pic = false;

            }
        }

        // Second dispatch for the cover flow: a gallery result is sent on to be cropped, and a
        // crop result becomes the cover.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_2:
                    cropRawPhoto((data.getData()));
                    break;

                case UCrop.REQUEST_CROP:

                    // The crop output Uri is turned into a real file path for the cover extra,
                    // while Glide loads the Uri itself into the preview with a cross-fade.
                    intenturi = Utils.getRealFilePath(AskEveryBodyActivity2.this, UCrop.getOutput(data));
                    Glide.with(AskEveryBodyActivity2.this).load(UCrop.getOutput(data)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv_cover);
                    iv_cover.setVisibility(View.VISIBLE);
                    // Change and delete appear only once a cover exists.
                    bt_change.setVisibility(View.VISIBLE);
                    bt_delete.setVisibility(View.VISIBLE);

                    break;

            }
        }

    }


    /**
     * Starts uCrop on the picked image and writes the result to a new JPEG in the app cache, named
     * by the current time in milliseconds so each crop gets its own file. The frame starts at 16:9
     * but freestyle cropping lets the user resize it, the output is capped at 400 by 400 pixels
     * and saved at quality 100, and the result returns through onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public void cropRawPhoto(Uri uri_crop) {

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);


        UCrop.of(uri_crop, Uri.fromFile(new File(getCacheDir(), new Date().getTime() + ".jpg")))
                .withAspectRatio(16, 9)
                .withMaxResultSize(400, 400)
                .withOptions(options)
                .start(this);
    }

    /**
     * 复写返回键
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key saves the title and body the same way as the header back button; calling
        // super afterwards keeps the normal back handling, which closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (tv_title.getText().toString() != null) {
                MyTools.putSharePre(AskEveryBodyActivity2.this, "TITLE", "title", tv_title.getText().toString());
            }
            if (et_comment.getText().toString() != null) {
                MyTools.putSharePre(AskEveryBodyActivity2.this, "CONTENT", "content", et_comment.getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
