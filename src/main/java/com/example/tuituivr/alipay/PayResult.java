package com.example.tuituivr.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's result of a VR package payment.
 */
public class PayResult extends com.example.tuitui99.alipay.PayResult {

    public PayResult(Map<String, String> rawResult) {
        super(rawResult);
    }

    /** The meaning of resultStatus, for a failure that came without a result text. */
    public String getResultStr() {
        String status = getResultStatus() == null ? "" : getResultStatus();
        switch (status) {
            case "8000":
                return "支付结果确认中";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "重复请求";
            case "6001":
                return "已取消支付";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "支付结果未知，请查询订单状态";
            default:
                return TextUtils.isEmpty(getMemo()) ? "支付失败" : getMemo();
        }
    }
}
