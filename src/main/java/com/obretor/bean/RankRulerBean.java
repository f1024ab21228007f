/*
 * Holds an activity's type, title, description and a list of titled content entries.
 */
package com.obretor.bean;

import java.util.List;

public class RankRulerBean {
    public String type;
    public String actTitle;
    public String actDesc;
    public List<SetListBean> setList;

    public class SetListBean {
        public String content;
        public String title;
    }
}
