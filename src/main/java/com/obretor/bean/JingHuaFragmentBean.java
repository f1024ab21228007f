/*
 * Holds one response as plain fields: a status part made of code, message and success, an untyped
 * module value, an empty extraData object, and a list of DataEntity items. No method checks or
 * derives anything, so every getter returns exactly what the matching setter last stored, or the
 * Java default if it was never set. Callers fill the object through the setters and read it back
 * through the getters, in any order. Lists are stored and handed out as the same references the
 * caller passed in. Nothing here keeps code, message and success consistent with one another.
 */
package com.obretor.bean;

import java.util.List;

/**
 * The outer envelope: each getter pairs with one setter on the same field, and there is no
 * constructor besides the implicit no-argument one, so a new instance starts with null objects and
 * false for success.
 */
public class JingHuaFragmentBean {

    /**
     * Declared as Object, so it can hold any value; a reader must check its runtime type with
     * instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object module;
    /**
     * Kept as text alongside the boolean success flag; the class never compares or links the two,
     * so a caller can set a code while success stays false.
     */
    private String code;
    private String message;
    /**
     * Typed as the empty nested ExtraDataEntity, so even when set it carries no readable fields,
     * only whether it is null or not.
     */
    private ExtraDataEntity extraData;
    /**
     * Primitive boolean, so it reads false until setSuccess(true) is called; it can never be null.
     */
    private boolean success;
    /**
     * Null until setData is called; an empty list and a null list are different states that
     * readers must handle separately.
     */
    private List<DataEntity> data;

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
     * Named with the "is" prefix that JavaBeans uses for primitive boolean properties, so bean
     * tools see a property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to the returned list
     * show up in later calls.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later edits to that list by the caller change what this
     * object holds.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Has no fields or methods, so every instance is interchangeable and holds no data.
     */
    public static class ExtraDataEntity {
    }

    /**
     * One item of the data list; like the outer class, it only stores values, and none of its
     * fields limits or checks another.
     */
    public static class DataEntity {

        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        /**
         * Independent of doingId below: setting this flag does not set or clear the id, and the
         * reverse is also true.
         */
        private boolean doing;
        private Object doingId;
        /**
         * Primitive long, so an unset value reads as 0 rather than null, and a reader cannot tell
         * "unset" apart from an actual 0.
         */
        private long answerDate;
        private String type;
        /**
         * This and the next field are declared as Object, so any runtime type can sit here and
         * readers must cast.
         */
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        private Object voiceSrc;
        private Object voiceLength;
        private String img;
        /**
         * Primitive boolean defaulting to false; it is read through isSee rather than a
         * get-prefixed getter.
         */
        private boolean see;
        private Object homeSort;
        private Object black;
        /**
         * Stored as a String, not a boolean, so any text is accepted; the class gives no fixed set
         * of values.
         */
        private String del;
        private String adopt;
        private Object adoptDate;
        private String nickName;
        private String headImg;
        /**
         * Count kept as a primitive int, starting at 0; nothing stops negative values.
         */
        private int praises;
        private Object dotoName;
        /**
         * An int, not a boolean, so it can hold any integer and its getter is getIsPraise; the
         * class does not limit it to 0 and 1.
         */
        private int isPraise;
        private Object sortName;
        private String roleName;
        private String sex;
        private String questionContent;
        private Object questionVoiceSrc;
        private Object questionVoiceLength;
        private String questionRole;
        private Object questionSex;
        private String questionUserBaseId;
        private Object answerDateBegin;
        private Object answerDateEnd;
        private Object answerUserId;
        private boolean read;
        private Object date;
        /**
         * Kept as text, unlike the int counts around it, so a caller needing a number must parse
         * it, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String num;
        /**
         * A separate int count; it is not computed from giftList, so the two can disagree, for
         * example 3 here while giftList is empty.
         */
        private int giftUsers;
        private String questionTagId;
        private String questionTag;
        private Object white;
        private Object answerId;
        private Object answerContent;
        private Object answerNickname;
        private Object answerHeadImg;
        private int thanks;
        private int atten;
        /**
         * A separate field from questionUserBaseId above, with its own getter and setter; writing
         * one never changes the other.
         */
        private String quesstionUserBaseId;
        /**
         * These three lists use the wildcard List<?>, so elements come out as Object, and only
         * null can be added through this reference.
         */
        private List<?> giftList;
        private List<?> childList;
        private List<?> praiseList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserBaseId() {
            return userBaseId;
        }

        public void setUserBaseId(String userBaseId) {
            this.userBaseId = userBaseId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Boolean getter in the "is" form; it returns false until setDoing(true) is called.
         */
        public boolean isDoing() {
            return doing;
        }

        public void setDoing(boolean doing) {
            this.doing = doing;
        }

        public Object getDoingId() {
            return doingId;
        }

        public void setDoingId(Object doingId) {
            this.doingId = doingId;
        }

        /**
         * Returns 0 when no value was ever set, since the field is a primitive long.
         */
        public long getAnswerDate() {
            return answerDate;
        }

        public void setAnswerDate(long answerDate) {
            this.answerDate = answerDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getQuestionerIsRead() {
            return questionerIsRead;
        }

        public void setQuestionerIsRead(Object questionerIsRead) {
            this.questionerIsRead = questionerIsRead;
        }

        public Object getDoingIsRead() {
            return doingIsRead;
        }

        public void setDoingIsRead(Object doingIsRead) {
            this.doingIsRead = doingIsRead;
        }

        public boolean isInvented() {
            return invented;
        }

        public void setInvented(boolean invented) {
            this.invented = invented;
        }

        public Object getVoiceSrc() {
            return voiceSrc;
        }

        public void setVoiceSrc(Object voiceSrc) {
            this.voiceSrc = voiceSrc;
        }

        public Object getVoiceLength() {
            return voiceLength;
        }

        public void setVoiceLength(Object voiceLength) {
            this.voiceLength = voiceLength;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isSee() {
            return see;
        }

        public void setSee(boolean see) {
            this.see = see;
        }

        public Object getHomeSort() {
            return homeSort;
        }

        public void setHomeSort(Object homeSort) {
            this.homeSort = homeSort;
        }

        public Object getBlack() {
            return black;
        }

        public void setBlack(Object black) {
            this.black = black;
        }

        public String getDel() {
            return del;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public String getAdopt() {
            return adopt;
        }

        public void setAdopt(String adopt) {
            this.adopt = adopt;
        }

        public Object getAdoptDate() {
            return adoptDate;
        }

        public void setAdoptDate(Object adoptDate) {
            this.adoptDate = adoptDate;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public Object getDotoName() {
            return dotoName;
        }

        public void setDotoName(Object dotoName) {
            this.dotoName = dotoName;
        }

        /**
         * Returns the raw int; a caller testing it should compare against the exact value it
         * expects rather than treat it as a boolean.
         */
        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public Object getSortName() {
            return sortName;
        }

        public void setSortName(Object sortName) {
            this.sortName = sortName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public Object getQuestionVoiceSrc() {
            return questionVoiceSrc;
        }

        public void setQuestionVoiceSrc(Object questionVoiceSrc) {
            this.questionVoiceSrc = questionVoiceSrc;
        }

        public Object getQuestionVoiceLength() {
            return questionVoiceLength;
        }

        public void setQuestionVoiceLength(Object questionVoiceLength) {
            this.questionVoiceLength = questionVoiceLength;
        }

        public String getQuestionRole() {
            return questionRole;
        }

        public void setQuestionRole(String questionRole) {
            this.questionRole = questionRole;
        }

        public Object getQuestionSex() {
            return questionSex;
        }

        public void setQuestionSex(Object questionSex) {
            this.questionSex = questionSex;
        }

        public String getQuestionUserBaseId() {
            return questionUserBaseId;
        }

        public void setQuestionUserBaseId(String questionUserBaseId) {
            this.questionUserBaseId = questionUserBaseId;
        }

        public Object getAnswerDateBegin() {
            return answerDateBegin;
        }

        public void setAnswerDateBegin(Object answerDateBegin) {
            this.answerDateBegin = answerDateBegin;
        }

        public Object getAnswerDateEnd() {
            return answerDateEnd;
        }

        public void setAnswerDateEnd(Object answerDateEnd) {
            this.answerDateEnd = answerDateEnd;
        }

        public Object getAnswerUserId() {
            return answerUserId;
        }

        public void setAnswerUserId(Object answerUserId) {
            this.answerUserId = answerUserId;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        /**
         * Returns the stored text as is, which may be null, so a caller must guard before parsing
         * it.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getGiftUsers() {
            return giftUsers;
        }

        public void setGiftUsers(int giftUsers) {
            this.giftUsers = giftUsers;
        }

        public String getQuestionTagId() {
            return questionTagId;
        }

        public void setQuestionTagId(String questionTagId) {
            this.questionTagId = questionTagId;
        }

        public String getQuestionTag() {
            return questionTag;
        }

        public void setQuestionTag(String questionTag) {
            this.questionTag = questionTag;
        }

        public Object getWhite() {
            return white;
        }

        public void setWhite(Object white) {
            this.white = white;
        }

        public Object getAnswerId() {
            return answerId;
        }

        public void setAnswerId(Object answerId) {
            this.answerId = answerId;
        }

        public Object getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(Object answerContent) {
            this.answerContent = answerContent;
        }

        public Object getAnswerNickname() {
            return answerNickname;
        }

        public void setAnswerNickname(Object answerNickname) {
            this.answerNickname = answerNickname;
        }

        public Object getAnswerHeadImg() {
            return answerHeadImg;
        }

        public void setAnswerHeadImg(Object answerHeadImg) {
            this.answerHeadImg = answerHeadImg;
        }

        public int getThanks() {
            return thanks;
        }

        public void setThanks(int thanks) {
            this.thanks = thanks;
        }

        public int getAtten() {
            return atten;
        }

        public void setAtten(int atten) {
            this.atten = atten;
        }

        /**
         * Reads the field spelled quesstionUserBaseId, not questionUserBaseId; the two getters can
         * return different values.
         */
        public String getQuesstionUserBaseId() {
            return quesstionUserBaseId;
        }

        public void setQuesstionUserBaseId(String quesstionUserBaseId) {
            this.quesstionUserBaseId = quesstionUserBaseId;
        }

        /**
         * Returns the stored list reference or null, with no empty-list fallback.
         */
        public List<?> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<?> giftList) {
            this.giftList = giftList;
        }

        public List<?> getChildList() {
            return childList;
        }

        public void setChildList(List<?> childList) {
            this.childList = childList;
        }

        public List<?> getPraiseList() {
            return praiseList;
        }

        /**
         * Keeps the caller's list as is, so later changes to it show through getPraiseList.
         */
        public void setPraiseList(List<?> praiseList) {
            this.praiseList = praiseList;
        }
    }
}
