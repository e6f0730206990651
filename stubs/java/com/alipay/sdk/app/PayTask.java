// Stand-in for the Alipay app-pay SDK's pay call (com.alipay.sdk.app.PayTask). There is no Alipay app here, so payV2
// answers at once, as a phone without Alipay would, from the order string alone: an order it can read (biz_content
// holding out_trade_no) stays unpaid, the user leaving the pay page (6001, cancelled); one it can't read is an order
// error (4000). The answer's keys are those the app's PayResult classes read.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The pay page would open over the given activity; none opens here. */
    public PayTask(Activity activity) {
    }

    /** resultStatus, memo and result of paying the order string; the loading flag changes nothing here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean readable = !tradeNo(orderInfo).isEmpty();
        Map<String, String> out = new HashMap<>();
        out.put("resultStatus", readable ? "6001" : "4000");
        out.put("memo", readable ? "已取消支付" : "订单支付失败");
        out.put("result", "");
        return out;
    }

    /** The out_trade_no in the order string's biz_content (URL-encoded JSON), or "" when it has none. */
    static String tradeNo(String orderInfo) {
        for (String pair : String.valueOf(orderInfo).split("&")) {
            if (!pair.startsWith("biz_content=")) continue;
            try {
                return new JSONObject(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8")).optString("out_trade_no");
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }
}
