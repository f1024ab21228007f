// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing is not rebuilt: payV2 answers
// at once that the order was not paid (resultStatus "6001", cancelled; empty result, memo says why).
// Only a test may make it answer otherwise, through answerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sTestStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 answers with; null restores the unpaid answer. */
    public static void answerForTest(String resultStatus) {
        sTestStatus = resultStatus;
    }

    /**
     * orderInfo and showPayLoading are ignored; Alipay's payV2 runs the payment for that order and
     * blocks until it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = sTestStatus != null ? sTestStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", sTestStatus != null ? "" : "支付未完成：此设备上没有支付宝");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
