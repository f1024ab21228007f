/*
 * Models a question or talk detail response: a status code, a message, a success flag and a
 * loosely typed module wrap one DataEntity record and an empty ExtraDataEntity. DataEntity mixes
 * private fields behind getters and setters with public fields that have no accessors, so both
 * styles must be handled when reading a record. Many of its fields are typed Object, and counts
 * appear both as ints and as strings. It also has nested static helper and test-label types and
 * reuses chat entries typed by CircleListBean.
 */
package com.obretor.bean;

import com.obretor.bean.CircleHelperVersion.CircleListBean;

import java.util.List;

public class QuestionAndTalkDetailBean {

    /**
     * Typed Object, so any value can sit here and readers must check its runtime type before
     * casting.
     */
    private Object module;
    private String code;
    private String message;
    private DataEntity data;
    private ExtraDataEntity extraData;
    /**
     * Primitive boolean, so it reads false until set, which cannot be told apart from an explicit
     * false.
     */
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declares no fields, so an ExtraDataEntity instance carries no data.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested class, so it can be created without an enclosing QuestionAndTalkDetailBean
     * instance.
     */
    public static class DataEntity {

        /**
         * Primitive int that reads 0 until set.
         */
        private int dms;
        private String forwardUserId;
        private String forwardGetUserId;
        private String forwardState;
        private String forwardUstate;
        private String sayType;
        private String reportContent;
        private String reportUserName;
        private String reportTitle;
        private String sourceId;
        private String id;
        private String userBaseId;
        /**
         * This and the other fields typed Object keep whatever value is assigned, such as a
         * string, a number or a map, so callers must use instanceof before casting or a
         * ClassCastException follows.
         */
        private Object askTo;
        private String content;
        /**
         * Kept as a long, unlike the Object-typed aTime, askTimeBegin and askTimeEnd, so it reads
         * 0 until set.
         */
        private long askTime;
        private String img;
        private Object aTime;
        private String title;
        private String cover;
        private Object qReads;
        private Object del;
        private Object vrAttens;
        private Object vrPraises;
        private String style;
        /**
         * A string count, separate from the Object-typed likeNum; parse it before doing any
         * arithmetic.
         */
        private String likeCount;
        private String nickName;
        private String headImg;
        /**
         * Unlike the string answers in QandAdetails, this is an int that defaults to 0.
         */
        private int answers;
        /**
         * The primitive read flag is reached through isRead(), while the separate Object field
         * isRead is reached through getIsRead(); the two are not linked.
         */
        private boolean read;
        private Object askToName;
        private Object roleName;
        private Object sex;
        private Object askTimeBegin;
        private Object askTimeEnd;
        private String orderBy;
        private Object isRead;
        private boolean canAnswer;
        private Object userRole;
        private Object tagNameList;
        private Object answerList;
        private Object praiseUserId;
        private Object attentionUserId;
        /**
         * Primitive int counts that default to 0, whereas praiseCount further down is a separate
         * string.
         */
        private int praises;
        private int attentions;
        private Object isPraise;
        private Object isAttention;
        private  Object pykImg;
        private Object msgId;
        private int sortNum;
        private Object likeNum;
        private Object mailNum;
        private Object getUserId;
        private Object envelopeImg;
        private Object reContent;
        private Object state;
        private Object uState;
        private String getNickname;
        private String getHeadImg;
        private Object stampImg;
        private Object idList;
        private Object date;
        private Object num;
        private Object type;
        private Object askType;
        private Object voiceStatus;
        private int isAnswer;
        private String tag;
        private String tagId;
        /**
         * A boxed Boolean, so it can be null as well as true or false.
         */
        private Boolean see;//编辑中是否提问党所见

        /**
         * Returns the badge field declared below; field order within the class does not affect
         * access.
         */
        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        private String badge;

        public String getIsHelper() {
            return isHelper;
        }

        public void setIsHelper(String isHelper) {
            this.isHelper = isHelper;
        }

        /**
         * Kept as a String, not a boolean, so tests against it must compare string values.
         */
        private String isHelper;//是否优答达人


        public String getForwardUserId() {
            return forwardUserId;
        }

        public void setForwardUserId(String forwardUserId) {
            this.forwardUserId = forwardUserId;
        }

        /**
         * Reads and writes the forwardGetUserId field even though the accessor name doubles the
         * Get.
         */
        public String getForwardGetGetUserId() {
            return forwardGetUserId;
        }

        public void setForwardGetGetUserId(String forwardGetUserId) {
            this.forwardGetUserId = forwardGetUserId;
        }

        public String getForwardState() {
            return forwardState;
        }

        public void setForwardState(String forwardState) {
            this.forwardState = forwardState;
        }

        public String getForwardUstate() {
            return forwardUstate;
        }

        public void setForwardUstate(String forwardUstate) {
            this.forwardUstate = forwardUstate;
        }

        public String getSayType() {
            return sayType;
        }

        public void setSayType(String sayType) {
            this.sayType = sayType;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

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

        public Object getAskTo() {
            return askTo;
        }

        public void setAskTo(Object askTo) {
            this.askTo = askTo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getAskTime() {
            return askTime;
        }

        public void setAskTime(long askTime) {
            this.askTime = askTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns the Object-typed aTime field; no conversion to a time value happens here.
         */
        public Object getATime( ) {
            return aTime;
        }

        public void setATime(Object aTime) {
            this.aTime = aTime;
        }

        /**
         * Reads the primitive invented field declared below, which is false until set.
         */
        public boolean isInvented( ) {
            return invented;
        }

        public void setInvented(boolean invented) {
            this.invented = invented;
        }

        private boolean invented;

        /**
         * Returns the boxed see value, so assigning the result to a primitive boolean throws a
         * NullPointerException when see is null.
         */
        public Boolean isSee() {
            return see;
        }

        public void setSee(Boolean see) {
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
         * Reads homeSort, declared further down, which is 0 until set.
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

        private int homeSort;

        public Object getVoiceStatus() {
            return voiceStatus;
        }

        public void setVoiceStatus(Object voiceStatus) {
            this.voiceStatus = voiceStatus;
        }

        /**
         * Public fields with no accessors; voiceLength is a String here, whereas
         * ToTheTopicDetailsAnswerBean2 holds it as an int.
         */
        public String voiceSrc;
        public String voiceLength;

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

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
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

        public int getAnswers() {
            return answers;
        }

        public void setAnswers(int answers) {
            this.answers = answers;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public Object getAskToName() {
            return askToName;
        }

        public void setAskToName(Object askToName) {
            this.askToName = askToName;
        }

        public Object getRoleName() {
            return roleName;
        }

        public void setRoleName(Object roleName) {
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

        public Object getAnswerList() {
            return answerList;
        }

        public void setAnswerList(Object answerList) {
            this.answerList = answerList;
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

        public Object getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(Object isPraise) {
            this.isPraise = isPraise;
        }

        public Object getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(Object isAttention) {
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

        // 关注人列表
        private List<?> attentionList;
        /**
         * Declared with a wildcard type, so elements read out as Object and nothing but null can
         * be added through this reference.
         */
        private List<?> praiseList;

        public Object getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(Object likeNum) {
            this.likeNum = likeNum;
        }

        public Object getMailNum() {
            return mailNum;
        }

        public void setMailNum(Object mailNum) {
            this.mailNum = mailNum;
        }

        public Object getGetUserId() {
            return getUserId;
        }

        public void setGetUserId(Object getUserId) {
            this.getUserId = getUserId;
        }

        public Object getEnvelopeImg() {
            return envelopeImg;
        }

        public void setEnvelopeImg(Object envelopeImg) {
            this.envelopeImg = envelopeImg;
        }

        public Object getReContent() {
            return reContent;
        }

        public void setReContent(Object reContent) {
            this.reContent = reContent;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getUState() {
            return uState;
        }

        public void setUState(Object uState) {
            this.uState = uState;
        }

        public String getGetNickname() {
            return getNickname;
        }

        public void setGetNickname(String getNickname) {
            this.getNickname = getNickname;
        }

        public String getGetHeadImg() {
            return getHeadImg;
        }

        public void setGetHeadImg(String getHeadImg) {
            this.getHeadImg = getHeadImg;
        }

        public Object getStampImg() {
            return stampImg;
        }

        public void setStampImg(Object stampImg) {
            this.stampImg = stampImg;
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
         * Returns the same list reference that is stored, so changes through it show up in this
         * record.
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

        public void setAttentionList(List<?> attentionList) {
            this.attentionList = attentionList;
        }

        /**
         * A public reference that stays null until assigned, so check it before reading badge,
         * headImg, nickname or userId.
         */
        public HelperMapEntity helperMap;
        public String vipIdentity;
        public String vipHeadframe;
        public String vipMedal;

        /**
         * A public string with no accessor, read and written directly.
         */
        public String assCount;

        /**
         * Static nested class, so it can be created on its own, unlike the inner Praise class of
         * QandAdetails.
         */
        public static class HelperMapEntity{
            public String badge;
            public String headImg;
            public String nickname;
            public String userId;
        }

        //测试标签
        public TestMapEntity testMap;

        /**
         * Static nested holder for a name and an id pair, reached through the public testMap
         * field.
         */
        public static class TestMapEntity{

            public String sclName;

            public String sclId;
        }

        /**
         * Praise details kept as strings, separate from the int praises count and the List-typed
         * praiseList above.
         */
        public String praiseName;
        public String extPraise;
        public String praiseCount;
        public String praiseHeadUrl;
        public String extJoin;

        public String forwardImg;

        /**
         * Reuses the chat entry type nested in CircleListBean; it stays null until assigned.
         */
        public List<CircleListBean.ChatListEntity> chatList;

        /**
         * A string count, so parse it before doing any arithmetic.
         */
        public String commentNum;

        /**
         * Kept as an unparsed string, unlike the long askTime.
         */
        public String publishDate;
    }
}
