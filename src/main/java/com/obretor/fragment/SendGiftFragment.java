/*
 * Lists the current user's gift records page by page in a ListView, with pull-down refresh and
 * pull-up load. pageNo is shared state: pull-down sets it to 1 and pull-up raises it, each before
 * calling getMyGift. Each request remembers the page it asked for, and rollBackPage steps pageNo
 * back when that page fails, so the next pull-up asks for it again. A successful page 1 clears
 * alist before appending, and iv_gb is shown whenever the list is empty after a successful reply.
 */
package com.obretor.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.SendGiftAdapter;
import com.obretor.bean.MySendGiftBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGiftFragment extends Fragment{
    /**
     * Empty-state image, toggled only after a reply with code 2000.
     */
    ImageView iv_gb;
    SmartPullableLayout mPullableLayout;
    /**
     * Page number sent with the next request, starting at 1.
     */
    int pageNo=1;
    View view;
    String userBaseId;
    /**
     * Handed to the adapter in initView and filled in place as pages arrive.
     */
    ArrayList<MySendGiftBean> alist=new ArrayList<MySendGiftBean>();
    SendGiftAdapter sadapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sendgift, container, false);
        // Read once when the view is created and sent as userId with every request.
        userBaseId= YeWuBaseUtil.getInstance().getUserInfo().id;
        // initView must run first, because the request callback uses sadapter and iv_gb.
        initView();
        initData();
        initListener();
        return view;
    }

    public void initView(){
        iv_gb=(ImageView)view.findViewById(R.id.iv_gb);
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        ListView lv = (ListView) view.findViewById(R.id.iv_sendgift);
        sadapter = new SendGiftAdapter(getActivity());
        sadapter.setDatas(alist);
        lv.setAdapter(sadapter);
    }

    public void initData(){
       getMyGift();
    }
    public void getMyGift() {
        // Captured at send time because pageNo can change before the reply; rollBackPage compares
        // the two.
        final int requestPage = pageNo;
        PostRequest request = OkGo.post(AllUrl.getMyGift)
                .params("userId", userBaseId)
                .params("pageNo", pageNo)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result!=null) {
                    int oldSize = alist.size();
                    try {
                        JSONObject jSONObject = new JSONObject(result);
                        int code = Integer.parseInt(jSONObject.getString("code"));
                        // Only code 2000 is treated as success, and page 1 replaces the list while
                        // later pages append to it.
                        if (code == 2000) {
                            if (pageNo == 1)
                                alist.clear();
                            JSONArray data = jSONObject.getJSONArray("data");

                            for (int i = 0; i < data.length(); i++) {
                                MySendGiftBean bean=new MySendGiftBean();
                                bean.setBeans(data.getJSONObject(i).getString("beans"));
                                bean.setgHeadImg(data.getJSONObject(i).getString("tHeadImg"));
                                bean.setGiftImg(data.getJSONObject(i).getString("giftImg"));
                                bean.setGiftName(data.getJSONObject(i).getString("giftName"));
                                bean.setgName(data.getJSONObject(i).getString("tName"));
                                bean.setQuantity(data.getJSONObject(i).getString("quantity"));
                                bean.setUserGiftId(data.getJSONObject(i).getString("userGiftId"));
                                bean.setUserId(data.getJSONObject(i).getString("userId"));
                                bean.setId(data.getJSONObject(i).getString("id"));
                                bean.setCreateDate(data.getJSONObject(i).getString("createDate"));
                                alist.add(bean);
                            }
                            sadapter.setDatas(alist);

                            if(alist.size()==0){
                                iv_gb.setVisibility(View.VISIBLE);
                            }else{
                                iv_gb.setVisibility(View.GONE);
                            }
                        }else {
                            // Any other code undoes the page step and shows the server's "message"
                            // text while the fragment is still attached.
                            rollBackPage(requestPage);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Rows added before a bad item stay, so only a page that added none is
                        // asked for again.
                        if (alist.size() == oldSize)
                            rollBackPage(requestPage);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rollBackPage(requestPage);
            }
        });

    }
    /**
     * Steps back only when the failed page is above 1 and pageNo has not moved since. For example,
     * a failed page 3 with pageNo still 3 sets pageNo to 2. If a pull-down reset pageNo to 1 in
     * the meantime, nothing changes.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }
    public void initListener(){
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The background step resets the page, starts the request, then waits 500 ms.
                // onPostExecute then stops the pull indicator on the main thread, whether or not
                // the reply has arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo=1;
                            getMyGift();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                // Works like the pull-down but asks for the following page, so new rows are
                // appended rather than replacing the list.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Incremented before the request; rolled back when the page fails,
                            // but not when it comes back empty.
                            pageNo=pageNo+1;
                            getMyGift();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }
}
