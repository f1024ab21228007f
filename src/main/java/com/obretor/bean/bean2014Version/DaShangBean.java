/*
 * Carries a reward-amount list response on top of the shared BaseModel fields. Each element pairs
 * an id with an amount.
 */
package com.obretor.bean.bean2014Version;

import com.obretor.okGoUtil.BaseModel;

import java.util.List;

public class DaShangBean extends BaseModel {


    /**
     * code : 1
     * msg : 获取打赏列表
     * data : [{"id":"402881a37e1fed59017e1ff07b100009","beansNum":"6.66"},{"id":"402881a37e1fed59017e1ff07b100009","beansNum":"6.66"},{"id":"402881a37e1fed59017e1ff07b100009","beansNum":"6.66"},{"id":"402881a37e1fed59017e1ff07b100009","beansNum":"6.66"}]
     */

    public List<DataEntity> data;

    /**
     * Declared static, so it can be instantiated without an outer DaShangBean.
     */
    public static class DataEntity {
        /**
         * id : 402881a37e1fed59017e1ff07b100009
         * beansNum : 6.66
         */

        public String id;
        /**
         * Amounts such as 6.66 are kept as text and need parsing before any arithmetic.
         */
        public String beansNum;
    }
}
