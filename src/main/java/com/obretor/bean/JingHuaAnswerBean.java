/*
 * Holds a list of DataEntity records in data, together with code, message, success, module and
 * extraData. The outer class and the static nested DataEntity are plain private-field holders with
 * a getter and setter per field. Setters keep the passed object itself, so lists handed in stay
 * shared with the caller. Many DataEntity fields are typed Object or List<?>, so their value and
 * element types are not fixed here, and callers must check or cast what they read. No method
 * computes, validates or links one field to another.
 */
package com.obretor.bean;

import java.util.List;

public class JingHuaAnswerBean {

    /**
     * Typed Object, so any value can be stored and readers get back Object with no type
     * information; null until set.
     */
    private Object module;
    private String code;
    private String message;
    private ExtraDataEntity extraData;
    /**
     * Defaults to false, so an instance whose success was never set reads as unsuccessful;
     * isSuccess is the boolean-style getter for it.
     */
    private boolean success;
    /**
     * Null until setData runs; the getter returns the stored list itself, so callers that modify
     * it change this object's data too.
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

    /**
     * Returns the stored ExtraDataEntity, or null when none was set; since that class is empty,
     * only its presence or identity can be checked.
     */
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

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; passing null clears data, and later reads then return
     * null.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no fields or methods, so an instance stored in extraData carries no values of its
     * own.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested class, so a DataEntity can be created with new JingHuaAnswerBean.DataEntity()
     * without an outer instance, unlike HotList.PraisesList.
     */
    public static class DataEntity {

        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        private boolean doing;
        private Object doingId;
        /**
         * A long, so values above int's limit of 2147483647, such as 3000000000, fit without
         * overflow; defaults to 0 when unset.
         */
        private long answerDate;
        private String type;
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        /**
         * voiceSrc and voiceLength are Object here, while InvateAnswerBean keeps them as Strings,
         * so copying between the two needs a cast or conversion.
         */
        private Object voiceSrc;
        private Object voiceLength;
        private String img;
        /**
         * see, invented and read are booleans here but Strings in InvateAnswerBean; being
         * primitives they cannot be null, so an unset value reads as false.
         */
        private boolean see;
        private Object homeSort;
        private Object black;
        private Object del;
        /**
         * adopt is a String while adoptDate is an Object; the two are stored independently, and
         * setting one does not set the other.
         */
        private String adopt;
        private Object adoptDate;
        private String nickName;
        private String headImg;
        private int praises;
        private Object dotoName;
        /**
         * isPraise is an int here but a String in InvateAnswerBean, so values move between them
         * only through parsing or formatting; it defaults to 0.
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
        /**
         * questionUserBaseId and the separately declared quesstionUserBaseId are two distinct
         * fields with their own accessors. Writing one leaves the other unchanged, so readers must
         * use the same spelling the writer used.
         */
        private String questionUserBaseId;
        /**
         * answerDateBegin and answerDateEnd are Objects unrelated to answerDate; nothing here
         * compares them or checks their order.
         */
        private Object answerDateBegin;
        private Object answerDateEnd;
        private Object answerUserId;
        private boolean read;
        private Object date;
        /**
         * num is kept as a String, so numeric use requires parsing, and non-numeric text or null
         * is accepted unchanged.
         */
        private String num;
        private int giftUsers;
        private Object questionTagId;
        private Object questionTag;
        private Object white;
        private Object answerId;
        private Object answerContent;
        private Object answerNickname;
        private Object answerHeadImg;
        /**
         * thanks, atten and giftUsers are ints starting at 0. None is derived from giftList,
         * childList or praiseList, so a count and a list can disagree.
         */
        private int thanks;
        private int atten;
        private String quesstionUserBaseId;
        /**
         * List<?> fields can be read only as Object elements, and through this type callers can
         * add nothing but null. A filled list has to be built with a concrete type and passed to
         * the setter.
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

        /**
         * Returns the primitive, so an absent value shows as 0 rather than null.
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

        /**
         * Boolean getters use the is prefix: isSee, isDoing, isInvented and isRead.
         */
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

        public int getIsPraise() {
            return isPraise;
        }

        /**
         * Stores any int unchanged, negatives included; no range is enforced.
         */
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

        /**
         * date is an Object and is independent of answerDate, which holds a long.
         */
        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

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

        public Object getQuestionTagId() {
            return questionTagId;
        }

        public void setQuestionTagId(Object questionTagId) {
            this.questionTagId = questionTagId;
        }

        public Object getQuestionTag() {
            return questionTag;
        }

        public void setQuestionTag(Object questionTag) {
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
         * Getter for the double-s field; it never falls back to questionUserBaseId when this one
         * is null.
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
         * Keeps the passed list object itself, so later changes the caller makes to it appear
         * through getGiftList; the same holds for childList and praiseList.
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
         * Accepts a list of any element type, so nothing ensures its entries match those in
         * HotList's praiseList of PraisesList.
         */
        public void setPraiseList(List<?> praiseList) {
            this.praiseList = praiseList;
        }
    }
}
