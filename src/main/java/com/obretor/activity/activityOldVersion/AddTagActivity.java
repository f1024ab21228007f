/*
 * Lets the user pick tags for a post whose content, image and style arrive as intent extras, then
 * submits everything in one POST and reacts to the response code. Tags load once from
 * getQuestionTags into a single-page adapter. Each checkbox toggle adds or removes an id→title
 * pair in mHashMap, which feeds both the preview text and the submit handler. Submit joins the map
 * into matching comma-separated tag and tagId strings and sends them. On success it broadcasts a
 * refresh and sets result 100. It then shows zero, one or two popups, and their dismiss listeners
 * decide when the screen finishes.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.TagBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The load-more listener is implemented only so the adapter can be told, through getMoreData, that
 * the first page is the last.
 */
public class AddTagActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    TextView mTvCenter;
    TextView mTvRight;
    ImageView mIvImgBack;
    TextView mTextView;
    RecyclerView mRecyclerView;
    private PopupWindow popWindow;
    private PopupWindow popWindow_flag;
    private Context mContext;
    private int pageNo = 1;
    private List<TagBean> mList;
    /**
     * Selected tags, keyed by tag id with the title as value. The adapter writes it on every
     * checkbox change and reads it to restore checked state, and submit reads it to build the
     * request. Because the id is the key, checking the same tag twice cannot add a duplicate.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Reused buffers for the joined titles and ids. Submit clears both with setLength(0) before
     * each rebuild, so a second tap does not append to the previous join.
     */
    private StringBuilder tag = new StringBuilder();
    private StringBuilder tagId = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        // Binding fills the view fields through AddTagActivity_ViewBinding, so it must run before
        // initView dereferences them.
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        mContext = this;
        mIvImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit starts grey and disabled; the first checked tag turns it yellow and enables it.
        mTvRight.setBackgroundResource(R.drawable.shape_fa_biao_gray);
        mTvRight.setEnabled(false);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHashMap.size() > 0){
                    tag.setLength(0);
                    tagId.setLength(0);
                    int i = 0;
                    // Both strings are built in the same keySet pass, so the n-th title always
                    // lines up with the n-th id even though HashMap order is unspecified. Example:
                    // {"3":"Food","7":"Trip"} yields tagId "3,7" and tag "Food,Trip", or both in
                    // reversed order.
                    for (String key : mHashMap.keySet()){
                        if (i == 0){
                            tag.append(mHashMap.get(key));
                            tagId.append(key);
                        }else {
                            tagId.append(",").append(key);
                            tag.append(",").append(mHashMap.get(key));
                        }
                        i++;
                    }
                    // Disabled while the request is in flight, so further taps do not post again.
                    mTvRight.setEnabled(false);
                    // The incoming extra is inverted: an absent or false "see" sends see=true, and
                    // true sends see=false.
                    boolean see = !getIntent().getBooleanExtra("see", false);
                    // Content, img and style come straight from the launching intent's extras;
                    // title and cover are always sent as empty strings.
                    PostRequest params = OkGo.post(AllUrl.save_questions)
                            .tag(this)
                            .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)
                            .params("content", getIntent().getStringExtra("content"))
                            .params("see", see)
                            .params("tag", tag.toString())
                            .params("tagId", tagId.toString())
                            .params("img", getIntent().getStringExtra("photo"))
                            .params("style", getIntent().getStringExtra("style"))
                            .params("title", "")
                            .params("cover", "");
                    params
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (s != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            // Codes 2000 and 2018 take the finishing path, 2001
                                            // takes the notice-popup path, and any other code
                                            // shows the server message. An accepted code is stored
                                            // in preferences under 2000TAG/2000tag.
                                            if (Integer.parseInt(code) == 2000 || Integer.parseInt(code) == 2018) {
                                                MyTools.putSharePre(AddTagActivity.this, "2000TAG", "2000tag", code);
                                                // A reward popup appears only when module is "1" or
                                                // "2"; any other value skips it.
                                                String sWhichModule = jsonObject.getString("module");
                                                if (sWhichModule.equals("1")) {
                                                    initPopview(sWhichModule);
                                                } else if (sWhichModule.equals("2")) {
                                                    initPopview(sWhichModule);
                                                }
                                                Toast.makeText(AddTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                                MyTools.putSharePre(AddTagActivity.this, "TITLE", "title", "0");//发表后清除草稿标题
                                                MyTools.putSharePre(AddTagActivity.this, "CONTENT", "content", "0");//发表后清除草稿内容
                                                Intent mIntent = new Intent();
                                                mIntent.putExtra("okcode", "okcode");
                                                Intent intent = new Intent();
                                                // Tells receivers of "com.obretor.ti_wen_talk" to
                                                // refresh with "shou_ye_update".
                                                intent.setAction("com.obretor.ti_wen_talk");
                                                intent.putExtra("result", "shou_ye_update");
                                                sendBroadcast(intent);
                                                // Result code 100 with the okcode extra tells the
                                                // calling screen that the post went through.
                                                setResult(100, mIntent);
                                                // When the launcher passed skipTree "true", the
                                                // stored code is overwritten with "500" and
                                                // MyTreeActivity opens.
                                                if (getIntent().getStringExtra("skipTree") != null && "true".equals(getIntent().getStringExtra("skipTree"))) {
                                                    MyTools.putSharePre(AddTagActivity.this, "2000TAG", "2000tag", "500");
                                                    startActivity(new Intent(AddTagActivity.this, MyTreeActivity.class));
                                                }
                                                // Finish now only if no reward popup is showing;
                                                // otherwise that popup's dismiss listener finishes
                                                // the screen when it closes.
                                                if (popWindow == null || !popWindow.isShowing()) {
                                                    finish();
                                                }
                                            }else if (Integer.parseInt(code) == 2001){

                                                String sWhichModule = jsonObject.getString("module");
                                                if (sWhichModule.equals("1")) {
                                                    initPopview(sWhichModule);
                                                } else if (sWhichModule.equals("2")) {
                                                    initPopview(sWhichModule);
                                                }
                                                Toast.makeText(AddTagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                                // Opened after the reward popup, so both can be open
                                                // at once; each popup's dismiss listener checks the
                                                // other before finishing.
                                                showPopWindow();
                                                Intent mIntent = new Intent();
                                                mIntent.putExtra("okcode", "okcode");
                                                Intent intent = new Intent();
                                                intent.setAction("com.obretor.ti_wen_talk");
                                                intent.putExtra("result", "shou_ye_update");
                                                sendBroadcast(intent);
                                                setResult(100, mIntent);
                                                // The popups shown above finish this screen once the last of them is dismissed.
                                            }else {
                                                // For any other code the screen stays open and the
                                                // server's message is shown.
                                                String msg = jsonObject.getString("message");
                                                Toast.makeText(AddTagActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                }else {
                    Utils.showToast(mContext, "请选择标签");
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Tags load once when the screen opens, for the current user. On code 2000 the data array
        // replaces the adapter content; any other code leaves the list empty.
        PostRequest params = OkGo.post(AllUrl.getQuestionTags)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        params.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000){
                            String mArray = jsonObject.getJSONArray("data").toString();
                            mList = JsonUtils.getListFromJSON(TagBean.class, mArray);
                            mBaseQuickAdapter.setNewData(mList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    private void getMoreData(){
        // Marks loading finished with no more data, so the adapter stops requesting further pages.
        mBaseQuickAdapter.loadMoreEnd();
    }
    //标签adapter
    private BaseQuickAdapter<TagBean, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_add_tag){
        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            CheckBox cb_tag = helper.getView(R.id.cb_tag);
            cb_tag.setText("#" + item.getTitle() + "#");
            // The old listener is removed before setChecked because rows are recycled. Otherwise,
            // restoring this row's state would fire the previous item's listener and add or remove
            // the wrong id in mHashMap.
            cb_tag.setOnCheckedChangeListener(null);
            // Checked state comes from mHashMap rather than the view, so a selection survives
            // scrolling.
            cb_tag.setChecked(mHashMap.containsKey(item.getId()));
            cb_tag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // The size is read before the new id is added. When the check trips,
                        // unchecking the box re-enters this listener with isChecked false, which
                        // removes an id that was never added and only rebuilds the preview, so the
                        // map stays unchanged.
                        if (mHashMap.size() > 5){
                            Utils.showToast(mContext, "最多选择5个标签");
                            cb_tag.setChecked(false);
                        }else {
                            mHashMap.put(item.getId(), item.getTitle());
                            StringBuilder sb = new StringBuilder();
                            // The preview is rebuilt from the whole map each time in HashMap
                            // order, so it need not follow click order.
                            for (String key : mHashMap.keySet()){
                                sb.append("#").append(mHashMap.get(key)).append("#");
                            }
                            mTextView.setText(sb);
                            mTvRight.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                            mTvRight.setEnabled(true);
                        }
                    }else {
                        // Unchecking removes the tag and rebuilds the preview the same way. An
                        // emptied map is caught at submit by the size check, which shows a toast.
                        mHashMap.remove(item.getId());
                        StringBuilder sb = new StringBuilder();
                        for (String key : mHashMap.keySet()){
                            sb.append("#").append(mHashMap.get(key)).append("#");
                        }
                        mTextView.setText(sb);
                    }
                }
            });
        }
    };

    /**
     * Full-width reward popup for module "1" or "2". It dims the screen, and dismissing it
     * restores the screen and finishes the activity unless the notice popup is still open.
     */
    public void initPopview(String sWhichModule) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_eggs, null);
        LinearLayout mLayout_image = popView.findViewById(R.id.ll_back);
        ImageView ivDissmiss = popView.findViewById(R.id.iv_dissmiss);
        ivDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the listener set below, which restores window brightness.
                popWindow.dismiss();
            }
        });
        // Only "1" and "2" set a background image; any other value keeps the layout's own.
        if (sWhichModule.equals("1")) {
            mLayout_image.setBackgroundResource(R.mipmap.onebean);
        } else if (sWhichModule.equals("2")) {
            mLayout_image.setBackgroundResource(R.mipmap.firstvoice);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup is full screen width with content height, and the true flag makes it
        // focusable. With the background drawable and outside-touchable set below, a tap outside
        // closes it.
        popWindow = new PopupWindow(popView, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        //设置背景半透明
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the whole window to 30% opacity while the popup is open; the dismiss listener sets
        // it back to 1.0.
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
        // mIvImgBack only supplies the window token; Gravity.CENTER places the popup in the middle
        // of the window.
        popWindow.showAtLocation(mIvImgBack, Gravity.CENTER, 0, 0);
        //popwindow关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
                // Closing the reward popup also closes this screen, unless the notice popup is still open.
                if (popWindow_flag == null || !popWindow_flag.isShowing()) {
                    finish();
                }
            }
        });
    }

    /**
     * Notice popup, opened only for code 2001, narrower than the screen and not closed by outside
     * taps. Like the reward popup it dims the window, and its dismiss listener finishes the
     * activity unless the reward popup is still showing.
     */
    public void showPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
        ImageView btn_back = popView.findViewById(R.id.pop_finish);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_flag.dismiss();
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 150 px narrower than the screen, e.g. a 1080 px wide display gives 930 px.
        width -= 150;
        popWindow_flag = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow_flag.setAnimationStyle(R.style.AnimBottom);
        //设置背景
        popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
        popWindow_flag.setTouchable(true);
        // Outside taps do not close it, so it closes through its close button.
        popWindow_flag.setOutsideTouchable(false);
        //设置背景半透明
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
        popWindow_flag.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        //popwindow关闭事件
        popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
                // Mirrors the reward popup's check, so whichever popup closes last finishes the
                // screen.
                if (popWindow == null || !popWindow.isShowing()) {
                    finish();
                }
            }
        });
    }
}
