/*
 * Models one counselor order response: a success flag plus a single order record whose fields
 * cover the buyer, the counselor, payment, scheduling and status. Callers check isSuccess, then
 * read getData, and from it the nested counselor through getCounselor. All fields are private with
 * getters only and no constructor. They keep Java defaults (null, 0, false) unless populated
 * reflectively, and nothing here changes them after loading.
 */
package com.obretor.bean;

public class MyCounselorOrderBean {

    private DataEntity data;
    /**
     * Defaults to false, so a response that omits the flag reads as failed; data is null whenever
     * it was not supplied, so check it before use.
     */
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int avChatType;
        private String buyerUserParentId;
        private String cancelledReason;
        /**
         * Money amounts here and in totalAmount are kept as text; parse them before adding or
         * comparing, since as strings "10" orders before "9".
         */
        private String cardAmount;
        private String cellphone;
        private String commentContent;
        /**
         * Counselor details appear twice, as this nested object and as the flat counselorId and
         * counselorName fields; nothing here keeps the two in step.
         */
        private CounselorEntity counselor;
        private String counselorId;
        private String counselorName;
        /**
         * createDate, payDatetime and startBespeakDay are longs and read as 0 when absent, so a 0
         * can mean the value was never supplied.
         */
        private long createDate;
        private String duration;
        private String endTime;
        private String id;
        private String orderNo;
        private String orderStatus;
        private String payChannel;
        private long payDatetime;
        private String payStatus;
        private String realName;
        private String remark;
        private String serviceId;
        private String serviceType;
        private String sex;
        private long startBespeakDay;
        /**
         * startTime and endTime are text, unlike the long startBespeakDay, so combining them with
         * it needs parsing in a format not fixed here.
         */
        private String startTime;
        private String statusName;
        private String totalAmount;

        public int getAvChatType() {
            return avChatType;
        }

        public String getBuyerUserParentId() {
            return buyerUserParentId;
        }

        public String getCancelledReason() {
            return cancelledReason;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public CounselorEntity getCounselor() {
            return counselor;
        }

        public String getCounselorId() {
            return counselorId;
        }

        public String getCounselorName() {
            return counselorName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public long getPayDatetime() {
            return payDatetime;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemark() {
            return remark;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSex() {
            return sex;
        }

        public long getStartBespeakDay() {
            return startBespeakDay;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public static class CounselorEntity {

            private String headUrl;
            private String id;
            private String name;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
