/*
 * Models a response envelope: a success flag, a code and a message alongside a list of DataEntity
 * records, an ExtraDataEntity and an untyped module value. Every class here is a passive holder
 * whose setters store and whose getters return values with no checks, so success, code and data
 * are not kept consistent with each other. DataEntity carries the per-item fields with the same
 * getter and setter pattern, and its primitives default to 0 or false when unset.
 */
package com.obretor.bean;

import java.util.List;

/**
 * Nothing ties success to code or message; a caller must decide which of them to trust when they
 * disagree, and data may be null even when success is true.
 */
public class HotAnswerBean {

    /**
     * A primitive, so an unset flag reads false.
     */
    private boolean success;
    /**
     * code is a String, so comparisons need equals rather than ==; nothing limits it to a fixed
     * set of values.
     */
    private String code;
    private String message;

    /**
     * A typed list of the static nested DataEntity; it is null until set, and an empty list is
     * also possible, so callers should handle both before iterating.
     */
    private List<DataEntity> data;
    private ExtraDataEntity extraData;
    /**
     * Typed as Object, so any value can be stored and callers must check its runtime type before
     * casting.
     */
    private Object module;

    /**
     * isSuccess follows the JavaBean boolean accessor form, so the property name is success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public Object getModule() {
        return module;
    }

    public void setModule(Object module) {
        this.module = module;
    }

    /**
     * Returns the stored list itself; modifying it changes this bean's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no fields or methods, so an instance carries no data; only whether it is present or
     * null can be observed.
     */
    public static class ExtraDataEntity {
    }

    /**
     * A static nested class, so it can be created with new HotAnswerBean.DataEntity() without an
     * outer instance. Its fields largely share names with HomeRecListByPageBean, but adopt is a
     * String and questionRole an Object here, the reverse of that class's types, and querySee and
     * seeAthorQuestion appear only here.
     */
    public static class DataEntity {
        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        private boolean doing;
        private Object doingId;
        /**
         * Primitive long, 0 when unset; no unit or time zone is applied in this class.
         */
        private long answerDate;
        private String type;
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        private Object voiceSrc;
        private Object voiceLength;
        private String img;
        private boolean see;
        private Object date;
        private Object homeSort;
        private Object black;
        private Object del;
        /**
         * Typed String while black and del beside it are Object, so values of other types cannot
         * be stored in it.
         */
        private String adopt;
        private Object adoptDate;
        private String nickName;
        private String headImg;
        /**
         * An untyped field absent from HomeRecListByPageBean; callers must check its runtime type,
         * and null is a normal value.
         */
        private Object querySee;
        private int praises;
        private Object dotoName;
        /**
         * An int, not a boolean; the class attaches no meaning to particular values, and an unset
         * one reads 0.
         */
        private int isPraise;
        private Object sortName;
        private String roleName;
        private String sex;
        private String questionUserBaseId;
        private String questionTagId;
        private String questionTag;
        private String questionContent;
        private Object questionVoiceSrc;
        private Object questionVoiceLength;
        /**
         * Object here, unlike roleName above, which is a String, so reading it as text needs a
         * check and a cast.
         */
        private Object questionRole;
        private Object questionSex;
        private Object answerDateBegin;
        private Object answerDateEnd;
        private Object answerUserId;
        /**
         * Another untyped field with no counterpart in HomeRecListByPageBean.
         */
        private Object seeAthorQuestion;
        /**
         * Kept as a String while praises, giftUsers, thanks and atten are ints; any numeric use
         * needs parsing by the caller, and Integer.parseInt throws NumberFormatException on empty
         * or non-numeric text.
         */
        private String num;
        private int giftUsers;
        private Object white;
        private Object answerId;
        private Object answerContent;
        private Object answerNickname;
        private Object answerHeadImg;
        private int thanks;
        private int atten;
        /**
         * A field separate from questionUserBaseId; each has its own accessors and neither is
         * copied into the other.
         */
        private String quesstionUserBaseId;
        /**
         * Exposed through isRead, matching the JavaBean naming used for each boolean field in
         * DataEntity.
         */
        private boolean read;
        /**
         * Wildcard lists: elements read back as Object and only null can be added through the
         * List<?> type, so typed access needs casts.
         */
        private List<?> praiseList;
        private List<?> childList;
        private List<?> giftList;

        /**
         * DataEntity getters return fields as stored; String identifiers are never parsed or
         * checked, so empty or duplicate ids pass through.
         */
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
         * Boolean flags default to false, so an unset flag cannot be told apart from an explicit
         * false.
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
         * Returns 0 when setAnswerDate was never called.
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

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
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

        /**
         * Returns null when unset, since the field is a reference type, unlike the boolean fields.
         */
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

        public Object getQuerySee() {
            return querySee;
        }

        public void setQuerySee(Object querySee) {
            this.querySee = querySee;
        }

        /**
         * A plain int count with no range check; negative values are kept as given.
         */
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
         * Returns the raw int without mapping it to a boolean.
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

        public String getQuestionUserBaseId() {
            return questionUserBaseId;
        }

        public void setQuestionUserBaseId(String questionUserBaseId) {
            this.questionUserBaseId = questionUserBaseId;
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
         * Returns the stored value untouched; its runtime type depends on whatever was passed to
         * the setter.
         */
        public Object getSeeAthorQuestion() {
            return seeAthorQuestion;
        }

        public void setSeeAthorQuestion(Object seeAthorQuestion) {
            this.seeAthorQuestion = seeAthorQuestion;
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
         * Reads only quesstionUserBaseId; it does not consult questionUserBaseId when this field
         * is null.
         */
        public String getQuesstionUserBaseId() {
            return quesstionUserBaseId;
        }

        public void setQuesstionUserBaseId(String quesstionUserBaseId) {
            this.quesstionUserBaseId = quesstionUserBaseId;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        /**
         * List getters hand back the stored instance, so edits by one holder show up for all.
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
         * Stores the given reference, null or empty included; no copy is taken.
         */
        public void setPraiseList(List<?> praiseList) {
            this.praiseList = praiseList;
        }
    }
}
