package com.obretor.bean.bean2033Version;

public class BrightLabelTagBean {

    /**
     * id : 402881a27765053d01776506965b0005
     * title : alarm
     * tagId : 402881a27978896701797889774d0001
     */

    public String id;
    public String title;
    /**
     * tagId is separate from id, as the differing sample values show.
     */
    public String tagId;
}
