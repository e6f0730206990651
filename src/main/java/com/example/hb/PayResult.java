package com.example.hb;

import java.util.Map;

/**
 * Alipay's result of an hb membership payment.
 */
public class PayResult extends com.example.tuitui99.alipay.PayResult {

    public PayResult(Map<String, String> rawResult) {
        super(rawResult);
    }
}
