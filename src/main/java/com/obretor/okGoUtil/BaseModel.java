/*
 * Gives response beans the optional module and extraData fields of the envelope. Gson fills these
 * fields by name, and both stay null when the response lacks them.
 */
package com.obretor.okGoUtil;

import java.io.Serializable;

/**
 * Base of the Gson beans that are read from a whole response envelope. Besides code, msg and
 * data (declared by each bean as it needs them) the envelope may carry module and extraData.
 */
public class BaseModel implements Serializable {

    private String module;
    private ExtraData extraData;

    public String getModule() {
        return module;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    /**
     * extraData of the grade list: the user's current level, experience and helper state.
     * helperDate is epoch milliseconds.
     */
    public static class ExtraData implements Serializable {
        public String nowLv;
        public String nowEx;
        public String nowIcon;
        public String isHelper;
        public String examine;
        public String helperCode;
        /**
         * Gson leaves this at 0 when helperDate is missing, unlike the string fields, which stay
         * null.
         */
        public long helperDate;
    }
}
