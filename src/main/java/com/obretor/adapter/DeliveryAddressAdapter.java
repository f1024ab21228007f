/*
 * Shows a user's saved delivery addresses, one row each with name, phone, a joined address line
 * and edit, delete and select controls. setDatas supplies the rows and the Refresh callback.
 * getView inflates a fresh row and binds handlers that read list.get(position) when they fire.
 * Checking a row's box hands its fields back to mActivity as its result and closes it, and edit
 * opens NewAddAddressActivity with the fields. Delete posts to the server through delUserAddress,
 * and only a reply code of 2000 asks the Refresh callback to reload.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.NewAddAddressActivity;
import com.obretor.bean.AddressBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryAddressAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before setDatas runs; setDatas then points this field at the
     * caller's own list object.
     */
    List<AddressBean> list = new ArrayList<AddressBean>();
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;
    /**
     * Set only by setDatas, and delUserAddress checks it for null, so a delete before setDatas
     * still posts but skips the reload.
     */
    Refresh mRefresh;
    /**
     * Receives the selected address through setResult and is finished afterwards; context, not
     * this activity, starts the edit screen and shows toasts.
     */
    Activity mActivity;

    public interface OnItemClickLintener {
        void clickListener(int i);
    }

    public DeliveryAddressAdapter(Context context,
                                  Activity mActivity) {// 带2个参数的构造方法
        mInflater = LayoutInflater.from(context);// 获取布局填充器
        this.context = context;
        this.mActivity = mActivity;
    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the whole row list rather than appending, and stores the refresh callback in the
     * same call before redrawing.
     */
    public void setDatas(List<AddressBean> list, Refresh mRefresh) {
        this.list = list;
        this.mRefresh = mRefresh;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return list.size();// 总条目的个数
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids passed to item-click callbacks cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row carries text
        // or listeners from another position; with a null parent the root's layout params are not
        // resolved against the list.
        convertView = mInflater.inflate(R.layout.item_deliveryaddress, null);

        TextView tvname = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvphone = (TextView) convertView.findViewById(R.id.tv_phonenum);
        TextView tvedit = (TextView) convertView.findViewById(R.id.tv_edit);
        TextView tvdelete = (TextView) convertView.findViewById(R.id.tv_delete);
        TextView tvaddress = (TextView) convertView.findViewById(R.id.tv_address);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        tvname.setText(list.get(position).getName());
        tvphone.setText(list.get(position).getCellphone());
        // Province, city, county and street are joined with no separator, e.g. "A", "B", "C" and
        // "12 Road" show as "ABC12 Road".
        tvaddress.setText(list.get(position).getProvince()
                + list.get(position).getCity()
                + list.get(position).getCounty()
                + list.get(position).getAddress());

        // Only a change to checked acts; unchecking the box does nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    Intent i = new Intent();
                    // The result carries addressId, name, phone, province, county and city, but
                    // not the street address that the edit intent sends.
                    i.putExtra("addressId", list.get(position).getId());
                    i.putExtra("name", list.get(position).getName());
                    i.putExtra("phone", list.get(position).getCellphone());
                    i.putExtra("province", list.get(position).getProvince());
                    i.putExtra("county", list.get(position).getCounty());
                    i.putExtra("city", list.get(position).getCity());
                    // setResult comes before finish so the result is set when the activity closes
                    // and reaches its caller.
                    mActivity.setResult(Activity.RESULT_OK, i);
                    mActivity.finish();
                }
            }
        });
        tvname.setText(list.get(position).getName());
        tvphone.setText(list.get(position).getCellphone());

        tvdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                delUserAddress(list.get(position).getId());
            }
        });
        tvedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The edit intent uses the key "id" rather than "addressId" and adds the street
                // address under "address".
                Intent i = new Intent();
                i.putExtra("id", list.get(position).getId());
                i.putExtra("name", list.get(position).getName());
                i.putExtra("phone", list.get(position).getCellphone());
                i.putExtra("city", list.get(position).getCity());
                i.putExtra("province", list.get(position).getProvince());
                i.putExtra("address", list.get(position).getAddress());
                i.putExtra("county", list.get(position).getCounty());
                // Started from context with startActivity, so the edit screen sends no result back
                // to this adapter.
                i.setClass(context, NewAddAddressActivity.class);
                context.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * 删除地址
     */
    public void delUserAddress(String id) {
        // Posts the row id together with the logged-in user's id; tag(this) groups the request
        // under this adapter so OkGo can cancel it by tag.
        String userid = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.delUserAddress)
                .tag(this)
                .params("id", id)
                .params("userBaseId", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is dropped with no message to the user.
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // The code field is read as a string and parsed to an int, and
                                // only 2000 triggers the reload; any other value shows the
                                // server's message field as a short toast.
                                if (Integer.parseInt(object.getString("code")) == 2000) {
                                    if(mRefresh!=null){
                                        mRefresh.RefreshHttp();
                                    }
                                } else {
                                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing code or message field only prints
                                // the stack trace; no toast appears.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures go only to the default StringCallback handling, with no
                        // toast or retry here.
                        super.onError(call, response, e);
                    }
                });
    }


}
