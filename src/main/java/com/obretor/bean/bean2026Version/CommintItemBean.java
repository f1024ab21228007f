/*
 * Read-only record tying a comment's content to an order, a counselor id, a service and its times,
 * plus a reply flag. It implements Serializable, and every field is a String, int or boolean, so
 * default Java serialization writes the whole object.
 */
package com.obretor.bean.bean2026Version;

import java.io.Serializable;

/**
 * Shares its simple name with com.obretor.bean.old.CommintItemBean, so imports must name the right
 * package.
 */
public class CommintItemBean implements Serializable {

    private String content;
    private String counselorId;
    private String endTime;
    private String headUrl;
    private String id;
    private String orderNo;
    /**
     * serviceLevel is an int, 0 when unset.
     */
    private int serviceLevel;
    private String serviceName;
    private String startBespeakDay;
    private String startTime;
    private String userName;
    private boolean reply;

    public String getContent() {
        return content;
    }

    public String getCounselorId() {
        return counselorId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStartBespeakDay() {
        return startBespeakDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isReply() {
        return reply;
    }
}
