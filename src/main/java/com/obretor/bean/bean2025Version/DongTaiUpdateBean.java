/*
 * Immutable-by-convention message pair of a type string and a text, set once through the
 * constructor.
 */
package com.obretor.bean.bean2025Version;

public class DongTaiUpdateBean {

    public DongTaiUpdateBean(String type,String msg) {
        this.type = type;
        this.msg = msg;
    }
    public String type;
    public String msg;

}
