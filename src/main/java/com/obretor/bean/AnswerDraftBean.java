/*
 * Holds a result envelope of code, message, success flag, extra-data object, untyped module and a
 * list of DataEntity records, using plain getters and setters with no logic. Each DataEntity
 * carries answer, question, user and counter fields, and its three lists are all wildcard-typed.
 * Every getter returns its field unchanged and every setter overwrites it, so nulls and default
 * zero or false values pass straight to callers.
 */
package com.obretor.bean;

import java.util.List;

/**
 * Only the implicit constructor exists, so references start null and success starts false.
 */
public class AnswerDraftBean {

    private String code;
    private String message;
    private ExtraDataEntity extraData;
    /**
     * Typed Object, so any value is accepted, and callers must check its type before casting.
     */
    private Object module;
    private boolean success;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself or null, so changes made through it alter this bean.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, with no copy or null check.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * This ExtraDataEntity declares no members and is a distinct type from
     * AnswerDetailBean.ExtraDataEntity, so the two are not assignable to each other.
     */
    public static class ExtraDataEntity {
    }

    /**
     * DataEntity here is a separate static type from AnswerDetailBean.DataEntity. Moving data
     * between them needs field-by-field copying, and questionRole and the two user-id fields need
     * casts because they are Object here but String there.
     */
    public static class DataEntity {

        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        private boolean doing;
        private Object doingId;
        /**
         * A primitive long holding whatever value is set, and 0 otherwise.
         */
        private long answerDate;
        private String type;
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        private Object voiceSrc;
        private Object voiceLength;
        private Object img;
        /**
         * The primitive boolean flags default to false, so unset and false look the same.
         */
        private boolean see;
        private Object homeSort;
        private String nickName;
        private String headImg;
        /**
         * praises is not derived from praiseList. For example, a three-element praiseList with
         * praises never set still reads 0.
         */
        private int praises;
        private Object dotoName;
        /**
         * Held as an int rather than a boolean, so callers interpret the value, which defaults to
         * 0.
         */
        private int isPraise;
        private Object sortName;
        private String roleName;
        private String sex;
        private String questionContent;
        private Object questionVoiceSrc;
        private Object questionVoiceLength;
        /**
         * questionRole is an Object here, so reading it as text needs a type check and a cast.
         */
        private Object questionRole;
        private Object questionSex;
        /**
         * questionUserBaseId and quesstionUserBaseId are separate Object fields, so setting one
         * leaves the other unchanged.
         */
        private Object questionUserBaseId;
        private Object answerDateBegin;
        private Object answerDateEnd;
        private Object answerUserId;
        private Object answerId;
        private Object answerContent;
        private Object answerNickname;
        private Object answerHeadImg;
        private boolean read;
        private int giftUsers;
        private Object date;
        private Object num;
        private int thanks;
        private int atten;
        private Object quesstionUserBaseId;
        /**
         * Wildcard lists accept any element type, so reads yield Object and only null can be added
         * through the reference.
         */
        private List<?> giftList;
        private List<?> childList;
        /**
         * praiseList is untyped here, so elements must be cast, unlike the PraiseListEntity list
         * in AnswerDetailBean.
         */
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

        /**
         * Returns the stored Object, so a caller expecting a String gets ClassCastException if a
         * different type was set.
         */
        public Object getQuestionRole() {
            return questionRole;
        }

        public void setQuestionRole(Object questionRole) {
            this.questionRole = questionRole;
        }

        public Object getQuestionSex() {
            return questionSex;
        }

        public void setQuestionSex(Object questionSex) {
            this.questionSex = questionSex;
        }

        /**
         * Returns only this field, with no fallback to quesstionUserBaseId when it is null.
         */
        public Object getQuestionUserBaseId() {
            return questionUserBaseId;
        }

        public void setQuestionUserBaseId(Object questionUserBaseId) {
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

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public int getGiftUsers() {
            return giftUsers;
        }

        public void setGiftUsers(int giftUsers) {
            this.giftUsers = giftUsers;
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
         * Returns only quesstionUserBaseId, independent of getQuestionUserBaseId.
         */
        public Object getQuesstionUserBaseId() {
            return quesstionUserBaseId;
        }

        public void setQuesstionUserBaseId(Object quesstionUserBaseId) {
            this.quesstionUserBaseId = quesstionUserBaseId;
        }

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

        /**
         * Returns List<?>, so each element must be cast before use as a concrete type.
         */
        public List<?> getPraiseList() {
            return praiseList;
        }

        /**
         * Accepts a list of any element type, or null, and stores it without checking.
         */
        public void setPraiseList(List<?> praiseList) {
            this.praiseList = praiseList;
        }


    }
}
