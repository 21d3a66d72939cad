// Stand-in for Alipay's com.alipay.sdk.app.PayTask (alipaysdk-android, not served).
// The billing service is not rebuilt and a payment can never succeed: payV2 always answers with
// the result Alipay gives when the user cancels (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always unpaid: {resultStatus=6001, memo=用户取消, result=""}. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
