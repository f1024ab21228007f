/*
 * Holds one response in the same envelope shape as JingHuaFragmentBean: module, code, message,
 * success and an empty ExtraDataEntity. Here data is a single DataEntity rather than a list. Every
 * member is a plain field with a getter and a setter, so values are stored and returned unchanged,
 * and unset fields keep Java defaults: null for objects, false for success, and 0 for the numbers.
 * No method validates input or ties one field to another.
 */
package com.obretor.bean;

/**
 * No explicit constructor, so instances start empty and are filled only through the setters.
 */
public class LaoLetterDetailBean {

    private Object module;
    private String code;
    private String message;
    /**
     * One nested record, not a list; it stays null until setData is called, so readers must
     * null-check before using it.
     */
    private DataEntity data;
    private ExtraDataEntity extraData;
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
     * Declared inside this class, it is a separate type from JingHuaFragmentBean.ExtraDataEntity
     * even though both are empty and share a name, so one cannot be assigned to the other.
     */
    public static class ExtraDataEntity {
    }

    /**
     * The single record inside data; every field is independent and none of the accessors changes
     * any value.
     */
    public static class DataEntity {

        private String id;
        /**
         * A String id, while the next field, named getUserId, is an Object and a different value;
         * setting one never affects the other.
         */
        private String userId;
        /**
         * Because the field itself is named getUserId, its accessors become getGetUserId and
         * setGetUserId.
         */
        private Object getUserId;
        private String envelopeId;
        private String envelopeImg;
        private Object notepaperId;
        private Object notepaperImg;
        private String stampId;
        private String stampImg;
        private String title;
        private String content;
        private String state;
        /**
         * This and reDate are primitive longs, so each reads 0 when unset, and 0 cannot be told
         * apart from a real stored 0.
         */
        private long createDate;
        private String reContent;
        private long reDate;
        private Object vented;
        /**
         * Stored as a String here; the class gives no fixed set of values.
         */
        private String see;
        private Object homepage;
        private Object userRead;
        private String helperRead;
        private Object system;
        private Object sysReadUser;
        private String sysReadHelper;
        private String nickname;
        private String headImg;
        /**
         * Field names starting with "get" produce doubled accessor names, getGetNickname and
         * getGetHeadImg; the two are separate from nickname and headImg.
         */
        private String getNickname;
        private Object getHeadImg;
        private Object createDateBegin;
        private Object createDateEnd;
        private Object reDateBegin;
        private Object reDateEnd;
        private Object role;
        private Object isRe;
        private Object uState;
        private Object type;
        private Object res;
        private Object extDelete;
        /**
         * mailNum, countNum and sortNum are primitive ints that start at 0; none is computed from
         * mailList, giftList or the other Object fields.
         */
        private int mailNum;
        private Object mailState;
        private int countNum;
        /**
         * Declared as Object rather than a List, so a reader must check the runtime type before
         * treating it as a collection.
         */
        private Object giftList;
        private Object mailCounts;
        private Object giftCounts;
        private Object helperTitle;
        private Object userState;
        private int sortNum;
        private Object own;
        private Object date;
        private Object num;
        /**
         * A String, so any text is kept as given, including null.
         */
        private String waitTime;
        private Object mailList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the Object held in the getUserId field, not the String userId field.
         */
        public Object getGetUserId() {
            return getUserId;
        }

        public void setGetUserId(Object getUserId) {
            this.getUserId = getUserId;
        }

        public String getEnvelopeId() {
            return envelopeId;
        }

        public void setEnvelopeId(String envelopeId) {
            this.envelopeId = envelopeId;
        }

        public String getEnvelopeImg() {
            return envelopeImg;
        }

        public void setEnvelopeImg(String envelopeImg) {
            this.envelopeImg = envelopeImg;
        }

        public Object getNotepaperId() {
            return notepaperId;
        }

        public void setNotepaperId(Object notepaperId) {
            this.notepaperId = notepaperId;
        }

        public Object getNotepaperImg() {
            return notepaperImg;
        }

        public void setNotepaperImg(Object notepaperImg) {
            this.notepaperImg = notepaperImg;
        }

        public String getStampId() {
            return stampId;
        }

        public void setStampId(String stampId) {
            this.stampId = stampId;
        }

        public String getStampImg() {
            return stampImg;
        }

        public void setStampImg(String stampImg) {
            this.stampImg = stampImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getReContent() {
            return reContent;
        }

        public void setReContent(String reContent) {
            this.reContent = reContent;
        }

        public long getReDate() {
            return reDate;
        }

        public void setReDate(long reDate) {
            this.reDate = reDate;
        }

        public Object getVented() {
            return vented;
        }

        public void setVented(Object vented) {
            this.vented = vented;
        }

        public String getSee() {
            return see;
        }

        public void setSee(String see) {
            this.see = see;
        }

        public Object getHomepage() {
            return homepage;
        }

        public void setHomepage(Object homepage) {
            this.homepage = homepage;
        }

        public Object getUserRead() {
            return userRead;
        }

        public void setUserRead(Object userRead) {
            this.userRead = userRead;
        }

        public String getHelperRead() {
            return helperRead;
        }

        public void setHelperRead(String helperRead) {
            this.helperRead = helperRead;
        }

        public Object getSystem() {
            return system;
        }

        public void setSystem(Object system) {
            this.system = system;
        }

        public Object getSysReadUser() {
            return sysReadUser;
        }

        public void setSysReadUser(Object sysReadUser) {
            this.sysReadUser = sysReadUser;
        }

        public String getSysReadHelper() {
            return sysReadHelper;
        }

        public void setSysReadHelper(String sysReadHelper) {
            this.sysReadHelper = sysReadHelper;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * Returns the String field getNickname, which is set independently of nickname.
         */
        public String getGetNickname() {
            return getNickname;
        }

        public void setGetNickname(String getNickname) {
            this.getNickname = getNickname;
        }

        public Object getGetHeadImg() {
            return getHeadImg;
        }

        public void setGetHeadImg(Object getHeadImg) {
            this.getHeadImg = getHeadImg;
        }

        public Object getCreateDateBegin() {
            return createDateBegin;
        }

        public void setCreateDateBegin(Object createDateBegin) {
            this.createDateBegin = createDateBegin;
        }

        public Object getCreateDateEnd() {
            return createDateEnd;
        }

        public void setCreateDateEnd(Object createDateEnd) {
            this.createDateEnd = createDateEnd;
        }

        public Object getReDateBegin() {
            return reDateBegin;
        }

        public void setReDateBegin(Object reDateBegin) {
            this.reDateBegin = reDateBegin;
        }

        public Object getReDateEnd() {
            return reDateEnd;
        }

        public void setReDateEnd(Object reDateEnd) {
            this.reDateEnd = reDateEnd;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public Object getIsRe() {
            return isRe;
        }

        public void setIsRe(Object isRe) {
            this.isRe = isRe;
        }

        /**
         * Accessors for the uState field; the value is returned exactly as set, with no
         * conversion.
         */
        public Object getUState() {
            return uState;
        }

        public void setUState(Object uState) {
            this.uState = uState;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getRes() {
            return res;
        }

        public void setRes(Object res) {
            this.res = res;
        }

        public Object getExtDelete() {
            return extDelete;
        }

        public void setExtDelete(Object extDelete) {
            this.extDelete = extDelete;
        }

        public int getMailNum() {
            return mailNum;
        }

        public void setMailNum(int mailNum) {
            this.mailNum = mailNum;
        }

        public Object getMailState() {
            return mailState;
        }

        public void setMailState(Object mailState) {
            this.mailState = mailState;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        /**
         * Returns Object; a caller must use instanceof before casting to a collection type, or
         * risk ClassCastException.
         */
        public Object getGiftList() {
            return giftList;
        }

        public void setGiftList(Object giftList) {
            this.giftList = giftList;
        }

        public Object getMailCounts() {
            return mailCounts;
        }

        public void setMailCounts(Object mailCounts) {
            this.mailCounts = mailCounts;
        }

        public Object getGiftCounts() {
            return giftCounts;
        }

        public void setGiftCounts(Object giftCounts) {
            this.giftCounts = giftCounts;
        }

        public Object getHelperTitle() {
            return helperTitle;
        }

        public void setHelperTitle(Object helperTitle) {
            this.helperTitle = helperTitle;
        }

        public Object getUserState() {
            return userState;
        }

        public void setUserState(Object userState) {
            this.userState = userState;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public Object getOwn() {
            return own;
        }

        public void setOwn(Object own) {
            this.own = own;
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

        public String getWaitTime() {
            return waitTime;
        }

        /**
         * Stores the text unchanged; nothing here parses or checks it.
         */
        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public Object getMailList() {
            return mailList;
        }

        /**
         * Keeps whatever reference is passed, including null.
         */
        public void setMailList(Object mailList) {
            this.mailList = mailList;
        }
    }
}
