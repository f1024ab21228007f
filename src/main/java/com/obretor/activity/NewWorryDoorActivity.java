/*
 * Shows a paged grid of questions fetched from the server and opens a detail screen when an item
 * is tapped. Pull-down resets to page 1 and pull-up moves to the next page, and both then call
 * GET_ALL_QUESTIONS. Its callback either replaces the adapter's data (page 1) or passes the new
 * page to setRefreshDatas. The pageNo field is the shared state: the pull handlers set it before
 * each request, and the callbacks read it to choose between replacing and appending, and step it
 * back when a request fails.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.NewWorryDoorGridViewAdapter;
import com.obretor.bean.NewestList;
import com.obretor.bean.WatchListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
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

public class NewWorryDoorActivity extends BaseActivity {

    GridView gv_newworrydoor;
    NewWorryDoorGridViewAdapter mNewWorryDoorGridViewAdapter;
    ImageView header_left;
    TextView header_center;
    String userBaseId;
    /**
     * Current page of the list, starting at 1; it is the value sent as "pageNo" on the next
     * request.
     */
    int pageNo = 1;
    /**
     * Holds only the most recently parsed page, reassigned on each successful response rather than
     * accumulated across pages.
     */
    List<NewestList> nList = new ArrayList<>();
    ArrayList<WatchListBean> Alist = new ArrayList<>();
    SmartPullableLayout mPullableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newworrydoor);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        gv_newworrydoor = (GridView) findViewById(R.id.gv_newworrydoor);
        // The adapter starts empty and first receives data when the request started from initData
        // succeeds.
        mNewWorryDoorGridViewAdapter = new NewWorryDoorGridViewAdapter(this);
        gv_newworrydoor.setAdapter(mNewWorryDoorGridViewAdapter);
    }

    public void initData() {
        GET_ALL_QUESTIONS();
    }

    public void setToolbar() {
        header_center.setText("最新心事门");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The OkGo request in GET_ALL_QUESTIONS runs asynchronously, so this task only
                // resets the page, starts the request and waits 500 ms before onPostExecute ends
                // the pull animation; the response may arrive before or after that.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Setting the page back to 1 makes the callback call setDatas, so the
                            // grid's current contents are replaced rather than extended.
                            pageNo = 1;
                            GET_ALL_QUESTIONS();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Ends the pull indicator; this runs on the UI thread once the 500 ms
                        // sleep in doInBackground has finished.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Advanced before the fetch, so the request asks for the next page. It
                            // is rolled back if that page fails, but not if it comes back empty.
                            pageNo++;
                            GET_ALL_QUESTIONS();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });

        gv_newworrydoor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent mIntent = new Intent();
                mIntent.setClass(NewWorryDoorActivity.this, QandAdetailsActivity.class);
                // The position indexes the adapter's own mDatas list, so the id sent to the detail
                // screen belongs to the item the grid shows at that position.
                mIntent.putExtra("id", mNewWorryDoorGridViewAdapter.mDatas.get(position).getId());
                startActivity(mIntent);
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void GET_ALL_QUESTIONS() {
        // Read from shared preferences on every request, so each page load uses whatever user id
        // is stored at that moment.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        PostRequest request = OkGo.post(AllUrl.GET_ALL_QUESTIONS)
                .params("pageNo", pageNo)
                .params("praiseUserId", userBaseId);

        // The request is tagged with this activity, so OkGo can find or cancel it by that tag.
        request.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        if (content != null) {
                            try {
                                JSONObject dataJson = new JSONObject(content);
                                String code = dataJson.getString("code");
                                // The code arrives as a string and is parsed to an int; only 2000
                                // counts as success, and any other value goes to the else branch.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    nList = JsonUtils.getListFromJSON(NewestList.class, dataArray.toString());
                                    // Page 1 replaces the grid's data, and any later page goes to
                                    // setRefreshDatas. For example, after two successful pull-ups
                                    // pageNo is 3, so the third page is passed to setRefreshDatas.
                                    if (pageNo == 1) {
                                        mNewWorryDoorGridViewAdapter.setDatas(nList);
                                    } else {
                                        mNewWorryDoorGridViewAdapter.setRefreshDatas(nList);
                                    }
                                } else {
                                    // Undoes the increment from onPullUp so that the next pull-up
                                    // asks for the same page again; page 1 is never decremented,
                                    // so the counter stays at 1 or above. For example, a failed
                                    // request for page 3 leaves pageNo at 2.
                                    if (pageNo > 1) pageNo--;
                                    Toast.makeText(NewWorryDoorActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key only prints the stack trace and
                                // leaves both the grid and pageNo unchanged.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Applies the same page rollback as a non-2000 code, here for network or
                        // HTTP failures.
                        if (pageNo > 1) pageNo--;
                    }
                });
    }
}
