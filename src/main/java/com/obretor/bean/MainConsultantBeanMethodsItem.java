/*
 * Serializable, read-only record of a priced item with an id, name, type, unit and visable flag.
 */
package com.obretor.bean;

import java.io.Serializable;

public class MainConsultantBeanMethodsItem implements Serializable {

    private String id;
    private String name;
    /**
     * price is a double, so 0.1 + 0.2 comes out as 0.30000000000000004. Round or format the value
     * before display.
     */
    private double price;
    private String type;
    private String unit;
    private boolean visable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isVisable() {
        return visable;
    }
}
