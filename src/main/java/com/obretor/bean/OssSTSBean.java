/*
 * Holds a security token, access key id and secret, bucket name and image access prefix, plus path
 * and fileType entries.
 */
package com.obretor.bean;

import java.util.List;

public class OssSTSBean {

    public String securityToken;
    public String accessKeyId;
    public String imgAccessPrefix;
    public String accessKeySecret;
    public String bucket;
    public List<ClientUserUploadBean> clientUserUpload;

    public static class ClientUserUploadBean {
        public String path;
        public String fileType;
    }
}
