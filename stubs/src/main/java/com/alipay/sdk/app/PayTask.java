// Stand-in for Alipay's PayTask as this app calls it; not the original SDK. Billing is not part of
// this build: every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always answers that nothing was paid: resultStatus "6001" (never "9000"), an empty result
     * and a memo saying payment is not available in this build.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付服务不可用：此版本不接入支付宝");
        return result;
    }
}
