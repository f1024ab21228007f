/*
 * Lets the user pick up to three tags from a 3D tag cloud and passes them to a next step chosen by
 * the "writeLetter" and "center" intent extras. initView sets up the header, preloads tags from
 * the "moodTag"/"moodTagId" extras in the addMoodTag case, and posts a request whose tag list
 * reaches ViewTagsAdapter through mHandler. Tapping a cloud item adds its title and id to
 * mHashMap, and tapping a chosen label asks whether to remove it. After each add or remove, the
 * label strip is rebuilt from the map and the confirm button is enabled only while the map is
 * non-empty. Confirming joins the map into comma-separated tag and tagId strings, then posts a
 * WriteLetterEvent, saves a mood record or opens another screen for a result.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.bean.TagBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.WriteLetterEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 选择标签的星球界面
 */
public class LabelPlanetActivity extends BaseMoodActivity{

    /**
     * The view fields from here to include_head_layout are package-private because
     * LabelPlanetActivity_ViewBinding assigns them directly.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    LabelsView mLabelsView;
    TagCloudView mTagCloud;
    TextView mTvSelectRemind;
    View include_head_layout;
    private Context mContext;
    private ViewTagsAdapter mViewTagsAdapter;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage runs there. A what of 1 carries the List<TagBean> from the tag request, and a
     * null or empty list leaves the cloud's current data as it is.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<TagBean> list = (List<TagBean>) msg.obj;
                if (mViewTagsAdapter != null && list != null && list.size() > 0) {
                    mViewTagsAdapter.setDatas(list);
                }
            }
        }
    };
    /**
     * Holds the selected tags as title mapped to id, and is the one source for the label strip,
     * the button state and the joined strings. HashMap iteration order is unspecified, so labels
     * may appear in a different order than they were picked. Adding the same title again replaces
     * its entry rather than duplicating it.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * tag and tagId are rebuilt from mHashMap on every confirm, so they hold nothing between
     * clicks.
     */
    private StringBuilder tag = new StringBuilder();
    private StringBuilder tagId = new StringBuilder();
    /**
     * Display text for LabelsView, each entry being a title wrapped as "#title#", rebuilt from
     * mHashMap after every change.
     */
    private ArrayList<String> mStringList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_planet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the adapter is null, mHandler skips any tag list that arrives after the activity is
        // destroyed.
        mViewTagsAdapter = null;
        mHashMap.clear();
        mStringList.clear();
    }

    @Override
    protected void initView() {
        // The status bar is made transparent with light icons, and the header below is also made
        // transparent so the layout background shows through.
        Sofia.with(this).statusBarLightFont().invasionStatusBar().statusBarBackground(Color.TRANSPARENT);
        mTvCenter.setText("选择标签");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setTextColor(getResources().getColor(R.color.white));
        mContext = this;
        mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_gray);
        // The confirm button starts gray and disabled, and is only enabled once at least one tag
        // is in mHashMap.
        mTvRightText.setEnabled(false);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvSelectRemind.setVisibility(View.VISIBLE);
        // Prefixing "" turns a missing extra into the text "null", which matches none of the mode
        // keys.
        if ("addMoodTag".equals("" + getIntent().getStringExtra("writeLetter"))) {
            mTvRightText.setText("确定");
            if (!Utils.isNullAndEmpty(getIntent().getStringExtra("moodTag"))) {
                mStringList = new ArrayList<>();
                String moodTag = getIntent().getStringExtra("moodTag");
                String moodTagId = getIntent().getStringExtra("moodTagId");
                String[] tagArray;
                String[] tagIdArray;
                if (moodTag.contains(",")) {
                    tagArray = moodTag.split(",");
                    // When moodTagId is null, tag names double as ids, and missing id parts fall
                    // back to the tag name. For example, "a,b,c" with "1,2" gives a→1, b→2, c→c.
                    tagIdArray = moodTagId == null ? tagArray : moodTagId.split(",");
                    for (int i = 0; i < tagArray.length; i++) {
                        mHashMap.put(tagArray[i], i < tagIdArray.length ? tagIdArray[i] : tagArray[i]);
                    }
                } else {
                    // With no comma there is a single tag, and moodTagId is stored as given.
                    mHashMap.put(moodTag, moodTagId);
                }
                for (String key : mHashMap.keySet()) {
                    mStringList.add("#" + key + "#");
                }
                mLabelsView.setLabels(mStringList);
                mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                mTvRightText.setEnabled(true);
                mTvSelectRemind.setVisibility(View.GONE);
            }
        }
        // The button text is set here for every mode, not only addMoodTag.
        mTvRightText.setText("确定");
        mTvRightText.setTextColor(Color.parseColor("#333333"));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHashMap != null && mHashMap.size() > 0) {
                    tagId = new StringBuilder();
                    tag = new StringBuilder();
                    Set<String> set = mHashMap.keySet();
                    int i = 0;
                    // Names and ids are joined in the same pass over the keys, so their positions
                    // line up. For example, {a→1, b→2} yields "a,b" with "1,2", or "b,a" with
                    // "2,1".
                    for (String key : set) {
                        if (i == 0) {
                            tagId.append(mHashMap.get(key));
                            tag.append(key);
                        } else {
                            tag.append(",").append(key);
                            tagId.append(",").append(mHashMap.get(key));
                        }
                        i++;
                    }
                    // Mode is chosen in this order: writeLetter, addMoodTag, writeZhuanLan, then
                    // center "说说", and anything else falls to the last branch.
                    if ("writeLetter".equals("" + getIntent().getStringExtra("writeLetter"))) {
                        WriteLetterEvent writeLetterEvent = new WriteLetterEvent();
                        writeLetterEvent.tags = tag.toString();
                        writeLetterEvent.tagsId = tagId.toString();
                        writeLetterEvent.type = "选择写信标签";
                        EventBus.getDefault().post(writeLetterEvent);
                        finish();
                    } else if ("addMoodTag".equals("" + getIntent().getStringExtra("writeLetter"))) {
                        // Only the joined tag names and the "id" extra are sent, not tagId. On
                        // success a broadcast with result "addEmotion" is sent and the screen
                        // closes. The error callback does nothing, so the screen and selection
                        // stay as they are.
                        NewMoodDetailModel.getInstance().mood_record_saveMoodRecord(mContext, getIntent().getStringExtra("id"), tag.toString(), null, new OkGoCallback() {
                            @Override
                            public void success(String s) {
                                sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion"));
                                finish();
                            }

                            @Override
                            public void error(String s, String s1) {

                            }
                        });

                    } else if ("writeZhuanLan".equals(getIntent().getStringExtra("writeLetter"))) {
                        finish();
                        // Request code 100 is the one onActivityResult checks before finishing.
                        startActivityForResult(new Intent(mContext, WriteZhuanLanActivity.class).putExtra("tag", tag.toString()).putExtra("tagId", tagId.toString()), 100);
                    } else if ("说说".equals(getIntent().getStringExtra("center"))) {
                        startActivityForResult(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "说说").putExtra("tag", tag.toString())
                                .putExtra("moodDetail", getIntent().getStringExtra("moodDetail")).putExtra("tagId", tagId.toString()), 100);
                    } else {
                        // Same target as the "说说" branch, but with center fixed to "提问".
                        startActivityForResult(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "提问").putExtra("tag", tag.toString())
                                .putExtra("moodDetail", getIntent().getStringExtra("moodDetail")).putExtra("tagId", tagId.toString()), 100);
                    }

                }
            }
        });
        mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, final String labelText, int position) {
                // Removal only happens on confirm, and close() leaves the selection unchanged.
                Utils.showNormalDialog(mContext, "确认删除已选中标签", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        // All '#' characters are stripped to recover the map key, so "#happy#"
                        // becomes "happy".
                        mHashMap.remove(labelText.replace("#", ""));
                        if (mHashMap != null && mHashMap.size() > 0) {
                            mStringList = new ArrayList<>();
                            for (String key : mHashMap.keySet()) {
                                mStringList.add("#" + key + "#");
                            }
                            mLabelsView.setLabels(mStringList);
                            mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                            mTvRightText.setEnabled(true);
                            mTvSelectRemind.setVisibility(View.GONE);
                        } else {
                            // An empty map puts the screen back to its starting state: no labels,
                            // a gray disabled button and the reminder shown.
                            mStringList = new ArrayList<>();
                            mLabelsView.setLabels(mStringList);
                            mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                            mTvRightText.setEnabled(false);
                            mTvSelectRemind.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void close() {

                    }
                });
            }
        });

        // The cloud starts with an empty list so getCount is 0 until the request fills it.
        mViewTagsAdapter = new ViewTagsAdapter(mContext, new ArrayList<TagBean>());
        mTagCloud.setAdapter(mViewTagsAdapter);
        //获取数据
        PostRequest postRequest = OkGo.post(("writeLetter".equals(getIntent().getStringExtra("writeLetter")) ? (AllUrl.DEBUG + "/fxf_mail_new/counselor_lable")
                : AllUrl.getQuestionTags));
        postRequest.params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("type", getIntent().getStringExtra("type"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code field is read as a string and parsed to an int, and
                                // only 2000 leads to data being shown.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    List<TagBean> list = JsonUtils.getListFromJSON(TagBean.class, data.toString());
                                    // The parsed list goes through mHandler instead of being set
                                    // on the adapter directly.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child opened with request 100 returns RESULT_OK or 100, this screen closes too,
        // so going back skips it.
        if (resultCode == RESULT_OK || resultCode == 100) {
            if (requestCode == 100) {
                finish();
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Supplies TagCloudView with one view per TagBean. Click handlers write straight into the
     * outer activity's mHashMap, mStringList and header views.
     */
    public class ViewTagsAdapter extends TagsAdapter {
        private List<TagBean> list = new ArrayList<>();
        private Context context;

        ViewTagsAdapter(Context context, List<TagBean> list) {
            this.context = context;
            this.list = list;
            // A null list becomes an empty one so getCount never dereferences null.
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void setDatas(List<TagBean> datas) {
            // The given list reference replaces the current one, and notifyDataSetChanged makes
            // the cloud rebuild its views.
            this.list = datas;
            notifyDataSetChanged();
        }

        @Override
        public View getView(Context context, final int position, ViewGroup parent) {
            // A new item view is inflated on every call, and the cloud image is loaded into it
            // through YeWuBaseUtil.
            View view = LayoutInflater.from(context).inflate(R.layout.tag_item_view, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.message_category_unread_count);
            ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            final TagBean item = list.get(position);
            YeWuBaseUtil.getInstance().loadPic(item.getBackImg(), img, null);
            textView.setText("" + item.getTitle());
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit of 3 is checked before the put. At 3 tags, tapping even an already
                    // chosen tag shows the toast. Below 3, tapping a chosen title again leaves the
                    // count unchanged.
                    if (mHashMap.size() >= 3) {
                        Utils.showToast(mContext, "最多选择3个标签");
                    } else {
                        mStringList = new ArrayList<>();
                        mHashMap.put(item.getTitle(), item.getId());
                        for (String key : mHashMap.keySet()) {
                            mStringList.add("#" + key + "#");
                        }
                        mLabelsView.setLabels(mStringList);
                        mTvRightText.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                        mTvRightText.setEnabled(true);
                        mTvSelectRemind.setVisibility(View.GONE);
                    }

                }
            });
            return view;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {

        }

        @Override
        public int getPopularity(int position) {
            // Every tag returns 1, so all tags carry equal popularity in the cloud.
            return 1;
        }

        @Override
        public TagBean getItem(int position) {
            return list.get(position);
        }
    }
}
