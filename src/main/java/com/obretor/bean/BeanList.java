/*
 * Mutable record of a beans amount, a creation date and a source. All three are strings with a
 * getter and a setter each.
 */
package com.obretor.bean;

public class BeanList {

    private String beans;
    private String createDate;
    private String source;

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
