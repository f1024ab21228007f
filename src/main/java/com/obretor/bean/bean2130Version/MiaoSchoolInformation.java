/*
 * Six public String fields for one information item, with no behaviour.
 */
package com.obretor.bean.bean2130Version;

public class MiaoSchoolInformation {

    public String author;
    public String id;
    public String img;
    public String summary;
    public String title;
    public String type;
}
