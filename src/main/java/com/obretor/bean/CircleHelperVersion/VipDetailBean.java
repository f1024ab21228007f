/*
 * Describes a user's VIP state: identity and decorations, expiry as a long, and the purchasable
 * cards each with its own exclusive goods. The inner entity classes hold the list elements and
 * carry no logic.
 */
package com.obretor.bean.CircleHelperVersion;

import java.util.List;

public class VipDetailBean {

    public String userId;
    public String nickName;
    public String headImg;
    public String isExpirationDate;
    public String vipType;
    public String exclusiveNum;
    /**
     * Compared as text, so a check against the string "1" is needed rather than a numeric test.
     */
    public String vipFirstCharge;//1是平台新用户，可使用首购
    public String vipHeadframe;//头像框
    public String vipMedal;//勋章
    public String vipIdentity;//title 身份
    public long vipExpirationDate;
    public List<CardListEntity> cardList;
    public List<ExclusiveListEntity> exclusiveList;

    /**
     * Non-static inner class, so building one directly requires a VipDetailBean instance.
     */
    public class CardListEntity {
        /**
         * type : 3
         * price : 6925
         * discountPrice : 6925
         * dayNum : 4
         * title : 微信公众号
         * cardDesc : 11122
         * id : 400
         * exclusiveList : []
         */

        public String type;
        /**
         * Prices and dayNum are strings, so any arithmetic or comparison needs parsing first.
         */
        public String price;
        public String discountPrice;
        public String dayNum;
        public String title;
        public String cardDesc;
        public String id;
        /**
         * Uses the same element type as the top-level exclusiveList, so a card carries its own
         * goods separately from the user's list.
         */
        public List<ExclusiveListEntity> exclusiveList;
    }

    public class ExclusiveListEntity {

        public String type;
        public String vipCardId;
        public String goodsName;
        public String goods;
        public String goodsDesc;
        public String goodsImg;
        public String id;
    }
}
