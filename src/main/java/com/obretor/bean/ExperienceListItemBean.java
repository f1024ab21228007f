/*
 * Holds one entry's content, organization, and start and end dates as read-only strings. The dates
 * are text, so ordering them or checking a range needs parsing.
 */
package com.obretor.bean;

public class ExperienceListItemBean {

    private String content;
    private String endDate;
    private String organization;
    private String startDate;

    public String getContent() {
        return content;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrganization() {
        return organization;
    }

    public String getStartDate() {
        return startDate;
    }
}
