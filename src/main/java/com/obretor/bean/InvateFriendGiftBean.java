/*
 * Read-only record of a gift with its id, images, name and persons, plus an exchange flag held as
 * an int that reads 0 when unset.
 */
package com.obretor.bean;

public class InvateFriendGiftBean {

    private String id;
    private String imgs;
    private int isExchange;
    private String name;
    private String persons;

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public String getName() {
        return name;
    }

    public String getPersons() {
        return persons;
    }
}
