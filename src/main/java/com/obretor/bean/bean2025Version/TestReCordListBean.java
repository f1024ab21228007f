/*
 * Splits test records into two counted lists that share the MajorAndInterestTestBean shape.
 */
package com.obretor.bean.bean2025Version;

import java.util.List;

public class TestReCordListBean {

    /**
     * NoLogCount : 5
     * LogCount : 5
     * NoLogList : [{"categoryName":"bug&bugfix","id":"2","title":"漏洞与缺陷","logo":"111","testCount":"11","reportId":"111","createDate":11,"resultTitle":"111","sclName":"111","nextPageNO":"2","testId":"111"}]
     * LogList : [{"categoryName":"bug&bugfix","id":"2","title":"漏洞与缺陷","logo":"111","testCount":"11","reportId":"111","createDate":11,"resultTitle":"111","sclName":"111","nextPageNO":"2","testId":"111"}]
     */

    public String noLogCount;
    public String logCount;
    /**
     * Both lists stay null when unset; the counts are separate strings and are not derived from
     * the list sizes.
     */
    public List<MajorAndInterestTestBean> noLogList;
    public List<MajorAndInterestTestBean> logList;
}
