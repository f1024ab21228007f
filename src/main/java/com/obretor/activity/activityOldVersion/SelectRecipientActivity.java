/*
 * Lets the user pick one recipient for a letter, either a helper from a list fetched from the
 * server or an urgent-letter option, and hands the choice back to the screen that opened it.
 * onCreate binds the views, sets up the list and the urgent row, reads any earlier choice from the
 * intent and then requests the list. The fields select and getUserId hold the current choice. The
 * list clicks, the urgent-row click and the fetch callback all change them or the select flags in
 * srList. Pressing the right toolbar text returns both values with result code 11 and finishes.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.SelectRecipientAdapter;
import com.obretor.bean.SelectRecipientBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRecipientActivity extends BaseActivity {

    /**
     * These four views are filled in by SelectRecipientActivity_ViewBinding during
     * ButterKnife.bind, so they are null before that call.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvRightText;
    ImageView mIvIsselect;
    List<SelectRecipientBean> srList = new ArrayList<SelectRecipientBean>();
    ListView lv_selectrecipient;
    SelectRecipientAdapter Sadapter;
    /**
     * select is the display text of the choice and getUserId its id; the urgent option uses "-1"
     * as the id.
     */
    private String select, getUserId;
    private RelativeLayout rl_layout_jin_ji;
    /**
     * Position of the list row picked on this screen; -1 means no row has been clicked yet.
     */
    private int index = -1;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectrecipient);
        // Must run before setToolbar and setListener, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        lv_selectrecipient = (ListView) findViewById(R.id.lv_selectrecipient);
        rl_layout_jin_ji = (RelativeLayout) findViewById(R.id.rl_layout_jin_ji);
        Sadapter = new SelectRecipientAdapter(this);
        lv_selectrecipient.setAdapter(Sadapter);//显示列表
        //紧急寄信选项显示
        SimpleDraweeView sdv_smallicon = (SimpleDraweeView) findViewById(R.id.sdv_smallicon);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView content = (TextView) findViewById(R.id.content);
        sdv_smallicon.setImageURI(Uri.parse("res://com.obretor/" + R.mipmap.icon_word));//显示小图标
        tv_name.setText("紧急寄信");

        content.setText(Utils.getMoodTextChangeColor("立刻领取,15凡豆", "紧急信件会被空闲的暖心师立刻领取，但需要支付额外15凡豆打赏给积极的暖心师哦~", "D94F44,D94F44"));
    }

    public void initData() {
        // May be null when the caller passes no earlier choice; the fetch then flags no row.
        getUserId = getIntent().getStringExtra("getUserId");
        getProHelper();
    }

    public void setToolbar() {
        mTvCenter.setText("选择收件人");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("选好了");
        mTvRightText.setTextColor(Color.parseColor("#E8C013"));
    }

    public void setListener() {
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("select", select);
                intent.putExtra("getUserId", getUserId);
                // The caller has to check result code 11; both extras are null if nothing was
                // picked.
                setResult(11, intent);
                finish();
            }
        });
        //紧急寄信选项
        rl_layout_jin_ji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = "紧急寄信";
                getUserId = "-1";
                mIvIsselect.setVisibility(View.VISIBLE);
                // Only a row clicked on this screen is unflagged here; a row flagged by the fetch
                // from the intent id keeps its flag because index stays -1.
                if (index >= 0) {
                    srList.get(index).setSelect(false);
                    Sadapter.setDatas(srList);
                }
            }
        });
        lv_selectrecipient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
                // Hides the urgent checkmark, so the urgent row and the list never both show as
                // chosen.
                mIvIsselect.setVisibility(View.INVISIBLE);
                // Flags the clicked row and clears every other one; tapping row 2 of 4 leaves only
                // row 2 flagged and sets index to 2.
                for (int i = 0; i < srList.size(); i++) {
                    if (location == i) {
                        if (location == 0) {
                            srList.get(i).setSelect(true);
                            // Concatenating with "" turns the value into a String; a null becomes
                            // the text "null".
                            select = srList.get(location).getNickname() + "";
                            getUserId = srList.get(location).getUserId() + "";
                        } else {
                            select = srList.get(location).getNickname() + "";
                            getUserId = srList.get(location).getUserId() + "";
                            srList.get(i).setSelect(true);
                        }
                        index = location;
                    } else {
                        srList.get(i).setSelect(false);
                    }
                }
                Sadapter.setDatas(srList);
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
    /*
*  获取暖心者列表
* */
    public void getProHelper() {
        // The list is requested for the logged-in user's id, read from the shared singleton.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // A pageSize of 10000 fetches the whole list in one request, so this screen has no paging.
        PostRequest postRequest = OkGo.post(AllUrl.getProHelper)
                .tag(this)
                .params("userId", userBaseId)
                .params("pageSize", 10000)
        ;
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(s);
                        String code = jsonObject1.getString("code");
                        // Only code 2000 fills the list; any other code leaves the earlier list on
                        // screen.
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray array = jsonObject1.getJSONArray("data");
                            // Replaces srList wholesale, so a stored index now points into the new
                            // list.
                            srList = JsonUtils.getListFromJSON(SelectRecipientBean.class,array.toString());//获取暖心者列表集合
                            for (int i = 0; i < srList.size(); i++) {
                                // Flags the row whose id equals the one passed in the intent, so
                                // reopening the screen shows the earlier choice.
                                if(getUserId!=null&&getUserId.equals(srList.get(i).getUserId())){
                                    srList.get(i).setSelect(true);
                                }
                            }
                            Sadapter.setDatas(srList);//显示请求数据

                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, and the list stays unchanged.
                        e.printStackTrace();
                    }
                }
            }

            //请求失败
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request falls through to the callback's default handling and changes
                // nothing on screen.
                super.onError(call, response, e);
            }
        });
    }
}
