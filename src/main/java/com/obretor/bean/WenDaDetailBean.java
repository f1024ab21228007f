/*
 * Holds one response as a tree of plain mutable objects. An outer envelope carries status fields,
 * a data node and an empty extra node. The data node carries one question, a list of best answers
 * and a list of answers. Every class declares only private fields with matching get/set accessors
 * (is/set for booleans) that read or assign the field with no checks, copying or derived values.
 * None declares a constructor, so each gets the implicit public no-argument one. A caller builds
 * the tree top-down, filling each node and attaching it with its parent's setter. Readers walk
 * down through getData() and then getQuestion(), getBestAnswer() or getAnswers(); nothing
 * validates the tree.
 */
package com.obretor.bean;

import java.util.List;

/**
 * Top of the tree and the only public entry point; the other five classes are reached through its
 * data and extraData fields. Since no constructor is declared, a fresh instance has every
 * reference field null and success false, so readers must null-check before walking down.
 */
public class WenDaDetailBean {

    /**
     * The three status strings are independent of one another and of success; no code here sets
     * one from another or checks that they agree.
     */
    private String module;
    /**
     * Held as a String rather than a number, so comparing it with an expected code needs equals();
     * == compares references and can fail for equal text built at run time.
     */
    private String code;
    private String message;
    /**
     * Sole link to the question and answer payload; it stays null until setData is called, so
     * getData().getQuestion() throws NullPointerException on an instance whose data was never
     * attached.
     */
    private DataEntity data;
    /**
     * Points to an ExtraDataEntity, which declares no fields, so whether this is null or set, it
     * carries no values that a reader could use.
     */
    private ExtraDataEntity extraData;
    /**
     * Primitive boolean, so an instance whose setter was never called reports false; code that
     * only looks at success cannot tell "never set" from "set to false".
     */
    private boolean success;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    /**
     * The is-prefix follows the JavaBeans naming rule for boolean properties, so the property is
     * seen as "success"; renaming this to getSuccess would change how bean tools find it.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without an outer WenDaDetailBean instance, e.g. new
     * WenDaDetailBean.DataEntity(). It groups one question with two separate answer lists; nothing
     * links the lists to the question or to each other.
     */
    public static class DataEntity {

        private QuestionEntity question;
        /**
         * A list rather than a single object, so zero, one or several best answers can be held. It
         * is null until set, which is a different state from an empty list; a loop over it needs a
         * null check first.
         */
        private List<BestAnswerEntity> bestAnswer;
        /**
         * Ordinary answers, held apart from bestAnswer. Nothing here stops the same answer id from
         * appearing in both lists, and nothing removes duplicates within a list.
         */
        private List<AnswersEntity> answers;

        public QuestionEntity getQuestion() {
            return question;
        }

        public void setQuestion(QuestionEntity question) {
            this.question = question;
        }

        /**
         * Returns the stored list itself, so changes made through the returned reference show up
         * for every later reader of this DataEntity.
         */
        public List<BestAnswerEntity> getBestAnswer() {
            return bestAnswer;
        }

        /**
         * Stores the caller's list reference as given, without a copy. If the caller later adds or
         * removes entries, this DataEntity sees the change, so a list that is still being edited
         * should not be passed in.
         */
        public void setBestAnswer(List<BestAnswerEntity> bestAnswer) {
            this.bestAnswer = bestAnswer;
        }

        public List<AnswersEntity> getAnswers() {
            return answers;
        }

        /**
         * Like setBestAnswer, keeps the passed reference rather than a copy; passing null clears
         * the list back to the unset state.
         */
        public void setAnswers(List<AnswersEntity> answers) {
            this.answers = answers;
        }

        /**
         * Describes the single question in DataEntity. Several of its fields share names with
         * fields in the two answer classes but use other Java types. For example, homeSort is int
         * here but Object there, isPraise is String here but int there, headImg is Object here but
         * String there, and type is Object here but String there. Copying values between these
         * classes therefore needs explicit conversion, not a plain assignment.
         */
        public static class QuestionEntity {
            private String id;
            private String userBaseId;
            private String askTo;
            private String askToName;
            private String content;
            /**
             * The many fields typed as Object accept any value. Code that reads them must check
             * the runtime type with instanceof before casting; a wrong cast throws
             * ClassCastException at the read site, not when the value was stored.
             */
            private Object voiceSrc;
            /**
             * A long, so values beyond the int range, such as 3000000000, fit without overflow;
             * the default 0 for an unset instance is indistinguishable from a real 0.
             */
            private long askTime;
            private Object voiceLength;
            private boolean invented;
            private boolean see;
            private String tag;
            private String tagId;
            /**
             * Primitive int, so an unset question reads 0 here, while the same-named field in the
             * answer classes is an Object that reads null.
             */
            private int homeSort;
            private Object type;
            private Object voiceStatus;
            private String img;
            private String title;
            private String cover;
            private Object qReads;
            private Object del;
            private Object vrAttens;
            private Object vrPraises;
            private String nickName;
            private Object headImg;
            /**
             * An int count that is separate from DataEntity.answers. Setting one does not update
             * the other, so a question can report answers 5 while the attached answers list holds
             * 2 entries, or is null.
             */
            private int answers;
            /**
             * Boolean read and Object isRead are two distinct fields with distinct accessors.
             * isRead() returns this boolean, while getIsRead() returns the Object field, so
             * setting one leaves the other unchanged.
             */
            private boolean read;
            private String roleName;
            private Object sex;
            private Object askTimeBegin;
            private Object askTimeEnd;
            private String orderBy;
            /**
             * Separate from the boolean read above. It is null when unset, so reading it needs a
             * null check as well as a type check before any cast.
             */
            private Object isRead;
            private boolean canAnswer;
            private Object userRole;
            private Object tagNameList;
            private Object praiseUserId;
            private Object attentionUserId;
            /**
             * praises and attentions are plain int counters, kept apart from praiseList and
             * attentionList. No code keeps a counter equal to the size of its list, so either may
             * be stale relative to the other.
             */
            private int praises;
            private int attentions;
            /**
             * isPraise and isAttention are Strings here, so their meaning depends on text
             * comparison with equals(). The answer classes hold isPraise as an int instead.
             */
            private String isPraise;
            private String isAttention;
            private int dms;
            private Object pykImg;
            private Object aTime;
            private Object msgId;
            private int sortNum;
            private Object idList;
            private Object date;
            private Object num;
            private Object askType;
            /**
             * int here, so an unset question reads 0. Nothing ties it to the answers count or to
             * whether any answer list is present.
             */
            private int isAnswer;
            /**
             * The wildcard element type means elements can only be read as Object, and the
             * compiler allows adding nothing but null through this reference. Callers that need
             * typed elements must cast each one after checking its type.
             */
            private List<?> praiseList;
            private List<?> attentionList;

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

            public String getAskTo() {
                return askTo;
            }

            public void setAskTo(String askTo) {
                this.askTo = askTo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getVoiceSrc() {
                return voiceSrc;
            }

            public void setVoiceSrc(Object voiceSrc) {
                this.voiceSrc = voiceSrc;
            }

            /**
             * Returns the primitive value, so callers get 0 when setAskTime was never called
             * rather than a null marker.
             */
            public long getAskTime() {
                return askTime;
            }

            public void setAskTime(long askTime) {
                this.askTime = askTime;
            }

            public Object getVoiceLength() {
                return voiceLength;
            }

            public void setVoiceLength(Object voiceLength) {
                this.voiceLength = voiceLength;
            }

            public boolean isInvented() {
                return invented;
            }

            public void setInvented(boolean invented) {
                this.invented = invented;
            }

            public boolean isSee() {
                return see;
            }

            public void setSee(boolean see) {
                this.see = see;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            /**
             * Returns int, unlike getHomeSort in the answer classes, which returns Object; code
             * shared across the three entity types cannot treat the two as the same type.
             */
            public int getHomeSort() {
                return homeSort;
            }

            public void setHomeSort(int homeSort) {
                this.homeSort = homeSort;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getVoiceStatus() {
                return voiceStatus;
            }

            public void setVoiceStatus(Object voiceStatus) {
                this.voiceStatus = voiceStatus;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public Object getQReads() {
                return qReads;
            }

            public void setQReads(Object qReads) {
                this.qReads = qReads;
            }

            public Object getDel() {
                return del;
            }

            public void setDel(Object del) {
                this.del = del;
            }

            public Object getVrAttens() {
                return vrAttens;
            }

            public void setVrAttens(Object vrAttens) {
                this.vrAttens = vrAttens;
            }

            public Object getVrPraises() {
                return vrPraises;
            }

            public void setVrPraises(Object vrPraises) {
                this.vrPraises = vrPraises;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Object getHeadImg() {
                return headImg;
            }

            public void setHeadImg(Object headImg) {
                this.headImg = headImg;
            }

            /**
             * Returns the stored counter, not the size of any list, and can differ from
             * getAnswers().size() on the parent DataEntity.
             */
            public int getAnswers() {
                return answers;
            }

            public void setAnswers(int answers) {
                this.answers = answers;
            }

            /**
             * Reads the boolean field read; despite the similar name it does not consult the
             * Object field isRead.
             */
            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public String getAskToName() {
                return askToName;
            }

            public void setAskToName(String askToName) {
                this.askToName = askToName;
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

            public Object getAskTimeBegin() {
                return askTimeBegin;
            }

            public void setAskTimeBegin(Object askTimeBegin) {
                this.askTimeBegin = askTimeBegin;
            }

            public Object getAskTimeEnd() {
                return askTimeEnd;
            }

            public void setAskTimeEnd(Object askTimeEnd) {
                this.askTimeEnd = askTimeEnd;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            /**
             * Reads the Object field isRead, which can be null. Because its name starts with
             * "get", bean tools see it as property "isRead", separate from the boolean property
             * "read" exposed by isRead().
             */
            public Object getIsRead() {
                return isRead;
            }

            public void setIsRead(Object isRead) {
                this.isRead = isRead;
            }

            public boolean isCanAnswer() {
                return canAnswer;
            }

            public void setCanAnswer(boolean canAnswer) {
                this.canAnswer = canAnswer;
            }

            public Object getUserRole() {
                return userRole;
            }

            public void setUserRole(Object userRole) {
                this.userRole = userRole;
            }

            public Object getTagNameList() {
                return tagNameList;
            }

            public void setTagNameList(Object tagNameList) {
                this.tagNameList = tagNameList;
            }

            public Object getPraiseUserId() {
                return praiseUserId;
            }

            public void setPraiseUserId(Object praiseUserId) {
                this.praiseUserId = praiseUserId;
            }

            public Object getAttentionUserId() {
                return attentionUserId;
            }

            public void setAttentionUserId(Object attentionUserId) {
                this.attentionUserId = attentionUserId;
            }

            public int getPraises() {
                return praises;
            }

            public void setPraises(int praises) {
                this.praises = praises;
            }

            public int getAttentions() {
                return attentions;
            }

            public void setAttentions(int attentions) {
                this.attentions = attentions;
            }

            /**
             * Returns the String field; a check such as "isPraise is set" must use equals on the
             * expected text, and a null value means it was never assigned.
             */
            public String getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public int getDms() {
                return dms;
            }

            public void setDms(int dms) {
                this.dms = dms;
            }

            public Object getPykImg() {
                return pykImg;
            }

            public void setPykImg(Object pykImg) {
                this.pykImg = pykImg;
            }

            public Object getATime() {
                return aTime;
            }

            public void setATime(Object aTime) {
                this.aTime = aTime;
            }

            public Object getMsgId() {
                return msgId;
            }

            public void setMsgId(Object msgId) {
                this.msgId = msgId;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public Object getIdList() {
                return idList;
            }

            public void setIdList(Object idList) {
                this.idList = idList;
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

            public Object getAskType() {
                return askType;
            }

            public void setAskType(Object askType) {
                this.askType = askType;
            }

            public int getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            /**
             * Returns the list reference as stored; the wildcard type blocks adding elements
             * through it except null, but the owner of the original list can still change it.
             */
            public List<?> getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(List<?> praiseList) {
                this.praiseList = praiseList;
            }

            public List<?> getAttentionList() {
                return attentionList;
            }

            /**
             * Keeps the given reference without copying, the same ownership rule as the DataEntity
             * list setters.
             */
            public void setAttentionList(List<?> attentionList) {
                this.attentionList = attentionList;
            }
        }

        /**
         * One ordinary answer. It has exactly the same field names and accessors as
         * BestAnswerEntity except for sex and num, which are Object here and String there. Because
         * the two classes share no common supertype or interface, an instance cannot be placed in
         * the other list or passed where the other type is expected. Moving data across means
         * copying field by field and converting those two fields.
         */
        public static class AnswersEntity {

            private String id;
            private String userBaseId;
            private String questionId;
            private String content;
            /**
             * doing is a primitive flag, while doingId and doingIsRead are separate Object fields;
             * setting the flag does not fill or clear them.
             */
            private boolean doing;
            private Object doingId;
            /**
             * long, so it holds values beyond the int range; it reads 0 when unset, like askTime
             * in QuestionEntity.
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
            private Object homeSort;
            private Object black;
            private Object del;
            /**
             * adopt is a String and adoptDate an Object; they are set independently, so one may be
             * filled while the other is null.
             */
            private String adopt;
            private Object adoptDate;
            private String nickName;
            private String headImg;
            private int praises;
            private Object dotoName;
            /**
             * int here, so comparisons are numeric and an unset answer reads 0, in contrast to the
             * String isPraise in QuestionEntity.
             */
            private int isPraise;
            private Object sortName;
            private String roleName;
            /**
             * Object here but String in BestAnswerEntity; any code that copies sex from one answer
             * class to the other must convert the value.
             */
            private Object sex;
            private String questionContent;
            private Object questionVoiceSrc;
            private Object questionVoiceLength;
            private String questionRole;
            private Object questionSex;
            /**
             * questionUserBaseId and quesstionUserBaseId below are two independent fields with
             * their own accessors. Writing one leaves the other unchanged, so code must read the
             * one that was actually filled.
             */
            private String questionUserBaseId;
            private Object answerDateBegin;
            private Object answerDateEnd;
            private Object answerUserId;
            /**
             * Primitive flag that reads false when unset; separate from questionerIsRead and
             * doingIsRead, which are Object fields.
             */
            private boolean read;
            private Object date;
            /**
             * Object here but String in BestAnswerEntity, so a value stored in one class cannot be
             * assigned directly to the other.
             */
            private Object num;
            /**
             * An int counter kept apart from giftList; nothing keeps it equal to that list's size.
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
             * Separate from questionUserBaseId above even though the names differ by one letter;
             * each getter returns only its own field.
             */
            private String quesstionUserBaseId;
            /**
             * All three lists use the wildcard element type, so elements come back as Object and
             * must be checked before casting. Each stays null until its setter is called.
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
             * Boolean accessor with the is-prefix, so bean tools see property "doing"; it returns
             * false for an answer whose setter was never called.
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

            /**
             * Returns the int flag directly; 0 is returned both when it was set to 0 and when it
             * was never set.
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

            /**
             * Returns Object, whereas BestAnswerEntity.getSex returns String; callers that handle
             * both answer types must branch on the class or convert.
             */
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
             * Returns Object; BestAnswerEntity.getNum returns String, so the two accessors cannot
             * share one code path without a cast.
             */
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
             * Returns only quesstionUserBaseId and never falls back to questionUserBaseId when
             * this one is null.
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

            public void setGiftList(List<?> giftList) {
                this.giftList = giftList;
            }

            public List<?> getChildList() {
                return childList;
            }

            /**
             * Stores the given list reference as is; the caller keeps ownership and later edits to
             * that list show here.
             */
            public void setChildList(List<?> childList) {
                this.childList = childList;
            }

            public List<?> getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(List<?> praiseList) {
                this.praiseList = praiseList;
            }
        }

        /**
         * One best answer, held in DataEntity.bestAnswer. It mirrors AnswersEntity field for field
         * but uses String for sex and num. Since both classes are separate static nested classes
         * with no shared type, each list accepts only its own class.
         */
        public static class BestAnswerEntity {

            private String id;
            private String userBaseId;
            private String questionId;
            private String content;
            private boolean doing;
            private Object doingId;
            private long answerDate;
            private String type;
            private Object questionerIsRead;
            private Object doingIsRead;
            private boolean invented;
            private Object voiceSrc;
            private Object voiceLength;
            private String img;
            private boolean see;
            private Object homeSort;
            private Object black;
            private Object del;
            private String adopt;
            private Object adoptDate;
            private String nickName;
            private String headImg;
            private int praises;
            private Object dotoName;
            private int isPraise;
            private Object sortName;
            private String roleName;
            /**
             * String here, Object in AnswersEntity; this is one of only two type differences
             * between the two answer classes.
             */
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
             * The other type difference from AnswersEntity: String here, so numeric use needs
             * parsing, which throws NumberFormatException on text that is not a number.
             */
            private String num;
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
             * Independent of questionUserBaseId, as in AnswersEntity; the two can hold different
             * values at once.
             */
            private String quesstionUserBaseId;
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

            /**
             * Returns a String, so it can be passed where text is expected without a cast, unlike
             * AnswersEntity.getSex.
             */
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
             * Returns the String field; converting it to a number is left to the caller and fails
             * on null or non-numeric text.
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

            public String getQuesstionUserBaseId() {
                return quesstionUserBaseId;
            }

            public void setQuesstionUserBaseId(String quesstionUserBaseId) {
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

            public List<?> getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(List<?> praiseList) {
                this.praiseList = praiseList;
            }
        }
    }

    /**
     * Declares no fields or methods, so every instance is alike and holds no data; it exists only
     * as the type of the envelope's extraData field.
     */
    public static class ExtraDataEntity {
    }
}
