/*
 * Holds a code, a message, a success flag, an opaque module value, an extra-data object and a list
 * of DataEntity records. Every member is a private field behind a plain getter and setter with no
 * checks, so nothing validates or copies what is stored. DataEntity gathers the per-record fields.
 * Those declared as Object carry no fixed type and must be checked or cast by whoever reads them.
 * Primitive fields read as zero or false until a setter is called, while object fields read as
 * null.
 */
package com.obretor.bean;

import java.util.List;

public class DaJiaChatBean {

    /**
     * Typed Object, so any value may be stored; readers must test its runtime type before casting.
     */
    private Object module;
    private String code;
    private String message;
    /**
     * Stays null until setExtraData is called; its class declares no fields, so even a set value
     * carries no data of its own.
     */
    private ExtraDataEntity extraData;
    /**
     * Primitive, so it reads false until set; a null could never be stored here.
     */
    private boolean success;
    /**
     * Null until setData runs; callers iterating it should check for null first.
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
     * Named isSuccess rather than getSuccess because the property is a primitive boolean, which
     * the JavaBeans convention allows.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so later edits to that list by the caller show up here.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no fields or methods, so an instance holds no state beyond its identity.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested class, so it can be created without an enclosing DaJiaChatBean; each instance
     * is one entry of the data list.
     */
    public static class DataEntity {
        private String id;
        private String userBaseId;
        /**
         * This and the other Object-typed fields accept any value, so a reader cannot rely on a
         * String or number without checking.
         */
        private Object askTo;
        private String content;
        private Object voiceSrc;
        /**
         * Declared long so values past the int limit of 2147483647 still fit.
         */
        private long askTime;
        private Object voiceLength;
        private boolean invented;
        private boolean see;
        private Object tag;
        private Object tagId;
        /**
         * This and the other int counters below start at 0, so an unset count and a real zero look
         * the same.
         */
        private int homeSort;
        private String type;
        private String voiceStatus;
        private String img;
        private Object title;
        private Object cover;
        private int qReads;
        private Object del;
        private Object vrAttens;
        private Object vrPraises;
        private Object nickName;
        private Object headImg;
        private int answers;
        /**
         * Separate from the Object field isRead further down: this boolean is served by isRead()
         * and setRead, that one by getIsRead and setIsRead.
         */
        private boolean read;
        private Object askToName;
        private Object roleName;
        private Object sex;
        private Object askTimeBegin;
        private Object askTimeEnd;
        private String orderBy;
        /**
         * Object, unlike the boolean read, so it can also hold null to show no value was stored.
         */
        private Object isRead;
        private boolean canAnswer;
        private Object userRole;
        private Object tagNameList;
        private Object praiseUserId;
        private Object attentionUserId;
        private int praises;
        private int attentions;
        /**
         * Object-typed flag distinct from the int counter praises above; the counter cannot be
         * null, this may be.
         */
        private Object isPraise;
        private Object isAttention;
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
         * An int rather than a boolean, so callers compare it against numbers, not true or false.
         */
        private int isAnswer;
        /**
         * Wildcard element type: elements read back only as Object, and nothing but null can be
         * added through this reference.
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

        public Object getVoiceSrc() {
            return voiceSrc;
        }

        public void setVoiceSrc(Object voiceSrc) {
            this.voiceSrc = voiceSrc;
        }

        /**
         * Returns 0 when setAskTime was never called, since the field is a primitive long.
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

        /**
         * Boolean getters here use the is prefix, so a bean tool finds the properties invented,
         * see, read and canAnswer through them.
         */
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

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getTagId() {
            return tagId;
        }

        public void setTagId(Object tagId) {
            this.tagId = tagId;
        }

        public int getHomeSort() {
            return homeSort;
        }

        public void setHomeSort(int homeSort) {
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

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getCover() {
            return cover;
        }

        public void setCover(Object cover) {
            this.cover = cover;
        }

        /**
         * Standard bean introspection keeps two leading capitals as they are, so this pair forms a
         * property named QReads, not qReads.
         */
        public int getQReads() {
            return qReads;
        }

        public void setQReads(int qReads) {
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

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getHeadImg() {
            return headImg;
        }

        public void setHeadImg(Object headImg) {
            this.headImg = headImg;
        }

        public int getAnswers() {
            return answers;
        }

        public void setAnswers(int answers) {
            this.answers = answers;
        }

        /**
         * Boolean getter for field read; not to be confused with getIsRead, which returns the
         * Object field isRead.
         */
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

        /**
         * Returns the Object field, so the result may be null even when isRead() reports false.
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

        /**
         * As with getQReads, introspection names this property ATime because the two letters after
         * get are both capitals.
         */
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

        /**
         * Despite the name this returns Object, not a List, so a cast is needed before iterating
         * it.
         */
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

        /**
         * Returns the stored int directly; it is 0 both when unset and when set to 0.
         */
        public int getIsAnswer() {
            return isAnswer;
        }

        public void setIsAnswer(int isAnswer) {
            this.isAnswer = isAnswer;
        }

        /**
         * Hands out the stored list reference, which may be null before setPraiseList is called.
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
         * Accepts a list of any element type and stores it as is, without copying or null checks.
         */
        public void setAttentionList(List<?> attentionList) {
            this.attentionList = attentionList;
        }
    }
}
