/*
 * Read-only order record: order number and statuses, schedule, service and amount fields, plus a
 * nested CounselorEntity. Every value, including the times and the amount, is a String, and with
 * no setters each getter returns null until the fields are filled reflectively. Reaching the
 * counselor's name takes getCounselor().getName(), which throws NullPointerException when
 * counselor is unset.
 */
package com.obretor.bean.old;

public class MyOderListBean {

    private String cellphone;
    private CounselorEntity counselor;
    private String duration;
    private String endTime;
    private String id;
    private String orderNo;
    /**
     * orderStatus, payStatus and statusName are three separate Strings, and nothing here keeps
     * them consistent.
     */
    private String orderStatus;
    private String payStatus;
    private String realConsultTime;
    private String realName;
    private String serviceId;
    private String serviceName;
    private String serviceType;
    /**
     * startBespeakDay is a String here, while ZiXunShiOrderBean stores a field of the same name as
     * a Long.
     */
    private String startBespeakDay;
    private String startTime;
    private String statusName;
    private String totalAmount;

    public String getCellphone() {
        return cellphone;
    }

    public CounselorEntity getCounselor() {
        return counselor;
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

    public String getPayStatus() {
        return payStatus;
    }

    public String getRealConsultTime() {
        return realConsultTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStartBespeakDay() {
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

    /**
     * Static nested, so it needs no enclosing MyOderListBean instance to exist.
     */
    public static class CounselorEntity {

        private String address;
        private String headUrl;
        private String id;
        private String name;

        public String getAddress() {
            return address;
        }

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
