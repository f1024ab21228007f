/*
 * Holds a status envelope (module, code, message, a success flag and an extra-data object)
 * together with a list of DataEntity records, each a flat set of text, id, counter, flag and
 * untyped properties plus three untyped lists. No method computes anything: every getter returns
 * its field and every setter overwrites it, so the object is filled by whoever calls the setters,
 * or by any tool that follows JavaBean property naming, and is then read back. The outer object
 * holds only the reference to the record list, and records are reached through getData(). No call
 * order is enforced; reading before setting yields Java defaults, which are null for references,
 * false for booleans and 0 or 0L for numbers.
 */
package com.obretor.bean;

import java.util.List;

/**
 * The implicit public no-argument constructor lets an instance be created empty and filled through
 * setters; nothing is checked or normalised on the way in.
 */
public class WarmHearCounselorWenDaBean {

    /**
     * module, code and message stay null until their setters run; code is kept as a String, so
     * comparing it needs equals rather than a numeric check.
     */
    private String module;
    private String code;
    private String message;
    /**
     * Defaults to null; ExtraDataEntity declares no fields, so an instance assigned here carries
     * no values to read.
     */
    private ExtraDataEntity extraData;
    /**
     * A primitive boolean defaults to false, so an object whose setSuccess was never called reads
     * as unsuccessful, and an unset flag cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * Holds the list reference as given; null stays null, so code iterating getData() has to check
     * for it first.
     */
    private List<DataEntity> data;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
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
     * The is prefix makes the bean property name success, not isSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, not a copy, so later additions or removals on that list
     * show through getData(), and changes made through the getter reach the caller's list.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class ExtraDataEntity {
    }

    /**
     * A static nested class, so records can be built with new
     * WarmHearCounselorWenDaBean.DataEntity() without an outer instance; a record has no link back
     * to the envelope that lists it.
     */
    public static class DataEntity {

        /**
         * Ids are kept as text, so they are compared with equals, and no numeric parsing or format
         * check happens here.
         */
        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        private boolean doing;
        /**
         * Fields typed Object accept any value, such as a String, a boxed number or null; readers
         * must test the runtime type with instanceof before casting, or a ClassCastException
         * follows.
         */
        private Object doingId;
        /**
         * A long rather than an int, so values above 2,147,483,647, for example 3,000,000,000, fit
         * without overflow; it reads 0L when never set.
         */
        private long answerDate;
        private String type;
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        private Object voiceSrc;
        private Object voiceLength;
        private Object img;
        private boolean see;
        private Object homeSort;
        private Object black;
        private Object del;
        private Object adopt;
        private Object adoptDate;
        private String nickName;
        private String headImg;
        /**
         * int counters default to 0, so a missing value and a real zero look the same, and
         * negative values are accepted because the setters do no range check.
         */
        private int praises;
        private Object dotoName;
        /**
         * Unlike the boolean flags, this is an int, and its getter getIsPraise yields the bean
         * property name isPraise; any int can be stored, not only 0 or 1.
         */
        private int isPraise;
        private Object sortName;
        private String roleName;
        private Object sex;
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
        private Object num;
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
         * A separate field from questionUserBaseId: the two are set and read independently, so
         * writing one leaves the other unchanged.
         */
        private String quesstionUserBaseId;
        /**
         * With wildcard lists, elements come out only as Object, and nothing but null can be added
         * through these references without a cast.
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

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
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

        public Object getDel() {
            return del;
        }

        public void setDel(Object del) {
            this.del = del;
        }

        public Object getAdopt() {
            return adopt;
        }

        public void setAdopt(Object adopt) {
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

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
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

        /**
         * The getter name isRead maps to the property read; given the field default, it returns
         * false until setRead(true) is called.
         */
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

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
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
         * Returns only this field; it never falls back to questionUserBaseId when this one is
         * null.
         */
        public String getQuesstionUserBaseId() {
            return quesstionUserBaseId;
        }

        public void setQuesstionUserBaseId(String quesstionUserBaseId) {
            this.quesstionUserBaseId = quesstionUserBaseId;
        }

        public List<?> getGiftList() {
            return giftList;
        }

        /**
         * Accepts a List of any element type, for example a List<String>, and keeps that same
         * reference; the element type cannot be recovered from the getter.
         */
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
         * Like every setter here, it replaces rather than merges, so passing null drops the
         * previously stored list.
         */
        public void setPraiseList(List<?> praiseList) {
            this.praiseList = praiseList;
        }
    }
}
