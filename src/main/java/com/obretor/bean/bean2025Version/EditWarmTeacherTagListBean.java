/*
 * Editable tag entry with id, label, creation time, a choose flag and a color. The fields can be
 * set directly or through the two constructors.
 */
package com.obretor.bean.bean2025Version;

public class EditWarmTeacherTagListBean {

    /**
     * id : 402880e8550561b701550574741b0003
     * lable : 科大
     * createDate : 1655372374
     */

    public String id;
    public String lable;
    public String createDate;
    /**
     * Compared as text, so the strings "0" and "1" are the values to test.
     */
    public String choose;//0,未选择；1，选择
    public String color;

    /**
     * Sets only lable and color; id, createDate and choose stay null.
     */
    public EditWarmTeacherTagListBean(String lable, String color) {
        this.lable = lable;
        this.color = color;
    }
    public EditWarmTeacherTagListBean() {
    }
}
