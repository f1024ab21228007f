package com.obretor.contants;

/**
 * OSS upload settings and the privacy-policy page. An upload puts bucketName / objectKey + millis
 * + "." + extension, and the file is then public at oss_url + "/" + that key.
 * The OSS host is read from the system properties obretor.oss.endpoint, obretor.oss.url and
 * obretor.oss.sts, so a run can point uploads at a server on this machine.
 */
public class Constants {
    /** OSS 访问域名 */
    public static final String endpoint = System.getProperty("obretor.oss.endpoint", "https://oss-host.example");
    /** OSS 临时凭证服务地址 */
    public static final String stsServer = System.getProperty("obretor.oss.sts", "https://sts.app-host.example/oss/sts/getStsTokenInfo");
    /** OSS bucket */
    public static final String bucketName = "bucket";
    /** 上传后文件的访问前缀 */
    public static final String oss_url = System.getProperty("obretor.oss.url", "https://bucket.oss-host.example");
    /** 图片 key 前缀 */
    public static final String objectKey = "fxf/app/img/";
    /** 语音 key 前缀 */
    public static final String objectKey_mp3 = "fxf/app/audio/";
    /** 视频 key 前缀 */
    public static final String objectKey_mp4 = "fxf/app/video/";
    /** 隐私协议 */
    public static final String yinsixieyi = AllUrl.DEBUG + "/jsp/fxf/privacy.html";
}
