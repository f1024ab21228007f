/*
 * Stores a type string through its setter. No getter exists to read it back.
 */
package com.obretor.bean;

public class CardBean {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
