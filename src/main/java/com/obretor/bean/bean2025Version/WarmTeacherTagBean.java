/*
 * Tag holding an id, a label and a creation time; the one-argument constructor sets only the
 * label.
 */
package com.obretor.bean.bean2025Version;

public class WarmTeacherTagBean {

    public WarmTeacherTagBean(String lable) {
        this.lable = lable;
    }
    public WarmTeacherTagBean() {
    }

    public String id;
    public String lable;
    public String createDate;
}
