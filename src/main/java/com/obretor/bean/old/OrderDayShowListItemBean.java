/*
 * One named day entry with three boolean flags (overdue, supply and used), each false until filled
 * reflectively.
 */
package com.obretor.bean.old;

public class OrderDayShowListItemBean {

    private String name;
    private boolean overdue;
    private boolean supply;
    private boolean used;

    public String getName() {
        return name;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isSupply() {
        return supply;
    }

    public boolean isUsed() {
        return used;
    }
}
