/*
 * Holds a result envelope shaped like the counselor response: a flag, a code, a message, an
 * untyped module and a list of per-user entries. Each entry is a flat record of account, profile,
 * relation flags and timestamps. Methods only store or return fields, with no validation, so
 * setters may run in any order and unset fields keep Java defaults. Several entry fields that are
 * String in the counselor entry are Object here, so values do not move between the two entry types
 * without a check and a cast.
 */
package com.obretor.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one yields an envelope with null
 * references and success false.
 */
public class XingQiuJuMingBean {

    /**
     * code
     */
    private String code;

    private ExtraDataEntity extraData;

    /**
     * 成功或失败结果
     */
    private boolean success;

    private String message;

    /**
     * Accepts any object; readers must test its runtime type before casting it.
     */
    private Object module;

    public Object getModule() {
        return module;
    }

    public void setModule(Object module) {
        this.module = module;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    /**
     * Reads false until setSuccess(true) is called.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * It has no initializer, so its place after the methods changes nothing. It stays null until
     * setData is called.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        // Returns the list instance itself, so edits through it alter this bean.
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no fields, so an instance signals only that extraData was assigned.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested type, usable without an enclosing envelope; every member is a field or a
     * one-line accessor.
     */
    public static class DataEntity {
        /**
         * begTime and endTime are both Object; nothing checks their types or that one comes before
         * the other.
         */
        private Object begTime;
        private String id;
        private Object forAdmin;
        private Object teamId;
        private Object endTime;
        private Object deRemark;
        private String nickName;
        private Object birthday;
        /**
         * Typed Object here while the counselor entry uses String, so code reading both must
         * handle each type.
         */
        private Object sex;
        private String mobile;
        private String headImg;
        /**
         * Primitive boolean, so it reads false until setJoin(true) is called.
         */
        private boolean join;
        private Object num;
        private Object cardLogCount;
        private Object realname;
        private Object idCard;
        /**
         * An int, not a boolean, so the setter accepts any value, such as 2 or -1, not just 0 and
         * 1.
         */
        private int isInvite;
        private Object isWhite;
        private Object audit;
        /**
         * isAtten and isBeAtten are independent ints; setting one never changes the other.
         */
        private int isAtten;
        private int isBeAtten;
        private Object adminName;
        private Object black;
        /**
         * Plain int defaulting to 0; no method here counts anything into it.
         */
        private int admins;
        private String password;
        private Object conselorId;
        private String role;
        private Object type;
        private String username;
        private Object parentId;
        private Object rongToken;
        private Object unionid;
        /**
         * 64-bit value reading 0 until set; lastLoginTime is stored separately, with no ordering
         * kept between them.
         */
        private long registerDate;
        private long lastLoginTime;
        private Object subject;
        private Object date;
        private Object steachingArea;
        private Object mobileNotEquals;
        /**
         * An int here, whereas the counselor entry types its answers field as Object; both
         * counters here default to 0.
         */
        private int answers;
        private int praises;

        public Object getBegTime() {
            return begTime;
        }

        public void setBegTime(Object begTime) {
            this.begTime = begTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getForAdmin() {
            return forAdmin;
        }

        public void setForAdmin(Object forAdmin) {
            this.forAdmin = forAdmin;
        }

        public Object getTeamId() {
            return teamId;
        }

        public void setTeamId(Object teamId) {
            this.teamId = teamId;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getDeRemark() {
            return deRemark;
        }

        public void setDeRemark(Object deRemark) {
            this.deRemark = deRemark;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public boolean isJoin() {
            return join;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getCardLogCount() {
            return cardLogCount;
        }

        public void setCardLogCount(Object cardLogCount) {
            this.cardLogCount = cardLogCount;
        }

        public Object getRealname() {
            return realname;
        }

        public void setRealname(Object realname) {
            this.realname = realname;
        }

        public Object getIdCard() {
            return idCard;
        }

        public void setIdCard(Object idCard) {
            this.idCard = idCard;
        }

        public int getIsInvite() {
            // Under JavaBeans naming, this getter's property name is isInvite, with the prefix
            // kept as part of the name.
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
            this.isInvite = isInvite;
        }

        public Object getIsWhite() {
            return isWhite;
        }

        public void setIsWhite(Object isWhite) {
            this.isWhite = isWhite;
        }

        public Object getAudit() {
            return audit;
        }

        public void setAudit(Object audit) {
            this.audit = audit;
        }

        public int getIsAtten() {
            return isAtten;
        }

        public void setIsAtten(int isAtten) {
            this.isAtten = isAtten;
        }

        public int getIsBeAtten() {
            return isBeAtten;
        }

        public void setIsBeAtten(int isBeAtten) {
            this.isBeAtten = isBeAtten;
        }

        public Object getAdminName() {
            return adminName;
        }

        public void setAdminName(Object adminName) {
            this.adminName = adminName;
        }

        public Object getBlack() {
            return black;
        }

        public void setBlack(Object black) {
            this.black = black;
        }

        public int getAdmins() {
            return admins;
        }

        public void setAdmins(int admins) {
            this.admins = admins;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getConselorId() {
            return conselorId;
        }

        public void setConselorId(Object conselorId) {
            this.conselorId = conselorId;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getRongToken() {
            return rongToken;
        }

        public void setRongToken(Object rongToken) {
            this.rongToken = rongToken;
        }

        public Object getUnionid() {
            return unionid;
        }

        public void setUnionid(Object unionid) {
            this.unionid = unionid;
        }

        public long getRegisterDate() {
            // Returns 0 when setRegisterDate was never called.
            return registerDate;
        }

        public void setRegisterDate(long registerDate) {
            this.registerDate = registerDate;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public Object getSubject() {
            return subject;
        }

        public void setSubject(Object subject) {
            this.subject = subject;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getSteachingArea() {
            return steachingArea;
        }

        public void setSteachingArea(Object steachingArea) {
            this.steachingArea = steachingArea;
        }

        public Object getMobileNotEquals() {
            return mobileNotEquals;
        }

        public void setMobileNotEquals(Object mobileNotEquals) {
            this.mobileNotEquals = mobileNotEquals;
        }

        public int getAnswers() {
            // A stored 0 and an unset value read the same.
            return answers;
        }

        public void setAnswers(int answers) {
            this.answers = answers;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            // Stores the value as given; negative numbers are not rejected.
            this.praises = praises;
        }
    }
}
