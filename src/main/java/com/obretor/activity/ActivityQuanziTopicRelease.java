/*
 * The page opens with an empty text and a photo grid backed by selectedPhotos. The picker result
 * replaces that list, and the send button starts the upload chain at photo 0. Each successful
 * upload appends its address to img and calls saveImg with the next index, so uploads run one at a
 * time in picking order. saveTopic then posts the text and img. One progress dialog stays up for
 * the whole chain and is dismissed at its end or at the first failure.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布话题
 * Publishes a topic in the circle named by the "cricleId" extra: its text and the photos picked
 * for it. The photos are uploaded one after the other, and their addresses are sent comma-joined
 * as "img" with the text. The circle screen reloads its list when this screen closes.
 */
public class ActivityQuanziTopicRelease extends BaseActivity {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.et_put_content)
    EditText mEtPutContent;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;
    @BindView(R.id.gridView)
    GridView mGridView;

    /**
     * Read from shared preferences in initView and sent as "userId".
     */
    private String userId = "";
    private String cricleId = "";
    /**
     * Picked file paths. The adapter holds this same list, so it must be changed in place, never
     * reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private KeepRecordGridViewAdapter mAdapter;
    /**
     * Addresses of the photos uploaded so far, joined with commas in picking order.
     */
    private StringBuilder img = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanzi_topic_release);
        // ButterKnife.bind needs the content view set above, and initView needs the bound views,
        // so this order is required.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        // Sent unchanged as "circleId"; a missing extra gives null here.
        cricleId = getIntent().getStringExtra("cricleId");
        mHeaderCenter.setText("发布话题");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_tiwen_send);
        // The grid shares this list, so picker results refill it in place.
        mAdapter = new KeepRecordGridViewAdapter(mContext);
        mAdapter.setDatas(selectedPhotos);
        mGridView.setAdapter(mAdapter);
        mTvTextNum.setText("0");
        mEtPutContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while publishing sends the trimmed text.
                mTvTextNum.setText(String.valueOf(s.length()));
            }
        });
    }

    @OnClick({R.id.header_left, R.id.iv_header_right, R.id.iv_add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_add_img:
                // The current selection is passed in so the picker opens with it already checked.
                PhotoPicker.builder()
                        .setSelected(selectedPhotos)
                        .start(ActivityQuanziTopicRelease.this);
                break;
            case R.id.iv_header_right:
                // Rapid repeat taps are dropped so the topic is not published twice.
                if (!MyTools.isFastDoubleClick(this)) {
                    // Text is required even when photos are picked; whitespace alone counts as
                    // empty.
                    if (StringUtils.isEmpty(mEtPutContent.getText().toString().trim())) {
                        Toast.makeText(mContext, "话题内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showDialog();
                    // Addresses from an earlier failed attempt are dropped, so a retry uploads
                    // every photo again without duplicates.
                    img.setLength(0);
                    saveImg(0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // The result replaces the selection rather than adding to it. A cancelled picker fails
            // the RESULT_OK check and keeps the old selection.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片
     * Uploads the picked photo at index, then the next one. After the last photo (or at once when
     * none is picked) the topic is saved. A failed upload stops here and nothing is published.
     */
    private void saveImg(final int index) {
        // Also the path with no photos: index 0 against size 0 goes straight to saveTopic with an
        // empty img.
        if (index >= selectedPhotos.size()) {
            saveTopic();
            return;
        }
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.UPLAD_PHOTO)
                .tag(this)
                .params("fileName", new File(selectedPhotos.get(index)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    // A comma goes only between entries. Uploads returning "a.jpg"
                                    // then "b.jpg" give "a.jpg,b.jpg".
                                    if (img.length() > 0) {
                                        img.append(",");
                                    }
                                    img.append(json.getString("data"));
                                    // The next upload starts only from this success callback,
                                    // which is what keeps the uploads one at a time and the
                                    // addresses in picking order.
                                    saveImg(index + 1);
                                } else {
                                    // A non-2000 code ends the chain, so later photos are not
                                    // uploaded and saveTopic never runs.
                                    dismissDialog();
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                dismissDialog();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure also ends the chain without publishing.
                        dismissDialog();
                    }
                });
    }

    /**
     * 发布话题
     */
    private void saveTopic() {
        // Runs only after every photo is uploaded, so img holds all their addresses in order.
        OkGo.post(AllUrl.SAVE_TOPIC)
                .tag(this)
                .params("userId", userId)
                .params("circleId", cricleId)
                .params("content", mEtPutContent.getText().toString().trim())
                .params("img", img.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog closes before the reply is read, so it goes away on any reply
                        // that arrives.
                        dismissDialog();
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                if (Integer.parseInt(dataJson.getString("code")) == 2000) {
                                    Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                                    // The screen closes only on code 2000. Otherwise it stays open
                                    // with the text and photos kept, and the next send starts the
                                    // uploads again from photo 0.
                                    finish();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissDialog();
                    }
                });
    }
}
