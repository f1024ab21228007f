/*
 * Bare holder of a tag name and a selected flag, both public fields.
 */
package com.obretor.bean;

public class TagListBean {

    public boolean isSelect;
    public String tagName;
}
