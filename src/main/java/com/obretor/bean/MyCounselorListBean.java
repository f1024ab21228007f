/*
 * Holds a response envelope as plain mutable state: status fields (code, message, success and an
 * untyped module) plus one data page. The page holds a list of DataListEntity records, and each
 * record may point at one CounselorEntity. None of the classes computes anything: every method
 * either returns a field or overwrites it, so values come out exactly as a caller or mapper put
 * them in. Data is reached downward by reference, from the outer bean to DataEntity, to its list,
 * to each entry, to that entry's counselor, and getters return those same references rather than
 * copies. No call order is enforced, and unset fields keep Java defaults: null for references, 0
 * for numbers and false for booleans.
 */
package com.obretor.bean;

import java.util.List;

/**
 * A new instance starts with every field at its default, so isSuccess() is false and getData() is
 * null until setters run. Code that walks into the page and its list has to check data for null
 * first.
 */
public class MyCounselorListBean {

    /**
     * Typed as Object, so whatever is assigned is kept as it is. A caller must test its runtime
     * type with instanceof before casting, because a cast to the wrong type throws
     * ClassCastException.
     */
    private Object module;
    /**
     * Stored as a String, not a number, so comparisons need equals rather than ==, and the value
     * is null until setCode is called.
     */
    private String code;
    /**
     * Nothing links message to code or success; each of the three is set on its own and can hold
     * any combination of values.
     */
    private String message;
    /**
     * A primitive, so it can never be null: a value that was never set and an explicit false both
     * read back as false.
     */
    private boolean success;

    /**
     * Returns the stored reference unchanged, null if setModule was never called.
     */
    public Object getModule() {
        return module;
    }

    /**
     * Replaces the reference without any check; passing null clears it.
     */
    public void setModule(Object module) {
        this.module = module;
    }

    /**
     * Hands back the same String that was set, or null when nothing was set.
     */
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

    /**
     * Uses the JavaBeans is-prefix for a boolean getter, so introspection-based tools expose this
     * as a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag with no link to code or message; setting success to true leaves the
     * other status fields as they were.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Declared after the accessors above. Field order has no effect on behaviour in Java, so all
     * six fields are the same instance state.
     */
    private DataEntity data;

    /**
     * Points at an ExtraDataEntity, which declares no fields, so an instance carries nothing
     * beyond its own identity.
     */
    private ExtraDataEntity extraData;

    /**
     * Returns the stored DataEntity itself, so changes made through the returned object are also
     * seen through this bean.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Keeps the caller's object rather than a copy, so later edits to that object stay visible
     * here.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Null until setExtraData runs. Even when it is set, the object has no members to read.
     */
    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }


    /**
     * Static nested and empty, so it can be created with new ExtraDataEntity() without an outer
     * instance and it carries no state.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested, so it does not depend on any MyCounselorListBean instance and can be built
     * and filled on its own before it is passed to setData.
     */
    public static class DataEntity {
        /**
         * An int with default 0. No method reads or derives it, so its value is whatever the last
         * setTag call stored.
         */
        private int tag;
        /**
         * pageNo, pageSize, totalPage, totalPageNumber, begin and end are stored separately. No
         * method checks that they agree, for example that begin is below end or that pageNo is
         * within totalPage.
         */
        private int pageNo;
        private int pageSize;
        /**
         * Unlike the int counters beside it, this total is a String, so arithmetic needs parsing.
         * Integer.parseInt("37") gives 37, while a null or non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        private String totalRecord;
        private int totalPage;
        /**
         * orderBy and sortName are untyped and default to null. They are only stored and returned,
         * never used to sort dataList.
         */
        private Object orderBy;
        private Object sortName;
        private int begin;
        /**
         * totalPageNumber and totalPage are two separate ints. Setting one leaves the other
         * unchanged, so they can differ.
         */
        private int totalPageNumber;
        /**
         * firstPage and lastPage are plain flags, not computed from pageNo and totalPage. They
         * hold only what was last set, and false by default.
         */
        private boolean firstPage;
        private boolean lastPage;
        private int end;

        /**
         * Null until setDataList is called, so an empty page and an unset list differ: iterating
         * an empty list does nothing, while iterating a null one throws NullPointerException.
         */
        private List<DataListEntity> dataList;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Returns the stored page number as is. A page that was never set reads 0, which the class
         * does not treat differently from page 0.
         */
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

        /**
         * Returns the raw String; callers that need a count must parse it themselves, as described
         * at the field.
         */
        public String getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        /**
         * An int getter with default 0, kept apart from getTotalRecord: nothing divides the record
         * total by pageSize to produce this value.
         */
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

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public int getTotalPageNumber() {
            return totalPageNumber;
        }

        public void setTotalPageNumber(int totalPageNumber) {
            this.totalPageNumber = totalPageNumber;
        }

        /**
         * Reads the stored flag only; it does not compare pageNo with anything.
         */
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

        /**
         * Returns end as stored, independent of begin and pageSize; an unset end is 0.
         */
        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        /**
         * Hands back the same List object, so adding or removing entries through it changes this
         * page's contents directly.
         */
        public List<DataListEntity> getDataList() {
            return dataList;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes the caller makes to that
         * list show up through getDataList.
         */
        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested inside DataEntity, so outside code refers to it as
         * DataEntity.DataListEntity, and it needs no enclosing instance.
         */
        public static class DataListEntity {
            /**
             * Identifier fields here are Strings compared with equals. Nothing in the class merges
             * or rejects two entries that share an id.
             */
            private String id;
            private String orderNo;
            private String serviceId;
            /**
             * quantity and duration are ints defaulting to 0, so an entry with neither set cannot
             * be told apart from one explicitly set to 0.
             */
            private int quantity;
            private int duration;
            private String source;
            private String buyerUserId;
            private String orderStatus;
            private String payStatus;
            /**
             * Many fields in this record are declared as Object rather than a specific type. Each
             * keeps whatever object was assigned and returns it unchanged, so readers must check
             * the runtime type before casting.
             */
            private Object tradeStatus;
            private String payChannel;
            /**
             * payDatetime, createDate, modifyDate and startBespeakDay are longs, not date objects,
             * so they default to 0 and the class does no conversion for display.
             */
            private long payDatetime;
            /**
             * This total is a String, while cardAmount and realAmount below are doubles, so
             * combining them needs a parse. Double.parseDouble("12.5") gives 12.5, a null value
             * throws NullPointerException, and non-numeric text throws NumberFormatException.
             */
            private String totalAmount;
            private Object remark;
            private String createUserId;
            private long createDate;
            private String modifyUserId;
            private long modifyDate;
            private String counselorId;
            private String prepayId;
            private long startBespeakDay;
            /**
             * startTime and endTime are Strings with no parsing or ordering check, so an end
             * earlier than the start is stored as given.
             */
            private String startTime;
            private String endTime;
            private String errCode;
            private Object errCodeDes;
            private String serialNumber;
            /**
             * This phone number is a String, while buyerUserCellphone further down is an Object.
             * The two are separate fields that nothing keeps equal.
             */
            private String cellphone;
            private String realName;
            /**
             * These amounts are binary floating point: adding 0.1 and 0.2 gives
             * 0.30000000000000004. Sums should therefore be rounded to the needed decimals before
             * they are displayed or compared.
             */
            private double cardAmount;
            private double realAmount;
            private Object ticketId;
            private Object vouchersId;
            private String sex;
            private String serviceType;
            private Object del;
            private Object cancelledReason;
            private Object serviceName;
            private Object buyerUserHeadUrl;
            private Object buyerUserName;
            /**
             * statusName is a String here, while CounselorEntity declares its own statusName as
             * Object. The two are separate fields with their own accessors.
             */
            private String statusName;
            private Object payName;
            private Object payChannelName;

            /**
             * Null until setCounselor runs, so a chain such as getCounselor().getName() needs a
             * null check first. The nested object is held by reference and is not copied.
             */
            private CounselorEntity counselor;
            private Object buyerUserParentId;
            /**
             * An int with default 0; no method limits it to a fixed set of values.
             */
            private int avChatType;
            private Object startH;
            private Object startM;
            private Object buyerUserCellphone;
            /**
             * idList is also declared in CounselorEntity, but the two are independent. This one is
             * untyped, so using it as a List takes an instanceof check and a cast.
             */
            private Object idList;
            private boolean estimateYet;
            /**
             * counselorName and counselorPhone sit beside the nested counselor object. Nothing
             * copies values between them, so they can disagree with getCounselor().
             */
            private Object counselorName;
            private Object counselorPhone;
            /**
             * createDateBegin and createDateEnd, like payDatetimeBegin and payDatetimeStart
             * further down, are untyped and kept apart from the long createDate and payDatetime.
             * No method relates them.
             */
            private Object createDateBegin;
            private Object createDateEnd;
            private Object refund;
            private Object refundReason;
            private Object groupDate;
            private Object realConsultTime;
            private Object ticket;
            private Object epName;
            private Object orderUserType;
            private Object roomId;
            private Object roomOrder;
            /**
             * An int with default 0. Nothing here counts it down or keeps it from going negative,
             * so any value set is returned as is.
             */
            private int remainderSecond;
            private Object commentContent;
            private Object payDatetimeBegin;
            private Object payDatetimeStart;

            /**
             * Accessors in this record are plain field reads and writes: there are no null checks,
             * trimming or validation, so a setter accepts any value, including null for reference
             * fields.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getBuyerUserId() {
                return buyerUserId;
            }

            public void setBuyerUserId(String buyerUserId) {
                this.buyerUserId = buyerUserId;
            }

            /**
             * orderStatus and payStatus are free-form Strings. The class defines no allowed
             * values, so checks on them need equals against the exact text that was stored.
             */
            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public Object getTradeStatus() {
                return tradeStatus;
            }

            public void setTradeStatus(Object tradeStatus) {
                this.tradeStatus = tradeStatus;
            }

            public String getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
            }

            /**
             * Returns 0 if setPayDatetime was never called, because long fields default to 0.
             */
            public long getPayDatetime() {
                return payDatetime;
            }

            public void setPayDatetime(long payDatetime) {
                this.payDatetime = payDatetime;
            }

            /**
             * Returns the String as stored; no numeric formatting or rounding is applied.
             */
            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            /**
             * Like the other long timestamps here, this reads 0 when unset, which looks the same
             * as an explicit 0.
             */
            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getModifyUserId() {
                return modifyUserId;
            }

            public void setModifyUserId(String modifyUserId) {
                this.modifyUserId = modifyUserId;
            }

            public long getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(long modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getCounselorId() {
                return counselorId;
            }

            public void setCounselorId(String counselorId) {
                this.counselorId = counselorId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public long getStartBespeakDay() {
                return startBespeakDay;
            }

            public void setStartBespeakDay(long startBespeakDay) {
                this.startBespeakDay = startBespeakDay;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * errCode is a String, while errCodeDes is untyped. The two are set independently, and
             * nothing fills one from the other.
             */
            public String getErrCode() {
                return errCode;
            }

            public void setErrCode(String errCode) {
                this.errCode = errCode;
            }

            public Object getErrCodeDes() {
                return errCodeDes;
            }

            public void setErrCodeDes(Object errCodeDes) {
                this.errCodeDes = errCodeDes;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getCellphone() {
                return cellphone;
            }

            public void setCellphone(String cellphone) {
                this.cellphone = cellphone;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Returns 0.0 when the amount was never set, which reads the same as an explicit zero
             * amount.
             */
            public double getCardAmount() {
                return cardAmount;
            }

            public void setCardAmount(double cardAmount) {
                this.cardAmount = cardAmount;
            }

            public double getRealAmount() {
                return realAmount;
            }

            public void setRealAmount(double realAmount) {
                this.realAmount = realAmount;
            }

            public Object getTicketId() {
                return ticketId;
            }

            public void setTicketId(Object ticketId) {
                this.ticketId = ticketId;
            }

            public Object getVouchersId() {
                return vouchersId;
            }

            public void setVouchersId(Object vouchersId) {
                this.vouchersId = vouchersId;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * Untyped, so it may hold a Boolean, a number or text, whatever was assigned; callers
             * must check before casting.
             */
            public Object getDel() {
                return del;
            }

            public void setDel(Object del) {
                this.del = del;
            }

            public Object getCancelledReason() {
                return cancelledReason;
            }

            public void setCancelledReason(Object cancelledReason) {
                this.cancelledReason = cancelledReason;
            }

            public Object getServiceName() {
                return serviceName;
            }

            public void setServiceName(Object serviceName) {
                this.serviceName = serviceName;
            }

            public Object getBuyerUserHeadUrl() {
                return buyerUserHeadUrl;
            }

            public void setBuyerUserHeadUrl(Object buyerUserHeadUrl) {
                this.buyerUserHeadUrl = buyerUserHeadUrl;
            }

            public Object getBuyerUserName() {
                return buyerUserName;
            }

            public void setBuyerUserName(Object buyerUserName) {
                this.buyerUserName = buyerUserName;
            }

            /**
             * Returns the stored text only. The class does not derive it from orderStatus or
             * payStatus.
             */
            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public Object getPayName() {
                return payName;
            }

            public void setPayName(Object payName) {
                this.payName = payName;
            }

            public Object getPayChannelName() {
                return payChannelName;
            }

            public void setPayChannelName(Object payChannelName) {
                this.payChannelName = payChannelName;
            }

            /**
             * Returns the held CounselorEntity itself, so setters called on the result change this
             * entry's nested counselor.
             */
            public CounselorEntity getCounselor() {
                return counselor;
            }

            /**
             * Stores the reference as given. Passing the same CounselorEntity to several entries
             * makes them share one object, so a change made through one entry is seen through all
             * of them.
             */
            public void setCounselor(CounselorEntity counselor) {
                this.counselor = counselor;
            }

            public Object getBuyerUserParentId() {
                return buyerUserParentId;
            }

            public void setBuyerUserParentId(Object buyerUserParentId) {
                this.buyerUserParentId = buyerUserParentId;
            }

            public int getAvChatType() {
                return avChatType;
            }

            public void setAvChatType(int avChatType) {
                this.avChatType = avChatType;
            }

            public Object getStartH() {
                return startH;
            }

            public void setStartH(Object startH) {
                this.startH = startH;
            }

            public Object getStartM() {
                return startM;
            }

            public void setStartM(Object startM) {
                this.startM = startM;
            }

            public Object getBuyerUserCellphone() {
                return buyerUserCellphone;
            }

            public void setBuyerUserCellphone(Object buyerUserCellphone) {
                this.buyerUserCellphone = buyerUserCellphone;
            }

            public Object getIdList() {
                return idList;
            }

            public void setIdList(Object idList) {
                this.idList = idList;
            }

            /**
             * Uses the is-prefix for a boolean getter, which gives introspection the property name
             * estimateYet; the value defaults to false.
             */
            public boolean isEstimateYet() {
                return estimateYet;
            }

            public void setEstimateYet(boolean estimateYet) {
                this.estimateYet = estimateYet;
            }

            public Object getCounselorName() {
                return counselorName;
            }

            public void setCounselorName(Object counselorName) {
                this.counselorName = counselorName;
            }

            public Object getCounselorPhone() {
                return counselorPhone;
            }

            public void setCounselorPhone(Object counselorPhone) {
                this.counselorPhone = counselorPhone;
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

            public Object getRefund() {
                return refund;
            }

            public void setRefund(Object refund) {
                this.refund = refund;
            }

            public Object getRefundReason() {
                return refundReason;
            }

            public void setRefundReason(Object refundReason) {
                this.refundReason = refundReason;
            }

            public Object getGroupDate() {
                return groupDate;
            }

            public void setGroupDate(Object groupDate) {
                this.groupDate = groupDate;
            }

            public Object getRealConsultTime() {
                return realConsultTime;
            }

            public void setRealConsultTime(Object realConsultTime) {
                this.realConsultTime = realConsultTime;
            }

            public Object getTicket() {
                return ticket;
            }

            public void setTicket(Object ticket) {
                this.ticket = ticket;
            }

            public Object getEpName() {
                return epName;
            }

            public void setEpName(Object epName) {
                this.epName = epName;
            }

            public Object getOrderUserType() {
                return orderUserType;
            }

            public void setOrderUserType(Object orderUserType) {
                this.orderUserType = orderUserType;
            }

            public Object getRoomId() {
                return roomId;
            }

            public void setRoomId(Object roomId) {
                this.roomId = roomId;
            }

            public Object getRoomOrder() {
                return roomOrder;
            }

            public void setRoomOrder(Object roomOrder) {
                this.roomOrder = roomOrder;
            }

            /**
             * Returns the stored int directly; nothing updates it over time between calls.
             */
            public int getRemainderSecond() {
                return remainderSecond;
            }

            public void setRemainderSecond(int remainderSecond) {
                this.remainderSecond = remainderSecond;
            }

            public Object getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(Object commentContent) {
                this.commentContent = commentContent;
            }

            public Object getPayDatetimeBegin() {
                return payDatetimeBegin;
            }

            public void setPayDatetimeBegin(Object payDatetimeBegin) {
                this.payDatetimeBegin = payDatetimeBegin;
            }

            public Object getPayDatetimeStart() {
                return payDatetimeStart;
            }

            public void setPayDatetimeStart(Object payDatetimeStart) {
                this.payDatetimeStart = payDatetimeStart;
            }

            /**
             * Static nested inside DataListEntity, reachable as
             * DataEntity.DataListEntity.CounselorEntity. It stands alone and can be filled before
             * it is passed to setCounselor.
             */
            public static class CounselorEntity {
                /**
                 * A large flat record of Strings, ints, longs, doubles, booleans and untyped
                 * Objects. No method reads one field to derive another.
                 */
                private String id;
                private Object openId;
                private String parentId;
                private String rongToken;
                private String ytxAccount;
                /**
                 * onlineWork and online further down are two distinct booleans. Nothing keeps them
                 * in step, and both are false until set.
                 */
                private boolean onlineWork;
                private String cellphone;
                private String headUrl;
                private String name;
                private String sex;
                private String jobCode;
                private String skillCode;
                private Object jobUrl;
                private String profile;
                private String experience;
                private String sendWord;
                /**
                 * consultTimes, consultCount, praiseCount, supportCount, fansCount and the two
                 * init counts are ints defaulting to 0. No method adds one to another or keeps
                 * them non-negative.
                 */
                private int consultTimes;
                private int consultCount;
                private int praiseCount;
                private int supportCount;
                private int fansCount;
                private int initConsultCount;
                private int initSupportCount;
                /**
                 * province, city and county are Strings, while provinceName, cityName and
                 * regionName below are untyped Objects. The class never fills the name fields from
                 * the code fields.
                 */
                private String province;
                private String city;
                private String county;
                private String address;
                private String consultAddress;
                private String status;
                private boolean homepage;
                private String createUserId;
                /**
                 * createDate and modifyDate are longs that default to 0; no conversion happens in
                 * this class.
                 */
                private long createDate;
                private String modifyUserId;
                private long modifyDate;
                private Object email;
                /**
                 * age is kept as a String, so a numeric comparison needs Integer.parseInt, which
                 * turns "30" into 30 and throws NumberFormatException for null or non-digit text.
                 */
                private String age;
                /**
                 * fxfUndercarriage and fxfStick are two independent booleans, false by default,
                 * with no logic attached to them here.
                 */
                private boolean fxfUndercarriage;
                private boolean fxfStick;
                /**
                 * A String rather than a boolean, so any test on it has to compare text with
                 * equals.
                 */
                private String black;
                private Object proHelpId;
                private Object statusName;
                private Object modifyUserName;
                private Object skillName;
                private Object regionName;
                private Object checked;
                private Object primary;
                private Object recommendId;
                private Object jobName;
                private Object provinceName;
                /**
                 * The field name starts with a lower-case letter followed by an upper-case one;
                 * see the accessor pair for how that affects the bean property name.
                 */
                private Object aServiceList;
                private boolean online;
                private Object skillNameList;
                private Object countType;
                private Object countTypeAddOrCut;
                /**
                 * A plain int with default 0; nothing here increments it.
                 */
                private int next;
                private Object followYet;
                private Object estimateList;
                private Object likeYet;
                private Object experienceList;
                private Object profieListModel;
                private Object valueList;
                /**
                 * fansNum, followNum, countAllUnRead, pendingCount and unreplyCount are ints
                 * stored as given. countAllUnRead is not computed from pendingCount or
                 * unreplyCount, and fansNum is separate from fansCount.
                 */
                private int fansNum;
                private int followNum;
                private int countAllUnRead;
                private int pendingCount;
                private int unreplyCount;
                private boolean consultManageTip;
                /**
                 * beginPrice and endPrice are doubles with no check that the first is at most the
                 * second, so a range of 50.0 to 20.0 is stored unchanged.
                 */
                private double beginPrice;
                private double endPrice;
                /**
                 * Shares its name with the idList of DataListEntity but is a separate Object field
                 * on the nested counselor.
                 */
                private Object idList;
                private Object cityName;
                private Object mdseId;
                private Object enterpriseId;
                private Object liveUrl;
                private Object searchHot;
                private Object epCounselor;
                private Object cardNo;
                private Object infoId;
                private Object answers;
                private Object infos;
                private Object xcxUserId;
                private Object qrCodeUrl;
                private Object thisChecked;
                private Object orderByPage;
                /**
                 * The last field of the record; like most Object fields here, it stays null unless
                 * set.
                 */
                private Object weeks;

                /**
                 * Each accessor pair only reads or writes its own field, so setters can be called
                 * in any order, and a repeated call simply overwrites the earlier value.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Object getOpenId() {
                    return openId;
                }

                public void setOpenId(Object openId) {
                    this.openId = openId;
                }

                /**
                 * parentId is a String here, while DataListEntity has an untyped
                 * buyerUserParentId. The two fields are unrelated in this code.
                 */
                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public String getRongToken() {
                    return rongToken;
                }

                public void setRongToken(String rongToken) {
                    this.rongToken = rongToken;
                }

                public String getYtxAccount() {
                    return ytxAccount;
                }

                public void setYtxAccount(String ytxAccount) {
                    this.ytxAccount = ytxAccount;
                }

                public boolean isOnlineWork() {
                    return onlineWork;
                }

                public void setOnlineWork(boolean onlineWork) {
                    this.onlineWork = onlineWork;
                }

                public String getCellphone() {
                    return cellphone;
                }

                public void setCellphone(String cellphone) {
                    this.cellphone = cellphone;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                /**
                 * Returns the stored name, or null if never set. The outer entry's counselorName
                 * is not consulted.
                 */
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getJobCode() {
                    return jobCode;
                }

                public void setJobCode(String jobCode) {
                    this.jobCode = jobCode;
                }

                public String getSkillCode() {
                    return skillCode;
                }

                public void setSkillCode(String skillCode) {
                    this.skillCode = skillCode;
                }

                public Object getJobUrl() {
                    return jobUrl;
                }

                public void setJobUrl(Object jobUrl) {
                    this.jobUrl = jobUrl;
                }

                public String getProfile() {
                    return profile;
                }

                public void setProfile(String profile) {
                    this.profile = profile;
                }

                public String getExperience() {
                    return experience;
                }

                public void setExperience(String experience) {
                    this.experience = experience;
                }

                public String getSendWord() {
                    return sendWord;
                }

                public void setSendWord(String sendWord) {
                    this.sendWord = sendWord;
                }

                public int getConsultTimes() {
                    return consultTimes;
                }

                public void setConsultTimes(int consultTimes) {
                    this.consultTimes = consultTimes;
                }

                /**
                 * Returns the stored count. The initConsultCount value is not added to it by this
                 * getter.
                 */
                public int getConsultCount() {
                    return consultCount;
                }

                public void setConsultCount(int consultCount) {
                    this.consultCount = consultCount;
                }

                public int getPraiseCount() {
                    return praiseCount;
                }

                public void setPraiseCount(int praiseCount) {
                    this.praiseCount = praiseCount;
                }

                public int getSupportCount() {
                    return supportCount;
                }

                public void setSupportCount(int supportCount) {
                    this.supportCount = supportCount;
                }

                public int getFansCount() {
                    return fansCount;
                }

                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }

                public int getInitConsultCount() {
                    return initConsultCount;
                }

                public void setInitConsultCount(int initConsultCount) {
                    this.initConsultCount = initConsultCount;
                }

                public int getInitSupportCount() {
                    return initSupportCount;
                }

                public void setInitSupportCount(int initSupportCount) {
                    this.initSupportCount = initSupportCount;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getConsultAddress() {
                    return consultAddress;
                }

                public void setConsultAddress(String consultAddress) {
                    this.consultAddress = consultAddress;
                }

                /**
                 * A free-form String with no defined set of values, distinct from the untyped
                 * statusName of this class.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public boolean isHomepage() {
                    return homepage;
                }

                public void setHomepage(boolean homepage) {
                    this.homepage = homepage;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public String getModifyUserId() {
                    return modifyUserId;
                }

                public void setModifyUserId(String modifyUserId) {
                    this.modifyUserId = modifyUserId;
                }

                public long getModifyDate() {
                    return modifyDate;
                }

                public void setModifyDate(long modifyDate) {
                    this.modifyDate = modifyDate;
                }

                public Object getEmail() {
                    return email;
                }

                public void setEmail(Object email) {
                    this.email = email;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public boolean isFxfUndercarriage() {
                    return fxfUndercarriage;
                }

                public void setFxfUndercarriage(boolean fxfUndercarriage) {
                    this.fxfUndercarriage = fxfUndercarriage;
                }

                public boolean isFxfStick() {
                    return fxfStick;
                }

                public void setFxfStick(boolean fxfStick) {
                    this.fxfStick = fxfStick;
                }

                /**
                 * Returns the raw String, so a caller that wants a yes-or-no answer must interpret
                 * the text itself.
                 */
                public String getBlack() {
                    return black;
                }

                public void setBlack(String black) {
                    this.black = black;
                }

                public Object getProHelpId() {
                    return proHelpId;
                }

                public void setProHelpId(Object proHelpId) {
                    this.proHelpId = proHelpId;
                }

                public Object getStatusName() {
                    return statusName;
                }

                public void setStatusName(Object statusName) {
                    this.statusName = statusName;
                }

                public Object getModifyUserName() {
                    return modifyUserName;
                }

                public void setModifyUserName(Object modifyUserName) {
                    this.modifyUserName = modifyUserName;
                }

                public Object getSkillName() {
                    return skillName;
                }

                public void setSkillName(Object skillName) {
                    this.skillName = skillName;
                }

                public Object getRegionName() {
                    return regionName;
                }

                public void setRegionName(Object regionName) {
                    this.regionName = regionName;
                }

                public Object getChecked() {
                    return checked;
                }

                public void setChecked(Object checked) {
                    this.checked = checked;
                }

                public Object getPrimary() {
                    return primary;
                }

                public void setPrimary(Object primary) {
                    this.primary = primary;
                }

                public Object getRecommendId() {
                    return recommendId;
                }

                public void setRecommendId(Object recommendId) {
                    this.recommendId = recommendId;
                }

                public Object getJobName() {
                    return jobName;
                }

                public void setJobName(Object jobName) {
                    this.jobName = jobName;
                }

                public Object getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(Object provinceName) {
                    this.provinceName = provinceName;
                }

                /**
                 * The accessor pair is named getAServiceList and setAServiceList. JavaBeans
                 * introspection leaves a name whose first two letters are upper case unchanged, so
                 * it reports the property as AServiceList, while tools that read fields directly
                 * see aServiceList.
                 */
                public Object getAServiceList() {
                    return aServiceList;
                }

                public void setAServiceList(Object aServiceList) {
                    this.aServiceList = aServiceList;
                }

                /**
                 * Reads the online flag only; it does not consult onlineWork.
                 */
                public boolean isOnline() {
                    return online;
                }

                public void setOnline(boolean online) {
                    this.online = online;
                }

                public Object getSkillNameList() {
                    return skillNameList;
                }

                public void setSkillNameList(Object skillNameList) {
                    this.skillNameList = skillNameList;
                }

                public Object getCountType() {
                    return countType;
                }

                public void setCountType(Object countType) {
                    this.countType = countType;
                }

                public Object getCountTypeAddOrCut() {
                    return countTypeAddOrCut;
                }

                public void setCountTypeAddOrCut(Object countTypeAddOrCut) {
                    this.countTypeAddOrCut = countTypeAddOrCut;
                }

                /**
                 * Returns the stored int as is, 0 when unset; no method advances it.
                 */
                public int getNext() {
                    return next;
                }

                public void setNext(int next) {
                    this.next = next;
                }

                public Object getFollowYet() {
                    return followYet;
                }

                public void setFollowYet(Object followYet) {
                    this.followYet = followYet;
                }

                public Object getEstimateList() {
                    return estimateList;
                }

                public void setEstimateList(Object estimateList) {
                    this.estimateList = estimateList;
                }

                public Object getLikeYet() {
                    return likeYet;
                }

                public void setLikeYet(Object likeYet) {
                    this.likeYet = likeYet;
                }

                public Object getExperienceList() {
                    return experienceList;
                }

                public void setExperienceList(Object experienceList) {
                    this.experienceList = experienceList;
                }

                public Object getProfieListModel() {
                    return profieListModel;
                }

                public void setProfieListModel(Object profieListModel) {
                    this.profieListModel = profieListModel;
                }

                public Object getValueList() {
                    return valueList;
                }

                public void setValueList(Object valueList) {
                    this.valueList = valueList;
                }

                public int getFansNum() {
                    return fansNum;
                }

                public void setFansNum(int fansNum) {
                    this.fansNum = fansNum;
                }

                public int getFollowNum() {
                    return followNum;
                }

                public void setFollowNum(int followNum) {
                    this.followNum = followNum;
                }

                /**
                 * Returns the stored total directly rather than a sum of pendingCount and
                 * unreplyCount.
                 */
                public int getCountAllUnRead() {
                    return countAllUnRead;
                }

                public void setCountAllUnRead(int countAllUnRead) {
                    this.countAllUnRead = countAllUnRead;
                }

                public int getPendingCount() {
                    return pendingCount;
                }

                public void setPendingCount(int pendingCount) {
                    this.pendingCount = pendingCount;
                }

                public int getUnreplyCount() {
                    return unreplyCount;
                }

                public void setUnreplyCount(int unreplyCount) {
                    this.unreplyCount = unreplyCount;
                }

                public boolean isConsultManageTip() {
                    return consultManageTip;
                }

                public void setConsultManageTip(boolean consultManageTip) {
                    this.consultManageTip = consultManageTip;
                }

                /**
                 * Returns 0.0 when unset, so an unset lower bound reads as a price of zero.
                 */
                public double getBeginPrice() {
                    return beginPrice;
                }

                public void setBeginPrice(double beginPrice) {
                    this.beginPrice = beginPrice;
                }

                /**
                 * Returns the stored upper bound, with no comparison against beginPrice.
                 */
                public double getEndPrice() {
                    return endPrice;
                }

                public void setEndPrice(double endPrice) {
                    this.endPrice = endPrice;
                }

                public Object getIdList() {
                    return idList;
                }

                public void setIdList(Object idList) {
                    this.idList = idList;
                }

                public Object getCityName() {
                    return cityName;
                }

                public void setCityName(Object cityName) {
                    this.cityName = cityName;
                }

                public Object getMdseId() {
                    return mdseId;
                }

                public void setMdseId(Object mdseId) {
                    this.mdseId = mdseId;
                }

                public Object getEnterpriseId() {
                    return enterpriseId;
                }

                public void setEnterpriseId(Object enterpriseId) {
                    this.enterpriseId = enterpriseId;
                }

                public Object getLiveUrl() {
                    return liveUrl;
                }

                public void setLiveUrl(Object liveUrl) {
                    this.liveUrl = liveUrl;
                }

                public Object getSearchHot() {
                    return searchHot;
                }

                public void setSearchHot(Object searchHot) {
                    this.searchHot = searchHot;
                }

                public Object getEpCounselor() {
                    return epCounselor;
                }

                public void setEpCounselor(Object epCounselor) {
                    this.epCounselor = epCounselor;
                }

                public Object getCardNo() {
                    return cardNo;
                }

                public void setCardNo(Object cardNo) {
                    this.cardNo = cardNo;
                }

                public Object getInfoId() {
                    return infoId;
                }

                public void setInfoId(Object infoId) {
                    this.infoId = infoId;
                }

                /**
                 * Untyped, so a caller expecting a collection must check with instanceof and cast;
                 * the value is null until set.
                 */
                public Object getAnswers() {
                    return answers;
                }

                public void setAnswers(Object answers) {
                    this.answers = answers;
                }

                public Object getInfos() {
                    return infos;
                }

                public void setInfos(Object infos) {
                    this.infos = infos;
                }

                public Object getXcxUserId() {
                    return xcxUserId;
                }

                public void setXcxUserId(Object xcxUserId) {
                    this.xcxUserId = xcxUserId;
                }

                public Object getQrCodeUrl() {
                    return qrCodeUrl;
                }

                public void setQrCodeUrl(Object qrCodeUrl) {
                    this.qrCodeUrl = qrCodeUrl;
                }

                public Object getThisChecked() {
                    return thisChecked;
                }

                public void setThisChecked(Object thisChecked) {
                    this.thisChecked = thisChecked;
                }

                public Object getOrderByPage() {
                    return orderByPage;
                }

                public void setOrderByPage(Object orderByPage) {
                    this.orderByPage = orderByPage;
                }

                public Object getWeeks() {
                    return weeks;
                }

                /**
                 * The final setter of the nested counselor record. Like the rest, it stores the
                 * reference without copying, so later changes to the passed object stay visible
                 * here.
                 */
                public void setWeeks(Object weeks) {
                    this.weeks = weeks;
                }
            }
        }
    }
}
