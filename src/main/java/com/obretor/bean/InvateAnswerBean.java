/*
 * Groups the data of one record as mutable fields, with a getter and setter for every one of them
 * and no other behaviour. Most values are Strings, including flags such as isRead, canAnswer,
 * isPraise and isAttention, so their meaning rests on whatever text callers put in. Only isAnswer,
 * dms, attentions and praises are ints. Nothing cross-checks fields against each other or against
 * input, and every setter stores exactly the value passed.
 */
package com.obretor.bean;

/**
 * 邀请回答
 */

public class InvateAnswerBean {
    /**
     * These fields have no access modifier, so any class in com.obretor.bean can read or write
     * them without going through the setters. Only msgId, aTime and del are private.
     */
    String id, userBaseId, askTo, askTime, voiceStatus, homeSort, title,
            content;
    private String msgId;
    private String aTime;
    private String del;
    String invented;
    /**
     * These ints start at 0, so a record never given a value for isAnswer, dms or attentions reads
     * the same as one explicitly set to 0.
     */
    int isAnswer, dms, attentions;


    String see, tag;
    String voiceSrc;
    String voiceLength;
    /**
     * answers is a String here, whereas HotList stores answers as an int, so moving a value
     * between the two needs parsing or formatting; read is also a String, not a boolean.
     */
    String nickName, answers, read, headImg;
    String roleName, sex;
    String img;
    String type;
    /**
     * askTimeBegin and askTimeEnd are independent Strings: nothing here parses them or checks that
     * the begin value comes before the end value.
     */
    String askTimeBegin;
    String askTimeEnd;
    /**
     * orderBy is stored as given; the class does not restrict it to any set of values.
     */
    String orderBy;
    String isRead;
    String canAnswer;
    String userRole;
    String tagNameList;
    String isAttention;
    String isPraise;
    String praiseUserId;
    String attentionUserId;
    /**
     * Int count with its own setter; it is not tied to praiseUserId or isPraise, so updating one
     * leaves the others unchanged.
     */
    int praises;


    /**
     * The accessor pair for aTime keeps the lowercase a after get and set, so the names are
     * getaTime and setaTime, not getATime.
     */
    public String getaTime() {
        return aTime;
    }

    /**
     * Stores the reference as given with no format check, so a null or malformed time string is
     * kept as is.
     */
    public void setaTime(String aTime) {
        this.aTime = aTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public void setVoiceSrc(String voiceSrc) {
        this.voiceSrc = voiceSrc;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getInvented() {
        return invented;
    }

    public void setInvented(String invented) {
        this.invented = invented;
    }

    public String getSee() {
        return see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHomeSort() {
        return homeSort;
    }

    public void setHomeSort(String homeSort) {
        this.homeSort = homeSort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getAnswers() {
        return answers;
    }

    /**
     * Accepts any text, including null or non-numeric strings, because answers is kept as a
     * String.
     */
    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Declared among the methods rather than with the other fields; since no field here has an
     * initialiser, its position changes nothing, and it stays null until setAskToName is called.
     */
    String askToName;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAskTimeBegin() {
        return askTimeBegin;
    }

    public void setAskTimeBegin(String askTimeBegin) {
        this.askTimeBegin = askTimeBegin;
    }

    public String getAskTimeEnd() {
        return askTimeEnd;
    }

    public void setAskTimeEnd(String askTimeEnd) {
        this.askTimeEnd = askTimeEnd;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(String canAnswer) {
        this.canAnswer = canAnswer;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getTagNameList() {
        return tagNameList;
    }

    public void setTagNameList(String tagNameList) {
        this.tagNameList = tagNameList;
    }

    public String getPraiseUserId() {
        return praiseUserId;
    }

    public void setPraiseUserId(String praiseUserId) {
        this.praiseUserId = praiseUserId;
    }

    public String getAttentionUserId() {
        return attentionUserId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public int getPraises() {
        return praises;
    }

    /**
     * Accepts any int, including negatives; no bounds are enforced.
     */
    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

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

    public int getIsAnswer() {
        return isAnswer;
    }

    /**
     * isAnswer is an int while isRead and canAnswer are Strings, so callers compare it numerically
     * rather than by text.
     */
    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }
}
