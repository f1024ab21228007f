/*
 * Holds one followed item with counts, ask time, content, image, title and type, all as text with
 * getters only and null unless set reflectively.
 */
package com.obretor.bean;

public class MyWatchFragmentBean {

    /**
     * answers, attentions and praises are counts kept as text, so parse them before comparing; as
     * strings "10" sorts before "9".
     */
    private String answers;
    private String askTime;
    private String attentions;
    private String content;
    private String dms;
    private String id;
    private String img;
    private String praises;
    private String title;
    private String type;

    public String getAnswers() {
        return answers;
    }

    public String getAskTime() {
        return askTime;
    }

    public String getAttentions() {
        return attentions;
    }

    public String getContent() {
        return content;
    }

    public String getDms() {
        return dms;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPraises() {
        return praises;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
