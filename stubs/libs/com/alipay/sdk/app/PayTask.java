// Stand-in for the Alipay SDK's PayTask (billing library, not served here): only the members this app calls.
// No money moves here: payV2 answers resultStatus "4000" (订单支付失败), so every order stays unpaid.
// Only a test may make it answer paid ("9000"), by its own call to PayTask.setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest = false;

    /** For tests only: true makes later payV2 calls answer paid ("9000"); false restores unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call, so callers run it off the main thread; answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        }
        result.put("result", "");
        return result;
    }
}
