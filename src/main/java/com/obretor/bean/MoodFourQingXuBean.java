/*
 * Holds a list of emotion entries, each with a code, a color, a name and a text select flag; data
 * stays null until filled from outside.
 */
package com.obretor.bean;

import java.util.List;

public class MoodFourQingXuBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        public String emotionCode;
        public String emotionColor;
        public String emotionName;
        public String select;
    }
}
