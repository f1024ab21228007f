package com.obretor.bean.bean2026Version;

public class AdvisoryTypeManagerBean {

    private String id;
    private String name;
    private String price;
    private String type;
    private String unit;
    private boolean visable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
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

    public void setVisable(boolean visable) {
        this.visable = visable;
    }
}
