/*
 * Shows HotList questions as rows. Each row has the asker's avatar and nickname, the question
 * text, praise and answer counts, the first attached image, up to five praiser avatars and a
 * follow toggle. setDatas supplies both the rows and the user id that attentionUser sends. Tapping
 * the toggle flips its label at once and posts the request. A success reply flips the item's
 * isAttention, and every reply or error ends in notifyDataSetChanged, so the row is rebuilt from
 * the item. Tapping a non-anonymous asker's avatar opens UserHomePageActivity for that user.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.HotList;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HotAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    OnItemClickLintener mListener;

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    Context context;

    List<HotList> list = new ArrayList<HotList>();

    /**
     * Sent as userId in every follow request, so it must be set through setDatas before any toggle
     * is tapped.
     */
    String userBaseId;

    /**
     * The given list becomes the backing list, and userBaseId is replaced at the same moment.
     */
    public void setDatas(List list, String userBaseId) {
        this.userBaseId = userBaseId;
        this.list = list;
        notifyDataSetChanged();
    }

    public HotAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        //数据条数
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored. Images, texts and
        // both click listeners are therefore set afresh each time the row is shown.
        View inflate = mInflater.inflate(R.layout.item_hot, null);
        SimpleDraweeView sdv_img = (SimpleDraweeView) inflate.findViewById(R.id.sdv_img);
        SimpleDraweeView iv_icon1 = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon1);
        SimpleDraweeView iv_icon2 = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon2);
        SimpleDraweeView iv_icon3 = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon3);
        SimpleDraweeView iv_icon4 = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon4);
        SimpleDraweeView iv_icon5 = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon5);
        SimpleDraweeView sdv_icon = (SimpleDraweeView) inflate.findViewById(R.id.sdv_icon);

        // The image is shown only when the img field is non-null and is none of three literal
        // values: the text "null", the empty string and one further literal. The image view
        // otherwise keeps its layout visibility.
        if (list.get(position).getImg() != null && !(list.get(position).getImg().equals("null")) &&
                !(list.get(position).getImg().equals("")) && !(list.get(position).getImg().equals("\"\","))) {
            // img holds comma-separated URIs, and only the first is shown. For example "u1,u2"
            // shows u1. A value made only of commas splits to an empty array, and the length check
            // skips it.
            String[] imgs = list.get(position).getImg().split(",");

            if (imgs.length != 0) {
                sdv_img.setImageURI(Uri.parse(imgs[0]));
                sdv_img.setVisibility(View.VISIBLE);
            }
        }

        // 按点赞人数显示最多五个点赞头像
        ArrayList<HotList.PraisesList> listPraises = list.get(position).getPraiseList();
        // Avatars are set when the praise count is 1 or more, at most five. Each branch fills
        // icons 1..n in list order, and the same assignments repeat once per element.
        for (int i = 0; i < listPraises.size(); i++) {
            if (listPraises.size() == 1) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(listPraises.get(0).getHeadImg()));
            }
            if (listPraises.size() == 2) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(listPraises.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(listPraises.get(1).getHeadImg()));
            }
            if (listPraises.size() == 3) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(listPraises.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(listPraises.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(listPraises.get(2).getHeadImg()));
            }
            if (listPraises.size() == 4) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(listPraises.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(listPraises.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(listPraises.get(2).getHeadImg()));
                iv_icon4.setVisibility(View.VISIBLE);
                iv_icon4.setImageURI(Uri.parse(listPraises.get(3).getHeadImg()));
            }
            if (listPraises.size() >= 5) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(listPraises.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(listPraises.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(listPraises.get(2).getHeadImg()));
                iv_icon4.setVisibility(View.VISIBLE);
                iv_icon4.setImageURI(Uri.parse(listPraises.get(3).getHeadImg()));
                iv_icon5.setVisibility(View.VISIBLE);
                iv_icon5.setImageURI(Uri.parse(listPraises.get(4).getHeadImg()));
            }
        }

        final TextView tv_wenda_watch = (TextView) inflate.findViewById(R.id.tv_wenda_watch);
        TextView tv_askname = (TextView) inflate.findViewById(R.id.tv_askname);
        TextView tv_askcontent = (TextView) inflate.findViewById(R.id.tv_askcontent);
        TextView tv_answercount = (TextView) inflate.findViewById(R.id.tv_answercount);
        TextView tv_same = (TextView) inflate.findViewById(R.id.tv_same);

        //0为未关注，1为已关注
        if (list.get(position).getIsAttention().equals("0")) {
            tv_wenda_watch.setText("+ 关注");
        } else {
            tv_wenda_watch.setText("已关注");
        }

        if (!list.get(position).getNickName().equals("匿名用户")) {
            if (list.get(position).getHeadImg() != null) {
                sdv_icon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
            } else {
                sdv_icon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
        } else {
            sdv_icon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        tv_askname.setText(list.get(position).getNickName());
        tv_askcontent.setText(list.get(position).getContent());
        // Appending to "" turns the counts into text. This keeps setText from taking a number as a
        // resource id.
        tv_same.setText(list.get(position).getPraises() + "");
        tv_answercount.setText(list.get(position).getAnswers() + "");


        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows by the anonymous user ignore the tap. Other rows pass the asker's id under
                // the extra key "getUserBaseId".
                if (!list.get(position).getNickName().equals("匿名用户")) {
                    String getUserBaseId = list.get(position).getUserBaseId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId", getUserBaseId);
                    intent.setClass(context, UserHomePageActivity.class);
                    context.startActivity(intent);
                }
            }
        });


        tv_wenda_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label flips right away based on its own current text, without waiting for
                // the server's reply; the reply then decides the row's state.
                if (tv_wenda_watch.getText().equals("已关注")) {
                    tv_wenda_watch.setText("+ 关注");
                } else {
                    tv_wenda_watch.setText("已关注");
                }
                // The item is the one at the position captured when this row was built. The item
                // object itself is passed, so the reply's toggle changes that entry in list.
                attentionUser(list.get(position));
            }
        });


        return inflate;
    }


    /**
     * Sends the same request for following and unfollowing, since no direction flag is included.
     * userId comes from the last setDatas call. An accepted toggle flips item's isAttention, and
     * the rows are then rebuilt from the items, so a refused or failed toggle puts the label back.
     */
    public void attentionUser(final HotList item) {
        OkGo.post(AllUrl.attentionQuestionOrNo)
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("userId", userBaseId)
                .params("questionId", item.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // code arrives as a string and is parsed to an int. Only 2000
                                // counts as accepted.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    // Toggles between "0" and "1": "0" becomes "1", and any other
                                    // value becomes "0". For example, "1" becomes "0" and the row
                                    // then shows the follow label.
                                    item.setIsAttention("0".equals(item.getIsAttention()) ? "1" : "0");
                                    Utils.showToast(context, jsonObject.getString("message"));
                                } else {
                                    // A refused toggle shows the server's message and leaves
                                    // isAttention alone. The rebuild below then restores the label
                                    // the click had flipped.
                                    Utils.showToast(context, jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after a null body and after a JSON parse failure as well. The row
                        // is therefore always redrawn from the item's stored state.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors go only to the base callback, and nothing is shown to the user
                        // but the rebuilt row, which keeps the old state.
                        super.onError(call, response, e);
                        notifyDataSetChanged();
                    }
                });
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }
}
