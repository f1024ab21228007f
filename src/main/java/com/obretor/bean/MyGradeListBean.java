/*
 * Holds a list of entries, each with text fields, a nullable Boolean flag and its own list of
 * award items, added alongside whatever BaseModel carries. The accessors only read and write
 * fields, with no checks or defaults, so every field stays null until it is set. The nested
 * classes are static and Serializable, so entries can be built and serialized without an outer
 * instance.
 */
package com.obretor.bean;

import com.obretor.okGoUtil.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MyGradeListBean extends BaseModel {

    /**
     * Null until setData is called, so callers that iterate it must check for null first.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself and accepts null, so later changes to the caller's
     * list show through here.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Serializing an entry also serializes its awardList, which is why AwardListEntity implements
     * Serializable too; the list implementation must be serializable as well.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String nowLvCount;
        private String extReach;
        private String lv;
        private String icon;
        private String examId;
        /**
         * Public, with no getter or setter unlike the other fields, so code reads and writes it
         * directly.
         */
        public String examine;
        private String zbPro;
        private String nowEx;
        private String ex;
        /**
         * A boxed Boolean, so it can be null; unboxing it into a boolean while unset throws
         * NullPointerException.
         */
        private Boolean extAudit;
        private String buttonType;
        private String summary;
        private String extGift;
        private String module;
        private List<AwardListEntity> awardList;

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getNowLvCount() {
            return nowLvCount;
        }

        public void setNowLvCount(String nowLvCount) {
            this.nowLvCount = nowLvCount;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getExtReach() {
            return extReach;
        }

        public void setExtReach(String extReach) {
            this.extReach = extReach;
        }

        public String getExtGift() {
            return extGift;
        }

        public void setExtGift(String extGift) {
            this.extGift = extGift;
        }

        public String getNowEx() {
            return nowEx;
        }

        public void setNowEx(String nowEx) {
            this.nowEx = nowEx;
        }

        public String getZbPro() {
            return zbPro;
        }

        public void setZbPro(String zbPro) {
            this.zbPro = zbPro;
        }

        public String getLv() {
            return lv;
        }

        public void setLv(String lv) {
            this.lv = lv;
        }

        public String getEx() {
            return ex;
        }

        public void setEx(String ex) {
            this.ex = ex;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * May return null, so a check such as Boolean.TRUE.equals(getExtAudit()) avoids unboxing
         * an unset value.
         */
        public Boolean getExtAudit() {
            return extAudit;
        }

        public void setExtAudit(Boolean extAudit) {
            this.extAudit = extAudit;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        /**
         * Returns the stored list itself, not a copy, or null if it was never set.
         */
        public List<AwardListEntity> getAwardList() {
            return awardList;
        }

        public void setAwardList(List<AwardListEntity> awardList) {
            this.awardList = awardList;
        }

        /**
         * One award item with three text fields, each null until set.
         */
        public static class AwardListEntity implements Serializable {
            private String name;
            private String icon;
            private String awardType;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAwardType() {
                return awardType;
            }

            public void setAwardType(String awardType) {
                this.awardType = awardType;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
