/*
 * Mutable record of one money entry: date, service name, total amount and an int type. Each has a
 * getter and a setter, so code can build entries directly as well as read them.
 */
package com.obretor.bean.bean2026Version;

public class MyMoneyBean {

    private String date;
    private String serviceName;
    /**
     * The amount is text; parse it before summing.
     */
    private String totalAmount;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
