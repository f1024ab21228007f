/*
 * Plain mutable data holders describe a paged list response, with no logic beyond field access and
 * one toString. The outer object carries a status code, a message, a success flag, an untyped
 * module value, an extra-data holder and a page holder. The page holder carries paging counters
 * and a list of item holders. Each item holds many scalar fields, a list of nested answer holders,
 * and user, view and chat lists. No method derives one field from another, so every value is
 * exactly what was last assigned, and unassigned fields keep Java defaults: null, 0 or false.
 */
package com.obretor.bean;

import com.obretor.bean.CircleHelperVersion.CircleListBean;

import java.util.List;

/**
 * Top-level envelope; nothing validates its fields, so callers must null-check data and extraData
 * before descending into the page or extra holders.
 */
public class DongTaiPingLunListBean {

    /**
     * Typed Object, so whatever value is assigned is kept as is and callers must check its runtime
     * type before casting.
     */
    private Object module;
    /**
     * The code, message and success fields are set independently; no method checks that success
     * agrees with code, so a caller may see success true alongside any code string.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called; getData returns the same reference that was stored, so changes
     * made through it are visible to every holder of this envelope.
     */
    private DataEntity data;
    /**
     * Null unless assigned, in which case getExtraData returns null and callers reaching oneTime
     * through it would throw a NullPointerException.
     */
    private ExtraDataEntity extraData;
    /**
     * A primitive boolean, so it reads false when never assigned; false alone cannot tell an
     * explicit failure apart from an unset flag.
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
     * Has no accessors; oneTime is read and written directly as a public field and starts as null.
     */
    public static class ExtraDataEntity {
        public String oneTime;
    }

    /**
     * Page holder; its counters are plain ints with no cross-checks, so pageNo, totalPage and the
     * list length can disagree with one another.
     */
    public static class DataEntity {

        private int pageNo;
        private int pageSize;
        /**
         * Not derived from pageSize or totalPage: setting totalRecord to 45 with pageSize 10
         * leaves totalPage at whatever was assigned, 0 by default, rather than computing 5.
         */
        private int totalRecord;
        /**
         * Kept alongside totalPageNumber; neither setter touches the other, so both must be
         * assigned when a caller needs both values.
         */
        private int totalPage;
        /**
         * Typed Object here, while the item holder below has a String orderBy; the two are
         * separate fields on separate classes.
         */
        private Object orderBy;
        private Object sortName;
        /**
         * The begin and end fields are independent ints with no ordering enforced, so begin may
         * exceed end if assigned that way.
         */
        private int end;
        private int begin;
        /**
         * The lastPage and firstPage flags are stored values, not computed from pageNo and
         * totalPage; both default to false when unassigned.
         */
        private boolean lastPage;
        private boolean firstPage;
        private int totalPageNumber;
        /**
         * Null by default, so iterating getDataList before setDataList throws a
         * NullPointerException; the setter stores the given list reference without copying it.
         */
        private List<DataListEntity> dataList;
        /**
         * An int here, unlike the String tag on the item holder; unassigned it reads 0.
         */
        private int tag;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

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

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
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

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested item holder, so it can be created without a page holder; it mixes private
         * fields behind accessors with public fields read and written directly.
         */
        public static class DataListEntity {

            private String id;
            private String userBaseId;
            private Object askTo;
            private String content;
            /**
             * Stored as a long and read back unchanged; nothing converts it, and an unset value
             * reads 0.
             */
            private long askTime;
            /**
             * The voiceSrc and voiceLength fields are public and have no setters, so they are
             * assigned by direct field access and start as null.
             */
            public String voiceSrc;
            public String voiceLength;
            private String img;
            private String cover;
            private Object qReads;
            private Object del;
            private Object vrAttens;
            private Object vrPraises;
            private String style;
            private String likeCount;
            private String nickName;
            private String headImg;
            /**
             * An int count kept apart from answerList; nothing keeps it equal to the list size, so
             * a caller may see 3 here with an empty or null list.
             */
            private int answers;
            /**
             * A primitive read flag that isRead returns; isRead (the Object field below) is a
             * different field reached through getIsRead.
             */
            private boolean read;
            private Object askToName;
            private Object roleName;
            private Object sex;
            private String title;
            private Object askTimeBegin;
            private Object askTimeEnd;
            private String orderBy;
            private Object isRead;
            private boolean canAnswer;
            private Object userRole;
            private Object tagNameList;
            private Object praiseUserId;
            private Object attentionUserId;
            private int praises;
            private int attentions;
            private Object isPraise;
            private int dms;
            private Object pykImg;
            private Object aTime;
            private Object msgId;
            private int sortNum;
            private Object likeNum;
            private Object mailNum;
            private String getUserId;
            private String envelopeImg;
            private String reContent;
            private String state;
            private String uState;
            private String getNickname;
            private String getHeadImg;
            private Object idList;
            private Object date;
            private Object num;
            private Object askType;
            private int isAnswer;
            /**
             * Null until assigned; the getter hands back the stored reference, so adding answers
             * through it changes this item.
             */
            private List<AnswerListEntity> answerList;
            /**
             * The praiseList and attentionList fields use a wildcard element type, so elements
             * read out are typed Object and nothing but null can be added through the returned
             * list.
             */
            private List<?> praiseList;
            private List<?> attentionList;

            /**
             * The parentId and examine fields are public with no accessors and default to null.
             */
            public String parentId;

            public String examine;

            private String tagId;

            /**
             * Typed Object, so the stored value keeps whatever runtime type it was given; callers
             * must test it before casting.
             */
            private Object type;

            /**
             * A String on this item holder, separate from the int tag on the page holder.
             */
            private String tag;

            private boolean invented;
            private String sayType;
            private String sourceId;
            /**
             * A Boolean wrapper rather than a primitive, so it can hold null as a third state
             * besides true and false.
             */
            private Boolean see;

            private String reportTitle;
            private String reportUserName;
            private String reportContent;

            private String forwardState;
            private String forwardUstate;
            private String forwardUserId;
            private String forwardGetUserId;

            private String isHelper;
            private String homeSort;

            /**
             * Reads the badge field declared a few lines below; Java lets methods reference fields
             * declared later in the class body.
             */
            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            private String badge;

            public String getHomeSort() {
                return homeSort;
            }

            public void setHomeSort(String homeSort) {
                this.homeSort = homeSort;
            }

            public String getIsHelper() {
                return isHelper;
            }

            public void setIsHelper(String isHelper) {
                this.isHelper = isHelper;
            }

            public String getForwardUserId() {
                return forwardUserId;
            }

            public void setForwardUserId(String forwardUserId) {
                this.forwardUserId = forwardUserId;
            }

            public String getForwardGetUserId() {
                return forwardGetUserId;
            }

            public void setForwardGetUserId(String forwardGetUserId) {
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

            /**
             * Returns the public String voiceLength under the static type Object, so callers
             * needing text must cast or call toString, and a null field yields null.
             */
            public Object getVoiceLength() {
                return voiceLength;
            }

            /**
             * The invented flag is a primitive boolean, so it reads false until setInvented(true)
             * is called.
             */
            public boolean isInvented() {
                return invented;
            }

            public void setInvented(boolean invented) {
                this.invented = invented;
            }

            /**
             * Returns the Boolean wrapper, which is null when never set; assigning the result to a
             * boolean unboxes it and throws a NullPointerException in that case.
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

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            /**
             * Declared here, between accessors, but is an ordinary private field of the item; its
             * value is an Object like the other untyped fields.
             */
            private Object voiceStatus;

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

            /**
             * Reports the primitive read field; the untyped isRead field is reached only through
             * getIsRead and setIsRead, and the two are never synchronised.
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

            /**
             * This String orderBy belongs to the item, so setting it does not affect the page
             * holder's Object orderBy.
             */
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

            /**
             * An int count independent of praiseList and of the String praiseCount field below;
             * each must be set on its own.
             */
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

            public String getReContent() {
                return reContent;
            }

            public void setReContent(String reContent) {
                this.reContent = reContent;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Accessors for uState; the lowercase u after get and set follows the field name as
             * written.
             */
            public String getuState() {
                return uState;
            }

            public void setuState(String uState) {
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
             * An int flag distinct from the answers count and from canAnswer; nothing ties the
             * three together.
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
             * Static nested, so answer holders can exist without an enclosing item; each stores
             * both its own fields and a parallel set of re-prefixed fields for the entry it
             * responds to.
             */
            public static class AnswerListEntity {

                private String id;
                private String userId;
                private String content;
                private String questionId;
                /**
                 * The date and reDate fields are longs returned unchanged; unset they read 0.
                 */
                private long date;
                private int praises;
                private String reContent;
                private String reId;
                private String reUserId;
                private long reDate;
                private String nickname;
                private String headImg;
                private String reNickname;
                private String img;
                private String reImg;
                private String reHeadImg;
                private String isPraise;
                private String adopt;

                /**
                 * The del, answerId, twoUser and oneUser fields are public with no accessors and
                 * start as null.
                 */
                public String del;
                public String answerId;
                public String twoUser;
                public String oneUser;
                /**
                 * Boolean wrapper, public, so it may be null; unboxing it into a boolean when null
                 * throws a NullPointerException.
                 */
                public Boolean see;
                private String userBaseId;
                private String doingId;
                private String nickName;
                private String isLandlord;
                private String uState;
                private String situationState;
                private String adoptUserId;
                /**
                 * The int praise is separate from the int praises above and from the String
                 * isPraise; each has its own accessors and default of 0 or null.
                 */
                private int praise;
                private int sleepPraise;
                private String praiseType;

                public String getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }

                public long getDate() {
                    return date;
                }

                public void setDate(long date) {
                    this.date = date;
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

                public String getReImg() {
                    return reImg;
                }

                public void setReImg(String reImg) {
                    this.reImg = reImg;
                }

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

                public String getAdopt() {
                    return adopt;
                }

                public void setAdopt(String adopt) {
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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                /**
                 * This getter and the ones through getAdoptUserId read private fields that no
                 * method of the class assigns, so they return null unless those fields are filled
                 * in from outside the class, which for private fields needs reflection.
                 */
                public String getUserBaseId() {
                    return userBaseId;
                }

                public String getDoingId() {
                    return doingId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getIsLandlord() {
                    return isLandlord;
                }

                public String getuState() {
                    return uState;
                }

                public String getSituationState() {
                    return situationState;
                }

                public String getAdoptUserId() {
                    return adoptUserId;
                }

                public int getPraise() {
                    return praise;
                }

                public void setPraise(int praise) {
                    this.praise = praise;
                }

                /**
                 * A plain int with a setter, default 0; no method combines it with praise or
                 * praises.
                 */
                public int getSleepPraise() {
                    return sleepPraise;
                }

                public void setSleepPraise(int sleepPraise) {
                    this.sleepPraise = sleepPraise;
                }

                public String getPraiseType() {
                    return praiseType;
                }

                public void setPraiseType(String praiseType) {
                    this.praiseType = praiseType;
                }
            }

            /**
             * Public String, default null; the item carries no isAtten field of its own, which
             * lives only on the user entries.
             */
            public String isAttention;

            /**
             * Null until assigned; its element type is the inner class below, so each element
             * belongs to a particular item instance.
             */
            public List<UserListEntity> userList;
            /**
             * The viewList and chatList fields hold element types from other bean classes, so
             * filling them needs those classes; both default to null.
             */
            public List<LeiTaiTextBannerBean.DataEntity> viewList;
            public List<CircleListBean.ChatListEntity> chatList;

            /**
             * A non-static inner class, so each instance holds a reference to an enclosing item
             * and must be created as item.new UserListEntity() rather than with a plain
             * constructor call.
             */
            public class UserListEntity {

                /**
                 * Starts as the string "0" rather than null, so a freshly created user entry
                 * already has this value before anything is assigned.
                 */
                public String isAtten = "0";
                public String headImg;
                public String id;
                public String nickname;
                public String taIsMyFans;
                public String isHelper;
                public String examine;
                public String sendContent;

                /**
                 * Lists six fields, leaving out isAtten and taIsMyFans; null fields print as the
                 * text null via string concatenation, so id "7", nickname "a" and nothing else set
                 * gives UserListEntity{id='7', nickname='a', headImg='null', examine='null',
                 * sendContent='null', isHelper='null'}.
                 */
                @Override
                public String toString() {
                    return "UserListEntity{" +
                            "id='" + id + '\'' +
                            ", nickname='" + nickname + '\'' +
                            ", headImg='" + headImg + '\'' +
                            ", examine='" + examine + '\'' +
                            ", sendContent='" + sendContent + '\'' +
                            ", isHelper='" + isHelper + '\'' +
                            '}';
                }
            }

            public String beansNum;
            /**
             * A long that reads 0 when unset; the other public fields in this block are Strings
             * that default to null.
             */
            public long endTime;
            public String redImg;
            public String isLoadAd;
            public String isShowAd;
            public String redContent;
            public String forwardImg;
            public String praiseHeadUrl;

            public String circleStyle;
            public String circleId;

            public String praiseName;
            public String extJoin;
            /**
             * Held as a String, so arithmetic on it needs parsing first, and a null or non-numeric
             * value would fail that parse; it is separate from the int praises.
             */
            public String praiseCount;  //点赞总数
            public String winner; //赛事获胜者的名字
            public String stampImg;
            public String blueImg;
            public String blueContent;
            public String extPraise;

            /**
             * A public int counter, default 0, not derived from any list on the item.
             */
            public int assCount;

            /**
             * A public String, default null; no method reads it, so its meaning rests entirely on
             * the value assigned.
             */
            public String isChat;

            public String leiTaiUpdate;

            public String publishDate;

            /**
             * The schoolSort and vip-prefixed fields are public Strings with no accessors, read
             * and written directly and null until assigned.
             */
            public String schoolSort;
            public String vipHeadframe;
            public String vipIdentity;
            public String vipMedal;
        }
    }
}
