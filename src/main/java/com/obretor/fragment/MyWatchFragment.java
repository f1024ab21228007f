/*
 * Shows a paged list of items the current user follows, loaded by a POST that sends the user id
 * and a page number. initView finds the views and attaches the adapter, initData requests page
 * pageNo, and initListener makes a pull down reload page 1 and a pull up ask for the next page. A
 * successful response goes through showPage: page 1 replaces the adapter's data and later pages go
 * to setDatas. A failed response steps pageNo back so that the next pull retries the same page.
 */
package com.obretor.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.MyWatchAdapter;
import com.obretor.bean.MyWatchFragmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的
 */

public class MyWatchFragment extends BaseFragment {
    View view;
    SmartPullableLayout mPullableLayout;
    TextView tv_all_count;
    ImageView iv_gb;
    ListView iv_sendgift;
    MyWatchAdapter wadapter;
    /**
     * The page the next request asks for. It starts at 1, rises on pull up, resets to 1 on pull
     * down and drops by one when a later page fails.
     */
    int pageNo = 1;
    List<MyWatchFragmentBean> alist = new ArrayList<>();
    /**
     * initView must run before initData and initListener, since the response callback and the pull
     * listeners use the views it finds.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                layout(), container, false);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView() {
        iv_gb = (ImageView) view.findViewById(R.id.iv_gb);
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        tv_all_count = (TextView) view.findViewById(R.id.tv_all_count);
        iv_sendgift = (ListView) view.findViewById(R.id.iv_sendgift);
        // newAdapter also stores the adapter in wadapter, which showPage later fills.
        iv_sendgift.setAdapter(newAdapter());

    }

    public void initListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // initData only queues the request, so this background task returns
                            // before the response arrives.
                            pageNo++;
                            initData();
                            // The half-second pause keeps the pull indicator showing;
                            // onPostExecute then stops it whether or not the response has come.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // With pageNo at 1, the response clears alist and replaces the
                            // adapter's data instead of passing a later page.
                            pageNo = 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

        });

    }

    @Override
    public void initData() {
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        pageRequest(userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("code");
                                // pageNo is read when the response arrives, so while page 1 is
                                // current alist is cleared for any reply, including a failure
                                // code.
                                if (pageNo == 1) {
                                    alist.clear();
                                }
                                if (Integer.parseInt(status) == 2000) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    String module = jsonObject.getString("module");
                                    // module is shown as the count text; when it is "0", iv_gb is
                                    // made visible, and any other value hides it.
                                    if (module.equals("0")) {
                                        iv_gb.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_gb.setVisibility(View.GONE);
                                    }
                                    tv_all_count.setText(module);
                                    showPage(array.toString());
                                }else {
                                    // For any code other than 2000, the server message is shown,
                                    // the list is left as it was and a later page is stepped back.
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Example: a pull up from page 2 requests page 3; if that fails, pageNo
                        // returns to 2, so the next pull up asks for 3 again. pageNo never drops
                        // below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    int layout() {
        return R.layout.fragment_mywatch;
    }

    /**
     * The list's adapter, made once in initView.
     */
    BaseAdapter newAdapter() {
        wadapter = new MyWatchAdapter(getActivity());
        return wadapter;
    }

    /**
     * The request for page pageNo.
     */
    PostRequest pageRequest(String userId) {
        // The page number is read when the request is built, so it is the pageNo current when
        // initData ran.
        return OkGo.post(AllUrl.getMyAttentionQuestion)
                .params("userBaseId", userId)
                .params("pageNo", pageNo);
    }

    /**
     * Shows the items of one page, given as the JSON of the data array.
     */
    void showPage(String myWatch) {
        // alist now holds only this page's items. Page 1 therefore hands the adapter a fresh list,
        // and later pages hand it just the new items.
        alist = JsonUtils.getListFromJSON(MyWatchFragmentBean.class,myWatch);

        if (pageNo == 1){
            wadapter.setPullDownDatas(alist);
        }else {
            wadapter.setDatas(alist);
        }
    }
}
