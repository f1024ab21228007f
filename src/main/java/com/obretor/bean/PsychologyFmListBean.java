/*
 * Wraps a success flag and a list of audio summaries, each with an id, title, cover and nickname
 * read through getters; data is null and success is false when they are not supplied.
 */
package com.obretor.bean;

import java.util.List;

public class PsychologyFmListBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String cover;
        private String id;
        private String nickname;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
