/*
 * Holds one reply made of a success flag and a single DataEntity with a person's name, age, sex,
 * phone, remark and service type. Both levels have getters only and nothing here assigns the
 * fields, so a fresh instance reads success as false and every reference as null.
 */
package com.obretor.bean;

public class ReAppointmentBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String age;
        private String cellphone;
        private String realName;
        private String remark;
        private String serviceType;
        private String sex;
        /**
         * A long that reads 0 when unset, so a zero cannot be told apart from a missing value.
         */
        private long startBespeakDay;

        public String getAge() {
            return age;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemark() {
            return remark;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSex() {
            return sex;
        }

        public long getStartBespeakDay() {
            return startBespeakDay;
        }
    }
}
