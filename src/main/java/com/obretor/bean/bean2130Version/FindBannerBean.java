/*
 * Four public String fields for one banner, with no logic.
 */
package com.obretor.bean.bean2130Version;

public class FindBannerBean {

    public String img;
    public String state;
    public String type;
    public String url;
}
