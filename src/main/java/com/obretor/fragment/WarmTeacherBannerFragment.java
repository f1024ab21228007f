/*
 * Fills a banner card for one recommended helper from a network response. initView asks
 * Model2033Version for the recommendation, and the success callback copies nickname, helpful
 * count, avatar, labels with colours and user id from data.helperMap into the bound views. Labels
 * drive one or two coloured tags, and tapping the card opens that user's home page. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import org.json.JSONObject;

public class WarmTeacherBannerFragment extends BaseFragment {
    CircleImageView mClvImg;//头像
    TextView mTvTitle;//名字
    TextView mTvHaveHelp;//已帮助

    TextView mTvTag1;//标签1
    TextView mTvTag2;//标签2

    RelativeLayout mRlLayout;

    Unbinder unbinder;

    public static WarmTeacherBannerFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        WarmTeacherBannerFragment fragment = new WarmTeacherBannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_warm_teacher_banner;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The views are filled only when the request answers; until then the layout's own contents
        // show.
        Model2033Version.getInstance().selectRecommendHelperAndTest(mContext, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);

                // Every field is read with getString, so a missing data, helperMap or key throws
                // JSONException out of success.
                mTvTitle.setText("" + jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("nickname"));

                // The count goes before a fixed suffix, e.g. goodNum 25 gives "25人觉得有帮助".
                mTvHaveHelp.setText(""+jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("goodNum")+"人觉得有帮助");

                String typeStr = jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("label");
                String colorStr = jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("color");
                //头像
                String headImg = jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("headImg");
                YeWuBaseUtil.getInstance().loadPic(headImg, mClvImg);

                if (Utils.isNullAndEmpty(typeStr)) {
                    // With no label the first tag keeps its space but is hidden, while the second
                    // takes none.
                    mTvTag1.setVisibility(View.INVISIBLE);
                    mTvTag2.setVisibility(View.GONE);
                } else {
                    if (typeStr.contains(",")) {
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.VISIBLE);
                        // Labels and colours match by position: label "A,B" with color "c1,c2"
                        // gives tag 1 the text A in c1 and tag 2 the text B in c2, and any third
                        // entry is ignored.
                        String[] strs = typeStr.split(",");
                        String[] colors = colorStr.split(",");
                        mTvTag1.setText(strs[0]);
                        mTvTag1.setTextColor(Utils.getColor(colors[0]));
                        mTvTag1.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,colors[0],"00000000",1,8));

                        mTvTag2.setText(strs[1]);
                        mTvTag2.setTextColor(Utils.getColor(colors[1]));
                        mTvTag2.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,colors[1],"00000000",1,8));
                    } else {
                        // A single label uses the whole color string for its text and outline.
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mTvTag1.setText(typeStr);
                        mTvTag1.setTextColor(Utils.getColor(colorStr));
                        mTvTag1.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,colorStr,"00000000",1,8));
                    }
                }

                // The id is captured by the click listener, which is replaced each time a response
                // arrives.
                String userId = jsonObject.getJSONObject("data").getJSONObject("helperMap").getString("userId");
                mRlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext,mRlLayout,"1",userId);
                    }
                });
            }


            // Errors are ignored, so the card keeps whatever it showed before.
            @Override
            public void error(String code, String msg) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
