/*
 * Holds a list of two-sided contests, each with red and blue content, counts, scores and rewards.
 * Unlike most beans here, the list is private and reached through getData and setData. Each
 * element is Serializable, so a single contest can be passed on by itself.
 */
package com.obretor.bean.bean2016Version;

import com.obretor.okGoUtil.BaseModel;

import java.io.Serializable;
import java.util.List;

public class LeiTaiListBean extends BaseModel {

    /**
     * Stays null until setData is called, so getData can return null.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Only the element is Serializable; the outer LeiTaiListBean does not implement it.
     */
    public static class DataEntity implements Serializable {

        public String id;
        /**
         * Typed as Object, so the concrete runtime type depends on whatever fills it, and callers
         * must cast or check it.
         */
        public Object userId;
        public Object pastPeriod;
        public String allCount;
        /**
         * beginTime, endTime, createDate and rewardEndTime are primitive longs and read 0 when
         * unset.
         */
        public long beginTime;
        public long endTime;
        public String content;
        public String status;
        public String type;
        public String redImg;
        public String blueImg;
        public Object extData;
        public long createDate;
        public long rewardEndTime;
        public String redContent;
        public String blueContent;
        public String arenaName;
        public String rankAllCount;
        /**
         * Boxed Boolean, so it has three states: true, false or null; unboxing a null throws
         * NullPointerException.
         */
        public Boolean takePrize;
        public String losReward;
        public String winReward;
        public String winWinner;
        public String redCount;
        public String blueCount;
        public String redScore;
        public String blueSupportHead;
        public String redSupportHead;
        public String userSup;
        public String blueScore;
        public String userWin;
        /**
         * Stays null when unset, so check before iterating.
         */
        public List<String> userNameList;
    }
}
