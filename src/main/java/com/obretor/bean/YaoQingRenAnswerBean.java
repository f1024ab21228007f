/*
 * Holds one page of answer rows as a plain data tree. The outer object has a status code, a
 * message, a success flag, an untyped module slot, one DataEntity and one ExtraDataEntity.
 * DataEntity holds page counters and a list of DataListEntity rows, and each row describes one
 * answer along with data about its question and its author. No method computes anything: each
 * getter returns its field as stored and each setter overwrites it, so reference fields stay null
 * until something sets them. Members declared public with no accessor are read and written
 * directly.
 */
package com.obretor.bean;

import java.util.List;

/**
 * Nothing here checks that code, message and success agree with one another. A caller that trusts
 * only one of them can disagree with a caller that trusts another.
 */
public class YaoQingRenAnswerBean {

    /**
     * Typed as Object, so any value can be stored here. Readers must check the runtime type before
     * casting, or the cast can throw ClassCastException.
     */
    private Object module;
    private String code;
    private String message;
    /**
     * Null until setData is called. Code that walks getData().getDataList() has to guard both
     * levels against null.
     */
    private DataEntity data;
    private ExtraDataEntity extraData;
    /**
     * A primitive, so it reads false when never set, while code and message read null in the same
     * case.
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

    /**
     * Returns the stored flag only; it is not derived from code or message.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page bookkeeping plus the rows of one page. Each counter is an independent int that defaults
     * to 0, and no code derives one from another. So firstPage, lastPage, pageNo, totalPage and
     * totalPageNumber can disagree if they are set inconsistently, and a caller must pick which to
     * rely on.
     */
    public static class DataEntity {

        private boolean firstPage;
        private boolean lastPage;
        /**
         * Stored as given. Nothing checks that begin is at most end, or that the span matches
         * pageSize; for example begin 10, end 5 and pageSize 20 are all accepted.
         */
        private int end;
        /**
         * Both orderBy and sortName are untyped, so their form depends entirely on whoever sets
         * them.
         */
        private Object orderBy;
        private int totalPageNumber;
        private int pageSize;
        private Object sortName;
        private int begin;
        private int totalRecord;
        private int pageNo;
        private int totalPage;
        /**
         * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int tag;
        /**
         * Public with no accessor, so it is reached only by direct field access. It is a separate
         * String from the Boolean invented on each row, and setting one never affects the other.
         */
        public String invented;
        /**
         * setDataList stores the caller's reference and getDataList returns that same list, so a
         * change made through either side is seen by both. The field is null until set.
         */
        private List<DataListEntity> dataList;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public int getTotalPageNumber() {
            return totalPageNumber;
        }

        public void setTotalPageNumber(int totalPageNumber) {
            this.totalPageNumber = totalPageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getSortName() {
            return sortName;
        }

        public void setSortName(Object sortName) {
            this.sortName = sortName;
        }

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * One answer row. Most fields are Object, so their runtime types depend on what set them.
         * The int and boolean fields default to 0 and false, so an unset value looks the same as a
         * real zero or false.
         */
        public static class DataListEntity {

        	/**
        	 * Public with no accessor, unlike most of this row's fields, so it is set and read
        	 * directly.
        	 */
        	public String id;
            private String userBaseId;
            /**
             * Untyped, so comparing two question ids needs equals on matching types; an Integer 5
             * and a Long 5 are not equal.
             */
            private Object questionId;
            private Object content;
            private Object doing;
            private Object doingId;
            private Object answerDate;
            private Object type;
            /**
             * A Boolean wrapper, so it has three states: null, TRUE and FALSE. Unboxing null in a
             * condition throws NullPointerException.
             */
            private Boolean invented;	//标识是否为机器人评论
            
            private Object voiceSrc;
            private Object voiceLength;
            
            private Object img;	//图片地址
            private Object see;
            private Object homeSort;
            private Object black;
            private Object del;
            /**
             * Kept apart from adoptDate, and nothing here keeps the two in step.
             */
            private Object adopt;	//是否和为采纳状态
            private Object adoptDate;	//采纳日期
            
            /**
             * Like examine and select below, a public String with no accessor, read and written
             * directly.
             */
            public String extAtten; //是否关注或粉丝
            public String examine;
            public String select;
            private String nickName;
            private String headImg;
            /**
             * Stored apart from isPraise and praiseList. Nothing ties this count to the list size,
             * so a row can say 3 praises while carrying an empty or null praiseList.
             */
            private int praises;
            private Object dotoName;
            /**
             * Held as an int rather than a boolean, so it reads 0 when never set.
             */
            private int isPraise;	//判断是否已经点赞过
            private Object sortName;
            private Object roleName;
            /**
             * 0 女
             * 1 男
             */
            private Object sex;

            /**
             * Because the field is an Object, code testing for the value 1 has to handle null
             * first. It should then compare by value on the expected type rather than with ==,
             * since == on boxed values compares references.
             */
            private Object questionerIsRead;	//提问者是否已经查看  ==null为没有点击查看所有回答的已阅读，1为已阅读
            private Object doingIsRead;	//非提问者是否已经查看   ==null为没有点击查看所有回答的已阅读，1为已阅读
            
            private Object questionContent;	//问题内容
            private Object questionVoiceSrc;
            private Object questionVoiceLength;
            private Object questionRole;
            private Object questionSex;
            /**
             * A separate field from quesstionUserBaseId and questionUserId further down. Each has
             * its own accessors, and setting one leaves the others unchanged.
             */
            private Object questionUserBaseId;
            /**
             * answerDateBegin and answerDateEnd are stored as given, with no check that the begin
             * comes before the end.
             */
            private Object answerDateBegin;
            private Object answerDateEnd;
            private Object answerUserId;
            /**
             * A primitive flag, independent of questionerIsRead and doingIsRead, which hold their
             * own untyped values.
             */
            private boolean read;
            private Object date;
            /**
             * Held as a String, while giftUsers below is an int, and nothing converts between them
             * or keeps them in sync. Numeric use of num needs a null check and a parse, which
             * throws NumberFormatException on non-digit text.
             */
            private String num;  // 领取礼品人数（两个自动回答只有一个领取礼品人数）
            private int giftUsers;  // 领取礼品人数（采纳了自动回答之后刷新显示）
            private String questionTagId;
            private String questionTag;
            private Object white;

            /**
             * Testing with "1".equals(isHelper) treats null and any other text as not joined,
             * without the NullPointerException that isHelper.equals("1") would throw when the
             * field is null.
             */
            public String isHelper;//是否已经助力，1已加入，其他未加入

            /**
             * Public with no accessor, so it is set and read directly, and it stays null until
             * something assigns it.
             */
            public String sendContent;  // 点击赠送礼品时服务器返回给显示

            /**
             * The wildcard type means elements come out as Object and must be cast. Through a
             * List<?> reference nothing but null can be added, so building the list has to happen
             * on a concretely typed list before it is stored.
             */
            private List<?> giftList;	//礼品集合
            
            /**
             * Same wildcard rule as giftList. The element type of the replies is not fixed here.
             */
            private List<?> childList;	//评论-回复
            /**
             * Same wildcard rule as giftList. The list size is independent of the praises count.
             */
            private List<?> praiseList;	//点赞集合
            
            private Object querySee;
            private Object seeAthorQuestion;
            /**
             * thanks and atten are ints that default to 0 when never set.
             */
            private int thanks;	//感谢次数
            private int atten;	//关注次数
            /**
             * Untyped, so a code stored as Integer 21 does not equal one stored as String "21".
             * Callers comparing against the listed source codes must match the type that was
             * actually stored.
             */
            private Object summy;	//问题提交来源（红包提问-21,悬赏提问-1,一元钱提问-3,免费提问-0）

            public String getUserBaseId() {
                return userBaseId;
            }

            public void setUserBaseId(String userBaseId) {
                this.userBaseId = userBaseId;
            }

            public Object getQuestionId() {
                return questionId;
            }

            public void setQuestionId(Object questionId) {
                this.questionId = questionId;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getDoing() {
                return doing;
            }

            public void setDoing(Object doing) {
                this.doing = doing;
            }

            public Object getDoingId() {
                return doingId;
            }

            public void setDoingId(Object doingId) {
                this.doingId = doingId;
            }

            public Object getAnswerDate() {
                return answerDate;
            }

            public void setAnswerDate(Object answerDate) {
                this.answerDate = answerDate;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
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

            /**
             * In an if statement, the auto-unboxing throws NullPointerException when the field was
             * never set. Boolean.TRUE.equals(getInvented()) treats null as false instead.
             */
            public Boolean getInvented() {
				return invented;
			}

			public void setInvented(Boolean invented) {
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

			public Object getSee() {
                return see;
            }

            public void setSee(Object see) {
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

            public Object getQuestionContent() {
				return questionContent;
			}

			public void setQuestionContent(Object questionContent) {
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

			public Object getQuestionUserBaseId() {
                return questionUserBaseId;
            }

            public void setQuestionUserBaseId(Object questionUserBaseId) {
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
             * Returns the raw String, which can be null or non-numeric. See the note at the field.
             */
            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * Returns 0 both when no one received a gift and when the value was never set.
             */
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

			public Object getSummy() {
				return summy;
			}

			public void setSummy(Object summy) {
				this.summy = summy;
			}

            /**
             * Another questioner id kept apart from questionUserBaseId and quesstionUserBaseId.
             * Nothing copies a value between them.
             */
            private Object questionUserId;   // 不显示

            public Object getQuestionUserId() {
                return questionUserId;
            }

            public void setQuestionUserId(Object questionUserId) {
                this.questionUserId = questionUserId;
            }

            // 新自动回复有，否则为null
            private Object answerId;
            // 新自动回复有，否则为null（内容）
            private Object answerContent;
            // 新自动回复有，否则为null
            private Object answerNickname;
            // 新自动回复有，否则为null
            private Object answerHeadImg;

            /**
             * The four answer* accessors are independent of the row's own content, nickName and
             * headImg. A display must choose which set to read, and it gets null here when these
             * were not filled.
             */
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
             * Spelled differently from questionUserBaseId above and stored separately. Reading one
             * after setting the other returns null.
             */
            private Object quesstionUserBaseId;

            public Object getQuesstionUserBaseId() {
                return quesstionUserBaseId;
            }

            public void setQuesstionUserBaseId(Object quesstionUserBaseId) {
                this.quesstionUserBaseId = quesstionUserBaseId;
            }

            /**
             * Returns the stored reference itself, or null if the list was never set. Changes made
             * to the returned list are visible to every holder of that reference.
             */
            public List<?> getGiftList() {
				return giftList;
			}

			public void setGiftList(List<?> giftList) {
				this.giftList = giftList;
			}

			/**
			 * Returns the stored reference as is. Callers must guard against null before
			 * iterating.
			 */
			public List<?> getChildList() {
                return childList;
            }

            public void setChildList(List<?> childList) {
                this.childList = childList;
            }

            /**
             * Returns the stored reference. Its size is not checked against the praises count.
             */
            public List<?> getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(List<?> praiseList) {
                this.praiseList = praiseList;
            }

            
        }
    }

    /**
     * Declares no members, so any instance carries no data of its own. Whatever extraData holds is
     * either an empty object or null.
     */
    public static class ExtraDataEntity {
    }
}
