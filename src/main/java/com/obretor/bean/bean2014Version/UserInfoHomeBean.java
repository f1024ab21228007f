/*
 * Wraps a user home-page response: BaseModel fields plus one DataEntity with profile, follow
 * counts and relation flags. Inside that entity is a list of posts. Both entity classes are
 * static, so they are built independently of the outer bean.
 */
package com.obretor.bean.bean2014Version;

import com.obretor.okGoUtil.BaseModel;

import java.util.List;

public class UserInfoHomeBean extends BaseModel {

    /**
     * Holds a single object, not a list; it is null until assigned.
     */
    public DataEntity data;

    public static class DataEntity {

        public String vipMedal;
        public String vipIdentity;
        public String vipHeadframe;
        public String id;
        /**
         * Compared as text: the string "0" blocks sending and "1" allows it.
         */
        public String infos;//信息，0不可发 1可发
        public String sendContent;
        public String isAtten;//是否关注
        public String attentionNum;//关注数
        public String fansNum;//粉丝数
        public String parentId;
        public String mobile;
        public String roleName;
        public String roleHeadUrl;
        public String rongToken;
        /**
         * Level and experience are strings and need parsing before any numeric use.
         */
        public String userLv;
        public String userEx;
        public String taIsMyFans;//是否互相关注
        public String circleId;
        public String myBeans;
        public String roleSex;
        public String extAtten;//我关注人数
        public String allExp;
        public String badge;
        /**
         * Element type is the sibling top-level InfosListEntity, not a class nested in DataEntity.
         */
        public List<InfosListEntity> infosList;
    }

    /**
     * Declared at the outer level, so it is referenced as UserInfoHomeBean.InfosListEntity.
     */
    public static class InfosListEntity {

        public String bannerImg;
        public String content;
        public String pageView;
        public String title;
        public String nickname;
        public String headUrl;
        public String id;
        public String userBaseId;
        public String createDate;
    }
}
