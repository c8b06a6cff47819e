/*
 * Stand-in for the Alipay SDK's PayTask (alipaysdk, not served by any registry here). No Alipay cashier
 * can be reached, so each payment comes back unpaid, as when the user leaves the cashier: resultStatus
 * 6001. Only a test may put another cashier in its place (one that answers 9000 after the backend has
 * been told of the payment).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    /** order string → the cashier's answer (resultStatus, result, memo) */
    public static Function<String, Map<String, String>> cashier = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    };

    public PayTask(Activity activity) {
    }

    /**
     * showPayLoading and the Activity are ignored here, and no cashier screen is shown, unlike the
     * real PayTask.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return cashier.apply(orderInfo);
    }
}
