/*
 * Holds one circle-related record as plain public fields: poster profile and VIP decoration,
 * counters, read and follow flags, text and image links, and further records of the same type. It
 * has no logic, so callers read and write the fields directly. Because it implements Serializable,
 * a whole record, including its nested records and chat list, can go through Java serialization.
 */
package com.obretor.bean.CircleHelperVersion;

import java.io.Serializable;
import java.util.List;

public class CircleListBean implements Serializable {

    public String id;
    public String fans;
    public String vipMedal;
    public String vipHeadframe;
    public String vipIdentity;
    public String attens;
    public String good;
    public String circleId;
    /**
     * peopleNum and answerNum are primitive ints, so an unset value reads as 0 rather than null.
     * The other counters are strings and stay null.
     */
    public int peopleNum;
    public String content;
    public long createDate;
    public String badge;
    public String backImg;
    public String img;
    public String nickname;
    /**
     * nickName and nickname above are two separate fields that differ only in case, so a value set
     * on one never shows up in the other.
     */
    public String nickName;
    public String lookNum;
    public String beans;//圆豆
    public String url;

    public String headImg;//头像
    public String userId;
    public String ownIsTaFans;
    public String taIsMyFans;
    public String select;//是否选中
    public String tagId;
    public String tagName;

    public String userParentId;

    /**
     * Unset lists stay null, so callers must check for null before iterating.
     */
    public List<ChatListEntity> chatList;//转发对话

    public String extSee;//都看过
    public String extAnswer;//都参与
    public String extJoin;//都关注
    public String userRead;//是否查看过
    public String showNew;//是否显示最新红点
    public String noticeRead;//是否查看过数字通知
    public String notice;//数字通知信息
    public String examine;//身份标识

    /**
     * Self-typed fields let a record carry another record of the same shape, here an answer. A
     * record can also carry a circle summary and a list of users. Each one stays null until
     * assigned.
     */
    public CircleListBean answer;
    public String isHelper;

    public String questionId;
    public String manage;
    public String circleUserId;
    public String forbidden;//是否禁言 0未禁言
    public int answerNum;//回答人数
    public String circleName;

    public String look;
    public String duration;


    public CircleListBean circleMap;
    public List<CircleListBean> userList;


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * CircleListBean and needs one to be created.
     */
    public class ChatListEntity implements Serializable {

        public String nickName;
        public String content;
    }
}
