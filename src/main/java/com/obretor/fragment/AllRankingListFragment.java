/*
 * Shows a sign-up ranking: when its view is created it posts to the ranking endpoint, fills three
 * fixed slots and the current user's own rank row from the reply, and hands the full list to a
 * list adapter. Tapping a slot's like area posts a like and, on success, flips that slot's icon,
 * local flag and displayed count. The share button draws the window into a bitmap, saves it and
 * opens a share popup for the saved file. signList and the praised1..praised3 flags are written by
 * initData and read by the click handlers and goPraise. Both request kinds are tagged with the
 * fragment and cancelled when the view is destroyed.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.adapter.RankingAllListAdapter;
import com.obretor.bean.SignUpRankingDailyBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RankingListRefresh;
import com.obretor.popupwindow.ShareBitmapWindow;
import com.obretor.utils.DateUtil;
import com.obretor.utils.FileUtils;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three slots are filled in a fixed order: list entry 0 goes to the widgets with suffix 2,
 * entry 1 to suffix 1, and entry 2 to suffix 3 (or no suffix). Within a slot, the tv_lejijianchi
 * widgets show the nickname, the tv_textnick widgets show the school, and the tv_school widgets
 * show the total-days text.
 */
public class AllRankingListFragment extends Fragment {
    ListView lv_contactfriend;
    LinearLayout ll_dianzan1;
    LinearLayout ll_dianzan2;
    LinearLayout ll_dianzan3;
    TextView tv_textnick;
    TextView tv_textnick2;
    TextView tv_textnick3;
    TextView tv_school1;
    TextView tv_school2;
    TextView tv_school3;
    SimpleDraweeView sd_icon1;
    SimpleDraweeView sd_icon2;
    SimpleDraweeView sd_icon3;
    SimpleDraweeView sd_icon_me;
    TextView tv_signup1;
    TextView tv_signup2;
    TextView tv_signup3;
    TextView tv_me_no;
    TextView tv_name_me;
    TextView tv_time_me;
    TextView tv_lejijianchi2;
    TextView tv_lejijianchi1;
    TextView tv_lejijianchi;

    ImageView iv_zan_no1;
    ImageView iv_zan_no2;
    ImageView iv_zan_no3;
    TextView tv_zan_count1;
    TextView tv_zan_count2;
    TextView tv_zan_count3;
    /**
     * Root view inflated in onCreateView; initView looks up every widget through it, so it must be
     * set first.
     */
    View view;
    Intent mIntent;
    RankingAllListAdapter radapter;
    /**
     * Current user's id. The click handlers treat "" or "0" as not logged in. It is re-read in
     * onResume and goPraise so that a login done elsewhere takes effect.
     */
    String userBaseId;
    TextView share;
    Utils utils;
    Bitmap bmp;
    /**
     * Starts as an empty list rather than null, so the size checks in the click handlers pass
     * safely before the first reply arrives. initData later replaces it with a new list.
     */
    List<SignUpRankingDailyBean> signList = new ArrayList<SignUpRankingDailyBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must bind the widgets before initData's callback and
        // setListener touch them.
        view = inflater.inflate(R.layout.fragment_all_rankinglist, container, false);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setListener();

        return view;
    }


    private void initView() {
        mIntent = new Intent();
        share = (TextView) view.findViewById(R.id.share);
        lv_contactfriend = (ListView) view.findViewById(R.id.lv_contactfriend);
        ll_dianzan1 = (LinearLayout) view.findViewById(R.id.ll_dianzan1);
        ll_dianzan2 = (LinearLayout) view.findViewById(R.id.ll_dianzan2);
        ll_dianzan3 = (LinearLayout) view.findViewById(R.id.ll_dianzan3);
        tv_textnick = (TextView) view.findViewById(R.id.tv_textnick);
        tv_textnick2 = (TextView) view.findViewById(R.id.tv_textnick2);
        tv_textnick3 = (TextView) view.findViewById(R.id.tv_textnick3);
        tv_school1 = (TextView) view.findViewById(R.id.tv_school1);
        tv_school2 = (TextView) view.findViewById(R.id.tv_school2);
        tv_school3 = (TextView) view.findViewById(R.id.tv_school3);
        sd_icon1 = (SimpleDraweeView) view.findViewById(R.id.sd_icon1);
        sd_icon2 = (SimpleDraweeView) view.findViewById(R.id.sd_icon2);
        sd_icon3 = (SimpleDraweeView) view.findViewById(R.id.sd_icon3);
        sd_icon_me = (SimpleDraweeView) view.findViewById(R.id.sd_icon_me);
        tv_signup1 = (TextView) view.findViewById(R.id.tv_signup1);
        tv_signup2 = (TextView) view.findViewById(R.id.tv_signup2);
        tv_signup3 = (TextView) view.findViewById(R.id.tv_signup3);
        tv_me_no = (TextView) view.findViewById(R.id.tv_me_no);
        tv_name_me = (TextView) view.findViewById(R.id.tv_name_me);
        tv_time_me = (TextView) view.findViewById(R.id.tv_time_me);
        tv_lejijianchi2 = (TextView) view.findViewById(R.id.tv_lejijianchi2);
        tv_lejijianchi1 = (TextView) view.findViewById(R.id.tv_lejijianchi1);
        tv_lejijianchi = (TextView) view.findViewById(R.id.tv_lejijianchi);

        iv_zan_no1 = (ImageView) view.findViewById(R.id.iv_zan_no1);
        iv_zan_no2 = (ImageView) view.findViewById(R.id.iv_zan_no2);
        iv_zan_no3 = (ImageView) view.findViewById(R.id.iv_zan_no3);
        tv_zan_count1 = (TextView) view.findViewById(R.id.tv_zan_count1);
        tv_zan_count2 = (TextView) view.findViewById(R.id.tv_zan_count2);
        tv_zan_count3 = (TextView) view.findViewById(R.id.tv_zan_count3);
    }

    public void initData() {
        Log.e("info", userBaseId);
        // Both praiseUserId and userBaseId carry the current user's id. The reply's isPraise value
        // per entry is what sets the initial like state of each slot.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_sign/viewSignUpRankingAll")
                .tag(this)
                .params("praiseUserId", userBaseId)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (Integer.parseInt(object.getString("code")) == 2000) {
                                    // A new adapter is built on every successful load. A reload
                                    // triggered through mRankingListRefresh therefore replaces the
                                    // adapter instead of reusing it.
                                    radapter = new RankingAllListAdapter(getActivity());
                                    lv_contactfriend.setAdapter(radapter);
                                    JSONObject jo = object.getJSONObject("data");
                                    JSONArray rankingArray = jo.getJSONArray("signList");
                                    JSONObject mySign = jo.getJSONObject("mySign");
                                    // The user's own avatar and nickname come from the locally
                                    // stored user info, not from mySign. Only the rank and date
                                    // are taken from the reply.
                                    sd_icon_me.setImageURI(Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg));
                                    // org.json returns a JSON null from getString as the text
                                    // "null". A null rownum therefore shows the not-ranked label.
                                    // Otherwise the number is wrapped in the rank label, for
                                    // example rownum 7 shows as the seventh-place text.
                                    if ("null".equals(mySign.getString("rownum"))) {
                                        tv_me_no.setText("未上榜");
                                    } else {
                                        tv_me_no.setText("第" + mySign.getString("rownum") + "名");
                                    }
                                    // A missing or null createDate hides the time row. Nothing in
                                    // this class makes that row visible again on a later reload.
                                    if (mySign.getString("createDate") != null && !mySign.getString("createDate").equals("null")) {
                                        tv_time_me.setText(DateUtil.getYMDTime(mySign.getString("createDate")));
                                    } else {
                                        tv_time_me.setVisibility(View.GONE);
                                    }
                                    tv_name_me.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);

                                    // The array is converted back to text and parsed into beans.
                                    // Handing the list to the adapter together with
                                    // mRankingListRefresh lets the adapter trigger a full reload
                                    // through initData.
                                    signList = JsonUtils.getListFromJSON(SignUpRankingDailyBean.class, rankingArray.toString());
                                    radapter.setDatas(signList, mRankingListRefresh);

                                    if (signList.size() == 1 || signList.size() == 2) {
                                        sd_icon2.setImageURI(signList.get(0).getHeadImg());
                                        tv_lejijianchi2.setText(signList.get(0).getNickname());
                                        tv_textnick2.setText(signList.get(0).getSchool());
                                        tv_school2.setText("累计坚持" + signList.get(0).getSigns() + "天");
                                        if (signList.get(0).getIsPraise() == 1) {
                                            iv_zan_no2.setImageResource(R.mipmap.zanl);
                                            // praised1..praised3 track whether the current user has
                                            // liked the entry in that slot; goPraise reads and
                                            // flips them.
                                            praised2 = true;
                                        } else {
                                            praised2 = false;
                                            iv_zan_no2.setImageResource(R.mipmap.zana);
                                        }
                                        // The count is written as plain integer text. goPraise
                                        // later parses this exact text to adjust it by one.
                                        tv_zan_count2.setText(signList.get(0).getPraises() + "");
                                    }
                                    if (signList.size() == 2) {
                                        sd_icon1.setImageURI(signList.get(1).getHeadImg());
                                        tv_lejijianchi1.setText(signList.get(1).getNickname());
                                        tv_textnick.setText(signList.get(1).getSchool());
                                        tv_school1.setText("累计坚持" + signList.get(1).getSigns() + "天");
                                        if (signList.get(1).getIsPraise() == 1) {
                                            iv_zan_no1.setImageResource(R.mipmap.zanl);
                                            praised1 = true;
                                        } else {
                                            praised1 = false;
                                            iv_zan_no1.setImageResource(R.mipmap.zana);
                                        }
                                        tv_zan_count1.setText(signList.get(1).getPraises() + "");
                                    }

                                    if (signList.size() >= 3) {

                                        sd_icon2.setImageURI(signList.get(0).getHeadImg());
                                        tv_lejijianchi2.setText(signList.get(0).getNickname());
                                        tv_textnick2.setText(signList.get(0).getSchool());
                                        tv_school2.setText("累计坚持" + signList.get(0).getSigns() + "天");
                                        if (signList.get(0).getIsPraise() == 1) {
                                            iv_zan_no2.setImageResource(R.mipmap.zanl);
                                            praised2 = true;
                                        } else {
                                            praised2 = false;
                                            iv_zan_no2.setImageResource(R.mipmap.zana);
                                        }
                                        tv_zan_count2.setText(signList.get(0).getPraises() + "");
                                        sd_icon1.setImageURI(signList.get(1).getHeadImg());
                                        tv_lejijianchi1.setText(signList.get(1).getNickname());
                                        tv_textnick.setText(signList.get(1).getSchool());
                                        tv_school1.setText("累计坚持" + signList.get(1).getSigns() + "天");
                                        if (signList.get(1).getIsPraise() == 1) {
                                            iv_zan_no1.setImageResource(R.mipmap.zanl);
                                            praised1 = true;
                                        } else {
                                            praised1 = false;
                                            iv_zan_no1.setImageResource(R.mipmap.zana);
                                        }
                                        tv_zan_count1.setText(signList.get(1).getPraises() + "");
                                        sd_icon3.setImageURI(signList.get(2).getHeadImg());
                                        tv_lejijianchi.setText(signList.get(2).getNickname());
                                        tv_textnick3.setText(signList.get(2).getSchool());
                                        tv_school3.setText("累计坚持" + signList.get(2).getSigns() + "天");
                                        if (signList.get(2).getIsPraise() == 1) {
                                            iv_zan_no3.setImageResource(R.mipmap.zanl);
                                            praised3 = true;
                                        } else {
                                            praised3 = false;
                                            iv_zan_no3.setImageResource(R.mipmap.zana);
                                        }
                                        tv_zan_count3.setText(signList.get(2).getPraises() + "");
                                    }
                                } else {
                                    // The toast uses getActivity(); the request is cancelled in
                                    // onDestroyView, which stops callbacks after the view is gone.
                                    Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The failure is only logged. The UI and signList keep their previous
                        // state.
                        super.onError(call, response, e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Created as a field initializer, so it exists before onCreateView runs and is non-null when
     * passed to the adapter. RefreshHttp reruns the whole load, including the slot updates.
     */
    RankingListRefresh mRankingListRefresh = new RankingListRefresh() {

        @Override
        public void RefreshHttp() {
            initData();
        }
    };

    /**
     * All three flags start false. They get their real values only from a successful load, and the
     * click handlers cannot reach goPraise before signList has entries.
     */
    private boolean praised1;
    private boolean praised2;
    private boolean praised3 = false;

    public void setListener() {
        ll_dianzan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a usable id, the tap opens the login screen instead of sending a like.
                // onResume re-reads the id, so on returning the next tap uses the new one.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else if (signList.size() > 0) {
                    // Entry 0 is passed with slot index 2 and the suffix-2 count view, matching
                    // where initData placed it. The size guard stops an index error when the list
                    // is shorter.
                    goPraise(signList.get(0).getId(), tv_zan_count2, praised2, 2);
                }
            }
        });

        ll_dianzan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else if (signList.size() > 1) {
                    // Entry 1 belongs to slot 1, so this needs at least two entries.
                    goPraise(signList.get(1).getId(), tv_zan_count1, praised1, 1);
                }
            }
        });

        ll_dianzan3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else if (signList.size() > 2) {
                    // Entry 2 belongs to slot 3, so this needs at least three entries.
                    goPraise(signList.get(2).getId(), tv_zan_count3, praised3, 3);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils = new Utils(getActivity());
                // 获取当前屏幕的大小
                View view = getActivity().getWindow().getDecorView();
                // The bitmap is sized to the window's decor view, and view.draw renders the whole
                // window into it through the canvas. This local view shadows the fragment's view
                // field.
                Bitmap screenshotBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshotBitmap);
                view.draw(canvas);
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                bmp = view.getDrawingCache();
                bmp = utils.addTagUtil(bmp);// 添加水印
                // The file saved is screenshotBitmap, named from the current time in milliseconds.
                // Its path is what the share popup receives.
                String fileName = FileUtils.saveBitmap(screenshotBitmap, String.valueOf(System.currentTimeMillis())).getPath();
                // The first child of the activity's content view serves as the anchor for showing
                // the popup at the bottom of the window.
                ViewGroup rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
                View view1 = rootView.getChildAt(0);
                new ShareBitmapWindow(getActivity(), fileName).showAtLocation(view1, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Sends a like for answerId. praised is the slot's state at tap time, and index (1 to 3)
     * picks the slot icon and flag to flip. The count is changed from its displayed text: with "5"
     * shown, a liked slot (praised true) becomes "4" and an unliked one becomes "6".
     */
    public void goPraise(String answerId, final TextView tv_dian_zan_count, final boolean praised, final int index) {
        // The id is read fresh from the stored user info, not taken from the field's earlier
        // value.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)
                .params("answerId", answerId)//答案id
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject object = new JSONObject(data);
                                // Icons, flags and counts change only after the server answers
                                // with code 2000. The praised value used is the one captured when
                                // the slot was tapped, not the flag's value at reply time.
                                if (Integer.parseInt(object.getString("code")) == 2000) {
                                    // index selects which icon and flag to update. The count view
                                    // was already passed in by the caller, so index values other
                                    // than 1 to 3 change nothing.
                                    if (1 == index) {
                                        if (praised) {
                                            praised1 =false;
                                            iv_zan_no1.setImageResource(R.mipmap.zana);
                                            // The new count is derived from the displayed text,
                                            // not from the server. This relies on that text being
                                            // an integer, as set by initData.
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1) + "");
                                        } else {
                                            iv_zan_no1.setImageResource(R.mipmap.zanl);
                                            praised1 =true;
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1) + "");
                                        }
                                    } else if (2 == index) {
                                        if (praised) {
                                            praised2 =false;
                                            iv_zan_no2.setImageResource(R.mipmap.zana);
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1) + "");
                                        } else {
                                            iv_zan_no2.setImageResource(R.mipmap.zanl);
                                            praised2 =true;
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1) + "");
                                        }
                                    } else if (3 == index) {
                                        if (praised) {
                                            praised3 =false;
                                            iv_zan_no3.setImageResource(R.mipmap.zana);
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1) + "");
                                        } else {
                                            iv_zan_no3.setImageResource(R.mipmap.zanl);
                                            praised3 =true;
                                            tv_dian_zan_count.setText((Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1) + "");
                                        }
                                    }
                                } else {
                                    Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed like request leaves the icon, flag and count as they were, so
                        // the slot still shows its previous state.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment, for example after the login screen opened by a
        // click handler. Later likes then use the updated id.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment: the ranking load and any pending likes.
        // This stops their callbacks from writing into widgets of a destroyed view.
        OkGo.getInstance().cancelTag(this);
    }

}
