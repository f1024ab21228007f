/*
 * Read-only description of one listed test: its category, images, two prices and a hasTest flag.
 * With no setters or constructor, every field keeps its default unless set reflectively.
 */
package com.obretor.bean;

public class XinliTestListBean {

    private String categoryName;
    private String detailImg;
    private String id;
    private String listImg;
    private String name;
    /**
     * Both prices are Strings; parse them before comparing, e.g. new
     * BigDecimal("19.9").compareTo(new BigDecimal("9.9")) yields 1.
     */
    private String originalPrice;
    private String price;
    private String resultShow;
    private String rlTests;
    private String summary;
    private String teamTestId;
    /**
     * rlTests and vrTests are plain Strings too, not collections.
     */
    private String vrTests;
    /**
     * Defaults to false when unset.
     */
    private boolean hasTest;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public String getId() {
        return id;
    }

    public String getListImg() {
        return listImg;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getResultShow() {
        return resultShow;
    }

    public String getRlTests() {
        return rlTests;
    }

    public String getSummary() {
        return summary;
    }

    public String getTeamTestId() {
        return teamTestId;
    }

    public String getVrTests() {
        return vrTests;
    }

    public boolean isHasTest() {
        return hasTest;
    }
}
