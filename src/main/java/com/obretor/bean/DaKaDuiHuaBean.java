/*
 * Wraps a data block with a content string and an optionList. Each option holds an id, a title and
 * a business type.
 */
package com.obretor.bean;

import java.util.List;

public class DaKaDuiHuaBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String content;
        private List<OptionListEntity> optionList;

        public String getContent() {
            return content;
        }

        public List<OptionListEntity> getOptionList() {
            return optionList;
        }

        public static class OptionListEntity {

            private String businessType;
            private String title;
            private String id;

            /**
             * The constructor fixes all three values. id is kept but has no getter, so callers can
             * read only title and businessType.
             */
            public OptionListEntity(String id, String title, String businessType) {
                this.id = id;
                this.title = title;
                this.businessType = businessType;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
