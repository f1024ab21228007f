/*
 * Static helpers that share one local image file through ShareSDK to QQ, QZone, Sina Weibo, WeChat
 * friends or WeChat Moments. Each builds a fresh Platform.ShareParams with the local path and
 * blank text fields, fetches the platform by its NAME constant, attaches the caller's listener and
 * calls share. The outcome is not returned, so it reaches the caller only through that listener.
 * The QZone, WeChat and Moments variants also set SHARE_IMAGE as the share type, while the QQ and
 * Weibo ones leave it unset.
 */
package com.obretor.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareImageUtils {

	/**
	 * 分享到qq
	 * @param imagePath 图片路径
	 * @param mShareListener 分享反馈回调函数
	 */
	public static void shareQQ(String imagePath, PlatformActionListener mShareListener){
		Platform.ShareParams sp = new Platform.ShareParams();
    	sp.setTitle("");//分享标题
		sp.setTitleUrl("");//标题链接
		sp.setText("");//分享文本
    	// The network image URL stays empty; the image comes from the local path below.
    	sp.setImageUrl("");//网络图片地址（URL）
    	sp.setImagePath(imagePath);//本地图片路径
    	
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// The listener has to be attached before share is called, because the result is reported
		// to it.
		qq.setPlatformActionListener(mShareListener);
		qq.share(sp);
	}
	
	/**
	 * 分享到qzone
	 * @param imagePath 图片路径
	 * @param mShareListener 分享反馈回调函数
	 */
	public static void shareQQzone(String imagePath,PlatformActionListener mShareListener){
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_IMAGE);
    	String title = "";
        String comment = "";
        // All four locals are empty strings, so the title, links, site and text all go out blank.
        String site = "";
        String siteUrl = "";
        sp.setTitle(title);  //分享标题
    	sp.setTitleUrl(siteUrl); //标题链接
        sp.setSiteUrl(siteUrl);
        sp.setSite(site);
        sp.setText(comment);//分享文本
		sp.setImagePath(imagePath);//本地图片路径
		
		// Same call order as the QQ variant: set the listener, then share.
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(mShareListener);
		qzone.share(sp);
	}
	
	/**
	 * 分享到wb
	 * @param imagePath 图片路径
	 * @param mShareListener 分享反馈回调函数
	 */
	public static void shareWeibo(String imagePath,PlatformActionListener mShareListener){  
		Platform.ShareParams sp = new Platform.ShareParams();
    	sp.setTitle("");//分享标题
    	sp.setTitleUrl(""); // 标题的超链接
    	sp.setText("");//分享文本
		sp.setImagePath(imagePath);//本地图片路径
    	
    	Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
    	weibo.setPlatformActionListener(mShareListener);
    	weibo.share(sp);
    }
	
	/**
	 * 分享到wchat
	 * @param imagePath 图片路径
	 * @param mShareListener 分享反馈回调函数
	 */
	public static void shareWechat(String imagePath,PlatformActionListener mShareListener){
    	Platform.ShareParams sp = new Platform.ShareParams();
    	// The WeChat variants pair the image type with an empty link and blank text.
    	sp.setShareType(Platform.SHARE_IMAGE);
    	sp.setTitle("");//分享标题
		sp.setImagePath(imagePath);//本地图片路径
    	sp.setUrl("");//分享链接
		sp.setText("");//分享文本
    	
    	Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
    	wechat.setPlatformActionListener(mShareListener);
    	wechat.share(sp);
    }
    
	/**
	 * 分享到pyq
	 * @param imagePath 图片路径
	 * @param mShareListener 分享反馈回调函数
	 */
	public static void sharepyq(String imagePath,PlatformActionListener mShareListener){
    	Platform.ShareParams sp = new Platform.ShareParams();
    	sp.setShareType(Platform.SHARE_IMAGE);
    	sp.setTitle("");//分享标题
		sp.setImagePath(imagePath);//本地图片路径
    	sp.setUrl("");//分享链接
		sp.setText("");//分享文本
    	
    	// Same parameters as shareWechat; only the target platform differs.
    	Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
    	pyq.setPlatformActionListener(mShareListener); // 设置分享事件回调
    	pyq.share(sp);
    }
	
}
