/*
 * Read-only order list response: a success flag and one DataEntity whose dataList holds one order
 * record per element. A caller reads getData().getDataList(); since no field is assigned here,
 * both data and dataList are null until filled reflectively. Each DataListEntity carries an order
 * number, buyer details, schedule and amount.
 */
package com.obretor.bean.bean2026Version;

import java.util.List;

public class ZiXunShiOrderBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * avChatType is a primitive int, reading 0 when unset.
             */
            private int avChatType;
            private String buyerUserHeadUrl;
            private String buyerUserParentId;
            private String duration;
            private String endTime;
            private String id;
            private String orderNo;
            private String realName;
            private String serviceType;
            /**
             * Boxed Long, unlike the String times beside it. getStartBespeakDay() can return null,
             * and assigning that to a long throws NullPointerException through auto-unboxing, so
             * test for null first.
             */
            private Long startBespeakDay;
            private String startTime;
            private String statusName;
            /**
             * totalAmount is a String; parse it, for example with new BigDecimal, before doing
             * arithmetic.
             */
            private String totalAmount;

            public int getAvChatType() {
                return avChatType;
            }

            public String getBuyerUserHeadUrl() {
                return buyerUserHeadUrl;
            }

            public String getBuyerUserParentId() {
                return buyerUserParentId;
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

            public String getRealName() {
                return realName;
            }

            public String getServiceType() {
                return serviceType;
            }

            public Long getStartBespeakDay() {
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
        }
    }
}
