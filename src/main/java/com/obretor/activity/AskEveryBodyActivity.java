/*
 * Collects a question's text, a public or anonymous flag and up to three photos, then hands all
 * three to the tag editor. Photos are chosen through the photo-picker library and shown in a
 * four-column grid whose adapter is built on selectedPhotos. Picker and preview results both
 * replace that list's contents in onActivityResult, and the adapter is then notified. The tag
 * editor is started with request code 10, and its return closes this screen as well.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.EditTagActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.PhotoAdapter;
import com.obretor.listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class AskEveryBodyActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;


    TextView header_right;
    EditText et_comment;
    TextView tv_public_answer;
    /**
     * Given to photoAdapter at construction and passed to the picker as its current selection; the
     * code only changes it in place with clear and addAll, then notifies the adapter, so the field
     * is never reassigned.
     */
    private ArrayList<String> selectedPhotos=new ArrayList<>();
    private PhotoAdapter photoAdapter;
    RecyclerView recyclerView;
    ImageView choose;
    int see = 1;//1：公开，0：私有
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askeverybody);

        // initView must run first because setToolbar and setLinstener use the header views it
        // looks up.
        initView();
        setToolbar();
        setLinstener();

    }

    private void initView() {
        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        et_comment = findViewById(R.id.et_comment);
        tv_public_answer=findViewById(R.id.tv_public_answer);

        // The label and the lock icon next to it flip the same see flag with identical code, so
        // tapping either one keeps the text, the icon and the flag in step.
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
        // Looked up after the label's listener is registered; that listener only reads choose when
        // tapped, and by then this line has run.
        choose=findViewById(R.id.choose);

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
                // Allows at most three photos, with no camera tile and no preview step, and passes
                // the current list so the picker starts from the existing selection.
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(AskEveryBodyActivity.this);

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this,selectedPhotos);
        // Four columns, filled top to bottom.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell
                if (photoAdapter.getItemViewType(position) == 1) {
                    // The add cell reopens the picker with the same limits; any other cell opens
                    // the preview at the tapped position.
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(false)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(AskEveryBodyActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(AskEveryBodyActivity.this);
                }
            }
        }));

    }

    public void setLinstener(){
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskEveryBodyActivity.this.finish();
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made only of spaces passes and is
                // sent on.
                content = et_comment.getText().toString();
                if (content.equals("")) {
                    Toast.makeText(AskEveryBodyActivity.this, "必须填写内容哦！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The tag editor receives the photo paths, the see flag (1 or 0) and the text
                    // under these extra keys.
                    intent.putStringArrayListExtra("selectedPhotos",selectedPhotos);
                    intent.putExtra("see", see);
                    intent.putExtra("content", content);
                    intent.setClass(AskEveryBodyActivity.this, EditTagActivity.class);
                    startActivityForResult(intent,10);
                }
            }
        });
    }


    public void setToolbar() {
        header_center.setText("有烦恼问大家");
        header_right.setText("下一步");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the tag editor closes this screen too, whatever its result code.
        if(requestCode==10) {
            finish();
        }

        if (resultCode == RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {

                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Cleared before adding so the result replaces the old selection rather than
                // appending to it; with no data or no extra the list ends up empty.
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);

            }
        }
    }
}
