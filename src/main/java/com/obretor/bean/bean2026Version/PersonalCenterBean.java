/*
 * Personal-center list item, fully populated through a seven-argument constructor.
 */
package com.obretor.bean.bean2026Version;

public class PersonalCenterBean {

    /**
     * The arguments come in the order resId, title, headUrl, isRed, name, sendWord, lineWidth,
     * which differs from the field order. Passing them by field order would swap values.
     */
    public PersonalCenterBean(Integer resId,String title, String headUrl,String isRed,String name,String sendWord,String lineWidth) {
        this.title = title;
        this.headUrl = headUrl;
        this.isRed = isRed;
        this.resId = resId;
        this.name = name;
        this.sendWord = sendWord;
        this.lineWidth = lineWidth;
    }

    public String title;
    public String sendWord;
    public String headUrl;
    /**
     * isRed holds text, so it must be compared as a string.
     */
    public String isRed;//1 false 0 true
    public String name;
    public Integer resId;
    public String lineWidth;
}
