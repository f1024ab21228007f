package com.obretor.bean;

import java.util.List;

public class FansBeansEntity {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String attens;
        private String headImg;
        private String nickname;
        private String userId;

        public String getAttens() {
            return attens;
        }

        public void setAttens(String attens) {
            this.attens = attens;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }
    }
}
