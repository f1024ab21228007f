/*
 * Holds one paged list response as plain data. An outer envelope carries a status code, a message,
 * a success flag, an untyped module value, a DataEntity page and an ExtraDataEntity. The page
 * carries paging counters and a list of DataListEntity items. Each item may nest lists of
 * MailListEntity and AnswerListEntity records, plus chat entries typed by CircleListBean. Every
 * method here is a plain getter or setter with no checks, conversions or copying, so any link
 * between fields, such as a count matching a list size, holds only if whoever fills the object
 * keeps it.
 */
package com.obretor.bean;

import com.obretor.bean.CircleHelperVersion.CircleListBean;

import java.util.List;

/**
 * The top-level envelope. Nothing here derives success from code or message, so a caller that
 * trusts one field learns nothing about the others and has to read each one it relies on.
 */
public class NewWarmHeartTeacherHOmePageListBean {

    /**
     * The code is a String, not a number, so any test against it is a string comparison. It is
     * null until set.
     */
    private String code;
    private String message;
    /**
     * A primitive boolean, so a fresh or never-set instance reports false from isSuccess, the same
     * as an explicit failure.
     */
    private boolean success;
    /**
     * Null until setData is called. A chained call such as getData().getDataList() throws
     * NullPointerException on an instance whose data was never filled.
     */
    private DataEntity data;

    /**
     * Returns the stored reference with its static type erased to Object, so a caller must test it
     * with instanceof and cast it before use.
     */
    public Object getModule() {
        return module;
    }

    public void setModule(Object module) {
        this.module = module;
    }

    /**
     * Declared after its accessors. Java resolves instance fields regardless of where they are
     * declared, so this order has no effect on the accessors above.
     */
    private Object module;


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

    /**
     * Returns a holder whose class declares no members. A non-null result therefore tells the
     * caller only that the field was set.
     */
    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    /**
     * Null until setExtraData is called. No field initializer creates a default instance.
     */
    private ExtraDataEntity extraData;

    /**
     * The boolean accessor takes the "is" prefix, not "get". Code that looks accessors up by name
     * must use isSuccess and setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One page of results plus its paging counters. Every counter is stored on its own and nothing
     * derives one from another. For example, with totalRecord 45 and pageSize 20, totalPage stays
     * 0 unless it is set to 3 explicitly.
     */
    public static class DataEntity {
        /**
         * pageNo, pageSize, totalRecord and totalPage are primitive ints that default to 0. An
         * unset page is indistinguishable from a real zero.
         */
        private int pageNo;
        private int pageSize;
        private int totalRecord;
        private int totalPage;
        /**
         * Typed Object here, while DataListEntity declares its own orderBy as a String. They are
         * separate fields in separate classes and setting one never touches the other.
         */
        private Object orderBy;
        private Object sortName;
        /**
         * begin and end are independent ints defaulting to 0. Nothing here checks that begin is at
         * most end or that they match pageNo and pageSize.
         */
        private int end;
        /**
         * lastPage and firstPage both default to false, so a fresh instance claims to be neither
         * the first nor the last page, even with a single page of data.
         */
        private boolean lastPage;
        private int begin;
        private boolean firstPage;
        /**
         * Kept apart from totalPage. The two ints can hold different values because neither setter
         * writes the other.
         */
        private int totalPageNumber;
        /**
         * Null until set. setDataList stores the caller's list reference as-is, so later changes
         * to that list appear through getDataList, and the reverse also holds.
         */
        private List<DataListEntity> dataList;

        /**
         * Reads an int tag that defaults to 0. It is unrelated to the String tag that each
         * DataListEntity item carries.
         */
        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Declared below its accessors. The order makes no difference to how getTag and setTag
         * read and write it.
         */
        private int tag;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public Object getSortName() {
            return sortName;
        }

        public void setSortName(Object sortName) {
            this.sortName = sortName;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public int getTotalPageNumber() {
            return totalPageNumber;
        }

        public void setTotalPageNumber(int totalPageNumber) {
            this.totalPageNumber = totalPageNumber;
        }

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        /**
         * Accepts null and replaces any earlier list outright. Nothing is merged or appended.
         */
        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * A single list item with a large flat set of optional fields. Some fields are public and
         * read or written directly. The rest are private behind accessors. Which fields are filled
         * depends entirely on the producer, because this class validates nothing and leaves every
         * unset reference null and every unset primitive 0 or false.
         */
        public static class DataListEntity {
            /**
             * forwardUserId, forwardState and forwardUstate are plain Strings with no accessor
             * logic. Any value tests on them are string comparisons.
             */
            private String forwardUserId;

            private String forwardState;

            private String forwardUstate;

            /**
             * Declares three String fields at once. Each starts null and has its own getter and
             * setter below.
             */
            private String reportContent,reportUserName,reportTitle;
            private String sourceId;
            /**
             * These public fields have no accessors and are used by direct field access. assCount
             * is a primitive int and defaults to 0, while the String fields beside it default to
             * null.
             */
            public int assCount;
            public String bannerImg;
            /**
             * The element type comes from the imported CircleListBean class. The field stays null
             * until something assigns a list directly, since no setter exists for it.
             */
            public List<CircleListBean.ChatListEntity> chatList;
            /**
             * A long that defaults to 0. It is separate from the createDate in MailListEntity,
             * even though both share the name.
             */
            public long createDate;
            public String extJoin;
            public String extPraise;
            public String forwardImg;
            public String img1;
            /**
             * pageView and praiseCount are held as Strings. Arithmetic needs parsing first, and
             * Integer.parseInt throws on null or non-numeric text.
             */
            public String pageView;
            public String praiseCount;
            public String praiseName;
            /**
             * voiceLength is also a String, so any length comparison has to parse it first.
             */
            public String voiceLength;
            public String voiceSrc;

            /**
             * The setter appears before the homeSort field it writes, which is declared further
             * down. Java allows that order for instance fields.
             */
            public void setHomeSort(Object homeSort) {
                this.homeSort = homeSort;
            }

            public Object getHomeSort() {
                return homeSort;
            }

            /**
             * An untyped Object read and written through getATime and setATime further down. The
             * accessor capitalisation differs from the field name.
             */
            private Object aTime;
            /**
             * badge and forwardGetUserId are declared together. forwardGetUserId is written only
             * by setForwardGetGetUserId, whose name carries one more "Get" than its getter's.
             */
            private String badge,forwardGetUserId;

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            /**
             * userId, userBaseId and getUserId are three distinct fields. Setting any one leaves
             * the other two unchanged.
             */
            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            private String userId;

            /**
             * isHelper is a String, not a boolean, so callers compare its text, and null means it
             * was never set.
             */
            public String getIsHelper() {
                return isHelper;
            }

            public void setIsHelper(String isHelper) {
                this.isHelper = isHelper;
            }

            private String isHelper;

            public String getForwardUserId() {
                return forwardUserId;
            }

            public void setForwardUserId(String forwardUserId) {
                this.forwardUserId = forwardUserId;
            }

            public String getForwardGetUserId() {
                return forwardGetUserId;
            }

            /**
             * The only method that writes forwardGetUserId. Code that pairs setters with getters
             * by name will not match it to getForwardGetUserId.
             */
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

            /**
             * nickname is a separate field from nickName further down. getNickname/setNickname and
             * getNickName/setNickName each touch only their own field.
             */
            private String nickname;
            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Untyped. The only access goes through getHomeSort and setHomeSort above.
             */
            private Object homeSort;

            /**
             * Null until set. The setter stores the given list reference, so changes to that list
             * are shared with the caller.
             */
            private List<MailListEntity> mailList;

            public List<MailListEntity> getMailList() {
                return mailList;
            }

            public void setMailList(List<MailListEntity> mailList) {
                this.mailList = mailList;
            }

            private String sayType;
            private String id;
            private String userBaseId;
            private Object askTo;
            private String content;
            /**
             * A primitive long that defaults to 0 when unset, while most neighbouring fields
             * default to null.
             */
            private long askTime;
            private Object invented;
            /**
             * A boxed Boolean with three states: null, true and false. Unboxing a null value into
             * a boolean, as in if (item.getSee()), throws NullPointerException.
             */
            private Boolean see;
            /**
             * A String tag, unrelated to the int tag in DataEntity.
             */
            private String tag;
            private String tagId;
            private Object type;
            private Object voiceStatus;
            private String img;
            private String title;
            private Object cover;
            private Object qReads;
            private Object del;
            private Object vrAttens;
            private Object vrPraises;
            private String style;
            /**
             * likeCount (int), likeNum (Object) and praises (int) are independent fields. None is
             * kept in step with another.
             */
            private int likeCount;
            private String nickName;
            private String headImg;
            /**
             * An int count that is not tied to answerList. For example, answers can be 3 while
             * answerList is null or empty, because the two are set separately.
             */
            private int answers;
            /**
             * read is a primitive boolean with default false. isRead further down is a separate
             * Object field with its own accessors.
             */
            private boolean read;
            private Object askToName;
            private Object roleName;
            private Object sex;
            private Object askTimeBegin;
            private Object askTimeEnd;
            private String orderBy;
            private Object isRead;
            /**
             * Defaults to false, so an item never given a value reports that it cannot be
             * answered.
             */
            private boolean canAnswer;
            private Object userRole;
            private Object tagNameList;
            private Object praiseUserId;
            private Object attentionUserId;
            /**
             * praises and attentions are counts stored apart from praiseList and attentionList.
             * Their values need not match the list sizes.
             */
            private int praises;
            private int attentions;
            private Object isPraise;
            private Object isAttention;
            /**
             * An int here, while MailListEntity declares dms as a String.
             */
            private int dms;
            private Object pykImg;
            private Object msgId;
            private int sortNum;
            private Object likeNum;
            /**
             * A String that is not linked to mailList. It can disagree with the list size.
             */
            private String mailNum;
            private Object reContent;
            /**
             * Because this field's name begins with "get", its accessors are getGetUserId and
             * setGetUserId. getNickname and getHeadImg below follow the same pattern.
             */
            private String getUserId;
            private String envelopeImg;
            /**
             * state and uState are Strings. uState is reachable through two accessor pairs further
             * down.
             */
            private String state;
            private String uState;
            private String stampImg;
            private String getNickname;
            private String getHeadImg;
            private Object idList;
            private Object date;
            private Object num;
            private Object askType;
            /**
             * An int rather than a boolean, so its values are whatever numbers the producer sends.
             * It defaults to 0.
             */
            private int isAnswer;
            private List<AnswerListEntity> answerList;
            /**
             * Wildcard lists. Elements can be read only as Object, and nothing but null can be
             * added through this type.
             */
            private List<?> praiseList;
            private List<?> attentionList;

            public String getSayType() {
                return sayType;
            }

            public void setSayType(String sayType) {
                this.sayType = sayType;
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

            public Object getInvented() {
                return invented;
            }

            public void setInvented(Object invented) {
                this.invented = invented;
            }

            /**
             * May return null, as well as true or false, because the field is a boxed Boolean.
             */
            public Boolean getSee() {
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

            public Object getCover() {
                return cover;
            }

            public void setCover(Object cover) {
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

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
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

            /**
             * Returns the primitive read field. getIsRead returns the separate Object field
             * isRead.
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
             * Returns the aTime field. The "ATime" capitalisation in the method name does not
             * match the field's "aTime".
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

            public Object getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(Object likeNum) {
                this.likeNum = likeNum;
            }

            public String getMailNum() {
                return mailNum;
            }

            public void setMailNum(String mailNum) {
                this.mailNum = mailNum;
            }

            public Object getReContent() {
                return reContent;
            }

            public void setReContent(Object reContent) {
                this.reContent = reContent;
            }

            public String getGetUserId() {
                return getUserId;
            }

            public void setGetUserId(String getUserId) {
                this.getUserId = getUserId;
            }

            public String getEnvelopeImg() {
                return envelopeImg;
            }

            public void setEnvelopeImg(String envelopeImg) {
                this.envelopeImg = envelopeImg;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * getuState/setuState and getUState/setUState both read and write the same uState
             * field. A value stored through either pair is visible through both.
             */
            public String getuState() {
                return uState;
            }

            public void setuState(String uState) {
                this.uState = uState;
            }

            public String getStampImg() {
                return stampImg;
            }

            public void setStampImg(String stampImg) {
                this.stampImg = stampImg;
            }

            public String getUState() {
                return uState;
            }

            public void setUState(String uState) {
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
             * Returns the raw int with no conversion to true or false.
             */
            public int getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public List<AnswerListEntity> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerListEntity> answerList) {
                this.answerList = answerList;
            }

            /**
             * Returns the stored wildcard list. Callers cast its elements themselves.
             */
            public List<?> getPraiseList() {
                return praiseList;
            }

            /**
             * Accepts a list of any element type and stores it without copying.
             */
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
             * A nested record whose fields are all Strings except createDate and reDate, which are
             * longs. Any yes/no style values are held as text.
             */
            public static class MailListEntity {
                private String envelopeImg;
                private String isHelper;
                private String uState;

                /**
                 * dms is a String here, unlike the int dms in DataListEntity. The getter is
                 * declared before the field.
                 */
                public String getDms() {
                    return dms;
                }

                public void setDms(String dms) {
                    this.dms = dms;
                }

                public String getEnvelopeImg() {
                    return envelopeImg;
                }

                public void setEnvelopeImg(String envelopeImg) {
                    this.envelopeImg = envelopeImg;
                }

                private String dms;

                public String getIsHelper() {
                    return isHelper;
                }

                public void setIsHelper(String isHelper) {
                    this.isHelper = isHelper;
                }

                /**
                 * This class has only this lowercase-u accessor pair for uState. DataListEntity
                 * also has an uppercase pair.
                 */
                public String getuState() {
                    return uState;
                }

                public void setuState(String uState) {
                    this.uState = uState;
                }

                /**
                 * id, userId, getUserId and envelopeId are independent Strings, each null until
                 * set.
                 */
                private String id;
                private String userId;
                private String getUserId;
                private String envelopeId;
                private String stampImg;
                private String title;
                private String content;
                private String state;
                /**
                 * createDate and reDate default to 0 when unset, so a zero means "not provided" as
                 * far as this class can show.
                 */
                private long createDate;
                private String reContent;
                private long reDate;
                /**
                 * vented, see, homepage, userRead, system, sysReadUser and sysReadHelper are all
                 * Strings. Tests on them are text comparisons, and null means unset.
                 */
                private String vented;
                private String see;
                private String homepage;
                private String userRead;
                private String system;
                private String sysReadUser;
                private String sysReadHelper;
                /**
                 * nickname/headImg and getNickname/getHeadImg are two separate pairs of fields,
                 * each with its own accessors.
                 */
                private String nickname;
                private String headImg;
                private String getNickname;
                private String getHeadImg;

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

                public String getGetUserId() {
                    return getUserId;
                }

                public void setGetUserId(String getUserId) {
                    this.getUserId = getUserId;
                }

                public String getEnvelopeId() {
                    return envelopeId;
                }

                public void setEnvelopeId(String envelopeId) {
                    this.envelopeId = envelopeId;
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

                public String getVented() {
                    return vented;
                }

                public void setVented(String vented) {
                    this.vented = vented;
                }

                public String getSee() {
                    return see;
                }

                public void setSee(String see) {
                    this.see = see;
                }

                public String getHomepage() {
                    return homepage;
                }

                public void setHomepage(String homepage) {
                    this.homepage = homepage;
                }

                public String getUserRead() {
                    return userRead;
                }

                public void setUserRead(String userRead) {
                    this.userRead = userRead;
                }

                public String getSystem() {
                    return system;
                }

                public void setSystem(String system) {
                    this.system = system;
                }

                public String getSysReadUser() {
                    return sysReadUser;
                }

                public void setSysReadUser(String sysReadUser) {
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
            }

            /**
             * A nested answer record. Its public fields oneUser and twoUser have no accessors. The
             * private fields id, reId, praises and reHeadImg are declared at the end of the class,
             * below the methods that use them.
             */
            public static class AnswerListEntity {
                private String questionId;
                private String headImg;
                private String reNickname;
                /**
                 * Typed Object, whereas img below is a String. A caller must cast reImg before
                 * using it as text.
                 */
                private Object reImg;
                private String userId;
                private String content;
                private String reUserId;
                /**
                 * Untyped. It is stored and returned unchanged.
                 */
                private Object adopt;
                private String nickname;
                /**
                 * A String here, while DataListEntity types its isPraise field as Object.
                 */
                private String isPraise;
                private String reContent;
                /**
                 * reDate and date are primitive longs that default to 0.
                 */
                private long reDate;
                private String img;
                /**
                 * oneUser and twoUser are public and read or written directly. Both start null.
                 */
                public String oneUser;

                public String twoUser;
                private long date;

                public long getDate() {
                    return date;
                }

                public void setDate(long date) {
                    this.date = date;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }

                public String getHeadImg() {
                    return headImg;
                }

                public void setHeadImg(String headImg) {
                    this.headImg = headImg;
                }

                public String getReNickname() {
                    return reNickname;
                }

                public void setReNickname(String reNickname) {
                    this.reNickname = reNickname;
                }

                public Object getReImg() {
                    return reImg;
                }

                public void setReImg(Object reImg) {
                    this.reImg = reImg;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getReUserId() {
                    return reUserId;
                }

                public void setReUserId(String reUserId) {
                    this.reUserId = reUserId;
                }

                public Object getAdopt() {
                    return adopt;
                }

                public void setAdopt(Object adopt) {
                    this.adopt = adopt;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(String isPraise) {
                    this.isPraise = isPraise;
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

                /**
                 * Reads id, which is declared near the end of the class. Java permits an instance
                 * field to be used before its declaration inside a method.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getReId() {
                    return reId;
                }

                public void setReId(String reId) {
                    this.reId = reId;
                }

                public int getPraises() {
                    return praises;
                }

                public void setPraises(int praises) {
                    this.praises = praises;
                }

                public String getReHeadImg() {
                    return reHeadImg;
                }

                public void setReHeadImg(String reHeadImg) {
                    this.reHeadImg = reHeadImg;
                }

                /**
                 * These four fields back the accessors just above. Placing them at the end does
                 * not change how those accessors behave.
                 */
                private String id;
                private String reId;
                /**
                 * A primitive int that defaults to 0 when unset.
                 */
                private int praises;
                private String reHeadImg;
            }
        }
    }
    /**
     * Declares no fields or methods, so an instance holds no data beyond its own identity.
     */
    public static class ExtraDataEntity {
    }
}
