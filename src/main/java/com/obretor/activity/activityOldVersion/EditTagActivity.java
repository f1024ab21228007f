/*
 * Lets the user pick up to five tags for a post whose title, content, cover and photo paths arrive
 * in the launching intent, then publishes that post. Tags come from typed text or from taps in a
 * tag cloud filled from a server tag list, and each chosen tag becomes a TextView in a flow layout
 * kept in step with the mAddTags list. Publishing runs as a chain of callbacks: an optional cover
 * upload to OSS, then one upload request per photo collected in imgParts, then a single save
 * request built by pushInfo. One progress dialog covers the whole chain, and after a successful
 * save the activity finishes once no result popup is still showing.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obretor.R;
import com.obretor.adapter.ViewTagsAdapter;
import com.obretor.bean.TagBean;
import com.obretor.bean.TagItem;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.customview.CustomDialog;
import com.obretor.customview.FlowLayout;
import com.obretor.globals.MyApplication;
import com.obretor.listener.AddTags;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTagActivity extends BaseActivity {

    /**
     * view holds the reward popup content, view_share holds the pop_5 content, and parent is the
     * view that popWindow_flag is anchored to.
     */
    View view, parent, view_share;
    ImageView header_left;
    TextView header_center;

    /**
     * Stays null until a save reply carries module "1" or "2"; noPopupShowing treats null as not
     * showing.
     */
    PopupWindow popWindow = null;

    String content;
    String title, cover;
    TextView header_right;
    FlowLayout mTagLayout;

    FlowLayout mAddTagLayout;
    EditText mEditText;
    /**
     * Chosen tags in display order; entry i matches tag child i of mAddTagLayout, which doDelText
     * relies on when it removes a view by position.
     */
    private ArrayList<TagItem> mAddTags = new ArrayList<TagItem>();
    private int MAX_TAG_CNT = 5;

    ArrayList<String> selectedPhotos;
    String img = "";
    /**
     * One uploaded photo URL per selected photo, stored by its position so the joined list keeps
     * the user's order.
     */
    private String[] imgParts;
    /**
     * Counts successful photo replies; saveImg resets it together with imgParts on its index-0
     * call.
     */
    private int imgDone;

    CustomDialog customDialog;

    String userBaseId;
    /**
     * URL of the uploaded cover, set by ossUpload; it stays null when there is no cover and is
     * still sent as the cover parameter.
     */
    String coverImg;
    /**
     * tag and tagId are built by pushInfo as two comma lists with the same number of slots.
     */
    String tag, tagId;
    int see;
    PopupWindow popWindow_flag = null;

    /**
     * Server tags; pushInfo maps chosen tag titles to ids through this list, so it must be filled
     * by getTag before ids can be found.
     */
    List<TagBean> tlist=new ArrayList<>();
    private TagCloudView tagCloudView;
    private ViewTagsAdapter viewTagsAdapter;
    /**
     * Handed to ViewTagsAdapter so a tap in the cloud goes through the same doAddText path as
     * typed text, with the same duplicate check and five-tag cap.
     */
    AddTags maddtag=new AddTags() {
        @Override
        public void Addtag(String text) {
            doAddText(text,true,IDX_NONE_SPECIFIED);
        }
    };
    /**
     * Match flag for pushInfo: set to 1 when the current tag was found in tlist, 0 otherwise.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userBaseId is read before initData because getTag sends it, and initView runs before
        // setToolbar and setListener because both use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittag);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

    /**
     * The adapter is created here, before initData starts getTag, whose reply calls
     * viewTagsAdapter.setDatas.
     */
    private void initView() {
        customDialog = new CustomDialog(EditTagActivity.this, "上传中");
        viewTagsAdapter = new ViewTagsAdapter(this,maddtag);
        mAddTagLayout = (FlowLayout) findViewById(R.id.addtag_layout);
        mEditText = (EditText) findViewById(R.id.add_edit);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_right = (TextView) findViewById(R.id.header_right);
        tagCloudView = (TagCloudView) findViewById(R.id.tag_cloud);
        tagCloudView.setAdapter(viewTagsAdapter);
    }

    public void setToolbar() {
        header_center.setText("编辑标签");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        header_right.setText("发布");
        header_right.setTextColor(getResources().getColor(R.color.tool_text_color));
        header_right.setTextSize(15);
        header_right.setVisibility(View.VISIBLE);
    }

    public void initData() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        cover = intent.getStringExtra("cover");
        title = intent.getStringExtra("title");
        selectedPhotos = intent.getStringArrayListExtra("selectedPhotos");
        // Visibility value forwarded unchanged to the save request; 0 when the extra is absent.
        see = intent.getIntExtra("see", 0);
        getTag();
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled: empty text and an existing tag are ignored
                // without a message, text over ten characters is refused with a toast, and
                // returning true marks the action as handled in every one of these cases.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = mEditText.getEditableText().toString().trim();
                    if (text.length() > 0 && idxTextTag(text) < 0) {
                        if (text.length() > 10) {
                            Toast.makeText(EditTagActivity.this, "不能超过10个字", Toast.LENGTH_SHORT).show();
                        } else {
                            doAddText(text, true, IDX_NONE_SPECIFIED);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one tag is required. The dialog shown here is dismissed when publishing
                // ends, whether it succeeds or fails.
                if (mAddTags.size() == 0) {
                    Toast.makeText(EditTagActivity.this, "标签必选", Toast.LENGTH_SHORT).show();
                } else {
                    customDialog.show();
                    pushContentHttp();
                }
            }
        });
    }

    /**
     * Linear, exact and case-sensitive search; with tags ["a","b"], "b" gives 1 and "B" gives -1.
     */
    protected int idxTextTag(String text) {
        int tagCnt = mAddTags.size();
        for (int i = 0; i < tagCnt; i++) {
            if (text.equals(mAddTags.get(i).tagText)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Passed as idx for tags that are not tied to a position.
     */
    private static final int IDX_NONE_SPECIFIED = -1;

    /**
     * When the text is already a tag, no view is added: the existing item is switched out of
     * create mode, its idx set to its own position, and true returned. Otherwise it returns false
     * with a toast at the cap, or appends both the item and its TextView and returns true.
     */
    private boolean doAddText(String text, boolean creatMode, int idxModified) {
        int tagExistIdx = idxTextTag(text);
        if (tagExistIdx >= 0) {
            TagItem item = mAddTags.get(tagExistIdx);
            item.tagCustomEdit = false;
            item.idx = tagExistIdx;
            return true;
        }

        final TagItem item = new TagItem();
        int existTagCnt = mAddTags.size();
        // Checked before appending, so the list can never exceed MAX_TAG_CNT; with five tags a
        // sixth attempt only shows the toast.
        if (existTagCnt == MAX_TAG_CNT) {
            Toast.makeText(this, "最多选择" + MAX_TAG_CNT + "个标签", Toast.LENGTH_SHORT).show();
            return false;
        }
        item.tagText = text;
        item.tagCustomEdit = creatMode;
        item.idx = idxModified;
        final String tagText =text;
        mAddTags.add(item);

        TextView mTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        item.mView = mTextView;
        mTextView.setText(text);
        final TextView view = mTextView;
        // The first tap clears every tag's marker and then appends "x" to this one, so at most one
        // tag shows it; a second tap on the marked tag deletes it by the captured tagText, not the
        // view text that now ends in "x".
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.isActivated()) {
                    doDelText(tagText);
                } else {
                    doResetAddTagsStatus();
                    view.setText(view.getText() + "x");
                    view.setActivated(true);
                }
            }
        });
        // Inserting at the current count places the view after the earlier tags, so child order
        // follows mAddTags.
        mAddTagLayout.addView(mTextView, existTagCnt);
        // Reaching the cap hides the input; doDelText shows it again.
        if (++existTagCnt == MAX_TAG_CNT) {
            mEditText.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Removes the first tag whose text matches, taking the view and the item at the same index;
     * the input is made visible even when nothing matches. For a tag not in create mode it also
     * clears the activated state of the layout child at the stored idx.
     */
    public void doDelText(String text) {
        int tagCnt = mAddTags.size();
        mEditText.setVisibility(View.VISIBLE);
        for (int i = 0; i < tagCnt; i++) {
            TagItem item = mAddTags.get(i);
            if (text.equals(item.tagText)) {
                mAddTagLayout.removeViewAt(i);
                mAddTags.remove(i);
                if (!item.tagCustomEdit) {
                    mAddTagLayout.getChildAt(item.idx).setActivated(false);
                }
                break;
            }
        }
    }

    /**
     * Restores each tag's plain text, dropping the appended "x", and clears its activated state.
     */
    protected void doResetAddTagsStatus() {
        int tagCnt = mAddTags.size();
        for (int i = 0; i < tagCnt; i++) {
            TagItem item = mAddTags.get(i);
            item.mView.setActivated(false);
            item.mView.setText(item.tagText);
        }
    }

    /**
     * With a cover, ossUpload goes first and continues to the photos itself; without one the
     * photos go next, and with neither the save is sent at once. For example, no cover and two
     * photos give two saveImg calls and one pushInfo after the second success.
     */
    public void pushContentHttp() {
        if (cover != null && !cover.equals("")) {
            ossUpload(cover);
        } else if (selectedPhotos.size() != 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                saveImg(selectedPhotos.get(i), i);
            }
        } else {
            pushInfo();
        }
    }
    /**
     * Posts the user id and, on code 2000, parses the data array into TagBean objects that fill
     * both tlist and the cloud adapter.
     */
    public void getTag() {
        OkGo.post(AllUrl.getQuestionTags).tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response01) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Any other code leaves tlist as it was, empty at start, so
                                // pushInfo then sends an empty slot for every tag id.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    String vstr = jsonObject.getJSONArray("data").toString();
                                    tlist= JsonUtils.getListFromJSON(TagBean.class, vstr);
                                    viewTagsAdapter.setDatas(tlist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Uploads one file to UPLAD_PHOTO and stores the returned data in coverImg on code 2000, or
     * shows the server message; it neither continues to pushInfo nor dismisses the dialog.
     */
    private void saveCoverImg(String cover) {
        File file = new File(cover);
        OkGo.post(AllUrl.UPLAD_PHOTO)
                .tag(this)
                .params("fileName", file)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response01) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    coverImg = jsonObject.getString("data");
                                } else {
                                    Toast.makeText(EditTagActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void saveImg(String path, final int i) {
        File file = new File(path);
        // The reset relies on the callers issuing calls in order from index 0 in one pass, before
        // any reply can arrive.
        if (i == 0) {
            imgParts = new String[selectedPhotos.size()];
            imgDone = 0;
        }
        OkGo.post(AllUrl.UPLAD_PHOTO)
                .tag(this)
                .params("fileName", file)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response01) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    // Each reply is kept at its index; once all have arrived they
                                    // are joined in order, e.g. "u0,u1", and pushInfo is called.
                                    imgParts[i] = jsonObject.getString("data");
                                    if(++imgDone==selectedPhotos.size()){
                                        img = TextUtils.join(",", imgParts);
                                        pushInfo();
                                    }
                                } else {
                                    Toast.makeText(EditTagActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    // After a failed reply imgDone cannot reach the total for this
                                    // round, so pushInfo is not called and the user has to publish
                                    // again.
                                    customDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });
    }


    /**
     * Builds tag and tagId from mAddTags and tlist, then posts the whole question with the cover
     * and photo URLs gathered earlier. For tags ["a","b","c"] where tlist gives a→7 and c→9, the
     * result is tag "a,b,c" and tagId "7,,9".
     */
    public void pushInfo() {
        for(int i=0;i<mAddTags.size();i++){
            // Reset for each tag so a match found for an earlier tag does not carry over.
            index=0;
        if(i==0){
            tag=mAddTags.get(i).getTagText();
            for(int j=0;j<tlist.size();j++){
                    if(mAddTags.get(i).getTagText().equals(tlist.get(j).getTitle())){
                        tagId=tlist.get(j).getId();
                        index=1;
                        break;
                    }
                }
                if (index==0){
                    // An unmatched first tag still opens an empty slot, so tagId always has as
                    // many slots as tag.
                    tagId="";
                }
        }else{
            tag=tag+","+mAddTags.get(i).getTagText();
            for(int j=0;j<tlist.size();j++){
                    if(mAddTags.get(i).getTagText().equals(tlist.get(j).getTitle())){
                        tagId=tagId+","+tlist.get(j).getId();
                        index=1;
                        break;
                    }
                }
                // An unmatched later tag adds an empty slot, keeping both lists aligned by
                // position.
                if (index==0){
                    tagId=tagId+",";
                }
            }
        }
        YeWuBaseUtil.getInstance().Loge(tag+"=="+tagId);
        // Clears the stored user_ti_wen entry before the request is sent.
        MyTools.putSharePre(EditTagActivity.this, "USER_DATE", "user_ti_wen", "");
        OkGo.post(AllUrl.save_questions).tag(this)
                .params("userBaseId", userBaseId)
                .params("content", content)
                .params("see", see)
                .params("tag", tag)
                .params("tagId", tagId)
                .params("img", img)
                .params("title", title)
                .params("cover", coverImg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response01) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String string = jsonObject.getString("code");
                                int code = Integer.parseInt(string);
                                // Codes 2000 and 2018 take the same path: the code string is
                                // stored under 2000TAG, a popup is shown for module "1" or "2",
                                // the TITLE and CONTENT entries are reset to "0", and result 100
                                // with okcode is set for the caller.
                                if (code == 2000 || code == 2018) {
                                    MyTools.putSharePre(EditTagActivity.this, "2000TAG", "2000tag", string);
                                    String module = jsonObject.getString("module");
                                    if(module.equals("1")){
                                        initPopview(module);
                                    }else if(module.equals("2")){
                                        initPopview(module);
                                    }
                                    Toast.makeText(EditTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    MyTools.putSharePre(EditTagActivity.this, "TITLE", "title", "0");
                                    MyTools.putSharePre(EditTagActivity.this, "CONTENT", "content", "0");
                                    customDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("okcode", "okcode");
                                    setResult(100, intent);
                                    // When skipTree is "true", the stored code is overwritten with
                                    // "500" and MyTreeActivity is started.
                                    if (getIntent().getStringExtra("skipTree") != null) {
                                        if ("true".equals(getIntent().getStringExtra("skipTree"))) {
                                            //去种树
                                            MyTools.putSharePre(EditTagActivity.this, "2000TAG", "2000tag", "500");
                                            //跳转种树
                                            startActivity(new Intent(EditTagActivity.this,MyTreeActivity.class));
                                        }
                                    }
                                    // While a popup is showing, finishing is left to that popup's
                                    // dismiss listener.
                                    if (noPopupShowing()) {
                                        finish();
                                    }
                                }else if(code == 2001){
                                    String module = jsonObject.getString("module");
                                    if(module.equals("1")){
                                        initPopview(module);
                                    }else if(module.equals("2")){
                                        initPopview(module);
                                    }
                                    Toast.makeText(EditTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                    showPopWindow();
                                    Intent intent = new Intent();
                                    intent.putExtra("okcode", "okcode");
                                    setResult(100, intent);
                                    if (noPopupShowing()) {
                                        finish();
                                    }
                                }else {
                                    Toast.makeText(EditTagActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                        Utils.showToast(EditTagActivity.this, "上传失败请稍后重试");
                    }
                });
    }
    /**
     * Dims the window to 0.3 alpha while shown. Dismissing restores alpha 1 and then finishes the
     * activity once no other popup is showing.
     */
    public void initPopview(String num) {
        // The popup is anchored to the tag layout and centred on screen.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.addtag_layout);
        view = LayoutInflater.from(this).inflate(R.layout.pop_eggs, null);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // The module value picks the background; any other value keeps the layout's own
        // background.
        if(num.equals("1")){
            ll_back.setBackgroundResource(R.mipmap.onebean);
        }else if(num.equals("2")){
            ll_back.setBackgroundResource(R.mipmap.firstvoice);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Full screen width, content height, and focusable so it takes input while shown.
        popWindow = new PopupWindow(view, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // A tap outside dismisses it, which runs the dismiss listener that restores alpha.
        popWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                if (noPopupShowing()) {
                    finish();
                }
            }
        });
    }
    /**
     * Builds the pop_5 popup anchored to the first child of the content view; its width is the
     * screen width minus 150 pixels, e.g. 1080 gives 930.
     */
    public void showPopWindow() {
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
        // Must follow the inflation above, since initPopView looks up pop_finish inside
        // view_share.
        initPopView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels - 150;
        int screenHeight = dm.heightPixels;
        popWindow_flag = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow_flag.setAnimationStyle(R.style.AnimBottom);
        popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
        popWindow_flag.setTouchable(true);
        // Taps outside do not close this window; the pop_finish button does. Dismissing restores
        // alpha and finishes only once no other popup is showing.
        popWindow_flag.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow_flag.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                if (noPopupShowing()) {
                    finish();
                }
            }
        });
    }

    /**
     * True only when each popup is null or not showing; with popWindow up and popWindow_flag null
     * it returns false.
     */
    private boolean noPopupShowing() {
        return (popWindow == null || !popWindow.isShowing())
                && (popWindow_flag == null || !popWindow_flag.isShowing());
    }

    /**
     * Wires the pop_finish button to dismiss popWindow_flag, the only way to close it since
     * outside taps are ignored.
     */
    public void initPopView() {
        ImageView iv_dis = (ImageView) view_share.findViewById(R.id.pop_finish);
        iv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_flag.dismiss();

            }
        });

    }

    /**
     * Uploads the cover to the bucket under Constants.objectKey plus the file name after the last
     * '/', e.g. "/sdcard/DCIM/a.jpg" gives objectKey followed by "a.jpg".
     */
    public void ossUpload(final String strPath) {
        final ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        PutObjectRequest request = new PutObjectRequest(Constants.bucketName, Constants.objectKey + strPath.substring(strPath.lastIndexOf("/") + 1, strPath.length()), strPath);
        MyApplication.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //获取地址
                coverImg = Constants.oss_url + '/' + Constants.objectKey + strPath.substring(strPath.lastIndexOf("/") + 1);
                // Continues the publish chain the same way pushContentHttp does when there is no
                // cover.
                if (selectedPhotos.size() != 0) {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        saveImg(selectedPhotos.get(i), i);
                    }
                } else {
                    pushInfo();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure work runs on the UI thread: the dialog is closed, initOssStsToken is
                // called and a toast is shown, and the chain stops here.
                EditTagActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.dismiss();
                        YeWuBaseUtil.getInstance().initOssStsToken();
                        Utils.showToast(EditTagActivity.this, "上传失败请稍后重试");

                    }
                });
            }
        });
    }

}
