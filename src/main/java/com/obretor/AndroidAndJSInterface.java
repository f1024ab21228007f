/*
 * Exposes methods that JavaScript in a WebView can call: one closes the hosting screen and one
 * starts map navigation from a JSON payload.
 */
package com.obretor;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidAndJSInterface {
    private Context mContext;
    
    /** Instantiate the interface and set the context */
    public AndroidAndJSInterface(Context c) {
        mContext = c;
    }
    
    // 获取上下文
    private Activity getActivity() {
        // The constructor's Context must be an Activity, or this cast throws ClassCastException.
        return (Activity) mContext;
    }
    
    @JavascriptInterface
    public void toAppNode(){
        getActivity().finish();
    }
    
    @JavascriptInterface
    public void toMap(String json){
        try {
            // Malformed JSON or a missing Dimensionality, Longitude or Address key throws
            // JSONException, which is only printed, so no navigation starts.
            JSONObject jsonObject = new JSONObject(json);
            YeWuBaseUtil.getInstance().gaodeMapDaoHang(mContext, jsonObject.getString("Dimensionality"), jsonObject.getString("Longitude"), jsonObject.getString("Address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
