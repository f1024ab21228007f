/*
 * Keeps all of the parent's goods listing and paging, and changes only the extra request
 * parameters, which here are none.
 */
package com.obretor.fragment;

import com.lzy.okgo.model.HttpParams;

/**
 * 换礼物
 * Lists all goods that can be exchanged for beans, paged by pagenum; the second tab of my beans.
 * Shown and paged as ExclusiveBeanFragment, without its exclusive filter.
 */
public class SpendBeanFragment extends ExclusiveBeanFragment {

    /**
     * A new, empty HttpParams adds nothing to the parent's request.
     */
    @Override
    HttpParams filter() {
        return new HttpParams();
    }
}
