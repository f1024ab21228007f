/*
 * Groups search results into reward, tag and user lists. The tag and user entries are inner
 * classes.
 */
package com.obretor.bean.bean2033Version;

import java.util.List;

public class ComprehensiveSearchBean{

    /**
     * The lists are private and the class declares no accessors.
     */
    private List<HunDunListBean> rewardList;
    private List<TagListEntity> tagList;
    private List<UserListEntity> userList;

    /**
     * Non-static inner classes, so each instance is tied to an enclosing ComprehensiveSearchBean.
     */
    public class TagListEntity {
        /**
         * id : 1512773959024427010
         * title : java
         */

        public String id;
        public String title;
    }

    public class UserListEntity {

        public String id;
        public String headImg;
        public String nickName;
        public String sendContent;
        public String isHelper;
        public String examine;
        public String badge;
    }
}
