/*
 * Wraps one DataEntity of counters and time strings in a Serializable holder that is read and
 * replaced through getData and setData.
 */
package com.obretor.bean;

import java.io.Serializable;

public class AllNotifyMessageBean implements Serializable {

    /**
     * Stays null until setData runs, so getData returns null on a fresh instance.
     */
    private DataEntity data;


    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }



    /**
     * DataEntity is static, so it can be built without a wrapper instance. It is also
     * Serializable, so the wrapper serializes together with its counters. Its only constructor
     * takes all fifteen values, so there is no no-arg constructor.
     */
    public static class DataEntity implements Serializable {

        public int commentNum;
        public int noticeNum;
        public int mailNum;
        public int admireNum;
        public int newsNum;
        /**
         * allNum is stored exactly as passed and is not computed from the other counters. For
         * example, commentNum 2 and mailNum 3 with allNum 0 still leave allNum at 0.
         */
        public int allNum;
        public int allReward;
        public int helloNum;
        public String systemTime;
        public String helloTime;
        public int rewardNum;
        public String rewardTime;
        public int circleNum;
        public String interactionTime;
        public int interactionNum;


        /**
         * Arguments are positional and follow field order, with ints and Strings interleaved.
         * Swapping two int arguments, such as noticeNum and mailNum, still compiles and silently
         * stores each in the wrong field.
         */
        public DataEntity(int commentNum, int noticeNum, int mailNum, int admireNum, int newsNum, int allNum, int allReward, int helloNum, String systemTime, String helloTime, int rewardNum, String rewardTime, int circleNum, String interactionTime, int interactionNum)
        {
            this.commentNum = commentNum;
            this.noticeNum = noticeNum;
            this.mailNum = mailNum;
            this.admireNum = admireNum;
            this.newsNum = newsNum;
            this.allNum = allNum;
            this.allReward = allReward;
            this.helloNum = helloNum;
            this.systemTime = systemTime;
            this.helloTime = helloTime;
            this.rewardNum = rewardNum;
            this.rewardTime = rewardTime;
            this.circleNum = circleNum;
            this.interactionTime = interactionTime;
            this.interactionNum = interactionNum;
        }
    }
}
