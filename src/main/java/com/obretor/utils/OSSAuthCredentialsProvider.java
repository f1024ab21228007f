/*
 * Supplies temporary OSS credentials by calling an app-run auth server. getFederationToken opens
 * an HTTP connection to the current mAuthServerUrl and attaches device and app headers plus a
 * signed appid/nonce/timestamp triple. It then reads the reply, optionally passes it through the
 * AuthDecoder, and builds an OSSFederationToken from the JSON fields. Both setters only replace
 * fields that the next fetch reads, so a change applies from the next token request on. Any
 * failure along the way yields null instead of an exception.
 */
package com.obretor.utils;

import android.os.Build;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.obretor.globals.MyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 继承于OSSFederationCredentialProvider, 实现访问appServer获取访问凭证的操作。
 */

public class OSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    /**
     * Read fresh on every fetch; a malformed URL ends up as a caught exception and a null token.
     */
    private String mAuthServerUrl;
    /**
     * Optional; when null the response body is parsed as JSON directly.
     */
    private AuthDecoder mDecoder;

    /**
     * 初始化，设置appServer地址
     *
     * @param authServerUrl
     *            应用自己实现的业务server地址
     */
    public OSSAuthCredentialsProvider(String authServerUrl) {
        mAuthServerUrl = authServerUrl;
    }

    /**
     * 更改AuthServer的地址。
     *
     * @param url 新的AuthServer地址
     */
    public void setAuthServerUrl(String url) {
        mAuthServerUrl = url;
    }

    /**
     *  若服务器返回的消息是加密的，则可以设置解密回调
     *
     * @param decoder 解密回调
     */
    public void setDecoder(AuthDecoder decoder) {
        mDecoder = decoder;
    }

    /**
     * Returns null on any failure, including network errors, missing JSON fields and a non-200
     * StatusCode, since every exception is caught below.
     */
    @Override
    public OSSFederationToken getFederationToken() {
        HttpURLConnection conn = null;
        try {
            URL stsUrl = new URL(mAuthServerUrl);
            conn = (HttpURLConnection) stsUrl.openConnection();
            // Only the connect phase is bounded, to 10 seconds; no read timeout is set here.
            conn.setConnectTimeout(1000 * 10);

            conn.setRequestProperty("systemVersion", android.os.Build.BRAND+android.os.Build.VERSION.RELEASE);// 系统版本号
            conn.setRequestProperty("acceptLanguage", "cn");// 语言
            conn.setRequestProperty("systemType", "android");// 系统类型
            conn.setRequestProperty("appType", "fxf");// app类型
            conn.setRequestProperty("appVersion", "v_"+MyTools.getVersionName(MyApplication.getInstance()));// app版本号
            // When the stored "token" value under USER_DATE is reported empty, a fixed device
            // token string is sent instead of the stored deviceToken.
            if(Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(),"USER_DATE","token"))){
                conn.setRequestProperty("deviceToken", "android_token");// 设备号
            }else {
                conn.setRequestProperty("deviceToken", MyTools.getSharePreStr(MyApplication.getInstance(),"USER_DATE_TOKEN","deviceToken"));// 设备号
            }
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            // Builds a 32-character nonce in which each character is a digit from 0 to 8, because
            // nextInt(9) returns 0..8 and the remaining arithmetic leaves that value as it is.
            for (int i = 0; i < 32; i++) {//循环32次
                sb.append(random.nextInt(9)%(9-1+1) + 0);//0~8
            }
            String timestamp = System.currentTimeMillis()+"";
            String appid = "YOUR_APP_ID";

            // TreeMap keeps the keys sorted (appid, nonceStr, timestamp), so the signature input
            // always has the same order; the same three values are then also sent as headers.
            SortedMap<Object, Object> signParams = new TreeMap();
            signParams.put("appid", appid);
            signParams.put("nonceStr", sb.toString());
            signParams.put("timestamp", timestamp);
            String signTemp = Utils.createSign("YOUR_API_KEY", signParams);
            conn.setRequestProperty("appid", appid);// app_id
            conn.setRequestProperty("nonceStr", sb.toString());// 随机串
            conn.setRequestProperty("timestamp", timestamp);// 时间戳
            conn.setRequestProperty("sign", signTemp);// sign

            // getInputStream sends the request; an HTTP status of 400 or above throws here and
            // ends in the null return.
            InputStream input = conn.getInputStream();
            String jsonText = IOUtils.readStreamAsString(input, "utf-8");
            String content = jsonText;
            if (mDecoder != null) {
                content = mDecoder.decode(jsonText);
            }

            JSONObject jsonObjs = new JSONObject(content);

            int statusCode = jsonObjs.getInt("StatusCode");
            // The thrown ClientException is caught by this method's own catch block, so callers
            // get null and the error text only reaches the printed stack trace.
            if (statusCode != 200) {
                throw new ClientException("ErrorCode: " + jsonObjs.getString("ErrorCode") + "| "
                        + "ErrorMessage: " + jsonObjs.getString("ErrorMessage"));
            }

            // getString throws if a field is missing, which also ends in a null return.
            String ak = jsonObjs.getString("AccessKeyId");
            String sk = jsonObjs.getString("AccessKeySecret");
            String token = jsonObjs.getString("SecurityToken");
            String expiration = jsonObjs.getString("Expiration");

            OSSFederationToken ossFederationToken = new OSSFederationToken(ak, sk, token,
                    expiration);

            input.close();
            return ossFederationToken;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密接口
     */
    public interface AuthDecoder {
        /**
         * Receives the raw response text and must return the JSON string that the fetch then
         * parses.
         */
        public String decode(String encrpted);
    }
}
