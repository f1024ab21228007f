/*
 * Shows a grid of bean recharge packages and the user's current bean balance, and opens a payment
 * window for the chosen package. onCreate registers with EventBus, binds the views and starts two
 * POST requests. getBeanCash fills the shared list and preselects its third entry, while getBeans
 * writes the balance into tv_beans; onResume repeats the balance request. The grid click handler
 * and the confirm button both work through the selection flags on the list entries, so the list
 * and the adapter must stay in step. A MainActivityEvent carrying the recharge-success text closes
 * the screen, and the back arrow asks for confirmation first.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.RechangeBeanGridViewAdapter;
import com.obretor.bean.RechangeBeans;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.popupwindow.PayWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechangeBeanActivity extends BaseActivity{
    ImageView header_left;
    TextView header_center;
    TextView tv_beans;
    TextView tv_ok;
    GridView gv_bean_rechange;

    /**
     * Holds the packages shown in the grid. getBeanCash replaces this object on success, and the
     * selection flags on its entries are the only record of which package is chosen.
     */
    List<RechangeBeans> list = new ArrayList<RechangeBeans>();
    RechangeBeanGridViewAdapter rbgAdapter;
    String userBaseId;
    /**
     * price and cashId hold the values last passed to PayWindow. They start at 0 and empty, and
     * they keep their previous values when no entry is selected.
     */
    int price;
    View parent;
    String cashId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechangebean);
        // Paired with the unregister in onDestroy; between the two, onMessageEvent receives
        // MainActivityEvent posts on the main thread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setToolbar();
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes the activity only when the event text equals the recharge-success message exactly;
     * any other MainActivityEvent is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        String msg = event.msg;
        if("凡豆充值成功".equals(msg)){
            finish();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_beans = (TextView) findViewById(R.id.tv_beans);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        gv_bean_rechange = (GridView) findViewById(R.id.gv_bean_rechange);
        // No data is passed here; getBeanCash and the grid click handler supply the list later
        // through setDatas.
        rbgAdapter = new RechangeBeanGridViewAdapter(RechangeBeanActivity.this);
        gv_bean_rechange.setAdapter(rbgAdapter);

        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }
    /**
     * 初始化数据
     */
    public void initData() {

        //        连网获取凡豆列表
        getBeanCash();

        // Must run after getBeanCash, which assigns userBaseId before its request goes out; this
        // request sends that field.
        getBeans();
    }
    public void setToolbar() {
        header_center.setText("凡豆充值");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    /**
     * 设置监听
     */
    public void setListener(){

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the whole list and keeps the last selected entry. Both getBeanCash and the
                // grid handler leave at most one entry selected, so this is normally the single
                // chosen package.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isSelect()){
                        price = list.get(i).getPrice();
                        cashId = list.get(i).getId();
                    }
                }
                //获取父布局实例
                parent = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
                // If nothing is selected, for example with fewer than three packages and no tap,
                // the window gets 0 and an empty id, or whatever an earlier click left.
                PayWindow p = new PayWindow(RechangeBeanActivity.this,price,cashId);
                //将窗口显示在底部
                p.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });
        gv_bean_rechange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting the tapped one, which keeps the
                // single-selection rule the confirm button relies on; setDatas then redraws the
                // grid with the new flags.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                rbgAdapter.setDatas(list);
            }
        });
    }
    private void showNormalDialog() {
        // Confirm finishes the activity; close does nothing, leaving the user on this screen.
        Utils.showNormalDialog(RechangeBeanActivity.this, "确定要放弃凡豆充值？", "取消","确定", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * 网络获取凡豆列表
     */
    public void getBeanCash(){
        // Reads the id from the shared user info into the field that getBeans also sends, so it is
        // set before either request starts.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.getBeanCash).tag(this).params("userId",userBaseId)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                if(responseStr!=null){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseStr);
                        // The code field is read as text and parsed to an int. Only 2000 counts as
                        // success; any other code leaves the grid unchanged and shows no message.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code==2000){
                            JSONArray array = jsonObject.getJSONArray("data");
                            // Replaces the list object instead of filling the old one, so later
                            // click handlers see only the new entries.
                            list = JsonUtils.getListFromJSON(RechangeBeans.class, array.toString());
                            // With five packages the flags become false, false, true, false,
                            // false. With two or fewer packages no entry is selected by default.
                            for (int i = 0; i < list.size(); i++) {
                                //默认选中第三项
                                if(i==2){
                                    list.get(i).setSelect(true);
                                }else {
                                    list.get(i).setSelect(false);
                                }
                            }
                            rbgAdapter.setDatas(list);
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
    /**
     * 连网获取我的凡豆
     */
    public void getBeans(){
        // Sends the id under the name userBaseId, while getBeanCash sends the same value as
        // userId.
        OkGo.post(AllUrl.CHECK_MY_BEANS).params("userBaseId",userBaseId).tag(RechangeBeanActivity.this)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                if(responseStr!=null){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseStr);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code==2000){
                            // The balance is read as text and shown exactly as the server returns
                            // it.
                            String data= jsonObject.getString("data");
                            tv_beans.setText(data+"");
                        }else {
                            // On any code other than 2000, the server's message is shown as a
                            // toast and tv_beans keeps its previous text.
                            Toast.makeText(RechangeBeanActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the activity comes to the foreground. This includes the
        // first start, when initData has just requested it too.
        getBeans();

    }
}
