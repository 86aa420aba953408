package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (billing; the served SDK calls Alipay's gateway, and under
 * Robolectric answers by the device clock). There is no Alipay here: every payment answers unpaid,
 * status 4000 with a memo that says so, and the app's own code shows it.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The payment's result as Alipay gives it: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "未安装支付宝，支付未完成");
        result.put("result", "");
        return result;
    }
}
