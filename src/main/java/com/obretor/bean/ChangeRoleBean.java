/*
 * Wraps a success flag and a data block whose dataList holds entries with an admin value, head
 * image, id, mobile, nickname, parent id, role, token, sex and team id. All of these are private
 * with getters only.
 */
package com.obretor.bean;

import java.util.List;

public class ChangeRoleBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * sendContent is the one public field and has no accessor. It is therefore the only
             * value on an entry that callers can change, by assigning it directly.
             */
            public String sendContent;
            private String forAdmin;
            private String headImg;
            private String id;
            private String mobile;
            private String nickName;
            private String parentId;
            /**
             * role and sex are strings, so any check on them is a text comparison that must allow
             * for null.
             */
            private String role;
            private String rongToken;
            private String sex;
            private String teamId;

            public String getForAdmin() {
                return forAdmin;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickName() {
                return nickName;
            }

            public String getParentId() {
                return parentId;
            }

            public String getRole() {
                return role;
            }

            public String getRongToken() {
                return rongToken;
            }

            public String getSex() {
                return sex;
            }

            public String getTeamId() {
                return teamId;
            }
        }
    }
}
