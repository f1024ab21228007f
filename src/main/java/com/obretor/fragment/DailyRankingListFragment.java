/*
 * Shows a daily sign-up ranking. On creation the fragment reads the current user id, binds its
 * views, then posts to the ranking endpoint and fills three podium slots, the full list adapter
 * and the user's own row from the reply. The three praise areas call goPraise, which reads and
 * updates the same praised flags, icons and count text that initData sets. The adapter is given
 * mRankingListRefresh so it can rerun initData. Every request is tagged with the fragment and
 * cancelled in onDestroyView. The share button saves a window capture to a file and opens a share
 * popup for it.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.adapter.RankingListAdapter;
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
 * Field lookups happen once in initView. Everything after that runs on the main thread through
 * click handlers and network callbacks, which all read and write the same fields.
 */
public class DailyRankingListFragment extends Fragment {
    /**
     * Root of the inflated layout. It must be assigned before initView, because every findViewById
     * there goes through it.
     */
    View view;
    /**
     * One Intent reused by all three praise handlers for the login screen. Each handler sets its
     * target class again before starting it.
     */
    Intent mIntent;
    TextView share;
    TextView tv_textnick, tv_textnick2, tv_textnick3;
    TextView tv_school1, tv_school2, tv_school3;
    SimpleDraweeView sd_icon3, sd_icon2, sd_icon1, sd_icon_me;
    TextView tv_signup1, tv_signup2, tv_signup3, tv_me_no, tv_name_me, tv_time_me;
    TextView tv_lejijianchi2, tv_lejijianchi1, tv_lejijianchi;
    ImageView iv_zan_no1, iv_zan_no2, iv_zan_no3;
    /**
     * Starts empty so the handlers' size checks pass harmlessly before the first reply arrives.
     * initData replaces the whole list rather than adding to it.
     */
    List<SignUpRankingDailyBean> signList = new ArrayList<>();
    RankingListAdapter radapter;
    TextView tv_zan_count2, tv_zan_count1, tv_zan_count3;
    /**
     * Sent with both requests and checked by the click handlers, where an empty string or "0"
     * counts as not logged in.
     */
    String userBaseId;
    /**
     * Containers for the three podium slots. initData hides the ones that have no entry to show.
     */
    RelativeLayout rl_num2, rl_num1, rl_num3;
    /**
     * Only praised3 has an initializer, but all three start false because boolean fields default to
     * false. Each flag tracks whether the current user has praised the entry shown in that slot.
     */
    private boolean praised2, praised1, praised3 = false;
    private LinearLayout ll_dian_zan1, ll_dian_zan2, ll_dian_zan3;
    /**
     * Holds the drawing-cache capture after addTagUtil has processed it during a share click.
     */
    Bitmap bmp;
    Utils utils;
    /**
     * Passed to the adapter with each data set, so an action inside the list can refetch and
     * redraw the whole ranking, podium included.
     */
    RankingListRefresh mRankingListRefresh = new RankingListRefresh() {
        @Override
        public void RefreshHttp() {
            initData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_daily_rankinglist, container, false);

        // Must be read before initData, because that request sends this id.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // initView comes first because initData's callback and setListener both use the fields it
        // assigns. initData only queues a request, so the views already exist when the reply
        // arrives.
        initView();
        initData();
        setListener();
        return view;
    }

    private void initView() {
        mIntent = new Intent();

        share = (TextView) view.findViewById(R.id.share);
        // Only the adapter is kept in a field; the list view itself is not needed after this.
        ListView mListView = (ListView) view.findViewById(R.id.lv_contactfriend);
        radapter = new RankingListAdapter(getActivity());
        mListView.setAdapter(radapter);

        // Tapping one of these areas praises or unpraises the entry in the matching podium slot.
        ll_dian_zan1 = (LinearLayout) view.findViewById(R.id.ll_dianzan1);
        ll_dian_zan2 = (LinearLayout) view.findViewById(R.id.ll_dianzan2);
        ll_dian_zan3 = (LinearLayout) view.findViewById(R.id.ll_dianzan3);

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

        // Each slot's container. Its visibility depends on how many entries the reply holds.
        rl_num2 = (RelativeLayout) view.findViewById(R.id.rl_num2);
        rl_num1 = (RelativeLayout) view.findViewById(R.id.rl_num1);
        rl_num3 = (RelativeLayout) view.findViewById(R.id.rl_num3);

    }

    /**
     * Public so the refresh callback can call it again. It posts the user id as both praiseUserId
     * and userBaseId. A reply whose code is 2000 fills the user's row, the list and the podium;
     * any other code shows the server's message. A null body does nothing, and a JSONException
     * only prints its trace, leaving the views as they were.
     */
    public void initData() {
        OkGo.post(AllUrl.viewSignUpRankingDaily).params("praiseUserId", userBaseId).params("userBaseId", userBaseId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code arrives as a string and is parsed before it is compared with
                        // 2000.
                        int resultCode = Integer.parseInt(jsonObject.getString("code"));
                        if (resultCode == 2000) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray signListArray = dataObject.getJSONArray("signList");
                            JSONObject myObject = dataObject.getJSONObject("mySign");

                            // The avatar and nickname come from the locally stored user info, not
                            // from the reply; only the rank and the date come from mySign.
                            sd_icon_me.setImageURI(Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg));
                            // org.json's getString returns the text "null" for a JSON null, so
                            // that text marks an unranked user and shows a fixed label. Any other
                            // rownum, for example 4, is shown between a fixed prefix and suffix.
                            if ("null".equals(myObject.getString("rownum"))) {
                                tv_me_no.setText("未上榜");
                            } else {
                                tv_me_no.setText("第" + myObject.getString("rownum") + "名");
                            }
                            // An empty or "null" createDate skips the update, so the date view
                            // keeps whatever text it had before.
                            if (!myObject.getString("createDate").equals("null") && myObject.getString("createDate") != null && !myObject.getString("createDate").equals("")) {
                                tv_time_me.setText(DateUtil.getYMDTime(myObject.getString("createDate")));
                            }
                            tv_name_me.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);

                            // The adapter gets the whole list, so the podium entries appear in the
                            // list as well.
                            signList = JsonUtils.getListFromJSON(SignUpRankingDailyBean.class, signListArray.toString());
                            radapter.setDatas(signList, mRankingListRefresh);
                            // With no entries all three slots are hidden.
                            if (signList.size() == 0) {
                                rl_num2.setVisibility(View.GONE);
                                rl_num1.setVisibility(View.GONE);
                                rl_num3.setVisibility(View.GONE);
                            }
                            // One or two entries: slot 3 is hidden and entry 0 goes to the middle
                            // slot. With one entry slot 1 is hidden too; with two, the next block
                            // puts entry 1 into slot 1.
                            if (signList.size() == 1 || signList.size() == 2) {
                                if (signList.size() == 1) {
                                    rl_num1.setVisibility(View.GONE);
                                }
                                rl_num3.setVisibility(View.GONE);
                                // In every slot the tv_lejijianchi view shows the nickname, the
                                // tv_textnick view shows the school, and the tv_school view shows
                                // the sign-up time formatted by getHMSTime.
                                sd_icon2.setImageURI(signList.get(0).getHeadImg());
                                tv_lejijianchi2.setText(signList.get(0).getNickname());
                                tv_textnick2.setText(signList.get(0).getSchool());
                                tv_school2.setText(DateUtil.getHMSTime(signList.get(0).getCreateDate()));
                                // An isPraise of 1 shows zanl and sets the flag true; any other
                                // value shows zana and sets it false. goPraise uses this flag to
                                // decide which way to toggle.
                                if (signList.get(0).getIsPraise() == 1) {
                                    iv_zan_no2.setImageResource(R.mipmap.zanl);
                                    praised2 = true;
                                } else {
                                    praised2 = false;
                                    iv_zan_no2.setImageResource(R.mipmap.zana);
                                }
                                // The count is written as plain digits, because goPraise later
                                // parses this text back into an int to add or subtract one.
                                tv_zan_count2.setText("" + signList.get(0).getPraises());
                            }
                            // Fills slot 1 from entry 1 when there are exactly two entries; entry
                            // 0 has already gone to the middle slot above.
                            if (signList.size() == 2) {
                                rl_num3.setVisibility(View.GONE);
                                sd_icon1.setImageURI(signList.get(1).getHeadImg());
                                tv_lejijianchi1.setText(signList.get(1).getNickname());
                                tv_textnick.setText(signList.get(1).getSchool());
                                tv_school1.setText(DateUtil.getHMSTime(signList.get(1).getCreateDate()));
                                if (signList.get(1).getIsPraise() == 1) {
                                    iv_zan_no1.setImageResource(R.mipmap.zanl);
                                    praised1 = true;
                                } else {
                                    praised1 = false;
                                    iv_zan_no1.setImageResource(R.mipmap.zana);
                                }
                                tv_zan_count1.setText("" + signList.get(1).getPraises());
                            }
                            // Three or more entries fill every slot: index 0 goes to the middle
                            // slot 2, index 1 to slot 1, and index 2 to slot 3. Entries from index
                            // 3 onward appear only in the list.
                            if (signList.size() >= 3) {
                                sd_icon2.setImageURI(signList.get(0).getHeadImg());
                                tv_lejijianchi2.setText(signList.get(0).getNickname());
                                tv_textnick2.setText(signList.get(0).getSchool());
                                tv_school2.setText(DateUtil.getHMSTime(signList.get(0).getCreateDate()));
                                if (signList.get(0).getIsPraise() == 1) {
                                    iv_zan_no2.setImageResource(R.mipmap.zanl);
                                    praised2 = true;
                                } else {
                                    praised2 = false;
                                    iv_zan_no2.setImageResource(R.mipmap.zana);
                                }
                                tv_zan_count2.setText("" + signList.get(0).getPraises());

                                sd_icon1.setImageURI(signList.get(1).getHeadImg());
                                tv_lejijianchi1.setText(signList.get(1).getNickname());
                                tv_textnick.setText(signList.get(1).getSchool());
                                tv_school1.setText(DateUtil.getHMSTime(signList.get(1).getCreateDate()));
                                if (signList.get(1).getIsPraise() == 1) {
                                    iv_zan_no1.setImageResource(R.mipmap.zanl);
                                    praised1 = true;
                                } else {
                                    praised1 = false;
                                    iv_zan_no1.setImageResource(R.mipmap.zana);
                                }
                                tv_zan_count1.setText("" + signList.get(1).getPraises());

                                sd_icon3.setImageURI(signList.get(2).getHeadImg());
                                tv_lejijianchi.setText(signList.get(2).getNickname());
                                tv_textnick3.setText(signList.get(2).getSchool());
                                tv_school3.setText(DateUtil.getHMSTime(signList.get(2).getCreateDate()));
                                if (signList.get(2).getIsPraise() == 1) {
                                    iv_zan_no3.setImageResource(R.mipmap.zanl);
                                    praised3 = true;
                                } else {
                                    praised3 = false;
                                    iv_zan_no3.setImageResource(R.mipmap.zana);
                                }
                                tv_zan_count3.setText("" + signList.get(2).getPraises());
                            }

                        } else {
                            // A code other than 2000 leaves the views untouched and shows the
                            // server's message.
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the superclass handling runs; the user sees nothing and the previous
                // content stays.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * The three praise handlers share one gate. A user who is not logged in goes to login, a user
     * with an empty role goes to the profile screen, and otherwise the praise is sent only if the
     * slot's entry exists in signList.
     */
    public void setListener() {
        ll_dian_zan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or "0" id is treated as not logged in. The id is reread in onResume, so
                // a login done on that screen takes effect when the user returns.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    // A logged-in user without a role is sent to fill in personal info before any
                    // praise request is made.
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(getActivity(), ImprovePersonalInfoActivity.class));
                    } else if (signList.size() > 0) {
                        // The middle handler praises entry 0, matching the slot mapping in
                        // initData, and passes a copy of praised2 taken at the moment of the tap.
                        goPraise(signList.get(0).getId(), tv_zan_count2, praised2, 2);
                    }
                }
            }
        });
        // Slot 1 maps to list index 1, so it needs at least two entries.
        ll_dian_zan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(getActivity(), ImprovePersonalInfoActivity.class));
                    } else if (signList.size() > 1) {
                        goPraise(signList.get(1).getId(), tv_zan_count1, praised1, 1);
                    }
                }
            }
        });
        // Slot 3 maps to list index 2, so it needs at least three entries.
        ll_dian_zan3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(getActivity(), ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(getActivity(), ImprovePersonalInfoActivity.class));
                    } else if (signList.size() > 2) {
                        goPraise(signList.get(2).getId(), tv_zan_count3, praised3, 3);
                    }
                }
            }
        });
        // Builds a screenshot of the whole window, saves it, and opens a bottom popup with the
        // saved file's path.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Utils is created on each click, bound to the current activity.
                utils = new Utils(getActivity());
                View cv = getActivity().getWindow().getDecorView();
                // 创建与窗口同尺寸的位图
                Bitmap screenshotBitmap = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // 绘制一个画布
                Canvas canvas = new Canvas(screenshotBitmap);

                // 将窗口内容绘制到画布上
                cv.draw(canvas);
                // Enabling the drawing cache makes getDrawingCache return a bitmap of the decor
                // view. That bitmap is run through addTagUtil and kept in bmp.
                cv.setDrawingCacheEnabled(true);
                cv.buildDrawingCache();
                bmp = cv.getDrawingCache();
                bmp = utils.addTagUtil(bmp);
                // The timestamp in milliseconds gives each screenshot its own file name; the file
                // that is shared is screenshotBitmap, the bitmap drawn from the window.
                String path = FileUtils.saveBitmap(screenshotBitmap, String.valueOf(System
                        .currentTimeMillis())).getPath();

                // The first child of the activity's content view serves only as the anchor for the
                // popup window.
                ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
                View view = viewGroup.getChildAt(0);
                // The popup receives the path of the saved file. It is shown at the bottom with
                // zero offsets.
                ShareBitmapWindow menuWindow = new ShareBitmapWindow(getActivity(), path);
                //设置弹窗在布局中的位置
                menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * Sends a praise toggle to the server and, on code 2000, flips the slot's icon, flag and count
     * locally; the response body is not used to learn the new state. The praised argument is the
     * value at click time, so it decides the direction: with praised true a shown count of 5 becomes
     * 4 and the slot becomes unpraised, with praised false 5 becomes 6. The type picks the slot: 1 is
     * the list entry at index 1, 2 is index 0, 3 is index 2.
     */
    public void goPraise(String answerId, final TextView tv_dian_zan_count, final boolean praised, final int type) {
        // Tagged with the fragment, like initData, so onDestroyView cancels this request too.
        OkGo.post(AllUrl.ADD_LOVE).params("userId", userBaseId).params("answerId", answerId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Same code handling as initData. Only 2000 changes local state; anything
                        // else shows the server's message.
                        int resultCode = Integer.parseInt(jsonObject.getString("code"));
                        if (resultCode == 2000) {
                            // The type chooses which icon and flag to update. The count view comes
                            // in as a parameter, and it is the one the caller chose for the same
                            // slot.
                            if (1 == type) {
                                if (praised) {
                                    praised1 = false;
                                    iv_zan_no1.setImageResource(R.mipmap.zana);
                                    // The new count is derived from the text already shown, not
                                    // from the reply, so it relies on that text holding a plain
                                    // integer.
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1 + "");
                                } else {
                                    iv_zan_no1.setImageResource(R.mipmap.zanl);
                                    praised1 = true;
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1 + "");
                                }
                            } else if (2 == type) {
                                if (praised) {
                                    praised2 = false;
                                    iv_zan_no2.setImageResource(R.mipmap.zana);
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1 + "");
                                } else {
                                    iv_zan_no2.setImageResource(R.mipmap.zanl);
                                    praised2 = true;
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1 + "");
                                }
                            } else if (3 == type) {
                                if (praised) {
                                    praised3 = false;
                                    iv_zan_no3.setImageResource(R.mipmap.zana);
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) - 1 + "");
                                } else {
                                    iv_zan_no3.setImageResource(R.mipmap.zanl);
                                    praised3 = true;
                                    tv_dian_zan_count.setText(Integer.parseInt(tv_dian_zan_count.getText().toString()) + 1 + "");
                                }
                            }
                        } else {
                            // A refused toggle leaves the icon, flag and count as they were.
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply also leaves every slot unchanged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request changes nothing, so the user can tap again and send the same
                // direction.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the id every time the fragment resumes, so a login or logout done elsewhere
        // reaches the click handlers and later requests. The ranking itself is not refetched here.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request still running under this fragment's tag, which covers both the
        // ranking and the praise calls, as the views they would update are being torn down.
        OkGo.getInstance().cancelTag(this);
    }
}
