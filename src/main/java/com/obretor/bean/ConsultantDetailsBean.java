/*
 * Holds a consultant's head image URL, id, job name and name as read-only strings.
 */
package com.obretor.bean;

public class ConsultantDetailsBean {

    private String headUrl;
    private String id;
    private String jobName;
    private String name;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public String getName() {
        return name;
    }
}
