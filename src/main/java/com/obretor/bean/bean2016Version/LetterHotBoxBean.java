/*
 * Three-level read-only tree: a response holds one DataEntity, which holds a list of per-user
 * DataListEntity records, each of which holds a list of MainListEntity items. An item is read
 * through getData().getDataList().get(i).getMailList().get(j). Nothing here assigns a field, so
 * every reference, including each list, is null until filled reflectively, and each level must be
 * checked before it is dereferenced.
 */
package com.obretor.bean.bean2016Version;

import java.util.List;

public class LetterHotBoxBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * These fields themselves begin with get, so their accessors carry a doubled prefix
             * (getGetHeadImg and so on); callers must use those names.
             */
            private String getHeadImg;
            private String getNickname;
            private String getUserId;
            private List<MainListEntity> mailList;
            /**
             * mailNum is a String kept apart from mailList, and nothing here makes it match
             * mailList.size().
             */
            private String mailNum;

            public String getGetHeadImg() {
                return getHeadImg;
            }

            public String getGetNickname() {
                return getNickname;
            }

            public String getGetUserId() {
                return getUserId;
            }

            public List<MainListEntity> getMailList() {
                return mailList;
            }

            public String getMailNum() {
                return mailNum;
            }

            public static class MainListEntity {

                private String dms;
                private String envelopeImg;
                private String getHeadImg;
                private String getUserId;
                private String id;
                private String nickname;
                private String reContent;
                /**
                 * reDate is a primitive long here, 0 when unset, unlike the String reDate in
                 * WarmTeacherBean.MailListEntity.
                 */
                private long reDate;
                private String stampImg;
                private String state;
                private String userId;
                private String uState;

                public String getDms() {
                    return dms;
                }

                public String getEnvelopeImg() {
                    return envelopeImg;
                }

                public String getGetHeadImg() {
                    return getHeadImg;
                }

                public String getGetUserId() {
                    return getUserId;
                }

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getReContent() {
                    return reContent;
                }

                public long getReDate() {
                    return reDate;
                }

                public String getStampImg() {
                    return stampImg;
                }

                public String getState() {
                    return state;
                }

                public String getUserId() {
                    return userId;
                }

                /**
                 * The accessor keeps a lowercase u after get, matching the field uState.
                 */
                public String getuState() {
                    return uState;
                }
            }
        }
    }
}
