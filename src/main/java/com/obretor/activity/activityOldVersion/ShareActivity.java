/*
 * Shows the text from the "content" extra inside a panel that can be saved or shared as an image.
 * screenshot renders the panel, writes it as screenshot.png on external storage, and returns the
 * path or an empty string. The save button only reports the outcome. The share button opens
 * ShareBitmapWindow on the written file, anchored at the bottom of the screen. Every call
 * overwrites the same file.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.FansAdapter;
import com.obretor.bean.FansBeans;
import com.obretor.popupwindow.ShareBitmapWindow;
import com.obretor.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

//分享界面
public class ShareActivity extends BaseActivity {
    String con;
    LinearLayout ll_share_content;
    TextView header_center;
    TextView content;
    TextView tv_save;
    TextView tv_share;
    ImageView header_left;
    ListView lv_contactfriend;
    ArrayList<FansBeans> fList = new ArrayList<FansBeans>();
    FansAdapter fadapter;
    String userBaseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Read before initView, which puts it into the content text view.
        con = getIntent().getStringExtra("content");
        initView();
        setToolbar();
        setListener();

    }

    private void initView() {
        ll_share_content = (LinearLayout) findViewById(R.id.ll_share_content);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_share = (TextView) findViewById(R.id.tv_share);
        content = (TextView) findViewById(R.id.content);
        content.setText(con);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

    }

    public void setToolbar() {

        header_center.setText("分享");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);

    }

    public void setListener() {
        // The back icon uses the shared listener, which switches on the view id.
        header_left.setOnClickListener(mOnClickListener);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                screenshot(false);

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //分享图片
                ViewGroup vp = (ViewGroup) findViewById(android.R.id.content);
                // The first child of the window's content frame serves as the anchor for the
                // popup.
                final View view = vp.getChildAt(0);
                String filepath = screenshot(true);
                // An empty path means no cache bitmap or a failed write, so no popup is shown.
                if (filepath.isEmpty())
                    return;

                ShareBitmapWindow window = new ShareBitmapWindow(ShareActivity.this, filepath);
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.header_left:
                    ShareActivity.this.finish();
                    break;


            }
        }
    };

    public String screenshot(boolean isShare) {
        LinearLayout layout = ll_share_content;
        // The panel must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        layout.draw(canvas);
        // The cache is enabled and built so getDrawingCache returns the panel's pixels. A null
        // result skips writing and returns "".
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        Bitmap bm = layout.getDrawingCache();
        //创建图片保存的地址

        String filePath = "";
        if (bm != null) {
            try {
                // The file name is fixed, so each save or share replaces the previous file.
                filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "screenshot.png";
                File f = new File(filePath);
                FileOutputStream fos = new FileOutputStream(f);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The success toast appears only for save; a successful share stays silent and
                // goes straight to the popup.
                if(!isShare)
                    Utils.showToast(ShareActivity.this, "保存成功");


            } catch (Exception e) {
                // Any failure resets the path to "" so the share button stops. The failure toast
                // shows for both save and share.
                filePath = "";
                Utils.showToast(ShareActivity.this, "保存失败");


            }
        }
        return filePath;

    }
}
