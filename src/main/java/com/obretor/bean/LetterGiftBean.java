/*
 * Holds a DataEntity with gift and mail counts as Strings and a list of GiftEntity items, each of
 * which gives only a head image.
 */
package com.obretor.bean;

import java.util.List;

public class LetterGiftBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String giftCounts;
        private List<GiftEntity> giftList;
        private String mailCounts;

        public String getGiftCounts() {
            return giftCounts;
        }

        public List<GiftEntity> getGiftList() {
            return giftList;
        }

        public String getMailCounts() {
            return mailCounts;
        }

        public static class GiftEntity {

            private String gHeadImg;

            /**
             * The getter is named getgHeadImg, with a lowercase g after get, to match the field
             * gHeadImg, so callers must use this exact name.
             */
            public String getgHeadImg() {
                return gHeadImg;
            }
        }
    }
}
