/*
 * Public fields hold an untyped url, a path string and select, which the constructor leaves null.
 */
package com.obretor.bean;

public class CustomEmojBean {

    public Object url;
    public String stringPath;

    public String select;

    public CustomEmojBean(Object url, String stringPath) {
        this.url = url;
        this.stringPath = stringPath;
    }

    /**
     * Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "CustomEmojBean{" +
                "url=" + url +
                ", stringPath='" + stringPath + '\'' +
                ", select='" + select + '\'' +
                '}';
    }
}
