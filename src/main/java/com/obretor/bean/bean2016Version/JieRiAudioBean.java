/*
 * Response with a code string and a list of entries, each exposing only a public voiceUrl field.
 */
package com.obretor.bean.bean2016Version;

import java.util.List;

public class JieRiAudioBean {

    private String code;
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        public String voiceUrl;
    }
}
