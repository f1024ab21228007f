/*
 * Supplies only the data source of a parent list fragment; everything else about the list comes
 * from BeanReceiptAndExpenditureFragment.
 */
package com.obretor.fragment;

import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;

/**
 * 充值记录
 * Paged list of my bean recharges (viewMyBeanCz), the second tab of the bean records page, shown
 * and paged as BeanReceiptAndExpenditureFragment.
 */
public class RechangeRecordFragment extends BeanReceiptAndExpenditureFragment {

    /**
     * The parent calls this with the page it wants loaded. The response goes to the callback the
     * parent passed in, so paging and display stay in the parent.
     */
    @Override
    void requestPage(int pageNo, OkGoCallback callback) {
        Model2016Version.getInstance().viewMyBeanCz(getActivity(), pageNo, callback);
    }
}
