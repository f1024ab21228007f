/*
 * Serializable id and category-name pair used as a test filter tag.
 */
package com.obretor.bean.bean2025Version;

import java.io.Serializable;

public class AllTestShaiXuanTagBean implements Serializable {

    /**
     * id : 402881be76b19b940176b1a555500001
     * categoryName : bug&bugfix
     */

    public String id;
    public String categoryName;
}
