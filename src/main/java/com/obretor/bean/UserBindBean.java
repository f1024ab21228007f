/*
 * Reply with a success flag and one DataEntity holding mobile, qq, sina, wechat and type values,
 * all read-only strings.
 */
package com.obretor.bean;

public class UserBindBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Each string here is null unless populated, and getData itself returns null on a fresh
     * instance, so reading any of these values needs both checks.
     */
    public static class DataEntity {

        private String mobile;
        private String qq;
        private String sina;
        private String type;
        private String wechat;

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getSina() {
            return sina;
        }

        public String getType() {
            return type;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
