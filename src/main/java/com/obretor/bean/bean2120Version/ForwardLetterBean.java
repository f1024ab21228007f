/*
 * Public-field record of a forwarded letter's content, images, and writer and turn names.
 * writeDate is the only primitive, a long that reads 0 when unset.
 */
package com.obretor.bean.bean2120Version;

public class ForwardLetterBean {

    public String content;
    public String envelopeImg;
    public String mailId;
    public String receive;
    public String see;
    public String stampImg;
    public String state;
    public String title;
    public String turnHeadImg;
    public String turnName;
    public String urgent;
    public long writeDate;
    public String writeHeadImg;
    public String writeName;
}
