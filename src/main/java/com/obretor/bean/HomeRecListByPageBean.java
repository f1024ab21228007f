/*
 * Holds one record as a flat set of private fields, each exposed through a plain getter and setter
 * pair with no validation, conversion or derived values. Reading and writing are independent: a
 * setter only stores its argument and the matching getter returns it, so there is no required call
 * order and no state is shared between fields. Fields typed as Object or List<?> accept any value,
 * while int, long and boolean fields fall back to 0 or false until they are set.
 */
package com.obretor.bean;

import java.util.List;

/**
 * A mutable record with the implicit public no-argument constructor, since none is declared; every
 * field starts as null, 0 or false.
 */
public class HomeRecListByPageBean {

    /**
     * Identifiers in this class are kept as opaque strings that nothing here compares, parses or
     * checks, so empty or duplicate values pass through unchanged.
     */
    private String id;
    private String userBaseId;
    private String questionId;
    private String content;
    /**
     * Primitive boolean flags cannot hold null, so an unset flag reads back as false and cannot be
     * told apart from an explicit false.
     */
    private boolean doing;
    /**
     * Fields declared as Object carry no type contract: a caller reading them must check and cast
     * the runtime type itself, and null is a normal value.
     */
    private Object doingId;
    /**
     * Stored as a primitive long, so it reads 0 until setAnswerDate is called; no unit or time
     * zone is applied in this class.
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
    private Object adopt;
    private Object adoptDate;
    private String nickName;
    private String headImg;
    /**
     * Counts such as this are plain ints with no range check, so negative values are stored and
     * returned as given.
     */
    private int praises;
    private Object dotoName;
    /**
     * An int rather than a boolean, so callers testing it must decide which values mean true; the
     * class imposes none, and an unset value reads 0.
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
    /**
     * Paired with the accessor isRead rather than getRead, following the JavaBean naming used for
     * every boolean field in this class.
     */
    private boolean read;
    private Object date;
    /**
     * Held as a String while praises, giftUsers, thanks and atten are ints; nothing here parses or
     * checks its text.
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
     * A separate field from questionUserBaseId with its own accessor pair; setting one leaves the
     * other unchanged, so code that fills one and reads the other gets null.
     */
    private String quesstionUserBaseId;
    /**
     * Wildcard lists: elements come back typed as Object and nothing but null can be added through
     * the List<?> type, so callers that need typed elements must cast them.
     */
    private List<?> praiseList;
    private List<?> childList;
    private List<?> giftList;

    /**
     * Getters return the stored reference directly; Strings are immutable, but the Object and List
     * values are shared with whoever reads them.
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
     * Returns the primitive value, which is 0 when never set and never null.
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
     * Returns the raw int; the class does not map it to true or false.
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
     * Reads the quesstionUserBaseId field only; it does not fall back to questionUserBaseId when
     * this one is null.
     */
    public String getQuesstionUserBaseId() {
        return quesstionUserBaseId;
    }

    public void setQuesstionUserBaseId(String quesstionUserBaseId) {
        this.quesstionUserBaseId = quesstionUserBaseId;
    }

    /**
     * Returns the same list instance passed to setGiftList, so changes made through it by any
     * holder show up in later reads; no copy is made.
     */
    public List<?> getGiftList() {
        return giftList;
    }

    /**
     * Stores the argument as is, including null or an empty list; later changes to that list by
     * the caller remain visible here.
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
     * Like the other list setters, keeps a reference rather than a copy and accepts null.
     */
    public void setPraiseList(List<?> praiseList) {
        this.praiseList = praiseList;
    }
}
