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

    public static class DataEntity {

        private String mobile;
        private CharSequence qq;
        private CharSequence sina;
        private String type;
        private CharSequence wechat;

        public String getMobile() {
            return mobile;
        }

        public CharSequence getQq() {
            return qq;
        }

        public CharSequence getSina() {
            return sina;
        }

        public String getType() {
            return type;
        }

        public CharSequence getWechat() {
            return wechat;
        }
    }
}
