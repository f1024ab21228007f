/*
 * Startup screen that runs the app's one-time SDK setup, then hands off to MainActivity after a
 * fixed delay. initView calls initBaseSet and schedules the switch. initBaseSet builds the common
 * OkGo headers and a per-request signing interceptor, resets the resource configuration, starts
 * image loading, analytics and the ad-switch query, then initializes RongIM. It registers custom
 * message types with their templates, swaps in a custom extension panel, and logs the user in.
 * encodeHeadInfo keeps the OS header value in printable ASCII.
 */
package com.obretor;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obretor.activity.activityOldVersion.BaseIndexMoodActivity;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.rongyun.MyExtensionModule;
import com.obretor.rongyun.RongCloudEvent;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleNoticeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleQuestionMessage;
import com.obretor.rongyun.message.CustomizeRongYunNatureMatchingMessage;
import com.obretor.rongyun.message.CustomizeRongYunWelcomeMessage;
import com.obretor.rongyun.message.CustomizeRongYunWhereTypeMessage;
import com.obretor.rongyun.provider.CustomizeGroupCircleNoticeItemProvider;
import com.obretor.rongyun.provider.CustomizeGroupCircleQuestionItemProvider;
import com.obretor.rongyun.provider.CustomizeMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeNatureMatchingMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeWelcomeMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeWhereTypeMessageItemProvider;
import com.obretor.rongyun.provider.RongYunGroupConversationProvider;
import com.obretor.rongyun.provider.RongYunPrivateConversationProvider;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.RongCallModule;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.json.JSONObject;

public class IndexActivity extends BaseIndexMoodActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_index;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // All synchronous setup finishes before the hand-off is scheduled; only the ad-switch
        // query completes later through its callback.
        initBaseSet();
        // After 1500 ms MainActivity starts and this screen finishes, so Back does not return
        // here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }, 1500);
    }

    /**
     * 初始工作
     */
    private void initBaseSet() {
        Fresco.initialize(this);
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(getApplication());
        HttpHeaders headers = new HttpHeaders();
        // If the version lookup throws, this stays empty, so appVersion is sent as "" rather than
        // "v_".
        String versionName = "";
        try {
            versionName = "v_" + MyTools.getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Brand and release are joined with no separator, e.g. brand "abc" on release "10" gives
        // "abc10".
        String os = android.os.Build.BRAND + android.os.Build.VERSION.RELEASE;
        String umengChannel = YeWuBaseUtil.getInstance().getChannelName();
        headers.put("acceptLanguage", "cn");
        // For example, channel "c1" gives "android-Umengchannel:c1".
        headers.put("systemType", "android" + "-Umengchannel:" + umengChannel);
        headers.put("systemVersion", encodeHeadInfo(os));
        headers.put("appType", "fxf");
        headers.put("appVersion", versionName);
        headers.put("Content-Type", "application/json; charset=utf-8");
        Log.e("systemType", "os:" + os + "Umengchannel:" + YeWuBaseUtil.getInstance().getChannelName());
        OkGo.init(getApplication());
        //添加全局Log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // Common headers go on every OkGo request; the body-level logging interceptor is added
        // only when the debug check passes.
        OkGo okGo = OkGo.getInstance();
        okGo.addCommonHeaders(headers);
        if (YeWuBaseUtil.getInstance().isDebug()) {
            okGo.addInterceptor(loggingInterceptor);
        }
        //为OkHttp框架添加一个全局的请求拦截器
        okGo.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                //生成32位随机数字串、时间戳并签名
                Random random = new SecureRandom();
                StringBuilder nonceStr = new StringBuilder();
                int digit;
                // Each of the 32 passes appends one single-digit number, so the nonce is always 32
                // characters long.
                for (int i = 0; i < 32; i++) {
                    digit = (random.nextInt(9) % (9 - 0 + 1) + 0);
                    nonceStr.append(digit);
                }
                String timeStamp = "" + System.currentTimeMillis();
                // TreeMap iterates its keys in natural order (appid, nonceStr, timestamp). The
                // headers below carry the same nonce and timestamp values that were signed.
                SortedMap originMap = new TreeMap();
                originMap.put("appid", "YOUR_APP_ID");
                originMap.put("nonceStr", nonceStr.toString());
                originMap.put("timestamp", timeStamp);
                String keyPublic = "YOUR_SIGN_KEY";
                String serviceSign = Utils.createSign(keyPublic, originMap);
                //添加请求头的方式比较多，看自己的业务方便即可,目前使用添加请求头即可
                return chain.proceed(request.newBuilder()
                        .addHeader("appid", "YOUR_APP_ID")
                        .addHeader("nonceStr", nonceStr.toString())
                        .addHeader("timestamp", timeStamp)
                        .addHeader("sign", serviceSign)
                        .addHeader("deviceToken", MyTools.getSharePreStr(getApplicationContext(), "USER_DATE_TOKEN", "deviceToken"))
                        .build());
            }
        });
        //将资源配置重置为默认值
        Resources res = super.getResources();
        // A fresh Configuration with setToDefaults replaces the current one, so settings such as
        // font scale go back to their default values.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        // ImageLoader must be initialized once before getInstance() is used to load images.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(getApplication());
        ImageLoader.getInstance().init(configuration);
        //hook华为系统校验器
        LoadedApkHuaWei.hookHuaWeiVerifier(getApplication());
        //增加 广告 功能先判断广告功能是否开启
        AllModel.getInstance().selectAdOnOff(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                // If data.switch is missing, success throws and ad_isShow is not updated.
                String dataJsonString = jsonObject.getJSONObject("data").getString("switch");
                //保存广告开关
                MyTools.putSharePre(mContext, "USER_DATE", "ad_isShow", dataJsonString);
            }

            // Failures are ignored, so any ad_isShow value saved earlier stays in place.
            @Override
            public void error(String status, String body) {

            }
        });
        //设置友盟页面采集模式为手动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // MTA starts before the debug check; in debug builds the service is then disabled. The
        // install channel is set in every case.
        StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.3");
        //调试模式下打开MTA调试日志并关闭统计服务
        if (YeWuBaseUtil.getInstance().isDebug()) {
            StatConfig.setDebugEnable(true);
            StatConfig.setEnableStatService(false);
        }
        StatConfig.setInstallChannel(YeWuBaseUtil.getInstance().getChannelName());
        //初始化融云SDK
        RongIM.init(getApplicationContext(), "YOUR_RONGCLOUD_APP_KEY");
        //注册自定义消息类型
        RongIM.registerMessageType(CustomizeMessage.class);
        //注册自定义消息模板
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        // Each message class is registered just before the item provider that renders it.
        RongIM.registerMessageType(CustomizeRongYunNatureMatchingMessage.class);
        RongIM.registerMessageTemplate(new CustomizeNatureMatchingMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunWhereTypeMessage.class);
        RongIM.registerMessageTemplate(new CustomizeWhereTypeMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunWelcomeMessage.class);
        RongIM.registerMessageTemplate(new CustomizeWelcomeMessageItemProvider());
        //注册自定义圈子通知和自定义问题通知
        RongIM.registerMessageType(CustomizeRongYunCircleNoticeMessage.class);
        RongIM.registerMessageTemplate(new CustomizeGroupCircleNoticeItemProvider());
        RongIM.registerMessageType(CustomizeRongYunCircleQuestionMessage.class);
        RongIM.registerMessageTemplate(new CustomizeGroupCircleQuestionItemProvider());
        //融云-修改私聊页面
        RongIM.getInstance().registerConversationTemplate(new RongYunPrivateConversationProvider());
        //融云修改群聊页面
        RongIM.getInstance().registerConversationTemplate(new RongYunGroupConversationProvider());
        RongCloudEvent.init(getApplicationContext());//初始化监听
        setMyExtensionModule();//设置自定义扩展面板
        new RongCallModule().onCreate(getApplicationContext());
        // Login runs last, after every message type, template, listener and extension module has
        // been registered.
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    //用自定义扩展模块替换默认扩展模块
    public void setMyExtensionModule() {
        // When the manager returns null, nothing changes and no custom module is registered.
        // Otherwise the first DefaultExtensionModule is removed before MyExtensionModule is added,
        // so both are not active together.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            // The custom module is still registered when no default module was found.
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
    }

    //中文转Unicode
    private String encodeHeadInfo(String headInfo) {
        // Chars 0x20 to 0x7e are copied unchanged. Every other char becomes a backslash, 'u' and
        // four lowercase hex digits, e.g. 0xe9 turns into backslash-u00e9. It works per UTF-16
        // char, so a surrogate pair yields two escapes. An empty input returns "".
        StringBuffer sb = new StringBuffer();
        int len = headInfo.length();
        for (int i = 0; i < len; i++) {
            char ch = headInfo.charAt(i);
            if (ch > 0x1f && ch < 0x7f) {//判断是不是可打印ASCII
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }
}
