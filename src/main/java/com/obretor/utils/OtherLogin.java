/*
 * Runs a third-party sign-in through ShareSDK for QQ, Sina Weibo or WeChat and reports the result
 * to a caller's Handler. Each login method looks up its platform with the shared static context,
 * attaches a listener, then asks for the user's profile. The listener turns the reply into a
 * Message. Success sends what equal to the caller's num, with gender and username in its Bundle.
 * Error or cancel sends an empty message with what 5. A valid reply also writes the open ID and
 * avatar URL into static fields of AllUrl.
 */
package com.obretor.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obretor.contants.AllUrl;

import java.util.HashMap;

public class OtherLogin {
	/**
	 * All three static login methods share this context, and only the constructor sets it, so an
	 * instance must be created before any login call or getPlatform gets a null context.
	 */
	public static Context mContext;

	public OtherLogin(Context mContext) {
		OtherLogin.mContext = mContext;
	}

	/***
	 * QQ登录
	 */
	public static void QQ_login(final Handler handler, final int num) {
		final Platform plat_qq = ShareSDK.getPlatform(mContext, QQ.NAME);
		// The listener is set before showUser so that the reply reaches it. Callers should keep
		// num different from 5, because success and failure both arrive on the same handler.
		plat_qq.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform plat, int action, Throwable throwable) {
				System.out.println("action" + action);
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onCancel(Platform plat, int action) {
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> data) {
				// These values stay empty if the platform reports no valid authorization, so the
				// message still goes out with an empty username and gender "m".
				String qq_openId = "";
				String qq_name = "";
				String qq_gender = "";
				if (plat_qq.isValid()) {
					qq_openId = plat_qq.getDb().getUserId();
					qq_name = plat_qq.getDb().getUserName();
					// The avatar URL comes from the raw reply map under a key specific to each
					// platform, while the ID, name and gender come from the platform's stored
					// account data.
					AllUrl.mtouxianglujing = (String) data
							.get("figureurl_qq_2");
					Log.i("a", AllUrl.mtouxianglujing);
					qq_gender = plat_qq.getDb().getUserGender();
					AllUrl.OpenId = qq_openId;
				}
				android.os.Message msg = new android.os.Message();
				Bundle b = new Bundle();
				// Only the exact value "f" is kept; any other gender, including an empty one, is
				// sent as "m".
				if ("f".equals(qq_gender)) {
					b.putString("gender", qq_gender);
				} else {
					b.putString("gender", "m");
				}
				b.putString("username", qq_name);
				// num is the caller's success code, which lets the handler tell this reply apart
				// from the failure code 5.
				msg.what = num;
				msg.setData(b);
				handler.sendMessage(msg);
			}
		});
		plat_qq.SSOSetting(false); // 设置false表示使用SSO授权方式
		// Starts the profile request; the result arrives later through the listener above, not as
		// a return value.
		plat_qq.showUser(null);
	}

	/***
	 * 微博登录
	 */
	public static void Sina_login(final Handler handler, final int num) {
		final Platform plat_sina = ShareSDK.getPlatform(mContext,
				SinaWeibo.NAME);
		plat_sina.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform plat, int action, Throwable throwable) {
				// Unlike the QQ and WeChat paths, a Weibo error also discards the stored Weibo
				// account data before reporting failure.
				plat_sina.removeAccount();
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> data) {
				String Sina_openId = "";
				String Sina_name = "";
				String Sina_gender = "";
				if (plat_sina.isValid()) {
					Sina_openId = plat_sina.getDb().getUserId();
					Sina_name = plat_sina.getDb().getUserName();
					AllUrl.mtouxianglujing = (String) data
							.get("profile_image_url");
					Log.i("data", "微博" + data.toString());

					Sina_gender = plat_sina.getDb().getUserGender();
					AllUrl.OpenId = Sina_openId;
				}
				android.os.Message msg = new android.os.Message();
				Bundle b = new Bundle();
				if ("f".equals(Sina_gender)) {
					b.putString("gender", Sina_gender);
				} else {
					b.putString("gender", "m");
				}
				b.putString("username", Sina_name);
				msg.what = num;
				msg.setData(b);
				handler.sendMessage(msg);
			}

			@Override
			public void onCancel(Platform plat, int action) {
				handler.sendEmptyMessage(5);
			}
		});
		plat_sina.SSOSetting(false); // 设置false表示使用SSO授权方式
		plat_sina.showUser(null);
	}

	/**
	 * 微信登录
	 */
	public static void WeiXin_login(final Handler handler, final int num) {
		final Platform plat_weixin = ShareSDK.getPlatform(mContext,
				Wechat.NAME);
		plat_weixin.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform plat, int action, Throwable throwable) {
				System.out.println("action" + action);
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onCancel(Platform plat, int action) {
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> data) {
				String weixin_openId = "";
				String weixin_name = "";
				String weixin_gender = "";
				if (plat_weixin.isValid()) {
					weixin_openId = plat_weixin.getDb().getUserId();
					weixin_name = plat_weixin.getDb().getUserName();
					// WeChat uses its own avatar key; the rest of the reply handling matches the
					// QQ path.
					AllUrl.mtouxianglujing = (String) data.get("headimgurl");
					weixin_gender = plat_weixin.getDb().getUserGender();
					Log.i("data", "微信" + data.toString());
					AllUrl.OpenId = weixin_openId;
				}
				android.os.Message msg = new android.os.Message();
				Bundle b = new Bundle();
				if ("f".equals(weixin_gender)) {
					b.putString("gender", weixin_gender);
				} else {
					b.putString("gender", "m");
				}
				b.putString("username", weixin_name);
				msg.what = num;
				msg.setData(b);
				handler.sendMessage(msg);
			}
		});
		plat_weixin.SSOSetting(false); // 设置false表示使用SSO授权方式
		plat_weixin.showUser(null);
	}
}
