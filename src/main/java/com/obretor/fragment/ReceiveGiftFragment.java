/*
 * Shows the gifts the signed-in user has received, as a list that grows page by page. onCreateView
 * builds the list and its adapter over the shared alist, loads the current page, and then wires
 * the pull gestures. Every load goes through getReceiveGift, which posts the user id and pageNo;
 * on success it clears alist for page 1 or appends to it, then hands the list back to the adapter.
 * pageNo is shared state: the pull handlers change it before a request, and rollBackPage undoes an
 * advance when that request fails.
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
import com.obretor.adapter.ReceiveGiftAdapter;
import com.obretor.bean.MyReciverGiftBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import me.hwang.widgets.SmartPullableLayout;
import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我收到的礼物
 * First tab of my gifts: the gifts I received (getUserGiftList), page by page. Pull-down reloads
 * page 1, pull-up appends the next page.
 */
public class ReceiveGiftFragment extends Fragment {
    /**
     * Empty-state image. It is made visible after a successful load that leaves the list empty,
     * and hidden otherwise.
     */
    ImageView iv_gb;
    SmartPullableLayout mPullableLayout;
    /**
     * Page to request next. It starts at 1 and is moved only by the pull handlers and
     * rollBackPage.
     */
    int pageNo = 1;
    View view;
    String userBaseId;
    /**
     * The one backing list shared with the adapter. It is cleared for page 1 and appended to for
     * later pages.
     */
    ArrayList<MyReciverGiftBean> alist = new ArrayList<MyReciverGiftBean>();
    ReceiveGiftAdapter radapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sendgift, container, false);
        // The user id is read before initView because the adapter is given it there, and every
        // request sends it.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        initListener();
        return view;
    }

    public void initView() {
        iv_gb = (ImageView) view.findViewById(R.id.iv_gb);
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        ListView lv = (ListView) view.findViewById(R.id.iv_sendgift);
        radapter = new ReceiveGiftAdapter(getActivity());
        radapter.setDatas(alist, userBaseId, getActivity());
        lv.setAdapter(radapter);
    }

    public void initData() {
        getReceiveGift();
    }

    public void getReceiveGift() {
        // Kept so the callbacks know which page this request asked for, even if pageNo has changed
        // by the time the response arrives.
        final int requestPage = pageNo;
        // The request is tagged with this fragment, which lets OkGo cancel its requests by that
        // tag.
        PostRequest request = OkGo.post(AllUrl.getUserGiftList)
                .params("userId", userBaseId)
                .params("pageNo", pageNo)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(result);
                        int code = Integer.parseInt(jSONObject.getString("code"));
                        // Only code 2000 counts as success. Any other code rolls the page back and
                        // shows the server's message.
                        if (code == 2000) {
                            // A pull-down sets pageNo to 1, so its result replaces the list, while
                            // later pages are appended to it.
                            if (pageNo == 1)
                                alist.clear();
                            alist.addAll(JsonUtils.getListFromJSON(MyReciverGiftBean.class, jSONObject.getJSONArray("data").toString()));
                            radapter.setDatas(alist, userBaseId, getActivity());
                            // This is checked after merging, so the empty image shows only when no
                            // gifts are loaded at all, not when a later page comes back empty.
                            if (alist.size() == 0) {
                                iv_gb.setVisibility(View.VISIBLE);
                            } else {
                                iv_gb.setVisibility(View.GONE);
                            }
                        } else {
                            // The activity may be gone by the time the response arrives; in that
                            // case the toast is skipped.
                            rollBackPage(requestPage);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing data array, is handled like a failed page.
                        rollBackPage(requestPage);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network or HTTP failure also rolls the page back, so the same page can be
                // requested again.
                rollBackPage(requestPage);
            }
        });
    }

    /**
     * Undoes a pull-up's page advance after a failure, so the next pull-up asks for the same page
     * again. Example: the request for page 3 fails, pageNo goes back to 2, and the next pull-up
     * requests page 3 again. Page 1 is never rolled back, and nothing changes if pageNo has
     * already moved to another page since the request started.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void initListener() {
        // Both pull directions run the same kind of task. doInBackground changes pageNo, starts
        // the request and waits 500 ms; onPostExecute then stops the pull indicator on the UI
        // thread. The indicator therefore stops after that wait, not when the response arrives.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to page 1 makes the response replace alist instead of
                            // being appended to it.
                            pageNo = 1;
                            getReceiveGift();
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
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Advanced before the request; if the request fails, rollBackPage
                            // steps it back.
                            pageNo = pageNo + 1;
                            getReceiveGift();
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
