/*
 * Holds a result envelope (a code, a message, a success flag, an extra-data object, an untyped
 * module and a list of DataEntity records) as plain mutable state behind getters and setters. Each
 * DataEntity groups the fields of one answer with its question's content, user display fields and
 * counters, plus a typed list of PraiseListEntity records. No method validates, copies or derives
 * anything: every getter returns its field as stored and every setter overwrites it. Call order
 * does not matter, but reading before setting yields null for references and zero or false for
 * primitives.
 */
package com.obretor.bean;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so a new instance starts with every reference field
 * null and success false.
 */
public class AnswerDetailBean {

    /**
     * code is a String, so comparisons need equals rather than ==, and it is null until setCode
     * runs.
     */
    private String code;
    private String message;
    private ExtraDataEntity extraData;
    /**
     * module is typed Object and accepts any value, so a caller must check its runtime type before
     * casting. A wrong cast throws ClassCastException.
     */
    private Object module;
    /**
     * As a primitive, success defaults to false, so an unset flag cannot be told apart from an
     * explicit false.
     */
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
     * Returns the stored list itself, or null if setData was never called, so a caller who adds or
     * removes elements changes this bean's contents.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no members, so an ExtraDataEntity instance holds no data.
     */
    public static class ExtraDataEntity {
    }

    /**
     * DataEntity is a static nested class, so it is created without an AnswerDetailBean instance,
     * using only its implicit no-arg constructor.
     */
    public static class DataEntity {

        private String id;
        private String userBaseId;
        private String questionId;
        private String content;
        /**
         * doing and doingId are set independently, and nothing keeps them consistent with each
         * other.
         */
        private boolean doing;
        private Object doingId;
        /**
         * answerDate is a primitive long that holds whatever number is set, and 0 if never set.
         */
        private long answerDate;
        private String type;
        /**
         * These read-state fields are typed Object while read below is a boolean. Nothing converts
         * between them, so their runtime types depend entirely on what the setters receive.
         */
        private Object questionerIsRead;
        private Object doingIsRead;
        private boolean invented;
        private Object voiceSrc;
        private Object voiceLength;
        private Object img;
        private boolean see;
        private Object homeSort;
        /**
         * black, white, del, adopt and adoptDate are all typed Object, so each needs a type check
         * before use as a number, flag or string.
         */
        private Object black;
        private Object white;
        private Object del;
        private Object adopt;
        private Object adoptDate;
        private String nickName;
        private String headImg;
        /**
         * praises is an independent counter and is not derived from praiseList. For example, a
         * praiseList of 3 entries leaves praises at 0 unless setPraises is called.
         */
        private int praises;
        private Object dotoName;
        /**
         * isPraise is an int, not a boolean, so any integer is accepted and stored. It defaults to
         * 0.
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
         * questionUserBaseId and quesstionUserBaseId are separate fields with separate accessors,
         * so setting one leaves the other unchanged.
         */
        private String questionUserBaseId;
        /**
         * The begin and end values are Objects with no ordering check between them.
         */
        private Object answerDateBegin;
        private Object answerDateEnd;
        private Object answerUserId;
        private Object answerId;
        private Object answerContent;
        private Object answerNickname;
        private Object answerHeadImg;
        private boolean read;
        /**
         * giftUsers is a separate int and is not computed from giftList's size.
         */
        private int giftUsers;
        private Object date;
        private Object num;
        /**
         * thanks and atten are primitive ints that default to 0 when never set.
         */
        private int thanks;
        private int atten;
        private String quesstionUserBaseId;
        /**
         * The wildcard lists accept a list of any element type, so elements can only be read as
         * Object, and the compiler rejects adding anything but null.
         */
        private List<?> giftList;
        private List<?> childList;
        private Object querySee;
        private Object seeAthorQuestion;
        private String questionTagId;
        private String questionTag;
        /**
         * Unlike giftList and childList, praiseList is typed, so its elements come back as
         * PraiseListEntity without casting.
         */
        private List<PraiseListEntity> praiseList;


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

        public Object getWhite() {
            return white;
        }

        public void setWhite(Object white) {
            this.white = white;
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

        /**
         * Returns the raw int with no mapping to true or false, so callers must decide which
         * values count as praised.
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

        /**
         * Reads the primitive read flag, false by default. It is unrelated to the Object-typed
         * questionerIsRead and doingIsRead.
         */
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
         * Returns only quesstionUserBaseId and never falls back to questionUserBaseId when it is
         * null.
         */
        public String getQuesstionUserBaseId() {
            return quesstionUserBaseId;
        }

        public void setQuesstionUserBaseId(String quesstionUserBaseId) {
            this.quesstionUserBaseId = quesstionUserBaseId;
        }

        /**
         * Returns List<?>, so callers get elements as Object and must cast them to a concrete type
         * themselves.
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

        /**
         * Stores whatever list is passed, including null or a list of any element type, without
         * checks.
         */
        public void setChildList(List<?> childList) {
            this.childList = childList;
        }

        public Object getQuerySee() {
            return querySee;
        }

        public void setQuerySee(Object querySee) {
            this.querySee = querySee;
        }

        public Object getSeeAthorQuestion() {
            return seeAthorQuestion;
        }

        public void setSeeAthorQuestion(Object seeAthorQuestion) {
            this.seeAthorQuestion = seeAthorQuestion;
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

        /**
         * Returns the stored typed list, or null if it was never set. Modifying it changes this
         * record.
         */
        public List<PraiseListEntity> getPraiseList() {
            return praiseList;
        }

        public void setPraiseList(List<PraiseListEntity> praiseList) {
            this.praiseList = praiseList;
        }

        /**
         * PraiseListEntity is static, so it is created without a DataEntity or AnswerDetailBean
         * instance, using only its implicit constructor.
         */
        public static class PraiseListEntity {

            private String id;
            private String userBaseId;
            private String subjectId;
            /**
             * praiseDate is a long, 0 until set.
             */
            private long praiseDate;
            private String nickName;
            private String headImg;
            /**
             * These counters are independent ints, and none is computed from another field of this
             * class.
             */
            private int answerPraise;
            private int questionPraises;
            private int topics;
            private int answers;
            /**
             * praiseCount is stored as given and is not tied to praises or to the size of any
             * list.
             */
            private int praiseCount;
            /**
             * subIdStrs is typed Object, so its runtime type is whatever setSubIdStrs receives.
             */
            private Object subIdStrs;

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

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public long getPraiseDate() {
                return praiseDate;
            }

            public void setPraiseDate(long praiseDate) {
                this.praiseDate = praiseDate;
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

            public int getAnswerPraise() {
                return answerPraise;
            }

            public void setAnswerPraise(int answerPraise) {
                this.answerPraise = answerPraise;
            }

            public int getQuestionPraises() {
                return questionPraises;
            }

            public void setQuestionPraises(int questionPraises) {
                this.questionPraises = questionPraises;
            }

            public int getTopics() {
                return topics;
            }

            public void setTopics(int topics) {
                this.topics = topics;
            }

            public int getAnswers() {
                return answers;
            }

            public void setAnswers(int answers) {
                this.answers = answers;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            /**
             * Returns the Object as stored, so a caller must check its type before treating it as
             * a string or a collection.
             */
            public Object getSubIdStrs() {
                return subIdStrs;
            }

            public void setSubIdStrs(Object subIdStrs) {
                this.subIdStrs = subIdStrs;
            }
        }
    }
}
